package com.brinezo.propretymanager.bean.response;

import com.brinezo.propretymanager.bean.Advertisement;
import java.util.List;

/**
 * 广告位
 */
public class Response_GetAdvertisement extends Response_Data<List<Advertisement>> {
}
