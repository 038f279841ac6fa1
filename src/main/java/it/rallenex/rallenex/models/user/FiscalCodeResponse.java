package it.rallenex.rallenex.models.user;

/**
 * Holds a single string value under the key string.
 */
public class FiscalCodeResponse {

    /**
     * Data from server
     */
    public String string;

}
