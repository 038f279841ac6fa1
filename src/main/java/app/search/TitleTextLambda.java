package app.search;

import androidx.compose.runtime.Composer;

import core.Unit;
import recomposition.ComposerUtils;
import selection.SelectionState;
import text.AnnotatedText;

import kotlin.jvm.functions.Function2;

/**
 * Holds the arguments for one TextFieldLabel call, including enabled. The flags are forwarded with
 * bit 0 forced on.
 */
public final class TitleTextLambda implements Function2 {

  public final String text;
  public final AnnotatedText content;
  public final SelectionState selection;
  public final boolean selected;
  public final boolean enabled;
  public final int changedBits;

  public TitleTextLambda(String text, AnnotatedText content, SelectionState selection,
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
    AnnotatedText p1 = this.content;
    SelectionState p2 = this.selection;
    boolean p3 = this.selected;
    boolean p4 = this.enabled;
    int k = ComposerUtils.updateChangedFlags(this.changedBits | 1);
    // The order must stay text, content, selection, selected, enabled. The two booleans sit next
    // to each other and would compile if swapped.
    TextFieldImpl.TextFieldLabel(p0, p1, p2, p3, p4, composer, k);
    return Unit.INSTANCE;
  }
}
