/*
 * Base for screen events. Each instance gets a fresh random UUID string as its label.
 */
package app.architecture;



public abstract class ScreenEvent {
    public final String label = java.util.UUID.randomUUID().toString();
}
