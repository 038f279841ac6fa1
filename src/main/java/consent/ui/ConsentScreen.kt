/*
 * Renders the registration consent screen: an intro phrase, checkbox rows for marketing, profiling
 * and an optional partner consent, and a centred terms text with clickable links. ConsentScreen
 * gets a Hilt ViewModel, fills its state with texts built from the given
 * RegistrationConsentScreen, and hands that state plus callbacks to ConsentContent, which passes
 * each field on to ConsentOptions. Checkbox changes travel back up as callbacks that replace the
 * ViewModel state with a changed copy, which recomposes the screen. Link taps on the terms text go
 * to the ViewModel's onLinkClick.
 */
package consent.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import app.dynamictext.buildAnnotatedStringWithFallback
import app.ui.common.AppCheckbox
import app.ui.theme.Color2
import app.theme.ColorDefaults
import app.ui.theme.AppTypography
import it.rallenex.rallenex.data.model.screen.RegistrationConsentScreen
import app.search.StyledTextField as SpannedText
import app.theme.AppTheme
import app.ui.theme.LocalAppTheme

/**
 * Both the row's click and the checkbox report the new value, so tapping the label of an unchecked
 * row calls onCheckedChange(true), just as tapping the box does; the row keeps no state of its
 * own.
 */
@Composable
fun ConsentCheckboxRow(
    label: AnnotatedString,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    Row(
        modifier = Modifier
            .clickable { onCheckedChange(!checked) }
            .padding(LocalAppTheme.current.spacing.contentPadding),
    ) {
        AppCheckbox(checked = checked, onCheckedChange = onCheckedChange)
        Spacer(modifier = Modifier.width(LocalAppTheme.current.spacing.itemGap))
        SpannedText(
            text = label,
            maxLines = Int.MAX_VALUE,
            style = AppTypography.Body.regular.copy(color = ColorDefaults.textDefault),
        )
    }
}

/**
 * Only the terms text receives onLinkClick, so annotations in the phrase or the checkbox labels
 * get no click handler from this layout.
 */
@Composable
fun ConsentOptions(
    consentPhrase: AnnotatedString,
    marketing: AnnotatedString,
    isMarketingChecked: Boolean,
    onMarketingChange: (Boolean) -> Unit,
    profiling: AnnotatedString,
    isProfilingChecked: Boolean,
    onProfilingChange: (Boolean) -> Unit,
    partner: AnnotatedString?,
    isPartnerChecked: Boolean,
    onPartnerChange: (Boolean) -> Unit,
    termsAcknowledgement: AnnotatedString,
    onLinkClick: (String, String) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        SpannedText(
            text = consentPhrase,
            maxLines = Int.MAX_VALUE,
            style = AppTypography.Body.regular.copy(color = ColorDefaults.textDefault),
        )
        Spacer(modifier = Modifier.height(LocalAppTheme.current.spacing.contentPadding))
        ConsentCheckboxRow(
            label = marketing,
            checked = isMarketingChecked,
            onCheckedChange = onMarketingChange,
        )
        ConsentCheckboxRow(
            label = profiling,
            checked = isProfilingChecked,
            onCheckedChange = onProfilingChange,
        )
        // A null partner label drops the whole row, leaving isPartnerChecked and onPartnerChange
        // unused.
        if (partner != null) {
            ConsentCheckboxRow(
                label = partner,
                checked = isPartnerChecked,
                onCheckedChange = onPartnerChange,
            )
        }
        SpannedText(
            modifier = Modifier.padding(LocalAppTheme.current.spacing.contentPadding),
            text = termsAcknowledgement,
            maxLines = Int.MAX_VALUE,
            style = AppTypography.Body.regular.copy(
                color = ColorDefaults.textDefault,
                textAlign = TextAlign.Center,
            ),
            onAnnotationClick = onLinkClick,
        )
    }
}

@Composable
internal fun ConsentScreen(consents: RegistrationConsentScreen) {
    // The fixed key makes hiltViewModel return the same ViewModel instance for this key within the
    // current owner across recompositions.
    var viewModel = hiltViewModel<ConsentViewModel>(
        key = "RegistrationConsentFragment",
    )
    val uiState = viewModel.uiState

    val textColor = Color2.GRAY_100
    // Runs on every composition: the five texts are rebuilt from consents and written into state,
    // while copy keeps the current checkbox flags, so a recomposition does not reset the user's
    // choices.
    viewModel.uiState = uiState.copy(
        consentPhrase = consents.consentPhrase.buildAnnotatedStringWithFallback(textColor),
        marketing = consents.consentMarketing.buildAnnotatedStringWithFallback(textColor),
        profiling = consents.consentProfiling.buildAnnotatedStringWithFallback(textColor),
        partner = consents.consentPartner?.buildAnnotatedStringWithFallback(textColor),
        termsAcknowledgement = consents.consentTerms.buildAnnotatedStringWithFallback(textColor),
    )

    AppTheme {
        // Each callback reads viewModel.uiState at call time instead of the local uiState, which
        // was read before the texts above were written; copying the local value would restore the
        // older texts, which are empty on the first composition.
        ConsentContent(
            uiState = viewModel.uiState,
            onMarketingChange = {
                viewModel.uiState = viewModel.uiState.copy(isMarketingChecked = it)
            },
            onProfilingChange = {
                viewModel.uiState = viewModel.uiState.copy(isProfilingChecked = it)
            },
            onPartnerChange = {
                viewModel.uiState = viewModel.uiState.copy(isPartnerChecked = it)
            },
            onLinkClick = viewModel::onLinkClick,
        )
    }
}

/**
 * Stateless: draws whatever uiState holds and forwards user actions through the callbacks without
 * touching the ViewModel.
 */
@Composable
fun ConsentContent(
    uiState: ConsentUIState,
    onMarketingChange: (Boolean) -> Unit,
    onProfilingChange: (Boolean) -> Unit,
    onPartnerChange: (Boolean) -> Unit,
    onLinkClick: (String, String) -> Unit,
) {
    ConsentOptions(
        consentPhrase = uiState.consentPhrase,
        marketing = uiState.marketing,
        isMarketingChecked = uiState.isMarketingChecked,
        onMarketingChange = onMarketingChange,
        profiling = uiState.profiling,
        isProfilingChecked = uiState.isProfilingChecked,
        onProfilingChange = onProfilingChange,
        partner = uiState.partner,
        isPartnerChecked = uiState.isPartnerChecked,
        onPartnerChange = onPartnerChange,
        termsAcknowledgement = uiState.termsAcknowledgement,
        onLinkClick = onLinkClick,
    )
}
