package com.galtato.library.pointzi;

import a0.b.a.a.d;
import a0.b.a.a.h_2;
import a0.b.a.a.l_2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.galtato.library.core.ISHEventObserver;
import com.galtato.library.core.GaltaTo;
import com.galtato.library.pointzi.debug.Log;
import com.galtato.library.pointzi.debug.LogLevel;
import com.galtato.library.pointzi.launcher.OnDemandLauncher;

import f0.a0_2;
import f0.c0_2;
import f0.i0.f.f;
import f0.u;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import x.z.x_2;

/**
 * Enum singleton; mContext is static and is set by init, so every static entry point here depends
 * on init having run first.
 */
public enum Pointzi {
    INSTANCE;
    public static Context mContext;
    public GlideImageLoadListener pzImageLoader;
    public String versionNameCode;

    Pointzi() {

    }

    public static void showOnDemandCampaign(String campaign) {
        // Before init, this only logs an error and shows nothing.
        if (mContext != null) {
            new OnDemandLauncher(mContext).show(campaign);
        } else if (Log.getLevel().isError())
            Log.e("ondemand", "On Demand Campaign called before initializing Pointzi (Context is null)");
    }

    public PzEventObservable getPzEventObservable() {
        return PzEventObservable.Companion.getInstance();
    }

    /**
     * Stores the library version in the following format and logs it
     * 1.9.3+2099
     */
    public void getVersions(Context context) {
        // Locale.ENGLISH keeps the build number in ASCII digits whatever the device locale.
        versionNameCode = String.format(Locale.ENGLISH, "%s+%d", "1.9.3", 2099);
        if (Log.getLevel().isInfo()) Log.i("versions", "Pointzi GIT: 1.9.3");
        if (Log.getLevel().isInfo()) Log.i("versions", "Pointzi Version is: " + versionNameCode);
    }

    public void incrementTag(String name) {
        // Default step is 1.0.
        incrementTag(name, 1.0);
    }

    public void incrementTag(String name, double incBy) {
        GaltaTo.Tagger.INSTANCE.incrementTag(name, incBy);
    }

    public void init(final Application application, String appKey) {
        init(application, appKey, new PointziEventObserver());
    }

    public void init(final Application application, String appKey, ISHEventObserver observer) {

        if (Log.getLevel().isDebug()) Log.i("integration", "Integration begun");
        // Set before the appKey check, so even a failed integration leaves mContext non-null and
        // the null guards in showOnDemandCampaign and onTabChanged pass.
        mContext = application.getApplicationContext();

        //Check if appKey is provided for the integration, if not stop integration and log error
        if (appKey.isEmpty()) {
            Log.e("integration", "AppKey was not Provided! Please provide an AppKey in Init() function");
            Log.integrationError();
        } else {

            if (observer == null) observer = new PointziEventObserver();//Initialize default observer
            getVersions(application.getApplicationContext());//Read Version ID

            //Adding Pointzi interceptor callback for install token
            //GaltaTo will invoke the function on REST requests and attach the install token
            GaltaTo.INSTANCE.registerEventObserver(observer);
            GaltaTo.INSTANCE.addRESTInterceptor(Pointzi::attachDeviceToken);
            GaltaTo.INSTANCE.setAppKey(appKey);
            GaltaTo.INSTANCE.init(application);

            //Don't throw exception to user and break the flow, only log it
            try {
                createPollingJob(application);
                Player.registerLocalBroadCast(application);
            } catch (Throwable e) {
                if (Log.getLevel().isWarn()) Log.w("integration", "Skipping Polling Job - " + e);
            }
        }
    }

    public void init(final Application application, String appKey, String segment,ISHEventObserver observer) {
        // The segment is stored even when appKey turns out empty and integration stops.
        com.galtato.library.core.UtilsKt.setSegmentId(application,segment);
        init(application,appKey,observer);
    }

    public static String getFormattedDateTime(long epochMillis) {
        return com.galtato.library.core.UtilsKt.getFormattedDateTime(epochMillis,true);
    }

    /**
     * Registers the polling job creator and schedules the polling job
     *
     * @param context Context used to obtain the job manager
     */
    private void createPollingJob(Context context) {
        d.a((level, tag, message, throwable) -> {
            if (Log.getLevel().isDebug()) Log.i("JobScheduler",message);
        });
        d.c_3 = true;
        h_2 pointziJobManager = h_2.d(context);

        JobServicePolling jobServicePolling = new JobServicePolling();
        pointziJobManager.b.a.add(jobServicePolling);

        l_2.c pollingRequest = new l_2.c("sh_pointzi_version");
        pollingRequest.k = true;
        // requires a connected network
        pollingRequest.o = l_2.d.CONNECTED;
        pollingRequest.l = true;
        pollingRequest.m = true;
        pollingRequest.r = true;
        pollingRequest.b(TimeUnit.SECONDS.toMillis(1),
                TimeUnit.SECONDS.toMillis(10));
        // exponential backoff starting at one minute
        long backoffMs = TimeUnit.MINUTES.toMillis(1);
        x_2.j(backoffMs, "backoffMs must be > 0");
        pollingRequest.e = backoffMs;
        pollingRequest.f = l_2.b.EXPONENTIAL;
        pollingRequest.a().h();

    }



    //Tags Handling
    public boolean setCuid(String uniqueId) {
        return GaltaTo.Tagger.INSTANCE.tagString("sh_cuid", uniqueId);
    }

    public boolean tagNumeric(String keyName, Double value) {
        return GaltaTo.Tagger.INSTANCE.tagNumeric(keyName, value);
    }

    public boolean tagString(String keyName, String stringValue) {
        return GaltaTo.Tagger.INSTANCE.tagString(keyName, stringValue);
    }

    /**
     * @param keyName  Name of the tag
     * @param datetime Datetime String to be used
     * @return Result reported by the tagger
     */
    public boolean tagDatetime(String keyName, String datetime) {
        return GaltaTo.Tagger.INSTANCE.tagDatetime(keyName, datetime);
    }

    public boolean tagCurrentDatetime(String keyName) {
        return GaltaTo.Tagger.INSTANCE.tagDatetime(keyName, getFormattedDateTime(System.currentTimeMillis()));
    }

    public void removeTag(String keyName) {
        GaltaTo.Tagger.INSTANCE.removeTag(keyName);
    }
    //END TAGS Handling


    //Exposing Function to host

    /* Notifies Pointzi that the view with the given name was entered in the current activity
    */
    public void notifyViewEnter(String viewName) {
        // No-op when there is no view name or no current activity.
        if (viewName == null || GaltaTo.INSTANCE.getCurrentActivity()==null) return;
        // The view name is stored before Player handles the activity.
        ScreenCapture.Companion.setXamarinViewName(viewName);
        new Player().onEnteringNewActivity(GaltaTo.INSTANCE.getCurrentActivity());
    }

    public void onTabChanged(Activity activity) {
        // Ignored before init has set mContext.
        if (activity == null || mContext==null) return;
        new Player().onTabChanged(activity);
    }


    /**
     * Method to set log level
     */
    public void setLogLevel(String level) {
        // Locale.ROOT keeps the uppercasing independent of the device locale; an unknown name
        // throws IllegalArgumentException.
        setLogLevel(LogLevel.valueOf(level.toUpperCase(Locale.ROOT)));
    }

    /**
     * Method to set log level
     */
    public void setLogLevel(int level) {
        // The int is an ordinal into LogLevel.values(); a negative or too-large value throws
        // ArrayIndexOutOfBoundsException.
        setLogLevel(LogLevel.values()[level]);
    }

    public void setLogLevel(LogLevel level) {
        Log.setLevelForced(false);//Resetting it so the log level gets reset
        Log.setLevel(level);
        // The forced flag stays set only for an enabled level; otherwise it remains cleared.
        if (level.isEnabled()) Log.setLevelForced(true);
    }

    public void setGlideImageListener(GlideImageLoadListener listener) {
        // The listener is always kept in the field, but it is passed to GlideWrapper only once
        // init has set mContext.
        pzImageLoader = listener;
        if (mContext!=null) {
            GlideWrapper.registerGlideImageLoader(listener);
        }
    }

    //Adding Install token every time a Rest request is triggered
    public static c0_2 attachDeviceToken(u.a chain) throws IOException {
        // mContext is set in init before this interceptor is registered, so it is non-null
        // whenever GaltaTo calls it.
        SharedPreferences mSharedPreference = mContext.getSharedPreferences("shstoreperm", Context.MODE_PRIVATE);
        String token = mSharedPreference.getString("device_token", null);
        u.a registerToken = chain;
        // The X-Install-Token header is added only when a device token is stored; otherwise the
        // request proceeds unchanged.
        if (token != null) {
            f realhain = (f) registerToken;
            a0_2.a requestBuilder = new a0_2.a(realhain.f);
            requestBuilder.c("X-Install-Token", token);
            a0_2 request = requestBuilder.a();
            realhain = (f) registerToken;
            return realhain.b(request, realhain.b, realhain.c, realhain.d);
        }else{
            f realhain = (f) registerToken;
            return realhain.a(realhain.f);
        }
    }

}
