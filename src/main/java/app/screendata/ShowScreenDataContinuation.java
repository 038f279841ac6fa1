/*
 * Holds the state of a suspended processScreenData call on a ScreenDataViewModelDelegate. The
 * saved fields keep a delegate, a ScreenData and a flag across suspension, result receives the
 * resumed value, and label records the step. invokeSuspend re-enters processScreenData with this
 * object.
 */
package app.screendata;

import coroutinesupport.ContinuationImpl;
import coroutinesupport.DebugMetadata;

import it.rallenex.rallenex.data.model.ScreenData;

@DebugMetadata(
      c = "it.rallenex.rallenex.helper.screendata.ScreenDataViewModelDelegate",
      f = "ScreenDataViewModelDelegate.kt",
      l = {306, 307, 317},
      m = "showScreenData"
)
public final class ShowScreenDataContinuation extends ContinuationImpl {
   public ScreenDataViewModelDelegate savedDelegate;
   public ScreenData savedScreenData;
   public boolean savedFlag;
   public Object result;
   public int label;
   public final ScreenDataViewModelDelegate delegate;

   public ShowScreenDataContinuation(ScreenDataViewModelDelegate delegate, ContinuationImpl completion) {
      super(completion);
      this.delegate = delegate;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit of label while keeping the lower bits that record the step. The result
      // is stored first so that processScreenData can read it from this object.
      this.label |= Integer.MIN_VALUE;
      return this.delegate.processScreenData((ScreenData)null, false, this);
   }
}
