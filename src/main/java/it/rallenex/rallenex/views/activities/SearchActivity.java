/*
 * Search screen that suggests words as the user types and returns the chosen or typed word to its
 * caller as the word extra with RESULT_OK. A query of three or more characters is first looked up
 * in a map of cached suggestion lists persisted with Hawk. Only on a miss is a request sent
 * through S24SearchCommunication. The reply arrives in onAutoCompleteResponse, which shows and
 * caches it. The fields wordSearch and requestedWord tie each reply to the query that asked for
 * it, and a reply is shown only while they are equal.
 */
package it.rallenex.rallenex.views.activities;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.Toast;

import com.orhanobut.hawk.Hawk;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.S24Application;
import it.rallenex.rallenex.comm.S24SearchCommunication;
import it.rallenex.rallenex.interfaces.OnItemClickListener;
import it.rallenex.rallenex.interfaces.OnSearchCommunication;
import it.rallenex.rallenex.models.S24Error;
import it.rallenex.rallenex.models.SearchResponse;
import it.rallenex.rallenex.utils.ImeUtils;
import it.rallenex.rallenex.utils.StringUtils;
import it.rallenex.rallenex.utils.tracking.MixpanelUtils;
import it.rallenex.rallenex.views.adapters.ListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SearchActivity extends AppCompatActivity implements OnSearchCommunication, OnItemClickListener, View.OnClickListener{

    private Toolbar toolBar;
    private ListAdapter mAdapter;
    private ProgressBar progressBarH1;
    private LinearLayout llNotFound;
    private RecyclerView rvSearch;
    private SearchView searchView;
    private String wordSearch;
    private String requestedWord;
    private S24SearchCommunication comm24;

    /**
     * Initial backing list for the adapter; clearResults empties whichever list the adapter
     * currently holds.
     */
    private ArrayList<String> stringArrayList = new ArrayList<>();

    @Override
    protected void onStart() {
        super.onStart();
        S24Application.setActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar tint is only applied on non-release builds
        if (!"release".equals("release") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(0xFFFF69B4);
        }
        setContentView(R.layout.activity_search);
        // Replies come back to this activity through its OnSearchCommunication methods.
        comm24 = new S24SearchCommunication("https://www.rallenex.it/", this);
        S24Application.get().setAnalyticName("RICERCA APERTA");
        findViews();
        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MixpanelUtils.showNotificationIfAvailable(this);
    }

    @Override
    protected void onDestroy() {
        MixpanelUtils.flush();
        super.onDestroy();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    private void findViews() {
        toolBar = findViewById(R.id.toolbar);
        rvSearch = findViewById(R.id.rvSearch);
        progressBarH1 = findViewById(R.id.progressBar);
        llNotFound = findViewById(R.id.llNotFound);
        searchView = findViewById(R.id.searchView);
    }

    private void setupViews() {
        // The toolbar is optional in the layout; without it no up navigation is set.
        if (toolBar != null) {
            setupToolBar();
        }
        setupSearchView();
        mAdapter = new ListAdapter(stringArrayList, true, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvSearch.setLayoutManager(layoutManager);
        rvSearch.setAdapter(mAdapter);
    }

    private void setupToolBar() {
        toolBar.setBackgroundResource(R.color.white);
        toolBar.setNavigationIcon(R.drawable.ic_up_black);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeSearch();
            }
        });
    }

    private void closeSearch() {
        finish();
    }

    private void setupSearchView(){
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        // The no-extract and no-fullscreen flags keep the keyboard from taking over the screen in
        // landscape, so the suggestion list stays visible.
        searchView.setImeOptions(searchView.getImeOptions()
                | EditorInfo.IME_ACTION_SEARCH
                | EditorInfo.IME_FLAG_NO_EXTRACT_UI
                | EditorInfo.IME_FLAG_NO_FULLSCREEN);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting ends the screen with the typed text rather than fetching suggestions,
                // provided it has at least three characters.
                searchWord();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Empty text is ignored here, so clearing the field leaves wordSearch at its last
                // value.
                if (!TextUtils.isEmpty(newText)) {
                    checkCharacters(newText);
                }
                return true;
            }
        });

        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Runs on both gaining and losing focus; a query shorter than three characters
                // always leaves the list empty.
                if (searchView.getQuery().length() < 3) {
                    clearResults();
                }
            }
        });
    }

    private void searchWord() {
        String wordSearch = searchView.getQuery().toString();
        // Example: ro is rejected with a toast, while rom is returned as the word extra and the
        // screen finishes.
        if (wordSearch.length() > 2) {
            Intent intent = new Intent();
            intent.putExtra("word", wordSearch);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Toast.makeText(this, "Inserisci almeno 3 caratteri", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A search intent delivered to the running activity puts its query in the field without
        // submitting and runs the suggestion lookup.
        if (intent.hasExtra(SearchManager.QUERY)) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            if (!TextUtils.isEmpty(query)) {
                searchView.setQuery(query, false);
                searchFor(query);
            }
        }
    }

    private void searchFor(String query) {
        clearResults();
        ImeUtils.hideIme(searchView);
        // Dropping focus fires the focus listener, which clears the results again if the query is
        // under three characters.
        searchView.clearFocus();
        checkCharacters(query);
    }

    private void clearResults() {
        // The adapter's current list is emptied in place before an empty list replaces it, then
        // the view is refreshed.
        ArrayList<String> price = new ArrayList<>();
        mAdapter.getStringArrayList().clear();
        mAdapter.setStringArrayList(price);
        mAdapter.notifyDataSetChanged();
    }

    private void checkCharacters(String s) {
        // Remembered as the cache key. A response is shown and stored under it only while it is
        // still the word last requested.
        wordSearch = s;
        // Two characters or fewer only clear the list. Example: r and ro clear it; rom checks the
        // cache and, on a miss, shows the spinner, records rom as requestedWord and sends the
        // request.
        if (s.length() > 2) {
            if (getCacheWords(wordSearch)) {
                progressBarH1.setVisibility(View.VISIBLE);
                clearResults();
                requestedWord = wordSearch;
                comm24.searchWord(wordSearch);
            }
        } else {
            clearResults();
        }
    }

    /**
     * Returns true on a cache miss, telling the caller to ask the server; on a hit it shows the
     * cached list, or the not-found panel for an empty one, and returns false.
     */
    private boolean getCacheWords(String s) {
        HashMap<String, ArrayList<String>> allAutocompleteList = Hawk.get("allAutocompleteList");

        if (allAutocompleteList == null) {
            allAutocompleteList = new HashMap<>();
        }
        // Once more than fifteen lists are stored, the first key in the map's iteration order is
        // removed and the trimmed map is saved before the lookup.
        if (allAutocompleteList.size() > 15) {
            String oldestKey = allAutocompleteList.keySet().iterator().next();
            allAutocompleteList.remove(oldestKey);
            Hawk.put("allAutocompleteList", allAutocompleteList);
        }

        ArrayList<String> results = allAutocompleteList.get(s);
        if (results == null) { //la parola non l'ho ancora cercata
            return true;
        } else { //riutilizzo i dati salvati
            mAdapter.setStringArrayList(results);
            if (results.size() > 0) {
                llNotFound.setVisibility(View.GONE);
                rvSearch.setVisibility(View.VISIBLE);
            } else {
                llNotFound.setVisibility(View.VISIBLE);
                rvSearch.setVisibility(View.INVISIBLE);
            }
            return false;
        }
    }

    public void setAutoComplete(List<String> s) {
        // The list is also stored in the cache under wordSearch before the spinner stops and the
        // visibility is chosen by size.
        mAdapter.setStringArrayList((ArrayList<String>) s);
        //aggiungo il risultato nella cache delle parole
        addAutocompleteList((ArrayList<String>) s);
        progressBarH1.setVisibility(View.GONE);
        if (s != null && s.size() > 0) {
            llNotFound.setVisibility(View.GONE);
            rvSearch.setVisibility(View.VISIBLE);
        } else {
            // On an empty result the not-found panel is shown in place of the list.
            llNotFound.setVisibility(View.VISIBLE);
            rvSearch.setVisibility(View.INVISIBLE);
        }
    }

    private void addAutocompleteList(ArrayList<String> wordList) {
        HashMap<String, ArrayList<String>> allAutocompleteList = Hawk.get("allAutocompleteList");
        if (allAutocompleteList == null) {
            allAutocompleteList = new HashMap<>();
        }
        if (wordList != null && wordList.size() > 0) {
            // Keyed by the current wordSearch rather than a parameter, so it relies on wordSearch
            // still naming the reply's query; null or empty lists are not cached, so such words
            // are requested again each time.
            allAutocompleteList.put(wordSearch, wordList);
            Hawk.put("allAutocompleteList", allAutocompleteList);
        }
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onItemClick(View v, int position) {
        // The tapped suggestion is returned capitalised by StringUtils.nicelyCapitalize, and the
        // screen closes.
        String word = mAdapter.getStringArrayList().get(position);
        Intent intent = new Intent();
        intent.putExtra("word", StringUtils.nicelyCapitalize(word));
        setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    public void onAutoCompleteResponse(SearchResponse searchResponse) {
        // Example: rom is requested, then the user deletes a letter; wordSearch becomes ro while
        // requestedWord stays rom, so the reply is not shown and only the spinner is hidden.
        if (wordSearch.equals(requestedWord)) {
            setAutoComplete(searchResponse.list);
        } else {
            progressBarH1.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAutoCompleteResponseError(S24Error s24Error) {
        // On failure the spinner stops, the list keeps whatever it showed and nothing is cached.
        progressBarH1.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {

    }
}
