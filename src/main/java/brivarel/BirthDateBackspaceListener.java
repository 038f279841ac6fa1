/*
 * On a backspace key-down with an empty year, trims the last month character and posts a
 * BIRTH_MONTH event to the view model's field error state.
 */
package brivarel;

import android.view.KeyEvent;
import android.view.View;

import it.rallenex.rallenex.feature.profile.brivarel.BrivaRelFragment;
import it.rallenex.rallenex.feature.profile.brivarel.BrivaRelViewModel;

import app.resource.Event;



public final class BirthDateBackspaceListener implements View.OnKeyListener {

    public final BrivaRelFragment fragment;

    public BirthDateBackspaceListener(BrivaRelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // 67 is the delete (backspace) key, action 0 is key down
        if (keyCode == 67 && event.getAction() == 0) {
            BrivaRelViewModel viewModel = this.fragment.getViewModel();
            if (viewModel != null) {
                CharSequence value = viewModel.getYear().getValue();
                if (value == null || value.length() == 0) {
                    // Empty year: remove the last month character and move back to the month field
                    String monthValue = viewModel.getMonth().getValue();
                    if (monthValue != null && monthValue.length() != 0) {
                        // dropLast removes one trailing character: "11" becomes "1" and "1"
                        // becomes empty. The check above skips the write when the month is already
                        // empty.
                        viewModel.getMutableMonth().setValue(kotlin.text.StringsKt.dropLast(monthValue, 1));
                    }
                    // Posted whenever the year is empty, even if the month was empty and nothing
                    // was trimmed.
                    viewModel.getMutableFieldError().setValue(new Event<>(BrivaRelViewModel.DateField.BIRTH_MONTH));
                }
            }
        }
        // Not consuming the event lets the view apply its own delete handling as well.
        return false;
    }
}
