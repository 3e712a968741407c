package com.brinezo.propretymanager.bean.event;

/**
 * Describe:
 * 1）所有界面有订单后，界面跳转到订单管理界面
 * 2）每次登陆后订单管理有信息刷新
 * 3）订单管理界面返回刷新上个界面
 * 4）每次选小区后刷新订单管理界面
 * 5）评价后页面刷新
 */

public class AfterOrderManager
{
}
