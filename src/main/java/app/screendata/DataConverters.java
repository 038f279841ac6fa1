/*
 * Fills omitted arguments by testing single bits of an int mask, replacing the given value with a
 * fixed default when a bit is set. Each method then forwards the call to the delegate or
 * navigator.
 */
package app.screendata;

import app.model.Endpoint;
import app.navigation2.AppNavigator;

import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Static helpers that fill in default arguments (the $default forms of ScreenDataDelegate's and
 * AppNavigator's calls).
 */
public final class DataConverters {
    /**
     * Bit 2 forces showLoading to true, bit 4 forces append to false, and bit 16 forces page to 0;
     * endpoint, query and request are always passed through. For example, mask 6 keeps the given
     * page but uses true and false for the two flags.
     */
    public static Object showScreenDataDefault(ScreenDataDelegate screenDataDelegate, Endpoint endpoint, boolean showLoading, boolean append, Map query, int page, Function1 request, Continuation continuation, int mask) {
        return screenDataDelegate.getDataFromSource(endpoint, (mask & 2) != 0 ? true : showLoading, (mask & 4) != 0 ? false : append, query, (mask & 16) != 0 ? 0 : page, request, continuation);
    }

    /**
     * Bit 1 forces showLoading to true; append and page are passed as false and 0 whatever the
     * mask.
     */
    public static Object fetchScreenDataPageDefault(ScreenDataDelegate screenDataDelegate, boolean showLoading, Function1 request, Continuation continuation, int mask) {
        if ((mask & 1) != 0) {
            showLoading = true;
        }
        return screenDataDelegate.refresh(showLoading, false, 0, request, continuation);
    }

    /**
     * Bit 2 replaces args with null and bit 4 sets replace to false; route is always passed as
     * given.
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
        // Mask 6 sets both bits, so navigateWithArgs receives null and false regardless of the
        // values passed here.
        navigateDefault(appNavigator, route, null, false, 6);
    }
}
