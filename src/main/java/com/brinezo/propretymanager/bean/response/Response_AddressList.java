package com.brinezo.propretymanager.bean.response;

import com.brinezo.propretymanager.bean.AddressInfo;
import java.util.List;

/**
 * 收货地址列表
 */
public class Response_AddressList extends Response_Data<List<AddressInfo>> {
}
