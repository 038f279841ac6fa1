/*
 * Draws a TextFieldImpl.TextFieldLabel from the stored text, content, selection and selected flag,
 * unless the composer lets the group be skipped. The constructor argument z becomes selected.
 */
package app.search;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import selection.SelectionState;
import androidx.compose.ui.text.AnnotatedString;

import kotlin.jvm.functions.Function2;

public final class SimpleTextLambda implements Function2 {

  public final String text;
  public final AnnotatedString content;
  public final SelectionState selection;
  public final boolean selected;

  public SimpleTextLambda(String text, AnnotatedString contentState,
                SelectionState selection, boolean z) {
        this.text = text;
        this.content = contentState;
        this.selection = selection;
        this.selected = z;
    }

  @Override
  public final Object invoke(Object arg0, Object arg1) {
    Composer composer = (Composer) arg0;
    // When the low two bits equal 2 and composer.getSkipping() is true, only composer.skipToGroupEnd() runs.
    if ((((Number) arg1).intValue() & 3) == 2 && composer.getSkipping()) {
      composer.skipToGroupEnd();
    } else {
      String p0 = this.text;
      AnnotatedString p1 = this.content;
      SelectionState p2 = this.selection;
      boolean p3 = this.selected;
      // The fifth argument is fixed to false and the flags to 384. TitleTextLambda passes a stored
      // enabled value and updated flags in those positions instead.
      TextFieldImpl.TextFieldLabel(p0, p1, p2, p3, false, composer, 384);
    }
    return Unit.INSTANCE;
  }
}
