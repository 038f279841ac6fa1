package it.rallenex.rallenex.config;

/**
 * Constants of the view-based screens: the fragment transition a screen is shown with, and the
 * cart's delivery-slot load modes.
 */
public final class S24Constants {

    private S24Constants() {
    }

    /** Slide in from the right (forward navigation). */
    public static final int TYPE_ANIMATION_NEXT = 0;
    /** Slide in from the left (back navigation). */
    public static final int TYPE_ANIMATION_BACK = 1;
    /** Slide in from the bottom. */
    public static final int TYPE_ANIMATION_UP = 2;
    /** Slide out to the bottom. */
    public static final int TYPE_ANIMATION_DOWN = 3;
    /** Fade. */
    public static final int TYPE_ANIMATION_ALPHA = 4;

    public static final class Cart {

        private Cart() {
        }

        /** Reload the delivery slots after the chosen slot was saved. */
        public static final int TYPE_LOAD_DELIVERY_SAVE = 0;
        /** Load the delivery slots for a new choice. */
        public static final int TYPE_LOAD_DELIVERY_NEW = 1;
    }
}
