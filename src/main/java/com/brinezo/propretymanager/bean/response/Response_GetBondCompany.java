package com.brinezo.propretymanager.bean.response;

import com.brinezo.propretymanager.bean.CompanyInfo;
import java.util.List;

/**
 * 用户绑定的物业公司
 */
public class Response_GetBondCompany extends Response_Data<List<CompanyInfo>> {
}
