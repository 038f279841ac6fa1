/*
 * Turns each rollouts-state change into RolloutAssignmentInfo entries and pushes them into the
 * controller's in-memory assignment store. The store update runs while synchronized on that store.
 * Persisting happens only when update reports a change, and that work is handed to the
 * controller's background worker rather than running on the calling thread.
 */
package crashlytics

import android.util.Log
import interop.RolloutsState
import interop.RolloutsStateObserver
import rollouts.RolloutAssignmentData
import rollouts.RolloutAssignmentInfo
import rollouts.RolloutsController

class RolloutsStateListener(
    val controller: RolloutsController,
) : RolloutsStateObserver {
    override fun onRolloutsStateChanged(rolloutsState: RolloutsState) {
        val assignments: MutableList<RolloutAssignmentData> = mutableListOf()
        // Each assignment is copied field by field, and only parameterValue may be shortened.
        rolloutsState.rolloutAssignments.forEach { assignment ->
            val rolloutId: String = assignment.rolloutId
            val parameterKey: String = assignment.parameterKey
            var parameterValue: String = assignment.parameterValue
            val variantId: String = assignment.variantId
            val templateVersion: Long = assignment.templateVersion
            // Truncate the parameter value if it exceeds 256 characters.
            if (parameterValue.length > 256) {
                // A 300-character value keeps its first 256 characters, while a value of exactly
                // 256 characters stays whole.
                parameterValue =
                    parameterValue.substring(
                        startIndex = 0,
                        endIndex = 256,
                    )
            }
            assignments.add(
                RolloutAssignmentInfo(
                    rolloutId,
                    parameterKey,
                    parameterValue,
                    variantId,
                    templateVersion,
                ),
            )
        }
        // Keep the in-memory assignment store in sync with updates to rollouts
        // state.
        synchronized(controller.assignmentStore) {
            val assignmentStoreChanged: Boolean = controller.assignmentStore.update(assignments)
            if (assignmentStoreChanged) {
                // The list to persist is read while the lock is still held, right after the update
                // that changed it.
                val assignmentData: List<RolloutAssignmentData> = controller.assignmentStore.assignments
                // If the assignment store has changed, hand the updated assignments data to the
                // background worker.
                controller.workers.backgroundWorker.submit { controller.persistRolloutAssignments(assignmentData) }
            }
        }
        Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)
    }
}
