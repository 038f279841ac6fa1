/*
 * Keeps the values getProactiveMessageConversation needs after a pause: the user, client, message
 * and campaign ids, the calling repository, and the conversation and message objects.
 * invokeSuspend saves the resumed value in result, marks label with the sign bit and calls the
 * method again with two nulls and this frame.
 */
package app.conversation2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        f = "UserActionProcessorRepository.kt",
        l = {167, 169, 170, 171, 172, 166, 174},
        i = {},
        s = {},
        n = {},
        m = "getProactiveMessageConversation",
        c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorRepository")
public final class GetProactiveMessageConversationContinuation extends ContinuationImpl {
  public String userId;

  public Object result;

  public int label;

  public String clientId;

  // Stored as a String, while message is an Object, so the id and the message itself are kept
  // apart.
  public String messageId;

  public final UserActionProcessorRepository repository;

  public String campaignId;

  public UserActionProcessorRepository repositoryCaller;

  public Object conversation;

  public Object message;

  public GetProactiveMessageConversationContinuation(UserActionProcessorRepository repository, ContinuationImpl completion) {
    super(completion);
    this.repository = repository;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // mark this call as a resumption of the suspended function
    this.label |= Integer.MIN_VALUE;
    return this.repository.getProactiveMessageConversation(null, null, this);
  }
}
