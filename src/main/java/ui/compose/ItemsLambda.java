/*
 * Restart callback shared by three composables and selected by switching_field: 0 re-runs
 * ItemRowScreen, 1 re-runs DynamicIconRow and any other value re-runs ButtonList. The six-argument
 * constructor takes the selector explicitly, while the five-argument one always builds the
 * ButtonList variant. In every branch other supplies the changed flags, and $$changed is passed
 * unchanged as the last argument.
 */
package ui.compose;

import E.o0_2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import peldario.PeldaRioWidgetKt;

import app.card.CardWidgetKt;

import it.rallenex.rallenex.data.model.PeldaRio;
import it.rallenex.rallenex.data.model.ItemRow;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class ItemsLambda implements Function2 {
    public final Object item;
    public final int other;
    public final Object this_CardButton;
    public final Object this_ItemRowBody;
    public final int switching_field;
    public final int $$changed;

    /**
     * obj and obj2 must match the casts of the chosen case: for 0 an o0_2 and an ItemRow, for 1 a
     * PeldaRio.Style and a List.
     */
    public ItemsLambda(Modifier modifier, Object obj, Object obj2, int i, int i2, int i3) {
        this.switching_field = i3;
        this.this_CardButton = modifier;
        this.this_ItemRowBody = obj;
        this.item = obj2;
        this.other = i;
        this.$$changed = i2;
    }

    /**
     * Fields are filled crosswise here: buttons goes into this_CardButton, onClick into item and
     * contentPadding into this_ItemRowBody, matching how the default case reads them.
     */
    public ItemsLambda(List buttons, kotlin.jvm.functions.Function0 onClick, o0_2 contentPadding, int i, int i2) {
        this.switching_field = 2;
        this.this_CardButton = buttons;
        this.item = onClick;
        this.this_ItemRowBody = contentPadding;
        this.other = i;
        this.$$changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.switching_field) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // other | 1 sets the lowest bit before updateChangedFlags; with other 0 the input
                // becomes 1.
                int iChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.other | 1);
                Modifier this_CardButton = (Modifier) this.this_CardButton;
                Object this_ItemRowBody = this.this_ItemRowBody;
                Object item = this.item;
                int i = this.$$changed;
                ItemRowComposables.ItemRowScreen(this_CardButton, (o0_2) this_ItemRowBody, (ItemRow) item, composer, iChanged, i);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int iChanged2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.other | 1);
                Modifier this_CardButton2 = (Modifier) this.this_CardButton;
                Object style = this.this_ItemRowBody;
                Object obj3 = this.item;
                int i2 = this.$$changed;
                PeldaRioWidgetKt.DynamicIconRow(this_CardButton2, (PeldaRio.Style) style, (List) obj3, composer2, iChanged2, i2);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                int iChanged3 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.other | 1);
                Object contentPadding = this.this_ItemRowBody;
                int i3 = this.$$changed;
                // ButtonList takes the list first, so this_CardButton is cast to List here rather
                // than to Modifier as in the other cases.
                CardWidgetKt.ButtonList((List) this.this_CardButton, (kotlin.jvm.functions.Function0) this.item, (o0_2) contentPadding, composer3, iChanged3, i3);
                return Unit.INSTANCE;
        }
    }
}
