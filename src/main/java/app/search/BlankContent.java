package app.search;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

/**
 * Draws nothing. The only possible effect is composer.skipToGroupEnd() when the low bits equal 2 and
 * composer.getSkipping() is true.
 */
public final class BlankContent implements Function2 {
  public static final BlankContent instance = new BlankContent();

  @Override
  public final Object invoke(Object arg0, Object arg1) {
    Composer composer = (Composer) arg0;
    if ((((Number) arg1).intValue() & 3) == 2 && composer.getSkipping()) {
      composer.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }

}
