/*
 * Keeps references to the inflated views of the manual product screen; the single constructor sets
 * every final field once, so callers read the name, notes and price inputs and the submit view
 * directly. getRoot returns the LinearLayout root.
 */
package app.view.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of layout fragment_manual_product (a product the user adds by hand: name, notes and
 * price fields, the submit button), in the order ManualProductFragment looks the views up.
 */
public final class ManualProductBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * A Compose host inside this View layout; whatever uses the binding supplies its content.
   */
  public final ComposeView autofillAd;

  public final AppBarBinding appBar;

  public final TextView nameHint;

  public final FrameLayout recyclerViewContainer;

  public final TextInputEditText nameInput;

  public final TextInputLayout nameLayout;

  public final TextInputEditText notesInput;

  public final TextInputLayout notesLayout;

  public final TextInputEditText priceInput;

  /**
   * Typed as a plain TextView, so only TextView members such as text and click listeners are
   * available on it.
   */
  public final TextView submitButton;

  /**
   * The TextInputLayout around priceInput; the constructor takes it last, after submitButton, so
   * the argument order does not keep each input beside its layout.
   */
  public final TextInputLayout inputPrice;

  public ManualProductBinding(LinearLayout rootView, ComposeView autofillAd, AppBarBinding appBar,
      TextView nameHint, FrameLayout recyclerViewContainer, TextInputEditText nameInput,
      TextInputLayout nameLayout, TextInputEditText notesInput, TextInputLayout notesLayout,
      TextInputEditText priceInput, TextView submitButton, TextInputLayout inputPrice) {
    this.rootView = rootView;
    this.autofillAd = autofillAd;
    this.appBar = appBar;
    this.nameHint = nameHint;
    this.recyclerViewContainer = recyclerViewContainer;
    this.nameInput = nameInput;
    this.nameLayout = nameLayout;
    this.notesInput = notesInput;
    this.notesLayout = notesLayout;
    this.priceInput = priceInput;
    this.submitButton = submitButton;
    this.inputPrice = inputPrice;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
