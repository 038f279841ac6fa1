/*
 * Works out the widget list to show for a newly loaded ScreenData, as a coroutine body. With merge
 * false it returns data.body as is. With merge true it combines the delegate's current items with
 * the new body by widget key. The list is returned as the coroutine's result, and nothing is
 * written to the delegate here.
 */
package app.screendata;

import app.layout.AppHelpers;

import collections.CollectionSizesKt;
import collections.CollectionsKt;
import collections.EmptyList;
import collections.MapCapacity;
import collections.MapsKt;

import coroutines.Continuation;

import coroutinescope.CoroutineScope;

import coroutinesupport.DebugMetadata;
import coroutinesupport.SuspendLambda;

import intrinsics.CoroutineSingletons;

import it.rallenex.rallenex.data.model.ScreenData;
import it.rallenex.rallenex.data.model.Widget;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function2;

import runtime.ResultKt;
import runtime.Unit;

@DebugMetadata(
      c = "it.rallenex.rallenex.helper.screendata.ScreenDataViewModelDelegate$showScreenData$newBody$1",
      f = "ScreenDataViewModelDelegate.kt",
      l = {},
      m = "invokeSuspend"
)
public final class ShowScreenDataNewBody extends SuspendLambda implements Function2 {
   public final boolean merge;
   public final ScreenDataViewModelDelegate delegate;
   public final ScreenData screenData;

   public ShowScreenDataNewBody(boolean merge, ScreenDataViewModelDelegate delegate, ScreenData screenData, Continuation<? super ShowScreenDataNewBody> completion) {
      super(2, (Continuation) completion);
      this.merge = merge;
      this.delegate = delegate;
      this.screenData = screenData;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      return (Continuation<Unit>) (Continuation) new ShowScreenDataNewBody(this.merge, this.delegate, this.screenData, (Continuation) completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((ShowScreenDataNewBody) (Object) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      ScreenData data = this.screenData;
      List list;
      if (this.merge) {
         // Existing items and the new body are keyed by widget; new entries replace old ones with the same key.
         List<Widget> value = this.delegate.items.getValue();
         // A null items value counts as empty, so the merge then yields only the new body, keyed
         // and without duplicate keys.
         Iterable currentItems = (Iterable) (value == null ? EmptyList.INSTANCE : value);
         // collectionSizeOrDefault uses the real size for a collection and 10 for any other
         // iterable; mapCapacity turns that into an initial capacity, which is then raised to at
         // least 16.
         int currentCapacity = MapCapacity.mapCapacity(CollectionSizesKt.collectionSizeOrDefault(currentItems, 10));
         int minCapacity = 16;
         Map currentByKey = new LinkedHashMap<>(currentCapacity < 16 ? 16 : currentCapacity);
         // Duplicate keys within one list collapse: the later widget wins but keeps the position
         // of the first one with that key.
         for (Object widget : currentItems) {
            currentByKey.put(AppHelpers.widgetKey((Widget) widget), widget);
         }

         Iterable<Widget> newItems = (Iterable) data.body;
         int newCapacity = MapCapacity.mapCapacity(CollectionSizesKt.collectionSizeOrDefault(newItems, 10));
         Map newByKey = new LinkedHashMap<>(newCapacity >= 16 ? newCapacity : minCapacity);
         for (Object widget : newItems) {
            newByKey.put(AppHelpers.widgetKey((Widget) widget), widget);
         }

         // plus keeps current keys in their old order, takes new values for shared keys, and then
         // appends keys found only in the new body. For example, current A1, B1 and new B2, C2
         // give A1, B2, C2.
         list = CollectionsKt.toList((Iterable) MapsKt.plus(currentByKey, newByKey).values());
      } else {
         // Without merge the new body is returned as is, dropping every current item.
         list = data.body;
      }
      return list;
   }
}
