/*
 * Shares one holder between a menu row and a delivery-address block that take the same three
 * texts, a fourth value, a click handler and change flags. Invoke picks the target from kind and
 * casts payload to the type that target needs. Both branches cast the arguments the same way and
 * pass the stored flags with their lowest bit set, so only the drawing call and the payload cast
 * differ.
 */
package app.compose.menu;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.Composer;

import deliveryaddress.DeliveryAddressScreen;

import it.rallenex.rallenex.data.model.DynamicIcon;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.text.AnnotatedString;

/**
 * Kind 0 draws an expanded menu item with a DynamicIcon payload. Any other kind draws the address
 * content with an AnnotatedString payload.
 */
public final class PanelContent implements Function2 {
    public final AnnotatedString firstText;
    public final AnnotatedString secondText;
    public final AnnotatedString thirdText;
    /** DynamicIcon o AnnotatedString, secondo kind. */
    public final Object payload;
    public final Function0 onClick;
    public final int changed;
    /** Sceglie quale composable disegnare. */
    public final int kind;

    /**
     * Nothing here checks payload against kind. A mismatch, such as an AnnotatedString with kind
     * 0, only fails as a ClassCastException when invoke runs.
     */
    public PanelContent(AnnotatedString firstText, AnnotatedString secondText, AnnotatedString thirdText, Object payload, Function0 onClick, int changed, int kind) {
        this.kind = kind;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.payload = payload;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                MenuItemWidgetKt.ExpandedItem(this.firstText, this.secondText, this.thirdText, (DynamicIcon) this.payload, this.onClick, composer, flags);
                return Unit.INSTANCE;
            }
            // Every kind except 0 reaches DeliveryAddressScreen.showAddressContent, so kind 1 and
            // kind 7 behave the same.
            default: {
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                DeliveryAddressScreen.showAddressContent(this.firstText, this.secondText, this.thirdText, (AnnotatedString) this.payload, this.onClick, composer2, flags2);
                return Unit.INSTANCE;
            }
        }
    }
}
