/*
 * Backs a screen tied to one order id. The order id is read from the SavedStateHandle during
 * construction, and right after that ThankYouLoadJob is launched on taskScope with this view
 * model. Every ScreenDataHost member is passed straight to dataSource, so the screen state lives
 * there and not here. That covers loading and paging values, section, header and message LiveData,
 * and the load functions. Modal links are handled by handing them to navigator.
 */
package it.rallenex.rallenex.feature.checkout.thankyou

import thankyoudata.DefaultThankYouRepository
import thankyoudata.ThankYouRepository

import screensource.ScreenSource

import concurrency.launchTask
import concurrency.taskScope

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import streams.EventStream

import it.rallenex.rallenex.data.model.Header
import it.rallenex.rallenex.data.model.ModalLink
import it.rallenex.rallenex.data.model.ScreenData
import it.rallenex.rallenex.data.model.ScreenSection
import it.rallenex.rallenex.data.source.network.response.ApiResponse

import extensions.readOrderId

import screendata.ScreenDataDelegate
import screendata.ScreenDataHost

import delegates.ModalLinkHandler
import delegates.ModalLinkNavigator

import app.resource.Event
import common.NetworkResult

import thankyoujobs.ThankYouLoadJob

class ThankYouViewModel(
    thankYouRepository: DefaultThankYouRepository,
    val dataSource: ScreenDataDelegate,
    val navigator: ModalLinkNavigator,
    savedStateHandle: SavedStateHandle
) : ViewModel(),
    ScreenDataHost,

    ModalLinkHandler {

    /**
     * Held as ThankYouRepository even though the constructor takes DefaultThankYouRepository.
     */
    val thankYouRepository: ThankYouRepository = thankYouRepository

    /**
     * Properties and init blocks run in declaration order, so orderId is set before the load job
     * is launched below.
     */
    val orderId: String = readOrderId(savedStateHandle)

    init {
        // Loading starts during construction, once per instance; reload hands any later refresh to
        // dataSource.
        taskScope.launchTask(block = ThankYouLoadJob(this, null))
    }

    override val loadingFlow: EventStream<Boolean>
        get() = dataSource.loadingFlow

    override val pageCount: Int
        get() = dataSource.pageCount

    override val topSection: LiveData<ScreenSection>
        get() = dataSource.topSection

    /**
     * All arguments reach dataSource unchanged and in the same order.
     */
    override suspend fun loadPage(
        page: Int,
        pageSize: Int,
        params: Map<String, String>,
        source: ScreenSource,
        request: suspend () -> NetworkResult<ApiResponse<ScreenData>>
    ) = dataSource.loadPage(page, pageSize, params, source, request)

    override val bottomSection: LiveData<ScreenSection>
        get() = dataSource.bottomSection

    override suspend fun fetchScreen(
        forceRefresh: Boolean,
        showLoading: Boolean,
        page: Int,
        request: suspend () -> NetworkResult<ApiResponse<ScreenData>>
    ): ScreenData = dataSource.fetchScreen(forceRefresh, showLoading, page, request)

    override val modalLink: LiveData<ModalLink>
        get() = dataSource.modalLink

    override val header: LiveData<Header>
        get() = dataSource.header

    /**
     * Unlike fetchScreen, this call also carries source and params, and it forwards every argument
     * as given.
     */
    override suspend fun loadScreen(
        source: ScreenSource,
        forceRefresh: Boolean,
        showLoading: Boolean,
        params: Map<String, String>,
        page: Int,
        request: suspend () -> NetworkResult<ApiResponse<ScreenData>>
    ): ScreenData = dataSource.loadScreen(source, forceRefresh, showLoading, params, page, request)

    override val currentPage: Int
        get() = dataSource.currentPage

    override val messages: LiveData<Event<String>>
        get() = dataSource.messages

    override val sections: LiveData<List<ScreenSection>>
        get() = dataSource.sections

    /**
     * Applying data goes through dataSource, which backs every LiveData and stream exposed by this
     * class.
     */
    override suspend fun applyScreenData(data: ScreenData) = dataSource.applyScreenData(data)

    override val errors: EventStream<Throwable>
        get() = dataSource.errors

    override fun reload() {
        dataSource.reload()
    }


    /**
     * The only ModalLinkHandler behaviour here; it goes to the navigator given at construction,
     * not to dataSource, which only exposes modalLink.
     */
    override fun openModalLink(link: ModalLink) {
        navigator.openModalLink(link)
    }
}
