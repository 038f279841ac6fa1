/*
 * Dialog button listener that hands the text from an input field to the section's
 * onDiscountCodeEntered callback when that callback is set.
 */
package app.ui.callbacks;

import android.content.DialogInterface;

import com.google.android.material.textfield.TextInputEditText;

import it.rallenex.rallenex.feature.checkout.recap.CheckoutRecapSection;

import kotlin.jvm.functions.Function1;

public final class NoteDialogClickListener implements DialogInterface.OnClickListener {
    public final TextInputEditText input;
    public final CheckoutRecapSection section;

    public NoteDialogClickListener(CheckoutRecapSection checkoutRecapSection, TextInputEditText textInputEditText) {
        this.section = checkoutRecapSection;
        this.input = textInputEditText;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        Function1 function1 = this.section.onDiscountCodeEntered;
        if (function1 != null) {
            // A null Editable becomes the four-character text "null" under String.valueOf. The
            // callback is read at click time, so it may be set after the listener is created.
            function1.invoke(String.valueOf(this.input.getText()));
        }
    }
}
