/*
 * Password response that adds no fields and rebuilds itself entirely through the AuthResponse
 * Parcel constructor.
 */
package it.rallenex.rallenex.models.authentication.password;

import android.os.Parcel;

import it.rallenex.rallenex.models.authentication.AuthResponse;

public class PasswordResponse extends AuthResponse {
  protected PasswordResponse(Parcel in) {
    super(in);
  }
}
