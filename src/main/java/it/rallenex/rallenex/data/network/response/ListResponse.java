/*
 * Wraps a list payload in the public list field, which getValue returns.
 */
package it.rallenex.rallenex.data.network.response;

import java.util.List;

public class ListResponse<T> extends ApiResponse<List<T>> {

    public List<T> list;

    @Override
    public List<T> getValue() {
        return list;
    }
}
