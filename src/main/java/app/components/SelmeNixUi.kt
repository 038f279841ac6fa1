package app.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import app.dynamictext.buildAnnotatedString
import app.ui.theme.ThemeLocals
import coil.compose.AsyncImage
import it.rallenex.rallenex.data.model.SelmeNix
import it.rallenex.rallenex.data.model.SelmeNixInput

/**
 * The fidelity card widget: the card's logo beside its title and subtitle, the card-number field
 * (labelled by the input, filled with the number the server already knows) with its status icon,
 * and the button text. Every edit hands the caller the input with the typed number, keeping the
 * server's status; the checkout sends that number when it confirms.
 */
@Composable
fun SelmeNixScreen(selmeNix: SelmeNix, onCardInput: (SelmeNixInput) -> Unit = {}) =
    SelmeNixUi.SelmeNixScreen(selmeNix, onCardInput)

object SelmeNixUi {

    @JvmStatic
    @Composable
    fun SelmeNixScreen(selmeNix: SelmeNix, onCardInput: (SelmeNixInput) -> Unit = {}) {
        val spacing = ThemeLocals.dimensionsLocal.current
        var cardNumber by remember(selmeNix) { mutableStateOf(selmeNix.input.value.orEmpty()) }
        // A card the server has validated shows a checkmark while its number is unchanged; an
        // edited or empty number shows the edit pencil.
        val actionIcon = when {
            selmeNix.input.status == SelmeNixInput.Status.VALID && cardNumber == selmeNix.input.value -> ActionIcon.CHECKMARK
            else -> ActionIcon.EDIT
        }
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = spacing.containerSpacing.medium, vertical = spacing.containerSpacing.small),
        ) {
            Column(
                modifier = Modifier.padding(spacing.containerSpacing.medium),
                verticalArrangement = Arrangement.spacedBy(spacing.elementSpacing.small),
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(spacing.elementSpacing.small),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    selmeNix.logoUrl?.let { logo ->
                        AsyncImage(model = logo, contentDescription = null, modifier = Modifier.size(40.dp))
                    }
                    Column {
                        selmeNix.title?.let { Text(text = it.buildAnnotatedString()) }
                        selmeNix.subtitle?.let { Text(text = it.buildAnnotatedString()) }
                    }
                }
                OutlinedTextField(
                    value = cardNumber,
                    onValueChange = { typed ->
                        cardNumber = typed
                        onCardInput(selmeNix.input.copy(value = typed))
                    },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text(text = selmeNix.input.label) },
                    trailingIcon = { StatusIcon(actionIcon) },
                    singleLine = true,
                )
                selmeNix.button?.let { Text(text = it.buildAnnotatedString()) }
            }
        }
    }

    /** The field's status mark: a pencil to edit, a checkmark once valid, a spinner while checked, nothing for NONE. */
    @JvmStatic
    @Composable
    fun StatusIcon(actionIcon: ActionIcon) {
        when (actionIcon) {
            ActionIcon.EDIT -> Icon(imageVector = Icons.Filled.Edit, contentDescription = null)
            ActionIcon.CHECKMARK -> Icon(imageVector = Icons.Filled.Check, contentDescription = null)
            ActionIcon.LOADING -> CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
            ActionIcon.NONE -> Unit
        }
    }

    /** Shows the card in a View screen's compose view (the checkout recap). */
    @JvmStatic
    fun bindCard(composeView: ComposeView, selmeNix: SelmeNix) {
        composeView.setContent {
            ThemeLocals.ThemeContent { SelmeNixScreen(selmeNix) }
        }
    }
}
