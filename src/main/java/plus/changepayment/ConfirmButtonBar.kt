package plus.changepayment

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import app.buttonui.AppButton
import app.ui.padding.paddingHorizontal
import app.ui.padding.paddingVertical
import app.ui.theme.ThemeLocals

/**
 * The change-payment screen's bottom bar: one full-width primary button with [text], padded by the
 * theme's element spacing (the composable that the compiled LoadingLambda draws).
 */
@Composable
fun ConfirmButtonBar(onClick: () -> Unit, text: AnnotatedString?) {
    val spacing = ThemeLocals.dimensionsLocal.current.elementSpacing
    AppButton(
        onClick = onClick,
        modifier = Modifier
            .paddingHorizontal(spacing.medium)
            .paddingVertical(spacing.small)
            .fillMaxWidth(1f),
        text = text,
    )
}
