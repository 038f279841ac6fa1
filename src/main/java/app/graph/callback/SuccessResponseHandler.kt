/*
 * Graph request callback that casts its payload according to kind and, only for an error-free
 * response whose JSON reports success, marks each carried id as successful; JSON parsing errors
 * are caught and ignored, so nothing is marked in that case.
 */
package app.graph.callback

import app.bridge.AppContextHolder
import app.util.ordering.ItemRef
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import org.json.JSONException

/**
 * Graph 请求回调：响应无错误且 `success` 为 true 时，对 payload 中的 id 调用
 * [AppContextHolder.markSuccess]。kind 0 = 单个 [BirthDateBackspaceListener]，其他 = [ItemRef] 列表。
 */
class SuccessResponseHandler(
    private val payload: Any,
    private val kind: Int,
) : GraphRequest.Callback {

    override fun onCompleted(response: GraphResponse) {
        when (kind) {
            0 -> {
                val calls = payload as BirthDateBackspaceListener
                try {
                    // With no JSON body, the ?. call yields null and fails the == true test; a
                    // missing or non-boolean success field throws JSONException before any id is
                    // marked.
                    if (response.error == null && response.jsonObject?.getBoolean("success") == true) {
                        AppContextHolder.markSuccess(calls.id)
                    }
                } catch (e: JSONException) {
                }
            }
            else -> {
                // Every kind other than 0 takes this branch, and each item in the list is marked
                // in order.
                val items = payload as ArrayList<ItemRef>
                try {
                    if (response.error == null && response.jsonObject?.getBoolean("success") == true) {
                        for (item in items) {
                            AppContextHolder.markSuccess(item.id)
                        }
                    }
                } catch (e: JSONException) {
                }
            }
        }
    }
}
