package it.rallenex.rallenex.feature.tracking.facebook;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Keep;

import com.facebook.appevents.AppEventsLogger;
import com.facebook.appevents.AppEventsLoggerImpl;
import com.facebook.appevents.internal.AutomaticAnalyticsLogger;
import com.google.android.gms.tagmanager.CustomTagProvider;
import com.helpers.android.ext.convert.Conversions;

import core.presentation.mvp.feature.platform.ApplicationProvider;

import it.rallenex.rallenex.app.Application;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.Map;

import kotlin.Metadata;

import timber.log.Timber;

@Metadata(bv = {1, 0, 3}, d1 = "\0\u001e\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010%\n\u0002\u0010\u000e\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\u0002\b\u0005\b\u0007\u0018\u00002\u00020\u0001B\u0007\u00a2\u0006\u0004\b\t\u0010\nJ#\u0010\u0007\u001a\u00020\u00062\u0012\u0010\u0005\u001a\u000e\u0012\u0004\u0012\u00020\u0003\u0012\u0004\u0012\u00020\u00040\u0002H\u0016\u00a2\u0006\u0004\b\u0007\u0010\b\u00a8\u0006\u000b", d2 = {"Lit/rallenex/rallenex/feature/tracking/facebook/FacebookPurchaseTag;",
        "La0/f/a/e/o/a;", "", "", "", "map", "", "execute", "(Ljava/util/Map;)V", "<init>", "()V", "app_release"}, k = 1, mv = {1,
        1, 15}, pn = "", xi = 0, xs = "")
@Keep
public final class FacebookPurchaseTag implements CustomTagProvider {
    @Override
    public void execute(Map<String, Object> map) {
        String message = map.toString();
        Object[] args = new Object[0];
        Timber.d(message, args);
        Object amountValue = map.remove("amount");
        if (amountValue != null) {
            Double amount = Conversions.toDoubleOrNull(amountValue);
            if (amount != null) {
                double doubleValue = amount;
                Object currencyValue = map.remove("currency");
                if (currencyValue != null) {
                    String currencyCode = currencyValue.toString();
                    if (currencyCode != null) {
                        Application application = ApplicationProvider.INSTANCE.getApplication();
                        AppEventsLogger logger;
                        if (application != null) {
                            logger = AppEventsLogger.newLogger(application);
                        } else {
                            logger = null;
                        }
                        if (logger != null) {
                            BigDecimal valueOf = BigDecimal.valueOf(doubleValue);
                            Currency instance = Currency.getInstance(currencyCode);
                            Bundle bundle = Conversions.toBundle(map);
                            AppEventsLoggerImpl loggerImpl = logger.loggerImpl;
                            if (loggerImpl == null) {
                                throw null;
                            }
                            if (AutomaticAnalyticsLogger.isImplicitPurchaseLoggingEnabled()) {
                                Log.w("a0.c.d0.n", "You are logging purchase events while auto-logging of in-app purchase is enabled in the SDK. Make sure you don't log duplicate events");
                            }
                            loggerImpl.logPurchase(valueOf, instance, bundle, false);
                        }
                    }
                }
            }
        }
    }
}
