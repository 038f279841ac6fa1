/*
 * Packs five unrelated one-argument callbacks into one class, chosen by type, with f1 and f2 as
 * captured values cast to whatever each branch needs. Type 0 acts as a per-index callback over a
 * list, 1 handles back key presses during selection, 2 forwards sort state changes to a listener
 * under a lock, 3 routes an activity result, and any other type calls two functions in turn. The
 * result is null, a Boolean or Unit depending on the branch.
 */
package app.checkout.ui

import android.app.Activity
import android.view.KeyEvent
import androidx.activity.result.ActivityResult
import androidx.fragment.app.FragmentActivity
import app.bridge.KeyFlags
import app.bridge2.AppUtils
import app.bridge2.KeyEventHolder
import app.sorting.SortHolder
import callbacks.CallbackCodes
import com.facebook.login.n_2
import editing.EditDialogState
import editing.SelectionStateProvider
import selection.SelectionController
import sortevents.SortListener
import sortmodel.SortItem
import sortmodel.SortState

class DispatchingLambda(
    val type: Int,
    val f1: Any?,
    val f2: Any?
) : Function1<Any?, Any?> {

    override operator fun invoke(p1: Any?): Any? {
        when (type) {
            0 -> {
                val custom = f2 as List<*>
                val int = (p1 as Number).toInt()
                // Only the lookup runs, so an index outside the list throws; otherwise the branch
                // returns null for every index.
                custom[int]
                f1 as NoOpFunction
                return null
            }
            1 -> {
                return when ((f1 as SelectionStateProvider).state()) {
                    EditDialogState.Selection -> {
                        var result = false

                        when (val keyEvent = (p1 as KeyEventHolder).event.keyCode) {
                            KeyEvent.KEYCODE_BACK -> {
                                val keyActionType = AppUtils.keyActionType(
                                    (p1 as KeyEventHolder).event
                                )
                                // Back is consumed, and the selection cleared, only when the key
                                // action type carries flag 1; any other key or action returns
                                // false.
                                if (!KeyFlags.hasFlag(keyActionType, 1)) {
                                    result = false
                                } else {
                                    (f2 as SelectionController).clearSelection(null)
                                    result = true
                                }
                            }
                            else -> result = false
                        }

                        result

                    }
                    else -> false
                }
            }
            2 -> {
                val sortObj = f2 as SortItem
                val sortState = p1 as SortState
                val hold = f1 as SortHolder
                // The listener is read and called inside the lock, so calls made through this
                // branch on the same holder run one at a time.
                synchronized(hold.lock as AppUtils) {

                    if (sortState.isActive()) {
                        (hold.listener as SortListener).update(sortObj, sortState)
                    } else {
                        (hold.listener as SortListener).remove(sortObj)
                    }
                    return Unit
                }
            }
            3 -> {
                val result = p1 as ActivityResult
                // A result other than RESULT_OK finishes the activity instead of forwarding
                // anything.
                if (result.resultCode == Activity.RESULT_OK) {
                    (f1 as n_2).y().onActivityResult(
                        CallbackCodes.Offset.Login.toRequestCode(), result.resultCode,
                        result.data
                    )
                } else {
                    (f2 as FragmentActivity).finish()
                }
                return Unit
            }
            else -> {
                val okButton = f1 as ((Any?) -> Any?)
                val cancelButton = f2 as ((Any?) -> Any?)
                // The first function runs before the second, both with the same argument, and
                // their results are dropped.
                okButton.invoke(p1)
                cancelButton.invoke(p1)
                return Unit
            }
        }
    }

}
