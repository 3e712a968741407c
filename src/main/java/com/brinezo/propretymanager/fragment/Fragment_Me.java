/*
 * Shows the user's profile page inside Activity_Main and routes its taps to other screens, dialogs
 * and network calls. After inflation the views are bound, and initControls fills or hides the user
 * area depending on whether the application holds a current user; an AfterLogin event from
 * EventBus runs it again. A version check starts whenever the view is created, and its outcome in
 * isChecking, haveNewVersion and newVersion decides what the check-update tap does. Changing the
 * avatar is a chain of activity results: camera (code 1) or gallery (code 2) leads to a crop (code
 * 0), whose output file is uploaded.
 */
package com.brinezo.propretymanager.fragment;

import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brinezo.propretymanager.activity.Activity_Login;
import com.brinezo.propretymanager.activity.Activity_Main;
import com.brinezo.propretymanager.activity.me.Activity_MyHouse;
import com.brinezo.propretymanager.activity.me.Activity_MyMessage;
import com.brinezo.propretymanager.activity.me.Activity_MyOrder;
import com.brinezo.propretymanager.activity.me.Activity_MyPaymentRecord;
import com.brinezo.propretymanager.activity.me.Activity_MyService;
import com.brinezo.propretymanager.activity.shop.Activity_AddressList;
import com.brinezo.propretymanager.activity.wallet.Activity_MyWallet;
import com.brinezo.propretymanager.bean.VersionInfo;
import com.brinezo.propretymanager.bean.event.AfterLogin;
import com.brinezo.propretymanager.bean.response.Response_Base;
import com.brinezo.propretymanager.bean.response.Response_CheckWalletAccess;
import com.brinezo.propretymanager.common.CommonMethod;
import com.brinezo.propretymanager.common.NewVersionAPKDownloader;
import com.brinezo.propretymanager.common.RequestServerCreator;
import com.brinezo.propretymanager.customerview.ActionSheet;
import com.brinezo.propretymanager.customerview.UIAlertView;
import com.brinezo.propretymanager.juxian.R;
import com.brinezo.propretymanager.utils.assit.CheckEmptyUtils;
import com.brinezo.propretymanager.utils.assit.HeadImageHelper;
import com.brinezo.propretymanager.utils.assit.IntentUtil;
import com.brinezo.propretymanager.utils.assit.NetworkUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的页面
 * 
 */
public class Fragment_Me extends Fragment {

	/**
	 * The binder assigns these fields directly from the same package, so they must not become
	 * private.
	 */
	@Bind(R.id.textView_fragment_me_name) // 用户名称
	TextView textView_name;
	@Bind(R.id.textView_fragment_me_mobileNum) // 用户电话
	TextView textView_mobile;
	@Bind(R.id.imageView_fragment_me_avatar) // 用户头像
	SimpleDraweeView imageView_avatar;
	@Bind(R.id.button_fragment_me_logout) // 退出按钮
	Button button_logout;

	/**********************************/

	private View view_fragment;
	/**
	 * Host activity, set in onCreate by casting getActivity(); the fragment must be hosted by an
	 * Activity_Main or that cast throws.
	 */
	private Activity_Main context;
	/**
	 * Starts true, so check-update taps are ignored until the first version check answers; when
	 * the device is offline at view creation the check never starts and this stays true.
	 */
	private boolean isChecking=true;//标识在检查更新
	private boolean isDownloading=false;//标识在下载
	private int haveNewVersion=-1;//表示是否有新版本-1表示正在监测,1表示有新版本,0表示没有新版本
	
	private String theLarge; // 拍照原图的本地路径
	private String protraitPath; // 裁剪后图片的本地路径
	private File protraitFile; // 裁剪后图片
	private Bitmap protraitBitmap;
	/**
	 * Camera output target set in startTakePhoto and read again in onActivityResult for code 1, so
	 * it must keep its value until the camera returns.
	 */
	private Uri origUri;
	private Uri cropUri;

	/**
	 * Both this sheet and the alert views are built on first use and then reused on every later
	 * show.
	 */
	private ActionSheet actionSheet_chooseAvatar;
	private UIAlertView alertView_logout,alertView_downloadSure;
	private VersionInfo newVersion;//此成员为server的最新版本信息
	/**
	 * Created anew by each version check and reused by sendRequest_downloadAPK, so a download
	 * depends on a check having run first.
	 */
	private NewVersionAPKDownloader downloader;//此成员为下载新版本的工具
	/**********************************/

	// 初始化，必须使用的事件对象

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = (Activity_Main) getActivity();
		// Registration lets onEventMainThread receive AfterLogin; onDestroy unregisters to pair
		// it.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**********************************/

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view_fragment = inflater.inflate(R.layout.fragment_me, container,
				false);
		try {
			// Binding must come before initControls, which reads the bound fields; any exception
			// in this block makes the method return null, leaving the fragment without a view.
			ButterKnife.bind(this, view_fragment);

			initControls();
			sendRequest_checkNewVersion();
			
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return view_fragment;
	}

	/**********************************/
	// 事件OnClick事件

	@OnClick(R.id.linearLayout_fragment_mine_myWallet) // 我的钱包
	void onLayout_walletClicked(View view) {

		// Returns at once while the host's isConnecting() is true, before the double-click check.
		if (context.isConnecting()) {
			return;
		}
		// A second time-based debounce on top of the binder's; every click handler here runs it
		// first.
		if (CommonMethod.isFastDoubleClick()) {
			return;
		}

		// Opening the wallet waits for the server's access answer; see
		// sendRequest_checkBankCardAccess.
		sendRequest_checkBankCardAccess();
	}

	@OnClick(R.id.imageView_fragment_me_avatar) // 用户头像
	void onImageView_avatarClicked(View view) {

		if (CommonMethod.isFastDoubleClick()) {
			return;
		}
		// 未登录，提示用户登录
		if (context.getApplicationMine().getCurrentUser() == null) {
			showSnackBar_notLogin();
			return;
		}

		// Reached only by a logged-in user; the sheet then leads into the camera or gallery flow.
		showActionSheet_chooseAvatar();
	}

	@OnClick(R.id.relativeLayout_fragment_me_myHouse) // 我的房屋
	void onLayout_myHouseClicked(View view) {

		if (CommonMethod.isFastDoubleClick()) {
			return;
		}
		// 未登录，提示用户登录
		if (context.getApplicationMine().getCurrentUser() == null) {
			showSnackBar_notLogin();
			return;
		}

		// Same order as the other entries: debounce, then login check, then navigation.
		IntentUtil.startActivity(context, Activity_MyHouse.class);
	}

	@OnClick(R.id.relativeLayout_fragment_me_myService) // 我的服务
	void onLayout_myServiceClicked(View view) {

		if (CommonMethod.isFastDoubleClick()) {
			return;
		}
		// 未登录，提示用户登录
		if (context.getApplicationMine().getCurrentUser() == null) {
			showSnackBar_notLogin();
			return;
		}

		IntentUtil.startActivity(context, Activity_MyService.class);
	}

	@OnClick(R.id.relativeLayout_fragment_me_myMessage) // 我的消息
	void onLayout_myMessageClicked(View view) {

		if (CommonMethod.isFastDoubleClick()) {
			return;
		}
		// 未登录，提示用户登录
		if (context.getApplicationMine().getCurrentUser() == null) {
			showSnackBar_notLogin();
			return;
		}

		IntentUtil.startActivity(context, Activity_MyMessage.class);
	}

	@OnClick(R.id.relativeLayout_fragment_me_myPaymentRecord) // 我的缴费记录
	void onLayout_myPaymentRecordClicked(View view) {

		if (CommonMethod.isFastDoubleClick()) {
			return;
		}
		// 未登录，提示用户登录
		if (context.getApplicationMine().getCurrentUser() == null) {
			showSnackBar_notLogin();
			return;
		}

		IntentUtil.startActivity(context, Activity_MyPaymentRecord.class);
	}

	@OnClick(R.id.relativeLayout_fragment_me_myOrderForm) // 我的订单
	void onLayout_myOrderFormClicked(View view) {

		if (CommonMethod.isFastDoubleClick()) {
			return;
		}
		// 未登录，提示用户登录
		if (context.getApplicationMine().getCurrentUser() == null) {
			showSnackBar_notLogin();
			return;
		}

		IntentUtil.startActivity(context, Activity_MyOrder.class);
	}

	@OnClick(R.id.relativeLayout_fragment_me_myShippingAddress) // 我的收货地址
	void onLayout_myShippingAddressClicked(View view) {

		if (CommonMethod.isFastDoubleClick()) {
			return;
		}
		// 未登录，提示用户登录
		if (context.getApplicationMine().getCurrentUser() == null) {
			showSnackBar_notLogin();
			return;
		}

		// Opens the address list with the extra closeStatus set to false, which
		// Activity_AddressList reads.
		IntentUtil.startActivityWithOperation(context,
				Activity_AddressList.class, new IntentUtil.IntentOperation() {
					@Override
					public void operate(Intent intent) {
						intent.putExtra("closeStatus", false);
					}
				});
	}

	@OnClick(R.id.relativeLayout_fragment_me_checkUpdate) // 检查更新
	void onLayout_checkUpdateClicked(View view) {

		if (CommonMethod.isFastDoubleClick()) {
			return;
		}
		//检查过程中不作响应
		if(isChecking){
			return;
		}
		if(isDownloading){
			CommonMethod.showSnackBar(context,
					R.id.coordinatorLayout_fragment_me_root,
					R.string.downloading, 0);
			return;
		}
		// Worked cases: haveNewVersion -1 gives no response, 0 shows the latest-version snackbar,
		// and 1 opens the download dialog, where newVersion holds the server's data.
		if(haveNewVersion!=-1){
			if(haveNewVersion==0){//没有新版本
				CommonMethod.showSnackBar(context,
						R.id.coordinatorLayout_fragment_me_root,
						R.string.isLastVersion, 0);
			}else{//有新版本
				showAlertView_download();
			}
		}
	}

	@OnClick(R.id.linearLayout_fragment_me_aboutUs) // 关于我们
	void onLayout_aboutUsClicked(View view) {

		if (CommonMethod.isFastDoubleClick()) {
			return;
		}
	}

	@OnClick(R.id.button_fragment_me_logout) // 退出当前账号
	void onButton_logoutClicked(View view) {

		if (CommonMethod.isFastDoubleClick()) {
			return;
		}
		showAlert_logout();
	}

	/**********************************/

	private void showAlert_logout() {

		// Returns if the dialog is already visible, so repeated taps never stack dialogs.
		if ((alertView_logout != null && alertView_logout.isShowing())) {
			return;
		}

		if (alertView_logout == null) {
			UIAlertView.Builder builder = new UIAlertView.Builder(context);
			builder.setMessage(R.string.logoutSure);
			builder.setPositiveButton(R.string.ok,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();

							// Logs out before opening the login screen, so that screen starts with
							// no current user.
							context.getApplicationMine().logout();
							IntentUtil.startActivity(context,
									Activity_Login.class);
						}
					});
			builder.setNegativeButton(R.string.cancel,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});

			alertView_logout = builder.create();
		}

		alertView_logout.show();
	}

	private void showSnackBar_notLogin() {

		CommonMethod.showSnackBar(context, R.id.coordinatorLayout_fragment_me_root,
				R.string.notLogin, R.string.goLogin, -2,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						IntentUtil.startActivity(context,
								Activity_Login.class);
					}
				});
	}
	
	/**发现新版本时的操作弹出框**/
	private void showAlertView_download(){
		if ((alertView_downloadSure != null && alertView_downloadSure.isShowing())) {
			return;
		}
		
		if (alertView_downloadSure == null) {
			UIAlertView.Builder builder = new UIAlertView.Builder(context);
			// The message joins the new-version text and the confirmation question with a newline;
			// it is fixed when the dialog is first built.
			builder.setMessage(getResources().getString(R.string.haveNewVersion)+"\n"+getResources().getString(R.string.downloadSure));
			builder.setNegativeButton(R.string.cancel,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			builder.setPositiveButton(R.string.ok,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							// newVersion is read at click time; the dialog only opens when
							// haveNewVersion is 1, which is when the check stored it.
							sendRequest_downloadAPK(newVersion.getFileUrl());
						}
					});

			alertView_downloadSure = builder.create();
		}

		alertView_downloadSure.show();
	}

	/**********************************/

	// 初始化页面数据

	private void initControls() {

		// The not-logged-in branch hides the user info views. Running this again after an AfterLogin
		// event refreshes the text and shows those views again.
		if (context.getApplicationMine().getCurrentUser() != null) {
			view_fragment.findViewById(
					R.id.textView_fragment_me_userInfo_notLogin)
					.setVisibility(View.GONE);
			view_fragment.findViewById(R.id.linearLayout_fragment_me_userInfo)
					.setVisibility(View.VISIBLE);
			// 名字
			if (!CheckEmptyUtils.isEmpty(context.getApplicationMine()
					.getCurrentUser().getUserName())) {
				// Text is set only for a non-empty value, so an empty name leaves whatever the
				// view already shows.
				textView_name.setText(context.getApplicationMine()
						.getCurrentUser().getUserName());
			}
			// 头像
			Log.d("Fragment_Me", context.getApplicationMine().getCurrentUser().getUrl_avatar()+"如果没有值得情况");


			// 手机号
			if (!CheckEmptyUtils.isEmpty(context.getApplicationMine()
					.getCurrentUser().getMobilePhone())) {
				textView_mobile.setText(context.getApplicationMine()
						.getCurrentUser().getMobilePhone());
			}
			//用户头像
			if (!CheckEmptyUtils.isEmpty(context.getApplicationMine()
					.getCurrentUser().getMember_avatar())) {
				// The image URL is the fixed server prefix plus the stored avatar path; the upload
				// callback builds it the same way.
				imageView_avatar.setImageURI(Uri.parse("http://203.0.113.10/jshop"
						+ context.getApplicationMine().getCurrentUser()
								.getMember_avatar()));
			}
		
		} else {
			view_fragment.findViewById(
					R.id.textView_fragment_me_userInfo_notLogin)
					.setVisibility(View.VISIBLE);
			view_fragment.findViewById(R.id.linearLayout_fragment_me_userInfo)
					.setVisibility(View.GONE);
			// The logout button is hidden here and again below; the later block also makes it
			// visible for a logged-in user.
			button_logout.setVisibility(View.GONE);
		}

		// Each call sets a new listener that replaces the old one; it only acts while no user is
		// logged in.
		view_fragment.findViewById(
				R.id.relativeLayout_fragment_me_userInfo_clickSpace)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// 未登录状态，要跳转登录页面
						if (context.getApplicationMine().getCurrentUser() == null) {
							IntentUtil.startActivity(context,
									Activity_Login.class);
						}
					}
				});

		if (context.getApplicationMine().getCurrentUser() == null) {
			button_logout.setVisibility(View.GONE);
		} else {
			button_logout.setVisibility(View.VISIBLE);
		}
	}
	
	/**检查服务器是否有新版本**/
	private void sendRequest_checkNewVersion(){
		// Offline, the method returns without touching isChecking or haveNewVersion.
		if (!NetworkUtils.isConnected(context)) {
			return;
		}
		
		isChecking=true;
		
		downloader=new NewVersionAPKDownloader(context);
		downloader.checkNeedUpdate(new NewVersionAPKDownloader.GetVersionInfoListener() {
			@Override
			public void onResult(boolean isSuccess, VersionInfo versionInfo) {
                // The callback updates view_fragment directly, so it relies on the view still
                // existing when the check answers.
                isChecking=false;
				
				// A failed check counts as no new version; any successful result counts as a new
				// version, and versionInfo is kept for its file URL.
				if(!isSuccess){//按照没有新版本处理
					haveNewVersion=0;
					newVersion=null;
					view_fragment.findViewById(
							R.id.textView_fragment_me_haveNewVersion).setVisibility(View.GONE);
					
				}else{//有版本
					haveNewVersion=1;//标识发现新版本
					    newVersion=versionInfo;
						view_fragment.findViewById(
							R.id.textView_fragment_me_haveNewVersion).setVisibility(View.VISIBLE);
					
				}
			}
		});
		
	}
	
	/**通过url进行下载文件**/ 
	private void sendRequest_downloadAPK(final String url_file){ 
		
		// Without network the user gets a snackbar, and the download is not started.
		if (!NetworkUtils.isConnected(context)) {
			CommonMethod.showSnackBar_noNetWork(context,
					R.id.coordinatorLayout_fragment_me_root);
			return;
		}
		
		// Uses the downloader from the last version check; only failure is handled here, and
		// success shows nothing from this fragment.
		downloader.downloadNewVersionAPK(url_file, new NewVersionAPKDownloader.NewAPKDownloadListener() {
			@Override
			public void onResult(boolean isSuccess) {
				if(!isSuccess){//下载失败
					CommonMethod.showSnackBar(context,
							R.id.coordinatorLayout_fragment_me_root,
							R.string.downloadFailed,
							R.string.reTry,
							-2,
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// The retry action calls this method again with the same URL,
									// so it repeats the network check too.
									sendRequest_downloadAPK(url_file);
								}
							});
					
				}
			}
		});
	}

	/**********************************/

	public void onEventMainThread(AfterLogin afterLogin) {

		// EventBus delivers to onEventMainThread on the main thread, so initControls can touch
		// views directly.
		if (afterLogin == null) {
			return;
		}

		// 登录后刷新页面
		initControls();
	}

	/**********************************/

	// 处理头像的事件

	private void showActionSheet_chooseAvatar() {

		if ((actionSheet_chooseAvatar != null && actionSheet_chooseAvatar
				.isShowing())) {
			return;
		}

		if (actionSheet_chooseAvatar == null) {
			actionSheet_chooseAvatar = new ActionSheet.Builder(context)
					.setActionTextSize(16).setActionSheetPadding(16)
					.setActionCancelMarginTop(10)
					.setActionCancelableOnTouchOutside(true)
					.setActionText_cancel(R.string.cancel, R.color.red_exit)
					.addActionOtherOperation(R.string.takePhoto,
							R.color.textGrayDep)
					.addActionOtherOperation(R.string.fromGallery,
							R.color.textGrayDep)
					.setActionClickListener(new ActionSheet.ActionSheetListener() {
						@Override
						public void onItemClicked(ActionSheet actionSheet, int which) {

							actionSheet.dismiss();

							// which follows the order of addActionOtherOperation: 0 is the first
							// entry (take photo), 1 the second (gallery).
							switch (which) {
							case 0: // 拍照
								startTakePhoto();
								break;

							case 1: // 从相册中选择
								startImagePick();
								break;
							}
						}
					}).create();
		}

		actionSheet_chooseAvatar.show();
	}

	private void startImagePick() {
		// Below API 19 a chooser over ACTION_GET_CONTENT is used, otherwise ACTION_PICK over
		// external images; both use request code 2, which onActivityResult sends to the crop.
		if (Build.VERSION.SDK_INT < 19) {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			startActivityForResult(
					Intent.createChooser(intent, "选择图片"), 2);
		} else {
			Intent intent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.setType("image/*");
			startActivityForResult(
					Intent.createChooser(intent, "选择图片"), 2);
		}
	}

	private void startTakePhoto() {
		// savePath stays empty unless external storage is mounted, and the empty check below turns
		// that into the no-SD-card alert.
		String savePath = "";
		String storageState = Environment.getExternalStorageState();
		if (storageState.equals(Environment.MEDIA_MOUNTED)) {
			savePath = HeadImageHelper.CAMERA_SAVEPATH;
			File savedir = new File(savePath);
			if (!savedir.exists()) {
				savedir.mkdirs();
			}
		}

		if (CheckEmptyUtils.isEmpty(savePath)) {
			context.showAlertDialog(R.string.noSDCard,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			return;
		}

		// The 14-digit second-resolution stamp keeps names distinct for photos taken in different
		// seconds.
		String ss = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());

		String origName = "pm_avatar_" + ss + ".jpg";

		origUri = Uri.fromFile(new File(savePath, origName));

		theLarge = savePath + origName;

		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// With EXTRA_OUTPUT the camera writes the image to origUri, so code 1 in onActivityResult
		// crops from origUri and not from the result Intent.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, origUri);
		startActivityForResult(intent, 1);
	}

	private Uri getUploadTempFile(Uri uri) {

		String storageState = Environment.getExternalStorageState();
		if (storageState.equals(Environment.MEDIA_MOUNTED)) {
			File savedir = new File(HeadImageHelper.CROP_SAVEPATH);
			if (!savedir.exists()) {
				savedir.mkdirs();
			}
		} else {
			context.showAlertDialog(R.string.noSDCard,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			// With storage unmounted the user is alerted and null is returned, and the caller
			// passes null as the crop output.
			return null;
		}

		String ss = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
		// The path from the non-standard Uri form is tried first; when that is empty, the path is
		// looked up through the context.
		String thePath = HeadImageHelper.getAbsolutePathFromNoStandardUri(uri);

		// 如果是标准Uri
		if (CheckEmptyUtils.isEmpty(thePath)) {
			thePath = HeadImageHelper.getAbsoluteImagePath(context, uri);
		}
		String ext = HeadImageHelper.getFileFormat(thePath);
		// With no extension found, the crop file is named with jpg.
		ext = CheckEmptyUtils.isEmpty(ext) ? "jpg" : ext;

		// 照片命名
		String cropFileName = "pm_avatar_crop_" + ss + "." + ext;

		// 裁剪头像的绝对路径
		protraitPath = HeadImageHelper.CROP_SAVEPATH + cropFileName;
		// This side effect matters more than the return value: protraitFile is what code 0 in
		// onActivityResult uploads.
		protraitFile = new File(protraitPath);

		cropUri = Uri.fromFile(protraitFile);
		return cropUri;
	}

	/**
	 * 裁剪图片
	 * 
	 * @param uri
	 *            裁剪的uri
	 */
	private void startActionCrop(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// This call also sets protraitFile and cropUri, which must happen before the crop result
		// arrives.
		intent.putExtra("output", getUploadTempFile(uri));
		intent.putExtra("crop", "true");
		// Aspect是裁剪区域的比例
		intent.putExtra("aspectX", 1);// 裁剪框比例
		intent.putExtra("aspectY", 1);
		// With a 1:1 aspect ratio the crop yields an 800 by 800 square, scaled up if the source is
		// smaller.
		intent.putExtra("outputX", 800);// 输出图片大小
		intent.putExtra("outputY", 800);
		intent.putExtra("scale", true);
		intent.putExtra("scaleUpIfNeeded", true);
		startActivityForResult(intent, 0);// 启动跳转
	}

	/**
	 * 处理裁剪、拍照和相册选择的结果
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Any cancelled or failed result ends the chain, so a cancelled crop uploads nothing.
		if (resultCode != context.RESULT_OK) {
			return;
		}

		switch (requestCode) { // 响应每个按钮

		case 0: // 裁剪完成，上传头像
			// Uploads the file named in getUploadTempFile, since the crop writes to that path and
			// not into data.
			uploadFile_uploadAvatar(protraitFile);
			break;

		case 1: // 拍照完成，裁剪照片
			startActionCrop(origUri);
			break;

		case 2: // 从相册选择完成，裁剪图片
			// Gallery results carry the picked image as data.getData(), which then becomes the
			// crop source.
			startActionCrop(data.getData());
			break;
		}
	}

	/**********************************/

	/**
	 * 上传头像
	 */
	private void uploadFile_uploadAvatar(final File file) {

		if (!NetworkUtils.isConnected(context)) {
			CommonMethod.showSnackBar_noNetWork(context,
					R.id.coordinatorLayout_fragment_me_root);
			return;
		}

		// Both callbacks hide this progress bar first, whatever the outcome.
		context.showProgressBar(getResources().getString(R.string.commiting));

		RequestBody companyId_body = RequestBody
				.create(MediaType.parse("text/plain"), context
						.getApplicationMine().getChosenCompany().getCompanyId());
		RequestBody account_body = RequestBody.create(
				MediaType.parse("text/plain"),
				context.getApplicationMine().getCurrentUser().getMobilePhone());
		RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);

		Map<String, RequestBody> photoRequestBodyMap = new HashMap<>();
		photoRequestBodyMap.put("account", account_body);
		photoRequestBodyMap.put("companyId", companyId_body);
		photoRequestBodyMap.put("upload\"; fileName=\"" + file.getName(),
				requestBody);

		RequestServerCreator
				.getInstance()
				.getShopRequester()
				.uploadAvatarPic(photoRequestBodyMap)
				.enqueue(new Callback<Response_Base>() {

					@Override
					public void onResponse(Call<Response_Base> call,
							Response<Response_Base> response) {

						context.hideProgressBar();

						// A missing or non-2xx response shows the service-error snackbar, whose
						// action retries with the same file.
						if (response == null || !response.isSuccessful()) {
							CommonMethod
									.showSnackBar_noServiceWork(
											context,
											R.id.coordinatorLayout_fragment_me_root,
											new View.OnClickListener() {
												@Override
												public void onClick(View v) {
													uploadFile_uploadAvatar(file);
												}
											});
							return;
						}

						if (response.body().isSuccess()) {
							// On success the server's data becomes the user's new avatar path, and
							// the image is reloaded from it.
							context.getApplicationMine().getCurrentUser()
									.setMember_avatar(response.body().getData());
							if(!CheckEmptyUtils.isEmpty(context.getApplicationMine()
									.getCurrentUser().getMember_avatar())){
								imageView_avatar.setImageURI(Uri
										.parse("http://203.0.113.10/jshop"
												+ context.getApplicationMine()
														.getCurrentUser()
														.getMember_avatar()));
							}

							CommonMethod.showSnackBar(context,
									R.id.coordinatorLayout_fragment_me_root,
									R.string.uploadSuccess, 0);

						} else {
							CommonMethod.showSnackBar(context,
									R.id.coordinatorLayout_fragment_me_root,
									R.string.uploadFailed, 0);
						}
					}

					@Override
					public void onFailure(Call<Response_Base> call, Throwable t) {

						context.hideProgressBar();

						CommonMethod.showSnackBar_noServiceWork(context,
								R.id.coordinatorLayout_fragment_me_root,
								new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										uploadFile_uploadAvatar(file);
									}
								});
					}
				});
	}

	/**********************************/

	/**
	 * 查询钱包信息
	 */
	private void sendRequest_checkBankCardAccess() {

		// Offline, this returns silently, unlike the upload, which shows a no-network snackbar.
		if (!NetworkUtils.isConnected(context)) {
			return;
		}

		if (context.getApplicationMine().getCurrentUser() == null) {
			showSnackBar_notLogin();
			return;
		}

		context.showProgressBar("正在检查钱包信息");


		RequestServerCreator
				.getInstance()
				.getWalletRequester()
				.checkWalletAccess(
						context.getApplicationMine().getCurrentUser()
								.getUserId())
				.enqueue(new Callback<Response_CheckWalletAccess>() {

					@Override
					public void onResponse(
							Call<Response_CheckWalletAccess> call,
							final Response<Response_CheckWalletAccess> response) {

						context.hideProgressBar();

						if (response == null || !response.isSuccessful()) {
							CommonMethod.showSnackBar_noServiceWork(
									context,
									R.id.coordinatorLayout_fragment_me_root,
									new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											sendRequest_checkBankCardAccess();
										}
									});
							return;
						}

						// The card number is stored only on success, but the wallet screen opens
						// either way.
						if (response.body().isSuccess()) {
							context.getApplicationMine()
									.getCurrentUser()
									.setWalletCardNum(response.body().getData());
						}

						IntentUtil.startActivityWithOperation(context,
								Activity_MyWallet.class,
								new IntentUtil.IntentOperation() {
									@Override
									public void operate(Intent intent) {
										// The wallet screen receives the success flag as access,
										// so it opens with access set to false when the check
										// fails.
										intent.putExtra("access", response
												.body().isSuccess());
									}
								});
					}

					@Override
					public void onFailure(Call<Response_CheckWalletAccess> call,
							Throwable t) {

						context.hideProgressBar();

						CommonMethod.showSnackBar_noServiceWork(context,
								R.id.coordinatorLayout_fragment_me_root,
								new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										sendRequest_checkBankCardAccess();
									}
								});
					}
				});
	}

	/**********************************/
}
