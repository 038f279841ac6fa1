/*
 * Wraps a single payload in the public object field, which getValue returns.
 */
package it.rallenex.rallenex.data.network.response;

@SuppressWarnings("WeakerAccess")
public class ObjectResponse<T> extends ApiResponse<T> {

    public T object;

    @Override
    public T getValue() {
        return object;
    }
}
