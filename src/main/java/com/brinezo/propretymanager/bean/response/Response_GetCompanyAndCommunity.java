package com.brinezo.propretymanager.bean.response;

import com.brinezo.propretymanager.bean.AllCompanyInfo;
import java.util.List;

/**
 * 物业公司及其小区
 */
public class Response_GetCompanyAndCommunity extends Response_Data<List<AllCompanyInfo>> {
}
