/*
 * Builds the order screen: a header with a back button, and five tabs over a ViewPager whose pages
 * are order-list fragments. onCreate binds the views, then creates the five fragments and five
 * titles, adds the tabs and attaches an adapter built from both lists. setupWithViewPager comes
 * last, so that switching tabs and swiping pages follow each other. Any exception during this
 * setup closes the screen.
 */
package com.brinezo.propretymanager.activity.me;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brinezo.propretymanager.activity.Activity_Base;
import com.brinezo.propretymanager.adapter.Adapter_Tab;
import com.brinezo.propretymanager.common.CommonMethod;
import com.brinezo.propretymanager.customerview.HeaderView;
import com.brinezo.propretymanager.fragment.me.Fragment_MyOrder_All;
import com.brinezo.propretymanager.fragment.me.Fragment_MyOrder_Pending_Evaluate;
import com.brinezo.propretymanager.fragment.me.Fragment_MyOrder_Pending_Payment;
import com.brinezo.propretymanager.fragment.me.Fragment_MyOrder_Pending_Receipt;
import com.brinezo.propretymanager.fragment.me.Fragment_MyOrder_Pending_Send;
import com.brinezo.propretymanager.juxian.R;

import java.util.ArrayList;
import java.util.List;

public class Activity_MyOrder extends Activity_Base {
	 /*********************************Views*******************************/
	 @Bind(R.id.headerView_myorder)
	    HeaderView headerView;
	 @Bind(R.id.tabLayout_myorder_tabs)
	    TabLayout tabLayout_myorder_tabs;
	 @Bind(R.id.viewPager_myorder_content)
	    ViewPager viewPager_myorder_content;
	 
	 /**********************************Data*******************************/
	    private Fragment_MyOrder_All fragment_myOrder_all;
	    /**
	     * Each fragment is created once per onCreate and kept in its own field as well as in
	     * list_fragment.
	     */
	    private Fragment_MyOrder_Pending_Payment fragment_myOrder_pending_payment;
	    private Fragment_MyOrder_Pending_Receipt fragment_myOrder_pending_receipt;
	    private Fragment_MyOrder_Pending_Evaluate fragment_myOrder_pending_evaluate;
	    private Fragment_MyOrder_Pending_Send fragment_myOrder_pending_send;
	    private List<String> list_title;
	    private List<Fragment> list_fragment;
	    private Adapter_Tab fAdapter;
	
	 /**********************************************************************
	     * System Method
	     * ****************************************************************************/
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.activity_myorder);
	        // Binding must happen before initHeaderView and initTab_FindFragment_Title, since both
	        // use the bound fields; a failure in either prints the trace and finishes.
	        try {
	            //绑定控件
	            ButterKnife.bind(this);
	            //初始化headerView
	            initHeaderView();
	            //初始化fragment以及title
	            initTab_FindFragment_Title();
	        } catch (Exception e) {
	            e.printStackTrace();
	            this.finish();
	        }
	    }

		private void initHeaderView() {
	        headerView.setTitle(R.string.myorder);
	        headerView.setOnBackClickListener(new HeaderView.onClickListener() {
	            @Override
	            public void onClick() {
	                //有网络连接则不响应后退按钮
	                if (isConnecting()) return;
	                //判断是否短时间内连续点击
	                if (CommonMethod.isFastDoubleClick()) return;

	                Activity_MyOrder.this.finish();
	            }
	        });
	    }
	 
		/**
		 * Creates the pages and their titles, then the tabs, adapter and link between tabs and
		 * pager, in that order; the ViewPager needs its adapter before the tabs are linked to it.
		 */
		private void initTab_FindFragment_Title() {
			fragment_myOrder_all=new Fragment_MyOrder_All();
			fragment_myOrder_pending_payment=new Fragment_MyOrder_Pending_Payment();
			fragment_myOrder_pending_receipt=new Fragment_MyOrder_Pending_Receipt();
			fragment_myOrder_pending_evaluate=new Fragment_MyOrder_Pending_Evaluate();
			fragment_myOrder_pending_send=new Fragment_MyOrder_Pending_Send();
			// Titles go in as tab1, tab2, tab5, tab3, tab4 while the fragments go in as all,
			// pending payment, pending send, pending receipt, pending evaluate. The two lists are
			// kept in matching positions, so reordering one without the other changes which title
			// is paired with which page.
			list_title=new ArrayList<>();
			list_title.add(getString(R.string.myorder_tab1));
			list_title.add(getString(R.string.myorder_tab2));
			list_title.add(getString(R.string.myorder_tab5));
			list_title.add(getString(R.string.myorder_tab3));
			list_title.add(getString(R.string.myorder_tab4));
			list_fragment=new ArrayList<>();
			list_fragment.add(fragment_myOrder_all);
			list_fragment.add(fragment_myOrder_pending_payment);
			list_fragment.add(fragment_myOrder_pending_send);
			list_fragment.add(fragment_myOrder_pending_receipt);
			list_fragment.add(fragment_myOrder_pending_evaluate);
	
	        //设置TabLayout的模式
	        tabLayout_myorder_tabs.setTabMode(TabLayout.MODE_FIXED);
	        //添加tab选项卡
	        tabLayout_myorder_tabs.addTab(tabLayout_myorder_tabs.newTab().setText(list_title.get(0)));
	        tabLayout_myorder_tabs.addTab(tabLayout_myorder_tabs.newTab().setText(list_title.get(1)));
	        tabLayout_myorder_tabs.addTab(tabLayout_myorder_tabs.newTab().setText(list_title.get(2)));
	        tabLayout_myorder_tabs.addTab(tabLayout_myorder_tabs.newTab().setText(list_title.get(3)));
	        tabLayout_myorder_tabs.addTab(tabLayout_myorder_tabs.newTab().setText(list_title.get(4)));

	        // The fragment manager, the five pages and the five titles go to the adapter together;
	        // the list sizes must match, since position i is used in both.
	        fAdapter = new Adapter_Tab(getSupportFragmentManager(),list_fragment,list_title);
	        viewPager_myorder_content.setAdapter(fAdapter);
	
	        //将TabLayout和ViewPager关联起来。
	        tabLayout_myorder_tabs.setupWithViewPager(viewPager_myorder_content);
		}
}
