/*
 * Callback for a report action on a post, identified by its post id.
 */
package com.brinezo.propretymanager.adapter;

/**
 * BBS举报监听器
 */

public interface OnBBSReportClickListener {
    public abstract void onClicked(String postId);
}
