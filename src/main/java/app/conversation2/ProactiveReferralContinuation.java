/*
 * Frame for the remote proactiveMessageReferral call. It keeps the referral token across the
 * pause. It resumes by calling the remote source's sendProactiveReferral with six null arguments
 * and this frame, after storing the delivered value and setting label's sign bit.
 */
package app.conversation2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        f = "UserActionProcessorRemoteDataSource.kt",
        l = {524},
        i = {},
        s = {},
        n = {},
        m = "proactiveMessageReferral",
        c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorRemoteDataSource")
public final class ProactiveReferralContinuation extends ContinuationImpl {
  public Object result;

  public int label;

  // Kept here because every argument except the frame is null on resumption.
  public String referralToken;

  public final ConversationRepository remoteDataSource;

  public ProactiveReferralContinuation(ConversationRepository remoteDataSource, ContinuationImpl completion) {
    super(completion);
    this.remoteDataSource = remoteDataSource;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // mark this call as a resumption of the suspended function
    this.label |= Integer.MIN_VALUE;
    return this.remoteDataSource.sendProactiveReferral(null, null, null, null, null, null, this);
  }
}
