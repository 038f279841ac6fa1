/*
 * Replays one TextFieldImpl.TextFieldLabel call from the stored text, content, selection and two
 * booleans each time invoke runs. The second invoke argument must be a Number or the cast throws
 * ClassCastException.
 */
package app.search;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import selection.SelectionState;
import androidx.compose.ui.text.AnnotatedString;

import kotlin.jvm.functions.Function2;

public final class TitleTextLambda implements Function2 {

  public final String text;
  public final AnnotatedString content;
  public final SelectionState selection;
  public final boolean selected;
  public final boolean enabled;
  public final int changedBits;

  /**
   * The constructor argument z becomes selected, and enable becomes enabled.
   */
  public TitleTextLambda(String text, AnnotatedString content, SelectionState selection,
                        boolean z, boolean enable, int changedBits) {
        this.text = text;
        this.content = content;
        this.selection = selection;
        this.selected = z;
        this.enabled = enable;
        this.changedBits = changedBits;
    }

  @Override
  public final Object invoke(Object arg0, Object arg1) {
    Composer composer = (Composer) arg0;
    ((Number) arg1).intValue();

    String p0 = this.text;
    AnnotatedString p1 = this.content;
    SelectionState p2 = this.selection;
    boolean p3 = this.selected;
    boolean p4 = this.enabled;
    // changedBits goes in with bit 0 set, so 0 becomes 1. SimpleTextLambda passes a fixed 384 here
    // instead.
    int k = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
    TextFieldImpl.TextFieldLabel(p0, p1, p2, p3, p4, composer, k);
    return Unit.INSTANCE;
  }
}
