/*
 * Declares getters for error and flow state flows and for load and message state.
 */
package app.bridge3;

import androidx.lifecycle.P_2;

import flow.MutableStateFlow;

public interface RecaptchaStateSource {
    MutableStateFlow getErrors();

    MutableStateFlow getFlow();

    P_2 getLoadState();

    P_2 getMessageState();
}
