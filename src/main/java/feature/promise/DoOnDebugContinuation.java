/*
 * Holds the state of a suspended doOnDebug call: the resume value, the state label, and the
 * promise and handler kept across the suspension. On resume it stores the value, marks the label,
 * and calls fetchPromiseContent again with this continuation and a null promise.
 */
package feature.promise;

import coroutines.ContinuationImpl;
import coroutines.DebugMetadata;

import it.rallenex.rallenex.data.model.Promise;

@DebugMetadata(
   c = "it.rallenex.rallenex.feature.promise.PromiseBackgroundHandler",
   f = "PromiseBackgroundHandler.kt",
   l = {115},
   m = "doOnDebug"
)
public final class DoOnDebugContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PromiseBackgroundHandler handler;
   public Promise promise;
   public PromiseBackgroundHandler handlerRef;

   public DoOnDebugContinuation(PromiseBackgroundHandler handler, ContinuationImpl completion) {
      super(completion);
      this.handler = handler;
   }

   @Override
   public Object invokeSuspend(Object $result) {
      this.result = $result;
      // Sets the sign bit to flag a resumed call to the callee; for example, label 1 becomes
      // Integer.MIN_VALUE + 1.
      this.label |= Integer.MIN_VALUE;
      return PromiseBackgroundHandler.fetchPromiseContent(this.handler, (Promise)null, this);
   }
}
