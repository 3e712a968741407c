package com.brinezo.propretymanager.bean.response;

import com.brinezo.propretymanager.bean.CommentInfo;
import java.util.List;

/**
 * 商品评价列表
 */
public class Response_CommentList extends Response_Data<List<CommentInfo>> {
}
