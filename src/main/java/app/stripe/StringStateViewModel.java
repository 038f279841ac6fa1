package app.stripe;

import androidx.lifecycle.P_2;
import androidx.lifecycle.ViewModel;

/**
 * View model holding a single String value as the message field.
 */
public final class StringStateViewModel extends ViewModel {
  public final P_2<String> message = new P_2<>();
}
