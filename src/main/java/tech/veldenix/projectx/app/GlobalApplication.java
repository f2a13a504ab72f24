/*
 * Sets up process-wide state when the Android application starts: the locale of the base context,
 * the download manager, leak watching, third-party SDKs, crash reporting, the greenDAO session, a
 * notification channel and session variables. Static fields hand the download manager, application
 * context and session start time to code that has no Context, while instance reaches the
 * DaoSession and mustDie. onCreate fixes the order, and everything after the LeakCanary analyzer
 * check is skipped in that process, so there the statics set later and the session stay null. Part
 * of the setup runs on a background AsyncTask.
 */
package tech.veldenix.projectx.app;

import android.app.DownloadManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.support.multidex.MultiDexApplication;

import com.clevertap.android.sdk.ActivityLifecycleCallback;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

import org.greenrobot.greendao.database.Database;

import io.branch.referral.Branch;
import io.fabric.sdk.android.Fabric;

import tech.veldenix.projectx.BuildConfig;
import tech.veldenix.projectx.constants.Constants;
import tech.veldenix.projectx.database.DaoMaster;
import tech.veldenix.projectx.database.DaoSession;
import tech.veldenix.projectx.database.DatabaseOpenHelper;
import tech.veldenix.projectx.utils.BaseNotificationUtils;
import tech.veldenix.projectx.utils.CleverTapUtils;
import tech.veldenix.projectx.utils.IntercomUtils;
import tech.veldenix.projectx.utils.LocaleManager;
import tech.veldenix.projectx.utils.RemoteConfigUtils;
import tech.veldenix.projectx.utils.WorkerUtils;
import tech.veldenix.projectx.utils.XlogUtils;

public class GlobalApplication extends MultiDexApplication {
    /**
     * Assigned in onCreate only after the analyzer-process check, so it stays null in the
     * LeakCanary analyzer process.
     */
    public static GlobalApplication instance;
    private static DownloadManager downloadManager;
    private static Context contextOfApplication;
    private static Long applicationSessionStartMillis;
    //this flag tells us that some task requiring the user to be logged in to firebase-Auth is still being processed by the system
    private static boolean firebaseLoginInProcess;

    public static DownloadManager getDownloadManager() {
        return downloadManager;
    }

    private DaoSession daoSession;
    private RefWatcher refWatcher;
    private static Long videoCreationSessionStartMillis;

    public static Context getContextOfApplication() {
        return contextOfApplication;
    }

    /**
     * Unboxes the stored Long, so a call before onCreate has run initVariables, or any call in the
     * analyzer process, throws NullPointerException.
     */
    public static long getApplicationSessionStartMillis() {
        return applicationSessionStartMillis;
    }

    public static boolean isFirebaseLoginInProcess() {
        return firebaseLoginInProcess;
    }

    public static void setFirebaseLoginInProcess(boolean firebaseLoginInProcess) {
        GlobalApplication.firebaseLoginInProcess = firebaseLoginInProcess;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the locale on each configuration change; unlike in attachBaseContext, the
        // context that setLocale returns is not used here.
        LocaleManager.setLocale(this);
    }

    /**
     * Returns the boxed Long as stored, so it is null until a caller sets a value.
     */
    public static Long getVideoCreationSessionStartMillis() {
        return videoCreationSessionStartMillis;
    }

    public static void setVideoCreationSessionStartMillis(Long videoCreationSessionStartMillis) {
        GlobalApplication.videoCreationSessionStartMillis = videoCreationSessionStartMillis;
    }

    @Override
    public void onCreate() {
        // Runs ahead of super.onCreate and of the analyzer check, so the callback is registered in
        // every process of the app.
        ActivityLifecycleCallback.register(this);
        super.onCreate();
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        if (LeakCanary.isInAnalyzerProcess(this)) {
            // This process is dedicated to LeakCanary for heap analysis.
            // You should not init your app in this process.
            return;
        }
        instance = this;
        refWatcher = LeakCanary.install(this);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        Branch.getAutoInstance(this);

        //enable Fabric Crashlytics
        configureCrashlytics();
        // Opens the writable database synchronously on the main thread; getDaoSession returns null
        // until this has run.
        initGreenDao();

        BaseNotificationUtils.createNotificationChannel(this);
        // Sets the context, the session start time and the login flag only after the SDK and
        // database setup above, so getContextOfApplication still returns null while that setup
        // runs.
        initVariables();
        CleverTapUtils.setCleverTap();

        // these functions can be executed on Background Thread.
        new AppSetupAsyncTask().execute();
        RemoteConfigUtils.activateFirebaseRemoteConfig();
        IntercomUtils.initializeIntercom(this);
    }

    private void initGreenDao() {
        // The name joins the prefix with the build flavor, so each flavor opens its own database
        // file.
        DatabaseOpenHelper helper = new DatabaseOpenHelper(this, Constants.DATABASE_NAME_PREFIX + BuildConfig.FLAVOR);
        Database db = helper.getWritableDb();
        daoSession = new DaoMaster(db).newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    private void configureCrashlytics() {
        final CrashlyticsCore core = new CrashlyticsCore.Builder()
                .disabled(false)
                .build();
        Fabric.with(this, new Crashlytics.Builder().core(core).build());
    }

    public void mustDie(Object object) {
        // Does nothing before onCreate, in the analyzer process where refWatcher is never set, or
        // for a null object.
        if (refWatcher != null && object != null) {
            refWatcher.watch(object);
        }
    }

    private void initVariables() {
        contextOfApplication = this;
        applicationSessionStartMillis = System.currentTimeMillis();
        // Reset on every process start, so a pending login flag from an earlier process never
        // carries over.
        firebaseLoginInProcess = false;
    }

    /**
     * Static, so the task keeps no reference to the application instance that started it.
     */
    static class AppSetupAsyncTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            Branch.getInstance().enableFacebookAppLinkCheck();
            XlogUtils.initXlogs();
            WorkerUtils.createContactSyncWorkRequest();
            return null;
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Runs before onCreate; the context that LocaleManager.setLocale returns becomes the base
        // context, so resources already follow the chosen locale.
        super.attachBaseContext(LocaleManager.setLocale(base));
    }
}
