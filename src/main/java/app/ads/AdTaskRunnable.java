/*
 * Runs one of four start-up and teardown jobs picked by a type code: linking the device for in-app
 * creative preview, destroying an ad view's manager, turning a cached referrer into a campaign
 * event, or building every upload component and starting uploads. Codes 0 to 2 come from the
 * two-argument constructor; the constructor taking an UploadCoordinator sets code 3, which lands
 * in the default branch. Each branch casts the payload to the class it needs, so code and payload
 * must be paired correctly. The referrer job must run on the measurement scheduler's thread, which
 * it checks before reading anything.
 */
package app.ads;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Pair;

import adview.AdContainerView;

import app.bridge.BaseLogger;

import client.AdManager;
import client.AdViewController;
import client.FlagRegistry;

import clock.DefaultClock;

import com.google.android.gms.internal.ads.Ib_2;
import com.google.android.gms.internal.ads.si;

import marker.InitMarker;

import measurement.Config;
import measurement.ConfigFlag;
import measurement.ConfigProvider;
import measurement.ConsentStore;
import measurement.Database;
import measurement.EventReporter;
import measurement.Flags;
import measurement.LongPreference;
import measurement.MeasurementHost;
import measurement.MeasurementLogger;
import measurement.Preferences;
import measurement.ReferrerCache;
import measurement.Scheduler;
import measurement.SessionTracker;
import measurement.StateStore;
import measurement.UploadCoordinator;
import measurement.UploadDispatcher;
import measurement.UploadMonitor;
import measurement.UploadQueue;

import org.json.JSONException;
import org.json.JSONObject;

import runtime.Services;

public final class AdTaskRunnable implements Runnable {
    public final int type;
    public final Object payload;

    public AdTaskRunnable(Object payload, int type) {
        this.type = type;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                DebugMenu menu = (DebugMenu) this.payload;
                // The getClass calls only force an early NullPointerException when the menu or the
                // linker is null.
                menu.getClass();
                Services services = Services.instance;
                ConversationStateAction conversationStateAction = services.previewLinker;
                Context context = menu.context;
                String previewId = menu.previewId;
                String previewToken = menu.previewToken;
                conversationStateAction.getClass();
                // The request URL combines the string read from flag Ib_2.h4 with the preview id
                // and token; the token is also passed to the fetch itself.
                String response = ConversationStateAction.fetchResponse(context, conversationStateAction.buildLinkUri(context, (String) FlagRegistry.instance.flags.a(Ib_2.h4), previewId, previewToken).toString(), previewToken);
                String gct = null;
                // An empty or null response means the link check failed outright, so the error
                // message is shown and no state changes.
                if (TextUtils.isEmpty(response)) {
                    BaseLogger.debug("Not linked for in app preview.");
                    ConversationStateAction.showMessage(context, "In-app preview failed to load because of a system error. Please try again later.", true, true);
                    return;
                }
                try {
                    JSONObject json = new JSONObject(response.trim());
                    gct = json.optString("gct");
                    conversationStateAction.status = json.optString("status");
                    // Under flag p8 the linked state is recorded at once: status "0" or "2" counts
                    // as linked and stores the preview id, while any other status, such as "1",
                    // stores an empty string.
                    if (((Boolean) FlagRegistry.instance.flags.a(Ib_2.p8)).booleanValue()) {
                        boolean linked = false;
                        boolean equals = "0".equals(conversationStateAction.status);
                        if (equals || "2".equals(conversationStateAction.status)) {
                            linked = true;
                        }
                        conversationStateAction.setLinked(linked);
                        services.state.d().e(linked ? previewId : "");
                    }
                } catch (JSONException e) {
                    BaseLogger.isLoggable(5);
                    ConversationStateAction.showMessage(context, "In-app preview failed to load because of a system error. Please try again later.", true, true);
                    return;
                }
                // gct is written under the linker's lock, unlike status; a JSON without gct stores
                // "" here because optString returns an empty string for a missing key.
                synchronized (conversationStateAction.lock) {
                    conversationStateAction.gct = gct;
                }
                // Status "2" reports no pushed creative, "1" starts a new link request, "0"
                // confirms the link, and an unknown status ends with no message.
                if ("2".equals(conversationStateAction.status)) {
                    BaseLogger.debug("Creative is not pushed for this device.");
                    ConversationStateAction.showMessage(context, "There was no creative pushed from DFP to the device.", false, false);
                    return;
                } else if ("1".equals(conversationStateAction.status)) {
                    BaseLogger.debug("The app is not linked for creative preview.");
                    conversationStateAction.requestLink(context, previewId, previewToken);
                    return;
                } else if ("0".equals(conversationStateAction.status)) {
                    BaseLogger.debug("Device is linked for in app preview.");
                    ConversationStateAction.showMessage(context, "The device is successfully linked for creative preview.", false, true);
                    return;
                } else {
                    return;
                }
            }
            case 1: {
                AdContainerView view = (AdContainerView) this.payload;
                // A RemoteException from destroy is logged and swallowed, while an
                // IllegalStateException anywhere in the teardown is reported through si with the
                // tag BaseAdView.destroy.
                try {
                    AdViewController controller = view.controller;
                    controller.getClass();
                    try {
                        AdManager adManager = controller.adManager;
                        if (adManager != null) {
                            adManager.destroy();
                        }
                    } catch (RemoteException remoteException) {
                        BaseLogger.error("#007 Could not call remote method.", remoteException);
                    }
                    return;
                } catch (IllegalStateException stateException) {
                    si.a(view.getContext()).b("BaseAdView.destroy", stateException);
                    return;
                }
            }
            case 2: {
                ReferrerCache referrerCache = ((EventReporter) this.payload).referrerCache;
                MeasurementHost host = referrerCache.host;
                Scheduler scheduler = host.scheduler;
                // Both checks must pass before any preference is read: the scheduler has to be
                // active and this code has to be on its thread.
                MeasurementHost.checkActive(scheduler);
                scheduler.checkOnThread();
                // When the cache is disabled nothing is logged and neither the referrer nor its
                // timestamp is cleared.
                if (referrerCache.isEnabled()) {
                    boolean expired = referrerCache.isExpired();
                    EventReporter eventReporter = host.eventReporter;
                    Preferences preferences = host.preferences;
                    // An expired cache drops the stored referrer and logs _cmpx with origin auto,
                    // source and medium "(not set)", _cis intent and _cc 1.
                    if (expired) {
                        MeasurementHost.checkInitialized(preferences);
                        preferences.referrer.b(null);
                        Bundle bundle = new Bundle();
                        bundle.putString("source", "(not set)");
                        bundle.putString("medium", "(not set)");
                        bundle.putString("_cis", "intent");
                        bundle.putLong("_cc", 1L);
                        MeasurementHost.checkComponent(eventReporter);
                        eventReporter.logEvent("auto", "_cmpx", bundle);
                    } else {
                        MeasurementHost.checkInitialized(preferences);
                        String referrer = preferences.referrer.a();
                        // A live cache with no referrer only warns; the referrer is still cleared
                        // and the timestamp reset below.
                        if (TextUtils.isEmpty(referrer)) {
                            MeasurementLogger logger = host.logger;
                            MeasurementHost.checkActive(logger);
                            logger.warning.c("Cache still valid but referrer not found");
                        } else {
                            // Worked example: a stored timestamp of 10,799,999 ms divides to 2
                            // whole hours, minus 1 gives 1, times 3,600,000 gives 3,600,000; a
                            // timestamp of exactly 10,800,000 gives 7,200,000.
                            MeasurementHost.checkInitialized(preferences);
                            // Start of the previous full hour
                            long hourStart = (preferences.referrerTimestamp.a() / 3600000L - 1L) * 3600000L;
                            Uri uri = Uri.parse(referrer);
                            BaseBundle bundle = new Bundle();
                            Pair pair = new Pair<>(uri.getPath(), bundle);
                            // Every query parameter becomes a string extra first, so the _cc long
                            // written after the loop replaces any _cc the referrer carried.
                            for (String name : uri.getQueryParameterNames()) {
                                bundle.putString(name, uri.getQueryParameter(name));
                            }
                            ((Bundle) pair.second).putLong("_cc", hourStart);
                            Object first = pair.first;
                            // The event origin is the referrer URI's path, or "app" when the URI
                            // has none.
                            String origin = first == null ? "app" : (String) first;
                            MeasurementHost.checkComponent(eventReporter);
                            eventReporter.logEvent(origin, "_cmp", (Bundle) pair.second);
                        }
                        MeasurementHost.checkInitialized(preferences);
                        preferences.referrer.b(null);
                    }
                    MeasurementHost.checkInitialized(preferences);
                    // Both the expired and the live branch reach this reset, so either one leaves
                    // the timestamp at 0 and the referrer cleared.
                    preferences.referrerTimestamp.b(0L);
                }
                return;
            }
            default: {
                UploadCoordinator coordinator = (UploadCoordinator) this.payload;
                coordinator.getScheduler().m();
                // Components are built in a fixed order, and each is stored on the coordinator
                // only after its own initialize call returns.
                coordinator.uploadMonitor = new UploadMonitor(coordinator);
                Database database = new Database(coordinator);
                database.initialize();
                coordinator.database = database;
                Config config = coordinator.getConfig();
                ConfigProvider configProvider = coordinator.configProvider;
                com.google.android.gms.common.internal.m_2.j(configProvider);
                config.provider = configProvider;
                StateStore stateStore = new StateStore(coordinator);
                stateStore.initialize();
                coordinator.stateStore = stateStore;
                SessionTracker sessionTracker = new SessionTracker(coordinator);
                sessionTracker.initialize();
                coordinator.sessionTracker = sessionTracker;
                ConsentStore consentStore = new ConsentStore(coordinator);
                consentStore.initialize();
                coordinator.consentStore = consentStore;
                UploadQueue uploadQueue = new UploadQueue(coordinator);
                uploadQueue.initialize();
                coordinator.uploadQueue = uploadQueue;
                coordinator.dispatcher = new UploadDispatcher(coordinator);
                // A mismatch between the registered and expected counts is only logged; start-up
                // continues and initialized is still set.
                if (coordinator.registeredCount != coordinator.expectedCount) {
                    MeasurementLogger logger = coordinator.getLogger();
                    Integer registered = coordinator.registeredCount;
                    Integer expected = coordinator.expectedCount;
                    logger.error.b(registered, "Not all upload components initialized", expected);
                }
                // initialized is set before maintenance and the trigger-URI purge, so those steps
                // run against a coordinator that already reports itself initialized.
                coordinator.initialized = true;
                coordinator.getScheduler().m();
                Database initialDatabase = coordinator.database;
                UploadCoordinator.ensureInitialized(initialDatabase);
                initialDatabase.runMaintenance();
                Database currentDatabase = coordinator.database;
                UploadCoordinator.ensureInitialized(currentDatabase);
                currentDatabase.checkOnThread();
                currentDatabase.checkInitialized();
                if (currentDatabase.canWrite()) {
                    ConfigFlag<Long> maxAge = Flags.triggerUriMaxAge;
                    // A max age of 0 turns the purge off; otherwise rows farther than max age from
                    // now in either direction go: with max age 86,400,000 and now 1,000,000,000, a
                    // row at 900,000,000 (gap 100,000,000) is deleted and one at 1,050,000,000
                    // (gap 50,000,000) kept.
                    if (maxAge.get(null).longValue() != 0L) {
                        SQLiteDatabase sqlite = currentDatabase.getDatabase();
                        ((MeasurementHost) currentDatabase.host).clock.getClass();
                        // Both bound values are strings and the max age is cast to integer in SQL;
                        // the clock is only null-checked, and the current time comes from
                        // System.currentTimeMillis.
                        int deleted = sqlite.delete("trigger_uris", "abs(timestamp_millis - ?) > cast(? as integer)", new String[]{String.valueOf(System.currentTimeMillis()), String.valueOf(maxAge.get(null))});
                        if (deleted > 0) {
                            MeasurementLogger logger = currentDatabase.getLogger();
                            Integer rowsDeleted = deleted;
                            logger.verbose.a(rowsDeleted, "Deleted stale trigger uris. rowsDeleted");
                        }
                    }
                }
                // First-open time is written only while it is still 0, so later start-ups keep the
                // first recorded value.
                if (coordinator.stateStore.firstOpenTime.get() == 0L) {
                    LongPreference firstOpenTime = coordinator.stateStore.firstOpenTime;
                    ((DefaultClock) coordinator.getClock()).getClass();
                    firstOpenTime.set(System.currentTimeMillis());
                }
                // Uploads start last, after every component, the purge and the first-open time are
                // in place.
                coordinator.startUploads();
                return;
            }
        }
    }

    /**
     * The marker is not stored; type 3 selects the default branch, which runs the upload start-up.
     */
    public AdTaskRunnable(UploadCoordinator coordinator, InitMarker marker) {
        type = 3;
        this.payload = coordinator;
    }
}
