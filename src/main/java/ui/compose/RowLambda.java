/*
 * Composable content lambda that draws one ItemRow through ItemRowScreen with the captured
 * modifier and the shared contentPadding.
 */
package ui.compose;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import it.rallenex.rallenex.data.model.ItemRow;

import kotlin.jvm.functions.Function2;

public final class RowLambda implements Function2 {
    public final ItemRow $item;
    public final Modifier this_Screen;

    public RowLambda(Modifier modifier, ItemRow itemRow) {
        this.this_Screen = modifier;
        this.$item = itemRow;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        int iIntValue = ((Number) p1).intValue();
        // Skips only when the low two bits are exactly 2 and the composer allows skipping; for
        // example flags 6 give 6 & 3 = 2 and may skip, while 3 gives 3 and always draws.
        if ((iIntValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ItemRowComposables.ItemRowScreen(this.this_Screen, ItemRowComposables.contentPadding, this.$item, composer, 0, 0);
        }
        return Unit.INSTANCE;
    }
}
