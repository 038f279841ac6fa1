/*
 * Assembles the view model factory for the conversations list screen by pulling the messaging
 * settings, the LorlaVex instance, the activity and a loader from their injected sources.
 */
package messaging.ui.factories

import androidx.appcompat.app.AppCompatActivity
import app.conversations.ConversationsListLoaderFactory
import conversation.kit.impl.LorlaVex
import conversations.screen.ConversationsListViewModelFactory
import dagger.internal.Factory
import app.di.map.InstanceFactory
import dagger.internal.Provider
import kotlin.jvm.internal.k_2
import messaging.settings.MessagingSettings

class MessagingScreenProvider(
    module: k_2,
    private val messagingSettings: Provider<MessagingSettings>,
    private val lorlaVex: Provider<LorlaVex>,
    private val activity: InstanceFactory<AppCompatActivity>,
    private val viewModelFactory: ConversationsListLoaderFactory,
) : Factory<ConversationsListViewModelFactory> {
    /**
     * Each call builds a new factory and reads all four sources at that moment, so the activity
     * passed in is the one held when get is called.
     */
    override fun get(): ConversationsListViewModelFactory {
        return ConversationsListViewModelFactory(
            messagingSettings.get(),
            lorlaVex.get(),
            activity.get(),
            viewModelFactory.get()
        )
    }
}
