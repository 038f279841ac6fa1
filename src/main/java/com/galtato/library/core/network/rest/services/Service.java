package com.galtato.library.core.network.rest.services;

import android.content.Context;

import c0.a.Flowable;
import c0.a.a0.Function;
import c0.a.b0.b.b;
import c0.a.b0.e.b.d;
import c0.a.b0.e.b.m;
import c0.a.y.Disposable;

import com.galtato.library.core.data.sharedPreferences.ClearKt;
import com.galtato.library.core.data.sharedPreferences.SettersKt;
import com.galtato.library.core.debug.Log;
import com.galtato.library.core.debug.LogLevel;
import com.galtato.library.core.debug.Timer;
import com.galtato.library.core.network.rest.model.InstallCode;
import com.galtato.library.core.network.rest.responses.AppStatus;
import com.galtato.library.core.network.rest.responses.Response;

import h.Unit;
import h.b0.Random;

import shared.core.network.install.util.InstallHelper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Parent class for all network requests.
 *
 * disposableRequest: Holds the Disposable associated with a network request
 */
public class Service {
    /**
     * Disposed after both success and error handling, so the request is released either way.
     */
    public Disposable disposableRequest;

    /**
     * Called when success response is received from backend.
     * Propagates AppStatus data contained in the Response
     *
     * @param response Sahred response among all server call responses
     */
    public void onSuccess(Context context, Response response) {
        // App status is applied before the request is disposed.
        if (response.getAppStatus() != null) {
            propagateAppStatus(context, response.getAppStatus());
        }
        if (disposableRequest != null) {
            disposableRequest.dispose();
        }
    }

    /**
     * Called when error event received from server
     *
     * @param e Received error/exception
     */
    public void onError(Throwable e) {
        if (disposableRequest != null) {
            disposableRequest.dispose();
        }
    }

    public final void propagateAppStatus(Context context, AppStatus appStatus) {
        // These instanceof tests, here and below, also act as null checks. A missing field leaves
        // the stored setting unchanged.
        if (appStatus.getLogLevel() instanceof Integer) {
            try {
                int logLevel = appStatus.getLogLevel();
                // Valid levels are 0 to 5 and are used as LogLevel indices. Anything outside that
                // range, or any failure while indexing, falls back to INFO.
                if (logLevel < 0 || 5 < logLevel) {
                    throw new Exception();
                }
                Log.setLevel(LogLevel.values()[appStatus.getLogLevel().intValue()]);
            } catch (Throwable e) {
                Log.setLevel(LogLevel.INFO);
            }
        }

        // Boolean.TRUE.equals treats a null flag as false.
        if (Boolean.TRUE.equals(appStatus.getShouldReRegister())) {
            // The stored install is cleared before the lazy install registers again with
            // INSTALL_CODE_REGISTER.
            ClearKt.clearInstall(context);

            InstallHelper.installLazy(false, false, null, null, 0, () -> {
                InstallService.install(context, InstallCode.INSTALL_CODE_REGISTER);
                return Unit.INSTANCE;
            }, 31);
        }

        if (appStatus.getPriorityLogsList() instanceof List) { SettersKt.setPriorityLogsList(context, appStatus.getPriorityLogsList()); }

        if (appStatus.getDisabledLogsList() instanceof List) { SettersKt.setDisableLogs(context, appStatus.getDisabledLogsList()); }

        if (appStatus.getMaxFlushingTime() instanceof Integer) { SettersKt.setMaxFlushTime(context, appStatus.getMaxFlushingTime()); }

        if (appStatus.getBundleLimit() instanceof Integer) { SettersKt.setBundleLimit(context, appStatus.getBundleLimit()); }

        if (appStatus.getGaltaToState() instanceof Boolean) { SettersKt.setGaltatoState(context, appStatus.getGaltaToState()); }

        if (Boolean.TRUE.equals(appStatus.getShouldSendActivities())) { ActivityListService.sendActivities(context); }

        if (appStatus.getShouldSuperTagNonClickEvents() instanceof Boolean) { SettersKt.setSuperTagNonClickEvent(context, appStatus.getShouldSuperTagNonClickEvents()); }
    }

    public final Disposable getDisposableRequest() {
        return disposableRequest;
    }

    public final void setDisposableRequest(Disposable disposableRequest) {
        this.disposableRequest = disposableRequest;
    }

    /**
     * Return a function to retry a failed request 3 times with an exponential back off
     * @return returns a function which re-executes failed request
     */
    public final Function<Flowable<Throwable>, Flowable<Long>> retry3TimesWithExpDelay() {
        // With maxRetries 3 and base 10, the first failure waits under 10 s and the second under
        // 100 s. The third failure is passed on as the error.
        return retryWithExpDelay(3, 10);
    }

    /**
     * Return a function to retry a failed request an exponential back off
     * @param maxRetries maximum number of times rety to be performed
     * @param initialDelay amount of time (sec)before retrying the failed request
     * @return returns a function which re-executes failed request
     */
    public final Function<Flowable<Throwable>, Flowable<Long>> retryWithExpDelay(int maxRetries, int initialDelay) {
        return retryWithExpDelay(maxRetries, initialDelay, null);
    }

    /**
     * Return a function to retry a failed request an exponential back off
     * @param maxRetries maximum number of times rety to be performed
     * @param initialDelay amount of time (sec)before retrying the failed request
     * @param logTimer timer on which every retry is recorded (optional)
     * @return returns a function which re-executes failed request, the re-execution is recorded in logs
     */
    public final Function<Flowable<Throwable>, Flowable<Long>> retryWithExpDelay(final int maxRetries, final int initialDelay, final Timer logTimer) {

        return new Function<Flowable<Throwable>, Flowable<Long>>() {

            final class DoEveryException implements Function<Throwable, Flowable<Long>> {
                private int retryCount = 0;

                @Override
                public Flowable<Long> apply(Throwable throwable) throws Exception {
                    retryCount++;
                    // retryCount already includes the current failure, so maxRetries failures end
                    // the retries. Only maxRetries - 1 delayed retries happen, each waiting a
                    // random time below initialDelay^retryCount seconds.
                    if (retryCount < maxRetries) {
                        if (logTimer != null) {
                            logTimer.step(throwable.getMessage() + ". Retry");
                        }
                        // Some random back off
                        return Flowable.timer(
                            Random.Default.nextLong(0L, (long) Math.pow(initialDelay, retryCount)),
                            TimeUnit.SECONDS
                        );
                    } else {
                        // Returning an error instead of a timer ends the retries and passes this
                        // failure on.
                        return Flowable.error(throwable);
                    }
                }
            }

            @Override
            public Flowable<Long> apply(Flowable<Throwable> flow) throws Exception {
                // A fresh mapper on each call keeps the retry count from carrying over between
                // subscriptions.
                DoEveryException mapper = new DoEveryException();
                int bufferSize = Flowable.a_5;
                b.b(mapper, "mapper is null");
                b.c(bufferSize, "maxConcurrency");
                b.c(bufferSize, "bufferSize");
                Flowable result;
                if (flow instanceof c0.a.b0.c.f) {
                    Object value = ((c0.a.b0.c.f) flow).call();
                    result = value == null ? c0.a.b0.e.b.b.b : new m<>(value, mapper);
                } else {
                    result = new d<>(flow, mapper, false, bufferSize, bufferSize);
                }
                return result;
            }
        };
    }
}
