/*
 * Replays one AppIconKt.AppIcon call from four stored arguments and two flag words each time
 * invoke runs. The composer is taken from the first invoke argument, and the second must be a
 * Number or the cast throws ClassCastException.
 */
package app.search;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.ui.compose.AppIcon;
import kotlin.Unit;
import graphics.IconStyle;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

/**
 * Holds the arguments for one AppIcon call. Only the changed flags go through updateChangedFlags,
 * with bit 0 forced on; the default mask is passed as is.
 */
public final class LabelLambda implements Function2 {
  public final Modifier modifier;
  public final AppIcon state;
  public final IconStyle style;
  public final String label;
  public final int changedBits;
  public final int defaultMask;

  /**
   * Fields keep the constructor's order, and modifier, state, style and label are passed on as
   * given, null included.
   */
  public LabelLambda(Modifier modifier, AppIcon state, IconStyle style, String label,
    int changedBits, int defaultMask) {
      this.modifier = modifier;
      this.state = state;
      this.style = style;
      this.label = label;
      this.changedBits = changedBits;
      this.defaultMask = defaultMask;
    }

  @Override
  public final Object invoke(Object arg0, Object arg1) {
    Composer composer = (Composer) arg0;
    ((Number) arg1).intValue();

    Modifier p0 = this.modifier;
    AppIcon p1 = this.state;
    IconStyle p2 = this.style;
    String p3 = this.label;
    // Example: changedBits 4 goes in as 5, while a defaultMask of 2 reaches AppIcon as 2.
    int k = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
    int l = this.defaultMask;
    AppIconKt.AppIcon(p0, p1, p2, p3, composer, k, l);
    return Unit.INSTANCE;
  }

}
