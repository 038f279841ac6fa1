/*
 * Wraps one captured value as composable content and draws one of four things by $r8$classId. Id 0
 * draws a StatusIcon, id 1 a Title, id 2 a phone text field for an AddressFormWidget, and any
 * other id an EmptyProductScreen. Each branch first checks the incoming changed bits and skips its
 * group when nothing changed and the composer allows skipping. Inner calls receive a changed mask
 * of 0.
 */
package app.components;

import androidx.compose.runtime.Composer;

import app.emptylist.EmptyProductListKt;

import app.search.TextFieldImpl;
import app.search.UiComponents;

import app.ui.callbacks.EventHandler;

import it.rallenex.rallenex.data.model.EmptyProductList;
import it.rallenex.rallenex.feature.address.form.AddressFormWidget;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import runtime.Unit;

import shapes.ContainerShape;

import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;

import app.ui.kit.TypographyKt;
import app.ui.kit.TypographyValues;

public final class WidgetLambda implements Function2 {
    public final int $r8$classId;
    public final Object f$0;

    /**
     * Takes no changed mask, unlike the other lambdas in this package; the mask comes only from
     * the invoke argument.
     */
    public WidgetLambda(Object captured, int classId) {
        this.$r8$classId = classId;
        this.f$0 = captured;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.$r8$classId) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // Low two bits equal to 2 together with getSkipping true lets the branch jump to
                // the end of its group, so nothing below runs. For example, changed 6 (binary 110)
                // has low bits 2 and may skip, while changed 3 has low bits 3 and always draws.
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                SelmeNixUi.StatusIcon((ActionIcon) this.f$0, composer, 0);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                AnnotatedString annotatedText = (AnnotatedString) this.f$0;
                // A null title draws nothing and still returns Unit, so the slot stays empty.
                if (annotatedText != null) {
                    UiComponents.Title(annotatedText, null, 0L, composer, 0, 6);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                AddressFormWidget addressFormWidget = (AddressFormWidget) this.f$0;
                // Every value the field shows is read through static AddressFormWidget accessors
                // before the text field call.
                String phoneFieldTextOf = AddressFormWidget.phoneFieldTextOf(addressFormWidget);
                // The style comes from the typographyLocal composition local, so it follows
                // whatever TypographyValues the surrounding tree provides.
                TextStyle textStyle = ((TypographyValues) composer.consume(TypographyKt.typographyLocal)).inputStyle;
                boolean phoneFieldEnabledOf = AddressFormWidget.phoneFieldEnabledOf(addressFormWidget);
                AnnotatedString phoneFieldHintOf = AddressFormWidget.phoneFieldHintOf(addressFormWidget);
                AnnotatedString phoneFieldErrorOf = AddressFormWidget.phoneFieldErrorOf(addressFormWidget);
                AnnotatedString phoneFieldPrefixOf = AddressFormWidget.phoneFieldPrefixOf(addressFormWidget);
                ContainerShape shape = ContainerShape.create(4, 0, 123);
                // The fixed-key replace group keeps the remembered handler in a stable slot. The
                // handler is rebuilt only when changedInstance reports a different widget or the
                // remembered value equals Composer.a_2.a; otherwise the earlier EventHandler is
                // reused across recompositions.
                composer.startReplaceGroup(1296435861);
                boolean changed = composer.changedInstance(addressFormWidget);
                Object remembered = composer.rememberedValue();
                if (changed || remembered == Composer.a_2.a) {
                    remembered = new EventHandler(addressFormWidget, 3);
                    composer.updateRememberedValue(remembered);
                }
                // The remembered handler is what BasicTextField receives as its change callback.
                Function1 function1 = (Function1) remembered;
                composer.endReplaceGroup();
                TextFieldImpl.BasicTextField(null, phoneFieldTextOf, function1, phoneFieldPrefixOf, phoneFieldHintOf, phoneFieldErrorOf, textStyle, phoneFieldEnabledOf, null, null, null, shape, null, true, null, composer, 0, 3072);
                return Unit.INSTANCE;
            }
            // Any id other than 0, 1 and 2 lands here, and the captured value must then be an
            // EmptyProductList.
            default: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                EmptyProductListKt.EmptyProductScreen((EmptyProductList) this.f$0, composer, 0);
                return Unit.INSTANCE;
            }
        }
    }
}
