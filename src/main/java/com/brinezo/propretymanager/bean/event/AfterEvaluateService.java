package com.brinezo.propretymanager.bean.event;

/**
 * Describe:评价完成后刷新列表
 */

public class AfterEvaluateService
{
}
