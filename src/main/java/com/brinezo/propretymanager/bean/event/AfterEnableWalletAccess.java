package com.brinezo.propretymanager.bean.event;

/**
 * Describe:绑定银行卡后解除禁用钱包的状态
 */

public class AfterEnableWalletAccess
{
}
