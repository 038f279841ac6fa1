package app.search

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.ThemeLocals

// Spacers sized from the theme's element spacing, read from ThemeLocals.dimensionsLocal on every
// pass. The letter is the step's place in ElementSpacing: B tiny, D small, E smadium, F medium,
// G large, H enormous.

/** Width spacer of elementSpacing.enormous. */
@Composable
fun spacerWidthH() {
    Spacer(Modifier.width(ThemeLocals.dimensionsLocal.current.elementSpacing.enormous))
}

/** Width spacer of elementSpacing.large. */
@Composable
fun spacerWidthG() {
    Spacer(Modifier.width(ThemeLocals.dimensionsLocal.current.elementSpacing.large))
}

/** Width spacer of elementSpacing.medium. */
@Composable
fun spacerWidthF() {
    Spacer(Modifier.width(ThemeLocals.dimensionsLocal.current.elementSpacing.medium))
}

/** Width spacer of elementSpacing.smadium. */
@Composable
fun spacerWidthE() {
    Spacer(Modifier.width(ThemeLocals.dimensionsLocal.current.elementSpacing.smadium))
}

/** Width spacer of elementSpacing.small. */
@Composable
fun spacerWidthD() {
    Spacer(Modifier.width(ThemeLocals.dimensionsLocal.current.elementSpacing.small))
}

/** Width spacer of elementSpacing.tiny. */
@Composable
fun spacerWidthB() {
    Spacer(Modifier.width(ThemeLocals.dimensionsLocal.current.elementSpacing.tiny))
}

/** Height spacer of elementSpacing.enormous. */
@Composable
fun spacerHeightH() {
    Spacer(Modifier.height(ThemeLocals.dimensionsLocal.current.elementSpacing.enormous))
}

/** Height spacer of elementSpacing.large. */
@Composable
fun spacerHeightG() {
    Spacer(Modifier.height(ThemeLocals.dimensionsLocal.current.elementSpacing.large))
}

/** Height spacer of elementSpacing.medium. */
@Composable
fun spacerHeightF() {
    Spacer(Modifier.height(ThemeLocals.dimensionsLocal.current.elementSpacing.medium))
}

/** Height spacer of elementSpacing.smadium. */
@Composable
fun spacerHeightE() {
    Spacer(Modifier.height(ThemeLocals.dimensionsLocal.current.elementSpacing.smadium))
}

/** Height spacer of elementSpacing.small. */
@Composable
fun spacerHeightD() {
    Spacer(Modifier.height(ThemeLocals.dimensionsLocal.current.elementSpacing.small))
}

/** Height spacer of elementSpacing.tiny. */
@Composable
fun spacerHeightB() {
    Spacer(Modifier.height(ThemeLocals.dimensionsLocal.current.elementSpacing.tiny))
}

/** The same spacers, for callers that name them through ThemeSpacers. */
object ThemeSpacers {
    @Composable
    fun spacerWidthH() = app.search.spacerWidthH()

    @Composable
    fun spacerWidthG() = app.search.spacerWidthG()

    @Composable
    fun spacerWidthF() = app.search.spacerWidthF()

    @Composable
    fun spacerWidthE() = app.search.spacerWidthE()

    @Composable
    fun spacerWidthD() = app.search.spacerWidthD()

    @Composable
    fun spacerWidthB() = app.search.spacerWidthB()

    @Composable
    fun spacerHeightH() = app.search.spacerHeightH()

    @Composable
    fun spacerHeightG() = app.search.spacerHeightG()

    @Composable
    fun spacerHeightF() = app.search.spacerHeightF()

    @Composable
    fun spacerHeightE() = app.search.spacerHeightE()

    @Composable
    fun spacerHeightD() = app.search.spacerHeightD()

    @Composable
    fun spacerHeightB() = app.search.spacerHeightB()
}
