/*
 * Fragment for a profile-information form: a birth date typed into separate day, month and year
 * fields, a male/female radio choice, and confirm and skip buttons. ButterKnife binds the
 * annotated view fields in onCreateView. onViewCreated then installs the toolbar, key and radio
 * listeners and only then notifies the presenter. From that point the presenter drives the screen
 * through the ProfileInformationView methods (labels, field text, focus, keyboard, button state),
 * while user actions flow back to it through the listeners and onPause. Every method that touches
 * a view or the presenter throws a named exception instead of continuing when that field is still
 * null.
 */
package it.rallenex.rallenex.feature.profile.information;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import it.rallenex.design.view.S24Button;
import it.rallenex.rallenex.R;
import it.rallenex.rallenex.core.ui.BaseFragment;
import it.rallenex.rallenex.feature.navigation.NavigationHelper;

import x.b.k.s;

/**
 * All bound views and the presenter are plain mutable fields shared by the lifecycle callbacks,
 * the interface methods and the listeners, so any call that reaches a view before onCreateView has
 * bound it fails on the null check rather than silently doing nothing.
 */
public final class ProfileInformationFragment extends BaseFragment implements ProfileInformationView {
    /**
     * Filled by ButterKnife.bind in onCreateView; null until then, which is why every reader
     * checks it.
     */
    @BindView
    public TextView birthDateLabelView;
    @BindView
    public TextInputEditText birthDayField;
    @BindView
    public TextInputLayout birthDayLayout;
    @BindView
    public TextInputEditText birthMonthField;
    @BindView
    public TextInputLayout birthMonthLayout;
    @BindView
    public TextInputEditText birthYearField;
    @BindView
    public TextInputLayout birthYearLayout;
    @BindView
    public S24Button confirmButton;
    /**
     * Not bound by ButterKnife and never assigned in this class; it must be set from outside
     * before onViewCreated runs, because that method throws when it is still null.
     */
    public NavigationHelper navigationHelper;
    @BindView
    public MaterialRadioButton genderFemaleRadioButton;
    @BindView
    public TextView genderLabelView;
    @BindView
    public MaterialRadioButton genderMaleRadioButton;
    @BindView
    public RadioGroup genderRadioGroup;
    @BindView
    public S24Button skipButton;
    @BindView
    public TextView titleView;
    @BindView
    public Toolbar toolbar;
    /**
     * Like navigationHelper, this is assigned from outside; onViewCreated, onPause, getPresenter
     * and the radio listener all throw if it is missing when they run.
     */
    public ProfileInformationPresenter presenter;

    /**
     * Unlike the other view methods, this one reads none of the bound fields, so it does not
     * depend on onCreateView having run.
     */
    @Override // ProfileInformationView
    public void close() {
        s.B(this).g();
    }

    /**
     * The button stays disabled until enableConfirmButton is called; this class never toggles it
     * by itself, so the presenter owns the rule for when confirming is allowed.
     */
    @Override // ProfileInformationView
    public void disableConfirmButton() {
        S24Button s24Button = this.confirmButton;
        if (s24Button != null) {
            s24Button.setEnabled(false);
        } else {
            // The named call reports which field was unset; the trailing throw null means control
            // can never fall through to code that would use the null.
            h.z.c.Intrinsics.throwUninitializedPropertyAccessException("confirmButton");
            throw null;
        }
    }

    @Override // ProfileInformationView
    public void enableConfirmButton() {
        S24Button s24Button = this.confirmButton;
        if (s24Button != null) {
            s24Button.setEnabled(true);
        } else {
            h.z.c.Intrinsics.throwUninitializedPropertyAccessException("confirmButton");
            throw null;
        }
    }

    /**
     * The field is read twice and checked twice, so a view that is unbound between the two reads
     * still fails with the field's name. Focus is requested before the field is handed to u3, and
     * the month and year variants below follow the same pattern.
     */
    @Override // ProfileInformationView
    public void focusBirthDay() {
        TextInputEditText textInputEditText = this.birthDayField;
        if (textInputEditText == null) {
            h.z.c.Intrinsics.throwUninitializedPropertyAccessException("birthDayField");
            throw null;
        }
        textInputEditText.requestFocus();
        TextInputEditText textInputEditText2 = this.birthDayField;
        if (textInputEditText2 != null) {
            a0.i.a.x.g.a.u3(textInputEditText2);
        } else {
            h.z.c.Intrinsics.throwUninitializedPropertyAccessException("birthDayField");
            throw null;
        }
    }

    @Override // ProfileInformationView
    public void focusBirthMonth() {
        TextInputEditText textInputEditText = this.birthMonthField;
        if (textInputEditText == null) {
            h.z.c.Intrinsics.throwUninitializedPropertyAccessException("birthMonthField");
            throw null;
        }
        textInputEditText.requestFocus();
        TextInputEditText textInputEditText2 = this.birthMonthField;
        if (textInputEditText2 != null) {
            a0.i.a.x.g.a.u3(textInputEditText2);
        } else {
            h.z.c.Intrinsics.throwUninitializedPropertyAccessException("birthMonthField");
            throw null;
        }
    }

    @Override // ProfileInformationView
    public void focusBirthYear() {
        TextInputEditText textInputEditText = this.birthYearField;
        if (textInputEditText == null) {
            h.z.c.Intrinsics.throwUninitializedPropertyAccessException("birthYearField");
            throw null;
        }
        textInputEditText.requestFocus();
        TextInputEditText textInputEditText2 = this.birthYearField;
        if (textInputEditText2 != null) {
            a0.i.a.x.g.a.u3(textInputEditText2);
        } else {
            h.z.c.Intrinsics.throwUninitializedPropertyAccessException("birthYearField");
            throw null;
        }
    }

    /**
     * The day field is focused first and then passed to Z1 with the fixed arguments 0 and 1, so
     * the day field is always the one involved, whichever field held focus before.
     */
    @Override // ProfileInformationView
    public void hideKeyboard() {
        TextInputEditText textInputEditText = this.birthDayField;
        if (textInputEditText == null) {
            h.z.c.Intrinsics.throwUninitializedPropertyAccessException("birthDayField");
            throw null;
        }
        textInputEditText.requestFocus();
        TextInputEditText textInputEditText2 = this.birthDayField;
        if (textInputEditText2 != null) {
            a0.i.a.x.g.a.Z1(textInputEditText2, 0, 1);
        } else {
            h.z.c.Intrinsics.throwUninitializedPropertyAccessException("birthDayField");
            throw null;
        }
    }

    /**
     * A null inflater is rejected by name. The layout is inflated without attaching it to the
     * container, as a fragment's view must be. The binder is kept in the inherited unbinder field
     * so the bindings can be released later.
     */
    @Override // BaseFragment, Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (layoutInflater != null) {
            View inflate = layoutInflater.inflate(R.layout.fragment_profile_information, viewGroup, false);
            this.unbinder = ButterKnife.bind(this, inflate);
            return inflate;
        }
        h.z.c.Intrinsics.throwParameterIsNullException("inflater");
        throw null;
    }

    /**
     * The base class pause runs first, then the presenter is told; a missing presenter makes the
     * pause itself throw.
     */
    @Override // Fragment
    public void onPause() {
        super.onPause();
        ProfileInformationPresenter profileInformationPresenter = this.presenter;
        if (profileInformationPresenter != null) {
            profileInformationPresenter.onPause();
        } else {
            h.z.c.Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    /**
     * The order matters: every listener is installed before presenter.onViewCreated, so anything
     * the presenter sets up in response already has working key and gender handling. A null view
     * is rejected only after this whole block is skipped.
     */
    @Override // BaseFragment, Fragment
    public void onViewCreated(View view, Bundle bundle) {
        if (view != null) {
            super.onViewCreated(view, bundle);
            Toolbar toolbar = this.toolbar;
            if (toolbar == null) {
                h.z.c.Intrinsics.throwUninitializedPropertyAccessException("toolbar");
                throw null;
            }
            NavigationHelper navigationHelper = this.navigationHelper;
            if (navigationHelper == null) {
                h.z.c.Intrinsics.throwUninitializedPropertyAccessException("navigationHelper");
                throw null;
            }
            // Toolbar and helper are both checked before the call, so neither argument is ever
            // null.
            a0.i.a.x.g.a.E4(toolbar, navigationHelper);
            TextInputEditText textInputEditText = this.birthDayField;
            if (textInputEditText == null) {
                h.z.c.Intrinsics.throwUninitializedPropertyAccessException("birthDayField");
                throw null;
            }
            // Each field gets its own listener whose index (0, 1, 2) picks which previous field a
            // backspace jumps to; the day listener's index leads nowhere.
            textInputEditText.setOnKeyListener(new BirthFieldKeyListener(0, this));
            TextInputEditText textInputEditText2 = this.birthMonthField;
            if (textInputEditText2 == null) {
                h.z.c.Intrinsics.throwUninitializedPropertyAccessException("birthMonthField");
                throw null;
            }
            textInputEditText2.setOnKeyListener(new BirthFieldKeyListener(1, this));
            TextInputEditText textInputEditText3 = this.birthYearField;
            if (textInputEditText3 == null) {
                h.z.c.Intrinsics.throwUninitializedPropertyAccessException("birthYearField");
                throw null;
            }
            textInputEditText3.setOnKeyListener(new BirthFieldKeyListener(2, this));
            RadioGroup radioGroup = this.genderRadioGroup;
            if (radioGroup == null) {
                h.z.c.Intrinsics.throwUninitializedPropertyAccessException("genderRadioGroup");
                throw null;
            }
            // Selections are reported to the presenter through getPresenter at the moment of the
            // click, not through a reference captured here, so a presenter replaced later is still
            // reached.
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override // android.widget.RadioGroup.OnCheckedChangeListener
                public final void onCheckedChanged(RadioGroup radioGroup2, int i) {
                    // Any other id, such as the -1 RadioGroup reports when the selection is
                    // cleared, matches neither branch and is ignored.
                    if (i == R.id.gender_female) {
                        ProfileInformationFragment.this.getPresenter().onGenderFemaleSelected();
                    } else if (i == R.id.gender_male) {
                        ProfileInformationFragment.this.getPresenter().onGenderMaleSelected();
                    }
                }
            });
            // Runs last, once every listener above is in place.
            ProfileInformationPresenter profileInformationPresenter = this.presenter;
            if (profileInformationPresenter != null) {
                profileInformationPresenter.onViewCreated();
                return;
            } else {
                h.z.c.Intrinsics.throwUninitializedPropertyAccessException("presenter");
                throw null;
            }
        }
        h.z.c.Intrinsics.throwParameterIsNullException("view");
        throw null;
    }

    /**
     * A null string is rejected by name before the field is touched. The text replaces the field's
     * whole content and goes through no key listener, so it never triggers the backspace
     * navigation. The month and year setters behave the same way.
     */
    @Override // ProfileInformationView
    public void setBirthDay(String str) {
        if (str != null) {
            TextInputEditText textInputEditText = this.birthDayField;
            if (textInputEditText != null) {
                textInputEditText.setText(str);
                return;
            } else {
                h.z.c.Intrinsics.throwUninitializedPropertyAccessException("birthDayField");
                throw null;
            }
        }
        h.z.c.Intrinsics.throwParameterIsNullException("birthDay");
        throw null;
    }

    @Override // ProfileInformationView
    public void setBirthMonth(String str) {
        if (str != null) {
            TextInputEditText textInputEditText = this.birthMonthField;
            if (textInputEditText != null) {
                textInputEditText.setText(str);
                return;
            } else {
                h.z.c.Intrinsics.throwUninitializedPropertyAccessException("birthMonthField");
                throw null;
            }
        }
        h.z.c.Intrinsics.throwParameterIsNullException("birthMonth");
        throw null;
    }

    @Override // ProfileInformationView
    public void setBirthYear(String str) {
        if (str != null) {
            TextInputEditText textInputEditText = this.birthYearField;
            if (textInputEditText != null) {
                textInputEditText.setText(str);
                return;
            } else {
                h.z.c.Intrinsics.throwUninitializedPropertyAccessException("birthYearField");
                throw null;
            }
        }
        h.z.c.Intrinsics.throwParameterIsNullException("birthYear");
        throw null;
    }

    /**
     * RadioGroup.check fires the change listener installed in onViewCreated when the checked id
     * actually changes, so a presenter call made after that point is echoed back as
     * onGenderFemaleSelected. Calling it again with the same button already checked reports
     * nothing. The male variant below behaves alike.
     */
    @Override // ProfileInformationView
    public void setGenderFemaleSelected() {
        RadioGroup radioGroup = this.genderRadioGroup;
        if (radioGroup != null) {
            radioGroup.check(R.id.gender_female);
        } else {
            h.z.c.Intrinsics.throwUninitializedPropertyAccessException("genderRadioGroup");
            throw null;
        }
    }

    @Override // ProfileInformationView
    public void setGenderMaleSelected() {
        RadioGroup radioGroup = this.genderRadioGroup;
        if (radioGroup != null) {
            radioGroup.check(R.id.gender_male);
        } else {
            h.z.c.Intrinsics.throwUninitializedPropertyAccessException("genderRadioGroup");
            throw null;
        }
    }

    /**
     * The ten arguments map in order to title, birth-date label, day hint, month hint, year hint,
     * gender label, male text, female text, confirm text and skip text. The three birth entries
     * become TextInputLayout hints rather than field text.
     */
    @Override // ProfileInformationView
    public void setLabels(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10) {
        // Every argument is checked before any view changes, so a null label leaves the whole
        // screen untouched. An unbound view found later, however, stops the chain after the
        // earlier labels are already applied; a missing genderLabelView, for example, leaves the
        // title and the three hints set.
        if (str == null) {
            h.z.c.Intrinsics.throwParameterIsNullException("titleText");
            throw null;
        } else if (str2 == null) {
            h.z.c.Intrinsics.throwParameterIsNullException("birthDateLabelText");
            throw null;
        } else if (str3 == null) {
            h.z.c.Intrinsics.throwParameterIsNullException("birthDayFieldText");
            throw null;
        } else if (str4 == null) {
            h.z.c.Intrinsics.throwParameterIsNullException("birthMonthFieldText");
            throw null;
        } else if (str5 == null) {
            h.z.c.Intrinsics.throwParameterIsNullException("birthYearFieldText");
            throw null;
        } else if (str6 == null) {
            h.z.c.Intrinsics.throwParameterIsNullException("genderLabelText");
            throw null;
        } else if (str7 == null) {
            h.z.c.Intrinsics.throwParameterIsNullException("genderMaleText");
            throw null;
        } else if (str8 == null) {
            h.z.c.Intrinsics.throwParameterIsNullException("genderFemaleText");
            throw null;
        } else if (str9 == null) {
            h.z.c.Intrinsics.throwParameterIsNullException("confirmButtonText");
            throw null;
        } else if (str10 != null) {
            // The nested checks apply labels strictly top to bottom, ending with the skip button.
            TextView textView = this.titleView;
            if (textView != null) {
                textView.setText(str);
                TextView textView2 = this.birthDateLabelView;
                if (textView2 != null) {
                    textView2.setText(str2);
                    TextInputLayout textInputLayout = this.birthDayLayout;
                    if (textInputLayout != null) {
                        textInputLayout.setHint(str3);
                        TextInputLayout textInputLayout2 = this.birthMonthLayout;
                        if (textInputLayout2 != null) {
                            textInputLayout2.setHint(str4);
                            TextInputLayout textInputLayout3 = this.birthYearLayout;
                            if (textInputLayout3 != null) {
                                textInputLayout3.setHint(str5);
                                TextView textView3 = this.genderLabelView;
                                if (textView3 != null) {
                                    textView3.setText(str6);
                                    MaterialRadioButton materialRadioButton = this.genderMaleRadioButton;
                                    if (materialRadioButton != null) {
                                        materialRadioButton.setText(str7);
                                        MaterialRadioButton materialRadioButton2 = this.genderFemaleRadioButton;
                                        if (materialRadioButton2 != null) {
                                            materialRadioButton2.setText(str8);
                                            S24Button s24Button = this.confirmButton;
                                            if (s24Button != null) {
                                                s24Button.setText(str9);
                                                S24Button s24Button2 = this.skipButton;
                                                if (s24Button2 != null) {
                                                    s24Button2.setText(str10);
                                                    return;
                                                } else {
                                                    h.z.c.Intrinsics.throwUninitializedPropertyAccessException("skipButton");
                                                    throw null;
                                                }
                                            }
                                            h.z.c.Intrinsics.throwUninitializedPropertyAccessException("confirmButton");
                                            throw null;
                                        }
                                        h.z.c.Intrinsics.throwUninitializedPropertyAccessException("genderFemaleRadioButton");
                                        throw null;
                                    }
                                    h.z.c.Intrinsics.throwUninitializedPropertyAccessException("genderMaleRadioButton");
                                    throw null;
                                }
                                h.z.c.Intrinsics.throwUninitializedPropertyAccessException("genderLabelView");
                                throw null;
                            }
                            h.z.c.Intrinsics.throwUninitializedPropertyAccessException("birthYearLayout");
                            throw null;
                        }
                        h.z.c.Intrinsics.throwUninitializedPropertyAccessException("birthMonthLayout");
                        throw null;
                    }
                    h.z.c.Intrinsics.throwUninitializedPropertyAccessException("birthDayLayout");
                    throw null;
                }
                h.z.c.Intrinsics.throwUninitializedPropertyAccessException("birthDateLabelView");
                throw null;
            }
            h.z.c.Intrinsics.throwUninitializedPropertyAccessException("titleView");
            throw null;
        } else {
            h.z.c.Intrinsics.throwParameterIsNullException("skipButtonText");
            throw null;
        }
    }

    /**
     * Only the day field is passed to H4, with the fixed arguments 0 and 1; focus is not requested
     * here, unlike in the focus methods.
     */
    @Override // ProfileInformationView
    public void showKeyboard() {
        TextInputEditText textInputEditText = this.birthDayField;
        if (textInputEditText != null) {
            a0.i.a.x.g.a.H4(textInputEditText, 0, 1);
        } else {
            h.z.c.Intrinsics.throwUninitializedPropertyAccessException("birthDayField");
            throw null;
        }
    }

    /**
     * Key listener shared by the birth date fields: 0 = day, 1 = month, 2 = year.
     * A backspace on an empty field moves the focus back to the previous field.
     */
    public static final class BirthFieldKeyListener implements View.OnKeyListener {
        /**
         * Index of the field this listener serves. Only 1 and 2 lead anywhere; 0 and any other
         * value make onKey return false for every key.
         */
        public final int field;
        /**
         * Held as Object and cast in onKey, so it must be a ProfileInformationFragment or onKey
         * fails with a ClassCastException. onViewCreated always passes the fragment itself.
         */
        public final Object fragment;

        public BirthFieldKeyListener(int field, Object fragment) {
            this.field = field;
            this.fragment = fragment;
        }

        /**
         * Returning true consumes the key, so the empty field sees no further handling. Returning
         * false lets the platform treat the key normally.
         */
        @Override // android.view.View.OnKeyListener
        public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
            // Only the key-down half of a delete passes, so one press moves focus at most once;
            // the matching key-up and every other key fall through.
            if (keyEvent == null || keyEvent.getAction() != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_DEL) {
                return false;
            }
            // A field that still has text handles the backspace itself. For example, with "0" in
            // the month field the first backspace deletes the digit normally, and only the next
            // one, on the now empty field, jumps back.
            if (!(view instanceof EditText) || ((EditText) view).length() > 0) {
                return false;
            }
            ProfileInformationFragment profileInformationFragment = (ProfileInformationFragment) this.fragment;
            // Example: an empty year field (index 2) moves to month, and an empty month field (1)
            // moves to day. Each move reuses the focus method the presenter calls, so the u3 step
            // runs too.
            if (this.field == 1) {
                profileInformationFragment.focusBirthDay();
                return true;
            } else if (this.field == 2) {
                profileInformationFragment.focusBirthMonth();
                return true;
            }
            // The day field (0) has no earlier field, so its backspace is left unconsumed.
            return false;
        }
    }

    /**
     * Used by the radio listener, so a gender tap arriving after the presenter has been cleared
     * throws here instead of being dropped.
     */
    public final ProfileInformationPresenter getPresenter() {
        ProfileInformationPresenter profileInformationPresenter = this.presenter;
        if (profileInformationPresenter != null) {
            return profileInformationPresenter;
        }
        h.z.c.Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }
}
