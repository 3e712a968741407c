/*
 * Process-wide holder of Retrofit service proxies. getInstance lazily builds one instance that
 * owns a single OkHttpClient and a main-thread executor. Each getter then creates its proxy once,
 * for the server, shop or wallet base URL, so all three share the client's connection pool and
 * timeout and deliver callbacks on the UI thread.
 */
package com.brinezo.propretymanager.common;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求单例：按服务地址提供Retrofit接口，回调都回到主线程
 */
public class RequestServerCreator {

    private static RequestServerCreator instance;

    private final OkHttpClient client;
    private final Executor mainExecutor;
    private RequestService serverRequester;
    private RequestService shopRequester;
    private RequestService_Wallet walletRequester;

    private RequestServerCreator() {
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
        // Level NONE keeps the interceptor in the chain but logs nothing; raise the level to see
        // request and response traffic.
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        client = new OkHttpClient.Builder()
                .addInterceptor(logInterceptor)
                .connectTimeout(DataConst.HTTP_CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .build();
        // Posts Retrofit callbacks to the main looper, so response handlers can touch views
        // directly.
        mainExecutor = new Executor() {
            private final Handler handler = new Handler(Looper.getMainLooper());

            @Override
            public void execute(Runnable command) {
                handler.post(command);
            }
        };
    }

    /**
     * synchronized makes sure the instance is built only once, even when the first calls come from
     * several threads.
     */
    public static synchronized RequestServerCreator getInstance() {
        if (instance == null)
            instance = new RequestServerCreator();
        return instance;
    }

    /**
     * Builds a new Retrofit for each base URL; every one shares the client and the executor and
     * converts bodies with Gson.
     */
    private <T> T create(String baseUrl, Class<T> service) {
        return new Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainExecutor)
                .build()
                .create(service);
    }

    /** 物业服务器 */
    public synchronized RequestService getServerRequester() {
        // Created on first use and reused afterwards; synchronized for the same reason as
        // getInstance.
        if (serverRequester == null)
            serverRequester = create(DataConst.WEBHOST_SERVER, RequestService.class);
        return serverRequester;
    }

    /** 商城服务器 */
    public synchronized RequestService getShopRequester() {
        if (shopRequester == null)
            shopRequester = create(DataConst.WEBHOST_SHOP, RequestService.class);
        return shopRequester;
    }

    /** 钱包服务器 */
    public synchronized RequestService_Wallet getWalletRequester() {
        if (walletRequester == null)
            walletRequester = create(DataConst.WEBHOST_WALLET, RequestService_Wallet.class);
        return walletRequester;
    }
}
