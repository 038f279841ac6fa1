/*
 * Runs a stored Function0 and always returns Unit.INSTANCE, dropping whatever the action returns.
 */
package app.search;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class OptionalActionWrapper implements Function0 {
  public final int id;
  public final Function0 action;

  /**
   * Constructor arguments arrive as action then id, the reverse of the field order.
   */
  public OptionalActionWrapper(Function0 action, int id) {
    this.id = id;
    this.action = action;
  }

  @Override
  public final Object invoke() {
        switch(this.id) {
          // Ids 0 and 1 call action without a null check, so a null action throws
          // NullPointerException here.
          case 0: {
            this.action.invoke();
            return Unit.INSTANCE;
          }
          case 1: {
            this.action.invoke();
            return Unit.INSTANCE;
          }
          // Id 2 and every other id, negatives included, do nothing when action is null.
          case 2: {
            Function0 action = this.action;
            if(action != null){
              action.invoke();
              return Unit.INSTANCE;
            } else {
              return Unit.INSTANCE;
            }
          }
          default: {
            Function0 action = this.action;
              if(action != null){
                action.invoke();
                return Unit.INSTANCE;
              } else {
                return Unit.INSTANCE;
              }
            }
        }
     }

}
