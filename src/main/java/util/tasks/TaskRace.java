package util.tasks;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.atomic.AtomicBoolean;

import concurrent.DirectExecutor;
import race.RaceContinuation;

/**
 * Utility for racing two {@link Task}s: both inputs continue into the same continuation, which
 * settles the output {@link Task}.
 */

public final class TaskRace {


    /**
     * One shared executor serves every race; its continuations run on whatever thread completes
     * the input.
     */
    public static final DirectExecutor directExecutor = new DirectExecutor();

    
    public static <T> Task<T> race(Task<T> task1, Task<T> task2) {

        // One cancellation source and one completion flag are shared by both continuations.
        final CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();
        // Tying the output to the shared token means cancelling the source cancels the output task
        // too.
        final TaskCompletionSource<T> output = new TaskCompletionSource<>(
                cancellationTokenSource.getToken());
        final AtomicBoolean completed = new AtomicBoolean(false);

        DirectExecutor directExecutor = TaskRace.directExecutor;

        RaceContinuation zombieCanceller =
                new RaceContinuation(output, completed, cancellationTokenSource);

        // Both inputs share one continuation instance, so they see the same output, flag and
        // source.
        task1.continueWithTask(directExecutor, zombieCanceller);
        task2.continueWithTask(directExecutor, zombieCanceller);

        return output.getTask();
    }
}
