/*
 * Serves two bindings chosen by kind. With 0, provider must yield a Context and the result is a
 * directory inside its cache dir. Any other value treats module and provider as dispatcher and
 * Storage providers and builds a ConversationPersistence.
 */
package app.network

import android.content.Context
import app.di.map.ProviderAlias
import app.persistence.ConversationPersistence
import app.storage.Storage
import java.io.File
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher

/** Provides the network cache directory when [kind] is 0, otherwise the conversation persistence. */
internal class ProviderFactory(
	val module: Any,
	val provider: Provider<*>,
	val kind: Int,
) : ProviderAlias {
	override fun get(): Any? {
		when (this.kind) {
			0 -> {
				// A provider that yields anything other than a Context makes this cast throw.
				val context = this.provider.get() as Context
				return File(context.cacheDir, "zendesk.android")
			}

			else -> {
				val dispatcher = (this.module as app.di.map.Provider<CoroutineDispatcher>).get()
				val storage = (this.provider as app.di.map.Provider<Storage>).get()
				return ConversationPersistence(storage, dispatcher)
			}
		}
	}


}
