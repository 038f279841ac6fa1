/*
 * Keeps saveConversationWithMetadata's Conversation and calling repository across suspensions. On
 * resume, invokeSuspend saves the delivered value in result, sets the sign bit of label and calls
 * the method with two null arguments and this frame. The conversation used afterwards is therefore
 * the one stored here.
 */
package app.conversation2;

import app.message.Conversation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        f = "UserActionProcessorRepository.kt",
        l = {262, 266},
        i = {},
        s = {},
        n = {},
        m = "saveConversationWithMetadata",
        c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorRepository")
public final class SaveConversationWithMetadataContinuation extends ContinuationImpl {
  public Object result;

  public int label;

  public final UserActionProcessorRepository repository;

  public Conversation conversation;

  public UserActionProcessorRepository repositoryCaller;

  public SaveConversationWithMetadataContinuation(UserActionProcessorRepository repository, ContinuationImpl completion) {
    super(completion);
    this.repository = repository;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // mark this call as a resumption of the suspended function
    this.label |= Integer.MIN_VALUE;
    int flagValue = UserActionProcessorRepository.flag;
    return this.repository.saveConversationWithMetadata(null, null, this);
  }
}
