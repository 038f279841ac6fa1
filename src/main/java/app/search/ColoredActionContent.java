/*
 * Composable body that loads a painter for the captured AppIcon, resolves a colour and shows
 * UiComponents.IconButton. The click handler given to the button is an ActionAdapter around the
 * captured onClick. That adapter is stored in the composer inside a replace group so it keeps the
 * same instance between passes.
 */
package app.search;

import androidx.compose.runtime.Composer;

import app.compose.icon.IconPainters;
import app.ui.color.Color2;
import app.ui.color.ColorDefaults;
import app.ui.compose.AppIcon;
import app.ui.convert.ColorConverter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ColoredActionContent implements Function2 {
    public final Color2 $color;
    public final Function0<Unit> $onClick;
    public final AppIcon $uiState;

    public ColoredActionContent(AppIcon appIcon, Color2 color2, Function0<Unit> function0) {
        this.$uiState = appIcon;
        this.$color = color2;
        this.$onClick = function0;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer $composer = (Composer) composerObject;
        int $force = ((Number) changedObject).intValue();
        if (($force & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            x0.c_2 painterLoadPainter = IconPainters.loadPainter(this.$uiState, $composer);
            Color2 color2 = this.$color;
            // A null Color2 falls back to ColorDefaults.defaultColor, so IconButton always
            // receives a colour value.
            long color = color2 != null ? ColorConverter.toLongColor(color2) : ColorDefaults.defaultColor;
            // The fixed-key replace group gives the remembered adapter its own slot.
            // startReplaceGroup and endReplaceGroup must stay paired around the remember steps.
            $composer.startReplaceGroup(1213330229);
            boolean changed = $composer.changed(this.$onClick);
            Function0<Unit> function0 = this.$onClick;
            Object objRememberedValue = $composer.rememberedValue();
            // A new adapter is built only if onClick changed since the last pass or the slot still
            // holds Composer.a_2.a. Otherwise the stored adapter is reused, so IconButton sees the
            // same callback object.
            if (changed || objRememberedValue == Composer.a_2.a) {
                objRememberedValue = new ActionAdapter(function0, 1);
                $composer.updateRememberedValue(objRememberedValue);
            }
            $composer.endReplaceGroup();
            // The adapter is cast back to Function0 because the slot stores it as Object.
            UiComponents.IconButton(painterLoadPainter, color, (Function0) objRememberedValue, $composer, 384);
        }
        return Unit.INSTANCE;
    }
}
