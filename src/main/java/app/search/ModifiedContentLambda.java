/*
 * Replays one AppBarKt.ActionButton call from the stored modifier, icon state, colour, style and
 * click handler each time invoke runs. changedBits passes through updateChangedFlags after bit 0
 * is set, so 2 goes in as 3. The second invoke argument must be a Number or the cast throws
 * ClassCastException.
 */
package app.search;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import app.layout.ButtonStyle;
import app.ui.compose.AppIcon;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

public final class ModifiedContentLambda implements Function2 {
  public final Modifier modifier;
  public final AppIcon state;
  public final long containerColor;
  public final ButtonStyle options;
  public final Function0 onClick;
  public final int changedBits;

  public ModifiedContentLambda(Modifier modifier, AppIcon state, long containerColor,
      ButtonStyle options, Function0 onClick, int changedBits) {
        this.modifier = modifier;
        this.state = state;
        this.containerColor = containerColor;
        this.options = options;
        this.onClick = onClick;
        this.changedBits = changedBits;
    }

  @Override
  public final Object invoke(Object arg0, Object arg1) {
    Composer composer = (Composer) arg0;
    ((Number) arg1).intValue();

    Modifier p0 = this.modifier;
    AppIcon p1 = this.state;
    long p2 = this.containerColor;
    // The local names p5 and p3 do not follow the call position. options is passed fourth and
    // onClick fifth, the same order ClickableContentLambda uses for ActionButton.
    ButtonStyle p5 = this.options;
    Function0 p3 = this.onClick;
    int k = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
    app.search.AppBarKt.ActionButton(p0, p1, p2, p5, p3, composer, k);
    return Unit.INSTANCE;
  }

}
