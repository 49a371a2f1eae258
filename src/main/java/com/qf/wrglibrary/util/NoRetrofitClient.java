/*
 * Builds one shared Retrofit setup with a 10-second connect timeout and hands out services from it
 * through a lazily made singleton. Callers get the instance, call create() to bind the built-in
 * service, then call getDatas, which fetches a URL as text off the main thread and delivers it on
 * the main thread. create(Class) yields other service types from the same setup.
 */
package com.qf.wrglibrary.util;

import android.content.Context;

import java.net.CookieHandler;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NoRetrofitClient {

    private OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .build();

    /**
     * The scalars converter is added before Gson, so String results are read as raw text, and Gson
     * handles types the scalars converter cannot.
     */
    private Retrofit retrofit = new Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl("http://api.kaolafm.com/")
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build();


    private MyApiService apiService;

    private CookieHandler mCookieHandler;

    public CookieHandler getCookieHandler() {
        return mCookieHandler;
    }

    public void setCookieHandler(CookieHandler networkCookieHandler) {
        mCookieHandler = networkCookieHandler;
    }

    //单例，保存首次传入的Context

    private static NoRetrofitClient INSTANCE = null;
    private static Context context = null;

    /**
     * Only the first call's Context is kept; later calls return the existing instance and ignore
     * their argument.
     */
    public static NoRetrofitClient getInstance(Context c) {
        //判断是否创建过实例对象
        if (INSTANCE != null)
            return INSTANCE;
        else {
            //如果第一次初始化，获取全局Context
            if (context == null)
                context = c;
            INSTANCE = new NoRetrofitClient(c);
            return INSTANCE;
        }
    }

    /*
    * 私有的构造函数
    * */
    private NoRetrofitClient(Context context) {
    }

    //创建不需要参数的服务
    public NoRetrofitClient create() {
        // getDatas reads this field, so create() must run before it.
        apiService = retrofit.create(MyApiService.class);
        return this;
    }

    //创建可以传Class参数的服务
    public <T> T create(Class<T> tClass) {
        // Uses the same client and base URL; apiService is left unchanged.
        T t = retrofit.create(tClass);
        return t;
    }


    //可以获取string的服务
    public void getDatas(String jsonUrl, Action1<String> action1){

        // The request runs on the IO scheduler, and action1 receives the body on the Android main
        // thread.
        Observable<String> observable = apiService.getJSON(jsonUrl);
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(action1, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed request (no network, a timeout, an error status) calls no listener.
                        throwable.printStackTrace();
                    }
                });
    }

}
