/*
 * Keeps getConversationRemotely's state between suspensions: the user id, the remote source, the
 * calling repository and the conversation id. When the awaited step finishes, invokeSuspend saves
 * the value in result, marks label as a resumption and re-enters getConversationRemotely with a
 * null argument and this frame.
 */
package app.conversation2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        f = "UserActionProcessorRepository.kt",
        l = {188, 189, 187, 192},
        i = {},
        s = {},
        n = {},
        m = "getConversationRemotely",
        c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorRepository")
public final class GetConversationRemotelyContinuation extends ContinuationImpl {
  public Object result;

  public int label;

  public String userId;

  // Kept so the resumed call can go on using the same remote source instance it held before the
  // pause.
  public ConversationRepository remoteDataSource;

  public UserActionProcessorRepository repositoryCaller;

  public final UserActionProcessorRepository repository;

  public String conversationId;

  public GetConversationRemotelyContinuation(UserActionProcessorRepository repository, ContinuationImpl completion) {
    super(completion);
    this.repository = repository;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // mark this call as a resumption of the suspended function
    this.label |= Integer.MIN_VALUE;
    return this.repository.getConversationRemotely(null, this);
  }
}
