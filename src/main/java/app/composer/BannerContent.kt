/*
 * Draws one composer row inside a caller's Row scope, with an optional attach button followed by a
 * text field. Every colour, string and callback comes from the constructor, so the class holds no
 * state of its own and a new instance is needed whenever any input changes. The attach button is
 * shown only while expanded is true, and checked drives both the label's background and whether
 * the inner text field is enabled. The row's children are built by passing LabeledTextContent and
 * TextFieldContent instances as slot lambdas to ComposerTextField.
 */
package app.composer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp

internal class BannerContent(
    private val startPadding: Dp,
    private val topPadding: Dp,
    private val endPadding: Dp,
    private val expanded: Boolean,
    private val onClick: () -> Unit,
    private val title: String,
    private val message: String,
    private val onTextChange: (String) -> Unit,
    private val onToggle: (Boolean) -> Unit,
    private val checked: Boolean,
    private val titleColor: Color,
    private val messageColor: Color,
    private val buttonColor: Color,
    private val iconColor: Color,
    private val dividerColor: Color,
    private val onSubmit: (String) -> Unit,
    private val hint: String,
    private val hintColor: Color,
    private val errorText: String
) {
    /**
     * Declared as a RowScope extension, so it can only be called from inside a Row's content
     * lambda.
     */
    @Composable
    fun RowScope.Content() {
        // The bottom padding reuses topPadding, so the vertical padding is always symmetric: a
        // topPadding of 8.dp gives 8.dp above and 8.dp below.
        Row(
            modifier = Modifier
                .padding(
                    start = startPadding,
                    top = topPadding,
                    end = endPadding,
                    bottom = topPadding
                )
                .semantics(mergeDescendants = false, properties = ContainerSemantics),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When expanded is false, the text field is the row's first child.
            if (expanded) {
                AttachButton(
                    onAttachClick = onClick,
                    modifier = Modifier.semantics(mergeDescendants = true) {
                        // With mergeDescendants set, the button and its content are read as a
                        // single node described by the title, while the outer row keeps its
                        // children separate.
                        this.contentDescription = title
                    },
                    content = {
                        AttachButtonContent(
                            text = title,
                            color = dividerColor
                        ).invoke(this)
                    }
                )
            }

            // The arguments are positional, so their order must match ComposerTextField's
            // parameter list exactly.
            ComposerTextField(
                message,
                onTextChange,
                onToggle,
                checked,
                titleColor,
                messageColor,
                buttonColor,
                {
                    // The error text is used as the label's accessibility description, and
                    // buttonColor becomes its background only while checked is true.
                    LabeledTextContent(
                        label = errorText,
                        activeColor = buttonColor,
                        selected = checked
                    ).invoke()
                },
                Modifier,
                iconColor,
                {
                    // Submitting goes to onSubmit rather than onTextChange, and the field accepts
                    // input only while checked is true.
                    TextFieldContent(
                        onTextChange = onSubmit,
                        text = message,
                        enabled = checked,
                        tag = hint,
                        color = hintColor
                    ).invoke()
                }
            )
        }
    }
}
