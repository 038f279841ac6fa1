/*
 * Holds the state of the suspend function interceptResource between suspensions: the resumed
 * result, the state label and a resource. Resuming calls interceptResource again with this object
 * as its continuation.
 */
package app.dynamictext;

import app.coroutines.Continuation2;
import app.coroutines.internal.BaseContinuation;
import app.coroutines.internal.SuspendDebugInfo;

import app.resource.Resource;

@SuspendDebugInfo(c = "it.rallenex.rallenex.helper.extension.ResourceExtensionsKt", f = "ResourceExtensions.kt", l = 29, m = "interceptResource")
public final class InterceptResourceContinuation<T> extends BaseContinuation {
   public Object result;
   public int label;
   public Resource resource;


   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the top bit of label is the flag the Kotlin coroutine state machine checks to tell
      // a resumption from a fresh call.
      this.label |= -2147483648;
      return ResourceExtensionsKt.interceptResource(null, null, this);
   }

   public InterceptResourceContinuation(Continuation2 continuation) {
      super(continuation);
   }
}
