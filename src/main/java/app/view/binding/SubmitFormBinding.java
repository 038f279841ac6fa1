/*
 * Holds a LinearLayout root, a nested app bar binding, one text input and a submit button. The
 * constructor takes the header before the root. Of its four TextInputEditText arguments, the
 * fourth is the one kept as input. getRoot returns the LinearLayout.
 */
package app.view.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;

import it.rallenex.design.compose.button.EverliButton;

import androidx.viewbinding.ViewBinding;

public final class SubmitFormBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final AppBarBinding header;

  public final TextInputEditText input;

  public final EverliButton submitButton;

  public SubmitFormBinding(AppBarBinding header, LinearLayout rootView,
      TextInputEditText firstInput, TextInputEditText secondInput, TextInputEditText thirdInput,
      TextInputEditText input, EverliButton submitButton) {
    this.rootView=rootView;
    this.header=header;
    this.input=input;
    this.submitButton=submitButton;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
