package http2;

/** Shared singleton instance. */
public final class Default {
    /**
     * Holds no state; the http2 tasks here only call getClass on it.
     */
    public static final Default INSTANCE = new Default();
}
