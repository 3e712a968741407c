/*
 * Read-only id and name of a property company the user is bound to.
 */
package com.brinezo.propretymanager.bean;

/**
 * 绑定的物业公司
 */
public class CompanyInfo {
    private String companyId;
    private String companyName;

    public String getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }
}
