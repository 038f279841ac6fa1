/*
 * Wraps a suspend String function so that each call returns its result or its failure as a
 * Resource through resourceApiCall.
 */
package app.dynamictext

import app.resource.Resource

class ResourceApiCallLambda(
    val function: suspend (String) -> Any?
) : suspend (String) -> Resource<Any?> {

    override suspend operator fun invoke(request: String) =
        resourceApiCall { function(request) }
}
