// Stand-in for FlycoTabLayout's com.flyco.tablayout.listener.CustomTabEntity (not served by any
// registry): the title and icons of one CommonTabLayout tab.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
