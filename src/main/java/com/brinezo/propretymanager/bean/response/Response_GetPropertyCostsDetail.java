package com.brinezo.propretymanager.bean.response;

import com.brinezo.propretymanager.bean.PropertyCosts;

/**
 * 费用详情
 */
public class Response_GetPropertyCostsDetail extends Response_Data<PropertyCosts> {
}
