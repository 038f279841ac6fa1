package it.rallenex.rallenex.data.model.dialog

import app.architecture.UiAction
import app.search.GenericAlertDialogData
import com.squareup.moshi.JsonClass

/**
 * This is a generic AlertDialog object which
 * contains all the information to build that.
 * @param genericAlertDialog : The data object that renders the AlertDialog.
 * @param onConfirm : The action that should be done on confirm.
 */
@JsonClass(generateAdapter = true)
data class GenericDialogData(
    val genericAlertDialog: GenericAlertDialogData,
    val onConfirm: UiAction,
)
