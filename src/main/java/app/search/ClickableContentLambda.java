/*
 * Draws an ActionButton for the stored icon state, style and click handler, unless the composer
 * lets the group be skipped. The colour is not stored, so every draw uses
 * ColorDefaults.primaryIconTint.
 */
package app.search;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import app.layout.ButtonStyle;
import app.ui.compose.AppIcon;
import colors.ColorDefaults;
import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ClickableContentLambda implements Function2 {
  public final Function0<Unit> onClick;
  public final ButtonStyle options;
  public final AppIcon itemState;

  /**
   * The first constructor argument, named label, is stored in itemState.
   */
  public ClickableContentLambda(AppIcon label, ButtonStyle options, Function0<Unit> onClick) {
        this.itemState = label;
        this.options = options;
        this.onClick = onClick;
    }

  @Override
  public final Object invoke(Object arg0, Object arg1) {
    Composer composer = (Composer) arg0;
    // When the low two bits equal 2 and composer.getSkipping() is true, only composer.skipToGroupEnd() runs and nothing
    // is drawn.
    if ((((Number) arg1).intValue() & 3) == 2 && composer.getSkipping()) {
      composer.skipToGroupEnd();
    } else {
      Modifier cb = null;
      ButtonStyle options = this.options;
      Function0<Unit> onClick = this.onClick;
      AppIcon itemState = this.itemState;
      long containerColor = ColorDefaults.primaryIconTint;
      // The modifier is passed as null and the changed flags as 0. ModifiedContentLambda instead
      // passes its own modifier and flags from updateChangedFlags.
      app.search.AppBarKt.ActionButton(cb, itemState, containerColor, options, onClick, composer, 0);
    }
    return Unit.INSTANCE;
  }

}
