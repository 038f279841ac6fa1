/*
 * Frame for the remote updateConversation call that keeps only the conversation id across the
 * pause. invokeSuspend stores the delivered value, sets the sign bit of label and calls
 * updateConversation with six null arguments and this frame.
 */
package app.conversation2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        f = "UserActionProcessorRemoteDataSource.kt",
        l = {222},
        i = {},
        s = {},
        n = {},
        m = "updateConversation",
        c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorRemoteDataSource")
public final class UpdateConversationContinuation extends ContinuationImpl {
  public Object result;

  public int label;

  // Kept here because every argument except the frame is null on resumption.
  public String conversationId;

  public final ConversationRepository remoteDataSource;

  public UpdateConversationContinuation(ConversationRepository remoteDataSource, ContinuationImpl completion) {
    super(completion);
    this.remoteDataSource = remoteDataSource;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // mark this call as a resumption of the suspended function
    this.label |= Integer.MIN_VALUE;
    return this.remoteDataSource.updateConversation(null, null, null, null, null, null, this);
  }
}
