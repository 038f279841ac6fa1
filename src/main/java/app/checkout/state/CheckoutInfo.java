package app.checkout.state;

import it.rallenex.rallenex.data.model.DynamicStringComponent;
import it.rallenex.rallenex.data.model.Header;
import it.rallenex.rallenex.data.model.checkout.CheckoutRecap;

import java.util.List;

/**
 * Represents the various types of checkout information.
 */
public abstract class CheckoutInfo {

    // Constructor used by the subclasses; the marker argument is not read.
    public CheckoutInfo(int marker) {
        this();
    }

    /**
     * Being private, this constructor runs only through CheckoutInfo(int), so every subclass must
     * call super with an int.
     */
    private CheckoutInfo() {}

    public abstract double getAmount();

    public abstract String getTitle();

    public abstract boolean isEnabled();

    public abstract String getSubtitle();

    public abstract List<DynamicStringComponent> getComponents();

    public abstract List<String> getNotes();

    public abstract String getMessage();

    public abstract Header getHeader();

    public abstract String getCode();

    public abstract CheckoutRecap getRecap();
}
