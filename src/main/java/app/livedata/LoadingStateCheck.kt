/*
 * Returns true only for a non-null resource whose status is not LOADING, and false for null.
 */
package app.livedata

import app.resource.Resource

internal object LoadingStateCheck : (Resource<Any?>?) -> Boolean {
    override fun invoke(resource: Resource<Any?>?): Boolean =
        resource != null && resource.status != Resource.Status.LOADING
}
