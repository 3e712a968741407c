package com.brinezo.propretymanager.bean.event;

/**
 * Describe:保存新房后，    更新选房界面
 */

public class AfterSaveNewHouse
{
}
