package com.galtato.library.pointzi;

import a0.b.a.a.Job;

import com.galtato.library.core.GaltaTo;
import com.galtato.library.pointzi.previewMode.PreviewMode;

import h.Metadata;
import h.z.c.Intrinsics;

@Metadata(bv = {1, 0, 3}, d1 = {"\u0000\u0016\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0005\b\u0000\u0018\u00002\u00020\u0001B\u0007¢\u0006\u0004\b\u0007\u0010\bJ\u0017\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0003\u001a\u00020\u0002H\u0014¢\u0006\u0004\b\u0005\u0010\u0006¨\u0006\t"}, d2 = {"Lcom/galtato/library/pointzi/CheckAppStatusJob;", "La0/b/a/a/b;", "Lcom/evernote/android/job/Job$Params;", "params", "Lcom/evernote/android/job/Job$Result;", "onRunJob", "(Lcom/evernote/android/job/Job$Params;)Lcom/evernote/android/job/Job$Result;", "<init>", "()V", "pointzi-sdk-android_release"}, k = 1, mv = {1, 1, 15}, pn = "", xi = 0, xs = "")
public final class CheckAppStatusJob extends Job {
    @Override
    public Job.Result onRunJob(Job.Params params) {
        if (params != null) {
            if (!PreviewMode.INSTANCE.getRunning()) {
                GaltaTo.INSTANCE.fetchAppStatus(getContext());
            }
            return Job.Result.RESCHEDULE;
        }
        Intrinsics.h("params");
        throw null;
    }
}
