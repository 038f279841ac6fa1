package app.navigation

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Receives the messaging token task of PushNotificationViewModel.syncPushToken: a fetched token is
 * saved through the view model's push notification handler; a failure is logged and nothing is
 * saved. (The program's branch, mode 0, of an R8-merged task callback.)
 */
class PushTokenCallback(private val viewModel: PushNotificationViewModel) : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        if (!task.isSuccessful) {
            timber.log.Timber.w(task.exception, "getInstanceId failed")
        } else {
            task.result?.let { viewModel.pushNotificationHandler.saveToken(it) }
        }
    }
}
