/*
 * Reruns one of two composables, picked by kind. It casts the stored receiver to the expected type
 * and calls it again with the given Composer and a change mask with its low bit set.
 */
package app.buttonui;

import app.cart.ui.CartItemComponents;

import kotlin.Unit;

import it.rallenex.design.compose.button.EverliButton;
import it.rallenex.rallenex.data.model.OrderCartItem;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ButtonContentLambda implements Function2 {
    public final int kind;
    public final Object receiver;
    public final int changed;

    public ButtonContentLambda(int changed, int kind, Object receiver) {
        this.kind = kind;
        this.receiver = receiver;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        int kind = this.kind;
        Object receiver = this.receiver;
        int changed = this.changed;
        // Kind 0 treats the receiver as a button and calls its Content. Any other kind treats it
        // as an OrderCartItem for CartItemComponents.OrderCartItemContent, so a receiver of the
        // wrong type throws ClassCastException.
        switch (kind) {
            case 0:
                int defaultValue = EverliButton.DEFAULT_VALUE;
                ((EverliButton) receiver).Content(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            default:
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                CartItemComponents.OrderCartItemContent((OrderCartItem) receiver, composer, flags);
                return Unit.INSTANCE;
        }
    }
}
