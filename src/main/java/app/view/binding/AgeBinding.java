/*
 * Holds direct references to the views of the age-and-gender form. The constructor only stores
 * each view it is given in a public final field. There is no inflate or bind factory here, unlike
 * CardFormBinding, so whoever creates this binding must find the views and pass them in parameter
 * order. getRoot returns the LinearLayout root, and getConfirmButton returns the same object as
 * the button field.
 */
package app.view.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import it.rallenex.design.compose.button.EverliButton;

/**
 * Binding for the age and gender form (layout fragment_age_and_gender): birth date fields, gender
 * choice, a drop-down, the two buttons and the toolbar.
 */
public final class AgeBinding implements ViewBinding {
  /**
   * Each field is set once in the constructor. Nothing checks for null, so a null argument stays
   * null in its field.
   */
  public final LinearLayout rootView;
  public final TextView introText;
  public final TextInputEditText birthDayInput;
  public final TextInputLayout birthDayLayout;
  public final TextInputEditText birthMonthInput;
  public final TextInputLayout birthMonthLayout;
  public final TextInputEditText birthYearInput;
  public final TextInputLayout birthYearLayout;
  public final EverliButton button;
  public final RadioGroup genderGroup;
  public final MaterialRadioButton firstGenderButton;
  public final TextView genderText;
  public final MaterialRadioButton secondGenderButton;
  public final MaterialRadioButton thirdGenderButton;
  public final TextInputLayout dropdownLayout;
  public final AutoCompleteTextView dropdown;
  public final TextView infoText;
  public final EverliButton secondaryButton;
  public final TextView titleText;
  public final Toolbar toolbar;

  /**
   * Parameters are assigned by position, and many share a type: three TextInputEditText, three
   * TextInputLayout and three MaterialRadioButton. Swapped arguments therefore compile and bind
   * the wrong view.
   */
  public AgeBinding(LinearLayout rootView, TextView introText, TextInputEditText birthDayInput,
      TextInputLayout birthDayLayout, TextInputEditText birthMonthInput,
      TextInputLayout birthMonthLayout, TextInputEditText birthYearInput,
      TextInputLayout birthYearLayout, EverliButton button, RadioGroup genderGroup,
      MaterialRadioButton firstGenderButton, TextView genderText,
      MaterialRadioButton secondGenderButton, MaterialRadioButton thirdGenderButton,
      TextInputLayout dropdownLayout, AutoCompleteTextView dropdown, TextView infoText,
      EverliButton secondaryButton, TextView titleText, Toolbar toolbar) {
    this.rootView = rootView;
    this.introText = introText;
    this.birthDayInput = birthDayInput;
    this.birthDayLayout = birthDayLayout;
    this.birthMonthInput = birthMonthInput;
    this.birthMonthLayout = birthMonthLayout;
    this.birthYearInput = birthYearInput;
    this.birthYearLayout = birthYearLayout;
    this.button = button;
    this.genderGroup = genderGroup;
    this.firstGenderButton = firstGenderButton;
    this.genderText = genderText;
    this.secondGenderButton = secondGenderButton;
    this.thirdGenderButton = thirdGenderButton;
    this.dropdownLayout = dropdownLayout;
    this.dropdown = dropdown;
    this.infoText = infoText;
    this.secondaryButton = secondaryButton;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  /**
   * The confirm button of the form (the same view as button).
   */
  public EverliButton getConfirmButton() {
    // Returns the same reference as button, so a listener or state change set through either one
    // reaches one view.
    return button;
  }

  @Override
  public View getRoot() {
    // The declared return type is View. Callers that need the LinearLayout type read rootView
    // instead.
    return rootView;
  }
}
