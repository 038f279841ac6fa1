package app.availability

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.calendar.AvailabilityContent
import app.search.ConditionalPagerContent
import app.search.SpannedTextField
import app.ui.compose.NavigationHost
import app.ui.kit.Divider
import app.ui.padding.paddingBottom
import app.ui.padding.paddingHorizontal
import app.ui.padding.paddingTop
import app.ui.padding.paddingVertical
import app.theme.ColorDefaults
import app.ui.style.TypographyDefaults
import app.ui.theme.ThemeLocals
import androidx.compose.ui.text.AnnotatedString

@Composable
fun AvailabilityModalScreen(viewModel: AvailabilityViewModel) {
    // The outer column scrolls as one, so header, calendar and footer move together.
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState())
    ) {
        val uiState = viewModel.state
        // The bottom inset uses the small spacing, while the other sides use medium.
        Column(
            modifier = Modifier.padding(
                top = ThemeLocals.dimensions.current.containerSpacing.medium,
                start = ThemeLocals.dimensions.current.containerSpacing.medium,
                end = ThemeLocals.dimensions.current.containerSpacing.medium,
                bottom = ThemeLocals.dimensions.current.containerSpacing.small
            )
        ) {
            SpannedTextField(Modifier.fillMaxWidth(), uiState.storeName, Int.MAX_VALUE, style = TypographyDefaults.Primary.textStyle)
            SpannedTextField(Modifier.fillMaxWidth(), uiState.title, Int.MAX_VALUE, style = TypographyDefaults.Secondary.titleStyle)
        }
        // Day taps go back through viewModel::onDaySelected. The calendar state comes from
        // viewModel.calendar, not from uiState.
        AvailabilityContent(viewModel.calendar.state(), null, false, viewModel::onDaySelected, null)
        // The footer, including its divider, is drawn only when footerMessage is non-null.
        uiState.footerMessage?.let { message ->
            Column(
                modifier = Modifier
                    .paddingHorizontal(ThemeLocals.dimensions.current.containerSpacing.medium)
                    .paddingVertical(ThemeLocals.dimensions.current.containerSpacing.medium)
            ) {
                Divider(color = ColorDefaults.divider)
                SpannedTextField(Modifier.fillMaxWidth().paddingBottom(ThemeLocals.dimensions.current.elementSpacing.extraSmall), message, Int.MAX_VALUE, style = TypographyDefaults.Secondary.titleStyle)
            }
        }
    }
}

@Composable
fun AvailabilityHost(navController: NavController){
    // hiltViewModel() returns a ViewModel that outlives recomposition, so state is not rebuilt on
    // each pass.
    val model: AvailabilityViewModel = hiltViewModel()
    // With skipPartiallyExpanded = false, the sheet may rest in its partially expanded state.
    NavigationHost(
        navController = navController,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
    ) {
        // The header and the loading flag both read the same model instance.
        ConditionalPagerContent(loading = model.state.loading, content = availabilityComposableLambda, header = {StateContentFunction(model)})

    }
}

@Composable
fun ModalTitle(title: AnnotatedString) {
    // Unlike the other SpannedTextField calls here, no Int.MAX_VALUE argument is passed, so the
    // function's default applies.
    SpannedTextField(
        modifier = Modifier.fillMaxWidth()
            .paddingTop(ThemeLocals.dimensions.current.elementSpacing.extraLarge)
            .paddingHorizontal(ThemeLocals.dimensions.current.elementSpacing.large),
        text = title,
        style = TypographyDefaults.Primary.headingStyle.copy(textAlign = TextAlign.Center)
    )
}
