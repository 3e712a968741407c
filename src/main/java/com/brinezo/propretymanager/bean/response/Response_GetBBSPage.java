package com.brinezo.propretymanager.bean.response;

import java.util.List;

/**
 * 论坛首页：小区及其分类
 */
public class Response_GetBBSPage extends Response_Data<List<BBSPageInfo>> {
}
