/*
 * Shows a wallet screen whose three icon tabs and a fragment pager are kept on the same page
 * index. setupTabLayout builds the tab entries, attaches the adapter and puts both widgets on
 * index 1. It then links them both ways: tapping a tab scrolls the pager, and a pager page change
 * moves the tab highlight. A boolean access flag is read from the launching intent and can later
 * be turned on by an EventBus event.
 */
package com.brinezo.propretymanager.activity.wallet;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.brinezo.propretymanager.activity.Activity_Base;
import com.brinezo.propretymanager.adapter.Adapter_MyWalletTab;
import com.brinezo.propretymanager.bean.MyWalletTab;
import com.brinezo.propretymanager.bean.event.AfterEnableWalletAccess;
import com.brinezo.propretymanager.juxian.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class Activity_MyWallet extends Activity_Base {

	/**
	 * Starts from the intent extra "access" (false if absent) and is set true by
	 * AfterEnableWalletAccess; nothing here sets it back to false.
	 */
	public boolean access = false;

	@Bind(R.id.tabLayout_myWallet)
	CommonTabLayout tabLayout;

	@Bind(R.id.viewPager_myWallet_contentSpace)
	ViewPager viewPager;

	private Adapter_MyWalletTab tabAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_wallet);
		EventBus.getDefault().register(this);
		ButterKnife.bind(this);

		access = getIntent().getBooleanExtra("access", false);

		setupTabLayout();

	}

	private void setupTabLayout() {
		ArrayList<CustomTabEntity> tabs = new ArrayList<>();
		MyWalletTab tab1 = new MyWalletTab(getString(R.string.myWallet_tab_0), R.drawable.tab_my_wallet_bill_selected,
				R.drawable.tab_my_wallet_bill);
		MyWalletTab tab2 = new MyWalletTab(getString(R.string.myWallet_tab_1),
				R.drawable.tab_my_wallet_center_selected, R.drawable.tab_my_wallet_center);
		MyWalletTab tab3 = new MyWalletTab(getString(R.string.myWallet_tab_2),
				R.drawable.tab_my_wallet_card_selecteed, R.drawable.tab_my_wallet_card);
		tabs.add(tab1);
		tabs.add(tab2);
		tabs.add(tab3);
		tabLayout.setTabData(tabs);
		// Index 1 is the middle tab; the pager is set to the same index below so both show the
		// same page on first display.
		tabLayout.setCurrentTab(1);

		tabAdapter = new Adapter_MyWalletTab(this, getSupportFragmentManager());
		viewPager.setAdapter(tabAdapter);
		viewPager.setCurrentItem(1);

		tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
			@Override
			public void onTabSelect(int position) {
				// Returns early when the pager already shows that page, so no redundant animated
				// scroll starts.
				if (viewPager.getCurrentItem() == position) {
					return;
				}
				viewPager.setCurrentItem(position, true);
			}

			@Override
			public void onTabReselect(int position) {

			}
		});

		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


			}

			@Override
			public void onPageSelected(int position) {
				// Mirror of the tab listener: a swipe or programmatic page change updates the
				// highlighted tab.
				tabLayout.setCurrentTab(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	/**
	 * Greenrobot EventBus calls this on the main thread because of the onEventMainThread method
	 * name; a null event changes nothing.
	 */
	public void onEventMainThread(AfterEnableWalletAccess e) {
		if (e == null) return;
		access = true;
	}
}
