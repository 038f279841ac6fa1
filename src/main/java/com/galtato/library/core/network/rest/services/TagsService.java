package com.galtato.library.core.network.rest.services;

import android.content.Context;

import c0.a.Completable;
import c0.a.Scheduler;
import c0.a.a0.Action;
import c0.a.b0.b.ObjectHelper;
import c0.a.b0.d.CallbackCompletableObserver;
import c0.a.f0.Schedulers;
import c0.a.x.a.AndroidSchedulers;

import com.galtato.library.core.debug.Log;
import com.galtato.library.core.network.rest.REST;
import com.galtato.library.core.network.rest.responses.Response;

import h.Metadata;
import h.z.c.Intrinsics;

import java.util.function.Consumer;

@Metadata(bv = {1, 0, 3}, d1 = {"\u0000.\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u000e\n\u0000\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\u0010\u0003\n\u0002\b\u0005\b\u00c0\u0002\u0018\u00002\u00020\u0001B\t\b\u0002¢\u0006\u0004\b\u000f\u0010\u0010J\u001f\u0010\u0007\u001a\u00020\u00062\u0006\u0010\u0003\u001a\u00020\u00022\u0006\u0010\u0005\u001a\u00020\u0004H\u0007¢\u0006\u0004\b\u0007\u0010\bJ9\u0010\u0007\u001a\u00020\u00062\u0006\u0010\u0003\u001a\u00020\u00022\u0006\u0010\u0005\u001a\u00020\u00042\b\u0010\n\u001a\u0004\u0018\u00010\t2\u000e\u0010\r\u001a\n\u0012\u0004\u0012\u00020\f\u0018\u00010\u000bH\u0007¢\u0006\u0004\b\u0007\u0010\u000e¨\u0006\u0011"}, d2 = {"Lcom/galtato/library/core/network/rest/services/TagsService;", "Lcom/galtato/library/core/network/rest/services/Service;", "Landroid/content/Context;", "context", "", "tag", "", "deleteTag", "(Landroid/content/Context;Ljava/lang/String;)V", "Ljava/lang/Runnable;", "success", "Ljava/util/function/Consumer;", "", "error", "(Landroid/content/Context;Ljava/lang/String;Ljava/lang/Runnable;Ljava/util/function/Consumer;)V", "<init>", "()V", "streethawkcore_release"}, k = 1, mv = {1, 1, 15}, pn = "", xi = 0, xs = "")
public final class TagsService extends Service {
    public static final TagsService INSTANCE = new TagsService();

    public static final void deleteTag(final Context context, final String tag) {
        if (context == null) {
            Intrinsics.h("context");
            throw null;
        } else if (tag != null) {
            deleteTag(context, tag, null, null);
        } else {
            Intrinsics.h("tag");
            throw null;
        }
    }

    public static final void deleteTag(final Context context, final String tag, final Runnable success, final Consumer<Throwable> error) {
        if (context == null) {
            Intrinsics.h("context");
            throw null;
        } else if (tag != null) {
            Service service = INSTANCE;
            Completable request = REST.INSTANCE.getService$streethawkcore_release().deleteTag(tag);
            Scheduler requestScheduler = Schedulers.b_4;
            if (request == null) {
                throw null;
            }
            ObjectHelper.requireNonNull(requestScheduler, "scheduler is null");
            c0.a.b0.e.a.b scheduledRequest = new c0.a.b0.e.a.b(request, requestScheduler);
            // results are delivered on the main thread
            Scheduler mainThread = AndroidSchedulers.mainThread();
            ObjectHelper.requireNonNull(mainThread, "scheduler is null");
            Completable observedRequest = new c0.a.b0.e.a.a(scheduledRequest, mainThread);
            Action onComplete = new Action() {
                @Override
                public final void run() {
                    Runnable runnable = success;
                    if (runnable != null) {
                        runnable.run();
                    }
                    INSTANCE.onSuccess(context, new Response(null, null, null));
                }
            };
            c0.a.a0.Consumer<Throwable> onError = new c0.a.a0.Consumer<Throwable>() {
                @Override
                public final void accept(Throwable e) {
                    if (Log.getLevel().isError()) {
                        StringBuilder sb = new StringBuilder("Error deleting ");
                        sb.append(tag);
                        sb.append(": ");
                        Log.e("rest", sb.toString(), e);
                    }
                    if (error != null) {
                        Intrinsics.b(e, "e");
                        error.accept(e);
                    }
                    Intrinsics.b(e, "e");
                    INSTANCE.onError(e);
                }
            };
            ObjectHelper.requireNonNull(onError, "onError is null");
            ObjectHelper.requireNonNull(onComplete, "onComplete is null");
            CallbackCompletableObserver observer = new CallbackCompletableObserver(onError, onComplete);
            observedRequest.b(observer);
            service.setDisposableRequest(observer);
        } else {
            Intrinsics.h("tag");
            throw null;
        }
    }
}
