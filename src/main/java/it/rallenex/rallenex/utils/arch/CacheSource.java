package it.rallenex.rallenex.utils.arch;

/**
 * Contract for a cache whose held data can stop being valid.
 */
public interface CacheSource {
    /**
     * @return true if the cached data is still valid
     */
    boolean isValid();
}
