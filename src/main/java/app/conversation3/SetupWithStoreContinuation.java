/*
 * Continuation for the coordinator's setupWithStore coroutine. When resumed, invokeSuspend stores
 * the delivered value in result and sets the sign bit of label. It then calls setupWithStore again
 * on the coordinator captured in the constructor, passing null first and itself as the
 * continuation.
 */
package app.conversation3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenCoordinator;

@DebugMetadata(c = "zendesk.messaging.android.internal.conversationscreen.ConversationScreenCoordinator", f = "ConversationScreenCoordinator.kt", l = 527, m = "setupWithStore")
public final class SetupWithStoreContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ConversationScreenCoordinator coordinator;

    public SetupWithStoreContinuation(ConversationScreenCoordinator conversationScreenCoordinator, ContinuationImpl continuation) {
        super(continuation);
        this.coordinator = conversationScreenCoordinator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.coordinator.setupWithStore(null, this);
    }
}
