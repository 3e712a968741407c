/*
 * Keeps the logged-in session in memory for the whole process: the user, the chosen company, the
 * company and community picked for the shop, and the bound company list. Screens read and write
 * these fields through the getters and setters. onCreate starts crash reporting, Fresco and the
 * push helper. logout clears the five session fields, deletes every AppRecord and CartRecord row
 * through LitePal, finishes the tracked activities and then unregisters push, in that order.
 */
package com.brinezo.propretymanager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.brinezo.propretymanager.bean.AllCompanyInfo;
import com.brinezo.propretymanager.bean.CommunityInfo;
import com.brinezo.propretymanager.bean.CompanyInfo;
import com.brinezo.propretymanager.bean.UserInfo;
import com.brinezo.propretymanager.bean.database.AppRecord;
import com.brinezo.propretymanager.bean.database.CartRecord;
import com.brinezo.propretymanager.utils.ActivityManager;
import com.brinezo.propretymanager.utils.JPushUtil;
import com.brinezo.propretymanager.utils.assit.CheckEmptyUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

import org.litepal.LitePalApplication;
import org.litepal.crud.DataSupport;

/**
 * 主要用于设置一些全局属性，如当前登录者基本信息
 */
public class Application_Mine extends LitePalApplication implements Thread.UncaughtExceptionHandler {

	/**
	 * Stays null until setCurrentUser is called and becomes null again after logout; screens that
	 * read its phone number need it set first.
	 */
	private UserInfo currentUser;
	/**
	 * Set directly, or implicitly to element 0 whenever setList_boundCompany gets a non-empty
	 * list.
	 */
	private CompanyInfo chosenCompany;
	private CommunityInfo chosenCommunityForShop;
	private AllCompanyInfo chosenCompanyForShop;
	private List<CompanyInfo> list_boundCompany;
	/**
	 * Can be null when its constructor threw in onCreate, so read it through getJPushUtil rather
	 * than directly.
	 */
	private JPushUtil jPushUtil;

	@Override
	public void onCreate() {
		super.onCreate();

		CrashReport.initCrashReport(getApplicationContext());
		//Fresco初始化
		Fresco.initialize(this);
		// A failure here is only printed, so app startup continues without push, and getJPushUtil
		// builds the helper later.
		try {
			jPushUtil = new JPushUtil(this);
		}catch (Exception e){
			e.printStackTrace();
		}

	}

	public UserInfo getCurrentUser() {
		return currentUser;
	}

	public void setCurrentUser(UserInfo currentUser) {
		this.currentUser = currentUser;
	}

	public CompanyInfo getChosenCompany() {
		return chosenCompany;
	}

	public void setChosenCompany(CompanyInfo chosenCompany) {
		this.chosenCompany = chosenCompany;
	}

	public AllCompanyInfo getChosenCompanyForShop() {
		return chosenCompanyForShop;
	}

	public void setChosenCompanyForShop(AllCompanyInfo chosenCompany) {
		this.chosenCompanyForShop = chosenCompany;
	}

	public CommunityInfo getChosenCommunityForShop() {
		return chosenCommunityForShop;
	}

	public void setChosenCommunityForShop(CommunityInfo chosenCommunityForShop) {
		this.chosenCommunityForShop = chosenCommunityForShop;
	}

	/**
	 * @return 当前闭环物业
	 * */
	public List<CompanyInfo> getList_boundCompany() {
		return list_boundCompany;
	}

	/**
	 * 设置闭环物业，同时设置默认被选物业(一般选第一个物业吧)
	 * @param list_boundCompany
	 */
	public void setList_boundCompany(List<CompanyInfo> list_boundCompany) {
		this.list_boundCompany = list_boundCompany;
		// Only when CheckEmptyUtils reports the list non-empty is element 0 chosen. Otherwise
		// chosenCompany keeps its old value and can name a company that is not in the new list.
		if (!CheckEmptyUtils.isEmpty(list_boundCompany)) {
			setChosenCompany(list_boundCompany.get(0));
		}
	}

	/**
	 * 退出登录
	 */
	public void logout() {
		// Every step shares this one try, so if a delete throws, the activities stay open and the
		// push tags stay bound; the catch only prints.
		try {
			//清除所有用户记录
			currentUser = null;
			chosenCompany = null;
			chosenCompanyForShop = null;
			chosenCommunityForShop = null;
			list_boundCompany = null;
			//清空所有本地保存的信息
			DataSupport.deleteAll(AppRecord.class);
			DataSupport.deleteAll(CartRecord.class);
			//关闭所有activity
			ActivityManager.getInstance().finishAllActivity();
			//登出前解绑极光推送标签
			getJPushUtil().unRegister();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public JPushUtil getJPushUtil() {
		// Lazy creation retries a construction that failed in onCreate. An exception here reaches
		// the caller; logout catches it.
		if (jPushUtil == null) {
			jPushUtil = new JPushUtil(this);
		}
		return jPushUtil;
	}

	/**
	 * @see Thread.UncaughtExceptionHandler#uncaughtException(Thread,
	 *      Throwable)
	 * **/
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// 当发生错误时自动退出程序
		System.exit(0);
	}

}
