/*
 * Outstanding fee list in data, with the prepaid balance as a separate top-level string.
 */
package com.brinezo.propretymanager.bean.response;

import com.brinezo.propretymanager.bean.PropertyCosts;
import java.util.List;

/**
 * 待缴费用列表及预存款余额
 */
public class Response_GetPropertyCosts extends Response_Data<List<PropertyCosts>> {
    private String prepay;//预存款余额

    public String getPrepay() {
        return prepay;
    }
}
