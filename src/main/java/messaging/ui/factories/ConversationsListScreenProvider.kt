/*
 * Builds the conversations list screen for dependency injection, and each get call creates a new
 * screen from a fixed name, the context, the storage type and the storage key in the messaging
 * settings.
 */
package messaging.ui.factories

import android.content.Context
import dagger.internal.Factory
import dagger.internal.Provider
import messaging.screens.ConversationsListScreen
import messaging.screens.ConversationsListScreenFactory
import messaging.screens.StorageType
import messaging.settings.MessagingSettings

class ConversationsListScreenProvider(
    module: ConversationsListScreenModule,
    private val context: Provider<@JvmSuppressWildcards Context>,
    private val storageType: Provider<@JvmSuppressWildcards StorageType>,
    private val messagingSettings: Provider<@JvmSuppressWildcards MessagingSettings>
) : Factory<ConversationsListScreen> {
    /**
     * All three providers are read on every call, so the screen picks up whatever context, storage
     * type and settings they supply at that moment.
     */
    override fun get(): ConversationsListScreen =
        ConversationsListScreenFactory.create(
            "zendesk.messaging.android.internal.conversationslistscreen",
            context.get(),
            storageType.get(),
            messagingSettings.get().storageKey
    )
}
