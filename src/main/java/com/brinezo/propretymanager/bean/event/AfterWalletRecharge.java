package com.brinezo.propretymanager.bean.event;

/**
 * Describe:钱包充值完成后，更新钱包余额
 */

public class AfterWalletRecharge
{
}
