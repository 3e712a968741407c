/*
 * Supplies a ViewPager with three wallet pages, bill at 0, center at 1 and card list at 2, all
 * created once in the constructor and returned by index from getItem.
 */
package com.brinezo.propretymanager.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.brinezo.propretymanager.fragment.wallet.Fragment_MyWallet_Bill;
import com.brinezo.propretymanager.fragment.wallet.Fragment_MyWallet_CardList;
import com.brinezo.propretymanager.fragment.wallet.Fragment_MyWallet_Center;

public class Adapter_MyWalletTab extends FragmentStatePagerAdapter {

    private Fragment[] fragments;
    private Context context;


    public Adapter_MyWalletTab(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
        fragments = new Fragment[3];
        fragments[0] = Fragment_MyWallet_Bill.newInstance();
        fragments[1] = Fragment_MyWallet_Center.newInstance();
        fragments[2] = Fragment_MyWallet_CardList.newInstance();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same instance each time; a position outside 0 to 2 throws
        // ArrayIndexOutOfBoundsException.
        return fragments[position];
    }

    /**
     * Skipping the superclass call means the transaction that would remove a fragment and save its
     * state never runs, so all three fragments stay added once created.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // pages are kept alive, nothing is destroyed
    }

    @Override
    public int getCount() {
        return fragments.length;
    }
}
