/*
 * Logout reply holding a status flag and a single string field.
 */
package it.rallenex.rallenex.models.profile;

public class LogoutResponse {

    public boolean status;
    public String string;

}
