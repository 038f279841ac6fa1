/*
 * Turns Retrofit HTTP failures into an exception that carries the parsed S24Error and uses its
 * message.
 */
package it.rallenex.rallenex.utils.arch;

import androidx.annotation.NonNull;

import it.rallenex.rallenex.models.S24Error;

import retrofit.RetrofitError;

public class S24ApiException extends Exception {

    private final S24Error error;

    /**
     * The return type is Exception because non-HTTP kinds come back as the original RetrofitError,
     * unchanged.
     */
    public static Exception wrapHttpError(@NonNull RetrofitError error) {
        if (error.getKind() == RetrofitError.Kind.HTTP) {
            return new S24ApiException(new S24Error(error));
        } else {
            return error;
        }
    }

    private S24ApiException(@NonNull S24Error error) {
        super(error.message);
        this.error = error;
    }

    public S24Error getError() {
        return error;
    }
}
