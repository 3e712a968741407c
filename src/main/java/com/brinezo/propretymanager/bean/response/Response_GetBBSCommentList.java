package com.brinezo.propretymanager.bean.response;

import com.brinezo.propretymanager.bean.BBSComment;
import java.util.List;

/**
 * 论坛评论列表
 */
public class Response_GetBBSCommentList extends Response_Data<List<BBSComment>> {
}
