package com.brinezo.propretymanager.bean.response;

import com.brinezo.propretymanager.bean.AllCompanyInfo;
import java.util.List;

/**
 * 全部物业公司
 */
public class Response_GetAllCompany extends Response_Data<List<AllCompanyInfo>> {
}
