/*
 * Keeps the in-memory getUser call's data source and Mutex while it waits, and resumes it by
 * passing only this frame. invokeSuspend sets result first so the re-entered getUser can read the
 * delivered value, then sets the sign bit of label.
 */
package app.conversation2;

import kotlinx.coroutines.sync.Mutex;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        f = "UserActionProcessorInMemoryDataSource.kt",
        l = {545},
        i = {},
        s = {},
        n = {},
        m = "getUser",
        c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorInMemoryDataSource")
public final class InMemoryGetUserContinuation extends ContinuationImpl {
  public UserActionProcessorInMemoryDataSource dataSource;

  public Object result;

  public int label;

  public final UserActionProcessorInMemoryDataSource inMemoryDataSource;

  // Holds the lock reference across the suspension so the resumed call works with the same
  // instance.
  public Mutex continuationOwner;

  public InMemoryGetUserContinuation(UserActionProcessorInMemoryDataSource inMemoryDataSource, ContinuationImpl completion) {
    super(completion);
    this.inMemoryDataSource = inMemoryDataSource;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // mark this call as a resumption of the suspended function
    this.label |= Integer.MIN_VALUE;
    return this.inMemoryDataSource.getUser(this);
  }
}
