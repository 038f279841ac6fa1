/*
 * Holds the suspended state of AccessLevelBuilder.buildUserAccess so that call can continue where
 * it stopped. The builder fills the public fields before it suspends. When the awaited step
 * finishes, invokeSuspend hands this same object back to buildUserAccess, which reads the saved
 * values from it.
 */
package app.conversation;

import app.conversation2.UserActionProcessorInMemoryDataSource;
import app.conversation2.UserActionProcessorLocalDataSource;
import app.user.UserAccess;
import app.access.AccessLevel;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "zendesk.lorlavex.android.internal.AccessLevelBuilder", f = "AccessLevelBuilder.kt", l = {103}, m = "buildUserAccess")
public final class BuildUserAccessContinuation extends ContinuationImpl {
    public AccessLevelBuilder builder;
    public LorlaVexStorage storage;
    public AccessLevel accessLevel;
    public UserActionProcessorInMemoryDataSource inMemoryDataSource;
    public UserActionProcessorLocalDataSource localDataSource;
    public UserAccess userAccess;
    public String externalId;
    public String userRole;
    public String userId;
    // Receives the value, or the wrapped failure, that the awaited step resumed with.
    public Object result;
    public int label;
    public final AccessLevelBuilder this$0;

    public BuildUserAccessContinuation(AccessLevelBuilder accessLevelBuilder, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = accessLevelBuilder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this object as being resumed, so buildUserAccess
        // reuses it and its saved fields instead of starting with a fresh state object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.buildUserAccess(null, this);
    }
}
