/*
 * Copies one loaded ScreenData into a ScreenDataViewModelDelegate's observable holders, as a
 * coroutine body. The prepared widget list goes to items, and sticky, footer, header, modal and
 * the information alert go to their own holders. create makes a fresh copy for each run, and
 * invoke runs that copy once with Unit.
 */
package app.screendata;

import androidx.lifecycle.P_2;

import coroutines.Continuation;

import coroutinescope.CoroutineScope;

import coroutinesupport.DebugMetadata;
import coroutinesupport.SuspendLambda;

import events.Event;

import intrinsics.CoroutineSingletons;

import it.rallenex.rallenex.data.model.Header;
import it.rallenex.rallenex.data.model.Information;
import it.rallenex.rallenex.data.model.ScreenData;
import it.rallenex.rallenex.data.model.Widget;

import java.util.List;

import kotlin.jvm.functions.Function2;

import runtime.ResultKt;
import runtime.Unit;

@DebugMetadata(
      c = "it.rallenex.rallenex.helper.screendata.ScreenDataViewModelDelegate$showScreenData$2",
      f = "ScreenDataViewModelDelegate.kt",
      l = {},
      m = "invokeSuspend"
)
public final class ShowScreenDataAction extends SuspendLambda implements Function2 {
   public final ScreenDataViewModelDelegate delegate;
   public final List<Widget> body;
   public final ScreenData screenData;

   public ShowScreenDataAction(ScreenDataViewModelDelegate delegate, List<? extends Widget> body, ScreenData screenData, Continuation<? super ShowScreenDataAction> completion) {
      super(2, (Continuation) completion);
      this.delegate = delegate;
      // The unchecked cast only widens the element bound; the list itself is stored as given.
      this.body = (List<Widget>) body;
      this.screenData = screenData;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      return (Continuation<Unit>) (Continuation) new ShowScreenDataAction(this.delegate, this.body, this.screenData, (Continuation) completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // Builds a new instance through create and runs its body immediately with Unit, so each call
      // works on its own copy of the captured values.
      return ((ShowScreenDataAction) (Object) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows if the incoming result carries a failure, before any holder is changed.
      ResultKt.throwOnFailure(result);
      ScreenDataViewModelDelegate owner = this.delegate;
      // items receives the list passed to the constructor, not data.body, so a list prepared by
      // the caller is what gets shown.
      owner.items.setValue(this.body);
      P_2<Widget> pinnedItem = owner.pinnedItem;
      ScreenData data = this.screenData;
      // pinnedItem, footerItem and modalLink are set even when the value is null, which clears
      // them. header is written only when present, so a page without a header keeps the previous
      // one.
      pinnedItem.setValue(data.sticky);
      owner.footerItem.setValue(data.footer);
      Header header = data.header;
      if (header != null) {
         owner.header.setValue(header);
      }

      owner.modalLink.setValue(data.modal);
      Information information = data.information;
      if (information != null) {
         String alert = information.alert;
         if (alert != null) {
            // A new Event is built for each alert, so the same text posted twice yields two
            // distinct Event instances.
            owner.messageEvent.setValue(new Event<>(alert));
            return Unit.INSTANCE;
         }
      }

      return null;
   }
}
