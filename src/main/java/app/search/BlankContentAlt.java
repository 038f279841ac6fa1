package app.search;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

/**
 * Same as BlankContent: draws nothing, and only calls composer.skipToGroupEnd() under the same condition.
 */
public final class BlankContentAlt implements Function2 {
  public static final BlankContentAlt instance = new BlankContentAlt();

  @Override
  public final Object invoke(Object arg0, Object arg1) {
    Composer composer = (Composer) arg0;
    if ((((Number) arg1).intValue() & 3) == 2 && composer.getSkipping()) {
      composer.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }
}
