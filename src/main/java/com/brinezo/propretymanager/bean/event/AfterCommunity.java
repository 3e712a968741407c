/*
 * Empty class with no fields or methods; its instances carry no data.
 */
package com.brinezo.propretymanager.bean.event;

public class AfterCommunity
{
}
