/*
 * ViewModel holding one observable String message in a MutableLiveData that starts with no value
 * set.
 */
package app.stripe;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class StringStateViewModel extends ViewModel {
  public final MutableLiveData<String> message = new MutableLiveData<>();
}
