package app.bridge3

import androidx.lifecycle.MutableLiveData
import app.resource.Event
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A screen's loading and error state: flow and messageState are true while it loads, errors while
 * it shows an error, and loadState carries each load once.
 */
interface RecaptchaStateSource {
    val messageState: MutableLiveData<Boolean>

    val flow: MutableStateFlow<Boolean>

    val loadState: MutableLiveData<Event<Boolean>>

    val errors: MutableStateFlow<Boolean>
}
