/*
 * Holds the coordinates of a place as a single final Location reference.
 */
package it.rallenex.rallenex.models.places;

public class Geometry {
    public final Location location;
    public Geometry(Location location) {
        this.location = location;
    }
}
