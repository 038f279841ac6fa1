/*
 * Editor-action listener that decides which IME actions count as handled, without doing any work
 * for them itself.
 */
package address.autocomplete;

import android.view.KeyEvent;
import android.widget.TextView;

import it.rallenex.rallenex.feature.address.autocomplete.AutocompleteAddressFragment;

public final class AddressEditorActionListener implements TextView.OnEditorActionListener {
    public final AutocompleteAddressFragment fragment;

    public AddressEditorActionListener(AutocompleteAddressFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * True tells the TextView the action is handled, so its default handling is skipped; every
     * other action id returns false and keeps the default.
     */
    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        this.fragment.getClass();
        // Consumes the Search (3) and Done (6) IME actions.
        return actionId == 3 || actionId == 6;
    }
}
