/*
 * Callback for a comment action on a post, identified by its post id.
 */
package com.brinezo.propretymanager.adapter;

/**
 * BBS的评论监听器
 */

public interface OnBBSCommentClickListener {
    public abstract void onClicked(String postId);
}
