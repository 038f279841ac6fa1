/*
 * Holds a login reply: a message, a status flag and a user object that Gson fills from the JSON
 * key "object". The Parcel constructor must read fields in the same order that writeToParcel
 * writes them: message first, then status.
 */
package it.rallenex.rallenex.models.authentication.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LoginResponse implements Parcelable {
  public String message;
  public boolean status;
  @SerializedName("object")
  public LoginUser user;

  protected LoginResponse(Parcel in) {
    message = in.readString();
    // Status travels as a single byte, 1 for true and 0 for false; any non-zero byte reads back as
    // true.
    status = in.readByte() != 0;
  }

  public static final Creator<LoginResponse> CREATOR = new Creator<LoginResponse>() {
    @Override
    public LoginResponse createFromParcel(Parcel in) {
      return new LoginResponse(in);
    }

    @Override
    public LoginResponse[] newArray(int size) {
      return new LoginResponse[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(message);
    dest.writeByte((byte) (status ? 1 : 0));
  }
}
