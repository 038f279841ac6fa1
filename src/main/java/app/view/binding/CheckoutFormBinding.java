/*
 * Holds the views of a checkout form layout: a LinearLayout root, a nested app bar binding, a text
 * input with its TextInputLayout, title and subtitle texts, a loading progress bar, and submit and
 * cancel buttons. Only the constructor fills the final fields, so each reference is fixed once the
 * binding exists. getRoot returns the LinearLayout.
 */
package app.view.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import it.rallenex.design.compose.button.EverliButton;

import androidx.viewbinding.ViewBinding;

public final class CheckoutFormBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Nested binding whose own root is an AppBarLayout, separate from this binding's LinearLayout
   * root.
   */
  public final AppBarBinding header;

  public final TextInputEditText input;

  public final TextInputLayout inputLayout;

  public final TextView titleText;

  public final ContentLoadingProgressBar progressBar;

  public final EverliButton submitButton;

  public final TextView subtitleText;

  public final EverliButton cancelButton;

  public CheckoutFormBinding(LinearLayout rootView, AppBarBinding header,
      TextInputEditText input, TextInputLayout inputLayout, TextView titleText,
      ContentLoadingProgressBar progressBar, EverliButton submitButton, TextView subtitleText,
      EverliButton cancelButton) {
    this.rootView=rootView;
    this.header=header;
    this.input=input;
    this.inputLayout=inputLayout;
    this.titleText=titleText;
    this.progressBar=progressBar;
    this.submitButton=submitButton;
    this.subtitleText=subtitleText;
    this.cancelButton=cancelButton;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
