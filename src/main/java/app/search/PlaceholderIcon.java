/*
 * Draws one icon tinted with ColorDefaults.secondaryIconTint, unless the composer lets the group
 * be skipped. Unlike IconContent, the painter is resolved without a replace group, and both the
 * description and the modifier are passed as null.
 */
package app.search;

import androidx.compose.runtime.Composer;

import app.ui.kit.IconComposable;
import colors.ColorDefaults;
import kotlin.Unit;
import drawing.Painter;
import resources.PainterResolver;

import kotlin.jvm.functions.Function2;

public final class PlaceholderIcon implements Function2 {
  public static final PlaceholderIcon instance = new PlaceholderIcon();

  @Override
  public final Object invoke(Object arg0, Object arg1) {
    Composer composer = (Composer) arg0;
    // When the low two bits equal 2 and composer.getSkipping() is true, only composer.skipToGroupEnd() runs.
    if ((((Number) arg1).intValue() & 3) == 2 && composer.getSkipping()) {
      composer.skipToGroupEnd();
    } else {
      // The painter is looked up again on every draw that is not skipped.
      Painter painter = PainterResolver.resolve(2131165450, composer, 0);
      IconComposable.draw(painter, null, null, ColorDefaults.secondaryIconTint, composer, 48, 4);
    }
    return Unit.INSTANCE;
  }

}
