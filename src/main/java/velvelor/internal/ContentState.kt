package velvelor.internal

/**
 * What the web view screen shows in its content area; a new screen starts IDLE, before any page
 * is requested.
 */
public enum class ContentState {
    IDLE,
}
