/*
 * Binds a screen made of a scrolling widget list plus sticky and footer slots, and applies
 * incoming screen data to them. bindScreen must run first: it derives span count and column width
 * from the screen width, creates the adapter and WidgetLayoutManager, hooks a scroll listener that
 * updates the visible range the adapter reads, and stores views and callbacks. Before binding,
 * onScreenData, scrollToWidget and onUpdate find null fields and do nothing.
 */
package app.ui.composables

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.architecture.UiAction
import app.dynamictext.NonScrollingLayoutManager
import app.dynamictext.PageScrollListener
import app.dynamictext.ScrollIdleListener
import app.dynamictext.findRootActivity
import app.layout.createCardView
import androidx.core.content.res.ResourcesCompat
import app.util.getScreenSize
import it.rallenex.design.view.LifecycleRecyclerView
import it.rallenex.rallenex.R
import it.rallenex.rallenex.data.model.ScreenData
import it.rallenex.rallenex.data.model.Widget
import it.rallenex.rallenex.feature.widget.WidgetLayoutManager
import app.pagination.ViewProperty

class WidgetListScreen : ScreenBinder {

    // region Properties
    private var bodyView: RecyclerView? by ViewProperty.create(null)
    private var stickyView: FrameLayout? by ViewProperty.create(null)
    private var footerView: FrameLayout? by ViewProperty.create(null)
    private var lifecycleOwner: LifecycleOwner? by ViewProperty.create(null)
    /**
     * Kept so submitBody and scrollToWidget reach the adapter built in bindScreen.
     */
    private var bodyAdapter: WidgetListAdapter? by ViewProperty.create(null)
    private var viewModelStoreOwner: ViewModelStoreOwner? by ViewProperty.create(null)
    private var onUIAction: ((UiAction) -> Unit)? by ViewProperty.create(null)
    // endregion

    // region ScreenBinder Interface Methods
    override fun bindScreen(
        body: LifecycleRecyclerView,
        sticky: FrameLayout,
        footer: FrameLayout?,
        lifecycleOwner: LifecycleOwner,
        viewModelStoreOwner: ViewModelStoreOwner?,
        onUpdateAction: ((ScreenUpdateListener.UpdateType) -> Unit)?,
        uiAction: ((UiAction) -> Unit)?
    ) {
        this.bodyView = body
        this.stickyView = sticky
        this.footerView = footer

        // Calcoliamo i valori base per il resto della logica
        val root = body.context.findRootActivity()
        // Columns are how many small column widths fit the screen, with six spans per column; the
        // width spreads the screen over half a column more than fit.
        val (maxSpan, columnWidth) = if (root != null) {
            val columnWidth = root.resources.getDimensionPixelSize(R.dimen.column_width_small)
            val screenWidth = root.getScreenSize().first.toInt()
            val nColumns = (screenWidth / columnWidth)
            // Example: screen 1080 px, column 300 px gives 3 columns, 18 spans and a width of 1080
            // / 3.5 = 308 px, never below 300.
            nColumns * 6 to (screenWidth / (nColumns + 0.5)).toInt().coerceAtLeast(columnWidth)
        } else {
            // Without a root activity, falls back to 12 spans and the plain small column width.
            12 to body.resources.getDimensionPixelSize(R.dimen.column_width_small)
        }

        // Intervalli visibili, aggiornati dal listener di scroll
        val visibleRange = MutableLiveData(0..Int.MAX_VALUE)
        // Both ranges start as everything visible and change only once the scroll listener below
        // runs.
        val completelyVisibleRange = MutableLiveData(0..Int.MAX_VALUE)

        // The adapter gets the visible range; the completely visible one goes only to the scroll
        // listener.
        val adapter = WidgetListAdapter(maxSpan, columnWidth, viewModelStoreOwner, visibleRange, uiAction)

        val layoutManager = WidgetLayoutManager(body.context, maxSpan, adapter)

        // The page scroll listener is added only if the layout manager set here is a
        // LinearLayoutManager; otherwise both ranges keep their initial values.
        body.run {
            this.layoutManager = layoutManager
            this.adapter = adapter
            ((itemAnimator ?: DefaultItemAnimator()) as SimpleItemAnimator).supportsChangeAnimations = false
            (this.layoutManager as? LinearLayoutManager)?.let { lm ->
                addOnScrollListener(PageScrollListener(visibleRange, lm, completelyVisibleRange))
            }

        }
        this.bodyAdapter = adapter
        this.lifecycleOwner = lifecycleOwner
        // onUpdate forwards to this callback, so update types are dropped until binding sets it.
        this.uiActionCallback = onUpdateAction
        this.viewModelStoreOwner = viewModelStoreOwner
        this.onUIAction = uiAction
    }
    override fun onUpdate(updateType: ScreenUpdateListener.UpdateType) {
        uiActionCallback?.invoke(updateType)
    }

    var uiActionCallback: ((ScreenUpdateListener.UpdateType) -> Unit)? = null

    /**
     * Body first, then sticky, then footer.
     */
    override fun onScreenData(screenData: ScreenData) {
        submitBody(screenData.body)
        updateSticky(screenData.sticky)
        updateFooter(screenData.footer)
    }

    /**
     * Shown through the root activity; nothing happens when unbound or no root activity is found.
     */
    override fun showMessage2(error: CharSequence) {
        bodyView?.context?.findRootActivity()?.showMessage(error)
    }

    /** The body list, once bound (ItemAnimationAction plays its item animation there). */
    val recyclerView: RecyclerView? get() = bodyView

    fun scrollToWidget(widgetId: String?, smooth: Boolean) {
        val adapter = bodyAdapter ?: return
        // A null or empty id, or one not in the current list (indexOfFirst gives -1, coerced to
        // 0), scrolls to the first item; for ids a, b, c and id c the index is 2.
        val index = if (widgetId.isNullOrEmpty()) {
            0
        } else {
            adapter.currentList.indexOfFirst { it.widgetId == widgetId }.coerceAtLeast(0)
        }
        bodyView?.let { recyclerView ->
            val scrollListener = ItemAnimationAction(smooth,this, index)
            val smoothScroller = NonScrollingLayoutManager(recyclerView.context)
            // Registered before the scroll starts so it sees the scroll this call triggers; each
            // call adds another listener.
            recyclerView.addOnScrollListener(ScrollIdleListener(recyclerView, scrollListener))
            smoothScroller.targetPosition = index
            recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
        }
    }
    // endregion

    // region Public/Internal Methods
    fun submitBody(body: List<Widget>) {
        bodyAdapter?.submitList(body)
    }

    fun updateFooter(widget: Widget?) {
        if (widget == null) {
            footerView?.run {
                isVisible = false
                removeAllViews()
            }
            return
        }
        footerView?.run {
            removeAllViews()
            // A missing UI action falls back to a no-op so cards can still be built.
            createCardView(
                widget = widget,
                context = context,
                viewModelStoreOwner,
                onUIAction ?: { }
            )?.let { cardView ->
                addView(cardView)
                // Added after the card with top gravity, so in the FrameLayout it draws over the
                // card's top edge as a separator line.
                val divider = View(context).apply {
                    layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        resources.getDimensionPixelSize(R.dimen.divider_thickness),
                        Gravity.TOP
                    )
                    setBackgroundColor(
                        ResourcesCompat.getColor(context.resources, R.color.core_platform_separator, context.theme)
                    )
                }
                addView(divider)
                isVisible = true
            } ?: run {
                // No card could be built for the widget, so the footer is hidden and left empty.
                isVisible = false
                removeAllViews()
            }
        }
    }

    /**
     * Same flow as updateFooter but with no divider line.
     */
    fun updateSticky(widget: Widget?) {
        if (widget == null) {
            stickyView?.run {
                isVisible = false
                removeAllViews()
            }
            return
        }

        stickyView?.run {
            removeAllViews()
            createCardView(
                widget = widget,
                context = context,
                viewModelStoreOwner,
                onUIAction ?: { }
            )?.let { cardView ->
                addView(cardView)
                isVisible = true
            } ?: run {
                isVisible = false
                removeAllViews()
            }
        }
    }
    // endregion
}
