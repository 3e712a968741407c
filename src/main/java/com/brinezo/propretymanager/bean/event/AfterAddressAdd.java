package com.brinezo.propretymanager.bean.event;

/**
 * Describe:新增地址成功后刷新地址管理界面
 */

public class AfterAddressAdd
{
}
