package com.brinezo.propretymanager.bean.event;

/**
 * Describe:物业卡绑定成功后更新钱包页面
 */

public class AfterBindCardSuccess
{
}
