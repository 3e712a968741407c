/*
 * Checks the server for a newer app build and downloads the APK to external storage, reporting
 * results through notifications and caller listeners. checkNeedUpdate goes through the shared
 * server requester. downloadNewVersionAPK lazily builds its own Retrofit client on the platform
 * host, with a progress interceptor. The target path and file name are fixed for the process. All
 * three notification helpers are created with NOTIFICATION_ID_DOWNLOAD, so each show method clears
 * the other two before posting its own state.
 */
package com.brinezo.propretymanager.common;

import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.format.DateFormat;

import com.prireren.R;
import com.brinezo.propretymanager.activity.Activity_Base;
import com.brinezo.propretymanager.bean.VersionInfo;
import com.brinezo.propretymanager.bean.response.Response_GetVersion;
import com.brinezo.propretymanager.utils.assit.CheckEmptyUtils;
import com.brinezo.propretymanager.utils.assit.CommonUtils;
import com.brinezo.propretymanager.utils.assit.FileUtil;
import com.brinezo.propretymanager.utils.assit.NotifyUtil;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NewVersionAPKDownloader 
{
	private Activity_Base context;
	
	/**
	 * INSTALLSURE and INSTALLCANCEL serve as the PendingIntent request codes for the two install
	 * buttons below.
	 */
	public static final int NOTIFICATION_ID_DOWNLOAD = 1111100;
	public static final int NOTIFICATION_ID_DOWNLOADCOMPLETE = 1111101;
	public static final int NOTIFICATION_ID_INSTALLSURE = 1111102;
	public static final int NOTIFICATION_ID_DOWNLOADFAILED = 1111102;	
	public static final int NOTIFICATION_ID_INSTALLCANCEL = 1111103;	

	private RequestService platformRequester;
	private Retrofit retrofit_platform;
	
	private Call<ResponseBody> call_download;
	private Call<Response_GetVersion> call_check;
	
	private OkHttpClient client;
	private HttpLoggingInterceptor interceptor_log;
	private DownloadProgressInterceptor interceptor_download;
	private DownloadProgressInterceptor.DownloadProgressListener listener;

	private NotifyUtil notifyUtil_download;
	private NotifyUtil notifyUtil_downloadComplete;
	private NotifyUtil notifyUtil_downloadFailed;
	
	public static final String DOWNLOAD_SAVEPATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/PropertyManager/download/";
	/**
	 * It is computed once when the class loads, so within a process the constructor's delete and
	 * the download's write always target the same dated file.
	 */
	public static final String DOWNLOAD_FILENAME = "PropertyManager_" + DateFormat.format("yyyy-MM-dd", System.currentTimeMillis()) + ".apk";
	
	public NewVersionAPKDownloader(Activity_Base b)
	{
		context = b;
		
		// This clears any APK already at the fixed target path before a new download.
		FileUtil.deleteFile(DOWNLOAD_SAVEPATH + DOWNLOAD_FILENAME);
	}
	
	private void initRetrofit()
	{
		// The client is built only on the first call. Its progress interceptor takes the listener
		// field as it is at that moment, so downloadNewVersionAPK must assign listener before
		// calling this, and later downloads reuse the client built on the first call.
		if(retrofit_platform == null)
		{
			interceptor_log = new HttpLoggingInterceptor();
			interceptor_log.setLevel(HttpLoggingInterceptor.Level.BODY);
			interceptor_download = new DownloadProgressInterceptor(listener);
			client = new OkHttpClient.Builder().addInterceptor(interceptor_log).addInterceptor(new DownloadProgressInterceptor(listener)).connectTimeout(DataConst.HTTP_CONNECT_TIMEOUT, TimeUnit.SECONDS).build();
			retrofit_platform = new Retrofit.Builder().client(client).baseUrl(DataConst.WEBHOST_PLATFORM).addConverterFactory(GsonConverterFactory.create()).build();
			platformRequester = retrofit_platform.create(RequestService.class);
		}
	}
	
	public void checkNeedUpdate(final GetVersionInfoListener listener)
	{		
		call_check = RequestServerCreator.getInstance().getServerRequester().checkVersion("A");
		call_check.enqueue(new Callback<Response_GetVersion>()
		{
			@Override
			public void onResponse(Call<Response_GetVersion> call, Response<Response_GetVersion> response)
			{
				// Every outcome other than a strictly newer first entry reports onResult(false,
				// null), including HTTP errors and network failures.
				if(response != null && response.isSuccessful())
				{
					if(!CheckEmptyUtils.isEmpty(response.body().getData()))
					{
						if(!CheckEmptyUtils.isEmpty(response.body().getData().get(0).getNumVersion()))
						{
							int currentVersionCode = CommonUtils.getCurrentVersionCode(context);
							int serverVersionCode = Integer.parseInt(response.body().getData().get(0).getNumVersion());
							// Only the first data entry is compared, with its numVersion parsed as
							// an integer. A server value of 12 against an installed code of 11
							// reports an update; 11 against 11 reports none.
							if(serverVersionCode > currentVersionCode)
							{
								listener.onResult(true, response.body().getData().get(0));
							}
							else
							{
								listener.onResult(false, null);
							}
						}
						else
						{
							listener.onResult(false, null);
						}						
					}
					else
					{
						listener.onResult(false, null);
					}
				}
				else
				{
					listener.onResult(false, null);
				}
				
			}

			@Override
			public void onFailure(Call<Response_GetVersion> call, Throwable error)
			{
				listener.onResult(false, null);
			}		
		});
	}
	
	private void showNotification_download()
	{
		if(notifyUtil_downloadFailed != null)
		{
			notifyUtil_downloadFailed.clear();
		}
		if(notifyUtil_downloadComplete != null)
		{
			notifyUtil_downloadComplete.clear();
		}

		if(notifyUtil_download == null)
		{
			notifyUtil_download = new NotifyUtil(context, NOTIFICATION_ID_DOWNLOAD);
		}
		// The progress listener later updates this same notifyUtil_download instance.
		notifyUtil_download.notify_progress(null, R.mipmap.ic_launcher, context.getResources().getString(com.brinezo.propretymanager.juxian.R.string.ticker_download), context.getResources().getString(com.brinezo.propretymanager.juxian.R.string.ticker_download), context.getResources().getString(com.brinezo.propretymanager.juxian.R.string.downloading), false, false, false);
	}
	
	private void showNotification_downloadComplete()
	{
		if(notifyUtil_download != null)
		{
			notifyUtil_download.clear();
		}
		if(notifyUtil_downloadFailed != null)
		{
			notifyUtil_downloadFailed.clear();
		}

		if(notifyUtil_downloadComplete == null)
		{
			notifyUtil_downloadComplete = new NotifyUtil(context, NOTIFICATION_ID_DOWNLOAD);
		}
		
		Intent install = null;
		File file = new File(DOWNLOAD_SAVEPATH + DOWNLOAD_FILENAME);
		// The install intent is built only when the file exists. It opens the APK with the
		// package-archive MIME type and needs FLAG_ACTIVITY_NEW_TASK because it is launched from a
		// notification.
		if(file.exists())
		{
			install = new Intent(Intent.ACTION_VIEW);
			install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			install.setAction(android.content.Intent.ACTION_VIEW);  
			install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		}

		PendingIntent intent_layer = null;
		PendingIntent intent_more = null;

		// The install-later intent has no target. Its distinct request code keeps
		// FLAG_UPDATE_CURRENT from merging it with the install-now PendingIntent.
		Intent layer = new Intent();
		layer.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent_layer = PendingIntent.getActivity(context, NOTIFICATION_ID_INSTALLCANCEL, layer, PendingIntent.FLAG_UPDATE_CURRENT);

		intent_more = PendingIntent.getActivity(context, NOTIFICATION_ID_INSTALLSURE, install, PendingIntent.FLAG_UPDATE_CURRENT);

		notifyUtil_downloadComplete.notify_button(R.mipmap.ic_launcher,
				com.brinezo.propretymanager.juxian.R.drawable.icon_install_later, context.getResources().getString(com.brinezo.propretymanager.juxian.R.string.installLater), intent_layer, 
				com.brinezo.propretymanager.juxian.R.drawable.icon_install_now, context.getResources().getString(com.brinezo.propretymanager.juxian.R.string.installNow), intent_more, 
				context.getResources().getString(com.brinezo.propretymanager.juxian.R.string.downloadFinish), context.getResources().getString(com.brinezo.propretymanager.juxian.R.string.downloadFinish), context.getResources().getString(com.brinezo.propretymanager.juxian.R.string.installNowSure), true, true, false);
	}

	private void showNotification_downloadFailed()
	{
		if(notifyUtil_download != null)
		{
			notifyUtil_download.clear();
		}
		if(notifyUtil_downloadComplete != null)
		{
			notifyUtil_downloadComplete.clear();
		}

		if(notifyUtil_downloadFailed == null)
		{
			notifyUtil_downloadFailed = new NotifyUtil(context, NOTIFICATION_ID_DOWNLOAD);
		}

		notifyUtil_downloadFailed.notify_normal_singline(null, R.mipmap.ic_launcher, context.getResources().getString(com.brinezo.propretymanager.juxian.R.string.downloadFailed), context.getResources().getString(com.brinezo.propretymanager.juxian.R.string.downloadFailed), context.getResources().getString(com.brinezo.propretymanager.juxian.R.string.pleaseRetryDownload), true, true, false);
	}

	public void downloadNewVersionAPK(String url, final NewAPKDownloadListener listener)
	{
		// When storage is unavailable, a dialog is shown and the method returns without calling
		// the listener.
		if(!checkSDPathEnable())
		{
			return;
		}
		
		showNotification_download();
		// This must be assigned before initRetrofit, which captures it on first build. The int
		// casts assume sizes under about 2 GB.
		this.listener = new DownloadProgressInterceptor.DownloadProgressListener()
		{
			@Override
			public void update(long bytesRead, long contentLength, boolean done)
			{
				notifyUtil_download.getcBuilder().setProgress((int)contentLength, (int)bytesRead, false);
				notifyUtil_download.sent();
			}
		};
		
		initRetrofit();

		// The caller's relative url is joined to the platform host.
		call_download = platformRequester.downloadAPKFile((DataConst.WEBHOST_PLATFORM + url));
		call_download.enqueue(new Callback<ResponseBody>()
		{
			@Override
			public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
			{
				if(response.isSuccessful())
				{
					// The file is written before the completion notification, because that
					// notification builds its install intent only if the file exists.
					FileUtil.writeFile(new File(DOWNLOAD_SAVEPATH, DOWNLOAD_FILENAME), response.body().byteStream());
					listener.onResult(true);
					
					showNotification_downloadComplete();
				}
				else
				{
					listener.onResult(false);
					
					showNotification_downloadFailed();
				}
			}

			@Override
			public void onFailure(Call<ResponseBody> call, Throwable error)
			{
				listener.onResult(false);
				
				showNotification_downloadFailed();
			}			
		});
		
	}
	
	/**
	 * This returns the most recent download call, which is null before any download request.
	 */
	public Call<ResponseBody> getCall_download()
	{
		return call_download;
	}

	public Call<Response_GetVersion> getCall_check()
	{
		return call_check;
	}
	
	/**
	 * savePath stays empty unless storage reports MEDIA_MOUNTED, and that empty value leads to the
	 * no-SD-card dialog and a false result. When storage is mounted, the folder is created if
	 * missing.
	 */
	private boolean checkSDPathEnable() 
	{
		String savePath = "";
		// 判断SD卡是否存在，并且是否具有读写权限
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) 
		{
			savePath = DOWNLOAD_SAVEPATH;
			File file = new File(savePath);
			if (!file.exists()) 
			{
				file.mkdirs();
			}
		}

		if(CheckEmptyUtils.isEmpty(savePath))
		{
			context.showAlertDialog(com.brinezo.propretymanager.juxian.R.string.noSDCard, new DialogInterface.OnClickListener() 
			{
				@Override
				public void onClick(DialogInterface dialog, int which) 
				{
					dialog.dismiss();
				}
			});
			
			return false;
		}
		else 
		{
			return true;
		}
	}
	
	/**
	 * Called once per check; info is non-null only when needUpdate is true.
	 */
	public interface GetVersionInfoListener
	{
		void onResult(boolean needUpdate, VersionInfo info);
	}
	
	/**
	 * Called once per download that passes the storage check. It reports true after a successful
	 * response body has been passed to FileUtil.writeFile.
	 */
	public interface NewAPKDownloadListener
	{
		void onResult(boolean isSuccess);
	}
}
