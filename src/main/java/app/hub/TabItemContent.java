/*
 * Composable tab label that renders the captured tab's title as styled text. It builds an
 * annotated string from the title, with white as the fallback colour. It then reads the typography
 * from the app theme through the composer and hands both to SpannedTextFieldKt.StyledTextField.
 */
package app.hub;

import kotlin.Unit;

import app.search.SpannedTextFieldKt;

import androidx.compose.runtime.Composer;

import it.rallenex.rallenex.data.model.TabItem;

import kotlin.jvm.functions.Function2;

import app.theme.AppThemeKt;
import app.theme.ColorScheme;
import app.theme.Typography;

import app.dynamictext.DynamicStringKt;

import colors.Color2;
import colors.ColorDefaults;

public final class TabItemContent implements Function2 {
    public final TabItem tabItem;

    public TabItemContent(TabItem tabItem) {
        this.tabItem = tabItem;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // A changed value whose low bits are 2 skips redrawing the label when the composer allows
        // it; any other value rebuilds the text.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            TabItem tabItem = this.tabItem;
            androidx.compose.ui.text.AnnotatedString buildAnnotatedStringWithFallback = DynamicStringKt.buildAnnotatedStringWithFallback(tabItem.title, Color2.WHITE);
            // consume reads the current appTheme composition local, so the label follows whichever
            // theme is provided above it.
            Typography tipography = ((ColorScheme) composer.consume(AppThemeKt.appTheme)).tipography;
            long j = ColorDefaults.defaultText;
            // The theme text style and ColorDefaults.defaultText are passed to T0.F_2.b, and its
            // result is used as the fifth argument.
            SpannedTextFieldKt.StyledTextField(null, buildAnnotatedStringWithFallback, 0, 0, T0.F_2.b(tipography.textStyle, j, 0L, null, null, null, 0L, null, 0, 0L, null, null, 16777214), 0, null, null, false, composer, 0, 493);
        }
        return Unit.INSTANCE;
    }
}
