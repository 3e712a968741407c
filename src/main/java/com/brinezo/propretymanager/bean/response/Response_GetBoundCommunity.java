package com.brinezo.propretymanager.bean.response;

import com.brinezo.propretymanager.bean.BoundCommunity;
import java.util.List;

/**
 * 论坛 绑定的小区
 */
public class Response_GetBoundCommunity extends Response_Data<List<BoundCommunity>> {
}
