/*
 * A Runnable that carries one deferred action, chosen by which public constructor builds it:
 * either smooth-scrolling a product gallery's thumbnail strip towards a view, or handing a
 * synchronous activity result to an ActivityResultRegistry. The private constructor stores a
 * viewType flag with only the fields that mode needs, and run() branches on that flag and
 * force-unwraps those fields.
 */
package app.gallery

import it.rallenex.rallenex.R
import android.view.View
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import it.rallenex.rallenex.databinding.FragmentProductGalleryBinding
import it.rallenex.rallenex.feature.product.gallery.ProductGalleryFragment

class DeferredDispatch: Runnable
{
    // Set when viewType is 0.
    private val view: View?

    private val fragment: ProductGalleryFragment?

    // Set when viewType is 1.
    private val registry: ActivityResultRegistry?

    private val result: ActivityResultContract.SynchronousResult<*>?

    // Request code when viewType is 1, scroll offset when viewType is 0.
    private val index: Int

    // The public constructors set 0 for scrolling and 1 for results; run() treats any value other
    // than 0 as the result case.
    private val viewType: Int

    private constructor(viewType: Int, fragment: ProductGalleryFragment?, view: View?, registry: ActivityResultRegistry?, index: Int, result: ActivityResultContract.SynchronousResult<*>?)
    {
        this.viewType = viewType

        this.fragment = fragment

        this.view = view

        this.registry = registry

        this.index = index

        this.result = result
    }

    constructor(registry: ActivityResultRegistry, requestCode: Int, result: ActivityResultContract.SynchronousResult<*>): this(1, null, null, registry, requestCode, result)

    constructor(fragment: ProductGalleryFragment, view: View, horizontalScrollPosition: Int): this(0, fragment, view, null, horizontalScrollPosition, null)

    override fun run()
    {
        if (viewType == 0)
        {
            // Target x is the view's left edge, plus half the image-height dimension, plus one
            // spacing dimension, minus half of index, using integer division; for example left
            // 300, dimensions 80 and 16, and index 400 give 300 + 40 + 16 - 200 = 156.
            FragmentProductGalleryBinding.bind(fragment!!.requireView()).thumbnailScroll.smoothScrollTo(view!!.left + fragment.resources.getDimensionPixelSize(R.dimen.product_alias_image_height) / 2 + fragment.resources.getDimensionPixelSize(R.dimen.common_space_2) - index / 2, 0);
        }
        else
        {
            val serializableValue = result!!.value

            // The registry hands the value to the callback on record for the request code (none
            // on record: nothing is dispatched).
            registry!!.dispatchResult(index, serializableValue)
        }
    }
}
