/*
 * Empty event that CommonRequest.doLogin posts on EventBus after a successful login.
 */
package com.brinezo.propretymanager.bean.event;

public class AfterLogin
{
}
