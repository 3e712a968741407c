package com.brinezo.propretymanager.bean.response;

import com.brinezo.propretymanager.bean.BBSArticleDetail;

/**
 * 论坛主题详情
 */
public class Response_GetBBSArticleDetail extends Response_Data<BBSArticleDetail> {
}
