/*
 * Lays out the body of the card list screen: a heading row with a text button, a spacer, and then
 * a lazily built list of cards. PlusCardsScaffoldContent keeps the data and callbacks as fields.
 * It renders them when invoked with the Scaffold's inner padding, and it hands the list items to
 * LazyListBuilder.
 */
package plus.changepayment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import app.buttonui.ButtonSize
import app.buttonui.ButtonVariant
import app.buttonui.AppButton as CardListButton
import app.search.StyledTextField
import app.search.spacerHeightG as VerticalSpacer
import app.ui.colors.AppColors
import app.ui.theme.AppTypography
import app.ui.modifier.thenIf as applyIf
import app.ui.padding.zeroPadding
import app.ui.theme.LocalAppTheme
import it.rallenex.rallenex.data.model.plus.PlusCardData
import androidx.compose.ui.text.AnnotatedString

class PlusCardsScaffoldContent(
        private val cards: List<PlusCardData>,
        private val selectedCardId: String?,
        private val onCardClick: (String) -> Unit,
        private val onCardRemove: (String) -> Unit,
        private val icon: AnnotatedString?,
        private val onConfirmClick: () -> Unit,
        private val confirmLabel: AnnotatedString?,
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        val cardsEmpty = cards.isEmpty()
        // The background is set before the padding, so it also fills the padded area. The column
        // stretches to full size only when there are no cards. The Scaffold padding is applied
        // outside the theme's large spacing.
        Column(modifier = Modifier
                .background(AppColors.background, RectangleShape)
                .applyIf(cardsEmpty) { fillMaxSize() }
                .padding(padding)
                .padding(LocalAppTheme.current.spacing.large)
        ) {

                Row {

                    // Weight 1f gives the heading all the width left over after the button.
                    StyledTextField(
                        modifier = Modifier.weight(1f),
                        text = icon,
                        style = AppTypography.Heading.regular
                    )

                    CardListButton(
                        onClick = onConfirmClick,
                        text = confirmLabel,
                        size = ButtonSize.NORMAL,
                        variant = ButtonVariant.TEXT_NAVY_100,

                    )

                }

                VerticalSpacer()

                LazyColumn {
                    // The LazyListScope receiver is passed on, so LazyListBuilder adds its card
                    // items directly into this list.
                    LazyListBuilder(cards, selectedCardId, onCardClick, onCardRemove)(this)
                }

        }
    }
}
