/*
 * Renders one selectable time slot inside a composable lambda, picking one of three layouts from
 * the hour's style. Only the style comes from the Hour; the title, badge and subtitle are read
 * from the shared CheckoutHourViewModel states, so items built with the same view model show the
 * same text. When a selection callback exists, it is wrapped with the hour into a remembered
 * no-argument click handler that is rebuilt only when the callback or hour instance changes. The
 * result goes to LabelWithBadge, PriceColumn or PriceWithBadges.
 */
package app.checkout2;

import androidx.compose.foundation.layout.i_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import it.rallenex.rallenex.data.model.InfoBadge;
import it.rallenex.rallenex.data.model.availabilities.Hour;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.MutableState;

import app.ui.theme.ContainerSpacing;
import app.ui.theme.Dimensions;
import app.ui.theme.ThemeLocals;

import app.search.ClickAction;

import app.ui.compose2.CallbackAction;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import androidx.compose.ui.text.AnnotatedString;

public final class HourItemContent implements Function2 {
    public final Hour hour;
    public final Modifier modifier;
    public final CheckoutHourViewModel viewModel;
    /**
     * May be null. A null callback leaves each layout with a null click handler, and PriceColumn
     * and PriceWithBadges also receive false for clickable.
     */
    public final Function1<Hour, UnitResult> onHourSelected;
    /**
     * Only forwarded to PriceColumn and PriceWithBadges; the PLUS_LOCKED layout ignores it.
     */
    public final boolean enabled;

    public HourItemContent(Hour hour, Modifier modifier, CheckoutHourViewModel viewModel, Function1 onHourSelected, boolean enabled) {
        this.hour = hour;
        this.modifier = modifier;
        this.viewModel = viewModel;
        this.onHourSelected = onHourSelected;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        // Skips the whole body and keeps the last output when the low two flag bits equal 2 and
        // the composer allows skipping. For example, flags 6 give 6 & 3 = 2 and may skip, while 3
        // gives 3 and always runs the body.
        if ((((Number) changedObject).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Hour hour = this.hour;
            // The style name on the Hour picks the branch below. Otherwise the hour is used only
            // as the argument handed to the selection callback.
            Hour.Style style = Hour.Style.Companion.fromStyleName(hour.style);
            // Value held by an unfilled remember slot; comparing against it detects the first
            // composition of that slot.
            Object emptyMarker = Composer.Companion.getEmpty();
            CheckoutHourViewModel viewModel = this.viewModel;
            // Stays null when there is no listener, and LabelWithBadge or PriceColumn then receive
            // a null onClick.
            Function0 onClick = null;
            boolean clickable = true;
            Function1<Hour, UnitResult> onHourSelected = this.onHourSelected;
            // Reading these states' values during composition subscribes this lambda, so changing
            // the view model's title or badge recomposes this item.
            MutableState badgeState = viewModel.badgeState;
            MutableState titleState = viewModel.titleState;
            switch (style) {
                case PLUS_LOCKED:
                    {
                        // Each branch opens its own replace group with a distinct key and closes
                        // it before break. Switching style therefore replaces the slot contents
                        // instead of reading another branch's remembered values.
                        composer.startReplaceGroup(-1106608146);
                        AnnotatedString title = (AnnotatedString) titleState.getValue();
                        InfoBadge badge = (InfoBadge) badgeState.getValue();
                        // This group is opened whether or not a listener exists; the nested group
                        // inside appears only when the callback is non-null.
                        composer.startReplaceGroup(-1106603195);
                        if (onHourSelected != null) {
                            composer.startReplaceGroup(-427145092);
                            // Bitwise OR instead of || makes both changedInstance calls run, and
                            // each one records its value in the slot table.
                            boolean inputsChanged = composer.changedInstance(onHourSelected) | composer.changedInstance(hour);
                            Object remembered = composer.rememberedValue();
                            // A new adapter is built on the first composition or when the callback
                            // or hour instance differs. Otherwise the stored one is reused, so the
                            // handler keeps its identity across recompositions.
                            if (inputsChanged || remembered == emptyMarker) {
                                remembered = new CallbackAdapter(0, onHourSelected, hour);
                                composer.updateRememberedValue(remembered);
                            }
                            onClick = (Function0) remembered;
                            composer.endReplaceGroup();
                        }
                        composer.endReplaceGroup();
                        // Flags 0 tell the callee nothing about which arguments are unchanged.
                        TimeSlotKt.LabelWithBadge(this.modifier, title, badge, onClick, composer, 0);
                        composer.endReplaceGroup();
                        break;
                    }
                default:
                    {
                        // Read only in the two non-locked layouts, both of which show a subtitle.
                        MutableState subtitleState = viewModel.subtitleState;
                        boolean hasListener = false;
                        switch (style) {
                            case PLUS_ONLY:
                                {
                                    composer.startReplaceGroup(-1106600236);
                                    AnnotatedString title = (AnnotatedString) titleState.getValue();
                                    InfoBadge badge = (InfoBadge) badgeState.getValue();
                                    AnnotatedString subtitle = (AnnotatedString) subtitleState.getValue();
                                    // clickable starts true and only drops to false here, so
                                    // PriceColumn gets false exactly when there is no callback.
                                    if (onHourSelected == null) {
                                        clickable = false;
                                    }
                                    composer.startReplaceGroup(-1106592123);
                                    if (onHourSelected != null) {
                                        composer.startReplaceGroup(-427134020);
                                        boolean inputsChanged = composer.changedInstance(onHourSelected) | composer.changedInstance(hour);
                                        Object remembered = composer.rememberedValue();
                                        if (inputsChanged || remembered == emptyMarker) {
                                            // Same remember pattern as the locked branch, but the
                                            // callback and hour are wrapped in a ClickAction of
                                            // kind 2.
                                            remembered = new ClickAction(2, onHourSelected, hour);
                                            composer.updateRememberedValue(remembered);
                                        }
                                        onClick = (Function0) remembered;
                                        composer.endReplaceGroup();
                                    }
                                    composer.endReplaceGroup();
                                    boolean enabled = this.enabled;
                                    TimeSlotKt.PriceColumn(this.modifier, title, badge, subtitle, clickable, enabled, onClick, composer, 0);
                                    composer.endReplaceGroup();
                                    break;
                                }
                            default:
                                {
                                    composer.startReplaceGroup(-1106589405);
                                    AnnotatedString title = (AnnotatedString) titleState.getValue();
                                    InfoBadge badge = (InfoBadge) badgeState.getValue();
                                    AnnotatedString subtitle = (AnnotatedString) subtitleState.getValue();
                                    if (onHourSelected != null) {
                                        // hasListener plays the role clickable plays in the
                                        // PLUS_ONLY branch: it is true only when a callback
                                        // exists.
                                        hasListener = true;
                                    }
                                    composer.startReplaceGroup(-1106582523);
                                    Function0 rowClick;
                                    // Without a callback no nested group is opened and nothing is
                                    // remembered, so a callback that appears later builds its
                                    // handler fresh.
                                    if (onHourSelected == null) {
                                        rowClick = null;
                                    } else {
                                        composer.startReplaceGroup(-427124420);
                                        boolean inputsChanged = composer.changedInstance(onHourSelected) | composer.changedInstance(hour);
                                        Object remembered = composer.rememberedValue();
                                        if (inputsChanged || remembered == emptyMarker) {
                                            remembered = new CallbackAction(2, onHourSelected, hour);
                                            composer.updateRememberedValue(remembered);
                                        }
                                        rowClick = (Function0) remembered;
                                        composer.endReplaceGroup();
                                    }
                                    composer.endReplaceGroup();
                                    Modifier sizedModifier = i_2.b(this.modifier, 0.0F, 52, 1);
                                    float verticalPadding = 12;
                                    CompositionLocal dimensionsLocal = ThemeLocals.dimensionsLocal;
                                    // Start and end spacing both come from the same Dimensions
                                    // composition local, so they always match.
                                    ContainerSpacing startSpacing = ((Dimensions) composer.consume(dimensionsLocal)).containerSpacing;
                                    ContainerSpacing endSpacing = ((Dimensions) composer.consume(dimensionsLocal)).containerSpacing;
                                    // g_2.i is given the sized modifier, then the theme's medium
                                    // spacing, 12, the same medium spacing, and 12 again. Only
                                    // this layout gets this extra chain.
                                    Modifier paddedModifier = androidx.compose.foundation.layout.g_2.i(sizedModifier, startSpacing.medium, verticalPadding,
                                            endSpacing.medium, verticalPadding);
                                    // Passes hasListener as the clickable argument. The two
                                    // trailing zeros are the flags and the defaults value, in that
                                    // order.
                                    TimeSlotKt.PriceWithBadges(title, badge, subtitle, hasListener, this.enabled, rowClick, paddedModifier, composer, 0, 0);
                                    composer.endReplaceGroup();
                                    break;
                                }
                        }
                        break;
                    }
            }
        }
        // Returns Unit whether the body ran or was skipped.
        return Unit.INSTANCE;
    }
}
