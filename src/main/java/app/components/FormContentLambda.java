/*
 * Captures every argument of one CardBody call so the call can be replayed with a fresh Composer.
 * invoke passes the fields through in constructor order and appends two adjusted masks. Unlike the
 * id-switching lambdas beside it, it serves a single target and keeps named fields rather than
 * generic slots, so no casts can fail here except the unboxing of the incoming changed argument.
 */
package app.components;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.Unit;

import androidx.compose.ui.text.AnnotatedString;

public final class FormContentLambda implements Function2 {
    public final AnnotatedString titleText;
    public final AnnotatedString subtitleText;
    public final String value;
    public final boolean isEnabled;
    public final AnnotatedString errorText;
    public final String placeholder;
    public final AnnotatedString supportingText;
    public final AnnotatedString labelText;
    public final boolean isSelected;
    public final ActionIcon actionIcon;
    public final Function1 onValueChange;
    public final Function3 trailingContent;
    public final Function2 leadingContent;
    /**
     * Stored without its lowest bit; invoke sets that bit just before the call.
     */
    public final int changed;
    /**
     * Passed through updateChangedFlags as stored, without the lowest bit being set.
     */
    public final int changedDefaults;

    /**
     * Parameter order matches both the field order and the CardBody parameter order, so a new
     * CardBody parameter must be added in the same position in all three places.
     */
    public FormContentLambda(AnnotatedString titleText, AnnotatedString subtitleText, String value, boolean isEnabled, AnnotatedString errorText, String placeholder, AnnotatedString supportingText, AnnotatedString labelText, boolean isSelected, ActionIcon actionIcon, Function1 onValueChange, Function3 trailingContent, Function2 leadingContent, int changed, int changedDefaults) {
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.value = value;
        this.isEnabled = isEnabled;
        this.errorText = errorText;
        this.placeholder = placeholder;
        this.supportingText = supportingText;
        this.labelText = labelText;
        this.isSelected = isSelected;
        this.actionIcon = actionIcon;
        this.onValueChange = onValueChange;
        this.trailingContent = trailingContent;
        this.leadingContent = leadingContent;
        this.changed = changed;
        this.changedDefaults = changedDefaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The first mask is changed with bit 0 set and the second is changedDefaults as stored,
        // each passed through updateChangedFlags. For example, changed 0 and changedDefaults 8 go
        // in as 1 and 8 before the update.
        SelmeNixUi.CardBody(this.titleText, this.subtitleText, this.value, this.isEnabled, this.errorText, this.placeholder, this.supportingText, this.labelText, this.isSelected, this.actionIcon, this.onValueChange, this.trailingContent, this.leadingContent, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedDefaults));
        return Unit.INSTANCE;
    }
}
