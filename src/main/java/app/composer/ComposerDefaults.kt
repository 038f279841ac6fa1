package app.composer

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType

/** The composer row is one traversal group, so its buttons and field are read in order. */
internal val ContainerSemantics: SemanticsPropertyReceiver.() -> Unit = { isTraversalGroup = true }

/** Free text, sentences capitalised; the return key adds a line (sending is the send button's). */
internal val composerKeyboardOptions = KeyboardOptions(
    capitalization = KeyboardCapitalization.Sentences,
    keyboardType = KeyboardType.Text,
    imeAction = ImeAction.Default
)
