/*
 * Frame for the remote sendMessage call. It keeps the message id and the LocalDateTime it was sent
 * at across the pause. invokeSuspend stores the delivered value, flags label and calls sendMessage
 * with eight null arguments and this frame.
 */
package app.conversation2;

import java.time.LocalDateTime;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        f = "UserActionProcessorRemoteDataSource.kt",
        l = {429},
        i = {},
        s = {},
        n = {},
        m = "sendMessage",
        c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorRemoteDataSource")
public final class SendMessageContinuation extends ContinuationImpl {
  public Object result;

  public int label;

  // LocalDateTime carries no zone or offset, so this is a local wall-clock time.
  public LocalDateTime sentAt;

  public String messageId;

  public final ConversationRepository remoteDataSource;

  public SendMessageContinuation(ConversationRepository remoteDataSource, ContinuationImpl completion) {
    super(completion);
    this.remoteDataSource = remoteDataSource;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // mark this call as a resumption of the suspended function
    this.label |= Integer.MIN_VALUE;
    return this.remoteDataSource.sendMessage(null, null, null, null, null, null, null, null, this);
  }
}
