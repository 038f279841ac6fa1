/*
 * Minimal frame for getProactiveCampaignData that keeps only the delivered value, the label and
 * the repository. invokeSuspend stores the value, flags label and calls
 * getProactiveCampaignData(null, this).
 */
package app.conversation2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        f = "UserActionProcessorRepository.kt",
        l = {126},
        i = {},
        s = {},
        n = {},
        m = "getProactiveCampaignData",
        c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorRepository")
public final class GetProactiveCampaignDataContinuation extends ContinuationImpl {
  // Each resumption overwrites it, so it holds the latest value delivered to this frame.
  public Object result;

  public int label;

  public final UserActionProcessorRepository repository;

  public GetProactiveCampaignDataContinuation(UserActionProcessorRepository repository, ContinuationImpl completion) {
    super(completion);
    this.repository = repository;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // mark this call as a resumption of the suspended function
    this.label |= Integer.MIN_VALUE;
    int flagValue = UserActionProcessorRepository.flag;
    return this.repository.getProactiveCampaignData(null, this);
  }
}
