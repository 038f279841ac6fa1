/*
 * Facebook login response that adds no fields and restores itself only through the parent's Parcel
 * constructor.
 */
package it.rallenex.rallenex.models.authentication.facebook;

import android.os.Parcel;

import it.rallenex.rallenex.models.authentication.login.LoginResponse;

public class FacebookLoginResponse extends LoginResponse {
  protected FacebookLoginResponse(Parcel in) {
    super(in);
  }
}
