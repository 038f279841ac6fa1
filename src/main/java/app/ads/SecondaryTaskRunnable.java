/*
 * Runnable with two jobs set by its constructor: opening a preview from the debug menu once the
 * device is linked, or running a DelayedTask if it is still pending. For the preview, an unlinked
 * device gets a link request instead, and a linked one has an ActionRunnable of type 0 run on the
 * Dk_2 executor.
 */
package app.ads;

import com.google.android.gms.internal.ads.Dk_2;

import measurement.DelayedTask;
import measurement.MeasurementComponent;

import runtime.Services;

public final class SecondaryTaskRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object payload;

    public SecondaryTaskRunnable(DebugMenu menu, Dk_2 executor) {
        type = 0;
        this.target = menu;
        this.payload = executor;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                DebugMenu menu = (DebugMenu) this.target;
                menu.getClass();
                Services services = Services.instance;
                ConversationStateAction conversationStateAction = services.previewLinker;
                String previewId = menu.previewId;
                String previewToken = menu.previewToken;
                if (!conversationStateAction.isLinked(menu.context, previewId, previewToken)) {
                    services.previewLinker.requestLink(menu.context, menu.previewId, menu.previewToken);
                    return;
                }
                ActionRunnable action = new ActionRunnable(menu, 0);
                ((Dk_2) this.payload).execute(action);
                return;
            default:
                ((MeasurementComponent) this.target).ensureActive();
                // When h0_2.D() returns true the runnable passes itself to the scheduler's v and
                // does nothing more on this call.
                if (com.google.android.gms.internal.measurement.h0_2.D()) {
                    ((MeasurementComponent) this.target).getScheduler().v(this);
                    return;
                }
                // pendingSince is cleared before runTask, so a second run with no new schedule
                // does nothing: a value of 5000 is zeroed and the task runs, then the next run
                // sees 0 and skips.
                boolean pending = ((DelayedTask) this.payload).pendingSince != 0;
                ((DelayedTask) this.payload).pendingSince = 0L;
                if (pending) {
                    ((DelayedTask) this.payload).runTask();
                    return;
                }
                return;
        }
    }

    public SecondaryTaskRunnable(DelayedTask task, MeasurementComponent component) {
        type = 1;
        this.target = component;
        this.payload = task;
    }
}
