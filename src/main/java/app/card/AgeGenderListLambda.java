/*
 * Renders the card's button list during composition. It reads the current buttons from the shared
 * CardUIState holder and remembers one ActionRunner built from the click callback and that holder.
 * It then passes both to CardWidgetKt.ButtonList with a spacing-based modifier.
 */
package app.card;

import kotlin.Unit;

import state.AnimatedState;
import androidx.compose.runtime.MutableState;

import androidx.compose.runtime.Composer;

import app.architecture.UiAction;
import app.orderfeedback.ActionRunner;
import app.ui.theme.Dimensions;
import app.ui.theme.ThemeLocals;

import kotlin.jvm.functions.Function0;

import it.rallenex.rallenex.data.model.Button;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AgeGenderListLambda implements Function2 {
    public final Function1<UiAction, Unit> onButtonClick;
    /**
     * Shared state holder. The holder itself, not its current value, is handed to ActionRunner.
     */
    public final MutableState<CardUIState> buttonsState;

    public AgeGenderListLambda(Function1<? super UiAction, Unit> onButtonClick, MutableState<CardUIState> buttonsState) {
        this.onButtonClick = (Function1<UiAction, Unit>) onButtonClick;
        this.buttonsState = buttonsState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        // Skip when nothing changed and the composer allows skipping
        if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            MutableState<CardUIState> state = this.buttonsState;
            // Reading getValue() during composition ties this lambda to the holder, so a new
            // CardUIState re-runs it and refreshes the list.
            List<Button> buttons = ((CardUIState) state.getValue()).buttons;
            // The replace group brackets only the remember logic. It must be closed before
            // ButtonList is called.
            composer.startReplaceGroup(-1545744913);
            Function1<UiAction, Unit> onClick = this.onButtonClick;
            boolean clickChanged = composer.changedInstance(onClick);
            Object remembered = composer.rememberedValue();
            // The ActionRunner is reused across runs. It is rebuilt only when clickChanged is true
            // or the stored value is Composer.Companion.getEmpty(), so a new onButtonClick is picked up.
            if (clickChanged || remembered == Composer.Companion.getEmpty()) {
                remembered = new ActionRunner(2, onClick, state);
                composer.updateRememberedValue(remembered);
            }
            Function0 onClickAction = (Function0) remembered;
            composer.endReplaceGroup();
            // The last two zeros are flag arguments. The modifier comes from g_2.a, given the
            // horizontal elementSpacing of the theme Dimensions, 0.0F and 2.
            CardWidgetKt.ButtonList(buttons, onClickAction,
                    androidx.compose.foundation.layout.g_2.a(((Dimensions) composer.consume(ThemeLocals.dimensionsLocal)).elementSpacing.horizontal, 0.0F, 2),
                    composer, 0, 0);
        }

        return Unit.INSTANCE;
    }
}
