package com.brinezo.propretymanager.bean.event;

/**
 * Describe:地址管理后界面刷新
 */

public class AfterAddressManager
{
}
