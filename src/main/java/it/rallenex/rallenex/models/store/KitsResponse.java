/*
 * Reply wrapping a list of Kit entries.
 */
package it.rallenex.rallenex.models.store;

import java.util.List;

public class KitsResponse {
    public List<Kit> list;
}
