/*
 * Abstract fetch result that exposes a status, a message and a retry delay; builder() starts an
 * AutoValue_FetchResult.Builder with retryDelay preset to 0.
 */
package network;

public abstract class FetchResult {

    public abstract Status2 getStatus();

    public abstract String getMessage();

    public abstract long getRetryDelay();

    public enum Status2 {
        OK,
        BAD_CONFIG,
        AUTH_ERROR
    }

    public static AutoValue_FetchResult.Builder builder()
    {
        AutoValue_FetchResult.Builder builder = new AutoValue_FetchResult.Builder();
        builder.retryDelay = 0L;
        return builder;
    }

    public abstract static class Builder { }
}
