package app.gallery

import it.rallenex.rallenex.R
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultRegistry
import it.rallenex.rallenex.feature.product.gallery.ProductGalleryFragment

/**
 * Runs one of two jobs picked by viewType; only the public constructors set it, keeping the
 * non-null fields consistent with it.
 */
class DeferredDispatch: Runnable
{
    // Set when viewType is 0.
    private val view: View?

    private val fragment: ProductGalleryFragment?

    // Set when viewType is 1.
    private val registry: ActivityResultRegistry?

    private val result: h.a_2.a_3?

    // Request code when viewType is 1, scroll offset when viewType is 0.
    private val index: Int

    private val viewType: Int

    private constructor(viewType: Int, fragment: ProductGalleryFragment?, view: View?, registry: ActivityResultRegistry?, index: Int, result: h.a_2.a_3?)
    {
        this.viewType = viewType

        this.fragment = fragment

        this.view = view

        this.registry = registry

        this.index = index

        this.result = result
    }

    constructor(registry: ComponentActivity.g, requestCode: Int, result: h.a_2.a_3): this(1, null, null, registry, requestCode, result)

    constructor(fragment: ProductGalleryFragment, view: View, horizontalScrollPosition: Int): this(0, fragment, view, null, horizontalScrollPosition, null)

    override fun run()
    {
        if (viewType == 0)
        {
            // Integer maths: left 300, image height 200, space 16 and index 400 give x = 300 + 100
            // + 16 - 200 = 216.
            fragment!!.binding.scrollView.smoothScrollTo(view!!.left + fragment.resources.getDimensionPixelSize(R.dimen.product_alias_image_height) / 2 + fragment.resources.getDimensionPixelSize(R.dimen.common_space_2) - index / 2, 0);
        }
        else
        {
            val serializableValue = result!!.a

            // No key for this request code means nothing is dispatched.
            val lastKey = registry!!.a[index]

            if (lastKey != null)
            {
                val callback = registry.e[lastKey] as ActivityResultRegistry.a_2<*>?

                if (callback?.a == null)
                {
                    // With no callback to call, the value is kept in f under the key instead.
                    registry.g_4.remove(lastKey)

                    registry.f[lastKey] = serializableValue
                }
                else
                {
                    val contract = callback.a as ActivityResultCallback<Any?>

                    // Removing the key from d gates delivery, so one entry in d allows one call.
                    if (registry.d.remove(lastKey))
                    {
                        contract.onActivityResult(serializableValue)
                    }
                }
            }
        }
    }
}
