/*
 * Signup response that adds no fields and rebuilds itself entirely through the AuthResponse Parcel
 * constructor.
 */
package it.rallenex.rallenex.models.authentication.signup;

import android.os.Parcel;

import it.rallenex.rallenex.models.authentication.AuthResponse;

public class SignupResponse extends AuthResponse {
  protected SignupResponse(Parcel in) {
    super(in);
  }
}
