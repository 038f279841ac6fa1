package com.galtato.library.pointzi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.galtato.library.core.DateUtil;
import com.galtato.library.core.SHFeedBackNotification;
import com.galtato.library.core.GaltaTo;
import com.galtato.library.pointzi.addressing.base.TargetingAlgorithm;
import com.galtato.library.pointzi.addressing.base.TargetingAlgorithmFactory;
import com.galtato.library.pointzi.animation.GifImageView;
import com.galtato.library.pointzi.debug.Log;
import com.galtato.library.pointzi.debug.Timer;
import com.galtato.library.pointzi.launcher.ripple.PZRippleAnimationLayout;
import com.galtato.library.pointzi.previewMode.PreviewMode;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import x.a0.a.a.j;
import x.m.d.c;
import x.m.d.o;
import x.m.d.p;

public class Player extends PointziBase implements WidgetClickListener {
    /**
     * Log tag for most messages in this class; the fetch thread logs under "feeds" instead.
     */
    public static final String SCOPE = "player";
    /**
     * Thread.sleep takes this value, so it is a count of milliseconds: 1000 * 2 = 2000 ms between
     * preview polls.
     */
    public static final int POLLING_INTERVAL_SECONDS = (1000 * 2);
    /**
     * Same value as the -1 literal that setStepCount, getStepCount and endTour use to mean that no
     * tour step is active.
     */
    public static final int RESET_STEP_COUNT = -1;
    /**
     * Length of a "#AARRGGBB" string; getColor returns any '#' string of this length unchanged.
     */
    public static final int COLOR_STR_LENGTH_HEX_WITH_ALPHA = 9;
    /**
     * Preview-mode playlist with one parsed PointziBase per tour step, in payload order, filled by
     * populatePreviewModeFeedArray and indexed by the step count; endTour, onPostponedButton and
     * single-step handling set it to null, and getTourLength uses its size while it exists.
     */
    public static ArrayList<PointziBase> playList;
    /**
     * Current preview polling thread; startPreviewMode starts a new one only when this is null or
     * the thread has finished.
     */
    public static Thread pollingThread;
    /**
     * Maps a feed ID to the popup that shows its launcher button, so each feed has at most one
     * launcher; drawLauncherButton adds entries and dismissLaunchers dismisses and removes all of
     * them.
     */
    public static HashMap<String, PopupWindow> launcherPopupWindow = new HashMap<>();
    /**
     * Class names of activities whose fragment and lifecycle callbacks have been set up; this
     * class adds to it but never removes, so the setup runs once per activity class while the list
     * lives.
     */
    public static ArrayList<String> activityArrayList = new ArrayList<>();
    /**
     * Receiver registered by registerLocalBroadCast; once it is non-null the registration is not
     * repeated.
     */
    public static ShCoreModuleReceiver localBroadcastManager;
    /**
     * View name the last launcher was drawn for; triggerForViewOpenDb dismisses launchers when the
     * new view name differs from it.
     */
    public static String launcherView = null;
    /**
     * Length of a "#RRGGBB" string; getColor turns such a string into an opaque "#ffRRGGBB".
     */
    public static final int COLOR_STR_LENGTH_HEX_NO_ALPHA = 7;
    /**
     * Set before the fetch thread starts and cleared in its finally block.
     */
    public AtomicBoolean isFeedFetchRunning = new AtomicBoolean(false);
    /**
     * "next" URL from the last parsed feed response; the fetch thread's finally block takes it,
     * clears it and starts another fetch with it, so paged results are loaded one page after
     * another.
     */
    private String pendingNextUrl;
    /**
     * Measures one feed fetch, from creation on the fetch thread to the moment a widget renders or
     * the flow gives up; many paths stop it and set it to null, so every use checks for null
     * first.
     */
    public Timer feedFetchTimer;


    /**
     * Writes false to "mode_polling" so reRunThread leaves its loop after its current sleep and
     * fetch; onEnteringNewActivity writes true again when preview mode is running. A null context
     * is ignored.
     */
    public void onAppBackgrounded(Activity context) {
        if (context == null)
            return;
        SharedPreferences sh = context.getSharedPreferences("shstoreperm", Activity.MODE_PRIVATE);
        boolean rerun = false;
        SharedPreferences.Editor editor = sh.edit();
        editor.putBoolean("mode_polling", rerun);
        editor.apply();
    }

    /**
     * Runs on every new screen: it registers the broadcast receiver, sets up fragment and
     * lifecycle callbacks once per activity class, then replays the current preview step or looks
     * up database triggers for the view, and finally starts preview polling or increments the
     * view's super tag. It is also called again after a fetch, after a tour ends and on fragment
     * back-stack changes.
     */
    public void onEnteringNewActivity(Activity context) {
        if (context == null)
            return;
        registerLocalBroadCast(context);
        // Only the first visit of an activity class reaches the setup below, so the back-stack
        // listener and lifecycle callbacks are not added twice for the same class.
        if (activityArrayList.isEmpty() || !activityArrayList.contains(context.getClass().getName())) {
            activityArrayList.add(context.getClass().getName());
            try {
                // If the activity cannot be cast, the ClassCastException skips the rest of this
                // block, including the back-stack listener and the lifecycle registration, and is
                // only logged at debug level.
                p childFragmentManager = ((c) context).getSupportFragmentManager();
                PointziFragmentLifecycleCallbacks instance = PointziFragmentLifecycleCallbacks.Companion.getInstance();
                childFragmentManager.l.a.add(new o.a(instance, true));
                context.getFragmentManager().addOnBackStackChangedListener(fragmentBackStackListener());
                // Unregistering before registering keeps the same callbacks instance from being
                // registered twice on the Application when another activity class reaches this
                // block.
                context.getApplication().unregisterActivityLifecycleCallbacks(PointziActivityLifecycleCallBacks.Companion.getInstance());
                context.getApplication().registerActivityLifecycleCallbacks(PointziActivityLifecycleCallBacks.Companion.getInstance());
            } catch (ClassCastException ex) {
                if (Log.getLevel().isDebug())
                    Log.i(SCOPE, "no Fragments found in onActivityStarted");
            }
        }

        ArrayList<Trigger> triggerArrayList = new ArrayList<>();
        // The view name can be null; later comparisons call equals on the non-null side or compare
        // against "_ALL_".
        String viewName = ScreenCapture.Companion.getViewActivity(context);
        if (Log.getLevel().isDebug()) {
            Log.i(SCOPE, "viewName = " + viewName);
        }
        int stepCount;
        // Preview replay: getStepCount(null) reads "stepCounter" from preferences (0 when unset),
        // and that playlist step is shown when its view equals the current view or is "_ALL_".
        // requireNonNull throws when the step has no view and the names differ. A negative step
        // shows nothing.
        if (PreviewMode.INSTANCE.getRunning() && playList != null) {
            stepCount = getStepCount(null);
            if (stepCount >= 0) {
                if (playList.size() > 0) {
                    if ((viewName != null && viewName.equals(playList.get(stepCount).getView())) || Objects.requireNonNull(playList.get(stepCount).getView()).equals("_ALL_")) {
                        showWidget(playList.get(stepCount));
                    }
                }
            }
            // The preview replay path stops and drops the fetch timer here, since it does not go
            // through the trigger lookup below.
            if (feedFetchTimer != null) {
                feedFetchTimer.stop();
                feedFetchTimer = null;
            }
        } else {
            // This branch also runs in preview mode when playList is null; triggerForViewOpenDb
            // then gets isPreviewMode true and skips its saved-tour lookup.
            triggerForViewOpenDb(triggerArrayList, context, viewName, PreviewMode.INSTANCE.getRunning());
            if (Log.getLevel().isDebug())
                Log.i(SCOPE, "Trigger Size = " + triggerArrayList.size());
        }
        if (Log.getLevel().isDebug())
            Log.i(SCOPE, "Preview Mode is = " + PreviewMode.INSTANCE.getRunning());
        if (PreviewMode.INSTANCE.getRunning()) {
            // The flag is set to true before the polling thread starts, because reRunThread reads
            // it after each fetch; a false left by onAppBackgrounded would end the new loop after
            // its first round.
            SharedPreferences sharedPref = context.getSharedPreferences(
                    "shstoreperm", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            boolean rerun = true;
            editor.putBoolean("mode_polling", rerun);
            editor.apply();
            startPreviewMode(context);
        } else {
            String superTagView = null;
            // Outside preview, the view name is mapped to a super tag whose counter is
            // incremented; a NullPointerException from either call is logged as a warning and the
            // tag is skipped.
            try {
                superTagView = com.galtato.library.core.UtilsKt.getSuperTagView(viewName);
                GaltaTo.Tagger.INSTANCE.incrementTag(superTagView);
            } catch (NullPointerException ex) {
                if (Log.getLevel().isWarn()) {
                    Log.w(SCOPE, "getSuperTagView " + ex);
                }
            }
        }
    }

    /**
     * Each back-stack change runs onEnteringNewActivity on a new Player for the current activity,
     * so fragment navigation re-checks triggers; that new instance starts with no feed timer.
     */
    private FragmentManager.OnBackStackChangedListener fragmentBackStackListener() {
        return () -> new Player().onEnteringNewActivity(GaltaTo.INSTANCE.getCurrentActivity());
    }

    /**
     * For React views any widget is dismissed when the screen is left; otherwise a modal is
     * dismissed only when it was opened on the view of the activity being left, and the modal
     * record is then cleared.
     */
    public void onLeavingActivity(Activity activity) {
        if (ScreenCapture.Companion.getReactViewName() != null)
            PointziBase.dismissBaseView();
        else {
            if (!com.galtato.library.core.UtilsKt.isStringNull(Modal.Companion.getModalActivity())) {
                if (Modal.Companion.getModalActivity().equals(ScreenCapture.Companion.getViewActivity(activity))) {
                    PointziBase.dismissBaseView();
                    Modal.Companion.setModalActivity(null);
                }
            }
        }
    }

    /**
     * Launchers are dismissed at once, and triggers are checked again 1000 ms later through a
     * Handler bound to the calling thread's looper.
     */
    public void onTabChanged(Activity activity) {
        dismissLauncherPopUp();
        new Handler().postDelayed(() -> onEnteringNewActivity(activity), 1000L);
    }

    /**
     * Starts a new polling thread and stores it in the static field, replacing any earlier
     * reference.
     */
    private void runPreviewMode(Activity context) {
        pollingThread = new Thread(() -> {
            // do in some particular time intervals
            reRunThread(context);
        });
        pollingThread.start();
    }

    /**
     * Repeats in a loop, running fetchAppStatus after each 2000 ms sleep. It ends when preview
     * mode stops or "mode_polling" reads false; a missing key counts as true. An interrupt ends it
     * after printing the trace.
     */
    private void reRunThread(Activity context) {
        try {
            while (PreviewMode.INSTANCE.getRunning()) {
                Thread.sleep(POLLING_INTERVAL_SECONDS);
                // fetchAppStatus runs on this polling thread, not on the UI thread.
                GaltaTo.INSTANCE.fetchAppStatus(context);
                SharedPreferences sharedPref = context.getSharedPreferences(
                        "shstoreperm", Context.MODE_PRIVATE);
                boolean rerun = sharedPref.getBoolean("mode_polling", true);
                if (!rerun) {
                    break;
                }
            }
        } catch (InterruptedException ie) {
            ie.printStackTrace();
        }

    }

    /**
     * A null context is ignored; a new polling thread starts only when none was started before or
     * the last one has finished, so a running poll loop is not doubled by this method.
     */
    private void startPreviewMode(Activity context) {
        if(context == null) return;
        if (pollingThread == null)
            runPreviewMode(context);
        else if (!pollingThread.isAlive())
            runPreviewMode(context);
    }

    /**
     * Every widget, database and preference call in this class goes through this current activity,
     * which can be null; most methods return early in that case.
     */
    public static Activity getActivity() {
        return GaltaTo.INSTANCE.getCurrentActivity();
    }

    /**
     * Collects the triggers for viewName into triggerArrayList and shows them. Outside preview it
     * first loads saved tour feeds and keeps them only when one is mid-tour on this view, which it
     * resumes; then it appends the view's "page-open" triggers, its triggers for a null type and
     * the "_ALL_" triggers. An empty result resets repeat tour feeds and dismisses widgets;
     * otherwise displayTrigger handles the list. The database is closed in every case.
     */
    private void triggerForViewOpenDb(ArrayList<Trigger> triggerArrayList, Activity context, String viewName, boolean isPreviewMode) {
        // A launcher drawn for another view is dismissed before the new view's triggers are shown.
        if (!com.galtato.library.core.UtilsKt.isStringNull(launcherView)) {
            if (!launcherView.equals(viewName)) {
                dismissLauncherPopUp();
            }
        }
        PointziDB pointziDB = new PointziDB(context);
        try {
            if (!isPreviewMode) {
                pointziDB.getTourFeed(triggerArrayList);
                boolean foundKey = false;
                for (Trigger trigger : triggerArrayList) {
                    try {
                        // A trigger's json is its payload array, and the entry at the saved step
                        // count holds that step's meta. Example: a tour saved at step 2 whose step
                        // 2 meta view equals viewName is resumed here; a tour at step 0 never
                        // matches because of the stepCount > 0 test.
                        JSONObject jsonObject = new JSONArray(trigger.getJson()).getJSONObject(trigger.getStepCount());
                        JSONObject meta = jsonObject.getJSONObject("meta");
                        if (meta.getString("view").equals(viewName) && trigger.getStepCount() > 0) {
                                configureFeedPayload(trigger);
                                foundKey = true;
                                // When a tour is resumed, the loaded tour triggers stay in the
                                // list and go to displayTrigger below together with the view's own
                                // triggers.
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                // With no tour to resume, the loaded tour triggers are dropped so that only the
                // view lookups below fill the list.
                if (!foundKey)
                    triggerArrayList.clear();
            }
            pointziDB.getTriggerForView(viewName, "page-open", triggerArrayList, isPreviewMode);
            pointziDB.getTriggerForView(viewName, null, triggerArrayList, isPreviewMode);
            pointziDB.getTriggerForView("_ALL_", null, triggerArrayList, isPreviewMode);

            // An empty list means no trigger matches this view, so the timer records that nothing
            // will be shown.
            if (triggerArrayList.size() == 0) {
                pointziDB.resetRepeatTourFeeds(context);
                PointziBase.dismissBaseView();
                if (feedFetchTimer != null) {
                    feedFetchTimer.step("Nothing to show").stop();
                }

            } else {
                // In preview mode, existing launchers and widgets are cleared before the fresh
                // triggers are drawn.
                if (PreviewMode.INSTANCE.getRunning()) {
                    dismissLauncherPopUp();
                    PointziBase.dismissBaseView();
                }
                if (feedFetchTimer != null) {
                    feedFetchTimer.step("Will display triggers");
                }
                displayTrigger(triggerArrayList);
            }
        } catch (SQLException e) {
            if (Log.getLevel().isError()) {
                Log.e(SCOPE, "triggerForViewOpenDb db exception " + e);
            }
        } finally {
            // Closing has its own try so that a failure to close is only logged and cannot replace
            // an earlier exception.
            try {
                pointziDB.close();
            } catch (Exception e) {
                if (Log.getLevel().isError()) {
                    Log.e(SCOPE, "triggerForViewOpenDb db exception " + e);
                }
            }
        }
    }

    /**
     * @param triggerArrayList TriggerArrayList
     */
    private synchronized void displayTrigger(ArrayList<Trigger> triggerArrayList) {
        // Works in two passes over the list: the first installs click handlers and draws launcher
        // buttons, the second shows the payload of the first "page-open" trigger. A null trigger
        // type ends whichever pass meets it, skipping the triggers after it. Example: [button A,
        // page-open B, page-open C] draws A's launcher and then shows B; C is not shown.
        // Synchronized on this Player, as drawTriggerAndPlay is.
        if (triggerArrayList == null)
            return;
        for (final Trigger trigger : triggerArrayList) {
            if (trigger.getTriggerType() == null)
                return;

            switch (trigger.getTriggerType()) {
                case "page-open":
                    // "page-open" triggers are skipped in this pass and shown by the second loop,
                    // after every click and button trigger has been set up.
                    break;
                case "click":
                    runTriggerClick(trigger);
                    break;
                case "button":
                    LauncherParse launcherParse = new LauncherParse();
                    // A launcher is drawn only when its parameters parse into launcherParse.
                    if (LauncherParse.Companion.parseLauncherParams(trigger, launcherParse)) {
                        drawTriggerAndPlay(trigger, launcherParse);
                    }
                    break;
                default:
                    break;
            }
        }

        for (Trigger trigger : triggerArrayList) {
            if (trigger.getTriggerType() == null) {
                if (feedFetchTimer != null) {
                    feedFetchTimer.stop();
                    feedFetchTimer = null;
                }
                return;
            }
            if (trigger.getTriggerType().equals("page-open")) {
                configureFeedPayload(trigger);
                break;
            }
        }
    }


    /**
     * Order matters: sendViewSuperTag must read the previous React view name before
     * setReactViewName overwrites it; the screen is then handled like a new activity.
     */
    public void setReactViewActivity(String reactViewName, Activity ctx) {
        com.galtato.library.core.UtilsKt.setReactNativeName(reactViewName);
        sendViewSuperTag(ctx, reactViewName, ScreenCapture.Companion.getReactViewName());
        ScreenCapture.Companion.setReactViewName(reactViewName);
        onEnteringNewActivity(ctx);
    }

    /**
     * Reports the view change to AppActivityTracking through reflection on a new thread, so the
     * class is looked up only at run time. When the class or a method is missing, or the call
     * fails, the exception is logged as a warning and nothing else happens.
     */
    private void sendViewSuperTag(Activity context, String activityName, String previousActivity) {
        new Thread(() -> {
            Class<?> c = null;
            Object rnAppActivity = null;
            Class<?>[] param2 = {Activity.class, String.class,
                    String.class};

            Object[] arg = {context, activityName, previousActivity};

            try {
                c = Class.forName("com.galtato.library.core.AppActivityTracking");

                Method method = c.getMethod("getActivityTrackingInstance");
                rnAppActivity = method.invoke(method);
                if (rnAppActivity != null) {
                    Method setTourItemModelList = c.getDeclaredMethod("notifyNewActivity", param2);
                    setTourItemModelList.invoke(rnAppActivity, arg);
                }
            } catch (ClassNotFoundException | IllegalAccessException | IllegalArgumentException | NoSuchMethodException | InvocationTargetException ex) {
                if (Log.getLevel().isWarn()) {
                    Log.w(SCOPE, "React Native AppActivityTracking " + ex);
                }
            }
        }).start();
    }

    /**
     * Clicking a launcher closes its popup, in preview resets "preview_step_number" to 0, and
     * shows the feed from the trigger's stored step.
     */
    private View.OnClickListener triggerOnclickListener(PopupWindow popupWindow, Trigger trigger) {
        return v -> {
            popupWindow.dismiss();
            if (PreviewMode.INSTANCE.getRunning()) {
                setPreviewStepNumber(getActivity(), 0);
            }
            configureFeedPayload(trigger);
        };
    }

    /**
     * On each layout change of the launcher, reads the anchor's window position, converts it to dp
     * and dismisses all launchers when the anchor's y is at or below 0, at or past dimensions[1],
     * or its x is at or below 0. The device dimensions are read once, when the listener is
     * attached. Example: an anchor scrolled above the window edge gives a negative y and removes
     * every launcher, not only this one.
     */
    private void attachLayoutChange(View launcher, View anchor) {
        int[] dimensions = ScreenCapture.Companion.getDeviceDimensions(getActivity());
        launcher.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            int positionX = com.galtato.library.core.UtilsKt.convertPixelsToDp(location[0], getActivity());
            int positionY = com.galtato.library.core.UtilsKt.convertPixelsToDp(location[1], getActivity());
            if (positionY <= 0 || positionY >= dimensions[1] || positionX <= 0) {
                dismissLauncherPopUp();
            }
        });
    }

    /**
     * The dismissal is posted to the UI thread; when there is no current activity, getActivity()
     * returns null, the call throws NullPointerException, and the catch only logs it.
     */
    public static void dismissLauncherPopUp() {
        try {
            getActivity().runOnUiThread(() -> {
                if (!launcherPopupWindow.isEmpty()) {
                    dismissLaunchers();
                }
            });
        } catch (Exception e) {
            if (Log.getLevel().isError()) {
                Log.e(SCOPE, "Removing launcher Popup Failed " + e);
            }
        }
    }

    /**
     * Entries are removed through the iterator while looping so the map can be changed during
     * iteration without a ConcurrentModificationException.
     */
    public static void dismissLaunchers() {
        for (Iterator<Map.Entry<String, PopupWindow>> iterator = launcherPopupWindow.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry<String, PopupWindow> entry = iterator.next();
            PopupWindow value = entry.getValue();
            value.dismiss();
            iterator.remove();
        }
        launcherPopupWindow.clear();
    }

    @SuppressLint("InflateParams")
    private void drawLauncherButton(final Trigger trigger, final LauncherParse launcherParse, View anchor, int heightPixels, int widthPixels) {
        if (!launcherPopupWindow.isEmpty()) {
            boolean isAlreadyShowing = isLauncherShowing(trigger.getFeedID());
            if (isAlreadyShowing) {
                if (feedFetchTimer != null) {
                    feedFetchTimer.stop();
                    feedFetchTimer = null;
                }
                return;
            }
        }

        // Catches a mapped popup for this feed that is not showing, which the isLauncherShowing
        // check above lets through.
        PopupWindow popupWindow = launcherPopupWindow.get(trigger.getFeedID());
        if (popupWindow != null) {
            if (feedFetchTimer != null) {
                feedFetchTimer.stop();
                feedFetchTimer = null;
            }
            return;
        }

        launcherView = trigger.getView();
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View imageButton;
        int buttonWidth = UtilsKt.getWidth(getActivity(), launcherParse.getLaunchWidth());
        int buttonHeight = UtilsKt.getHeight(getActivity(), launcherParse.getLaunchHeight());
        View container;
        int glowExtraHeight = 0;
        String fileName = launcherParse.getFileName();
        // "pulse" uses the animated GIF layout and skips createLauncherButton, so the tint and
        // drawable lookup do not apply to it.
        if (fileName != null && fileName.equals("pulse")) {
            container = inflater.inflate(R.layout.launcher_gif_layout, null);
            imageButton = container.findViewById(R.id.gifImageView);
        } else {
            try {
                // Glow adds 50 px to the popup's width and height and moves the offsets to leave
                // room for the ripple around the button.
                if (launcherParse.getGlow()) {
                    glowExtraHeight = 50;
                    container = inflater.inflate(R.layout.launcher_ripple, null);
                    PZRippleAnimationLayout imageViewRipple = container.findViewById(R.id.layout_ripplepulse);
                    imageViewRipple.startRippleAnimation();
                } else {
                    container = inflater.inflate(R.layout.launcher_layout, null);
                }
            } catch (NullPointerException ex) {
                container = inflater.inflate(R.layout.launcher_layout, null);
            }
            imageButton = container.findViewById(R.id.ib_close);
            createLauncherButton(launcherParse, buttonWidth, buttonHeight, (ImageButton) imageButton);

        }
        RelativeLayout layout = container.findViewById(R.id.launcher_custom_layout);
        layout.setBackgroundColor(Color.parseColor(launcherParse.getBgColor()));
        int[] launchMargin = launcherParse.getLaunchMargin();
        int xMargin = 0;
        int yMargin = 0;
        // Horizontal offset is the first margin minus the third, vertical the second minus the
        // fourth, each converted from dp to px. Example: margins [10, 0, 4, 0] at density 2 give
        // xMargin = 20 - 8 = 12 px and yMargin = 0.
        xMargin = xMargin + UtilsKt.convertDpToPixel(launchMargin[0], getActivity()) - UtilsKt.convertDpToPixel(launchMargin[2], getActivity());
        yMargin = yMargin + UtilsKt.convertDpToPixel(launchMargin[1], getActivity()) - UtilsKt.convertDpToPixel(launchMargin[3], getActivity());

        String placement = launcherParse.getLauncherPlacement();
        int y = 0;
        int x = 0;
        // Default y centers the popup on the anchor vertically. Example: anchor height 100, button
        // 40, no glow: y = -(50 + 20) = -70, so the button spans 30 to 70 of the 0-to-100 anchor,
        // centered at 50; with glow, -(50 + 20 + 25) = -95 and the 90 px popup spans 5 to 95.
        y = yMargin + (-1 * (((heightPixels / 2) + (buttonHeight / 2) + (glowExtraHeight / 2))));
        switch (placement) {
            case "left":
                // Puts the popup's right edge on the anchor's left edge: a 40 px button without
                // glow gets x = -40 and spans -40 to 0.
                x = xMargin + ((-1) * (buttonWidth + glowExtraHeight));
                break;

            case "right":
                // Example: anchor width 200 and button 40 without glow give x = 200 + 20 = 220, so
                // the popup spans 220 to 260, 20 px right of the anchor.
                x = xMargin + (+(widthPixels + (buttonWidth / 2) - (glowExtraHeight / 2)));
                break;

            case "top":
                // Centers horizontally and puts the popup's bottom on the anchor's top. Example:
                // anchor 200 x 100, button 40, no glow: x = 100 - 20 = 80 and y = -(40 + 100) =
                // -140, so the popup spans -40 to 0 above the anchor.
                x = xMargin + ((widthPixels / 2)) - (buttonWidth / 2) - (glowExtraHeight / 2);
                y = yMargin + (-1 * (buttonHeight + heightPixels + glowExtraHeight));
                break;

            default:
                // "bottom" and any other placement: centered horizontally, and a 40 px button
                // without glow gets y = 20, a 20 px gap below the anchor's bottom edge.
                x = xMargin + ((widthPixels / 2)) - (buttonWidth / 2) - (glowExtraHeight / 2);
                y = yMargin + ((buttonHeight / 2) - (glowExtraHeight / 2));
        }


        // Popup size is the button size plus the glow room in each direction, matching the offsets
        // above.
        popupWindow = new PopupWindow(container, buttonWidth + glowExtraHeight, buttonHeight + glowExtraHeight);
        // Registered before it is shown, so a later call for the same feed finds it and returns
        // early.
        launcherPopupWindow.put(trigger.getFeedID(), popupWindow);
        // The file name is not null here because drawTriggerAndPlay returns before calling this
        // method when it is.
        if (launcherParse.getFileName().equals("pulse")) {
            GifImageView gif = (GifImageView) imageButton;
            gif.setGifImageResource(R.drawable.animationpulse);
            gif.setMinimumWidth(buttonWidth);
            gif.setMinimumHeight(buttonHeight);
            gif.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            attachLayoutChange(gif, anchor);
            gif.setOnClickListener(triggerOnclickListener(popupWindow, trigger));
        } else {
            imageButton.setOnClickListener(triggerOnclickListener(popupWindow, trigger));
            attachLayoutChange(imageButton, anchor);

        }


        // The timer is stopped and dropped before the popup is posted, so the "Rendering" step in
        // the show method does not run for launchers drawn here.
        if (feedFetchTimer != null) {
            feedFetchTimer.stop();
            feedFetchTimer = null;
        }
        displayTrigger(popupWindow, anchor, x, y);
    }


    /**
     * Shows the popup on the UI thread at the given offsets; any Throwable from showAsDropDown is
     * logged and the launcher is simply not shown.
     */
    private void displayTrigger(final PopupWindow popupWindow, final View anchor, final int x, final int y) {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(() -> {
            if (feedFetchTimer != null) {
                feedFetchTimer.step("Rendering").stop();
            }
            try {
                popupWindow.showAsDropDown(anchor, x, y);
            } catch (Throwable th) {
                if (Log.getLevel().isError()) {
                    Log.e(SCOPE, "Launcher can't display, View is too fast");
                }
            }
        });
    }

    /**
     * Looks up a drawable named by the launcher's file name in the app package; getIdentifier
     * returns 0 when there is none, and the R.drawable.radio resource is used then. The image is
     * tinted with SRC_IN in the launcher colour, and a colour that Color.parseColor rejects with
     * IllegalArgumentException tints it black.
     */
    private void createLauncherButton(LauncherParse launchObject, int buttonWidth, int buttonHeight, ImageButton imageButton) {
        int resId = getActivity().getResources().getIdentifier(launchObject.getFileName(), "drawable", getActivity().getPackageName());
        j vectorDrawableCompat;
        if (-1 != resId && resId != 0) {
            vectorDrawableCompat = j.b(getActivity().getResources(), resId, getActivity().getTheme());
        } else {
            vectorDrawableCompat = j.b(getActivity().getResources(), R.drawable.radio, getActivity().getTheme());
        }
        imageButton.setMinimumWidth(buttonWidth);
        imageButton.setMinimumHeight(buttonHeight);
        imageButton.setImageDrawable(vectorDrawableCompat);
        try {
            imageButton.getDrawable().setColorFilter(Color.parseColor(launchObject.getColor()), PorterDuff.Mode.SRC_IN);
        } catch (IllegalArgumentException ex) {
            imageButton.getDrawable().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Nothing renders until the user touches the anchor, so the timer is stopped first. The
     * anchor's touch listener handles the first touch event it receives, returns true so the
     * anchor does not handle it too, shows the feed, and then removes itself so it fires once.
     */
    private void runTriggerClick(final Trigger trigger) {
        if (feedFetchTimer != null)
            feedFetchTimer.step("Click Launcher").stop();
        String target = trigger.getTarget();
        if (!com.galtato.library.core.UtilsKt.isStringNull(target)) {
            // The anchor is located with the algorithm chosen by the widget version of the first
            // payload step; a missing anchor means no handler is attached.
            final View anchor = getWidgetAnchor(target, getWidgetVersion(trigger));
            if (anchor != null) {
                anchor.setOnTouchListener((v, event) -> {
                    if (PreviewMode.INSTANCE.getRunning()) {
                        setPreviewStepNumber(getActivity(), 0);
                    }
                    configureFeedPayload(trigger);
                    v.setOnTouchListener(null);
                    return true;
                });
            }


        } else {
            if (Log.getLevel().isWarn()) {
                Log.w(SCOPE, "Warning target is null or empty");
            }

        }
    }

    /**
     * Reads "widgetver" from the "screenshot" object of the first payload step; returns null when
     * the payload is empty or any key is missing.
     */
    private String getWidgetVersion(Trigger trigger) {
        String widgetVer = null;
        try {
            JSONArray jsonArray = new JSONArray(trigger.getJson());
            if (jsonArray.length() > 0) {
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                JSONObject screenshot = jsonObject.getJSONObject("screenshot");
                widgetVer = screenshot.getString("widgetver");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return widgetVer;
    }

    /**
     * Each entry of the array overwrites the repeat value, so the last entry wins:
     * [{"repeat":"a"},{"repeat":"b"}] leaves "b". A JSONException stops the loop and keeps
     * whatever value was set before it. Anything other than a JSONArray is ignored.
     */
    public void parseDeleteConditions(Trigger trigger, Object obj) {
        try {
            if (obj instanceof JSONArray) {
                JSONArray jsonArray = (JSONArray) obj;
                for (int j = 0; j < jsonArray.length(); j++) {
                    JSONObject tmp = jsonArray.getJSONObject(j);
                    trigger.setDeleteConditionRepeat(tmp.getString("repeat"));
                }
            }
        }  catch (JSONException deleteCondition) {
            if (Log.getLevel().isDebug()) {
                Log.i(SCOPE, "delete condition not set " + deleteCondition);
            }
        }
    }

    /**
     * @param trigger trigger whose payload is shown
     */
    public void configureFeedPayload(Trigger trigger) {
        // A null trigger or a null tool stops and drops the timer and shows nothing.
        if (trigger == null) {
            if (Log.getLevel().isDebug()) {
                Log.i(SCOPE, "Trigger is null returning");
            }
            if (feedFetchTimer != null) {
                feedFetchTimer.stop();
                feedFetchTimer = null;
            }
            return;
        }
        String triggerTool = trigger.getTool();
        if (triggerTool == null) {
            if (Log.getLevel().isDebug()) {
                Log.i(SCOPE, "Tool is null returning");
            }
            if (feedFetchTimer != null) {
                feedFetchTimer.stop();
                feedFetchTimer = null;
            }
            return;
        }
        try {
            JSONArray jsonArray = new JSONArray(trigger.getJson());
            String triggerID = trigger.getFeedID();
            // A fresh PointziBase carries the feed ID; parsing fills the rest of it from the
            // payload.
            PointziBase pointziBase = new PointziBase();
            pointziBase.setFeedID(triggerID);
            int stepCount = trigger.getStepCount();
            // A negative step means no active step, so nothing is shown; this return leaves the
            // timer running.
            if (stepCount < 0) return;
            if (jsonArray.length() > 0) {
                // Only "tour" uses the step count, through populatePlaylist; tip, carousel,
                // COUCH_MARKS, modal and feedback always parse the first payload entry. An unknown
                // tool shows nothing.
                switch (triggerTool) {
                    case "tip":
                        parsePayloadToPointziBase(pointziBase, jsonArray.getJSONObject(0));
                        showWidget(pointziBase);
                        break;
                    case "tour":
                        showWidget(populatePlaylist(jsonArray, pointziBase, stepCount));
                        break;
                    case "carousel":
                        parsePayloadToPointziBase(pointziBase, jsonArray.getJSONObject(0));
                        showWidget(pointziBase);
                        break;
                    case "COUCH_MARKS":
                        parsePayloadToPointziBase(pointziBase, jsonArray.getJSONObject(0));
                        showWidget(pointziBase);
                        break;
                    case "modal":
                        parsePayloadToPointziBase(pointziBase, jsonArray.getJSONObject(0));
                        showWidget(pointziBase);
                        break;
                    case "feedback":
                        // Feedback goes straight to SHFeedBackNotification, so the view check in
                        // showWidget does not apply on this path.
                        parsePayloadToPointziBase(pointziBase, jsonArray.getJSONObject(0));
                        SHFeedBackNotification notification = new SHFeedBackNotification();
                        notification.isShowingFeedbackPreDefinedOptions(pointziBase.getFeedID(), null, pointziBase.getFeedBackTitle(), pointziBase.getFeedBackMessage(), pointziBase.getFeedBackData(), PreviewMode.INSTANCE.getRunning());
                        break;
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Outside preview, parses only the payload entry at stepCount into pointziBase and returns it;
     * in preview, rebuilds playList from every entry and returns playList.get(stepCount). Example:
     * a 3-step tour at step 1 parses step 1 alone in normal mode, while preview fills three
     * playlist entries and returns the second. An empty array gives null.
     */
    private PointziBase populatePlaylist(JSONArray jsonArray, PointziBase pointziBase, int stepCount) {
        if (jsonArray == null)
            return null;
        if (jsonArray.length() > 0) {
            if (!PreviewMode.INSTANCE.getRunning()) {
                // A missing step is only logged inside getNormalModeTourFeed, so pointziBase can
                // come back with nothing but its feed ID set.
                getNormalModeTourFeed(jsonArray, stepCount, pointziBase);
                return pointziBase;
            } else {
                populatePreviewModeFeedArray(jsonArray, pointziBase.getFeedID());
                if (playList != null)
                    return playList.get(stepCount);
            }
        }
        return null;
    }

    /**
     * Reuses the shared list, clearing it first, and gives every entry the same feed ID. A step
     * that throws JSONException is left out, and the steps after it move down one index, so the
     * list index no longer equals the payload index.
     */
    private void populatePreviewModeFeedArray(JSONArray jsonArray, String feedID) {
        if (playList == null)
            playList = new ArrayList<>();
        else
            playList.clear();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                PointziBase pointziBase = new PointziBase();
                parsePayloadToPointziBase(pointziBase, jsonObject);
                pointziBase.setFeedID(feedID);
                playList.add(pointziBase);
            } catch (JSONException e) {
                // malformed steps are skipped
            }
        }
    }

    /**
     * Shows a tour step after a button press: a single-step feed does nothing; otherwise the
     * current widget is dismissed and the step is taken from playList in preview or parsed from
     * the stored tour JSON. A step for the current view or "_ALL_" is shown at once; a step for
     * another view starts that activity; if no such class exists, the current screen is checked
     * again.
     */
    private void playNextTour(String viewName, String feedID, int tourLength, int stepCount) {
        if (tourLength == 1) {
            return;
        }
        PointziBase.dismissBaseView();
        if (tourLength > 0 && stepCount >= 0) {
            PointziBase pointziBase = new PointziBase();
            pointziBase.setFeedID(feedID);
            if (PreviewMode.INSTANCE.getRunning())
                pointziBase = playList.get(stepCount);
            else {
                // Without stored tour JSON for this feed, the current widget is already dismissed
                // and nothing new is shown.
                String feedJson = new PointziDB(getActivity()).getTourJson(feedID);
                if (feedJson == null) {
                    return;
                }
                try {
                    JSONArray jsonArray = new JSONArray(feedJson);
                    getNormalModeTourFeed(jsonArray, stepCount, pointziBase);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (pointziBase == null) {
                return;
            }
            if (viewName.equals(pointziBase.getView()) || Objects.requireNonNull(pointziBase.getView()).equals("_ALL_"))
                showWidget(pointziBase);
            else {
                if (getActivity() == null) return;
                String rnView = getActivity().getClass().getName();
                // Builds the target activity's class name by replacing the current view name
                // inside the current class name with the step's view. Example: if getViewName
                // gives "HomeActivity" for "com.app.ui.HomeActivity" and the step's view is
                // "DetailActivity", the result is "com.app.ui.DetailActivity".
                rnView = rnView.replace(ScreenCapture.Companion.getViewName(getActivity().getClass().getName()), "") + pointziBase.getView();
                try {
                    @SuppressWarnings("rawtypes") Class widgetClass = Class.forName(rnView);
                    @SuppressWarnings("unchecked") Intent intent = new Intent(getActivity(), widgetClass);
                    getActivity().startActivity(intent);
                } catch (ClassNotFoundException e) {
                    PointziBase.dismissBaseView();
                    onEnteringNewActivity(getActivity());
                }
            }
        }
    }

    /**
     * Parses the payload entry at stepCount; an index out of range is logged and pointziBase stays
     * as it was.
     */
    private void getNormalModeTourFeed(JSONArray jsonArray, int stepCount, PointziBase pointziBase) {
        try {
            JSONObject jsonObject = jsonArray.getJSONObject(stepCount);
            parsePayloadToPointziBase(pointziBase, jsonObject);
        } catch (JSONException e) {
            if (Log.getLevel().isError()) {
                Log.e(SCOPE, e.getMessage());

            }
        }
    }

    /**
     * Preview mode reads "stepCounter" from "sharedPrefPointzi" (0 when unset) and ignores feedID;
     * normal mode asks the database for the feed's step. It returns -1 when there is no activity,
     * when feedID is empty in normal mode, or when the query throws SQLException.
     */
    private int getStepCount(String feedID) {
        Activity activity = getActivity();
        if (activity == null) return -1;
        int stepCount = -1;
        if (PreviewMode.INSTANCE.getRunning()) {
            SharedPreferences sharedPref = getActivity().getApplicationContext().getSharedPreferences(
                    "sharedPrefPointzi", Context.MODE_PRIVATE);
            stepCount = sharedPref.getInt("stepCounter", 0);
        } else {
            if (com.galtato.library.core.UtilsKt.isStringNull(feedID)) {
                return -1;
            }

            PointziDB pointziDB = new PointziDB(getActivity());
            try {
                stepCount = pointziDB.getStepCount(feedID);
            } catch (SQLException e) {
                if (Log.getLevel().isError()) {
                    Log.e(SCOPE, "onButtonClicked ", e);
                }
            } finally {
                try {
                    pointziDB.close();
                } catch (Exception e) {
                    if (Log.getLevel().isError()) {
                        Log.e(SCOPE, "onButtonClicked ", e);
                    }
                }
            }
        }
        return stepCount;
    }

    @Override
    public void onButtonClicked(String feedID, int buttonType, int isPlaying) {
        if (feedID == null) {
            if (Log.getLevel().isError()) {
                Log.e(SCOPE, "Feed ID not found");
            }
            PointziBase.dismissBaseView();
            return;
        }
        if (getActivity() == null)
            return;
        boolean isMainFeed = true;
        boolean isCheckForPreviewTip = true;
        boolean isPreviewMode = PreviewMode.INSTANCE.getRunning();
        int stepCount = getStepCount(feedID);
        int tourLength = getTourLength(feedID);
        // Outside preview, the touch is reported to observers before any state changes, using the
        // tour length read above.
        if (!isPreviewMode)
            PzEventObservable.Companion.getInstance().onWidgetTouch(feedID, UtilsKt.getResultStringFor(buttonType), tourLength);
        if (buttonType == 2) {
            onPostponedButton(feedID, buttonType, isPreviewMode, stepCount);
            return;
        }
        if (tourLength == 1) {
            // Closing a single-step feed: when isPlaying is neither 0 nor -1 the step is kept at
            // 0; otherwise it is reset to -1. This path returns before the preview hint at the end
            // of the method.
            if (buttonType == -1) {
                if (isPlaying != 0 && isPlaying != -1) {
                    isMainFeed = false;
                    isCheckForPreviewTip = false;
                    setStepCount(0, feedID);
                    stepCount = 0;
                } else {
                    setStepCount(-1, feedID);
                }
                if (!isPreviewMode) {
                    PointziDB.saveNormalModeFeedResult(feedID, getActivity(), stepCount);
                    if (isPlaying != -1)
                        notifyFeedResult(getActivity(), feedID, stepCount, "rejected", new boolean[]{isMainFeed, isCheckForPreviewTip});
                }
                PointziBase.dismissBaseView();
                return;
            }
            // Any other type on a single-step feed ends it: "accepted" by default, "rejected" with
            // isMainFeed false for type 0. The feed is then saved as finished (-1), the result is
            // reported with step 0, and the screen is checked again.
            String acceptRejectButton = "accepted";
            setStepCount(-1, feedID);
            playList = null;
            if (buttonType == 0) {
                isMainFeed = false;
                acceptRejectButton = "rejected";
            }
            if (!isPreviewMode) {
                PointziDB.saveNormalModeFeedResult(feedID, getActivity(), -1);
                if (isPlaying != -1)
                    notifyFeedResult(getActivity(), feedID, 0, acceptRejectButton, new boolean[]{isMainFeed, true});
            }
            PointziBase.dismissBaseView();
            onEnteringNewActivity(getActivity());
        } else {
            if (stepCount < 0) {
                PointziBase.dismissBaseView();
                return;
            }
            // A result on the first step outside preview sends the feed acknowledgement before the
            // step changes.
            if (!isPreviewMode && stepCount == 0)
                sendFeedAck(feedID);

            if (buttonType == 1) {
                stepCount = stepCount + 1;
                isMainFeed = false;
                isCheckForPreviewTip = false;
                setStepCount(stepCount, feedID);
            } else if (buttonType == 0) {
                stepCount = stepCount - 1;
                setStepCount(stepCount, feedID);
            } else if (buttonType == -1) {
                if (isPlaying == 0 || isPlaying == -1) {
                    // When isPlaying is 0 or -1, the step is reset to -1 and isMainFeed is true
                    // only when stepCount equals tourLength; otherwise the tour is kept at step 0
                    // and both flags are false.
                    isMainFeed = stepCount == tourLength;
                    isCheckForPreviewTip = true;
                    setStepCount(-1, feedID);
                } else {
                    isMainFeed = false;
                    isCheckForPreviewTip = false;
                    setStepCount(0, feedID);
                    stepCount = 0;
                }
                if (!isPreviewMode) {
                    if (isPlaying != -1) {
                        notifyFeedResult(getActivity(), feedID, stepCount, "rejected", new boolean[]{isMainFeed, isCheckForPreviewTip});
                        // The saved step is the current one when isPlaying is not 0, and -1
                        // otherwise.
                        PointziDB.saveNormalModeFeedResult(feedID, getActivity(), (isPlaying != 0) ? stepCount : -1);
                    }
                }
                PointziBase.dismissBaseView();
                onEnteringNewActivity(getActivity());
                return;
            }
            // A new step inside 0 to tourLength - 1 is saved and reported (except when moving
            // back) and then shown. Anything outside ends the tour. Example: a 3-step tour at step
            // 2 pressing next reaches 3 and ends "accepted"; step 0 pressing back reaches -1 and
            // ends "rejected".
            if (stepCount >= 0 && stepCount < tourLength) {
                if (!isPreviewMode) {
                    PointziDB.saveNormalModeFeedResult(feedID, getActivity(), stepCount);
                    if (buttonType != 0) {
                        String result = UtilsKt.getResultStringFor(buttonType);
                        if (isPlaying != -1) {
                            notifyFeedResult(getActivity(), feedID, stepCount, result, new boolean[]{isMainFeed, isCheckForPreviewTip});
                        }
                    }
                }
                playNextTour(ScreenCapture.Companion.getViewActivity(getActivity()), feedID, tourLength, stepCount);
            } else {
                isCheckForPreviewTip = true;
                endTour(feedID, isPlaying, isPreviewMode, new boolean[]{true, true}, stepCount, (buttonType == 0) ? "rejected" : "accepted");
            }
        }
        // In preview, the hint for getting the preview tip back shows unless a next press cleared
        // isCheckForPreviewTip; back presses and finished tours keep it true.
        if (isPreviewMode && isCheckForPreviewTip)
            Tip.Companion.showMessageForGetPreviewTipBack(getActivity());
    }

    /**
     * Preview mode uses the playlist size; normal mode counts the stored tour JSON array. It
     * returns 1 when there is no activity, no playlist, no stored JSON or unparseable JSON, and
     * onButtonClicked then treats the feed as single-step.
     */
    private int getTourLength(String feedID) {
        if (getActivity() == null)
            return 1;
        if (PreviewMode.INSTANCE.getRunning()) {
            if (playList == null)
                return 1;
            else
                return playList.size();
        } else {
            PointziDB pointziDB = new PointziDB(getActivity());
            String feedJson = pointziDB.getTourJson(feedID);
            if (feedJson != null) {
                try {
                    JSONArray jsonArray = new JSONArray(feedJson);
                    return jsonArray.length();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return 1;
    }


    /**
     * With a current activity, the acknowledgement goes first to observers and then to the logger;
     * without one, it is only logged as an error.
     */
    public void sendFeedAck(String campaignId) {
        if (getActivity() == null) {
            if (Log.getLevel().isError()) {
                Log.e(SCOPE, "sendFeedAck: context==null returning..");
            }
            return;
        }
        PzEventObservable.Companion.getInstance().onFeedAck(campaignId);

        if (Log.getLevel().isDebug()) {
            Log.i(SCOPE, "sending Feed ACK with feedID " + campaignId);
        }
        GaltaTo.Logger.INSTANCE.sendFeedAck(campaignId);
    }

    /**
     * Resets the step to -1 (which also removes the preview feed record), drops the playlist, and
     * outside preview saves the feed as finished and reports the result unless isPlaying is -1. It
     * then dismisses the widget and checks the current screen again, where the next trigger can
     * appear.
     */
    private void endTour(String feedID, int isPlaying, boolean isPreviewMode, boolean[] notifyAccepted, int stepCount, String action) {
        setStepCount(-1, feedID);
        playList = null;
        if (!isPreviewMode) {
            PointziDB.saveNormalModeFeedResult(feedID, getActivity(), -1);
            if (isPlaying != -1) {
                notifyFeedResult(getActivity(), feedID, stepCount, action, notifyAccepted);
            }
        }
        PointziBase.dismissBaseView();
        onEnteringNewActivity(getActivity());
    }

    /**
     * Same reset as endTour, except that outside preview the result is always reported, before the
     * save, with flags {false, true}, without checking isPlaying.
     */
    private void onPostponedButton(String feedID, int buttonType, boolean isPreviewMode, int stepCount) {
        String action;
        boolean[] notifyAccepted;
        setStepCount(-1, feedID);
        playList = null;
        if (!isPreviewMode) {
            action = UtilsKt.getResultStringFor(buttonType);
            notifyAccepted = new boolean[]{false, true};
            notifyFeedResult(getActivity(), feedID, stepCount, action, notifyAccepted);
            PointziDB.saveNormalModeFeedResult(feedID, getActivity(), -1);
        }

        PointziBase.dismissBaseView();
        onEnteringNewActivity(getActivity());
    }

    /**
     * Registers this Player as the widget click listener so button presses reach onButtonClicked,
     * then shows the widget through its type's renderer. A widget tied to a specific view is
     * skipped when the current view name is known and differs; "_ALL_", a null widget view or an
     * unknown current view let it through. An unknown widget type shows nothing.
     */
    private void showWidget(PointziBase pointziBase) {
        if (pointziBase == null) {
            if (Log.getLevel().isDebug()) {
                Log.i(SCOPE, "Widget is null returning");
            }
            return;
        }
        Activity activity = getActivity();
        if (activity == null) return;
        UtilsKt.hideSoftKeyboard();
        setWidgetClickListener(this);
        String pointziBaseView = pointziBase.getView();

        if (pointziBaseView != null) {
            if (!pointziBaseView.equals("_ALL_")) {
                String appView = ScreenCapture.Companion.getViewActivity(getActivity());
                if (appView != null) {
                    if (!appView.equals(pointziBaseView))
                        return;
                }
            }
        }
        if (Log.getLevel().isDebug()) {
            Log.i(SCOPE, "Will display " + pointziBase.getWidgetType() + " for feed: " + pointziBase.getFeedID());
        }
        String widgetType = pointziBase.getWidgetType();
        switch (widgetType) {
            case "modal":
                if (feedFetchTimer != null) {
                    feedFetchTimer.step("Modal is launching").stop();
                }
                Modal.Companion.getInstance().refreshModalView(getActivity(),pointziBase);
                break;
            case "tip":
                if (feedFetchTimer != null) {
                    feedFetchTimer.step("Tip is launching").stop();
                }
                Tip.Companion.refreshTipView(getActivity(), pointziBase);
                break;
            case "carousel":
                if (feedFetchTimer != null) {
                    feedFetchTimer.step("Carousel is launching").stop();
                }
                // A carousel whose width or height is the "0%" default from parseDisplayParams is
                // widened to "100%" before it reaches the modal renderer.
                if (pointziBase.getViewWidth() != null) {
                    if (pointziBase.getViewWidth().equals("0%")) {
                        pointziBase.setViewWidth("100%");
                    }
                }
                if (pointziBase.getViewHeight() != null) {
                    if (pointziBase.getViewHeight().equals("0%"))
                        pointziBase.setViewHeight("100%");
                }
                Modal.Companion.getInstance().refreshModalView(getActivity(), pointziBase);
                break;
            case "feedback":
                if (feedFetchTimer != null) {
                    feedFetchTimer.step("Feedback is launching").stop();
                }
                SHFeedBackNotification notification = new SHFeedBackNotification();
                // The creation event is reported only when this call returns true and preview mode
                // is off.
                boolean isMaxSessionCountReached = notification.isShowingFeedbackPreDefinedOptions(pointziBase.getFeedID(), null, pointziBase.getFeedBackTitle(), pointziBase.getFeedBackMessage(), pointziBase.getFeedBackData(), PreviewMode.INSTANCE.getRunning());
                if (isMaxSessionCountReached && !PreviewMode.INSTANCE.getRunning()) {
                    PzEventObservable.Companion.getInstance().onCreateWidget(pointziBase.getFeedID(), pointziBase.getWidgetType());
                }
                break;

            default:
                break;
        }

    }

    /**
     * Copies "pointzi_feed_fetch_timestamp" (0 when unset) into "modified_gt_preview", which
     * getSuggestedUrl sends as the modified__gt filter on re-run fetches.
     */
    public void storeLastModifiedTimeStamp(Activity context) {
        SharedPreferences sh = context.getSharedPreferences("shstoreperm", Activity.MODE_PRIVATE);
        long storedtimestamp = sh.getLong("pointzi_feed_fetch_timestamp", 0);
        SharedPreferences.Editor shPrefEditor = sh.edit();
        shPrefEditor.putLong("modified_gt_preview", storedtimestamp);
        shPrefEditor.apply();
    }

    /**
     * Finds the view that a widget or launcher is attached to: the content root and the activity
     * are passed in a map under "VIEW" and "ACTIVITY" to the targeting algorithm chosen by widget
     * version, defaulting to "5". Returns null when there is no activity, the algorithm class
     * cannot be loaded (NoClassDefFoundError), or no view matches the tag.
     */
    public static View getWidgetAnchor(String targetTag, String widgetVersion) {
        if (getActivity() == null) return null;
        HashMap<String, Object> map = new HashMap<>();
        map.put("VIEW", getActivity().findViewById(android.R.id.content));
        map.put("ACTIVITY", getActivity());
        TargetingAlgorithmFactory factory = new TargetingAlgorithmFactory();
        String algorithmVersion = getAlgorithmVer(widgetVersion, "5");
        TargetingAlgorithm algorithm;
        try {
            algorithm = factory.getAlgorithm(algorithmVersion, targetTag);
        } catch (NoClassDefFoundError ex) {
            Log.e(SCOPE, "error in getAlgorithm in TargetingAlgorithm Class " + ex);
            return null;
        }
        View targetTagView = algorithm.findWidgetByTag(map);
        if (targetTagView == null) {
            if (Log.getLevel().isError()) {
                Log.e(SCOPE, "Pointzi Launcher couldn't find anchor - " + targetTag);
            }

            return null;
        }
        return targetTagView;

    }

    /**
     * Chooses the targeting algorithm name: "reactnative" and "reactnative_v2" are matched after
     * removing backslashes, and any other value is parsed as an integer from the original string,
     * so "07" becomes "7". A value that is not a number, such as "abc", keeps the default passed
     * in, as do null and empty input. Example: getAlgorithmVer("12", "5") returns "12".
     */
    public static String getAlgorithmVer(String widgetVersion, String algorithmVer) {
        if (!com.galtato.library.core.UtilsKt.isStringNull(widgetVersion)) {
            try {
                String alternativeAlgo = widgetVersion.replaceAll("\\\\", "");
                if (alternativeAlgo.equals("reactnative")) {
                    algorithmVer = "reactnative";
                } else if (alternativeAlgo.equals("reactnative_v2")) {
                    algorithmVer = "reactnative_v2";
                } else {
                    algorithmVer = String.valueOf(Integer.valueOf(widgetVersion));
                }
            } catch (NumberFormatException ex) {
                if (Log.getLevel().isInfo()) {
                    Log.i(SCOPE, "unable to convert widget ver " + ex.getMessage());
                }
            }

        }
        if (Log.getLevel().isDebug()) {
            Log.i(SCOPE, "Algorithm Version Found as " + widgetVersion + " Version set as " + algorithmVer);
        }
        return algorithmVer;

    }

    /**
     * Strips brackets and whitespace, splits on commas and parses each part; parts that are not
     * integers stay 0. Example: "[3, x, 5]" becomes [3, 0, 5].
     */
    private int[] getChildNumberArray(String child) {
        String tempStringArray = child.replaceAll("\\[", "").replaceAll("\\]", "").replaceAll("\\s", "");
        String[] strval = tempStringArray.split(",");
        int array_child[] = new int[strval.length];

        for (int i = 0; i < strval.length; i++) {
            try {
                array_child[i] = Integer.parseInt(strval[i]);
            } catch (NumberFormatException e) {
                /* not an integer */
            }
        }

        return array_child;
    }

    /**
     * Returns whether the database removed repeating tip feeds; false when it throws SQLException.
     * The database is closed in every case.
     */
    private boolean removeAllRepeatingTipFeeds(Context context) {
        boolean feedRemoved = false;
        PointziDB pointziDB = new PointziDB(context);
        try {
            pointziDB.open();
            feedRemoved = pointziDB.removeRepeatTipFeeds();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            pointziDB.close();
        }

        return feedRemoved;
    }

    /**
     * A missing "widgetver" sets the version to null; a null screenshot leaves it unchanged.
     */
    private void parseWidgetVer(JSONObject screenshot, PointziBase pointziBase) {
        if (screenshot != null) {
            try {
                pointziBase.setWidgetVersion(screenshot.getString("widgetver"));
            } catch (JSONException ex) {
                pointziBase.setWidgetVersion(null);
            }
        }
    }

    /**
     * The title background falls back to the view background from parseMeta, which may be null.
     */
    private void parseTitle(JSONObject obj, PointziBase pointziBase) {
        // Every title property has a default when its key is missing: opaque black text, "left"
        // alignment, zero padding and margin, line height "0", weight "normal", size -1 and no
        // elevation. Padding and margin arrays are stored in the order left, top, right, bottom.
        // This must run after parseMeta, because it reads the view background.
        if (obj != null) {
            try {
                pointziBase.setTitle(obj.getString("text"));
            } catch (JSONException titleText) {
                pointziBase.setTitle(null);
            }
            try {
                // Colours go through getColor, so "rgba(...)" and "#RRGGBB" values are stored in
                // "#AARRGGBB" form.
                pointziBase.setTitleColor(getColor(obj.getString("color"), "#FF000000"));
            } catch (JSONException titleColor) {
                pointziBase.setTitleColor("#FF000000");
            }
            try {
                pointziBase.setTitleBackgroundColor(getColor(obj.getString("background-color"), pointziBase.getViewBackGroundColor()));
            } catch (JSONException titleBackgroundColor) {
                pointziBase.setTitleBackgroundColor(pointziBase.getViewBackGroundColor());
            }
            try {
                pointziBase.setTitleGravity(obj.getString("text-align"));
            } catch (JSONException titleGravity) {
                pointziBase.setTitleGravity("left");
            }
            int mTitlePadding[] = new int[4];
            try {
                mTitlePadding[0] = obj.getInt("padding-left");
            } catch (JSONException titlePaddingLeft) {
                mTitlePadding[0] = 0;
            }
            try {
                mTitlePadding[1] = obj.getInt("padding-top");
            } catch (JSONException titlePaddingTop) {
                mTitlePadding[1] = 0;
            }
            try {
                mTitlePadding[2] = obj.getInt("padding-right");
            } catch (JSONException titlePaddingRight) {
                mTitlePadding[2] = 0;
            }
            try {
                mTitlePadding[3] = obj.getInt("padding-bottom");
            } catch (JSONException titlePaddingBottom) {
                mTitlePadding[3] = 0;
            }
            pointziBase.setTitlePadding(mTitlePadding);
            int mTitleMargin[] = new int[4];
            try {
                mTitleMargin[0] = obj.getInt("margin-left");
            } catch (JSONException titleMarginLeft) {
                mTitleMargin[0] = 0;
            }
            try {
                mTitleMargin[1] = obj.getInt("margin-top");
            } catch (JSONException titleMarginTop) {
                mTitleMargin[1] = 0;
            }
            try {
                mTitleMargin[2] = obj.getInt("margin-right");
            } catch (JSONException titleMarginRight) {
                mTitleMargin[2] = 0;
            }
            try {
                mTitleMargin[3] = obj.getInt("margin-bottom");
            } catch (JSONException titleMarginBottom) {
                mTitleMargin[3] = 0;
            }
            pointziBase.setTitleMargin(mTitleMargin);
            try {
                pointziBase.setTitleFontFamily(obj.getString("font-family"));
            } catch (JSONException titleFontFamily) {
                pointziBase.setTitleFontFamily(null);
            }
            try {
                pointziBase.setLineHeightText(obj.getString("line-height"));
            } catch (JSONException lineHeightText) {
                pointziBase.setLineHeightText("0");
            }
            try {
                pointziBase.setTitleFontWeight(obj.getString("font-weight"));
            } catch (JSONException titleFontWeight) {
                pointziBase.setTitleFontWeight("normal");
            }
            try {
                pointziBase.setTitleFontSize(obj.getInt("font-size"));
            } catch (JSONException titleTextSize) {
                pointziBase.setTitleFontSize(-1);
            }
            try {
                pointziBase.setTitleElevation(obj.getInt("box-shadow"));
            } catch (JSONException elevationTitle) {
                pointziBase.setTitleElevation(0);
            }
        }
    }

    /**
     * Same fields and defaults as parseTitle, applied to the content block. The background
     * fallback reads the view background through requireNonNull, so parseMeta has to run first.
     */
    private void parseContent(JSONObject obj, PointziBase pointziBase) {
        if (obj != null) {
            try {
                pointziBase.setContent(obj.getString("text"));
            } catch (JSONException contentText) {
                pointziBase.setContent(null);
            }
            try {
                pointziBase.setContentColor(getColor(obj.getString("color"), "#FF000000"));
            } catch (JSONException contentColor) {
                pointziBase.setContentColor("#FF000000");
            }
            try {
                pointziBase.setContentBackgroundColor(getColor(obj.getString("background-color"), Objects.requireNonNull(pointziBase.getViewBackGroundColor())));
            } catch (JSONException contentBackgroundColor) {
                pointziBase.setContentBackgroundColor(pointziBase.getViewBackGroundColor());
            }
            try {
                pointziBase.setContentGravity(obj.getString("text-align"));
            } catch (JSONException contentGravity) {
                pointziBase.setContentGravity("left");
            }
            int mContentPadding[] = new int[4];
            try {
                mContentPadding[0] = obj.getInt("padding-left");
            } catch (JSONException contentPaddingLeft) {
                mContentPadding[0] = 0;
            }
            try {
                mContentPadding[1] = obj.getInt("padding-top");
            } catch (JSONException contentPaddingTop) {
                mContentPadding[1] = 0;
            }
            try {
                mContentPadding[2] = obj.getInt("padding-right");
            } catch (JSONException contentPaddingRight) {
                mContentPadding[2] = 0;
            }
            try {
                mContentPadding[3] = obj.getInt("padding-bottom");
            } catch (JSONException contentPaddingBottom) {
                mContentPadding[3] = 0;
            }
            pointziBase.setContentPadding(mContentPadding);

            int mContentMargin[] = new int[4];
            try {
                mContentMargin[0] = obj.getInt("margin-left");
            } catch (JSONException contentMarginLeft) {
                mContentMargin[0] = 0;
            }
            try {
                mContentMargin[1] = obj.getInt("margin-top");
            } catch (JSONException contentMarginTop) {
                mContentMargin[1] = 0;
            }
            try {
                mContentMargin[2] = obj.getInt("margin-right");
            } catch (JSONException contentMarginRight) {
                mContentMargin[2] = 0;
            }
            try {
                mContentMargin[3] = obj.getInt("margin-bottom");
            } catch (JSONException contentMarginBottom) {
                mContentMargin[3] = 0;
            }
            pointziBase.setContentMargin(mContentMargin);
            try {
                pointziBase.setContentFontFamily(obj.getString("font-family"));
            } catch (JSONException contentFontFamily) {
                pointziBase.setContentFontFamily(null);
            }
            try {
                pointziBase.setLineHeightContent(obj.getString("line-height"));
            } catch (JSONException contentHeightText) {
                pointziBase.setLineHeightContent("0");
            }
            try {
                pointziBase.setContentFontWeight(obj.getString("font-weight"));
            } catch (JSONException contentFontWeight) {
                pointziBase.setContentFontWeight("normal");
            }
            try {
                pointziBase.setContentFontSize(obj.getInt("font-size"));
            } catch (JSONException contentTextSize) {
                pointziBase.setContentFontSize(-1);
            }
            try {
                pointziBase.setContentElevation(obj.getInt("box-shadow"));
            } catch (JSONException elevationContent) {
                pointziBase.setContentElevation(0);
            }
        }
    }

    /**
     * Reads the meta block, which parsePayloadToPointziBase requires before any other section.
     * Missing keys get defaults: target and view null, placement "bottom", tool "modal", template
     * -1, delay and elevation 0, zero padding and margin. An empty "url" or "url-content" is
     * stored as null.
     */
    private void parseMeta(JSONObject obj, PointziBase pointziBase) {
        if (obj != null) {
            try {
                pointziBase.setTarget(obj.getString("target"));
            } catch (JSONException target) {
                pointziBase.setTarget(null);
            }
            try {
                pointziBase.setView(obj.getString("view"));
            } catch (JSONException view) {
                pointziBase.setView(null);
            }
            try {
                String viewBgColor = obj.getString("background-color");
                if (viewBgColor != null) {
                    // The view background defaults to fully transparent, and title, content and
                    // button backgrounds later fall back to this value.
                    pointziBase.setViewBackGroundColor(getColor(viewBgColor, "#00000000"));
                } else {
                    pointziBase.setViewBackGroundColor(null);
                }
            } catch (JSONException viewBgColor) {
                pointziBase.setViewBackGroundColor(null);
            }
            try {
                pointziBase.setPlacement(obj.getString("placement"));
            } catch (JSONException placement) {
                pointziBase.setPlacement("bottom");
            }
            try {
                pointziBase.setWidgetType(obj.getString("tool"));
            } catch (JSONException tool) {
                pointziBase.setWidgetType("modal");
            }
            try {
                String url = obj.getString("url");
                if (url != null && !url.isEmpty())
                    pointziBase.setUrl(url);
                else
                    pointziBase.setUrl(null);
            } catch (JSONException urlInside) {
                pointziBase.setUrl(null);
            }
            try {
                String urlContent = obj.getString("url-content");
                if (urlContent != null && !urlContent.isEmpty())
                    pointziBase.setUrlContent(urlContent);
                else
                    pointziBase.setUrlContent(null);
            } catch (JSONException urlContent) {
                pointziBase.setUrlContent(null);
            }
            try {
                pointziBase.setViewElevation(obj.getInt("box-shadow"));
            } catch (JSONException elevationView) {
                pointziBase.setViewElevation(0);
            }
            try {
                pointziBase.setTemplateCode(obj.getInt("template"));
            } catch (JSONException templateCode) {
                pointziBase.setTemplateCode(-1);
            }
            try {
                pointziBase.setDelay(obj.getInt("delay"));
            } catch (JSONException delayMs) {
                pointziBase.setDelay(0);
            }
            int mPadding[] = new int[4];
            try {
                mPadding[0] = obj.getInt("padding-left");
            } catch (JSONException paddingLeft) {
                mPadding[0] = 0;
            }
            try {
                mPadding[1] = obj.getInt("padding-top");
            } catch (JSONException paddingTop) {
                mPadding[1] = 0;
            }
            try {
                mPadding[2] = obj.getInt("padding-right");
            } catch (JSONException paddingRight) {
                mPadding[2] = 0;
            }
            try {
                mPadding[3] = obj.getInt("padding-bottom");
            } catch (JSONException paddingBottom) {
                mPadding[3] = 0;
            }
            pointziBase.setViewPadding(mPadding);
            int mMargin[] = new int[4];
            try {
                mMargin[0] = obj.getInt("margin-left");
            } catch (JSONException marginLeft) {
                mMargin[0] = 0;
            }
            try {
                mMargin[1] = obj.getInt("margin-top");
            } catch (JSONException marginTop) {
                mMargin[1] = 0;
            }
            try {
                mMargin[2] = obj.getInt("margin-right");
            } catch (JSONException marginRight) {
                mMargin[2] = 0;
            }
            try {
                mMargin[3] = obj.getInt("margin-bottom");
            } catch (JSONException marginBottom) {
                mMargin[3] = 0;
            }
            pointziBase.setViewMargin(mMargin);
        }
    }

    /**
     * Stores the preview step number under "preview_step_number" in "shstoreperm", separately from
     * the "stepCounter" value that setStepCount writes.
     */
    private void setPreviewStepNumber(Context ctx, int stepNumber) {
        SharedPreferences sh = ctx.getSharedPreferences("shstoreperm", Activity.MODE_PRIVATE);
        SharedPreferences.Editor shPrefEditor = sh.edit();
        shPrefEditor.putInt("preview_step_number", stepNumber);
        shPrefEditor.apply();
    }

    /**
     * A negative counter first removes the feed's preview records from the database. Then, when an
     * activity exists, the counter is written to "stepCounter". Only preview mode reads
     * "stepCounter" back through getStepCount; normal mode reads its step from the database, which
     * saveNormalModeFeedResult updates.
     */
    private void setStepCount(int counter, String feedId) {
        if (counter < 0) {
            PointziDB pointziDB = new PointziDB(getActivity());
            try {
                pointziDB.open();
                pointziDB.removePreviewFeeds(feedId);
            } catch (SQLException e) {
                if (Log.getLevel().isError()) {
                    Log.e(SCOPE, "onButtonClicked db ", e);
                }
            } finally {
                try {
                    pointziDB.close();
                } catch (Exception e) {
                    if (Log.getLevel().isError()) {
                        Log.e(SCOPE, "onButtonClicked db ", e);
                    }
                }
            }
        }
        if (getActivity() != null) {
            SharedPreferences sharedPref = getActivity().getApplicationContext().getSharedPreferences("sharedPrefPointzi", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putInt("stepCounter", counter);
            editor.apply();
        }
    }

    /**
     * Reads border, corner, percentage, size and dim settings. Width and height may be JSON
     * integers or strings: 320 is stored as "320", "50%" as is, and a missing key as "0%". The dim
     * colour default "#FFFFFF" is stored as given, without an alpha prefix.
     */
    private void parseDisplayParams(JSONObject displayObj, PointziBase pointziBase) {
        if (displayObj != null) {

            try {
                pointziBase.setViewBorderColor(getColor(displayObj.getString("border-color"), "#00000000"));
            } catch (JSONException viewBorderColor) {
                pointziBase.setViewBorderColor("#00000000");
            }
            try {
                pointziBase.setViewBorderWidth(displayObj.getInt("border-width"));
            } catch (JSONException viewBorderWidth) {
                pointziBase.setViewBorderWidth(0);
            }
            try {
                pointziBase.setViewCornerRadius(displayObj.getInt("corner-radius"));
            } catch (JSONException viewCornerRadius) {
                pointziBase.setViewCornerRadius(0);
            }
            try {
                pointziBase.setViewPercentage(displayObj.getInt("percentage"));
            } catch (JSONException viewPercentage) {
                pointziBase.setViewPercentage(0);
            }
            try {
                pointziBase.setViewWidth((displayObj.get("width") instanceof Integer) ? Integer.toString(displayObj.getInt("width")) :
                        displayObj.getString("width"));
            } catch (JSONException viewWidth) {
                pointziBase.setViewWidth("0%");
            }
            try {
                pointziBase.setViewHeight((displayObj.get("height") instanceof Integer) ? Integer.toString(displayObj.getInt("height")) :
                        displayObj.getString("height"));
            } catch (JSONException viewHeight) {
                pointziBase.setViewHeight("0%");
            }
            try {
                pointziBase.setDim(displayObj.getInt("dim"));
            } catch (JSONException viewDim) {
                pointziBase.setDim(0);
            }
            try {
                pointziBase.setDimColor(getColor(displayObj.getString("color"), "#FFFFFF"));
            } catch (JSONException viewDimColor) {
                pointziBase.setDimColor("#FFFFFF");
            }
        }
    }

    /**
     * Both dismiss flags are stored as strings, "false" when the key is missing.
     */
    private void parseDismissParams(JSONObject dismissObj, PointziBase pointziBase) {
        if (dismissObj != null) {
            String touchIn = "false";
            try {
                touchIn = dismissObj.getString("touch-in");
            } catch (JSONException touchInDismiss) {
                touchIn = "false";
            }
            pointziBase.setTouchIn(touchIn);
            String touchOut = "false";
            try {
                touchOut = dismissObj.getString("touch-out");
            } catch (JSONException touchOutDismiss) {
                touchOut = "false";
            }
            pointziBase.setTouchOut(touchOut);
        }
    }

    /**
     * hasDnd starts false and is then set to whether "file-name" was present. Missing title,
     * content, b1 or b2 are stored as the four-letter text "null", not as a null reference. A
     * missing file name also sets the title to null, but the title is then set again just below.
     */
    private void parseDismissDnd(JSONObject dismissDndObj, PointziBase pointziBase) {
        if (dismissDndObj != null) {
            pointziBase.setHasDnd(false);
            String fileName = null;
            try {
                fileName = dismissDndObj.getString("file-name");
                pointziBase.setDndButtonFileName(fileName);
            } catch (JSONException dndTitle) {
                pointziBase.setDndTitle(null);
            }

            boolean isDndEnabled = (fileName != null);
            try {
                pointziBase.setDndTitle(dismissDndObj.getString("title"));
            } catch (JSONException dndTitle) {
                pointziBase.setDndTitle("null");
            }
            try {
                pointziBase.setDndContent(dismissDndObj.getString("content"));
            } catch (JSONException dndContent) {
                pointziBase.setDndContent("null");
            }
            try {
                pointziBase.setDndNextButtonTitle(dismissDndObj.getString("b1"));
            } catch (JSONException dndButton1) {
                pointziBase.setDndNextButtonTitle("null");
            }
            try {
                pointziBase.setDndPrevButtonTitle(dismissDndObj.getString("b2"));
            } catch (JSONException dndButton2) {
                pointziBase.setDndPrevButtonTitle("null");
            }
            pointziBase.setHasDnd(isDndEnabled);
            try {
                pointziBase.setDndButtonID(dismissDndObj.getString("buttons"));
            } catch (JSONException dndButtonID) {
                pointziBase.setDndButtonID(null);
            }
            try {
                pointziBase.setDndHeight(dismissDndObj.getInt("height"));
            } catch (JSONException dndHeight) {
                pointziBase.setDndHeight(0);
            }
            try {
                pointziBase.setDndWidth(dismissDndObj.getInt("width"));
            } catch (JSONException dndWidth) {
                pointziBase.setDndWidth(0);
            }
            int dndPadding[] = new int[4];

            try {
                dndPadding[0] = dismissDndObj.getInt("padding-left");
            } catch (JSONException dndPaddingLeft) {
                dndPadding[0] = 0;
            }
            try {
                dndPadding[1] = dismissDndObj.getInt("padding-top");
            } catch (JSONException dndPaddingTop) {
                dndPadding[1] = 0;
            }
            try {
                dndPadding[2] = dismissDndObj.getInt("padding-right");
            } catch (JSONException dndPaddingRight) {
                dndPadding[2] = 0;
            }
            try {
                dndPadding[3] = dismissDndObj.getInt("padding-bottom");
            } catch (JSONException dndPaddingBottom) {
                dndPadding[3] = 0;
            }
            pointziBase.setDndPadding(dndPadding);
            int dndMargin[] = new int[4];
            try {
                dndMargin[0] = dismissDndObj.getInt("margin-left");
            } catch (JSONException dndMarginLeft) {
                dndMargin[0] = 0;
            }
            try {
                dndMargin[1] = dismissDndObj.getInt("margin-top");
            } catch (JSONException dndMarginTop) {
                dndMargin[1] = 0;
            }
            try {
                dndMargin[2] = dismissDndObj.getInt("margin-right");
            } catch (JSONException dndMarginRight) {
                dndMargin[2] = 0;
            }
            try {
                dndMargin[3] = dismissDndObj.getInt("margin-bottom");
            } catch (JSONException dndMarginBottom) {
                dndMargin[3] = 0;
            }
            pointziBase.setDndMargin(dndMargin);
            try {
                pointziBase.setDndButtonColor(dismissDndObj.getString("color"));
            } catch (JSONException dndButtonColor) {
                pointziBase.setDndButtonColor("#FF000000");
            }
            try {
                pointziBase.setDndButtonBackgroundColor(dismissDndObj.getString("background-color"));
            } catch (JSONException dndButtonBackgroundColor) {
                pointziBase.setDndButtonBackgroundColor(null);
            }
        }
    }

    /**
     * Reads the next-button style. Colours go through getColor; the background falls back to the
     * view background through requireNonNull, and a missing key gives transparent. The border
     * colour is stored as given, with default "#00FFFFFF". Sizes stay strings, and alignment
     * defaults to "center".
     */
    private void parseNextButton(JSONObject nextButtonObj, PointziBase pointziBase) {
        if (nextButtonObj != null) {
            try {
                pointziBase.setNextButtonTitle(nextButtonObj.getString("text"));
            } catch (JSONException text) {
                pointziBase.setNextButtonTitle(null);
            }
            try {
                pointziBase.setNextButtonHeight(nextButtonObj.getString("height"));
            } catch (JSONException h) {
                pointziBase.setNextButtonHeight(null);
            }
            try {
                pointziBase.setNextButtonWidth(nextButtonObj.getString("width"));
            } catch (JSONException w) {
                pointziBase.setNextButtonWidth(null);
            }
            try {
                pointziBase.setNextButtonTitleColor(getColor(nextButtonObj.getString("color"), "#FF000000"));
            } catch (JSONException c) {
                pointziBase.setNextButtonTitleColor("#FF000000");
            }
            try {
                pointziBase.setNextButtonBackgroundColor(getColor(nextButtonObj.getString("background-color"), Objects.requireNonNull(pointziBase.getViewBackGroundColor())));
            } catch (JSONException bgC) {
                pointziBase.setNextButtonBackgroundColor("#00000000");
            }
            try {
                pointziBase.setNextButtonBorderColor(nextButtonObj.getString("border-color"));
            } catch (JSONException bc) {
                pointziBase.setNextButtonBorderColor("#00FFFFFF");
            }
            try {
                pointziBase.setNextButtonBorderWidth(nextButtonObj.getInt("border-width"));
            } catch (JSONException bw) {
                pointziBase.setNextButtonBorderWidth(0);
            }
            try {
                pointziBase.setNextButtonBorderRadius(nextButtonObj.getInt("corner-radius"));
            } catch (JSONException br) {
                pointziBase.setNextButtonBorderRadius(0);
            }
            int pb[] = new int[4];
            try {
                pb[0] = nextButtonObj.getInt("padding-left");
            } catch (JSONException pl) {
                pb[0] = 0;
            }
            try {
                pb[1] = nextButtonObj.getInt("padding-top");
            } catch (JSONException pt) {
                pb[1] = 0;
            }
            try {
                pb[2] = nextButtonObj.getInt("padding-right");
            } catch (JSONException pr) {
                pb[2] = 0;
            }
            try {
                pb[3] = nextButtonObj.getInt("padding-bottom");
            } catch (JSONException pb1) {
                pb[3] = 0;
            }
            pointziBase.setNextButtonPadding(pb);
            int mb[] = new int[4];
            try {
                mb[0] = nextButtonObj.getInt("margin-left");
            } catch (JSONException ml) {
                mb[0] = 0;
            }
            try {
                mb[1] = nextButtonObj.getInt("margin-top");
            } catch (JSONException mt) {
                mb[1] = 0;
            }
            try {
                mb[2] = nextButtonObj.getInt("margin-right");
            } catch (JSONException mr) {
                mb[2] = 0;
            }
            try {
                mb[3] = nextButtonObj.getInt("margin-bottom");
            } catch (JSONException mb1) {
                mb[3] = 0;
            }
            pointziBase.setNextButtonMargin(mb);
            try {
                pointziBase.setNextButtonFontFamily(nextButtonObj.getString("font-family"));
            } catch (JSONException ff2) {
                pointziBase.setNextButtonFontFamily(null);
            }
            try {
                pointziBase.setNextButtonFontWeight(nextButtonObj.getString("font-weight"));
            } catch (JSONException ff) {
                pointziBase.setNextButtonFontWeight("normal");
            }
            try {
                pointziBase.setNextButtonFontSize(nextButtonObj.getInt("font-size"));
            } catch (JSONException fs) {
                pointziBase.setNextButtonFontSize(-1);
            }
            try {
                pointziBase.setNextButtonGravity(nextButtonObj.getString("text-align"));
            } catch (JSONException ga) {
                pointziBase.setNextButtonGravity("center");
            }
            try {
                pointziBase.setNextButtonElevation(nextButtonObj.getInt("box-shadow"));
            } catch (JSONException e) {
                pointziBase.setNextButtonElevation(0);
            }
            try {
                pointziBase.setNextButtonAlign(nextButtonObj.getString("button-align"));
            } catch (JSONException ba) {
                pointziBase.setNextButtonAlign("center");
            }
            try {
                pointziBase.setNextButtonCTA(nextButtonObj.getString("cta"));
            } catch (JSONException na) {
                pointziBase.setNextButtonCTA(null);
            }
        }
    }

    /**
     * Mirrors parseNextButton for the previous button, with the same keys and defaults.
     */
    private void parsePrevButton(JSONObject prevButtonObj, PointziBase pointziBase) {
        if (prevButtonObj != null) {
            try {
                pointziBase.setPrevButtonTitle(prevButtonObj.getString("text"));
            } catch (JSONException text) {
                pointziBase.setPrevButtonTitle(null);
            }
            try {
                pointziBase.setPrevButtonHeight(prevButtonObj.getString("height"));
            } catch (JSONException h) {
                pointziBase.setPrevButtonHeight(null);
            }
            try {
                pointziBase.setPrevButtonWidth(prevButtonObj.getString("width"));
            } catch (JSONException w) {
                pointziBase.setPrevButtonWidth(null);
            }
            try {
                pointziBase.setPrevButtonTitleColor(getColor(prevButtonObj.getString("color"), "#FF000000"));
            } catch (JSONException c) {
                pointziBase.setPrevButtonTitleColor("#FF000000");
            }
            try {
                pointziBase.setPrevButtonBackgroundColor(getColor(prevButtonObj.getString("background-color"), Objects.requireNonNull(pointziBase.getViewBackGroundColor())));
            } catch (JSONException bgC) {
                pointziBase.setPrevButtonBackgroundColor("#00000000");
            }
            try {
                pointziBase.setPrevButtonBorderColor(prevButtonObj.getString("border-color"));
            } catch (JSONException bc) {
                pointziBase.setPrevButtonBorderColor("#00FFFFFF");
            }
            try {
                pointziBase.setPrevButtonBorderWidth(prevButtonObj.getInt("border-width"));
            } catch (JSONException bw) {
                pointziBase.setPrevButtonBorderWidth(0);
            }
            try {
                pointziBase.setPrevButtonBorderRadius(prevButtonObj.getInt("corner-radius"));
            } catch (JSONException br) {
                pointziBase.setPrevButtonBorderRadius(0);
            }
            int pb[] = new int[4];
            try {
                pb[0] = prevButtonObj.getInt("padding-left");
            } catch (JSONException pl) {
                pb[0] = 0;
            }
            try {
                pb[1] = prevButtonObj.getInt("padding-top");
            } catch (JSONException pt) {
                pb[1] = 0;
            }
            try {
                pb[2] = prevButtonObj.getInt("padding-right");
            } catch (JSONException pr) {
                pb[2] = 0;
            }
            try {
                pb[3] = prevButtonObj.getInt("padding-bottom");
            } catch (JSONException pb1) {
                pb[3] = 0;
            }
            pointziBase.setPrevButtonPadding(pb);

            int mb[] = new int[4];
            try {
                mb[0] = prevButtonObj.getInt("margin-left");
            } catch (JSONException ml) {
                mb[0] = 0;
            }
            try {
                mb[1] = prevButtonObj.getInt("margin-top");
            } catch (JSONException mt) {
                mb[1] = 0;
            }
            try {
                mb[2] = prevButtonObj.getInt("margin-right");
            } catch (JSONException mr) {
                mb[2] = 0;
            }
            try {
                mb[3] = prevButtonObj.getInt("margin-bottom");
            } catch (JSONException mb1) {
                mb[3] = 0;
            }
            pointziBase.setPrevButtonMargin(mb);
            try {
                pointziBase.setPrevButtonFontFamily(prevButtonObj.getString("font-family"));
            } catch (JSONException pff) {
                pointziBase.setPrevButtonFontFamily(null);
            }
            try {
                pointziBase.setPrevButtonFontSize(prevButtonObj.getInt("font-size"));
            } catch (JSONException pfs) {
                pointziBase.setPrevButtonFontSize(-1);
            }
            try {
                pointziBase.setPrevButtonFontWeight(prevButtonObj.getString("font-weight"));
            } catch (JSONException pfw) {
                pointziBase.setPrevButtonFontWeight("normal");
            }
            try {
                pointziBase.setPrevButtonGravity(prevButtonObj.getString("text-align"));
            } catch (JSONException pga) {
                pointziBase.setPrevButtonGravity("center");
            }
            try {
                pointziBase.setPrevButtonElevation(prevButtonObj.getInt("box-shadow"));
            } catch (JSONException pe) {
                pointziBase.setPrevButtonElevation(0);
            }
            try {
                pointziBase.setPrevButtonAlign(prevButtonObj.getString("button-align"));
            } catch (JSONException pba) {
                pointziBase.setPrevButtonAlign("center");
            }
            try {
                pointziBase.setPrevButtonCTA(prevButtonObj.getString("cta"));
            } catch (JSONException pna) {
                pointziBase.setPrevButtonCTA(null);
            }
        }
    }

    /**
     * Fills slot i of the image arrays, which parsePayloadToPointziBase sized beforehand. The
     * resource is handed to GlideWrapper.cacheImage before it is stored, and a missing resource or
     * placeholder is stored as "notfound". The margin array is passed without the index i. A null
     * object marks slot i as having no image.
     */
    private void parseImageParams(int i, JSONObject imageObj, PointziBase pointziBase) {
        if (imageObj != null) {
            pointziBase.setImgContent(true, i);
            try {
                GlideWrapper.cacheImage(imageObj.getString("resource"));
                pointziBase.setResourceImg(imageObj.getString("resource"), i);
            } catch (JSONException resource) {
                pointziBase.setResourceImg("notfound", i);
            }
            try {
                pointziBase.setPlaceholderImg(imageObj.getString("placeholder"), i);
            } catch (JSONException placeholder) {
                pointziBase.setPlaceholderImg("notfound", i);
            }
            try {
                pointziBase.setBackgroundColorImg(imageObj.getString("background-color"), i);
            } catch (JSONException bgColor) {
                pointziBase.setBackgroundColorImg("#00000000", i);
            }
            try {
                pointziBase.setAlignmentImg(imageObj.getString("image-align"), i);
            } catch (JSONException imageAlign) {
                pointziBase.setAlignmentImg("center-top", i);
            }
            try {
                pointziBase.setWidthImg(imageObj.getString("width"), i);
            } catch (JSONException width) {
                pointziBase.setWidthImg("0%", i);
            }
            try {
                pointziBase.setHeightImg(imageObj.getString("height"), i);
            } catch (JSONException height) {
                pointziBase.setHeightImg("0%", i);
            }
            try {
                pointziBase.setScaleImg(imageObj.getBoolean("scale"), i);
            } catch (JSONException scale) {
                pointziBase.setScaleImg(false, i);
            }
            int mImageMargin[] = new int[4];
            try {
                mImageMargin[0] = imageObj.getInt("margin-left");
            } catch (JSONException imageMarginLeft) {
                mImageMargin[0] = 0;
            }
            try {
                mImageMargin[1] = imageObj.getInt("margin-top");
            } catch (JSONException imageMarginTop) {
                mImageMargin[1] = 0;
            }
            try {
                mImageMargin[2] = imageObj.getInt("margin-right");
            } catch (JSONException imageMarginRight) {
                mImageMargin[2] = 0;
            }
            try {
                mImageMargin[3] = imageObj.getInt("margin-bottom");
            } catch (JSONException imageMarginBottom) {
                mImageMargin[3] = 0;
            }
            pointziBase.setMarginImg(mImageMargin);
            try {
                pointziBase.setImgBoxShadow(imageObj.getInt("box-shadow"), i);
            } catch (JSONException iboxShadow) {
                pointziBase.setImgBoxShadow(0, i);
            }
            try {
                pointziBase.setBorderColor(imageObj.getString("border-color"), i);
            } catch (JSONException borderColor) {
                pointziBase.setBorderColor("#212121", i);
            }
            try {
                pointziBase.setBorderWidthImg(imageObj.getInt("border-width"), i);
            } catch (JSONException bw) {
                pointziBase.setBorderWidthImg(0, i);
            }
            try {
                pointziBase.setCornerRadius(imageObj.getInt("corner-radius"), i);
            } catch (JSONException cr) {
                pointziBase.setCornerRadius(0, i);
            }
        } else {
            pointziBase.setImgContent(false, i);
        }
    }

    /**
     * Pointer size defaults to 13 x 9 and offset to 0 when the keys are missing.
     */
    private void parsePointerParams(JSONObject pointerObj, PointziBase pointziBase) {
        if (pointerObj != null) {
            int mWidthPixels = 13;
            try {
                mWidthPixels = pointerObj.getInt("width");
            } catch (JSONException pWidth) {
                mWidthPixels = 13;
            }
            pointziBase.setPointerWidth(mWidthPixels);
            int mHeightPixels = 9;
            try {
                mHeightPixels = pointerObj.getInt("height");
            } catch (JSONException pHeight) {
                mHeightPixels = 9;
            }
            pointziBase.setPointerHeight(mHeightPixels);
            int mOffsetY = 0;
            try {
                mOffsetY = pointerObj.getInt("offset");
            } catch (JSONException offsetY) {
                mOffsetY = 0;
            }
            pointziBase.setPointerOffset(mOffsetY);
        }
    }

    /**
     * Target rectangle values default to 0. "child" is parsed by getChildNumberArray and only its
     * first number is kept: "[2,4]" gives 2, and a missing key gives -1.
     */
    private void parseTargetParams(JSONObject targetObj, PointziBase pointziBase) {
        if (targetObj != null) {

            try {
                pointziBase.setTargetParamsX(targetObj.getInt("x"));
            } catch (JSONException tx) {
                pointziBase.setTargetParamsX(0);
            }
            try {
                pointziBase.setTargetParamsY(targetObj.getInt("y"));
            } catch (JSONException ty) {
                pointziBase.setTargetParamsY(0);
            }
            try {
                pointziBase.setTargetParamsWidth(targetObj.getInt("width"));
            } catch (JSONException tw) {
                pointziBase.setTargetParamsWidth(0);
            }
            try {
                pointziBase.setTargetParamsHeight(targetObj.getInt("height"));
            } catch (JSONException th) {
                pointziBase.setTargetParamsHeight(0);
            }
            try {
                int[] child = getChildNumberArray(targetObj.getString("child"));
                if (child.length > 0) {
                    pointziBase.setChildNumber(child[0]);
                } else
                    pointziBase.setChildNumber(-1);
            } catch (JSONException tc) {
                pointziBase.setChildNumber(-1);
            }
        }
    }

    /**
     * Fills a PointziBase from one payload step. Image arrays are sized and filled first; "meta"
     * is required, and without it the method returns with only the images set. The optional
     * sections follow: meta sub-blocks, carousel, feedback, title, content, buttons and
     * screenshot. Title, content and buttons come after meta because they fall back to the view
     * background. A missing optional section is skipped.
     */
    private void parsePayloadToPointziBase(PointziBase pointziBase, JSONObject mainObj) {
        if (pointziBase == null)
            return;
        if (mainObj == null) return;

        try {
            JSONArray imageArray = mainObj.getJSONArray("image");
            // Every per-image array is sized to the image count before parseImageParams writes
            // index i; a missing "image" key skips sizing and the loop.
            pointziBase.setImgContentLength(imageArray.length());
            pointziBase.setImgResourceLength(imageArray.length());
            pointziBase.setImgPlaceHolderLength(imageArray.length());
            pointziBase.setImgBackgroundColorLength(imageArray.length());
            pointziBase.setImgAlignmentLength(imageArray.length());
            pointziBase.setWidthImgLength(imageArray.length());
            pointziBase.setHeightImgLength(imageArray.length());
            pointziBase.setScaleImgLength(imageArray.length());
            pointziBase.setBorderColorLength(imageArray.length());
            pointziBase.setBorderWidthImgLength(imageArray.length());
            pointziBase.setCornerRadiusImgLength(imageArray.length());
            pointziBase.setBoxShadowImgLength(imageArray.length());
            for (int i = 0; i < imageArray.length(); i++) {
                JSONObject imageObj = imageArray.getJSONObject(i);
                parseImageParams(i, imageObj, pointziBase);
            }
        } catch (JSONException e) {
            // optional sections below are skipped the same way when missing
        }
        JSONObject metaObj;
        try {
            metaObj = mainObj.getJSONObject("meta");
            parseMeta(metaObj, pointziBase);
        } catch (JSONException e) {
            if (Log.getLevel().isDebug()) {
                Log.i(SCOPE, "Exception in meta, returning");
            }
            return;
        }
        try {
            JSONObject displayObj = metaObj.getJSONObject("display-params");
            parseDisplayParams(displayObj, pointziBase);
        } catch (JSONException displayParams) {
        }
        try {
            JSONObject dismissObj = metaObj.getJSONObject("dismiss-params");
            parseDismissParams(dismissObj, pointziBase);
        } catch (JSONException e) {
        }
        try {
            JSONObject animationObj = metaObj.getJSONObject("animation");
            AnimationParse.Companion.parseAnimationParams(animationObj, pointziBase);
        } catch (JSONException e) {
        }

        try {
            JSONObject targetParamsObj = metaObj.getJSONObject("target-params");
            parseTargetParams(targetParamsObj, pointziBase);
        } catch (JSONException e) {
        }
        try {
            JSONObject pointerParamsObj = metaObj.getJSONObject("pointer-params");
            parsePointerParams(pointerParamsObj, pointziBase);
        } catch (JSONException e) {
        }
        try {
            JSONObject onboardObj = mainObj.getJSONObject("carousel");
            PaperOnboardParse.parsePaperOnboardParams(onboardObj, pointziBase);
        } catch (JSONException e) {
        }

        JSONObject feedBackObj = null;
        try {
            feedBackObj = mainObj.getJSONObject("feedback");
            // The whole feedback object is kept as text for SHFeedBackNotification, and its title
            // and message are also stored separately.
            pointziBase.setFeedBackData(feedBackObj.toString());
        } catch (JSONException e) {
            feedBackObj = null;
        }
        if (feedBackObj != null) {
            try {
                pointziBase.setFeedBackTitle(feedBackObj.getString("title"));
            } catch (JSONException e) {
                pointziBase.setFeedBackTitle(null);
            }
            try {
                pointziBase.setFeedBackMessage(feedBackObj.getString("message"));
            } catch (JSONException e) {
                pointziBase.setFeedBackMessage(null);
            }
        }

        JSONObject titlePramsObj;
        try {
            titlePramsObj = mainObj.getJSONObject("title");
            parseTitle(titlePramsObj, pointziBase);
        } catch (JSONException e) {
        }
        JSONObject contentParamsObj;
        try {
            contentParamsObj = mainObj.getJSONObject("content");
            parseContent(contentParamsObj, pointziBase);
        } catch (JSONException e) {
        }
        JSONObject buttonObj = null;
        try {
            buttonObj = mainObj.getJSONObject("buttons");
        } catch (JSONException e) {
            buttonObj = null;
        }
        if (buttonObj != null) {
            try {
                pointziBase.setButtonPair(buttonObj.getString("pair"));
            } catch (JSONException e) {
                pointziBase.setButtonPair(null);
            }
            try {
                pointziBase.setButtonLayout(buttonObj.getString("layout"));
            } catch (JSONException e) {
                pointziBase.setButtonLayout("horizontal");
            }
            try {
                JSONObject nextBtnParamsObj = buttonObj.getJSONObject("next");
                parseNextButton(nextBtnParamsObj, pointziBase);
            } catch (JSONException e) {
            }
            try {
                JSONObject prevBtnParamsObj = buttonObj.getJSONObject("prev");
                parsePrevButton(prevBtnParamsObj, pointziBase);
            } catch (JSONException e) {
            }
            try {
                JSONObject dismissBtnParamsObj = buttonObj.getJSONObject("dismiss");
                parseDismissDnd(dismissBtnParamsObj, pointziBase);
            } catch (JSONException e) {
            }
        }
        try {
            JSONObject screenshotObj = mainObj.getJSONObject("screenshot");
            parseWidgetVer(screenshotObj, pointziBase);
        } catch (JSONException e) {
        }

    }

    private synchronized void drawTriggerAndPlay(final Trigger trigger, final LauncherParse launcherParse) {

        if (feedFetchTimer != null)
            feedFetchTimer.step("Button launcher");
        if (trigger == null) {
            if (feedFetchTimer != null) {
                feedFetchTimer.stop();
                feedFetchTimer = null;
            }
            return;
        }
        String triggerTool = trigger.getTool();
        if (triggerTool == null) {
            if (feedFetchTimer != null) {
                feedFetchTimer.stop();
                feedFetchTimer = null;
            }
            return;
        }
        if (launcherParse.getFileName() == null) {
            if (feedFetchTimer != null) {
                feedFetchTimer.stop();
                feedFetchTimer = null;
            }
            return;
        }
        String widgetVer = getWidgetVersion(trigger);
        final View anchor = getWidgetAnchor(trigger.getTarget(), widgetVer);
        if (anchor == null) return;
        anchor.postDelayed(() -> {
            try {
                String triggerView = trigger.getView();
                String currentViewName = ScreenCapture.Companion.getViewActivity(Objects.requireNonNull(GaltaTo.INSTANCE.getCurrentActivity()));
                if (Objects.equals(triggerView, currentViewName))
                    drawLauncherButton(trigger, launcherParse, anchor, anchor.getHeight(), anchor.getWidth());
            } catch (Exception ex) {
                if (feedFetchTimer != null) {
                    feedFetchTimer.stop();
                    feedFetchTimer = null;
                }
                if (Log.getLevel().isError()) {
                    Log.e(SCOPE, "Error drawing trigger: ", ex);
                }
            }
        }, PreviewMode.INSTANCE.getRunning() ? 0 : 1000);
    }

    /**
     * True only when this feed has a mapped popup that is currently on screen.
     */
    private boolean isLauncherShowing(String feedID) {
        PopupWindow window = launcherPopupWindow.get(feedID);
        return window != null && window.isShowing();
    }



    /**
     * Normalises a CSS colour to "#AARRGGBB". "rgba(r, g, b, a)" gives alpha (int)(a * 255):
     * "rgba(255, 0, 128, 0.5)" becomes "#7fff0080". "#12AB34" becomes "#ff12AB34", and
     * nine-character '#' strings pass unchanged. Plain "rgb(...)", names and other lengths give
     * the default, as does any parse failure. Null input returns the default.
     */
    private String getColor(String cssColor, String defaultColor) {
        if (cssColor == null)
            return defaultColor;
        cssColor = cssColor.trim();
        String strColor = null;
        try {
            if (cssColor.contains("rgba")) {
                String tmpP = cssColor.replace("rgba(", "");
                String r = tmpP.substring(0, tmpP.indexOf(",")).trim();
                tmpP = tmpP.substring(tmpP.indexOf(",") + 1);
                String g = tmpP.substring(0, tmpP.indexOf(",")).trim();
                tmpP = tmpP.substring(tmpP.indexOf(",") + 1);
                String b = tmpP.substring(0, tmpP.indexOf(",")).trim();
                tmpP = tmpP.substring(tmpP.indexOf(",") + 1);
                String a = tmpP.substring(0, tmpP.indexOf(")")).trim();
                try {
                    // The & 0xFF mask keeps each part to two hex digits: 300 becomes 44, written
                    // "2c".
                    String hexR = String.format("%02x", Integer.parseInt(r) & 0xFF);
                    String hexG = String.format("%02x", Integer.parseInt(g) & 0xFF);
                    String hexB = String.format("%02x", Integer.parseInt(b) & 0xFF);
                    String Opacity = String.format("%02x", (int) (Float.parseFloat(a) * 255) & 0xFF);

                    StringBuilder rgbBuilder = new StringBuilder();

                    rgbBuilder.append("#")
                            .append(Opacity)
                            .append(hexR)
                            .append(hexG)
                            .append(hexB);
                    strColor = rgbBuilder.toString();
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                    strColor = defaultColor;
                }
            } else {
                if (cssColor.contains("#")) {
                    if (cssColor.length() == 9) {
                        strColor = cssColor;
                    } else {
                        if (cssColor.length() == 7) {
                            StringBuilder colorBuilder = new StringBuilder();
                            colorBuilder.append("#");
                            colorBuilder.append("ff");
                            colorBuilder.append(cssColor.replace("#", ""));
                            strColor = colorBuilder.toString();
                        } else {
                            strColor = defaultColor;

                        }
                    }

                } else {
                    strColor = defaultColor;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            strColor = defaultColor;
        }
        return strColor;
    }

    /**
     * The four broadcast actions the receiver created in registerLocalBroadCast listens for.
     */
    public static IntentFilter getIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.galtato.intent.action.APP_STATUS_NOTIFICATION");
        intentFilter.addAction("com.galtato.intent.action.gcm.GALTATO_ACCEPTED");
        intentFilter.addAction("com.galtato.intent.action.gcm.GALTATO_DECLINED");
        intentFilter.addAction("com.galtato.intent.action.gcm.GALTATO_POSTPONED");
        return intentFilter;
    }

    public static void registerLocalBroadCast(Context context) {
        // Registers only on API levels above N_MR1 (25), and only once per process, since the
        // static receiver field is set before registration.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            if (localBroadcastManager == null) {
                localBroadcastManager = new ShCoreModuleReceiver();
                x.r.a.a.a(context).b(localBroadcastManager, getIntentFilter());
            }
        }
    }

    private Long getLastFeedQueryTimeStampPreview(Activity activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("shstoreperm", Context.MODE_PRIVATE);
        // -1 when no timestamp was stored; clearTimeStamp writes the same value.
        return sharedPreferences.getLong("modified_gt_preview", -1);
    }

    /**
     * Builds the feed URL with install ID and app key, and on re-runs adds modified__gt from the
     * stored preview timestamp, so only newer feeds are requested. With no feed URL it returns "",
     * which makes new URL throw MalformedURLException on the fetch thread, ending that fetch.
     */
    private String getSuggestedUrl(Context context, boolean isReRun) {
        URL suggestedUrl = com.galtato.library.core.UtilsKt.getFeedUrl(context);
        if (suggestedUrl == null)
            return "";
        String url = suggestedUrl.toString();
        String query;
        if (isReRun) {
            String lastObtainedFetchCallTimeStamp = DateUtil.parseTimeStamp(getLastFeedQueryTimeStampPreview(getActivity()));
            query = "?installid=" + GaltaTo.INSTANCE.getInstallId() + "&" +
                    "app_key" + "=" + com.galtato.library.core.UtilsKt.getAppKey(context) +
                    "&" + "modified__gt" + "=" + lastObtainedFetchCallTimeStamp;
        } else {
            query = "?installid=" + GaltaTo.INSTANCE.getInstallId() + "&" +
                    "app_key" + "=" + com.galtato.library.core.UtilsKt.getAppKey(context);
        }
        url = url + query;
        return url;
    }

    /**
     * Starts one background fetch per Player at a time: compareAndSet claims isFeedFetchRunning,
     * so a call made while a fetch runs returns at once. The thread sends a GET, reads the reply,
     * clears preview feeds and the playlist, parses and stores the triggers, and on success calls
     * onEnteringNewActivity. A "next" page left in pendingNextUrl is fetched after this one ends.
     */
    public void fetchPointziPayload(Context context, final String suggestedURL, boolean hasReRun) {
        if(context == null) return;
        if (!isFeedFetchRunning.compareAndSet(false, true)) {
            if (Log.getLevel().isDebug()) {
                Log.i("feeds", "Feed Fetching Thread Already Started");
            }
            return;
        }
        Thread apiCall = new Thread(new Runnable() {
            private String scope = "feeds";
            private boolean isReRun = false;

            @Override
            public void run() {
                isReRun = hasReRun;
                URL url;
                HttpsURLConnection urlConnection = null;

                try {
                    // A missing activity is raised as IOException so the catch below stops the
                    // timer and clears the stored timestamps.
                    if (getActivity() == null)
                        throw new IOException("Could not find Activity");
                    try {
                        if (suggestedURL == null)
                            url = new URL(getSuggestedUrl(context, isReRun));
                        else
                            url = new URL(suggestedURL);
                    } catch (MalformedURLException ex) {
                        ex.printStackTrace();
                        // Returning here still runs the finally block, which releases the running
                        // flag.
                        return;
                    }

                    if (Log.getLevel().isInfo()) {
                        Log.i(scope, "Fetching feeds from: " + url.toString());
                    }
                    feedFetchTimer = new Timer(SCOPE, "Fetching feeds");
                    urlConnection = com.galtato.library.core.UtilsKt.openConnection(url);


                    urlConnection.setDoOutput(false);
                    urlConnection.setRequestMethod("GET");

                    if (urlConnection.getResponseCode() == HttpsURLConnection.HTTP_OK) {
                        if (Log.getLevel().isDebug()) {
                            Log.i(scope, "Feed fetched successfully!");
                        }
                        BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                        // Only the first line of the body is read, so the reply has to be
                        // single-line JSON; anything after the first line break is not parsed.
                        String readFeedLine = in.readLine();
                        in.close();
                        if (Log.getLevel().isDebug()) {
                            Log.i(scope, "Feed: " + readFeedLine);
                        }

                        // Preview feeds and the playlist are cleared on every successful reply,
                        // whichever mode started the fetch.
                        PreviewMode.INSTANCE.clearFeeds(getActivity());
                        PreviewMode.INSTANCE.clearPlaylist(getActivity());
                        // The re-run flag is passed as parseAndSaveResponse's isPreview argument,
                        // so re-run fetches store only PREVIEW-type triggers.
                        if (parseAndSaveResponse(context, readFeedLine, isReRun)) {
                            if (feedFetchTimer != null)
                                feedFetchTimer.step("Finished fetching Feed");
                            onEnteringNewActivity(getActivity());
                        }else if(feedFetchTimer != null){
                            feedFetchTimer.stop();
                            feedFetchTimer = null;
                        }

                    } else {
                        String errorMessage = com.galtato.library.core.UtilsKt.readInputStream(urlConnection.getErrorStream());
                        if (Log.getLevel().isError()) {
                            if (feedFetchTimer != null) {
                                feedFetchTimer.stop();
                                feedFetchTimer = null;
                            }
                            Log.e(scope, "Feed Fetch server fail:" + errorMessage);
                        }
                    }
                } catch (IOException ex) {
                    if (Log.getLevel().isError()) {
                        Log.e(scope, "Feed fetch error: " + ex);
                    }
                    if (feedFetchTimer != null) {
                        feedFetchTimer.stop();
                        feedFetchTimer = null;
                    }

                    // A network or I/O error also resets both stored timestamps through
                    // clearTimeStamp.
                    clearTimeStamp(context);
                } finally {
                    // The flag is released before the chained fetch below, so that recursive call
                    // can claim it; in the other order it would return at once and the next page
                    // would be lost.
                    isFeedFetchRunning.set(false);
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                    String nextUrl = pendingNextUrl;
                    pendingNextUrl = null;
                    if (nextUrl != null)
                        fetchPointziPayload(context, nextUrl, isReRun);
                }
            }
        });

        apiCall.start();

    }

    /**
     * Resets the fetch timestamp to 0 and the preview timestamp to -1, the value
     * getLastFeedQueryTimeStampPreview treats as unset.
     */
    public static void clearTimeStamp(Context context) {
        SharedPreferences shstoreperm = context.getSharedPreferences("shstoreperm", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shstoreperm.edit();
        editor.putLong("pointzi_feed_fetch_timestamp", 0);
        editor.putLong("modified_gt_preview", -1);
        editor.apply();
    }

    /**
     * Stores only triggers whose campaign type is "PREVIEW"; others are ignored. An empty array
     * returns without opening the database.
     */
    private void storePreviewModeFeeds(Trigger[] trigger, Context context) {
        if (trigger.length <= 0)
            return;
        PointziDB pointziDB = new PointziDB(context);
        try {
            pointziDB.open();
            for (Trigger aTrigger : trigger) {
                if (!com.galtato.library.core.UtilsKt.isStringNull(aTrigger.getCampaignType())) {
                    if (aTrigger.getCampaignType().equals("PREVIEW")) {
                        pointziDB.storePreviewModeTriggerData(aTrigger);
                    }
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            pointziDB.close();
        }
    }

    /**
     * Removes the existing normal-mode feeds for these triggers before storing each one again, so
     * stored rows follow the latest reply.
     */
    private void storeNormalModeFeeds(Trigger[] trigger, Context context) {
        if (trigger.length <= 0)
            return;
        PointziDB pointziDB = new PointziDB(context);
        try {
            pointziDB.open();

            pointziDB.removeNormalModeFeeds(trigger);
            for (Trigger aTrigger : trigger) {
                pointziDB.storeNormalModeTriggerData(aTrigger);
            }
            pointziDB.close();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            pointziDB.close();
        }
    }

    /**
     * Parses one feed reply and stores its triggers; isPreview receives the fetch's re-run flag. A
     * count of 0 removes repeating tip feeds, clears timestamps and returns false. Each result
     * must have id, deletion_conditions and content, with "d" holding JSON whose setup has tool,
     * launcher (itself JSON text with a type) and view, plus a payload array; one missing required
     * field returns false and stores nothing from the reply. A string "next" is kept for the next
     * fetch.
     */
    private boolean parseAndSaveResponse(Context context, String data, boolean isPreview) {
        try {
            JSONObject obj = new JSONObject(data);

            if (!isPreview) {
                // Observers get the raw reply for normal fetches only, before anything is checked.
                PzEventObservable.Companion.getInstance().onFeedFound(obj);
            }
            if (obj.get("count") instanceof Integer) {
                if (obj.getInt("count") == 0) {
                    removeAllRepeatingTipFeeds(context);
                    clearTimeStamp(context);
                    return false;
                } else {
                    // On a re-run with a non-zero count, the fetch timestamp is copied to the
                    // preview timestamp used by the next re-run query.
                    if (isPreview)
                        storeLastModifiedTimeStamp(getActivity());
                }
            }

            // obj.get throws JSONException when "results" is absent, and the outer catch then
            // returns false.
            Object resultsObj = obj.get("results");

            if (resultsObj instanceof JSONArray) {
                JSONArray resultsArray = (JSONArray) resultsObj;
                Trigger[] triggers = new Trigger[resultsArray.length()];
                for (int i = 0; i < resultsArray.length(); i++) {
                    Trigger savedTrigger = new Trigger();
                    JSONObject object = resultsArray.getJSONObject(i);
                    savedTrigger.setFeedID(object.getString("id"));
                    if (Log.getLevel().isDebug()) {
                        Log.i(SCOPE, "Feed id " + object.getString("id"));
                    }
                    Object deleteConditions = object.getJSONArray("deletion_conditions");
                    parseDeleteConditions(savedTrigger, deleteConditions);
                    try {
                        // Both keys share one try: a missing "expires" after a present
                        // "campaignid" also resets the campaign ID to null.
                        savedTrigger.setCampaignID(object.getString("campaignid"));
                        savedTrigger.setExpiredID(object.getString("expires"));
                    } catch (JSONException e) {
                        savedTrigger.setCampaignID(null);
                    }
                    try {
                        savedTrigger.setCampaignType(object.getString("type"));
                    } catch (JSONException e) {
                        savedTrigger.setCampaignType(null);
                    }

                    JSONObject content = object.getJSONObject("content");
                    if (content != null) {
                        JSONObject contentData = null;
                        try {
                            contentData = new JSONObject(content.getString("d"));
                        } catch (JSONException e) {
                            Log.w(SCOPE, "Payload Error: No data type Returning");
                            return false;
                        }
                        JSONObject setup = null;
                        try {
                            setup = contentData.getJSONObject("setup");
                        } catch (JSONException e) {
                            Log.w(SCOPE, "Payload Error: No setup type Returning");
                            return false;
                        }
                        savedTrigger.setSetup(setup.toString());
                        String tool = null;
                        try {
                            tool = setup.getString("tool");
                        } catch (JSONException e) {
                            Log.w(SCOPE, "Payload Error: No tool type Returning");
                            return false;
                        }
                        savedTrigger.setTool(tool);
                        String trigger = null;
                        try {
                            trigger = setup.getString("launcher");
                        } catch (JSONException e) {
                            Log.w(SCOPE, "Payload Error: No trigger  Returning");
                            return false;
                        }
                        // The launcher value is a string holding JSON, parsed a second time here;
                        // text that is not a JSON object goes to the outer catch and returns
                        // false.
                        JSONObject triggerObj = new JSONObject(trigger);
                        String triggerType = null;
                        try {
                            triggerType = triggerObj.getString("type");
                        } catch (JSONException e) {
                            Log.w(SCOPE, "Payload Error: No trigger type Returning");
                            return false;
                        }
                        savedTrigger.setTriggerType(triggerType);
                        savedTrigger.setTrigger(trigger);
                        String view = null;
                        try {
                            view = setup.getString("view");
                        } catch (JSONException e) {
                            Log.w(SCOPE, "Payload Error: No View setup Returning");
                            return false;
                        }
                        savedTrigger.setView(view);

                        try {
                            savedTrigger.setTarget(setup.getString("target"));
                        } catch (JSONException e) {
                            savedTrigger.setTarget(null);
                        }

                        savedTrigger.setLauncherJSON(trigger);

                        JSONArray payload = null;
                        try {
                            payload = contentData.getJSONArray("payload");
                        } catch (JSONException ex) {
                            if (Log.getLevel().isWarn()) {
                                Log.w(SCOPE, "Payload Error: No Payload");
                            }
                            return false;
                        }
                        // The payload array is stored as text; configureFeedPayload,
                        // getWidgetVersion and triggerForViewOpenDb parse it again.
                        savedTrigger.setJson(payload.toString());
                        savedTrigger.setActioned(0);
                    }
                    triggers[i] = savedTrigger;
                }
                // Normal fetches replace the stored normal-mode feeds; re-run fetches store only
                // PREVIEW-type triggers.
                if (!isPreview) {
                    storeNormalModeFeeds(triggers, context);
                } else {
                    storePreviewModeFeeds(triggers, context);
                }
            }
            // A string "next" is fetched with the same re-run flag once this fetch ends.
            Object urlobj = obj.get("next");
            // obj.get throws when "next" is absent, which also ends in the catch and returns false
            // after the triggers were stored; a non-string value such as JSON null leaves
            // pendingNextUrl unset.
            if (urlobj instanceof String) {
                pendingNextUrl = (String) urlobj;
            }
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

}
