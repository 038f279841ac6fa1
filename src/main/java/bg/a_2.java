/*
 * An ArrayList of j that also implements i_2. Its lookup and removal overrides return false or -1
 * for any element that is not a j, including null, before delegating to ArrayList.
 */
package bg;

import java.util.ArrayList;

public final class a_2 extends ArrayList<j> implements i_2 {
    @Override
    public final boolean contains(Object element) {
        if (!(element instanceof j)) {
            return false;
        }
        return super.contains((j) element);
    }

    @Override
    public final int indexOf(Object element) {
        if (!(element instanceof j)) {
            return -1;
        }
        return super.indexOf((j) element);
    }

    @Override
    public final int lastIndexOf(Object element) {
        if (!(element instanceof j)) {
            return -1;
        }
        return super.lastIndexOf((j) element);
    }

    @Override
    public final boolean remove(Object element) {
        if (!(element instanceof j)) {
            return false;
        }
        return super.remove((j) element);
    }

    /**
     * The capacity is only an initial size hint, and the list starts empty.
     */
    public a_2(int capacity) {
        super(capacity);
    }
}
