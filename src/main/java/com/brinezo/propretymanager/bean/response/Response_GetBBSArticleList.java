package com.brinezo.propretymanager.bean.response;

import com.brinezo.propretymanager.bean.BBSArticle;
import java.util.List;

/**
 * 论坛主题列表
 */
public class Response_GetBBSArticleList extends Response_Data<List<BBSArticle>> {
}
