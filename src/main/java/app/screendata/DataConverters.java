package app.screendata;

import android.database.Cursor;
import android.util.Base64;
import android.util.JsonReader;

import app.ads.AdCode;
import app.belvera.BelveRa;
import app.model.Endpoint;
import app.navigation2.AppNavigator;
import app.transport.JsonValueParser;

import autotracking.AutoTracker;
import autotracking.AutoTrackerHook;

import coroutines.Continuation;

import drawing.CanvasDrawing;

import eventstore.EventStore;

import featureflags.CallbackRegistry;
import featureflags.FeatureCheck;

import graphics.ColorText;

import hashing.HashMath;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

import priority.PriorityCodes;

import selection.HandleOrder;
import selection.SelectionAdjuster;
import selection.SelectionRange;
import selection.SelectionSpan;
import selection.SelectionState;

import tracking.TrackingFeature;

import transport.TransportTarget;
import transport.TransportTargets;

/**
 * One class that serves four unrelated callback interfaces and also holds static helpers that fill
 * in default arguments.
 */
public final class DataConverters implements JsonValueParser.Decoder, SelectionAdjuster, EventStore.CursorMapper, FeatureCheck.Callback {
    /**
     * Each mask bit marks an argument left at its default: 2 forces showLoading true, 4 sets
     * append false, and 16 sets page 0. For example, mask 6 passes true and false with the given
     * page.
     */
    public static Object showScreenDataDefault(ScreenDataDelegate screenDataDelegate, Endpoint endpoint, boolean showLoading, boolean append, Map query, int page, Function1 request, Continuation continuation, int mask) {
        return screenDataDelegate.showScreenData(endpoint, (mask & 2) != 0 ? true : showLoading, (mask & 4) != 0 ? false : append, query, (mask & 16) != 0 ? 0 : page, request, continuation);
    }

    /**
     * Bit 1 defaults showLoading to true. append is always false and page is always 0.
     */
    public static Object fetchScreenDataPageDefault(ScreenDataDelegate screenDataDelegate, boolean showLoading, Function1 request, Continuation continuation, int mask) {
        if ((mask & 1) != 0) {
            showLoading = true;
        }
        return screenDataDelegate.fetchScreenDataPage(showLoading, false, 0, request, continuation);
    }

    /**
     * The first three values are summed before combining with factor, and offset is added
     * afterwards. For example, (1, 2, 3, f, 4) gives combine(6, f) + 4.
     */
    public static int combineHash(int start, int delta, int extra, int factor, int offset) {
        return HashMath.combine(start + delta + extra, factor) + offset;
    }

    public static String withNumber(int value, String prefix) {
        return new StringBuilder(prefix).append(value).toString();
    }

    public static String withClass(Class type, String prefix) {
        return new StringBuilder(prefix).append(type).toString();
    }

    /**
     * prefix and suffix are appended to whatever builder already holds. The passed builder is not
     * cleared, and a fresh one is returned.
     */
    public static StringBuilder registerAlgorithm(String prefix, String suffix, String key, StringBuilder builder, ConfigurableProvider configurableProvider) {
        builder.append(prefix);
        builder.append(suffix);
        configurableProvider.addAlgorithm(key, builder.toString());
        return new StringBuilder();
    }

    public static void putCode(int code, String name, HashMap hashMap, String key) {
        hashMap.put(key, new AdCode(code, name));
    }

    public static void appendColor(long color, String suffix, StringBuilder builder) {
        builder.append((Object) ColorText.format(color));
        builder.append(suffix);
    }

    public static void prepareCanvas(CanvasDrawing.Params params, long size) {
        params.getCanvas().save();
        params.setSize(size);
    }

    /**
     * Bit 2 drops args to null and bit 4 sets replace to false. route is always passed as given.
     */
    public static void navigateDefault(AppNavigator appNavigator, String route, Map args, boolean replace, int mask) {
        if ((mask & 2) != 0) {
            args = null;
        }
        if ((mask & 4) != 0) {
            replace = false;
        }
        appNavigator.navigateWithArgs(route, args, replace);
    }

    /**
     * The two-argument form of the logWithDefaults extension: no arguments, with the transition.
     */
    public static void logWithDefaults(AppNavigator appNavigator, String route) {
        navigateDefault(appNavigator, route, null, false, 6);
    }

    @Override
    public final SelectionRange adjust(SelectionState selectionState) {
        SelectionSpan span = selectionState.span;
        // The flag is true only when the handle order is CROSSED.
        return new SelectionRange(span.anchorAt(span.startOffset), span.anchorAt(span.endOffset), selectionState.handleOrder() == HandleOrder.CROSSED);
    }

    @Override
    public final Object apply(Object value) {
        Cursor cursor = (Cursor) value;
        ArrayList arrayList = new ArrayList();
        // Reads columns 1 to 3 as name, priority code and optional Base64 extras; column 0 is
        // never read. An empty cursor yields an empty list.
        while (cursor.moveToNext()) {
            TransportTarget.Builder builder = TransportTargets.builder();
            builder.setName(cursor.getString(1));
            builder.priority = PriorityCodes.fromCode(cursor.getInt(2));
            String string = cursor.getString(3);
            // A null column leaves extras null instead of decoding it. Flag 0 is Base64.DEFAULT.
            builder.extras = string == null ? null : Base64.decode(string, 0);
            arrayList.add(builder.build());
        }
        return arrayList;
    }

    @Override
    public final Object decode(JsonReader jsonReader) {
        return JsonValueParser.parse(jsonReader);
    }

    @Override
    public final void onResult(boolean enabled) {
        TrackingFeature trackingFeature = TrackingFeature.INSTANCE;
        // A false result does nothing. The hook is not added if BelveRa already reports
        // AutoTracker.
        if (enabled) {
            int flags = AutoTracker.flags;
            if (BelveRa.isReported(AutoTracker.class)) {
                return;
            }
            // Any Throwable from registering the hook is reported to BelveRa instead of
            // propagating.
            try {
                AutoTrackerHook hook = new AutoTrackerHook();
                CallbackRegistry.callbacks.add(hook);
                CallbackRegistry.update();
            } catch (Throwable throwable) {
                BelveRa.reportCrash(AutoTracker.class, throwable);
            }
        }
    }
}
