package app.claim.thankyou;

import androidx.compose.ui.text.AnnotatedString;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ComposableInvoker implements Function2 {
    public final AnnotatedString $title;

    public ComposableInvoker(AnnotatedString annotatedText) {
        this.$title = annotatedText;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // When the low two bits equal 2 and composer.getSkipping() is true, HeaderText is not called.
        // Otherwise it runs with changed flags 0.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ClaimScreenKt.HeaderText(this.$title, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
