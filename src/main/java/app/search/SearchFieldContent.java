/*
 * Composable body that, when the captured EditAlertDialogData has a non-null buttonPositive, shows
 * a TextButton labelled with a ConfirmButtonLabel of that state. The click handler is an
 * ActionRunner built from the captured onTextChange and MutableState. It is remembered in a
 * replace group so the same runner is reused between passes.
 */
package app.search;

import androidx.compose.runtime.Composer;

import app.ui.lambda.ComposableLambdas;
import app.ui.material.TextButtonKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SearchFieldContent implements Function2 {
    public final androidx.compose.runtime.MutableState<androidx.compose.ui.text.input.TextFieldValue> $hintState;
    public final Function1<String, Unit> $onTextChange;
    public final EditAlertDialogData $state;

    public SearchFieldContent(EditAlertDialogData editAlertDialogData, Function1<? super String, Unit> function1, androidx.compose.runtime.MutableState<androidx.compose.ui.text.input.TextFieldValue> mutableState) {
        this.$state = editAlertDialogData;
        this.$onTextChange = (Function1<String, Unit>) function1;
        this.$hintState = mutableState;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer $composer = (Composer) composerObject;
        int $force = ((Number) changedObject).intValue();
        if (($force & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else if (this.$state.buttonPositive != null) {
            // The fixed-key replace group gives the runner its own slot. Its start and end calls
            // must stay paired.
            $composer.startReplaceGroup(477904373);
            boolean changed = $composer.changed(this.$onTextChange);
            Function1<String, Unit> function1 = this.$onTextChange;
            androidx.compose.runtime.MutableState<androidx.compose.ui.text.input.TextFieldValue> mutableState = this.$hintState;
            Object objRememberedValue = $composer.rememberedValue();
            // Only onTextChange is compared. The runner therefore keeps the MutableState it was
            // built with until onTextChange changes or the slot holds Composer.a_2.a.
            if (changed || objRememberedValue == Composer.a_2.a) {
                objRememberedValue = new ActionRunner(function1, mutableState, 0);
                $composer.updateRememberedValue(objRememberedValue);
            }
            $composer.endReplaceGroup();
            // The stored Object is cast to Function0 for the click. The label is wrapped under a
            // fixed key with the full state object.
            TextButtonKt.TextButton((Function0) objRememberedValue, null, false, null, null, null, ComposableLambdas.rememberComposableLambda(-1138991329, new ConfirmButtonLabel(this.$state), $composer), $composer, 805306368, 510);
        }
        return Unit.INSTANCE;
    }
}
