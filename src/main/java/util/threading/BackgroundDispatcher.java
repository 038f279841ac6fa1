/*
 * Runs a block on a shared pool of four threads, optionally reposting it from there to the main
 * thread.
 */
package util.threading;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;


import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class BackgroundDispatcher {
   public static final BackgroundDispatcher instance = new BackgroundDispatcher();
   public static final ScheduledExecutorService executor;

   public final void dispatch(boolean onMainThread, Function0<Unit> block) {
      final MainThreadInvoker invoker = new MainThreadInvoker(onMainThread, block);
      // The wrapper runs on a pool thread; when onMainThread is true, that thread only posts the
      // block to the main looper and returns.
      executor.execute(invoker::invoke);
   }

   static {
      // Created once per process with four core threads; work beyond that waits in the pool's
      // queue.
      ScheduledExecutorService pool = Executors.newScheduledThreadPool(4);
      executor = pool;
   }

}
