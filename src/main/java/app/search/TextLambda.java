/*
 * Composable slot body that draws the title of an EditAlertDialogData in ColorDefaults.textColor
 * at font size 18. It skips when the low two change bits equal 2 and the composer may skip.
 */
package app.search;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import design.ColorDefaults;
import material.TextComposables;
import androidx.compose.ui.text.TextStyle;
import app.bridge2.AppUtils;

public final class TextLambda implements Function2 {
    public final EditAlertDialogData content;

    public TextLambda(EditAlertDialogData content) {
        this.content = content;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer $composer = (Composer) p1;
        int $changedC0 = ((Number) p2).intValue();
        if (($changedC0 & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            long textColor = ColorDefaults.textColor;
            // content.title is read at each composition, so the text follows the data object given
            // to the constructor; the color goes in as the third argument and the size inside the
            // TextStyle.
            TextComposables.text(content.title, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, new TextStyle(0L, AppUtils.intToTextUnit(18), null, null, 0L, 0, 0L, null, 0, 16777213), $composer, 0, 1572864, 65530);
        }
        return Unit.INSTANCE;
    }
}
