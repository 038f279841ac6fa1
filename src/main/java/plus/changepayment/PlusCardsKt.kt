/*
 * Renders the card-choice screen for changing payment. CardList stacks a Scaffold whose body comes
 * from PlusCardsScaffoldContent, a centered loading overlay, and a bottom confirm bar that is
 * shown only when not loading. CardItem draws one clickable card whose fill and border colours
 * switch on enabled. Actions leave through callbacks, and card callbacks receive the card's id.
 */
@file:JvmName("PlusCardsKt")

package plus.changepayment

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.search.LoadingIndicator
import app.ui.colors.AppColors
import app.ui.compose.AppIcon
import app.theme.LocalRadius
import androidx.compose.foundation.layout.navigationBarsPadding
import app.search.IconAction
import app.ui.modifier.thenIf
import app.ui.theme.LocalAppTheme
import it.rallenex.rallenex.data.model.plus.PlusCardData
import androidx.compose.ui.text.AnnotatedString

@Composable
fun CardItem(
        cardId: String,
        modifier: Modifier,
        leading: AnnotatedString?,
        center: AnnotatedString?,
        trailing: AnnotatedString?,
        enabled: Boolean,
        icon: AppIcon?,
        onLeftClick: (String) -> Unit,
        onRightClick: (String) -> Unit,
) {
    val elevations = LocalAppTheme.current.elevations
    // Despite its name, resolveColors returns the medium-radius rounded shape, and both borders
    // below reuse it so the outline follows the Surface corners.
    val cardShape = resolveColors()
    val color = if (enabled) AppColors.cardSelected else AppColors.cardDefault
    // A tap anywhere on the card reports its id through onLeftClick. The two thenIf calls have
    // opposite conditions, so exactly one border applies: the plain colour when disabled, the
    // selected colour when enabled.
    Surface(
        modifier = modifier
            .clickable { onLeftClick(cardId) }
            .fillMaxWidth()
            .thenIf(
                !enabled,
                Modifier.border(LocalAppTheme.current.borders.regular, AppColors.border, resolveColors())
            )
            .thenIf(
                enabled,
                Modifier.border(LocalAppTheme.current.borders.regular, AppColors.borderSelected, resolveColors())
            ),
        shape = cardShape,
        color = color,
        elevation = elevations.card
    ) {

        PaymentFieldsContent(enabled, onLeftClick, cardId, icon, onRightClick, center, leading, trailing)

    }
}

@Composable
fun CardList(
        title: AnnotatedString?,
        subtitle: AnnotatedString?,
        hint: AnnotatedString?,
        cards: List<PlusCardData>,
        selectedCardId: String?,
        loading: Boolean,
        onAddNewClick: () -> Unit,
        onConfirmClick: () -> Unit,
        onCardClick: (String) -> Unit,
        onCardRemove: (String) -> Unit,
        onNextClick: () -> Unit,
) {


    Box(modifier = Modifier.fillMaxSize()
    ) {

        Scaffold(
            topBar = { IconAction(title, AppIcon.ICO_ARROW_LEFT_BOLD, onClick = onConfirmClick) }
        ) { padding ->
            PlusCardsScaffoldContent(
                cards,
                selectedCardId,
                onCardRemove,
                onCardClick,
                title,
                onAddNewClick,
                subtitle
            )(padding)
        }

        // Box draws later children over earlier ones, so while loading the centered indicator
        // covers the Scaffold. The two ifs are exclusive, so the confirm bar is hidden meanwhile.
        if (loading) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                LoadingIndicator()
            }
        }
        if (!loading) {
            val elevations = LocalAppTheme.current.elevations
            // The bar is pinned to the bottom of the Box above the navigation bar, so it overlays
            // the Scaffold body instead of taking space from it.
            Surface(
                modifier = Modifier
                    .navigationBarsPadding()
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth(),
                elevation = elevations.large
            ) {
                ConfirmButtonBar(onNextClick, hint)
            }
        }
    }
}

@Composable
fun resolveColors(): RoundedCornerShape {
    return  RoundedCornerShape(LocalRadius.current.medium)
}
