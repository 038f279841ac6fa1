/*
 * Declares an abstract base for handlers that are invoked with a Resource and return nothing.
 */
package app.livedata

import app.resource.Resource

abstract class DefaultStateHandler : (Resource<Any?>) -> Unit
