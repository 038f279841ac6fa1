/*
 * Turns an ItemRow model into a drawn row. ItemRowScreen picks a StateHolderViewModel for each row
 * and folds the ItemRow into that view model's ItemRowUIState. It then passes that state through
 * ItemRowBody to ItemRowSurface, which wraps ItemRowContent in a Surface. ItemRowBody and
 * ItemRowSurface take only plain values, so they can be used without a view model.
 */
package ui.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.theme.AppTheme
import it.rallenex.rallenex.data.model.DynamicIcon
import it.rallenex.rallenex.data.model.ItemRow
import java.util.UUID

/**
 * Default padding for ItemRowScreen: 16 dp at the top and bottom and none at the sides.
 */
val contentPadding = PaddingValues(vertical = 16.dp)

@Composable
fun ItemRowSurface(
    modifier: Modifier,
    padding: PaddingValues,
    leftText: AnnotatedString?,
    rightText: AnnotatedString?,
    leftIcon: DynamicIcon,
    rightIcon: DynamicIcon,
    backgroundColor: Color,
) {

    // The caller's modifier goes only to the Surface. Background and padding are applied inside
    // ItemRowContent, so they sit within whatever size the modifier gives.
    Surface(
        modifier = modifier,
    ) {
        ItemRowContent(
            backgroundColor = backgroundColor,
            padding = padding,
            leftIcon = leftIcon,
            leftText = leftText,
            rightIcon = rightIcon,
            rightText = rightText,
        )
    }
}

@Composable
fun ItemRowScreen(
    modifier: Modifier = Modifier,
    padding: PaddingValues = contentPadding,
    itemRow: ItemRow,
) {
    // Each row gets its own view model, keyed by its widget id or a random key.
    val key = rememberSaveable(itemRow.widgetId) { itemRow.widgetId.ifEmpty { UUID.randomUUID().toString() } }
    // A non-empty widget id reuses one view model per row. An empty id gets a random key that is
    // remembered across compositions.
    val viewModel = hiltViewModel<StateHolderViewModel>(key = key)
    // This runs on every composition of ItemRowScreen. Because fromItemRow overwrites all five
    // fields, the state always mirrors the latest itemRow and keeps nothing from earlier values.
    viewModel.state.value = viewModel.state.value.fromItemRow(itemRow)

    AppTheme {
        val state = viewModel.state.value
        ItemRowBody(modifier = modifier, padding = padding, item = state)
    }
}

@Composable
fun ItemRowBody(modifier: Modifier, padding: PaddingValues, item: ItemRowUIState) {
    ItemRowSurface(
        modifier = modifier,
        padding = padding,
        leftText = item.leftText,
        rightText = item.rightText,
        leftIcon = item.leftIcon,
        rightIcon = item.rightIcon,
        backgroundColor = item.backgroundColor,
    )
}
