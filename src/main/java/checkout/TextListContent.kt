/*
 * Renders the texts in list order as a column of text widgets; an empty list gives an empty
 * column. Each widget's UI actions go to the recap controller, and are dropped while it is null.
 */
package checkout

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Column
import it.rallenex.rallenex.data.model.Text
import it.rallenex.rallenex.feature.checkout.CheckoutFragment
import app.ui.widget.TextWidget

@Composable
fun CheckoutFragment.TextListContent(items: List<Text>) {
    Column {
        items.forEach { item ->
            TextWidget(
                text = item,
                onUIAction = { action ->
                    recapController?.register(action)
                }
            )
        }
    }
}
