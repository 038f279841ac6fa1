/*
 * Wraps each item batch in an Actions value and dispatches it to the shared store instead of
 * changing any state itself.
 */
package app.privacy.gpp

import app.conversation.Actions
import app.conversation.LorlaVexCore

class ConversationRepository(lorlaVexStore: LorlaVexCore) : BackspaceKeyListener {
    val store: LorlaVexCore = lorlaVexStore

    override suspend fun addItems(items: ArrayList<String>) {
        store.dispatch(Actions.AddItems(items))
    }

    override suspend fun putItems(items: MutableMap<String, String>) {
        store.dispatch(Actions.PutItems(items))
    }
}
