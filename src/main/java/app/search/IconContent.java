/*
 * Draws one icon tinted with ColorDefaults.primaryIconTint, unless the composer lets the group be
 * skipped. The painter is resolved inside its own replace group, and the modifier is built from
 * Modifier.a_2.a and the value 18.
 */
package app.search;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.ui.kit.IconComposable;
import colors.ColorDefaults;
import kotlin.Unit;
import drawing.Painter;
import resources.PainterResolver;

import kotlin.jvm.functions.Function2;

public final class IconContent implements Function2 {
  public static final IconContent instance = new IconContent();

    @Override
    public final Object invoke(Object arg0, Object arg1) {
    Composer composer = (Composer) arg0;
    if ((((Number) arg1).intValue() & 3) == 2 && composer.getSkipping()) {
      composer.skipToGroupEnd();
    } else {

      Modifier modifier = androidx.compose.foundation.layout.i_2.k(Modifier.a_2.a, 18);
      // startReplaceGroup and endReplaceGroup must stay paired around the painter lookup, and the
      // draw call sits outside that group.
      composer.startReplaceGroup(-753736227);
      Painter painter = PainterResolver.resolve(2131165573, composer, 0);
      composer.endReplaceGroup();
      String iconDescription = "";
      IconComposable.draw(painter, iconDescription, modifier, ColorDefaults.primaryIconTint, composer, 432, 0);
    }
    return Unit.INSTANCE;
  }


}
