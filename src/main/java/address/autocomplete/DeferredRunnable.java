package address.autocomplete;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Handler;

import androidx.core.app.ActivityRecreator;

import app.helpers.KeyboardUtilsKt;
import it.rallenex.rallenex.feature.address.autocomplete.AutocompleteAddressFragment;

import java.lang.reflect.Method;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

import ui.ScheduledTask;

/**
 * Runs one deferred action on target, chosen by kind. The target's runtime type must match its
 * kind, or the cast throws ClassCastException.
 */
public final class DeferredRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object target;
        target = this.target;
        // Kind 0 shows the keyboard on the fragment's search input. Kind 1 executes a
        // ScheduledTask, kind 2 recreates an Activity, and any other kind invokes target as a
        // Function0.
        switch (this.kind) {
            case 0:
                KProperty<Object>[] delegatedProperties = AutocompleteAddressFragment.delegatedProperties;
                KeyboardUtilsKt.showKeyboard(((AutocompleteAddressFragment) target).getBinding().searchInput);
                return;
            case 1:
                ScheduledTask.execute((ScheduledTask) target);
                return;
            case 2:
                // Before API 28 the activity is relaunched through ActivityRecreator's reflective path;
                // whenever that path is unavailable or fails, Activity.recreate() is used instead.
                Activity activity = (Activity) target;
                // A finishing activity is left as it is, so a screen that is closing is never
                // relaunched.
                if (!activity.isFinishing()) {
                    int i = Build.VERSION.SDK_INT;
                    Class<?> activityThreadClass = ActivityRecreator.sActivityThreadClass;
                    // From API 28 on, recreate() is called directly and no reflection is used.
                    if (i >= 28) {
                        activity.recreate();
                        return;
                    }
                    boolean needsRelaunch = true;
                    // Only API 26 and 27 relaunch through requestRelaunchActivity. Other older
                    // levels call recreate() while the lifecycle callback is registered.
                    if (i != 26 && i != 27) {
                        needsRelaunch = false;
                    }
                    Method method = ActivityRecreator.requestRelaunchActivityMethod;
                    // The reflective path needs the relaunch method when it will be used, plus at
                    // least one performStopActivity variant. Otherwise it falls through to plain
                    // recreate().
                    if ((!needsRelaunch || method != null) && (ActivityRecreator.performStopActivity2ParamsMethod != null || ActivityRecreator.performStopActivity3ParamsMethod != null)) {
                        try {
                            Object token = ActivityRecreator.tokenField.get(activity);
                            if (token != null) {
                                Object activityThread = ActivityRecreator.mainThreadField.get(activity);
                                if (activityThread != null) {
                                    Application application = activity.getApplication();
                                    ActivityRecreator.LifecycleCheckCallbacks lifecycleCallback = new ActivityRecreator.LifecycleCheckCallbacks(activity);
                                    // The callback is registered before the relaunch. The finally
                                    // block posts its removal, so it is removed even if invoke
                                    // throws.
                                    application.registerActivityLifecycleCallbacks(lifecycleCallback);
                                    Handler handler = ActivityRecreator.mainHandler;
                                    handler.post(new androidx.core.app.b_2(lifecycleCallback, token));
                                    try {
                                        if (needsRelaunch) {
                                            method.invoke(activityThread, new Object[]{token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE});
                                        } else {
                                            activity.recreate();
                                            return;
                                        }
                                        return;
                                    } finally {
                                        handler.post(new androidx.core.app.c_2(application, lifecycleCallback));
                                    }
                                }
                            }
                        } catch (Throwable ignored) {
                        }
                    }
                    // Reached when reflection is unavailable, when the token or activity thread is
                    // null, or when any reflective step threw.
                    activity.recreate();
                    return;
                }
                return;
            default:
                ((Function0) target).invoke();
                return;
        }
    }
}
