/*
 * Connects a SearchFragment to its layout. The toolbar, search field, clear button and suggestions
 * list are looked up by resource ID into the fragment's fields. The search field forwards editor
 * actions and completed text edits to the fragment, and the clear button forwards clicks. unbind
 * nulls the fragment's fields and removes all three listeners, using the view and watcher
 * references kept in this object.
 */
package it.rallenex.rallenex.feature.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import it.rallenex.rallenex.R;

public final class SearchFragment_ViewBinding implements Unbinder {
  public SearchFragment target;

  public View searchFieldView;

  /**
   * Kept so unbind can pass this same instance to removeTextChangedListener.
   */
  public TextWatcher searchTextWatcher;

  public View clearClickView;

  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.search_field,
        "field 'searchField', method 'onSearchFieldEditorAction', and method 'onSearchFieldChanged'");
    target.searchField = Utils.castView(view, R.id.search_field, "field 'searchField'", EditText.class);
    searchFieldView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // The fragment's boolean becomes the listener's result, which tells TextView whether the
        // action was handled. The event argument is not passed on.
        return target.onSearchFieldEditorAction(actionId);
      }
    });
    searchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Only afterTextChanged forwards anything. The fragment receives the whole Editable as a
        // CharSequence after each change, not the changed range.
        target.onSearchFieldChanged(Utils.castParam(s, "afterTextChanged", 0, "onSearchFieldChanged", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(searchTextWatcher);
    view = Utils.findRequiredView(source, R.id.clear, "field 'clearView' and method 'onClearClicked'");
    // The clear view is stored without a cast, so any widget type with this ID is accepted.
    target.clearView = view;
    clearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearClicked();
      }
    });
    target.suggestionsListView = Utils.findRequiredViewAsType(source, R.id.suggestions, "field 'suggestionsListView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.searchField = null;
    target.clearView = null;
    target.suggestionsListView = null;

    ((TextView) searchFieldView).setOnEditorActionListener(null);
    ((TextView) searchFieldView).removeTextChangedListener(searchTextWatcher);
    searchTextWatcher = null;
    searchFieldView = null;
    clearClickView.setOnClickListener(null);
    clearClickView = null;
  }
}
