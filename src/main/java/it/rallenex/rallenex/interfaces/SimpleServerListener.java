/*
 * Minimal success and error callback pair; success delivers any Parcelable, so receivers must cast
 * it to the type they expect.
 */
package it.rallenex.rallenex.interfaces;

import android.os.Parcelable;

import it.rallenex.rallenex.models.S24Error;

public interface SimpleServerListener {

    void onSuccess(Parcelable ob);
    void onError(S24Error s24Error);
}
