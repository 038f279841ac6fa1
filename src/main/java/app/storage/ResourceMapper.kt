/*
 * A mapping function whose behaviour actionCode picks: 0 casts target to StorageViewModel and
 * filters the Resource argument into a Resource<String>; any other code casts target to ImageView
 * and the argument to an ImageRequest.Builder.
 */
package app.storage

import android.widget.ImageView
import app.helpers.ImageLoadCallback
import app.resource.Resource
import coil.request.ImageRequest

/** @see StorageViewModel.observeStorage **/
internal class ResourceMapper(
    private val target: Any?,
    private val storageKey: String,
    private val validator: (Any?) -> Boolean,
    private val actionCode: Int
) : Function1<Any?, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any = when(actionCode) {
        0 -> (target as StorageViewModel).filterResource(
            name = storageKey,
            resource = p1 as Resource<String>,
            filter = validator
        )
        else -> {
            val view = target as ImageView
            val scope = p1 as ImageRequest.Builder
            // Returns the builder with an ImageLoadCallback listener attached.
            scope.listener(ImageLoadCallback(view, storageKey, validator as ImageRequest.Builder.() -> Unit))
        }
    }
}
