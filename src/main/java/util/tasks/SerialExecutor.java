package util.tasks;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.W_2;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import app.barcodesearch.CallbackAdapter2;
import app.firebase.BackgroundTask;

/**
 * A {@link Executor} that chains submitted work so that each unit is submitted RELATIVE to the
 * Task of the previous work unit.
 */
public final class SerialExecutor implements Executor {

    public final ExecutorService executor;

    public final Object lock = new Object();

    /**
     * Starts as an already finished task, so the first submitted unit runs without waiting.
     */
    public Task<?> tail = Tasks.forResult(null);

    public SerialExecutor(ExecutorService executor) {
        this.executor = executor;
    }

    /**
     * Submits the runnable to the underlying {@link #executor} such that the
     * {@link Runnable} will run after the previous {@link Task}.
     *
     * @param callable runnable block to execute.
     * @return the {@link Task} chained after the previous one.
     */
    public final Task<Void> submitRunnable(final Runnable callable) {

        // Reading and replacing tail must be one step; otherwise two submits could chain off the
        // same tail and run side by side.
        synchronized (this.lock) {
            // continueWithTask runs the next unit whether the previous task succeeded, failed or
            // was cancelled.
            tail = tail.continueWithTask(executor, new W_2(callable));

            return (Task<Void>) tail;
        }
    }

    /**
     * Submits a {@link BackgroundTask} whose dispatch will occur after the previous {@link Task}.
     *
     * @param f the work to run after the previous task
     * @return the Task chained after the previous one.
     */
    public final Task enqueueTask(final BackgroundTask f) {

        synchronized (lock) {
            tail = tail.continueWithTask(executor, new CallbackAdapter2(f, 3));
            return tail;
        }
    }


    /**
     * Runs the runnable directly on the underlying executor, outside the chain.
     *
     * @param runnable the runnable with the code to be executed
     */
    @Override
    public final void execute(final Runnable runnable) {
        // Bypasses the chain: this work has no ordering against submitted units.
        this.executor.execute(runnable);
    }

}
