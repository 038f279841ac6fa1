/*
 * Holds the arguments of one RegistrationContent call and replays them when Compose invokes it
 * with a composer. Sixteen captured values are passed by position in constructor order, followed
 * by the composer and two flag words. The first flag word gets bit 1 set before updateChangedFlags
 * runs. The second goes through updateChangedFlags as stored. The integer argument from Compose is
 * unboxed, so it must be a non-null Integer, and is then ignored.
 */
package app.ui.screens;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import androidx.compose.ui.text.AnnotatedString;

import Bh.d_2;

import androidx.compose.runtime.Composer;

import it.rallenex.rallenex.data.model.DynamicIcon;

import kotlin.jvm.functions.Function2;

public final class IconSectionContent implements Function2 {
    public final DynamicIcon icon;
    public final AnnotatedString titleFont;
    public final AnnotatedString bodyFont;
    public final AnnotatedString labelFont;
    public final AnnotatedString captionFont;
    public final AnnotatedString hintFont;
    public final AnnotatedString errorFont;
    public final Function0 onPrimary;
    public final Function0 onSecondary;
    public final Function0 onTertiary;
    public final boolean enabled;
    public final boolean visible;
    public final boolean selected;
    public final Function0 onCancel;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    /**
     * First flag word. invoke ORs in 1, so a stored 4 becomes 5 before normalising.
     */
    public final int changedFlags;
    /**
     * Second flag word. invoke normalises it without setting bit 1, so a stored 4 goes in as 4.
     */
    public final int defaultsFlags;

    public IconSectionContent(DynamicIcon icon, AnnotatedString titleFont, AnnotatedString bodyFont, AnnotatedString labelFont, AnnotatedString captionFont, AnnotatedString hintFont, AnnotatedString errorFont, Function0 onPrimary, Function0 onSecondary, Function0 onTertiary,
                              boolean enabled, boolean visible, boolean selected, Function0 onCancel, Function0 onConfirm, Function0 onDismiss, int changedFlags, int defaultsFlags) {
        this.icon = icon;
        this.titleFont = titleFont;
        this.bodyFont = bodyFont;
        this.labelFont = labelFont;
        this.captionFont = captionFont;
        this.hintFont = hintFont;
        this.errorFont = errorFont;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.onTertiary = onTertiary;
        this.enabled = enabled;
        this.visible = visible;
        this.selected = selected;
        this.onCancel = onCancel;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
        this.defaultsFlags = defaultsFlags;
    }

    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        DynamicIcon icon = this.icon;
        AnnotatedString title = this.titleFont;
        AnnotatedString body = this.bodyFont;
        AnnotatedString label = this.labelFont;
        AnnotatedString caption = this.captionFont;
        AnnotatedString hint = this.hintFont;
        AnnotatedString error = this.errorFont;
        // The locals below have names that differ from the fields they copy. The call uses
        // position, and the positions follow the constructor: onPrimary goes eighth, enabled
        // eleventh, onCancel fourteenth and onDismiss sixteenth.
        Function0 primaryLabel = this.onPrimary;
        Function0 secondaryLabel = this.onSecondary;
        Function0 errorLabel = this.onTertiary;
        boolean isPrimary = this.enabled;
        boolean isSecondary = this.visible;
        boolean isError = this.selected;
        Function0 onPrimary = this.onCancel;
        Function0 onSecondary = this.onConfirm;
        Function0 onTertiary = this.onDismiss;
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int changedMask1 = this.defaultsFlags;
        // Nineteen arguments in all: the sixteen captured values, the composer, then the two
        // normalised flag words.
        RegistrationScreenKt.RegistrationContent(icon, title, body, label, caption, hint, error, primaryLabel, secondaryLabel, errorLabel,
                isPrimary, isSecondary, isError, onPrimary, onSecondary, onTertiary, composer, changed, RecomposeScopeImplKt.updateChangedFlags(changedMask1));
        return Unit.INSTANCE;
    }
}
