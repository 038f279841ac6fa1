/*
 * Binds every view of the fiscal-code form to the matching field of the activity and later clears
 * those references. inject runs one find-then-cast pair per field against source, and the quoted
 * text in each call names the target field for the error ButterKnife raises when a required id is
 * absent or the view has the wrong type. reset nulls the same nineteen fields that inject sets, so
 * the two lists must stay in step whenever a bound view is added or removed.
 */
package it.rallenex.rallenex.views.activities.personalArea;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import it.rallenex.rallenex.R;

/**
 * The bound on T lets the injector assign the activity's fields directly; this works because they
 * are declared without an access modifier and this class sits in the same package.
 */
public class CalculateCFActivity$$ViewInjector<T extends it.rallenex.rallenex.views.activities.personalArea.CalculateCFActivity> implements ButterKnife.Injector<T> {
  /**
   * The finder decides how ids are looked up inside source, so the same code serves any root that
   * ButterKnife can search; views are found in the order they appear below, although no binding
   * depends on another.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps: findRequiredView fails for a missing id, and castView fails when
    // the view is not of the declared type, so a layout mismatch stops injection at the first bad
    // field.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.first_name_layout, "field 'firstNameLayout'");
    target.firstNameLayout = (TextInputLayout) finder.castView(view, R.id.first_name_layout, "field 'firstNameLayout'");
    view = finder.findRequiredView(source, R.id.first_name, "field 'firstNameView'");
    target.firstNameView = (EditText) finder.castView(view, R.id.first_name, "field 'firstNameView'");
    view = finder.findRequiredView(source, R.id.last_name_layout, "field 'lastNameLayout'");
    target.lastNameLayout = (TextInputLayout) finder.castView(view, R.id.last_name_layout, "field 'lastNameLayout'");
    view = finder.findRequiredView(source, R.id.last_name, "field 'lastNameView'");
    target.lastNameView = (EditText) finder.castView(view, R.id.last_name, "field 'lastNameView'");
    // The group and both radio buttons are bound separately because the activity reads the checked
    // id from the group but recolours the individual buttons to flag a missing choice.
    view = finder.findRequiredView(source, R.id.gender, "field 'genderGroup'");
    target.genderGroup = (RadioGroup) finder.castView(view, R.id.gender, "field 'genderGroup'");
    view = finder.findRequiredView(source, R.id.gender_male, "field 'genderMaleRadio'");
    target.genderMaleRadio = (AppCompatRadioButton) finder.castView(view, R.id.gender_male, "field 'genderMaleRadio'");
    view = finder.findRequiredView(source, R.id.gender_female, "field 'genderFemaleRadio'");
    target.genderFemaleRadio = (AppCompatRadioButton) finder.castView(view, R.id.gender_female, "field 'genderFemaleRadio'");
    view = finder.findRequiredView(source, R.id.birth_day_layout, "field 'birthDayLayout'");
    target.birthDayLayout = (TextInputLayout) finder.castView(view, R.id.birth_day_layout, "field 'birthDayLayout'");
    view = finder.findRequiredView(source, R.id.birth_day, "field 'birthDayView'");
    target.birthDayView = (EditText) finder.castView(view, R.id.birth_day, "field 'birthDayView'");
    view = finder.findRequiredView(source, R.id.birth_month_layout, "field 'birthMonthLayout'");
    target.birthMonthLayout = (TextInputLayout) finder.castView(view, R.id.birth_month_layout, "field 'birthMonthLayout'");
    view = finder.findRequiredView(source, R.id.birth_month, "field 'birthMonthView'");
    target.birthMonthView = (EditText) finder.castView(view, R.id.birth_month, "field 'birthMonthView'");
    view = finder.findRequiredView(source, R.id.birth_year_layout, "field 'birthYearLayout'");
    target.birthYearLayout = (TextInputLayout) finder.castView(view, R.id.birth_year_layout, "field 'birthYearLayout'");
    view = finder.findRequiredView(source, R.id.birth_year, "field 'birthYearView'");
    target.birthYearView = (EditText) finder.castView(view, R.id.birth_year, "field 'birthYearView'");
    view = finder.findRequiredView(source, R.id.city_layout, "field 'cityLayout'");
    target.cityLayout = (TextInputLayout) finder.castView(view, R.id.city_layout, "field 'cityLayout'");
    view = finder.findRequiredView(source, R.id.city, "field 'cityView'");
    target.cityView = (EditText) finder.castView(view, R.id.city, "field 'cityView'");
    view = finder.findRequiredView(source, R.id.province_layout, "field 'provinceLayout'");
    target.provinceLayout = (TextInputLayout) finder.castView(view, R.id.province_layout, "field 'provinceLayout'");
    view = finder.findRequiredView(source, R.id.province, "field 'provinceView'");
    target.provinceView = (EditText) finder.castView(view, R.id.province, "field 'provinceView'");
    // The button is bound like the inputs; its click listener is attached later by the activity,
    // not here.
    view = finder.findRequiredView(source, R.id.calculate, "field 'calculateButton'");
    target.calculateButton = (Button) finder.castView(view, R.id.calculate, "field 'calculateButton'");
  }

  /**
   * Sets to null every reference made by inject so the activity no longer holds its views.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.firstNameLayout = null;
    target.firstNameView = null;
    target.lastNameLayout = null;
    target.lastNameView = null;
    target.genderGroup = null;
    target.genderMaleRadio = null;
    target.genderFemaleRadio = null;
    target.birthDayLayout = null;
    target.birthDayView = null;
    target.birthMonthLayout = null;
    target.birthMonthView = null;
    target.birthYearLayout = null;
    target.birthYearView = null;
    target.cityLayout = null;
    target.cityView = null;
    target.provinceLayout = null;
    target.provinceView = null;
    target.calculateButton = null;
  }
}
