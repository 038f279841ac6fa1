package app.bridge3;

import androidx.lifecycle.MutableLiveData;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Getters only. The two flows are MutableStateFlow, so any holder can also write to them.
 */
public interface RecaptchaStateSource {
    MutableStateFlow<Boolean> getErrors();

    MutableStateFlow<Boolean> getFlow();

    MutableLiveData getLoadState();

    MutableLiveData getMessageState();
}
