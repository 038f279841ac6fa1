package app.bridge3;

import androidx.lifecycle.MutableLiveData;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.MutableStateFlow;

import it.rallenex.rallenex.data.source.network.response.ApiResponse;

import kotlin.jvm.functions.Function1;

import app.resource.Resource;

/**
 * execute is a suspend-style call: request yields Resource<ApiResponse<T>>, while the caller's
 * continuation resumes with a T.
 */
public interface RecaptchaRunner {
    <T> Object execute(boolean force, Function1<? super Continuation<? super Resource<ApiResponse<T>>>, ? extends Object> request, Continuation<? super T> continuation);

    MutableLiveData getMessage();

    MutableStateFlow getProgress();

    MutableStateFlow<Boolean> getResults();

    MutableLiveData getStatus();
}
