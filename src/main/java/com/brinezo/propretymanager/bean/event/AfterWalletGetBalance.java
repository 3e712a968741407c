package com.brinezo.propretymanager.bean.event;

/**
 * Describe:钱包激活后，更新钱包余额
 */

public class AfterWalletGetBalance
{
}
