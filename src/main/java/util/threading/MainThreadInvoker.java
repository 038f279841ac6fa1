/*
 * Runs a callback either right away on the calling thread or later on the main looper.
 */
package util.threading;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.os.Handler;
import android.os.Looper;


public final class MainThreadInvoker implements Function0 {
   public final boolean onMainThread;
   public final Function0 callback;

   public MainThreadInvoker(boolean onMainThread, Function0 callback) {
      super();
      this.onMainThread = onMainThread;
      this.callback = callback;
   }

   @Override
   public final Object invoke() {
      // Posting returns at once, so a main-thread callback runs after invoke has returned;
      // otherwise it finishes before invoke returns.
      if (this.onMainThread) {
         (new Handler(Looper.getMainLooper())).post(this.callback::invoke);
      } else {
         this.callback.invoke();
      }

      return Unit.INSTANCE;
   }
}
