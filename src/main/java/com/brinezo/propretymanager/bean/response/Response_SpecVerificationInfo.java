package com.brinezo.propretymanager.bean.response;

import com.brinezo.propretymanager.bean.SpecVerificationInfo;

/**
 * 所选规格的价格与库存
 */
public class Response_SpecVerificationInfo extends Response_Data<SpecVerificationInfo> {
}
