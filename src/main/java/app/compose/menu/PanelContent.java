package app.compose.menu;

import composeutil.ComposerUtils;
import lang.Unit;
import functions.Function0;

import androidx.compose.runtime.Composer;

import deliveryaddress.DeliveryAddressScreen;

import it.rallenex.rallenex.data.model.DynamicIcon;

import kotlin.jvm.functions.Function2;

import text.AnnotatedText;

/**
 * Kind 0 draws an expanded menu item with a DynamicIcon payload. Any other kind draws the address
 * content with an AnnotatedText payload.
 */
public final class PanelContent implements Function2 {
    public final AnnotatedText firstText;
    public final AnnotatedText secondText;
    public final AnnotatedText thirdText;
    /** DynamicIcon o AnnotatedText, secondo kind. */
    public final Object payload;
    public final Function0 onClick;
    public final int changed;
    /** Sceglie quale composable disegnare. */
    public final int kind;

    public PanelContent(AnnotatedText firstText, AnnotatedText secondText, AnnotatedText thirdText, Object payload, Function0 onClick, int changed, int kind) {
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
        // A payload of the wrong type for kind throws ClassCastException here, not at
        // construction.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Both branches set bit 0 of changed before conversion, and both ignore the second
                // argument once it is cast.
                int flags = ComposerUtils.updateChangedFlags(this.changed | 1);
                MenuItemWidgetKt.ExpandedItem(this.firstText, this.secondText, this.thirdText, (DynamicIcon) this.payload, this.onClick, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags2 = ComposerUtils.updateChangedFlags(this.changed | 1);
                DeliveryAddressScreen.showAddressContent(this.firstText, this.secondText, this.thirdText, (AnnotatedText) this.payload, this.onClick, composer2, flags2);
                return Unit.INSTANCE;
            }
        }
    }
}
