package it.rallenex.rallenex.comm;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.S24Application;
import it.rallenex.rallenex.interfaces.OnSearchCommunication;
import it.rallenex.rallenex.models.S24Error;
import it.rallenex.rallenex.models.SearchResponse;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * This class is used to communicate with server for request of product search by words
 */
public class S24SearchCommunication {

    private OnSearchCommunication listener;
    private final S24SearchInterfaces service;
    private String site;
    private String lastWord;

    public S24SearchCommunication(String endpoint, OnSearchCommunication listener) {
        this.listener = listener;
        // Requests go through the S24Header interceptor and InterceptingOkClient. The adapter's
        // own logging is off.
        this.service = new RestAdapter.Builder()
                .setEndpoint(endpoint)
                .setRequestInterceptor(new S24Header())
                .setClient(new InterceptingOkClient(new MyOkHttpClient()))
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .build()
                .create(S24SearchInterfaces.class);

        // Read once here, so S24Application must already be set up before this is built. Every
        // search uses this site path.
        this.site = S24Application.get().getString(R.string.sitepath);
    }

    /**
     * This methods searches the product with word in all categories
     */
    public void searchWord(final String word) {
        // Asynchronous: results reach the listener on the main thread, with at most 20 items per
        // request sent as per_page. Only the response for the latest word is passed on.
        lastWord = word;
        service.searchItems(site, word, "20", new Callback<SearchResponse>() {
            @Override
            public void success(SearchResponse searchResponse, Response response) {
                if (word.equals(lastWord)) {
                    S24SearchCommunication.this.listener.onAutoCompleteResponse(searchResponse);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                S24SearchCommunication.this.listener.onAutoCompleteResponseError(new S24Error(error));
            }
        });
    }
}
