/*
 * Reply wrapping a single Kit in its object field.
 */
package it.rallenex.rallenex.models.store;

public class KitResponse {
    public Kit object;
}
