/*
 * Holds a ManualProduct, which Gson maps to and from the JSON key object through the
 * SerializedName annotation.
 */
package it.rallenex.rallenex.models;

import com.google.gson.annotations.SerializedName;

import it.rallenex.rallenex.models.market.ManualProduct;

public class ManualResponse {

    @SerializedName("object")
    public final ManualProduct product;

    public ManualResponse(ManualProduct product) {
        this.product = product;
    }
}
