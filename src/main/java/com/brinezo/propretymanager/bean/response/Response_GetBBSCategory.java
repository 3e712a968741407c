package com.brinezo.propretymanager.bean.response;

import com.brinezo.propretymanager.bean.BBSCategory;
import java.util.List;

/**
 * 论坛分类
 */
public class Response_GetBBSCategory extends Response_Data<List<BBSCategory>> {
}
