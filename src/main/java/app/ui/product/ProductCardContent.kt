/*
 * Emits one card's content in a single composition pass, using a constraint-based layout whose
 * five references place an image, a header row, an icon box, a subtitle row and a styled text
 * field. The class holds all the card data as fields, and invoke builds the whole tree from them.
 * Each constrained child follows the same order: build a modifier, fetch or rebuild a stored
 * constraint lambda keyed on the reference it depends on, combine the two through l1.m_2.a, and
 * then emit the node. The header row is always emitted, but the badges, tag, icon box and subtitle
 * row each drop out when their data is null.
 */
package app.ui.product

import E.u0_2
import E.x0_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.compose.node.ComposerSetter
import app.compose.util.ComposeUtils
import app.ui.colors.ColorConverter
import app.ui.icon.DynamicIconPainter
import app.theme.AppTheme
import app.ui.padding.PaddingKt
import app.ui.text.StyledTextFieldKt
import app.ui.textlist.TextListKt
import app.ui.theme.Dimensions
import app.ui.theme.ThemeLocals
import app.ui.theme.AppTypography
import app.theme.ColorDefaults
import app.ui.theme.Color2 as ColorToken
import com.google.android.gms.internal.measurement.h0_2
import it.rallenex.rallenex.data.model.DynamicIcon
import j3.q_2

/**
 * Implements Function2<Composer, Int, Unit>, so an instance can be passed wherever such a content
 * lambda is expected. Every field is a val that is read only inside invoke.
 */
class ProductCardContent(
    val cardColumnHelper: l1.m_2,
    val onClick: () -> Unit,
    val title: String,
    val iconUrl: List<String>?,
    val itemSubtitles: ArrayList<String>?,
    val dynamicText: T0.b_2,
    val bottomContent: List<Any?>?,
    val topTag: DynamicIcon?
) : Function2<Composer, Int, Unit> {
    /**
     * Runs one pass, taking either the skip branch or the full tree. At the end it compares the
     * helper's b value from before and after the pass to decide whether onClick fires.
     */
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Only bits 0, 1 and 3 of changed are tested, and they must equal exactly 2. For example,
        // changed=2 gives 2 xor 2 = 0 and can skip. Changed=3 gives 3 and 0xb = 3, xor 2 = 1, so
        // it does not skip. Changed=10 gives 10 and 0xb = 10, xor 2 = 8, so it does not skip
        // either.
        if (((changed and 0xb) xor 2) == 0 && composer.t()) {
            composer.x()
        } else {
            val layoutScope = cardColumnHelper
            // This is captured before layoutScope.d() runs, so the final comparison sees the value
            // from before this pass touched the helper.
            val previousReferences = layoutScope.b
            layoutScope.d()
            composer.L(1562291285)
            // The references link children to each other. imageRef anchors the header row and the
            // text field, while headerRowRef anchors both the icon box and the subtitle row.
            val (headerRowRef, imageRef, itemsRef, subtitlesRef, dynamicTextRef) = layoutScope.c()
            val contentScale = I0.h_2.a_2.a
            val placeholder = P0.d_2.a(2131165643, composer, 6)
            val imageModifier = androidx.compose.foundation.layout.c_2.a(
                androidx.compose.foundation.layout.i_2.c(
                    PaddingKt.paddingVertical(
                        Modifier,
                        (composer.y(ThemeLocals.dimensionsLocal) as Dimensions).elementSpacing.enormous
                    ),
                    1.0f
                ),
                1.0f
            )
            composer.L(1158786771)
            // The stored value is used as it is unless it is the empty sentinel. This lambda
            // captures no reference, so unlike the later constraint lambdas it is never rebuilt
            // once stored.
            var imageConstraints: Any? = composer.f()
            val empty = Composer.a_2.a
            if (imageConstraints === empty) {
                imageConstraints = ConstrainParentEndLambda.INSTANCE
                composer.D(imageConstraints)
            }
            composer.C()
            val constrainedImage = l1.m_2.a(imageModifier, imageRef, imageConstraints as (Any?) -> Unit)
            // The image call receives the title string first, the constrained modifier third, the
            // placeholder fifth and the shared contentScale seventh.
            q_2.a(
                this.title,
                null,
                constrainedImage,
                null,
                placeholder,
                null,
                contentScale,
                composer,
                48,
                6,
                64488
            )
            val alignment = l0.b_2.a_2.j
            val rowModifier = androidx.compose.foundation.layout.i_2.q(
                androidx.compose.foundation.layout.i_2.c(Modifier, 1.0f),
                null,
                3
            )
            composer.L(1158794201)
            // When composer.K(imageRef) is true, the row's lambda is rebuilt around the current
            // imageRef. Without this the stored lambda would keep the earlier reference.
            val imageRefChanged = composer.K(imageRef)
            var rowConstraints: Any? = composer.f()
            if (imageRefChanged || rowConstraints === empty) {
                rowConstraints = ConstrainStartToReferenceLambda(imageRef)
                composer.D(rowConstraints)
            }
            composer.C()
            val constrainedRow = l1.m_2.a(rowModifier, headerRowRef, rowConstraints as (Any?) -> Unit)
            val rowMeasurePolicy = u0_2.b(E.d_2.a, alignment, composer, 48)
            // These three values are read before composer.s() and are then written into the node
            // below through ComposerSetter.set with the K0 setters.
            val compositeKeyHash = composer.F()
            val localMap = composer.A()
            val rowMaterialized = androidx.compose.ui.c_2.c(composer, constrainedRow)
            // The same factory is reused for the icon box, so the row and the box are created the
            // same way.
            val nodeFactory = K0.g_2.a_2.b_5
            if (composer.v() !is Y.d_2) {
                h0_2.u()
            }
            composer.s()
            // The value of composer.m() chooses between creating the node through nodeFactory and
            // calling composer.B(). The same test later also forces the key hash to be written.
            if (composer.m()) {
                composer.n(nodeFactory)
            } else {
                composer.B()
            }
            val setMeasurePolicy = K0.g_2.a_2.g_4
            ComposerSetter.set(composer, rowMeasurePolicy, setMeasurePolicy)
            val setLocalMap = K0.g_2.a_2.f_4
            ComposerSetter.set(composer, localMap, setLocalMap)
            val setCompositeKeyHash = K0.g_2.a_2.j
            // Whenever composer.m() is true, the hash is written. Otherwise it is written only
            // when composer.f() returns something other than compositeKeyHash, so a stored 7
            // compared with a current 7 skips the call.
            if (composer.m() || composer.f() != compositeKeyHash) {
                ComposeUtils.applyCompositeKeyHash(
                    compositeKeyHash,
                    composer,
                    compositeKeyHash,
                    setCompositeKeyHash
                )
            }
            val setModifier = K0.g_2.a_2.d_4
            ComposerSetter.set(composer, rowMaterialized, setModifier)
            val rowScope = x0_2.a
            composer.L(-2071978958)
            val badges = this.bottomContent
            // A null bottomContent skips the list entirely. Any non-null list, even an empty one,
            // goes to TextList with GRAY_100 converted through ColorConverter and the caption
            // regular style.
            if (badges != null) {
                val contentColor = ColorConverter.toColor(ColorToken.GRAY_100)
                val textStyle = AppTheme.typography(composer).caption.regular
                TextListKt.TextList(
                    null,
                    badges,
                    0.0f,
                    contentColor,
                    textStyle,
                    composer,
                    0,
                    5
                )
            }
            composer.C()
            // This call is emitted unconditionally between the badge list and the tag, so it is
            // part of the row even when both of those are absent.
            A.j.c(composer, rowScope.a(Modifier, 1.0f, true))
            composer.L(-2071970076)
            val tag = this.topTag
            // A null topTag leaves the row holding only the badges and the element emitted just
            // above.
            if (tag != null) {
                DynamicIconPainter.render(
                    null,
                    tag,
                    null,
                    null,
                    composer,
                    0,
                    13
                )
            }
            composer.C()
            // Everything emitted since composer.s() above belongs to the header row. The icon box
            // and subtitle blocks repeat the same s() and J() bracketing for their own nodes.
            composer.J()
            composer.L(1158810029)
            val images = this.iconUrl
            // Only null skips the box. An empty iconUrl list still emits the box node with no
            // images, whereas the subtitle block is skipped when empty as well.
            if (images != null) {
                val boxModifier = androidx.compose.foundation.layout.i_2.c(Modifier, 1.0f)
                composer.L(1158813693)
                val headerRowRefChanged = composer.K(headerRowRef)
                var boxConstraints: Any? = composer.f()
                // The box lambda is rebuilt whenever headerRowRef changes, so the box stays tied
                // to the current header row reference.
                if (headerRowRefChanged || boxConstraints === empty) {
                    boxConstraints = ConstrainEndToReferenceLambda(headerRowRef)
                    composer.D(boxConstraints)
                }
                composer.C()
                val constrainedBox = l1.m_2.a(boxModifier, itemsRef, boxConstraints as (Any?) -> Unit)
                val boxMeasurePolicy = E.h_2.e(l0.b_2.a_2.a, false)
                val boxKeyHash = composer.F()
                val boxLocalMap = composer.A()
                val boxMaterialized = androidx.compose.ui.c_2.c(composer, constrainedBox)
                if (composer.v() !is Y.d_2) {
                    h0_2.u()
                }
                composer.s()
                if (composer.m()) {
                    composer.n(nodeFactory)
                } else {
                    composer.B()
                }
                // The row's setter values are reused here, so the box node is filled the same way
                // but with its own policy, local map and modifier.
                ComposerSetter.set(composer, boxMeasurePolicy, setMeasurePolicy)
                ComposerSetter.set(composer, boxLocalMap, setLocalMap)
                if (composer.m() || composer.f() != boxKeyHash) {
                    ComposeUtils.applyCompositeKeyHash(
                        boxKeyHash,
                        composer,
                        boxKeyHash,
                        setCompositeKeyHash
                    )
                }
                ComposerSetter.set(composer, boxMaterialized, setModifier)
                composer.L(-2071959168)
                // One image is emitted per URL, in list order, so a duplicate URL yields a
                // duplicate image. Each image gets the same fill modifier and the shared
                // contentScale.
                for (imageUrl in images) {
                    q_2.b(
                        imageUrl,
                        null,
                        androidx.compose.foundation.layout.c_2.a(
                            androidx.compose.foundation.layout.i_2.c(Modifier, 1.0f),
                            1.0f
                        ),
                        contentScale,
                        null,
                        composer,
                        1573296,
                        4024
                    )
                }
                composer.C()
                composer.J()
            }
            composer.C()
            composer.L(1158827313)
            val subtitles = this.itemSubtitles
            // At least one entry is required. For an empty list, no row node or constraint lambda
            // is created.
            if (subtitles != null && !subtitles.isEmpty()) {
                composer.L(1158830109)
                // This lambda is keyed on headerRowRef, the same reference the icon box uses, so
                // both lambdas are rebuilt together when it changes.
                val subtitlesRowRefChanged = composer.K(headerRowRef)
                var subtitlesConstraints: Any? = composer.f()
                if (subtitlesRowRefChanged || subtitlesConstraints === empty) {
                    subtitlesConstraints = ConstrainEndAndChainLambda(headerRowRef)
                    composer.D(subtitlesConstraints)
                }
                composer.C()
                val constrainedSubtitles =
                    l1.m_2.a(Modifier, subtitlesRef, subtitlesConstraints as (Any?) -> Unit)
                val subtitlesMeasurePolicy = u0_2.b(E.d_2.a, alignment, composer, 0)
                val subtitlesKeyHash = composer.F()
                val subtitlesLocalMap = composer.A()
                val subtitlesMaterialized = androidx.compose.ui.c_2.c(composer, constrainedSubtitles)
                // This reads the same K0 field as nodeFactory, so the subtitle row is created by
                // the same factory as the header row and the icon box.
                val subtitlesNodeFactory = K0.g_2.a_2.b_5
                if (composer.v() !is Y.d_2) {
                    h0_2.u()
                }
                composer.s()
                if (composer.m()) {
                    composer.n(subtitlesNodeFactory)
                } else {
                    composer.B()
                }
                ComposerSetter.set(composer, subtitlesMeasurePolicy, K0.g_2.a_2.g_4)
                ComposerSetter.set(composer, subtitlesLocalMap, K0.g_2.a_2.f_4)
                val subtitlesSetKeyHash = K0.g_2.a_2.j
                if (composer.m() || composer.f() != subtitlesKeyHash) {
                    ComposeUtils.applyCompositeKeyHash(
                        subtitlesKeyHash,
                        composer,
                        subtitlesKeyHash,
                        subtitlesSetKeyHash
                    )
                }
                ComposerSetter.set(composer, subtitlesMaterialized, K0.g_2.a_2.d_4)
                composer.L(-2071938598)
                // Each string is passed as the first argument of q_2.b, just as the icon URLs are.
                // All three dimension reads use dimensionsLocal, so the three spacing arguments
                // after 0f all take the same elementSpacing.small.
                for (subtitleUrl in subtitles) {
                    val dimensionsLocal = ThemeLocals.dimensionsLocal
                    val endSpacing = (composer.y(dimensionsLocal) as Dimensions).elementSpacing
                    val topSpacing = (composer.y(dimensionsLocal) as Dimensions).elementSpacing
                    val bottomSpacing = (composer.y(dimensionsLocal) as Dimensions).elementSpacing
                    q_2.b(
                        subtitleUrl,
                        null,
                        androidx.compose.foundation.layout.i_2.k(
                            androidx.compose.foundation.layout.g_2.j(
                                Modifier,
                                0.0f,
                                topSpacing.small,
                                endSpacing.small,
                                bottomSpacing.small,
                                1
                            ),
                            A.m_2.n(composer, 2131100727)
                        ),
                        null,
                        null,
                        composer,
                        48,
                        4088
                    )
                }
                composer.C()
                composer.J()
            }
            composer.C()
            // This uses the fixed AppTypography.Body.small style, unlike the badge caption style,
            // which is read through the composer.
            val dynamicTextStyle = AppTypography.Body.small
            // The background uses ColorDefaults.tagBackground with a shape built from the theme
            // cornerRadius. The horizontal padding is elementSpacing.tiny.
            val dynamicTextModifier = PaddingKt.paddingHorizontal(
                androidx.compose.foundation.a_2.b(
                    Modifier,
                    ColorDefaults.tagBackground,
                    K.h_2.b(AppTheme.shapes(composer).cornerRadius)
                ),
                (composer.y(ThemeLocals.dimensionsLocal) as Dimensions).elementSpacing.tiny
            )
            composer.L(1158864390)
            // This lambda is keyed on imageRef, so the text field's lambda is rebuilt together
            // with the header row's whenever the image reference changes.
            val textImageRefChanged = composer.K(imageRef)
            var textConstraints: Any? = composer.f()
            if (textImageRefChanged || textConstraints === empty) {
                textConstraints = ConstrainBottomToReferenceLambda(imageRef)
                composer.D(textConstraints)
            }
            composer.C()
            // dynamicText is the second argument and the style is the fifth. The modifier joins
            // dynamicTextModifier with dynamicTextRef and the bottom constraint.
            StyledTextFieldKt.StyledTextField(
                l1.m_2.a(dynamicTextModifier, dynamicTextRef, textConstraints as (Any?) -> Unit),
                this.dynamicText,
                0,
                0,
                dynamicTextStyle,
                0,
                null,
                null,
                false,
                composer,
                0,
                492
            )
            composer.C()
            // The layout's helper hash changed during this pass.
            if (layoutScope.b != previousReferences) {
                // This runs inside the composition pass itself, once for every pass in which b
                // ends up different from previousReferences. If the value is unchanged, there is
                // no call.
                onClick.invoke()
            }
        }
    }
}
