/*
 * Holds one public String field and has no methods or logic.
 */
package it.rallenex.rallenex.models.checkout;

public class AuthorizeResponse {
    public String string;
}
