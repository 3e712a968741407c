package com.brinezo.propretymanager.bean.event;

/**
 * Describe:物业费支付成功后，返回上一页后，刷新界面
 */

public class AfterPayPropertyCosts
{
}
