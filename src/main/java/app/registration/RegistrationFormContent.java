/*
 * Holds one call's arguments to the RegistrationForm composable so the Compose runtime can run it
 * again with the same values. invoke takes the composer and an Integer it does not use, adjusts
 * the stored change flags, and calls RegistrationForm with the stored fields in constructor order.
 * Every field is final, so each re-run sees the values captured when this object was built.
 */
package app.registration;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import androidx.compose.ui.text.AnnotatedString;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Re-runs the registration form composable with the captured arguments.
 */
public final class RegistrationFormContent implements Function2 {
    public final AnnotatedString firstName;
    public final AnnotatedString lastName;
    public final boolean isLastNameEnabled;
    public final Function1 onLastNameChange;
    public final AnnotatedString email;
    public final boolean isEmailEnabled;
    public final Function1 onEmailChange;
    public final AnnotatedString password;
    public final boolean isPasswordEnabled;
    public final Function1 onPasswordChange;
    /**
     * Change flags from the original call; invoke ORs in bit 0 before using them.
     */
    public final int changed;

    public RegistrationFormContent(AnnotatedString firstName, AnnotatedString lastName, boolean isLastNameEnabled, Function1 onLastNameChange,
            AnnotatedString email, boolean isEmailEnabled, Function1 onEmailChange, AnnotatedString password, boolean isPasswordEnabled,
            Function1 onPasswordChange, int changed) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.isLastNameEnabled = isLastNameEnabled;
        this.onLastNameChange = onLastNameChange;
        this.email = email;
        this.isEmailEnabled = isEmailEnabled;
        this.onEmailChange = onEmailChange;
        this.password = password;
        this.isPasswordEnabled = isPasswordEnabled;
        this.onPasswordChange = onPasswordChange;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).intValue();
        // Setting bit 0 first means a stored value of 4 reaches updateChangedFlags as 5, for
        // example; a value that already has bit 0 set passes through unchanged.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        RegistrationFormKt.RegistrationForm(firstName, lastName, isLastNameEnabled, onLastNameChange, email,
                isEmailEnabled, onEmailChange, password, isPasswordEnabled, onPasswordChange, composer,
                updatedChanged);
        return Unit.INSTANCE;
    }
}
