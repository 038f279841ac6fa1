/*
 * Bundles four callback roles into one class, with an int chosen at construction that decides what
 * create returns; the other callbacks ignore it. A true feature-check result starts
 * FeatureMonitor, transform returns its input unchanged, and dispatch hands the transitioner to
 * the listener. The static helpers write a list's size into a Parcel before its items, build
 * strings, make a one-entry map and pass four flags to a composer in order.
 */
package app.barcodesearch;

import app.collections.MapFactory;

import app.core.ValuePair;

import android.os.Parcel;

import androidx.compose.runtime.a_2;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

import app.components.ResultListener;

import app.components.RemoteConfigRequest;

import app.animation.FloatTransform;

import app.features.FeatureCheck;

import app.transitions.Transitioner;

import app.tracking.FeatureMonitor;

import app.logging.Logger;

import app.belvera.BelveRa;

/**
 * The other roles R8 had merged into ListenerRegistry (float transform, transition notification,
 * feature-check callback, remote-config result listener, parcel/string/composer helpers).
 */
public final class ListenerRegistryRoles implements FloatTransform, Transitioner.Notification, FeatureCheck.Callback, ResultListener {
    /**
     * Read only by create: 5 selects the sessions registrar's result, and any other value selects
     * the scheduled executor.
     */
    public final int switching_field;

    public ListenerRegistryRoles(int i) {
        this.switching_field = i;
    }

    /**
     * The count goes into the parcel ahead of the items, so the caller must then write each
     * element from the returned iterator, in order.
     */
    public static Iterator writeSizeAndIterate(List list, Parcel parcel) {
        parcel.writeInt(list.size());
        return list.iterator();
    }

    @Override
    public final void onCompleted(boolean z) {
        // Only a true result starts the monitor; false does nothing.
        if (z) {
            FeatureMonitor monitor = FeatureMonitor.INSTANCE;
            // The monitor is not started while BelveRa reports FeatureMonitor as crashing.
            if (!BelveRa.isCrashing(FeatureMonitor.class)) {
                try {
                    // The flag is set before start, so it stays true even when start throws.
                    FeatureMonitor.enabled = true;
                    FeatureMonitor.INSTANCE.start();
                } catch (Throwable th) {
                    // Any Throwable from start goes to BelveRa instead of propagating to the
                    // caller.
                    BelveRa.handleThrowable(FeatureMonitor.class, th);
                }
            }
        }
    }

    @Override
    public final float transform(float f) {
        // Identity, e.g. 0.5f gives 0.5f.
        return f;
    }

    @Override
    public final void dispatch(Transitioner.Listener listener, Transitioner transitioner) {
        listener.onTransition(transitioner);
    }

    @Override
    public final Object create(RemoteConfigRequest request) {
        // For example, new ListenerRegistryRoles(5).create(r) returns
        // FirebaseSessionsRegistrar.e(r), while any other value ignores the request.
        switch (this.switching_field) {
            case 5:
                return FirebaseSessionsRegistrar.e(request);
            default:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
        }
    }


    /**
     * Returns the builder rather than a String so that appending can continue: ("a", "b") followed
     * by appendAndBuild(sb, true, "c") gives "abtruec".
     */
    public static StringBuilder concat(String str, String str2) {
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append(str2);
        return sb;
    }

    public static String appendAndBuild(StringBuilder sb, boolean z, String str) {
        sb.append(z);
        sb.append(str);
        return sb.toString();
    }

    public static Map singleEntryMap(String key, String value) {
        return MapFactory.mapOf(new ValuePair<>(key, value));
    }

    /**
     * The four flags reach V in argument order.
     */
    public static void writeFlags(a_2 composer, boolean z, boolean z2, boolean z3, boolean z4) {
        composer.V(z);
        composer.V(z2);
        composer.V(z3);
        composer.V(z4);
    }
}
