/*
 * Composes a checkout header through the given scope from five referenced elements: a leading
 * icon, a title beside it, a trailing arrow, a subtitle under the title and an error line. Each
 * element gets a reference from the scope and a constraint lambda. That lambda is remembered in
 * the composer and rebuilt only when the references it reads change. Text colour follows selected,
 * and the tint follows enabled and selected. After the body, onClick runs if the scope's b value
 * has changed.
 */
package checkout.ui

import P0.d_2
import R.X0_2
import T0.F_2
import androidx.compose.ui.text.AnnotatedString
import Y.j1_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import components.TextComponents
import app.ui.theme.Dimensions
import app.ui.theme.ThemeLocals
import it.rallenex.rallenex.R
import kotlin.jvm.internal.k_2
import l1.f_2
import l1.m_2
import modifiers.Paddings
import app.ui.theme.AppTypography
import app.theme.ColorDefaults
import x0.c_2
import y.h_2
import y.u0_2

class CheckoutExpandableHeader(
    private val scope: m_2,
    private val onClick: () -> Unit,
    private val selected: Boolean,
    private val enabled: Boolean,
    private val painter: c_2,
    private val title: AnnotatedString?,
    private val expanded: Boolean,
    private val subtitle: AnnotatedString?,
    private val error: AnnotatedString?
) : (Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // When the changed flags show no new input and the composer allows skipping, the previous
        // output stays and nothing below runs.
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val layoutScope = scope
        // This value is read before the body so it can be compared with the value after composing.
        // A difference is what triggers onClick.
        val helpersHashCode = layoutScope.b
        layoutScope.d()
        composer.startReplaceableGroup(-485448401)
        // the reference holder belongs to this scope, so the references are created on layoutScope
        layoutScope.c()
        // The constraint lambdas below share these references. Title and subtitle follow the icon
        // and the arrow, and the error follows the title or the subtitle.
        val iconRef = layoutScope.b()
        val titleRef = layoutScope.b()
        val arrowRef = layoutScope.b()
        val subtitleRef = layoutScope.b()
        val errorRef = layoutScope.b()
        val textColor = if (selected) ColorDefaults.enabled else ColorDefaults.disabled
        // Trace: enabled gives completed. Not enabled but selected gives the enabled colour.
        // Neither gives disabled. The arrow reuses this tint.
        val iconTint = if (enabled || selected) (if (!enabled) ColorDefaults.enabled else ColorDefaults.completed) else ColorDefaults.disabled
        val baseModifier: Modifier = Modifier
        composer.startReplaceableGroup(2062560261)
        var iconConstraints = composer.rememberedValue()
        // ConstrainIconBounds is a single object with no inputs, so it is stored once and reused
        // on every recomposition.
        if (iconConstraints === Composer.Empty) {
            iconConstraints = ConstrainIconBounds
            composer.updateRememberedValue(iconConstraints)
        }
        composer.endReplaceableGroup()
        val iconModifier = m_2.a(baseModifier, iconRef, iconConstraints as (f_2) -> Unit)
        X0_2.a(this.painter, null, iconModifier, iconTint, composer, 48, 0)
        val titleStyle = F_2.b(AppTypography.Styles.title, textColor, 0L, null, null, null, 0L, null, 0, 0L, null, null, 16777214)
        val titlePadding = Paddings.padding(baseModifier, (composer.consume(ThemeLocals.LocalDimensions) as Dimensions).spacing.medium)
        composer.startReplaceableGroup(2062570704)
        val titleChanged = composer.changed(iconRef) or composer.changed(arrowRef)
        var titleConstraints = composer.rememberedValue()
        // The lambda is rebuilt when either anchor changes, which keeps the title stretched from
        // the icon's end to the arrow's start.
        if (titleChanged || titleConstraints === Composer.Empty) {
            titleConstraints = ConstrainBetweenIcons(iconRef, arrowRef)
            composer.updateRememberedValue(titleConstraints)
        }
        composer.endReplaceableGroup()
        val titleModifier = m_2.a(titlePadding, titleRef, titleConstraints as (f_2) -> Unit)
        val titleText = this.title
        TextComponents.text(titleModifier, titleText, 0, 0, titleStyle, 0, null, null, false, composer, 0, 492)
        // The target is 0 when expanded and 180 when collapsed. The current value is fed into the
        // arrow's modifier below.
        val arrowRotation: j1_2<Float> = h_2.b(if (this.expanded) 0.0f else 180.0f, u0_2<Float>(0, null, 7), 0.0f, null, null, composer, 48, 28)
        composer.startReplaceableGroup(-641733955)
        val arrowPainter = d_2.a(R.drawable.ic_ui_arrow_down, composer, 0)
        composer.endReplaceableGroup()
        composer.startReplaceableGroup(2062584420)
        val arrowChanged = composer.changed(iconRef)
        var arrowConstraints = composer.rememberedValue()
        if (arrowChanged || arrowConstraints === Composer.Empty) {
            arrowConstraints = ConstrainTrailingItem(iconRef)
            composer.updateRememberedValue(arrowConstraints)
        }
        composer.endReplaceableGroup()
        val arrowModifier = k_2.x(m_2.a(baseModifier, arrowRef, arrowConstraints as (f_2) -> Unit), arrowRotation.value)
        X0_2.a(arrowPainter, null, arrowModifier, iconTint, composer, 48, 0)
        val bodyStyle = AppTypography.Styles.body
        val subtitleStyle = F_2.b(bodyStyle, textColor, 0L, null, null, null, 0L, null, 0, 0L, null, null, 16777214)
        val subtitlePadding = Paddings.padding(baseModifier, (composer.consume(ThemeLocals.LocalDimensions) as Dimensions).spacing.medium)
        composer.startReplaceableGroup(2062596786)
        // These go into ConstrainErrorBelow's iconRef, titleRef and subtitleRef slots in that
        // order. As a result, the subtitle's top follows the title's bottom, and it spans from the
        // icon's end to the arrow's start.
        val subtitleChanged = composer.changed(titleRef) or composer.changed(iconRef) or composer.changed(arrowRef)
        var subtitleConstraints = composer.rememberedValue()
        if (subtitleChanged || subtitleConstraints === Composer.Empty) {
            subtitleConstraints = ConstrainErrorBelow(titleRef, iconRef, arrowRef)
            composer.updateRememberedValue(subtitleConstraints)
        }
        composer.endReplaceableGroup()
        TextComponents.text(m_2.a(subtitlePadding, subtitleRef, subtitleConstraints as (f_2) -> Unit), this.subtitle, 0, 0, subtitleStyle, 0, null, null, false, composer, 0, 492)
        val subtitleText = this.subtitle
        // the error goes below the subtitle when there is one, otherwise below the title
        val errorAnchor = if (subtitleText != null && subtitleText.a.length != 0) subtitleRef.e else titleRef.e
        // Unlike the title and subtitle colours, the error colour does not depend on selected.
        val errorStyle = F_2.b(bodyStyle, ColorDefaults.error, 0L, null, null, null, 0L, null, 0, 0L, null, null, 16777214)
        composer.startReplaceableGroup(2062609933)
        // This is keyed only on the chosen anchor, so the error's constraints are rebuilt when the
        // subtitle switches between empty and non-empty.
        val errorChanged = composer.changed(errorAnchor)
        var errorConstraints = composer.rememberedValue()
        if (errorChanged || errorConstraints === Composer.Empty) {
            errorConstraints = ConstrainSubtitleBelow(errorAnchor)
            composer.updateRememberedValue(errorConstraints)
        }
        composer.endReplaceableGroup()
        TextComponents.text(m_2.a(baseModifier, errorRef, errorConstraints as (f_2) -> Unit), this.error, 0, 0, errorStyle, 0, null, null, false, composer, 0, 492)
        // This closes the group opened before the references were created. Starts and ends must
        // stay paired.
        composer.endReplaceableGroup()
        if (layoutScope.b != helpersHashCode) {
            this.onClick.invoke()
        }
    }
}
