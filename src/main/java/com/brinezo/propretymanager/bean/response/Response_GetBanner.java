package com.brinezo.propretymanager.bean.response;

import com.brinezo.propretymanager.bean.BannerInfo;
import java.util.List;

/**
 * 轮播图
 */
public class Response_GetBanner extends Response_Data<List<BannerInfo>> {
}
