/*
 * Application entry point that sets up process-wide state and third-party services once per
 * process. onCreate stores the application context and a Handler in static fields. It then
 * initialises MobSDK, xUtils with its DbCookieStore, Universal Image Loader, Logger, Bugly crash
 * reporting and Umeng analytics in turn. The static fields are null until onCreate has run, so
 * other code should read them only afterwards.
 */
package com.cyralor.user.base;

import android.content.Context;
import android.os.Handler;
import android.support.multidex.MultiDexApplication;

import com.mob.MobSDK;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;

import org.xutils.http.cookie.DbCookieStore;
import org.xutils.x;

public class MyApplication extends MultiDexApplication {
    public static Context sContext;
    public static DbCookieStore instance;
    public static Handler mainHandle;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
        // Created on the thread running onCreate, which is the main thread, so work posted through
        // getMainHandle runs there.
        mainHandle = new Handler();

        /*初始化MobSDK*/
        MobSDK.init(this,"YOUR_MOB_APP_KEY","YOUR_MOB_APP_SECRET");
        /*x.Ext初始化XUtils*/
        x.Ext.init(this);
        // Read only after x.Ext.init has run, and kept in a static field that every caller shares.
        instance = DbCookieStore.INSTANCE;
        initImageLoader(getApplicationContext());
        initLogger();//logcat

        //初始化腾讯bugly
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        //友盟
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    private void initLogger() {
        Logger.init("LYX")
                .methodCount(2)                 // 默认显示多少方法行
                .hideThreadInfo()               // 默认显示有关线程信息
                .logLevel(LogLevel.FULL)       // 是否应记录
                .methodOffset(2);
    }

    public static void initImageLoader(Context context) {
        // This configuration tuning is custom. You can tune every option, you may tune some of them,
        // or you can create default configuration by
        //  ImageLoaderConfiguration.createDefault(this);
        // method.

        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(true)
                .build();
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
        // Loader threads run at priority 3, that is NORM_PRIORITY 5 minus 2, below normal UI work.
        config.threadPriority(Thread.NORM_PRIORITY - 2);
        // Keeps one decoded size per image URI in memory instead of several.
        config.denyCacheImageMultipleSizesInMemory();
        config.discCacheFileNameGenerator(new Md5FileNameGenerator());
        // 50 * 1024 * 1024 gives a memory cache of 52,428,800 bytes.
        config.memoryCacheSize(50 * 1024 * 1024);
        // LIFO starts the most recently queued load first.
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        config.defaultDisplayImageOptions(options);
        config.writeDebugLogs();
        ImageLoaderConfiguration configuration = config.build();
        //Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(configuration);
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    public static Handler getMainHandle() {
        return mainHandle;
    }

}
