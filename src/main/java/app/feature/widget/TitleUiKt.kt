/*
 * Renders a title widget. TitleSection stores a value built from title.toTitleStyle() and reads it
 * as a TitleUiState. It restarts TitleLoadEffect whenever title changes, caches a
 * LinkActionHandler per onUIAction, and passes the stored title, subtitle and colour to
 * TitleBackground inside ThemeLocals.ThemeContent. TitleBackground stacks the main title in
 * heading h5 style above the subtitle in body b1 style. It applies padding and a modifier built
 * from backgroundColor, and only the subtitle receives the click handler. Both functions fold
 * change bits per parameter into dirty and store a restart block holding their arguments.
 */
package app.feature.widget

import addtocart.LinkActionHandler
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.architecture.UiAction
import app.bridge2.toTitleStyle
import app.recompose.RestartBlock
import app.theme.ThemeLocals
import app.tokens.ThemeTokens
import app.ui.spacing.topSpacing
import app.ui.text.RichText
import it.rallenex.rallenex.data.model.Title

fun TitleSection(
    title: Title,
    onUIAction: (UiAction) -> Unit,
    composer: Composer,
    changed: Int
) {
    val restartComposer = composer.q(-970186792)
    val dirty: Int
    // When bits 6 of changed are clear, title's slot gets 4 if composer.l(title) reports a change,
    // otherwise 2.
    if ((changed and 6) == 0) {
        dirty = (if (restartComposer.l(title)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    // onUIAction uses slot 0x30 the same way (32 or 16); the mask 0x13 yields 18 only for bits 2
    // and 16 with bit 1 clear, e.g. 2 or 16 gives 18.
    if (((if ((changed and 0x30) == 0) dirty or (if (restartComposer.l(onUIAction)) 32 else 16) else dirty) and 0x13) == 18 &&
        restartComposer.t()
    ) {
        restartComposer.x()
    } else {
        ThemeLocals.ThemeContent(g0.b_2.d(-275845147, { composer1: Composer, changed1: Int ->
            if ((changed1 and 3) == 2 && composer1.t()) {
                composer1.x()
            } else {
                composer1.L(-316969148)
                var stateValue = composer1.f()
                val empty = Composer.Empty
                // The state value is created only when its slot is still Composer.Empty, so a
                // later title does not rebuild it here.
                if (stateValue == empty) {
                    stateValue = l7.b_2.S(title.toTitleStyle(), Y.o0_2.c)
                    composer1.D(stateValue)
                }
                @Suppress("UNCHECKED_CAST")
                val titleStyle = stateValue as Y.n0_2<TitleUiState>
                composer1.C()
                // Effect restarted whenever the title changes
                composer1.L(-316966859)
                val titleChanged = composer1.l(title)
                var effectValue = composer1.f()
                // The effect is recreated when title changes or on first use, and is passed to
                // Y.P_2.d keyed on Unit.
                if (titleChanged || effectValue == empty) {
                    effectValue = TitleLoadEffect(title, titleStyle, null)
                    composer1.D(effectValue)
                }
                val effect = effectValue as Function2<*, *, *>
                composer1.C()
                Y.P_2.d(composer1, Unit, effect)
                val mainTitle = titleStyle.value.title
                val subTitle = titleStyle.value.subtitle
                val backgroundColor = titleStyle.value.backgroundColor
                composer1.L(-316960706)
                val actionChanged = composer1.K(onUIAction)
                var clickValue = composer1.f()
                // The click handler is rebuilt only when onUIAction changes, so the subtitle keeps
                // the same function instance otherwise.
                if (actionChanged || clickValue == empty) {
                    clickValue = LinkActionHandler(onUIAction, 1)
                    composer1.D(clickValue)
                }
                val onSubTitleClick = clickValue as Function2<*, *, *>
                composer1.C()
                TitleBackground(null, mainTitle, subTitle, backgroundColor, onSubTitleClick, composer1, 0)
            }
        }, restartComposer), restartComposer, 6)
    }
    val scope = restartComposer.X()
    if (scope != null) {
        // The RestartBlock keeps title, changed and onUIAction so TitleSection can be called again
        // with the same inputs.
        scope.d = RestartBlock(title, changed, 1, onUIAction)
    }
}

fun TitleBackground(
    modifier: Modifier?,
    mainTitle: T0.b_2?,
    subTitle: T0.b_2?,
    backgroundColor: Long,
    onSubTitleClick: Function2<*, *, *>,
    composer: Composer,
    changed: Int
) {
    val restartComposer = composer.q(-2118157645)
    // The modifier slot is always marked 6 without checking it; each later parameter has its own
    // three-bit slot.
    var dirty = changed or 6
    if ((changed and 0x30) == 0) {
        dirty = dirty or if (restartComposer.K(mainTitle)) 32 else 16
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or if (restartComposer.K(subTitle)) 256 else 128
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or if (restartComposer.j(backgroundColor)) 2048 else 1024
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or if (restartComposer.l(onSubTitleClick)) 16384 else 8192
    }
    val usedModifier: Modifier?
    if ((dirty and 0x2493) == 9362 && restartComposer.t()) {
        restartComposer.x()
        usedModifier = modifier
    } else {
        val companion = Modifier
        val background = androidx.compose.foundation.a_2.b(
            androidx.compose.foundation.layout.i_2.c(companion, 1.0f),
            backgroundColor,
            s0.X_2.a
        )
        val dimensionsLocal = ThemeLocals.dimensionsLocal
        // Start padding uses medium container spacing, while top, end and bottom use small.
        val startSpacing = restartComposer.y(dimensionsLocal).containerSpacing
        val bottomSpacing = restartComposer.y(dimensionsLocal).containerSpacing
        val topSpacing = restartComposer.y(dimensionsLocal).containerSpacing
        val endSpacing = restartComposer.y(dimensionsLocal).containerSpacing
        val padded = androidx.compose.foundation.layout.g_2.i(
            background,
            startSpacing.medium,
            topSpacing.small,
            endSpacing.small,
            bottomSpacing.small
        )
        // Column with the title above the subtitle
        val columnPolicy = E.q_2.a(E.d_2.c, l0.b_2.a_2.m, restartComposer, 0)
        val compoundKeyHash = restartComposer.P
        val localMap = restartComposer.R()
        val materialized = androidx.compose.ui.c_2.c(restartComposer, padded)
        val constructor = K0.g_2.a_2.b_5
        restartComposer.s()
        if (restartComposer.O) {
            restartComposer.n(constructor)
        } else {
            restartComposer.B()
        }
        m6.c6_2.D(restartComposer, columnPolicy, K0.g_2.a_2.g_4)
        m6.c6_2.D(restartComposer, localMap, K0.g_2.a_2.f_4)
        val setCompoundKeyHash = K0.g_2.a_2.j
        if (restartComposer.O || restartComposer.f() != compoundKeyHash) {
            B2.m_2.j(compoundKeyHash, restartComposer, compoundKeyHash, setCompoundKeyHash)
        }
        m6.c6_2.D(restartComposer, materialized, K0.g_2.a_2.d_4)
        // dirty and 0x70 forwards mainTitle's change bits to RichText's second slot.
        RichText(
            null,
            mainTitle,
            Int.MAX_VALUE,
            0,
            ThemeTokens.currentTypography(restartComposer).headings.h5,
            0,
            null,
            null,
            false,
            restartComposer,
            dirty and 0x70 or 0x180,
            489
        )
        val bodyStyles = ThemeTokens.currentTypography(restartComposer).body
        val subTitleModifier = companion.topSpacing(restartComposer.y(dimensionsLocal).elementSpacing.small)
        val subTitleStyle = bodyStyles.b1
        // After content is built, the restart block receives the bare Modifier companion rather
        // than the modifier argument.
        usedModifier = companion
        RichText(
            subTitleModifier,
            subTitle,
            Int.MAX_VALUE,
            0,
            subTitleStyle,
            0,
            null,
            onSubTitleClick,
            false,
            restartComposer,
            dirty shr 3 and 0x70 or 0x180 or (dirty shl 9 and 0x1c00000),
            360
        )
        restartComposer.V(true)
    }
    val scope = restartComposer.X()
    if (scope != null) {
        scope.d = TitleBackgroundRestartBlock(
            usedModifier,
            mainTitle,
            subTitle,
            backgroundColor,
            onSubTitleClick,
            changed
        )
    }
}
