/*
 * Unread-count reply whose data is one NoticeNum; the counts are ints, so any count missing from
 * the JSON reads as 0.
 */
package com.brinezo.propretymanager.bean.response;

/**
 * 未读数：t 通知，f 服务
 */
public class Response_GetNoticeNum extends Response_Data<Response_GetNoticeNum.NoticeNum> {

    public static class NoticeNum {
        private int t;
        private int f;

        public int getT() {
            return t;
        }

        public int getF() {
            return f;
        }
    }
}
