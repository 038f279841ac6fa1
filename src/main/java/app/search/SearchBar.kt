package app.search

import app.search.StyledTextField as AppText
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import app.ui.colors.AppColors
import app.ui.theme.LocalDimensions
import app.ui.modifier.containerStyle
import app.theme.AppTheme
import app.ui.modifier.thenIfNotNull
import app.product.compose.HorizontalSpacer
import it.rallenex.rallenex.R

/**
 * Default padding used around the search bar and the surface container.
 * @property defaultPadding The default padding value (8.dp)
 */
val defaultPadding = 8.dp

/**
 * Default padding used inside the surface container.
 * @property defaultSpacing The default spacing value (defaultPadding)
 */
val defaultSpacing = defaultPadding

/**
 * A search bar built on a single-line text field with a search IME action.
 *
 * @param modifier Modifier for the component
 * @param enabled Passed on to the text field
 * @param placeholder Hint text to display when empty
 * @param contentPadding Padding around the search bar content
 * @param height Maximum height of the text field
 * @param query Current search text value
 * @param colors Optional text field colors; theme based colors are used when null
 * @param onQueryChange Callback when search text changes
 * @param onSearchClick Callback when search is triggered from the keyboard
 * @param onFocusChange Callback when focus state changes
 * @param trailingContent Content in the trailing position (e.g., icons)
 * @param focusRequester Optional focus requester attached to the text field
 */
@Composable
fun SearchBar(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    placeholder: AnnotatedString,
    contentPadding: PaddingValues = PaddingValues(defaultPadding),
    height: Dp = 36.dp,
    query: String,
    colors: TextFieldColors? = null,
    onQueryChange: (String) -> Unit,
    onSearchClick: () -> Unit,
    onFocusChange: (Boolean) -> Unit,
    trailingContent: @Composable RowScope.() -> Unit = {},
    focusRequester: FocusRequester? = null
) {

    // Read here so the search action can hide the keyboard. It is null when no software keyboard
    // controller is available, and then hiding is skipped.
    val keyboardController = LocalSoftwareKeyboardController.current

    // Padding comes after containerStyle and fillMaxWidth, so contentPadding insets the text field
    // inside the full-width container.
    Box(
        modifier = modifier
            .containerStyle()
            .fillMaxWidth()
            .padding(contentPadding)
    ) {
        // The text field uses this shape, so the field follows the theme's medium corner radius.
        val searchShape = RoundedCornerShape(AppTheme.radius.medium)

        // One style serves both the entered text and the placeholder, so the hint and the query
        // look alike.
        val textStyle = AppTheme.typography.body.medium.copy(color = AppColors.TextSecondary)

        // A given focusRequester is attached before onFocusChanged, so both act on the same field.
        // heightIn only caps the height, so the field may be shorter. Unless colors is supplied,
        // the indicator colors equal the container color, so no underline shows in either focus
        // state. Search calls onSearchClick first, then hides the keyboard.
        SearchTextField(
            Modifier
                .thenIfNotNull(focusRequester) { requester -> this.focusRequester(requester) }
                .onFocusChanged { onFocusChange(it.isFocused) }
                .heightIn(max = height)
                .fillMaxWidth(),
            enabled,
            query,
            onQueryChange,
            false,
            textStyle,
            { AppText(text = placeholder, maxLines = 1, style = textStyle) },
            null,
            KeyboardOptions(imeAction = ImeAction.Search),
            KeyboardActions(
                onSearch = {
                    onSearchClick()
                    keyboardController?.hide()
                }
            ),
            true,
            0,
            0,
            null,
            searchShape,
            colors ?: TextFieldDefaults.colors(
                focusedContainerColor = AppColors.Surface,
                unfocusedContainerColor = AppColors.Surface,
                cursorColor = AppColors.Accent,
                focusedIndicatorColor = AppColors.Surface,
                unfocusedIndicatorColor = AppColors.Surface
            ),
            PaddingValues(horizontal = LocalDimensions.current.spacing.medium),
            trailingContent
        )
    }
}
/**
 * A clickable, full-width container showing an icon followed by a single line of text.
 *
 * @param modifier The modifier to be applied to the layout.
 * @param containerColor The background color of the outer clickable area
 * @param contentColor The background color of the inner bordered row
 * @param borderColor The color of the inner row's border
 * @param shape The shape used to clip and border the inner row
 * @param text The text shown next to the icon
 * @param icon The icon painter
 * @param iconColor The tint applied to the icon
 * @param size Optional explicit icon size
 * @param startPadding Padding of the outer clickable area
 * @param endPadding Padding inside the inner row
 * @param label Content description of the icon
 * @param onClick Called when the container is clicked
 */
@Composable
fun surfaceContainer(
    modifier: Modifier = Modifier,
    containerColor: Color = AppColors.Background,
    contentColor: Color = AppColors.Surface,
    borderColor: Color = AppColors.Border,
    shape: Shape = RoundedCornerShape(AppTheme.radius.medium),
    text: AnnotatedString,
    icon: Painter = painterResource(R.drawable.ui_ic_search),
    iconColor: Color = AppColors.TextSecondary,
    size: DpSize? = null,
    startPadding: PaddingValues = PaddingValues(defaultPadding),
    endPadding: PaddingValues = PaddingValues(defaultSpacing),
    label: String? = null,
    onClick: () -> Unit = {},
){
    // Background comes before padding, so the startPadding strip is painted with containerColor.
    // Clickable comes after padding, so that strip does not respond to clicks.
    Box(
        modifier = modifier
            .background(containerColor)
            .fillMaxWidth()
            .padding(startPadding)
            .clickable { onClick() }
    ) {
        // Clip comes before background, so contentColor fills only the shape. Padding follows
        // border, so endPadding lies inside the border.
        Row(
            modifier = Modifier
                .clip(shape)
                .background(contentColor)
                .border(LocalDimensions.current.border.thin, borderColor, shape)
                .padding(endPadding)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The size is set only when size is non-null. Otherwise the Icon keeps its own default
            // sizing.
            Icon(
                painter = icon,
                contentDescription = label,
                modifier = Modifier.thenIfNotNull(size, SearchBarSizeFunction),
                tint = iconColor
            )
            HorizontalSpacer()
            AppText(text = text, maxLines = 1, style = AppTheme.typography.label.small)
        }
    }
}
