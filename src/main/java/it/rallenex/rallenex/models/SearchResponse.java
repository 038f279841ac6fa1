/*
 * Holds a list of strings and a package-private status flag.
 */
package it.rallenex.rallenex.models;

import java.util.List;

public class SearchResponse {
    boolean status;
    public List<String> list;
}
