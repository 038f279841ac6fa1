/*
 * Holds one call's arguments to the RegistrationFormRow composable (a title, an enabled flag and a
 * click callback) so the Compose runtime can run it again. invoke passes them on with the composer
 * and with the change flags adjusted as in RegistrationFormContent.
 */
package app.registration;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import androidx.compose.ui.text.AnnotatedString;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Re-runs a single registration form row composable with the captured arguments.
 */
public final class RegistrationFormHeader implements Function2 {
    public final AnnotatedString title;
    public final boolean isEnabled;
    public final Function1 onClick;
    public final int changed;

    public RegistrationFormHeader(AnnotatedString title, boolean isEnabled, Function1 onClick, int changed) {
        this.title = title;
        this.isEnabled = isEnabled;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).intValue();
        // ORs bit 0 into the stored flags, so 0 becomes 1 before updateChangedFlags.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        RegistrationFormKt.RegistrationFormRow(title, isEnabled, onClick, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
