/*
 * Wraps a single string value in a field named string.
 */
package it.rallenex.rallenex.models;

public class StringResponse {
    public String string;
}
