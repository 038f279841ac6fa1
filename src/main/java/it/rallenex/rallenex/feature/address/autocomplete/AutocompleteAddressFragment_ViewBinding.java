/*
 * Wires the address autocomplete fragment's views from its layout and connects the search field to
 * the presenter through two listeners. The editor-action listener picks the first result when the
 * keyboard's done or search key is pressed. The text watcher measures each edit and either resets
 * the view to its initial state or schedules a delayed search, replacing any searchJob already
 * held by the presenter. Both listeners read the presenter from the fragment only when they fire,
 * and both cast it to AutocompleteAddressPresenterImpl to reach its fields. unbind clears every
 * bound field and both listeners, and throws if called twice.
 */
package it.rallenex.rallenex.feature.address.autocomplete;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.core.main.common.async.CancellableTask;
import app.core.main.feature.address.autocomplete.AutocompleteAddressPresenter;
import app.core.main.feature.address.autocomplete.AutocompleteAddressPresenterImpl;
import app.core.main.feature.address.autocomplete.AutocompleteAddressView;
import app.core.main.feature.address.autocomplete.DelayedSearch;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import h.e0.StringsKt;
import h.v.CollectionsKt;
import h.z.c.Intrinsics;

import it.rallenex.rallenex.R;

import java.util.Iterator;

import butterknife.internal.Utils;

public final class AutocompleteAddressFragment_ViewBinding implements Unbinder {
    public AutocompleteAddressFragment target;
    /**
     * Held as a View so unbind can still detach the editor-action listener and the text watcher
     * after the fragment's searchField field has been nulled.
     */
    public View searchFieldView;
    /**
     * Kept because removeTextChangedListener needs the same instance that was added.
     */
    public TextWatcher searchTextWatcher;

    public AutocompleteAddressFragment_ViewBinding(AutocompleteAddressFragment autocompleteAddressFragment, View view) {
        this.target = autocompleteAddressFragment;

        // Associazione delle viste agli elementi corrispondenti
        autocompleteAddressFragment.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        autocompleteAddressFragment.searchLayout = Utils.findRequiredViewAsType(view, R.id.search_layout, "field 'searchLayout'", TextInputLayout.class);
        View searchField = Utils.findRequiredView(view, R.id.search_field, "field 'searchField', method 'onEditorAction', and method 'onSearchFieldChanged'");
        autocompleteAddressFragment.searchField = Utils.castView(searchField, R.id.search_field, "field 'searchField'", TextInputEditText.class);

        // Impostazione di un listener per la barra di ricerca
        searchFieldView = searchField;
        ((TextView) searchFieldView).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            // Returns true for the two action ids whenever a presenter exists, and false for any
            // other action, which leaves that action to the field's default handling.
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == 6 || actionId == 3) { // IME_ACTION_DONE o IME_ACTION_SEARCH
                    AutocompleteAddressPresenter presenter = autocompleteAddressFragment.presenter;
                    if (presenter != null) {
                        AutocompleteAddressPresenterImpl presenterImpl = (AutocompleteAddressPresenterImpl) presenter;
                        // An empty results list skips selection, so pressing search before any
                        // result has arrived does nothing visible but still consumes the action.
                        if (!presenterImpl.results.isEmpty()) {
                            presenterImpl.selectResult(CollectionsKt.l(presenterImpl.results));
                        }
                        handled = true;
                        return handled;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("presenter");
                        throw null;
                    }
                }
                return handled;
            }
        });

        // Impostazione di un TextWatcher per la barra di ricerca
        searchTextWatcher = new TextWatcher() {
            // This is the only watcher method that does work. It runs after every edit and decides
            // between resetting the screen and starting a search.
            public void afterTextChanged(Editable s) {
                CharSequence text = Utils.castParam(s, "afterTextChanged", 0, "onSearchFieldChanged", 0,
                        CharSequence.class);
                if (text == null) {
                    Intrinsics.throwParameterIsNullException("text");
                    throw null;
                }
                AutocompleteAddressPresenter presenter = autocompleteAddressFragment.presenter;
                if (presenter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                    throw null;
                }
                String query = text.toString();
                AutocompleteAddressPresenterImpl presenterImpl = (AutocompleteAddressPresenterImpl) presenter;
                if (query == null) {
                    Intrinsics.throwParameterIsNullException("query");
                    throw null;
                }
                Iterable terms = presenterImpl.terms;
                if (terms == null) {
                    Intrinsics.throwParameterIsNullException("terms");
                    throw null;
                }
                // Rimuove i termini ignorati prima di controllare la lunghezza della ricerca
                Iterator iterator = terms.iterator();
                // Each entry of presenterImpl.terms is passed through StringsKt.x in turn, with
                // each call taking the previous call's result. cleanedQuery feeds only the length
                // check below; the search itself receives the unmodified query.
                String cleanedQuery = query;
                while (iterator.hasNext()) {
                    cleanedQuery = StringsKt.x(cleanedQuery, (String) iterator.next(), "", false, 4);
                }
                // Example: if the processed text is two characters long, the pending job is passed
                // to E and the view shows its initial state; at three or more characters the else
                // branch runs instead. If getView returns null, the reset is skipped without
                // error.
                if (StringsKt.M(cleanedQuery).toString().length() < 3) {
                    CancellableTask pendingJob = presenterImpl.searchJob;
                    if (pendingJob != null) {
                        a0.i.a.x.g.a.E(pendingJob, false, 1, null);
                    }
                    AutocompleteAddressView addressView = presenterImpl.getView();
                    if (addressView != null) {
                        addressView.showInitialState();
                    }
                } else {
                    // Annulla la ricerca in corso e ne avvia una nuova dopo 300 ms
                    CancellableTask searchJob = presenterImpl.searchJob;
                    if (searchJob != null) {
                        a0.i.a.x.g.a.E(searchJob, false, 1, null);
                    }
                    // The new job overwrites the presenter's searchJob field, so the next edit
                    // finds and handles this job first. v4 receives the presenter's scope, the
                    // 300L delay, and a DelayedSearch that carries the raw query.
                    presenterImpl.searchJob = a0.i.a.x.g.a.v4(presenterImpl.scope, 300L, false, new DelayedSearch(presenterImpl, query), 2, null);
                }
            }

            // Left empty, because the watcher reacts only after the text has changed.
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };

        // Aggiungi TextWatcher alla barra di ricerca
        ((TextView) searchFieldView).addTextChangedListener(searchTextWatcher);

        // Associazione delle viste rimanenti agli elementi corrispondenti
        autocompleteAddressFragment.progressView = Utils.findRequiredViewAsType(view, R.id.progress, "field 'progressView'", ProgressBar.class);
        autocompleteAddressFragment.contentSwitcher = Utils.findRequiredViewAsType(view, R.id.content_switcher, "field 'contentSwitcher'", ViewSwitcher.class);
        autocompleteAddressFragment.titleView = Utils.findRequiredViewAsType(view, R.id.title, "field 'titleView'", TextView.class);
        autocompleteAddressFragment.descriptionView = Utils.findRequiredViewAsType(view, R.id.description, "field 'descriptionView'", TextView.class);
        autocompleteAddressFragment.resultListView = Utils.findRequiredViewAsType(view, R.id.results, "field 'resultListView'", RecyclerView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        AutocompleteAddressFragment autocompleteAddressFragment = this.target;
        if (autocompleteAddressFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first marks the binding as cleared, so a second unbind throws at the
        // check above instead of dereferencing the already nulled searchFieldView.
        this.target = null;
        // Associazione a null delle viste e dei listener
        autocompleteAddressFragment.toolbar = null;
        autocompleteAddressFragment.searchLayout = null;
        autocompleteAddressFragment.searchField = null;
        autocompleteAddressFragment.progressView = null;
        autocompleteAddressFragment.contentSwitcher = null;
        autocompleteAddressFragment.titleView = null;
        autocompleteAddressFragment.descriptionView = null;
        autocompleteAddressFragment.resultListView = null;
        ((TextView) searchFieldView).setOnEditorActionListener(null);
        ((TextView) searchFieldView).removeTextChangedListener(searchTextWatcher);
        searchTextWatcher = null;
        searchFieldView = null;
    }
}
