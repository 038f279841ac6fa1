/*
 * Routes a click by type: 0 invokes owner as P_2 with item as an ArticleAttachmentItem; any other
 * value reads item's a and passes it to the owner's f.
 */
package article.attachment

import L.P_2

import android.view.View

import com.onetrust.otpublishers.headless.UI.DataModels.i_2
import com.onetrust.otpublishers.headless.UI.adapter.M_2

internal class ActionClickListener(
    private val type: Int,
    private val owner: Any,
    private val item: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> (owner as P_2).invoke(item as ArticleAttachmentItem)
            else -> {
                val handler = owner as M_2.a_2
                val groupId = (item as i_2).a
                handler.f.invoke(groupId)
            }
        }
    }
}
