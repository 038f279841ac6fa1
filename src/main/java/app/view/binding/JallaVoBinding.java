/*
 * Holds the already-inflated views of the product notes screen so its code can reach each one
 * directly; the constructor fills every final field once, and getRoot hands back the LinearLayout
 * that the other views sit under.
 */
package app.view.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import it.rallenex.design.compose.button.EverliButton;

/**
 * Binding of layout fragment_product_notes (the product notes screen): app bar, the notes field
 * with its layout and helper text, the save button and the title.
 */
public final class JallaVoBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * A nested binding, so the app bar's own views are reached through it and not as fields here.
   */
  public final AppBarBinding appBar;

  public final TextView helperText;

  public final TextInputEditText notesInput;

  public final TextInputLayout notesInputLayout;

  public final EverliButton saveButton;

  public final TextView titleText;

  public JallaVoBinding(LinearLayout rootView, AppBarBinding appBar, TextView helperText,
      TextInputEditText notesInput, TextInputLayout notesInputLayout, EverliButton saveButton,
      TextView titleText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.helperText = helperText;
    this.notesInput = notesInput;
    this.notesInputLayout = notesInputLayout;
    this.saveButton = saveButton;
    this.titleText = titleText;
  }

  /**
   * Returns the same root given to the constructor, as the ViewBinding contract requires.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
