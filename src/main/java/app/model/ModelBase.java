/*
 * Abstract base whose only constructor reachable from outside takes an int and ignores it.
 */
package app.model;

public abstract class ModelBase {
    public ModelBase(int i) {
        this();
    }

    private ModelBase() {
    }
}
