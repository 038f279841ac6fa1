/*
 * Captures the arguments of one AppBarKt.TopBar call and repeats that call each time invoke runs.
 * The composer comes from the first invoke argument, and the second must be a Number or the cast
 * throws ClassCastException. The flags come only from the stored changedBits. Every field is final
 * and set only in the constructor, so one instance always replays the same arguments.
 */
package app.search;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import app.layout.ButtonStyle;
import app.ui.compose.AppIcon;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.AnnotatedString;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChipRowLambda implements Function2 {
  public final AnnotatedString header;
  public final long containerColor;
  public final Function0 onClick;
  public final Function1 content;
  public final AppIcon state;
  public final ButtonStyle options;
  public final int changedBits;

  public ChipRowLambda(AnnotatedString header, long containerColor, Function0 onClick, Function1 content,
      AppIcon state, ButtonStyle options, int changedBits) {
        this.header = header;
        this.containerColor = containerColor;
        this.onClick = onClick;
        this.content = content;
        this.state = state;
        this.options = options;
        this.changedBits = changedBits;
    }

  @Override
  public final Object invoke(Object arg0, Object arg1) {
    Composer composer = (Composer) arg0;
    ((Number) arg1).intValue();

    AnnotatedString p0 = this.header;
    long p1 = this.containerColor;
    Function0 p2 = this.onClick;
    Function1 p3 = this.content;
    AppIcon p4 = this.state;
    ButtonStyle p5 = this.options;
    // Bit 0 is ORed in before updateChangedFlags, so stored bits 6 go in as 7, while bits that are
    // already odd, such as 7, go in unchanged.
    int k = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
    app.search.AppBarKt.TopBar(p0, p1, p2, p3, p4, p5, composer, k);
    return Unit.INSTANCE;
  }

}
