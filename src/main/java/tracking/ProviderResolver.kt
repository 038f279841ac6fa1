/*
 * Finds a data source through ResolverConfig factories. findProvider only inspects the current
 * factory's source. resolveWithContext runs a factory's resolve and rewraps its result as a data
 * source or a provider error. resolveDefault runs it on the default factory with a new
 * DefaultKeyProvider.
 */
package tracking

import android.content.Context
import datasources.UserActionProcessorInMemoryDataSource
import keys.DefaultKeyProvider
import resolver.ProviderRequest
import resolver.ResolverConfig
import resolver.Result
import resolvererrors.ProviderError
import sources.DataSource
import sources.KeyRequest

object ProviderResolver {
    @JvmStatic
    fun findProvider(): UserActionProcessorInMemoryDataSource? {
        val defaultDataSource = ResolverConfig.Factory.current().datasource
        // Any other source type, or a null one, gives null.
        val result = if (defaultDataSource is UserActionProcessorInMemoryDataSource) {
            defaultDataSource
        } else null
        return result
    }

    @JvmStatic
    suspend fun ResolverConfig.Factory.resolveWithContext(context: Context, request: ProviderRequest, keyRequest: KeyRequest): Result<DataSource> {
        // Only request.id from the request is passed on to resolve.
        val result = this@resolveWithContext.resolve(context, request.id, keyRequest)
        // A failure's error is wrapped in ProviderError.ProviderFailure, and a success is reduced
        // to its datasource.
        return when (result) {
            is Result.Failure -> Result.Failure(ProviderError.ProviderFailure(result.error))
            is Result.Success -> Result.Success(result.value.datasource)
        }
    }

    @JvmStatic
    suspend fun resolveDefault(context: Context, request: ProviderRequest): Result<DataSource> {
        // Each call builds a new DefaultKeyProvider, so no key provider is shared between calls.
        return ResolverConfig.defaultFactory.resolveWithContext(context, request, DefaultKeyProvider())
    }
}
