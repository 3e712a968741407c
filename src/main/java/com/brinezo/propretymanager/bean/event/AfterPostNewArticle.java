package com.brinezo.propretymanager.bean.event;

/**
 * Describe:更新小区论坛界面
 */

public class AfterPostNewArticle
{
}
