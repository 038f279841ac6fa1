/*
 * Declares a runner whose execute takes a force flag and a suspending request that yields
 * Resource<ApiResponse<T>>, and resumes with a T. It also exposes message, status, progress and
 * results state.
 */
package app.bridge3;

import androidx.lifecycle.P_2;

import continuation.Continuation;

import flow.MutableStateFlow;

import it.rallenex.rallenex.data.source.network.response.ApiResponse;

import kotlin.jvm.functions.Function1;

import app.resource.Resource;

public interface RecaptchaRunner {
    <T> Object execute(boolean force, Function1<? super Continuation<? super Resource<ApiResponse<T>>>, ? extends Object> request, Continuation<? super T> continuation);

    P_2 getMessage();

    MutableStateFlow getProgress();

    MutableStateFlow getResults();

    P_2 getStatus();
}
