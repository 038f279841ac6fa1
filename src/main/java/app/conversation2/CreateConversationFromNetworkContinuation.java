/*
 * Carries createConversationFromNetwork across its suspensions. Request, response, pending
 * message, metadata, user info, the conversation and its id are kept in fields because locals do
 * not survive a pause. On resume, invokeSuspend stores the incoming value, flags label and calls
 * the repository method again with three nulls and this frame.
 */
package app.conversation2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        f = "UserActionProcessorRepository.kt",
        l = {106, 110, 111, 112, 105},
        i = {},
        s = {},
        n = {},
        m = "createConversationFromNetwork",
        c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorRepository")
public final class CreateConversationFromNetworkContinuation extends ContinuationImpl {
  public Object result;

  public int label;

  // Typed as Object, so code reading it back must cast it to the concrete type.
  public Object response;

  public final UserActionProcessorRepository repository;

  public Object request;

  public Object pendingMessage;

  public Object metadata;

  public Object userInfo;

  public Object conversation;

  public String conversationId;

  public CreateConversationFromNetworkContinuation(UserActionProcessorRepository repository, ContinuationImpl completion) {
    super(completion);
    this.repository = repository;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // mark this call as a resumption of the suspended function
    this.label |= Integer.MIN_VALUE;
    int flagValue = UserActionProcessorRepository.flag;
    return this.repository.createConversationFromNetwork(null, null, null, this);
  }
}
