package it.rallenex.rallenex.utils.arch;

/**
 * Just an abstraction to force the invalidate() function in any child class
 */
public abstract class ViewModel extends android.arch.lifecycle.ViewModel {

    /**
     * Not abstract, so a subclass that does not override this throws when it is called.
     */
    public void invalidate() {
        throw new UnsupportedOperationException("invalidate must be implemented in child class");
    }
}
