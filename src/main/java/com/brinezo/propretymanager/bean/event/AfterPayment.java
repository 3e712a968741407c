package com.brinezo.propretymanager.bean.event;

/**
 * Describe:刷新订单管理界面
 */

public class AfterPayment
{
}
