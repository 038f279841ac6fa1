/*
 * Holds an order edit confirmation; Gson's SerializedName maps the snake_case JSON keys to these
 * fields, and discountCode may be null.
 */
package it.rallenex.rallenex.models.personalArea;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class EditOrderConfirmation {

    @SerializedName("current_timestamp")
    public String currentTimestamp;
    @SerializedName("expires_timestamp")
    public String expiresTimestamp;
    @SerializedName("discount_code")
    @Nullable
    public String discountCode;

}
