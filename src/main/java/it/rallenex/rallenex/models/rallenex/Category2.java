/*
 * Category subtype whose Parcel constructor reads exactly as its Category parent does.
 */
package it.rallenex.rallenex.models.rallenex;

import android.os.Parcel;

import it.rallenex.rallenex.models.market.Category;

public class Category2 extends Category {

    protected Category2(Parcel in) {
        super(in);
    }
}
