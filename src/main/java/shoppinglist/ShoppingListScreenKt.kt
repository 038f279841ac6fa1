/*
 * Renders one shopping list entry as a Compose card and connects its rename, delete, change-store
 * and action controls to a ShoppingListViewModel. ShoppingListDetails copies a ShoppingList model
 * into the view model's state each time it composes, building dialog data from the model's
 * optional confirmation fields. It then passes that state and the event returned by consumeEvent
 * to ShoppingListContent. ShoppingListContent keeps dialog events in remembered local slots and
 * draws the card through ShoppingListItemInfo, which lays out the texts, the optional buttons and
 * a chevron icon.
 */
package shoppinglist

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.hilt.navigation.compose.hiltViewModel
import app.architecture.ScreenEvent
import app.buttonui.AppButton as ActionButton
import app.buttonui.ButtonVariant
import app.search.StyledTextField as AnnotatedTextView
import app.search.EditAlertDialogData as EditDialogState
import app.search.GenericAlertDialogData
import app.search.showDialogFromState
import app.search.showEditDialog
import app.ui.colors.AppColors
import app.ui.theme.AppTypography
import app.ui.theme.Color2 as ColorConstants
import app.ui.compose.AppIcon
import app.ui.icons.DynamicIconFactory
import androidx.compose.foundation.layout.size
import app.ui.compose.AppIcon as AppIconType
import it.rallenex.rallenex.data.model.Button
import it.rallenex.rallenex.data.model.ShoppingList
import app.ui.padding.paddingTop
import app.button.ProductButton
import app.dynamictext.buildAnnotatedString
import app.dynamictext.buildAnnotatedStringWithFallback
import app.dynamictext.toAnnotatedText as toStyledText
import app.ui.theme.LocalAppTheme
import app.ui.theme.ThemeContent

/**
 * Holds no state of its own apart from three dialog slots. Every user action is forwarded to the
 * callbacks, so the caller decides what a click or confirmation does.
 */
@Composable
fun ShoppingListContent(
    uiState: ShoppingListUIState,
    event: ScreenEvent?,
    onShoppingListClick: () -> Unit,
    onActionClick: () -> Unit,
    onDeleteClick: () -> Unit,
    onDeleteConfirm: () -> Unit,
    onRenameClick: () -> Unit,
    onRenameConfirm: (String) -> Unit,
    onChangeStoreConfirm: () -> Unit
) {
    // Each dialog has its own slot, and null means hidden. Because remember keeps the value across
    // recompositions, a dialog opened by an event stays on screen after later compositions pass a
    // null or different event.
    val deleteDialogState = remember { mutableStateOf<GenericAlertDialogData?>(null) }
    val changeStoreDialogState = remember { mutableStateOf<GenericAlertDialogData?>(null) }
    val renameDialogState = remember { mutableStateOf<EditDialogState?>(null) }

    // Dialog events are kept in local state until the dialog is confirmed or dismissed
    when (event) {
        is ShoppingListEvent.DeleteDialog -> deleteDialogState.value = event.data
        is ShoppingListEvent.ChangeStoreDialog -> changeStoreDialogState.value = event.data
        is ShoppingListEvent.RenameDialog -> renameDialogState.value = event.data
    }
    val backgroundColor = uiState.backgroundColor.toColor()
    // The chevron icon is shown only for the LIST style. Any other style hides it.
    val showActionIcon = uiState.style == ShoppingList.ShoppingListStyle.LIST
    ShoppingListItemInfo(
        backgroundColor,
        uiState.title,
        uiState.createdOn,
        uiState.reusedOn,
        uiState.additionalInfo,
        onShoppingListClick,
        uiState.renameButton,
        onRenameClick,
        uiState.deleteButton,
        onDeleteClick,
        uiState.actionButton,
        onActionClick,
        showActionIcon
    )
    // On confirm, the caller's handler runs first and then the slot is cleared, which removes the
    // dialog on the next composition. Dismissing only clears the slot. If both the delete and
    // change-store slots are set, both dialogs are composed.
    deleteDialogState.value?.let {
        showDialogFromState(
            it,
            onConfirm = {
                onDeleteConfirm()
                deleteDialogState.value = null
            },
            onDismissRequest = { deleteDialogState.value = null }
        )
    }
    changeStoreDialogState.value?.let {
        showDialogFromState(
            it,
            onConfirm = {
                onChangeStoreConfirm()
                changeStoreDialogState.value = null
            },
            onDismissRequest = { changeStoreDialogState.value = null }
        )
    }
    // The first lambda handles confirm and receives the entered name. The second handles dismiss.
    // Both clear the slot so the edit dialog closes.
    renameDialogState.value?.let {
        it.showEditDialog(
            { name ->
                onRenameConfirm(name)
                renameDialogState.value = null
            },
            { renameDialogState.value = null }
        )
    }
}

/**
 * Connects a ShoppingList model to its view model and the themed content. Nothing is stored
 * between compositions except in the view model.
 */
@Composable
fun ShoppingListDetails(shoppingList: ShoppingList) {
    // Keying by widgetId gives each widget its own view model instance. Two lists with different
    // widgetIds on one screen therefore never share state or events.
    val viewModel = hiltViewModel<ShoppingListViewModel>(key = shoppingList.widgetId)
    val uiState = viewModel.state
    // New lists get a GREEN_100 background, and all others get WHITE.
    val backgroundColor = if (shoppingList.isNew)
        ColorConstants.GREEN_100 else ColorConstants.WHITE
    val title = shoppingList.title.buildAnnotatedString()
    // The three secondary lines are built the same way, each with GRAY_100 passed as the fallback
    // argument.
    val createdOn = shoppingList.createdOn.buildAnnotatedStringWithFallback(ColorConstants.GRAY_100)
    val reusedOn = shoppingList.reusedOn.buildAnnotatedStringWithFallback(ColorConstants.GRAY_100)
    val additionalInfo = shoppingList.additionalInfo.buildAnnotatedStringWithFallback(ColorConstants.GRAY_100)
    val renameButton = shoppingList.renameButton?.toStyledText()
    val deleteButton = shoppingList.deleteButton?.toStyledText()
    // Only the first entry of buttons is used. A null or empty list gives a null actionButton, so
    // no ProductButton is drawn.
    val actionButton = shoppingList.buttons?.firstOrNull()
    // A missing confirmation gives null dialog data. The confirm text maps to the positive button
    // and the cancel text to the negative one, and the change-store and rename dialogs below
    // follow the same pattern.
    val deleteListConfirmation = shoppingList.deleteListConfirmation?.let {
        GenericAlertDialogData(
            title = it.title,
            message = it.message,
            buttonPositive = it.confirmButton,
            buttonNegative = it.cancelButton
        )
    }
    val changeStoreConfirmation = shoppingList.changeStoreConfirmation?.let {
        GenericAlertDialogData(
            title = it.title,
            message = it.message,
            buttonPositive = it.confirmButton,
            buttonNegative = it.cancelButton
        )
    }
    val renameListConfirmation = shoppingList.renameListConfirmation?.let {
        EditDialogState(
            title = it.title,
            message = it.message,
            hint = it.hint,
            buttonPositive = it.confirmButton,
            buttonNegative = it.cancelButton
        )
    }
    // This overwrites the listed fields on every composition from the current shoppingList. Fields
    // not named here, such as events, are carried over by copy.
    viewModel.state = uiState.copy(
        shoppingListId = shoppingList.shoppingListId,
        locationId = shoppingList.locationId,
        storeId = shoppingList.storeId,
        style = shoppingList.style,
        backgroundColor = backgroundColor,
        title = title,
        createdOn = createdOn,
        reusedOn = reusedOn,
        additionalInfo = additionalInfo,
        renameButton = renameButton,
        deleteButton = deleteButton,
        actionButton = actionButton,
        recoverLink = shoppingList.recoverLink,
        productId = shoppingList.productId,
        deleteListDialog = deleteListConfirmation,
        changeStoreDialog = changeStoreConfirmation,
        renameListDialog = renameListConfirmation
    )

    ThemeContent {
        // viewModel.state is read after the assignment above, so the content sees the model values
        // just written. The events passed to consumeEvent come from that same updated state.
        ShoppingListContent(
            uiState = viewModel.state,
            event = viewModel.consumeEvent(viewModel.state.events),
            onShoppingListClick = viewModel::onShoppingListClick,
            onActionClick = viewModel::actionClicked,
            onDeleteClick = viewModel::showDeleteDialog,
            onDeleteConfirm = viewModel::onDeleteConfirm,
            onRenameClick = viewModel::showRenameDialog,
            onRenameConfirm = viewModel::onRenameConfirm,
            onChangeStoreConfirm = viewModel::onChangeStoreConfirm
        )
    }
}

/**
 * A stateless layout of the card. Each nullable button parameter removes its control when null.
 */
@Composable
fun ShoppingListItemInfo(
    backgroundColor: Color,
    title: AnnotatedString,
    createdOn: AnnotatedString,
    reusedOn: AnnotatedString,
    additionalInfo: AnnotatedString,
    onItemClicked: () -> Unit,
    renameButton: AnnotatedString?,
    onRenameClicked: () -> Unit,
    deleteButton: AnnotatedString?,
    onDeleteClicked: () -> Unit,
    actionButton: Button?,
    onButtonClicked: () -> Unit,
    showActionIcon: Boolean
) {
    // clickable comes before padding, so the whole padded card area responds to taps.
    Column(
        modifier = Modifier
            .clickable { onItemClicked() }
            .background(backgroundColor)
            .fillMaxWidth()
            .padding(LocalAppTheme.current.spacings.medium)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weights share the row width left after the unweighted icon. With an action
            // button, the text column takes 3 of 5 parts (60%) and the button 2 of 5. Without a
            // button, the text takes all of it.
            Column(
                modifier = Modifier.weight(3f)
            ) {
                // maxLines of Int.MAX_VALUE lets every text wrap to as many lines as it needs.
                AnnotatedTextView(
                    text = title,
                    maxLines = Int.MAX_VALUE,
                    style = AppTypography.Title.base
                )
                AnnotatedTextView(
                    text = createdOn,
                    maxLines = Int.MAX_VALUE,
                    style = AppTypography.Body.caption.copy(color = AppColors.secondaryText)
                )
                AnnotatedTextView(
                    text = reusedOn,
                    maxLines = Int.MAX_VALUE,
                    style = AppTypography.Body.caption.copy(color = AppColors.secondaryText)
                )
                AnnotatedTextView(
                    text = additionalInfo,
                    maxLines = Int.MAX_VALUE,
                    style = AppTypography.Body.caption.copy(color = AppColors.secondaryText)
                )
            }
            actionButton?.let {
                ProductButton(it, Modifier.weight(2f), onClick = onButtonClicked)
            }
            if (showActionIcon) {
                // The chevron is tinted GREEN_100 and sized by the theme's icon size.
                val icon = DynamicIconFactory.create(AppIconType.ICO_CHEVRON_RIGHT, ColorConstants.GREEN_100)
                DynamicIconFactory.Icon(Modifier.size(LocalAppTheme.current.sizes.icon), icon)
            }
        }
        Row(
            modifier = Modifier.paddingTop(LocalAppTheme.current.spacings.medium)
        ) {
            // The spacer is added only together with the rename button. A lone delete button
            // therefore starts at the row's left edge with no gap.
            renameButton?.let {
                ActionButton(onClick = onRenameClicked, variant = ButtonVariant.TEXT, text = it)
                Spacer(Modifier.width(LocalAppTheme.current.sizes.gap))
            }
            deleteButton?.let {
                ActionButton(onClick = onDeleteClicked, variant = ButtonVariant.TEXT, text = it)
            }
        }
    }
}
