/*
 * Draws one of two composables chosen by id, using smtg1 and smtg as the two arguments. Any id
 * other than 0 draws a MenuItemWidget for a MenuItem together with its Function1 listener. Both
 * branches check for a skippable group before casting, so a wrong field type throws
 * ClassCastException only on a draw that is not skipped.
 */
package app.search;

import androidx.compose.runtime.Composer;

import app.compose.menu.MenuItemWidgetKt;
import kotlin.Unit;
import it.rallenex.rallenex.data.model.MenuItem;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MenuItemLambda implements Function2 {
  public final int id;
  public final Object smtg1;
  public final Object smtg;

  public MenuItemLambda(int id,Object smtg1, Object smtg){
    this.id = id;
    this.smtg1 = smtg1;
    this.smtg = smtg;
  }

  @Override
  public final Object invoke(Object arg0, Object arg1) {

    long p0;
    TextStyle p1;

    switch (this.id) {
      // For id 0, smtg1 must be an AnnotatedString and smtg a TextStyle. The text is drawn with that
      // style recoloured to placeholderColor.
      case 0: {
        Composer composer = (Composer) arg0;
        if ((((Number) arg1).intValue() & 3) == 2 && composer.getSkipping()) {
          composer.skipToGroupEnd();
        } else {
          // The colour comes from TextFieldImpl.placeholderColor on every draw, not from the
          // stored style.
          p0 = TextFieldImpl.placeholderColor;

          AnnotatedString content1 = (AnnotatedString) this.smtg1;
          TextStyle tx = (TextStyle) this.smtg;

          p1 = TextStyle.copy(tx, p0, 0L, null, null, null, 0L, null, 0, 0L, null, null, 16777214);
          SpannedTextFieldKt.StyledTextField(null, content1, 0, 0, p1, 0, null, null, false, composer, 0, 493);
        }
        break;
      }
      // Any id other than 0, negatives included, runs this branch.
      default: {
        Composer composer = (Composer) arg0;
        if ((((Number) arg1).intValue() & 3) == 2 && composer.getSkipping()) {
          composer.skipToGroupEnd();
        } else {
          MenuItem cb = (MenuItem) this.smtg1;
          Function1 menuItemListener = (Function1) this.smtg;
          MenuItemWidgetKt.MenuItemWidget(cb, menuItemListener, composer, 0);
        }
      }
    }
    return Unit.INSTANCE;
   }

}
