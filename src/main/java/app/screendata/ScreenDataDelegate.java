/*
 * Contract for a screen's data holder. It exposes observable holders for items, pinned and footer
 * widgets, header, modal link and messages, plus loading and error flows. It also declares
 * suspending calls that load, show and save screen data, and a reset method. Suspending methods
 * take a Continuation and return Object, as Kotlin suspend functions do when seen from Java. Each
 * request argument is itself a suspending function that yields a Resource wrapping an ApiResponse
 * of ScreenData.
 */
package app.screendata;

import androidx.lifecycle.L_2;

import app.architecture.ShowDataCoroutine;
import app.model.Endpoint;

import coroutines.Continuation;

import events.Event;
import app.resource.Resource;

import flow.ObservableFlow;

import it.rallenex.rallenex.data.model.Header;
import it.rallenex.rallenex.data.model.ModalLink;
import it.rallenex.rallenex.data.model.ScreenData;
import it.rallenex.rallenex.data.model.Widget;
import it.rallenex.rallenex.data.source.network.response.ApiResponse;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import runtime.Unit;

public interface ScreenDataDelegate {
   ObservableFlow<Boolean> getLoadingFlow();

   int getDisplayMode();

   L_2<Widget> getPinnedItem();

   /**
    * Unlike showScreenData, it takes a page size and completes with Unit rather than a ScreenData.
    */
   Object loadPage(int page, int pageSize, Map<String, String> query, Endpoint endpoint,
         Function1<? super Continuation<? super Resource<ApiResponse<ScreenData>>>, ? extends Object> request,
         Continuation<? super Unit> continuation);

   L_2<Widget> getFooterItem();

   /**
    * Has no endpoint or query parameter, so the request function alone determines what is fetched.
    */
   Object fetchScreenDataPage(boolean showLoading, boolean append, int page,
         Function1<? super Continuation<? super Resource<ApiResponse<ScreenData>>>, ? extends Object> request,
         Continuation<? super ScreenData> continuation);

   L_2<ModalLink> getModalLink();

   L_2<Header> getHeader();

   int getRetryCount();

   /**
    * Each message arrives wrapped in an Event rather than as a bare String.
    */
   L_2<Event<String>> getMessageEvent();

   Object showScreenData(Endpoint endpoint, boolean showLoading, boolean append, Map<String, String> query, int page,
         Function1<? super Continuation<? super Resource<ApiResponse<ScreenData>>>, ? extends Object> request,
         Continuation<? super ScreenData> continuation);

   /**
    * The decision takes the query map as its only input.
    */
   boolean isRefreshRequired(Map<String, String> query);

   /**
    * Completes through the given ShowDataCoroutine rather than a general Continuation.
    */
   Object saveScreenData(ScreenData screenData, ShowDataCoroutine continuation);

   L_2<List<Widget>> getItems();

   ObservableFlow<Throwable> getErrorFlow();

   void resetState();
}
