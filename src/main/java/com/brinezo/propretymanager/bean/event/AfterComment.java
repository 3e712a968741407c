package com.brinezo.propretymanager.bean.event;

/**
 * Describe:评论后，重新刷新资讯详情界面,更新评论列表
 */

public class AfterComment
{
}
