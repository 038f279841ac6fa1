/*
 * Plain user record from a login reply: new-user flag, id and token.
 */
package it.rallenex.rallenex.models.authentication.login;

public class LoginUser {
  public boolean new_user;
  public String id;
  public String token;
}
