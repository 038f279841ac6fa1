/*
 * Replays one IconActionKt.IconAction call from the stored header, icon state, colours and click
 * handler each time invoke runs. The second invoke argument must be a Number or the cast throws
 * ClassCastException.
 */
package app.search;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import app.ui.compose.AppIcon;
import colors.Color2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.AnnotatedString;

import kotlin.jvm.functions.Function2;

public final class StepContentLambda implements Function2 {
  public final AnnotatedString header;
  public final AppIcon state;
  public final Color2 colors;
  public final Function0 onClick;
  public final int changedBits;
  public final int defaultBits;

  public StepContentLambda(AnnotatedString header, AppIcon state,
      Color2 colors, Function0 onClick, int changedBits, int defaultBits) {
        this.header = header;
        this.state = state;
        this.colors = colors;
        this.onClick = onClick;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

  @Override
  public final Object invoke(Object arg0, Object arg1) {
    Composer composer = (Composer) arg0;
    ((Number) arg1).intValue();

    AnnotatedString p0 = this.header;
    AppIcon p1 = this.state;
    Color2 p2 = this.colors;
    Function0 p3 = this.onClick;
    int k = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
    // changedBits goes through updateChangedFlags with bit 0 set, so 8 becomes 9 on the way in,
    // while defaultBits is passed as stored.
    IconActionKt.IconAction(p0, p1, p2, p3, composer, k, this.defaultBits);
    return Unit.INSTANCE;
  }

}
