/*
 * Loads pages of screen widgets, either from a cache or from a network block, and publishes them
 * through LiveData and flows for a screen to observe. Each load goes through getDataFromSource: it
 * stores the requested offset, works out a cache level from remote config and the endpoint, and
 * builds a page key from that offset. It then shows a cached page or calls the block on the IO
 * dispatcher, and publishes the flattened widgets on the other dispatcher. The mutable status
 * field gates paging: loadNextPageIfNeeded only acts while it is IDLE.
 */
package app.screendata

import analytics.EventTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.coroutine.IoDispatcher
import app.dynamictext.CacheConfigResolver
import app.layout.WidgetItems
import app.initdata.InitDataViewModel
import app.logging.AnalyticsStore
import app.logging.Logger
import app.model.Endpoint
import app.remoteconfig.RemoteConfigSource
import app.resource.ErrorResource
import app.resource.Event
import app.resource.Loading
import app.resource.Resource
import app.resource.Success
import app.screendata2.ScreenDataStore
import feature.promise.PromiseDebugStore
import it.rallenex.rallenex.data.model.Banner
import it.rallenex.rallenex.data.model.CacheConfig
import it.rallenex.rallenex.data.model.Header
import it.rallenex.rallenex.data.model.HorizontalList
import it.rallenex.rallenex.data.model.ModalLink
import it.rallenex.rallenex.data.model.Offer
import it.rallenex.rallenex.data.model.OrderCard
import it.rallenex.rallenex.data.model.Product
import it.rallenex.rallenex.data.model.Promise
import it.rallenex.rallenex.data.model.ScreenData
import it.rallenex.rallenex.data.model.Tracking
import it.rallenex.rallenex.data.model.VelbeVia
import it.rallenex.rallenex.data.model.Widget
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class ScreenDataViewModelDelegate(
  private val trackingService: EventTracker,
  private val promiseHandler: PromiseDebugStore,
  private val firebase: AnalyticsStore,
  private val screenDataRepository: ScreenDataStore,
  private val remoteConfig: RemoteConfigSource,
  private val initDataViewModel: InitDataViewModel,
  private val ioDispatcher: IoDispatcher,
  private val coroutineScope: CoroutineDispatcher,
) : ScreenDataDelegate {

  /**
   * Start index of the page last requested. It is written before the key is built, so every key
   * and every next-page offset depends on it.
   */
  override var offset = 0
    private set
  /**
   * Read once at construction, so later changes to itemsPerPage are not seen here.
   */
  override val pageSize = initDataViewModel.itemsPerPage
  var status = LoadStatus.STATUS_IDLE
    private set

  @JvmField val items = MutableLiveData<List<Widget>>()
  override fun getItems(): LiveData<List<Widget>> = items

  @JvmField val pinnedItem = MutableLiveData<Widget>()
  override fun getPinnedItem(): LiveData<Widget> = pinnedItem

  @JvmField val footerItem = MutableLiveData<Widget>()
  override fun getFooterItem(): LiveData<Widget> = footerItem

  @JvmField val header = MutableLiveData<Header>()
  override fun getHeader(): LiveData<Header> = header

  @JvmField val modalLink = MutableLiveData<ModalLink>()
  override fun getModalLink(): LiveData<ModalLink> = modalLink

  private val messageEvent = MutableLiveData<Event<String>>()
  override fun getMessageEvent(): LiveData<Event<String>> = messageEvent

  @JvmField val refreshing = MutableLiveData<Boolean>()

  /**
   * Written only by updateLoadingAction, so it follows the loading flag rather than page
   * availability.
   */
  private val hasMoreFlow = MutableStateFlow(false)
  override fun getHasMoreFlow(): SharedFlow<Boolean> = hasMoreFlow

  @JvmField val errorEvent = MutableLiveData<Event<Throwable>>()

  /**
   * Set only when a network error is published; nothing here sets it back to null.
   */
  @JvmField val errorState = MutableStateFlow<Throwable?>(null)
  override fun getErrorState(): SharedFlow<Throwable?> = errorState

  override suspend fun refresh(
    useProgress: Boolean,
    silent: Boolean,
    offset: Int,
    block: suspend () -> Resource<ApiResponse<ScreenData>>,
  ): ScreenData? {
    // With a null endpoint the cache level always resolves to NONE, so a refresh never reads or
    // writes the cache. Only a silent refresh with an offset above zero appends to the list.
    return getDataFromSource(
      endpoint = null,
      loading = useProgress,
      canStop = silent,
      queryParams = emptyMap(),
      offset = offset,
      block = block,
    )
  }

  override suspend fun loadNextPageIfNeeded(
    itemCount: Int,
    lastVisiblePosition: Int,
    queryParams: Map<String, String>,
    endpoint: Endpoint?,
    fetchNext: suspend () -> Resource<ApiResponse<ScreenData>>,
  ) {
    // Example: pageSize 20, itemCount 40, lastVisiblePosition 31 gives 9 <= 10, so the page at
    // offset + 20 is fetched. Setting LOADING first makes repeated scroll calls no-ops until the
    // load ends, and after an error this stays closed until status becomes IDLE again.
    if (status == LoadStatus.STATUS_IDLE && (itemCount - lastVisiblePosition) <= pageSize / 2) {
      // Carica la pagina successiva quando mancano al massimo mezza pagina di elementi.
      status = LoadStatus.STATUS_LOADING
      getDataFromSource(
        endpoint = endpoint,
        canStop = true,
        queryParams = queryParams,
        offset = offset + pageSize,
        block = fetchNext,
      )
    }
  }

  /**
   * Costruisce la cacheKey di pagina a partire dai queryParams di config endpoint e
   * dagli `skip`/`take` correnti.
   */
  fun buildQueryKey(keyParams: Map<String, String>): String {
    // take and skip overwrite any keys of the same name, and the copy keeps the caller's key
    // order, so the same params always give the same key.
    val params = keyParams.toMutableMap().apply {
      put("take", pageSize.toString())
      put("skip", offset.toString())
    }
    // Example: {id=7} with pageSize 20 and offset 40 gives "id=7;take=20;skip=40".
    return params.entries.joinToString(";") { "${it.key}=${it.value}" }
  }

  override suspend fun getDataFromSource(
    endpoint: Endpoint?,
    loading: Boolean,
    canStop: Boolean,
    queryParams: Map<String, String>,
    offset: Int,
    block: suspend () -> Resource<ApiResponse<ScreenData>>,
  ): ScreenData? {
    runOnCoroutineScope(loading)

    // Must come before buildQueryKey, which reads this field, or the key would name the previous
    // page.
    this.offset = offset

    // Livello di cache risolto dalla remote config e dall'endpoint.
    val cacheConfig = remoteConfig.getScreensCacheConfig()
    val isPaymentEnabled = initDataViewModel.isPaymentEnabled
    // Example with cache enabled and a resolved level of SESSION_ONLY: if persistentOnlyEmployee
    // is false it becomes PERSISTENT. If it is true, it becomes PERSISTENT only when payment is
    // enabled. A null endpoint or a missing resolution gives NONE.
    val cacheLevel: CacheConfig.CacheLevel = when {
      cacheConfig?.enabled == true -> {
        val resolved = endpoint?.let {
          CacheConfigResolver.resolveCacheConfig(it, cacheConfig)
        }
        val rawLevel = when (val level = resolved?.level) {
          CacheConfig.CacheLevel.SESSION_ONLY -> {
            if (cacheConfig.persistentOnlyEmployee) {
              if (isPaymentEnabled) CacheConfig.CacheLevel.PERSISTENT
              else CacheConfig.CacheLevel.SESSION_ONLY
            } else {
              CacheConfig.CacheLevel.PERSISTENT
            }
          }
          null -> CacheConfig.CacheLevel.NONE
          else -> level
        }
        // Writes the resolved duration, or 0, onto the chosen level object itself before returning
        // it.
        rawLevel.also { it.durationMinutes = resolved?.durationMinutes ?: 0L }
      }
      else -> CacheConfig.CacheLevel.NONE
    }
    status = LoadStatus.STATUS_LOADING

    val queryKey = buildQueryKey(queryParams)
    // Append di pagina solo per le pagine successive alla prima con `canStop`.
    val isPagination = canStop && offset > 0

    val cached = if (cacheLevel != CacheConfig.CacheLevel.NONE) {
      // The data is a pair of the stored page and the status saved with it.
      screenDataRepository.get(queryKey, cacheLevel).data
    } else null

    if (cached != null) {
      val (cachedData, cachedStatus) = cached
      // Cached widgets were already tracked when first shown. Clearing isConsumed on products,
      // VelbeVia and offers lets their tracking be sent again.
      val items = WidgetItems.flattenItems("full-width", cachedData.body)
      items.filterIsInstance<Product>().forEach { it.tracking.prepareTracking() }
      items.filterIsInstance<VelbeVia>().forEach { it.tracking.prepareTracking() }
      items.filterIsInstance<Offer>().forEach { it.tracking.prepareTracking() }

      // The cached page is published before the forceUpdate check. When a refetch follows, the
      // screen shows cached content first and then the network result.
      processScreenData(resolved = cachedData, isPagination = isPagination)
      runOnCoroutineScope(loading = false)

      // Con `forceUpdate` la cache appena mostrata viene ricaricata dalla rete.
      val currentConfig = remoteConfig.getScreensCacheConfig()
      // The config is read again here. Without an enabled config or an endpoint, the cached page
      // is final.
      val shouldUseCache = if (currentConfig?.enabled == true && endpoint != null) {
        !CacheConfigResolver.resolveCacheConfig(endpoint, currentConfig).forceUpdate
      } else {
        true
      }

      if (shouldUseCache) {
        // Restores the status saved with the page, so a cached last page (LIST_OVER) stops further
        // paging.
        status = cachedStatus
        return cachedData
      }
    }

    // Network: `block` viene eseguito sul dispatcher IO.
    val resources = withContext(ioDispatcher) { block() }
    when (resources) {
      is Success -> {
        val resolved = resources.data.data
        val itemsList = resolved.body
        // Promises marked for instant resolution are registered once per widgetId. Ones already
        // held are skipped.
        itemsList.filterIsInstance<Promise>()
          .filter { it.instantResolve == true }
          .filterNot { promiseHandler.contains(it.widgetId) }
          .forEach { promiseHandler.add(it) }

        // `isLastPage` da `screenInformation`, altrimenti dedotto dal numero di card ricevute.
        val isLastPage = if (canStop) {
          // Example with pageSize 20 and no flag from the server: 12 cards, or 21, means last
          // page, while exactly 20 keeps paging. If the new flattened list has as many widgets as
          // the shown list and all its cards are already shown, the server returned the same page
          // again, which also counts as last.
          resolved.information?.isLastPage ?: run {
            val resolvedItems = WidgetItems.flattenItems("full-width", resolved.body)
            val currentItems = items.value
            if (currentItems != null && resolvedItems.size == currentItems.size) {
              currentItems
                .filter { isCardType(it) }
                .containsAll(resolvedItems.filter { isCardType(it) })
            } else {
              val cardCount = resolvedItems.filter { isCardType(it) }.size
              cardCount < pageSize || cardCount > pageSize
            }
          }
        } else {
          // A non-stoppable load never ends paging.
          false
        }
        val newStatus = if (isLastPage) LoadStatus.STATUS_LIST_OVER else LoadStatus.STATUS_IDLE
        status = newStatus

        if (cacheLevel != CacheConfig.CacheLevel.NONE) {
          // Saved with the new status so a later cache hit restores paging correctly.
          screenDataRepository.save(queryKey, resolved, newStatus, cacheLevel)
        }

        processScreenData(resolved = resolved, isPagination = isPagination)
        runOnCoroutineScope(loading = false)
        // Tracking events are logged only after the page is published.
        resolved.tracking?.forEach { trackingService.logTracking(it) }
      }

      is ErrorResource -> {
        // ERROR blocks loadNextPageIfNeeded until a later load sets a different status.
        status = LoadStatus.STATUS_ERROR

        val error = resources.error
        // A cancelled load returns before logging and before the loading flag is cleared.
        if (error is CancellationException) return null
        Logger.d(error)
        val key = "Error in screen delegate: $queryKey"
        firebase.log(key)
        firebase.log("Error in screen delegate: $error")
        firebase.logParams(
          mapOf("screen_key" to queryKey, "error" to error.message),
        )

        runOnCoroutineScope(loading = false)

        // LiveData.value may only be set on the main thread, so errors are published through this
        // dispatcher.
        withContext(coroutineScope) {
          errorEvent.value = Event(error)
          errorState.update { error }
        }
      }

      is Loading -> {
        // Nessuna azione durante il caricamento.
      }
    }

    // On success this is the loaded page. In other cases it is whatever data the resource carries,
    // possibly null.
    return resources.data?.data
  }

  private suspend fun runOnCoroutineScope(loading: Boolean) {
    withContext(coroutineScope) {
      updateLoadingAction(loading)
    }
  }

  private fun updateLoadingAction(loading: Boolean) {
    refreshing.value = loading
    // The first commit's compiled body (UpdateLoadingAction): the flow mirrors the loading flag too.
    hasMoreFlow.value = loading
  }

  private suspend fun processScreenData(resolved: ScreenData, isPagination: Boolean) {
    // Gli elementi vengono preparati sul dispatcher IO e pubblicati sul dispatcher principale.
    if (isPagination) {
      // On pagination the loading flag is cleared before the list is rebuilt.
      runOnCoroutineScope(loading = false)
    }

    // Reads the current list value off the main thread and only builds a new list; publishing
    // happens in the next step.
    val itemsList = withContext(ioDispatcher) {
      saveScreenDataAction(isPagination = isPagination, data = resolved)
    }

    withContext(coroutineScope) {
      showScreenDataNewAction(resolved = resolved, items = itemsList)
    }
  }

  private fun saveScreenDataAction(isPagination: Boolean, data: ScreenData): List<Widget> {
    val newItems = WidgetItems.flattenItems("full-width", data.body)
    // Example: 20 shown widgets plus a page of 20 gives 40. Without pagination the page replaces
    // the list.
    return if (isPagination) items.value.orEmpty() + newItems else newItems
  }

  private fun showScreenDataNewAction(resolved: ScreenData, items: List<Widget>) {
    this.items.value = items
    // As the first commit's compiled body (ShowScreenDataAction): sticky, footer and modal are
    // always overwritten, even with null; a null header keeps the one shown; an alert of the page
    // becomes a message.
    pinnedItem.value = resolved.sticky
    footerItem.value = resolved.footer
    resolved.header?.let { header.value = it }
    modalLink.value = resolved.modal
    resolved.information?.alert?.let { messageEvent.value = Event(it) }
  }

  override fun reset() {
    // Only the published widgets are cleared. offset, status, hasMoreFlow and errorState keep
    // their values.
    items.value = listOf()
    pinnedItem.value = null
    footerItem.value = null
    header.value = null
    modalLink.value = null
  }

  /**
   * Checks if a screen data exists in cache for the page key built from the given params.
   */
  override fun isCached(queryParams: Map<String, String>): Boolean {
    // Uses the current offset, so it answers for the page last requested, at any cache level.
    val queryKey = buildQueryKey(queryParams)
    return screenDataRepository.contains(queryKey)
  }

  override suspend fun saveToCache(data: ScreenData) {
    withContext(ioDispatcher) {
      saveScreenDataBody(data)
    }
  }

  private suspend fun saveScreenDataBody(data: ScreenData) {
    // The key is built from empty params, so it matches only loads whose queryParams were also
    // empty at the same offset. It is always stored as PERSISTENT, with the current status.
    screenDataRepository.save(buildQueryKey(emptyMap()), data, status, CacheConfig.CacheLevel.PERSISTENT)
  }
}

/**
 * The trackings of a widget served again from the cache: each becomes sendable again, as on a page
 * freshly loaded (a null list does nothing).
 */
private fun List<Tracking>?.prepareTracking() {
  this?.forEach { it.isConsumed = false }
}

/**
 * The widgets that count as cards of a page (products, order cards, banners, vertical banners and
 * horizontal lists): a page with fewer or more cards than the page size is the last one.
 */
private fun isCardType(widget: Widget): Boolean =
  widget is Product || widget is OrderCard || widget is Banner || widget is VelbeVia || widget is HorizontalList
