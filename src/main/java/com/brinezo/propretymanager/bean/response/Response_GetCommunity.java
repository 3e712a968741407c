package com.brinezo.propretymanager.bean.response;

import com.brinezo.propretymanager.bean.CommunityInfo;
import java.util.List;

/**
 * 小区列表
 */
public class Response_GetCommunity extends Response_Data<List<CommunityInfo>> {
}
