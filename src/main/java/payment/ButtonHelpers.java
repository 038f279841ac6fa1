package payment;

public abstract class ButtonHelpers {
    // The int argument is not used; it only chains to the private constructor.
    public ButtonHelpers(int i) {
        this();
    }

    /**
     * Private, so instances come only through the public int constructor.
     */
    private ButtonHelpers() {}
}
