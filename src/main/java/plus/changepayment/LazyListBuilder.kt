/*
 * Emits one lazy list row per card. Each row's content type passes the card to NoOpFunction and so
 * is null. PlusCardItem draws the row at each index.
 */
package plus.changepayment

import androidx.compose.foundation.lazy.LazyListScope
import it.rallenex.rallenex.data.model.plus.PlusCardData

class LazyListBuilder(
    val items: List<PlusCardData>,
    val selectedId: String?,
    val onSelect: (String) -> Unit,
    val onRemove: (String) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val listCount = items.size
        val contentType = ExtensionStateFunction(0, NoOpFunction, items)
        val block = PlusCardItem(items, selectedId, onSelect, onRemove)
        scope.items(
            count = listCount,
            key = null,
            contentType = contentType,
        ) { index -> block(this, index) }
    }
}
