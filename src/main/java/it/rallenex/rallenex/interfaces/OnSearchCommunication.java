/*
 * Returns autocomplete search results or an error.
 */
package it.rallenex.rallenex.interfaces;

import it.rallenex.rallenex.models.S24Error;
import it.rallenex.rallenex.models.SearchResponse;

public interface OnSearchCommunication {
    void onAutoCompleteResponse(SearchResponse response);
    void onAutoCompleteResponseError(S24Error error);
}
