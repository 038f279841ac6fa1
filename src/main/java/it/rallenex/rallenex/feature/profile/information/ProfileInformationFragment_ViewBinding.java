/*
 * Binds a ProfileInformationFragment to its birth-date and gender form. The constructor assigns
 * the toolbar, labels, the three date input layouts and fields, the gender radio group and
 * buttons, and the confirm and skip buttons to the fragment. Each date field gets a TextWatcher
 * that passes the field's full text to the presenter after every edit, and confirm and skip
 * forward clicks to the presenter. Views and watchers are also kept in this binding so unbind()
 * can detach exactly the listeners it added; unbind() is valid once per binding.
 */
package it.rallenex.rallenex.feature.profile.information;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import it.rallenex.design.view.S24Button;
import it.rallenex.rallenex.R;

public final class ProfileInformationFragment_ViewBinding implements Unbinder {
  public ProfileInformationFragment target;

  /**
   * Each date view is paired with the watcher added to it; removeTextChangedListener needs that
   * same instance, so both are kept until unbind().
   */
  public View birthDayView;

  public TextWatcher birthDayWatcher;

  public View birthMonthView;

  public TextWatcher birthMonthWatcher;

  public View birthYearView;

  public TextWatcher birthYearWatcher;

  /**
   * confirmView and skipView point at the same views as the fragment's confirmButton and
   * skipButton, and outlive unbind()'s clearing of the fragment fields so their click listeners
   * can still be removed.
   */
  public View confirmView;

  public View skipView;

  public ProfileInformationFragment_ViewBinding(final ProfileInformationFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.birthDateLabelView = Utils.findRequiredViewAsType(source, R.id.birth_date_label, "field 'birthDateLabelView'", TextView.class);
    target.birthDayLayout = Utils.findRequiredViewAsType(source, R.id.birth_day_layout, "field 'birthDayLayout'", TextInputLayout.class);
    View view;
    // The day field serves both as a typed fragment field and as the text source for the watcher,
    // so it is looked up once and then cast; castView throws if the view is not a
    // TextInputEditText.
    view = Utils.findRequiredView(source, R.id.birth_day_field, "field 'birthDayField' and method 'onBirthDayChange'");
    target.birthDayField = Utils.castView(view, R.id.birth_day_field, "field 'birthDayField'", com.google.android.material.textfield.TextInputEditText.class);
    birthDayView = view;
    birthDayWatcher = new TextWatcher() {
      // Only afterTextChanged acts, so the presenter sees each edit once, after it has been
      // applied.
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // castParam turns the Editable into a CharSequence and toString() takes its current
        // contents as a String; typing "1" then "2" calls presenter.i("1") and then
        // presenter.i("12"), and text set from code triggers it the same way.
        target.presenter.i(Utils.castParam(editable, "afterTextChanged", 0, "onBirthDayChange", 0, CharSequence.class).toString());
      }
    };
    ((TextView) view).addTextChangedListener(birthDayWatcher);
    target.birthMonthLayout = Utils.findRequiredViewAsType(source, R.id.birth_month_layout, "field 'birthMonthLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.birth_month_field, "field 'birthMonthField' and method 'onBirthMonthChange'");
    target.birthMonthField = Utils.castView(view, R.id.birth_month_field, "field 'birthMonthField'", com.google.android.material.textfield.TextInputEditText.class);
    birthMonthView = view;
    birthMonthWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Same pattern for the month field, feeding presenter.f().
        target.presenter.f(Utils.castParam(editable, "afterTextChanged", 0, "onBirthMonthChange", 0, CharSequence.class).toString());
      }
    };
    ((TextView) view).addTextChangedListener(birthMonthWatcher);
    target.birthYearLayout = Utils.findRequiredViewAsType(source, R.id.birth_year_layout, "field 'birthYearLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.birth_year_field, "field 'birthYearField' and method 'onBirthYearChange'");
    target.birthYearField = Utils.castView(view, R.id.birth_year_field, "field 'birthYearField'", com.google.android.material.textfield.TextInputEditText.class);
    birthYearView = view;
    birthYearWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Same pattern for the year field, feeding presenter.k().
        target.presenter.k(Utils.castParam(editable, "afterTextChanged", 0, "onBirthYearChange", 0, CharSequence.class).toString());
      }
    };
    ((TextView) view).addTextChangedListener(birthYearWatcher);
    target.genderLabelView = Utils.findRequiredViewAsType(source, R.id.gender_label, "field 'genderLabelView'", TextView.class);
    // The group and both buttons are only bound here; no listener is attached, so a gender choice
    // is not reported through this binding.
    target.genderRadioGroup = Utils.findRequiredViewAsType(source, R.id.gender, "field 'genderRadioGroup'", RadioGroup.class);
    target.genderMaleRadioButton = Utils.findRequiredViewAsType(source, R.id.gender_male, "field 'genderMaleRadioButton'", MaterialRadioButton.class);
    target.genderFemaleRadioButton = Utils.findRequiredViewAsType(source, R.id.gender_female, "field 'genderFemaleRadioButton'", MaterialRadioButton.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirmButton' and method 'onConfirmClick'");
    target.confirmButton = Utils.castView(view, R.id.confirm, "field 'confirmButton'", S24Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Confirm and skip each call one presenter method with no arguments; the presenter is read
        // on click, so it must be set before then.
        target.presenter.b();
      }
    });
    view = Utils.findRequiredView(source, R.id.skip, "field 'skipButton' and method 'onSkipClick'");
    target.skipButton = Utils.castView(view, R.id.skip, "field 'skipButton'", S24Button.class);
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.presenter.d();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileInformationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // this.target is cleared before the fragment fields, so a repeated call fails at the check
    // above instead of clearing again.
    this.target = null;

    target.toolbar = null;
    target.titleView = null;
    target.birthDateLabelView = null;
    target.birthDayLayout = null;
    target.birthDayField = null;
    target.birthMonthLayout = null;
    target.birthMonthField = null;
    target.birthYearLayout = null;
    target.birthYearField = null;
    target.genderLabelView = null;
    target.genderRadioGroup = null;
    target.genderMaleRadioButton = null;
    target.genderFemaleRadioButton = null;
    target.confirmButton = null;
    target.skipButton = null;

    ((TextView) birthDayView).removeTextChangedListener(birthDayWatcher);
    // The watchers were removed through the stored view references because the fragment's birth
    // fields were already nulled; dropping both references leaves this binding holding none of the
    // fragment's views.
    birthDayWatcher = null;
    birthDayView = null;
    ((TextView) birthMonthView).removeTextChangedListener(birthMonthWatcher);
    birthMonthWatcher = null;
    birthMonthView = null;
    ((TextView) birthYearView).removeTextChangedListener(birthYearWatcher);
    birthYearWatcher = null;
    birthYearView = null;
    // Passing null removes the click listener, so the buttons no longer reach the presenter once
    // unbound.
    confirmView.setOnClickListener(null);
    confirmView = null;
    skipView.setOnClickListener(null);
    skipView = null;
  }
}
