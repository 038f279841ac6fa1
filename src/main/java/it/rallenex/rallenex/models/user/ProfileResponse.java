/*
 * Reply wrapping one Profile in its object field.
 */
package it.rallenex.rallenex.models.user;

public class ProfileResponse {

    public Profile object;

}
