/*
 * Draws the stored label through SpannedTextFieldKt.StyledTextField, taking its TextStyle from an
 * AnimatedState each time it is invoked with a Composer and a flags number.
 */
package app.search;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;
import state.AnimatedState;
import androidx.compose.ui.text.AnnotatedString;

public final class TabTextLambda implements Function2 {
    public final AnnotatedString $label;
    public final AnimatedState<androidx.compose.ui.text.TextStyle> $selectedState;

    public TabTextLambda(AnnotatedString label, AnimatedState<androidx.compose.ui.text.TextStyle> selectedState) {
        this.$label = label;
        this.$selectedState = selectedState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Only a flag value whose low two bits equal 2, such as 2 or 6, can lead to composer.skipToGroupEnd().
        // Values like 0 or 3 always render.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The style is read only on passes that render, so skipped passes never read
            // $selectedState.
            androidx.compose.ui.text.TextStyle style = this.$selectedState.getValue();
            // Only the label and style vary; every other parameter is fixed, including the last
            // two ints, 0 and 493.
            SpannedTextFieldKt.StyledTextField(null, this.$label, 0, 0, style, 0, null, null, false, composer, 0, 493);
        }
        return kotlin.Unit.INSTANCE;
    }
}
