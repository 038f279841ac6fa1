/*
 * Request body with no fields; the constructor is private, so instances come only from value().
 */
package it.rallenex.rallenex.models;

public class EmptyRequest {

    private EmptyRequest() {
    }

    public static EmptyRequest value() {
        return new EmptyRequest();
    }
}
