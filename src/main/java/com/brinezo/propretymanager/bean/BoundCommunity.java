package com.brinezo.propretymanager.bean;

/**
 * 论坛 绑定的小区（与CommunityInfo同形）
 */
public class BoundCommunity extends CommunityInfo {
}
