package com.brinezo.propretymanager.activity.me;

import com.brinezo.propretymanager.activity.Activity_Base;

/**
 * 绑定小区
 */
public class Activity_BindCommunity extends Activity_Base {
}
