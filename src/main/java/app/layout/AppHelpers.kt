/*
 * Gathers helpers the app calls statically; the class instance only answers zza for the flag id
 * fixed at construction. The main path turns a Widget into UI. WidgetUiRenderer draws it inside a
 * running composition by testing its concrete type in order, while createCardView wraps the same
 * kinds of content in a WidgetCardView and returns null for kinds without a branch. Two screen
 * hosts fetch a view model and pass cached content to ScreenScaffold. parsePublicKey,
 * fetchPublicKeyString and verifySignature together handle RSA keys. allocArrays prepares the
 * parallel arrays that indexOf searches, and recursive walkers over Yf and if_ values stop on
 * repeats through visited sets.
 */
package app.layout

import L0.N1_2
import L0.a1_2
import accordion.AccordionKt
import belrarix.BelraRixComposables
import addtocart.AddToCartComposablesKt
import addtocart.WeightSelectorContent
import android.content.Context
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.ExtractedText
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.L_2
import androidx.lifecycle.ViewModelStoreOwner
import app.badges.BadgesKt
import app.banner.BannerKt
import productui.BrandPromoWidgetKt
import app.button.ButtonSimpleLambda
import app.button.ProductButtonKt
import app.button.ProductionEnvironmentSupplier
import app.card.CardWidgetKt
import app.cart.replaceability.CartReplaceabilityKt
import app.cart.ui.CartComposeContent
import app.cart.ui.CartItemComponents
import app.cart2.CartItemComposablesKt
import app.cart3.CartRecapScreen
import app.category.CategoryWidgetKt
import app.checkout5.CheckoutPaymentWebViewModel
import app.jalvefen.CollapsibleLambda
import app.jalvefen.CollapsibleSectionKt
import app.coloredheader.ColoredHeaderKt
import app.components.SelmeNixUi
import app.components.WidgetLambda
import app.components2.ImageComposables
import app.components2.ScreenDispatcher
import app.compose.menu.MenuItemWidgetKt
import app.compose.shortcut.ShortcutBarContent2
import app.compose.shortcut.ShortcutBarKt
import app.cta.CallToActionKt
import app.cyrinex.CyriNexScreenKt
import app.emptylist.EmptyProductListKt
import app.emptyresource.EmptyResourceKt
import app.feature.promise.PromiseScreenKt
import app.feature.widget.TitleOrBannerLambda
import app.feature.widget.TitleUiKt
import app.filters.FiltersBar
import app.filters.SimpleWidgetContent
import app.flowrow.FlowRowComposables
import app.horizontallist.HorizontalListContent
import app.horizontallist.HorizontalListWidgetKt
import image.gallery.ui.ShowcaseWidgetKt
import app.infobadge.InfoBadgeComposables
import app.infobadge.InfoBadgeContent
import app.loading.LoadingWidgetKt
import app.menu.header.MenuHeaderWidgetKt
import app.model.GenericUiWidget
import app.model.LoadingWidget
import app.offers.OfferWidgetKt
import app.orderfeedback.BlockRenderer
import app.orderfeedback.OrderFeedbackScreens
import app.orders.OrderCardContent
import app.orders.OrderCardKt
import app.product.compose.StoreWidgetKt
import app.productinfo.InfoComposeContent
import app.productinfo.ProductInformationKt
import app.recap.RecapContent
import app.recap.RecapScreenKt
import app.replacement.ReplacementProductComposables
import app.restart.ComposableRestartLambda
import app.screen.OrderRouteLambda
import app.screen.ScreenViewModel
import app.search.MenuItemLambda
import app.search.ShimmerModifier
import app.search.ShowcaseContentLambda
import app.search.SlotContentLambda
import app.shoppinglistitem.ShoppingListItemContent
import app.shoppinglistitem.ShoppingListItemKt
import app.slider.SliderWidgetKt
import app.storeheader.StoreHeaderKt
import app.transport.FormatUtil
import app.ui.content2.SubscriptionBoxKt
import app.ui.product.ProductContentLambda
import app.ui.product.ProductWidgetKt
import app.ui.scaffold.ScreenScaffold
import app.ui.screens.ComposeContentLambda
import app.ui.theme.ThemeContentLambda
import app.ui.widget.TextWidgetKt
import app.ui.theme.Color2
import app.theme.ColorDefaults
import app.widget.RenderWidgetRestartLambda
import app.widget.WidgetCardView
import availability.ui.AvailabilityOrCategoryContent
import availability.ui.AvailabilityWidgetKt
import peldario.PeldaRioWidgetKt
import peldario.BrandPromoScreenContent
import cart.ui.AddShoppingListScreenKt
import cart.ui.ViewModelScreenContent
import com.google.android.gms.internal.measurement.C4_2
import com.google.android.gms.internal.measurement.G5_2
import com.google.android.gms.internal.measurement.H5_2
import com.google.android.gms.internal.measurement.S5_2
import com.google.android.gms.internal.measurement.T5_2
import com.google.android.gms.internal.measurement.t4_2
import com.google.android.gms.internal.measurement.w4_2
import com.google.android.gms.internal.measurement.z4_2
import deliveryaddress.DeliveryAddressScreen
import feature.cartempty.CartEmptyKt
import feature.cartfooter.CartFooterKt
import it.rallenex.rallenex.R
import it.rallenex.rallenex.data.model.Accordion
import it.rallenex.rallenex.data.model.AddShoppingList
import it.rallenex.rallenex.data.model.AddToCart
import it.rallenex.rallenex.data.model.Availability
import it.rallenex.rallenex.data.model.Badges
import it.rallenex.rallenex.data.model.Banner
import it.rallenex.rallenex.data.model.BrandPromoMulti
import it.rallenex.rallenex.data.model.PeldaRio
import it.rallenex.rallenex.data.model.Button
import it.rallenex.rallenex.data.model.CallToAction
import it.rallenex.rallenex.data.model.Card
import it.rallenex.rallenex.data.model.CartEmpty
import it.rallenex.rallenex.data.model.CartFooter
import it.rallenex.rallenex.data.model.CartItem
import it.rallenex.rallenex.data.model.CartRecap
import it.rallenex.rallenex.data.model.CartReplaceability
import it.rallenex.rallenex.data.model.Category
import it.rallenex.rallenex.data.model.JalveFen
import it.rallenex.rallenex.data.model.ColoredHeader
import it.rallenex.rallenex.data.model.DeliveryAddress
import it.rallenex.rallenex.data.model.Divider
import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.data.model.CyriNex
import it.rallenex.rallenex.data.model.EmptyProductList
import it.rallenex.rallenex.data.model.EmptyResource
import it.rallenex.rallenex.data.model.SelmeNix
import it.rallenex.rallenex.data.model.Filters
import it.rallenex.rallenex.data.model.FlowRow
import it.rallenex.rallenex.data.model.HorizontalLabels
import it.rallenex.rallenex.data.model.HorizontalList
import it.rallenex.rallenex.data.model.Image
import it.rallenex.rallenex.data.model.InfoBadge
import it.rallenex.rallenex.data.model.ItemRow
import it.rallenex.rallenex.data.model.MenuHeader
import it.rallenex.rallenex.data.model.MenuItem
import it.rallenex.rallenex.data.model.MenuSection
import it.rallenex.rallenex.data.model.Offer
import it.rallenex.rallenex.data.model.OrderCard
import it.rallenex.rallenex.data.model.OrderCartItem
import it.rallenex.rallenex.data.model.OrderFeedback
import it.rallenex.rallenex.data.model.OrderStatus
import it.rallenex.rallenex.data.model.Product
import it.rallenex.rallenex.data.model.ProductDetails
import it.rallenex.rallenex.data.model.ProductInformation
import it.rallenex.rallenex.data.model.Promise
import it.rallenex.rallenex.data.model.Recap
import it.rallenex.rallenex.data.model.ReplacementProduct
import it.rallenex.rallenex.data.model.SeeMore
import it.rallenex.rallenex.data.model.ShoppingList
import it.rallenex.rallenex.data.model.ShoppingListItem
import it.rallenex.rallenex.data.model.ShortcutBar
import it.rallenex.rallenex.data.model.Showcase
import it.rallenex.rallenex.data.model.Slider
import it.rallenex.rallenex.data.model.Store
import it.rallenex.rallenex.data.model.StoreHeader
import it.rallenex.rallenex.data.model.SubscriptionBox
import it.rallenex.rallenex.data.model.Table
import it.rallenex.rallenex.data.model.Text
import it.rallenex.rallenex.data.model.Title
import it.rallenex.rallenex.data.model.VelbeVia
import it.rallenex.rallenex.data.model.VerticalList
import it.rallenex.rallenex.data.model.Widget
import orderstatus.ComposeContentFactory
import orderstatus.OrderStatusKt
import productdetails.ProductDetailsContent
import productdetails.ProductDetailsScreenKt
import seemore.SeeMoreContent
import seemore.SeeMoreUi
import shoppinglist.ShoppingListContent
import shoppinglist.ShoppingListScreenKt
import ui.compose.ItemRowComposables
import ui.compose.RowLambda
import ui.divider.DividerComposables
import ui.labels.HorizontalLabelsLambda
import ui.labels.LabelsWidgetKt
import ui.labels.OfferComposableLambda
import velbevia.VelbeViaWidgetKt
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.MalformedURLException
import java.net.URL
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import java.util.Arrays
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock

/**
 * Each instance is bound to one flag id for its whole lifetime, and zza reads the value that id
 * selects.
 */
class AppHelpers(@JvmField val flagId: Int) : u6.C_2 {

    /**
     * Ids 17 to 20 each cast a different holder's b.get() and call its getter; every other id,
     * including ones below 17 or above 20, falls to T5_2. Id 20 converts the result of a() with
     * toInt(). A holder whose content is not of the cast type throws ClassCastException.
     */
    override fun zza(): Any? = when (flagId) {
        17 -> (H5_2.b.get() as G5_2).zze()
        18 -> (t4_2.b.get() as w4_2).zza()
        19 -> (z4_2.b.get() as C4_2).b()
        20 -> (z4_2.b.get() as C4_2).a().toInt()
        else -> (T5_2.b.get() as S5_2).zzb()
    }

    companion object {

        /**
         * The type tests use is, so subclasses of these five kinds also count. Every other widget
         * returns false, VerticalList included.
         */
        @JvmStatic
        fun Widget.isProductLikeWidget(): Boolean =
            this is Product || this is OrderCard || this is Banner || this is VelbeVia || this is HorizontalList

        /**
         * The whole check is delegated to Zf.d_2.a.d, passing the receiver as the first argument
         * and superType as the second.
         */
        @JvmStatic
        fun Yf.C_2.isSubtypeOf(superType: Yf.C_2): Boolean = Zf.d_2.a.d(this, superType)

        /**
         * Only the ASCII letters A to Z count, so 'É' returns false. index is not checked, and an
         * index outside s throws StringIndexOutOfBoundsException.
         */
        @JvmStatic
        fun isUpperCaseAt(index: Int, s: String): Boolean = s[index] in 'A'..'Z'

        /**
         * This weighted sum yields start at fraction 0 and stop at fraction 1, and fractions
         * outside 0..1 extrapolate. Example: lerp(10f, 20f, 0.25f) = 0.25*20 + 0.75*10 = 12.5. The
         * fraction is the last parameter here but the first in lerpInt.
         */
        @JvmStatic
        fun lerp(start: Float, stop: Float, fraction: Float): Float {
            return fraction * stop + (1 - fraction) * start
        }

        /**
         * The scaled distance is rounded with Math.round, which rounds halves upward, before it is
         * added to start. For example, lerpInt(0.5f, 0, 3) = 0 + round(1.5) = 2, and lerpInt(0.5f,
         * 3, 0) = 3 + round(-1.5) = 3 - 1 = 2. stop - start is computed in Int, so endpoints far
         * apart can overflow before the conversion to Double.
         */
        @JvmStatic
        fun lerpInt(fraction: Float, start: Int, stop: Int): Int =
            start + Math.round((stop - start).toDouble() * fraction).toInt()

        @JvmStatic
        fun Yf.C_2.makeNullable(): Yf.r0_2 = Yf.p0_2.h(this, true)

        /**
         * Any value is wrapped in a Result. A qg.t_2 becomes a failure carrying its field a, which
         * must therefore be a Throwable. Everything else, null included, becomes a success holding
         * the value unchanged.
         */
        @JvmStatic
        fun customUnwrap(value: Any?): Result<Any?> =
            if (value is qg.t_2) Result.failure(value.a) else Result.success(value)

        /**
         * The receiver itself is returned only when both its annotations and newAnnotations are
         * empty. In every other case, even when only one side is non-empty, a new value is built
         * through N0().Q0 from Hg.r_2.L over J0() and newAnnotations.
         */
        @JvmStatic
        fun Yf.C_2.withAnnotations(newAnnotations: jf.g_2): Yf.C_2 {
            if (annotations.isEmpty() && newAnnotations.isEmpty()) {
                return this
            }
            return N0().Q0(Hg.r_2.L(J0(), newAnnotations))
        }

        // Replaces the arguments of every parameterized part of the type with star projections
        @JvmStatic
        fun Yf.C_2.computeApproximation(): Yf.r0_2 {
            // N0() must yield either a Yf.w_2 or a Yf.K_2; any other result reaches the branch
            // that throws NoWhenBranchMatchedException.
            val typeInfo = N0()
            val type: Yf.r0_2 = when (typeInfo) {
                is Yf.w_2 -> {
                    var lower = typeInfo.b
                    // A part is rewritten only when its constructor declares parameters and q() is
                    // non-null. Each parameter becomes one Yf.Q_2 argument, in declaration order,
                    // so the argument count always matches the parameter count.
                    if (lower.K0().parameters.isNotEmpty() && lower.K0().q() != null) {
                        lower = Yf.l0_2.d(lower, lower.K0().parameters.map { Yf.Q_2(it) }, null, 2)
                    }
                    var upper = typeInfo.c
                    if (upper.K0().parameters.isNotEmpty() && upper.K0().q() != null) {
                        upper = Yf.l0_2.d(upper, upper.K0().parameters.map { Yf.Q_2(it) }, null, 2)
                    }
                    // lower and upper are rewritten independently and then recombined with
                    // Yf.D_2.c, so one side may change while the other stays as it was.
                    Yf.D_2.c(lower, upper)
                }
                is Yf.K_2 -> {
                    var simple: Yf.r0_2 = typeInfo
                    if (simple.K0().parameters.isNotEmpty() && simple.K0().q() != null) {
                        simple = Yf.l0_2.d(typeInfo, simple.K0().parameters.map { Yf.Q_2(it) }, null, 2)
                    }
                    simple
                }
                else -> throw NoWhenBranchMatchedException()
            }
            // Bh.d_2.v receives both the rewritten result and the original typeInfo, and its
            // answer is what the function returns.
            return Bh.d_2.v(type, typeInfo)
        }

        /**
         * A ShimmerModifier is attached through androidx.compose.ui.c_2.a with a1_2.a_5. Callers
         * can choose only the two colors, whose defaults come from ColorDefaults; the remaining
         * arguments are fixed here.
         */
        @JvmStatic
        fun Modifier.shimmer(
            shimmerColor: Long = ColorDefaults.shimmerHighlight,
            lightShimmerColor: Long = ColorDefaults.shimmerBase,
        ): Modifier = androidx.compose.ui.c_2.a(
            this,
            a1_2.a_5,
            ShimmerModifier(shimmerColor, 1.0f, lightShimmerColor, 0.3f, 1500)
        )

        /**
         * length bytes starting at offset are copied into a new array. A negative length throws
         * NegativeArraySizeException. A range running past source, such as offset 8 with length 4
         * on a 10-byte array, throws IndexOutOfBoundsException from System.arraycopy.
         */
        @JvmStatic
        fun copyBytes(offset: Int, length: Int, source: ByteArray): ByteArray {
            val result = ByteArray(length)
            System.arraycopy(source, offset, result, 0, length)
            return result
        }

        /**
         * This always throws. Its declared return type is Unit rather than Nothing, so Kotlin
         * callers get no smart casts or definite-return analysis from a call to it.
         */
        @JvmStatic
        fun throwIllegalArgument(message: String) {
            throw IllegalArgumentException(message)
        }

        /**
         * Only A to Z are changed, and every other character, non-ASCII letters included, is
         * copied as is; for example, "ÀBc" becomes "Àbc". Character.toLowerCase(char) ignores the
         * default locale, so the result is the same on every device.
         */
        @JvmStatic
        fun String.toLowerCaseAsciiOnly(): String {
            val builder = StringBuilder(length)
            val size = length
            for (i in 0 until size) {
                var c = this[i]
                if (c in 'A'..'Z') {
                    c = Character.toLowerCase(c)
                }
                builder.append(c)
            }
            return builder.toString()
        }

        // Converts the long, read as unsigned, to a double
        @JvmStatic
        fun ulongToDouble(value: Long): Double =
            (value ushr 11).toDouble() * 2048 + (value and 0x7ffL).toDouble()

        /**
         * The result is true only when signature, once decoded, verifies with SHA256withRSA and
         * key over the UTF-8 bytes of data. Every failure is caught and reported as false,
         * including malformed Base64, an unusable key or a missing algorithm. The caller therefore
         * cannot tell a bad signature from an error.
         */
        @JvmStatic
        fun verifySignature(key: PublicKey, data: String, signature: String): Boolean {
            return try {
                val instance = Signature.getInstance("SHA256withRSA")
                instance.initVerify(key)
                instance.update(data.toByteArray(Charsets.UTF_8))
                // Decoding uses the URL_SAFE alphabet, where '-' and '_' stand in for '+' and '/'.
                // A signature written in the standard alphabet can fail to decode here, and the
                // method then returns false.
                val signatureBytes = Base64.decode(signature, Base64.URL_SAFE)
                instance.verify(signatureBytes)
            } catch (e: Exception) {
                false
            }
        }

        /**
         * This calls ThemedInflater's withThemedContext extension, with ThemedInflater as the
         * receiver scope.
         */
        @JvmStatic
        fun LayoutInflater.withThemedContext(): LayoutInflater = with(ThemedInflater) { withThemedContext() }

        /**
         * Only 0, 1 and 2 are accepted; any other value throws IllegalArgumentException with no
         * message.
         */
        @JvmStatic
        fun granularityToString(granularity: Int): String = when (granularity) {
            0 -> "GRANULARITY_PERMISSION_LEVEL"
            1 -> "GRANULARITY_COARSE"
            2 -> "GRANULARITY_FINE"
            else -> throw IllegalArgumentException()
        }

        /**
         * This draws ScreenViewModel's screen. The owner and factory come from the current
         * composition, the view model is obtained for that owner, and a ViewModelScreenContent
         * built from it is handed to ScreenScaffold.Content.
         */
        @JvmStatic
        fun HiltViewModelWidgetRenderer(composer: Composer, changed: Int) {
            val composerImpl = composer.q(61832572)
            // The body is skipped, and only x() runs, when changed is 0 and t() returns true. Any
            // nonzero changed forces the body to run.
            if (changed == 0 && composerImpl.t()) {
                composerImpl.x()
            } else {
                composerImpl.e(1890788296)
                // A composition without a ViewModelStoreOwner stops here with
                // IllegalStateException before any view model is requested.
                val owner = k2.a_2.a(composerImpl)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val factory = f2.a_2.a(owner, composerImpl)
                composerImpl.e(1729797275)
                // Owners that implement HasDefaultViewModelProviderFactory supply their own
                // creation extras; all other owners fall back to j2.a_2.a_3.b.
                val extras = if (owner is HasDefaultViewModelProviderFactory) {
                    owner.defaultViewModelCreationExtras
                } else {
                    j2.a_2.a_3.b
                }
                // k2.b_2.c receives the class, the owner, a null key, the factory and the extras.
                // Its result is cast to ScreenViewModel, so any other type throws
                // ClassCastException.
                val created = k2.b_2.c(ScreenViewModel::class.java, owner, null, factory, extras, composerImpl)
                composerImpl.V(false)
                composerImpl.V(false)
                val viewModel = created as ScreenViewModel
                composerImpl.L(-294514440)
                val viewModelChanged = composerImpl.l(viewModel)
                var content = composerImpl.f()
                // The content lambda is rebuilt only when l(viewModel) returns true or the slot
                // read by f() is still Composer.Empty. Otherwise the stored instance is reused, so
                // ScreenScaffold gets the same lambda across recompositions.
                if (viewModelChanged || content === Composer.Empty) {
                    content = ViewModelScreenContent(viewModel, 1)
                    composerImpl.D(content)
                }
                val screenContent = content as Function3<*, *, *, *>
                composerImpl.V(false)
                ScreenScaffold.Content(screenContent, null, null, composerImpl, 0)
            }
            // The lambda stored in d receives changed and the variant number 1;
            // PurchasePaymentWebViewHost passes 2. When X() returns null, nothing is stored.
            composerImpl.X()?.d = ComposableRestartLambda(changed, 1)
        }

        /**
         * This runs the same sequence as HiltViewModelWidgetRenderer, but for
         * CheckoutPaymentWebViewModel. It passes 2 as the variant number both to
         * ViewModelScreenContent and to ComposableRestartLambda.
         */
        @JvmStatic
        fun PurchasePaymentWebViewHost(composer: Composer, changed: Int) {
            val composerImpl = composer.q(-1061950055)
            if (changed == 0 && composerImpl.t()) {
                composerImpl.x()
            } else {
                composerImpl.e(1890788296)
                val owner = k2.a_2.a(composerImpl)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val factory = f2.a_2.a(owner, composerImpl)
                composerImpl.e(1729797275)
                val extras = if (owner is HasDefaultViewModelProviderFactory) {
                    owner.defaultViewModelCreationExtras
                } else {
                    j2.a_2.a_3.b
                }
                val created = k2.b_2.c(CheckoutPaymentWebViewModel::class.java, owner, null, factory, extras, composerImpl)
                composerImpl.V(false)
                composerImpl.V(false)
                val viewModel = created as CheckoutPaymentWebViewModel
                composerImpl.L(-1274714600)
                val viewModelChanged = composerImpl.l(viewModel)
                var content = composerImpl.f()
                if (viewModelChanged || content === Composer.Empty) {
                    content = ViewModelScreenContent(viewModel, 2)
                    composerImpl.D(content)
                }
                val screenContent = content as Function3<*, *, *, *>
                composerImpl.V(false)
                ScreenScaffold.Content(screenContent, null, null, composerImpl, 0)
            }
            composerImpl.X()?.d = ComposableRestartLambda(changed, 2)
        }

        /**
         * widget's type is tested in order and the first matching branch's composable is called.
         * VerticalList and MenuSection draw nothing, GenericUiWidget runs its own ui lambda, and
         * any type without a branch throws NoWhenBranchMatchedException. In defaults, bit 1 marks
         * an omitted modifier, bit 2 an omitted cartOwner and bit 4 an omitted cartOps.
         */
        @JvmStatic
        fun WidgetUiRenderer(
            widget: Widget,
            modifier: Modifier?,
            cartOwner: L_2?,
            cartOps: L_2?,
            onUIAction: (Any?) -> Unit,
            composer: Composer,
            changed: Int,
            defaults: Int,
        ) {
            val composerImpl = composer.q(-1618029426)
            // dirty packs three bits per parameter: widget in bits 1 to 3, modifier in 4 to 6,
            // cartOwner in 7 to 9, cartOps in 10 to 12 and onUIAction in 13 to 15. Within a slot,
            // the higher code marks a changed value and the lower one an unchanged value. When the
            // caller leaves widget's slot empty, it gets 4 if composerImpl.l(widget) is true and 2
            // if false.
            var dirty = if ((changed and 6) == 0) {
                (if (composerImpl.l(widget)) 4 else 2) or changed
            } else {
                changed
            }
            // An omitted modifier sets both bits, 0x30, which include 16, so it counts as
            // unchanged in the skip test. A supplied modifier gets 32 or 16 depending on K().
            val modifierDefaulted = defaults and 1
            var currentModifier = modifier
            if (modifierDefaulted != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.K(modifier)) 32 else 16)
            }
            // cartOwner follows the same pattern in its own slot: 0x180 when omitted, otherwise
            // 256 or 128.
            val ownerDefaulted = defaults and 2
            var currentOwner = cartOwner
            if (ownerDefaulted != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.l(cartOwner)) 256 else 128)
            }
            // cartOps receives no bits at all, so a new cartOps value alone never prevents a skip.
            // onUIAction gets 16384 or 8192.
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composerImpl.l(onUIAction)) 16384 else 8192)
            }
            // A skip needs bit 0 clear and the unchanged bit set for widget, modifier, cartOwner
            // and onUIAction. The mask 0x2093 keeps bits 0, 1, 4, 7 and 13, and 8338 is 2 + 16 +
            // 128 + 8192. Example: a changed onUIAction sets 16384 instead of 8192, the test fails
            // and the body runs.
            val currentOps: L_2?
            if ((dirty and 0x2093) == 8338 && composerImpl.t()) {
                composerImpl.x()
                // On a skip, the arguments are kept exactly as passed, even those flagged as
                // defaulted, and are captured by the restart lambda below.
                currentOps = cartOps
            } else {
                // When the body runs, every parameter flagged in defaults is replaced by null
                // before dispatch, whatever value the caller passed in its place.
                if (modifierDefaulted != 0) {
                    currentModifier = null
                }
                if (ownerDefaulted != 0) {
                    currentOwner = null
                }
                currentOps = if ((defaults and 4) != 0) null else cartOps
                when (widget) {
                    is HorizontalList -> {
                        composerImpl.L(-1005311884)
                        // Children taking (widget, onUIAction) need onUIAction's slot moved to
                        // their second slot. Shifting right by 9 moves bits 13 to 15 down to 4 to
                        // 6, so 16384 becomes 32 and 8192 becomes 16. Kinds called with 0 receive
                        // no slot bits from dirty.
                        HorizontalListWidgetKt.HorizontalListWidget(widget, onUIAction, composerImpl, (dirty shr 9) and 0x70)
                        composerImpl.V(false)
                    }
                    is Title -> {
                        composerImpl.L(-1005310037)
                        TitleUiKt.TitleSection(widget, onUIAction, composerImpl, (dirty shr 9) and 0x70)
                        composerImpl.V(false)
                    }
                    is DeliveryAddress -> {
                        composerImpl.L(-1005308151)
                        DeliveryAddressScreen.showDeliveryAddress(widget, composerImpl, 0)
                        composerImpl.V(false)
                    }
                    is Store -> {
                        composerImpl.L(-1005306645)
                        StoreWidgetKt.StoreWidget(widget, onUIAction, composerImpl, (dirty shr 9) and 0x70)
                        composerImpl.V(false)
                    }
                    is AddToCart -> {
                        composerImpl.L(-1005304957)
                        AddToCartComposablesKt.AddToCart(widget, null, false, null, null, composerImpl, 0, 30)
                        composerImpl.V(false)
                    }
                    is Product -> {
                        composerImpl.L(-1005303571)
                        ProductWidgetKt.ProductWidget(widget, onUIAction, composerImpl, (dirty shr 9) and 0x70)
                        composerImpl.V(false)
                    }
                    is HorizontalLabels -> {
                        composerImpl.L(-1005301578)
                        LabelsWidgetKt.horizontalLabelsWidget(widget, onUIAction, composerImpl, (dirty shr 9) and 0x70)
                        composerImpl.V(false)
                    }
                    is Filters -> {
                        composerImpl.L(-1005299615)
                        FiltersBar.FiltersContent(widget, null, composerImpl, 0, 2)
                        composerImpl.V(false)
                    }
                    is CartFooter -> {
                        composerImpl.L(-1005298204)
                        CartFooterKt.CartFooterContent(widget, null, composerImpl, 0, 2)
                        composerImpl.V(false)
                    }
                    is CyriNex -> {
                        composerImpl.L(-1005296601)
                        CyriNexScreenKt.CyriNexScreen(widget, composerImpl, 0)
                        composerImpl.V(false)
                    }
                    is OrderFeedback -> {
                        composerImpl.L(-1005294905)
                        OrderFeedbackScreens.OrderFeedbackScreen(widget, composerImpl, 0)
                        composerImpl.V(false)
                    }
                    is Button -> {
                        composerImpl.L(-1005293431)
                        ProductButtonKt.ProductButton(
                            widget,
                            null, null, null, null, null, null, null, null, null, null, null, null, null,
                            null, null, null, false, null, null, false, composerImpl, 0, 0, 0, 2097150
                        )
                        composerImpl.V(false)
                    }
                    is CallToAction -> {
                        composerImpl.L(-1005291691)
                        CallToActionKt.CallToActionContent(null, widget, 0, null, null, composerImpl, 0, 29)
                        composerImpl.V(false)
                    }
                    is Image -> {
                        composerImpl.L(-1005289825)
                        ImageComposables.ImageView(widget, 0.0f, null, composerImpl, 0, 6)
                        composerImpl.V(false)
                    }
                    is ShortcutBar -> {
                        composerImpl.L(-1005288443)
                        ShortcutBarKt.ShortcutBarScreen(widget, composerImpl, 0)
                        composerImpl.V(false)
                    }
                    is PeldaRio -> {
                        composerImpl.L(-1005286644)
                        PeldaRioWidgetKt.PeldaRioWidget(widget, null, false, null, composerImpl, 0, 14)
                        composerImpl.V(false)
                    }
                    is Divider -> {
                        composerImpl.L(-1005284991)
                        DividerComposables.Divider(widget, composerImpl, 0)
                        composerImpl.V(false)
                    }
                    is Table -> {
                        composerImpl.L(-1005283745)
                        BelraRixComposables.renderTable(widget, composerImpl, 0)
                        composerImpl.V(false)
                    }
                    is SubscriptionBox -> {
                        composerImpl.L(-1005282231)
                        SubscriptionBoxKt.SubscriptionBoxScreen(widget, composerImpl, 0)
                        composerImpl.V(false)
                    }
                    is ColoredHeader -> {
                        composerImpl.L(-1005280473)
                        ColoredHeaderKt.ColoredHeader(widget, composerImpl, 0)
                        composerImpl.V(false)
                    }
                    is InfoBadge -> {
                        composerImpl.L(-1005278899)
                        // BadgeView takes the modifier as its second parameter, so the modifier's
                        // slot in bits 4 to 6 is passed without shifting.
                        InfoBadgeComposables.BadgeView(widget, currentModifier, composerImpl, dirty and 0x70, 0)
                        composerImpl.V(false)
                    }
                    is Card -> {
                        composerImpl.L(-1005277302)
                        CardWidgetKt.cardWidget(widget, onUIAction, composerImpl, (dirty shr 9) and 0x70)
                        composerImpl.V(false)
                    }
                    is OrderCard -> {
                        composerImpl.L(-1005275645)
                        OrderCardKt.OrderCardItem(widget, composerImpl, 0)
                        composerImpl.V(false)
                    }
                    is OrderStatus -> {
                        composerImpl.L(-1005274139)
                        OrderStatusKt.OrderStatusScreen(widget, composerImpl, 0)
                        composerImpl.V(false)
                    }
                    is Badges -> {
                        composerImpl.L(-1005272736)
                        BadgesKt.badgesContent(widget, composerImpl, 0)
                        composerImpl.V(false)
                    }
                    is CartItem -> {
                        composerImpl.L(-1005271411)
                        CartItemComposablesKt.drawCartItem(null, widget, null, composerImpl, 0, 5)
                        composerImpl.V(false)
                    }
                    is MenuHeader -> {
                        composerImpl.L(-1005269628)
                        MenuHeaderWidgetKt.MenuHeaderWidget(widget, composerImpl, 0)
                        composerImpl.V(false)
                    }
                    is Text -> {
                        composerImpl.L(-1005268290)
                        // onUIAction is TextWidget's fifth parameter, whose slot is bits 13 to 15,
                        // the same place it holds in dirty. It is therefore masked with 0xe000 and
                        // not shifted.
                        TextWidgetKt.TextWidget(null, widget, 0.0f, 0.0f, onUIAction, composerImpl, dirty and 0xe000, 13)
                        composerImpl.V(false)
                    }
                    is Availability -> {
                        composerImpl.L(-1005265902)
                        AvailabilityWidgetKt.AvailabilityWidget(widget, onUIAction, composerImpl, (dirty shr 9) and 0x70)
                        composerImpl.V(false)
                    }
                    is Slider -> {
                        composerImpl.L(-1005264063)
                        // Two slots are moved here. cartOwner shifts right by 3, from bits 7 to 9
                        // to bits 4 to 6, for the second parameter; for example, 256 becomes 32.
                        // onUIAction shifts right by 6, from bits 13 to 15 to bits 7 to 9, for the
                        // third parameter.
                        SliderWidgetKt.SliderWidget(
                            widget, currentOwner, onUIAction, composerImpl,
                            ((dirty shr 3) and 0x70) or ((dirty shr 6) and 0x380), 0
                        )
                        composerImpl.V(false)
                    }
                    is Offer -> {
                        composerImpl.L(-1005261803)
                        // Here the modifier is the first parameter. Shifting right by 3 moves bits
                        // 4 to 6 to bits 1 to 3, which 0xe keeps, and onUIAction moves to the
                        // third slot as in the Slider branch.
                        OfferWidgetKt.OfferWidget(
                            currentModifier, widget, onUIAction, composerImpl,
                            ((dirty shr 3) and 0xe) or ((dirty shr 6) and 0x380), 0
                        )
                        composerImpl.V(false)
                    }
                    is CartEmpty -> {
                        composerImpl.L(-1005259805)
                        CartEmptyKt.CartEmptyScreen(widget, composerImpl, 0)
                        composerImpl.V(false)
                    }
                    is Category -> {
                        composerImpl.L(-1005258386)
                        CategoryWidgetKt.CategoryWidget(widget, onUIAction, composerImpl, (dirty shr 9) and 0x70)
                        composerImpl.V(false)
                    }
                    is MenuItem -> {
                        composerImpl.L(-1005256626)
                        MenuItemWidgetKt.MenuItemWidget(widget, onUIAction, composerImpl, (dirty shr 9) and 0x70)
                        composerImpl.V(false)
                    }
                    is VelbeVia -> {
                        composerImpl.L(-1005254668)
                        VelbeViaWidgetKt.VelbeViaWidget(widget, onUIAction, composerImpl, (dirty shr 9) and 0x70)
                        composerImpl.V(false)
                    }
                    is JalveFen -> {
                        composerImpl.L(-1005252491)
                        CollapsibleSectionKt.JalveFen(widget, onUIAction, composerImpl, (dirty shr 9) and 0x70)
                        composerImpl.V(false)
                    }
                    is OrderCartItem -> {
                        composerImpl.L(-1005250361)
                        CartItemComponents.OrderCartItemContent(widget, composerImpl, 0)
                        composerImpl.V(false)
                    }
                    is Accordion -> {
                        composerImpl.L(-1005248797)
                        AccordionKt.Accordion(widget, composerImpl, 0)
                        composerImpl.V(false)
                    }
                    is ProductInformation -> {
                        composerImpl.L(-1005247060)
                        ProductInformationKt.ProductInformationContent(widget, composerImpl, 0)
                        composerImpl.V(false)
                    }
                    is Recap -> {
                        composerImpl.L(-1005245473)
                        RecapScreenKt.RecapScreen(widget, composerImpl, 0)
                        composerImpl.V(false)
                    }
                    is CartRecap -> {
                        composerImpl.L(-1005244157)
                        CartRecapScreen.CartRecapContent(widget, composerImpl, 0)
                        composerImpl.V(false)
                    }
                    is Showcase -> {
                        composerImpl.L(-1005242738)
                        ShowcaseWidgetKt.ShowcaseWidget(widget, onUIAction, composerImpl, (dirty shr 9) and 0x70)
                        composerImpl.V(false)
                    }
                    is ProductDetails -> {
                        composerImpl.L(-1005240792)
                        ProductDetailsScreenKt.ProductDetailsScreen(widget, composerImpl, 0)
                        composerImpl.V(false)
                    }
                    is Banner -> {
                        composerImpl.L(-1005239296)
                        BannerKt.Banner(widget, composerImpl, 0)
                        composerImpl.V(false)
                    }
                    is SeeMore -> {
                        composerImpl.L(-1005238015)
                        SeeMoreUi.SeeMoreCard(widget, composerImpl, 0)
                        composerImpl.V(false)
                    }
                    is EmptyProductList -> {
                        composerImpl.L(-1005236406)
                        EmptyProductListKt.EmptyProductScreen(widget, composerImpl, 0)
                        composerImpl.V(false)
                    }
                    is CartReplaceability -> {
                        composerImpl.L(-1005234452)
                        CartReplaceabilityKt.CartReplaceabilityScreen(widget, composerImpl, 0)
                        composerImpl.V(false)
                    }
                    is BrandPromoMulti -> {
                        composerImpl.L(-1005232535)
                        BrandPromoWidgetKt.brandPromoMultiScreen(widget, composerImpl, 0)
                        composerImpl.V(false)
                    }
                    is AddShoppingList -> {
                        composerImpl.L(-1005230711)
                        AddShoppingListScreenKt.AddShoppingListScreen(widget, composerImpl, 0)
                        composerImpl.V(false)
                    }
                    is ShoppingListItem -> {
                        composerImpl.L(-1005228854)
                        ShoppingListItemKt.ShoppingListItemScreen(widget, composerImpl, 0)
                        composerImpl.V(false)
                    }
                    is ShoppingList -> {
                        composerImpl.L(-1005227098)
                        ShoppingListScreenKt.ShoppingListDetails(widget, composerImpl, 0)
                        composerImpl.V(false)
                    }
                    is StoreHeader -> {
                        composerImpl.L(-1005225499)
                        StoreHeaderKt.StoreHeader(widget, composerImpl, 0)
                        composerImpl.V(false)
                    }
                    is ItemRow -> {
                        composerImpl.L(-1005224053)
                        ItemRowComposables.ItemRowScreen(null, null, widget, composerImpl, 0, 3)
                        composerImpl.V(false)
                    }
                    is EmptyResource -> {
                        composerImpl.L(-1005222233)
                        EmptyResourceKt.EmptyResourceScreen(widget, composerImpl, 0)
                        composerImpl.V(false)
                    }
                    is Promise -> {
                        composerImpl.L(-1005220710)
                        // onUIAction is the fourth parameter, so shifting right by 3 moves bits 13
                        // to 15 to bits 10 to 12, which 0x1c00 keeps. For example, 16384 becomes
                        // 2048.
                        PromiseScreenKt.PromiseContent(widget, null, null, onUIAction, composerImpl, (dirty shr 3) and 0x1c00, 6)
                        composerImpl.V(false)
                    }
                    is SelmeNix -> {
                        composerImpl.L(-1005218443)
                        SelmeNixUi.SelmeNixScreen(widget, composerImpl, 0)
                        composerImpl.V(false)
                    }
                    is ReplacementProduct -> {
                        composerImpl.L(-1005216148)
                        ReplacementProductComposables.ReplacementProductItem(widget, null, composerImpl, 0, 2)
                        composerImpl.V(false)
                    }
                    is FlowRow -> {
                        composerImpl.L(-1005214460)
                        // The slot move matches the Promise branch, since onUIAction is again the
                        // fourth argument.
                        FlowRowComposables.Content(null, widget, null, onUIAction, composerImpl, (dirty shr 3) and 0x1c00)
                        composerImpl.V(false)
                    }
                    is LoadingWidget -> {
                        composerImpl.L(-1005212063)
                        LoadingWidgetKt.LoadingWidget(widget, composerImpl, 0)
                        composerImpl.V(false)
                    }
                    is GenericUiWidget -> {
                        composerImpl.L(-1005210480)
                        // The widget carries its own composable in ui, which is called with this
                        // composer and 0 as its change flags.
                        widget.ui.invoke(composerImpl, 0)
                        composerImpl.V(false)
                    }
                    is VerticalList -> {
                        // VerticalList and MenuSection are accepted but render nothing here; L and
                        // V are still called as in every other branch.
                        composerImpl.L(-1005206537)
                        composerImpl.V(false)
                    }
                    is MenuSection -> {
                        composerImpl.L(-1005205417)
                        composerImpl.V(false)
                    }
                    else -> {
                        // An unknown type calls L and V like the other branches and then throws
                        // NoWhenBranchMatchedException. Only kinds listed above may reach this
                        // function.
                        composerImpl.L(-1005310164)
                        composerImpl.V(false)
                        throw NoWhenBranchMatchedException()
                    }
                }
            }
            // The lambda captures the values actually used, after defaulting, together with the
            // original changed and defaults. Nothing is stored when X() returns null.
            composerImpl.X()?.d = RenderWidgetRestartLambda(
                widget, currentModifier, currentOwner, currentOps, onUIAction, changed, defaults
            )
        }

        /**
         * The whole text, never a partial range, is copied into an ExtractedText. The text comes
         * from value.a.a and the selection from value.b.
         */
        @JvmStatic
        fun toExtractedText(value: Z0.I_2): ExtractedText {
            val text = ExtractedText()
            val content = value.a.a
            text.text = content
            text.startOffset = 0
            // startOffset 0 together with partialStartOffset -1 reports the full text rather than
            // a changed range. partialEndOffset is still set to the text length.
            text.partialEndOffset = content.length
            text.partialStartOffset = -1
            val selection = value.b
            // Both ends of the selection are read from value.b, through T0.E_2.e for the start and
            // T0.E_2.d for the end.
            text.selectionStart = T0.E_2.e(selection)
            text.selectionEnd = T0.E_2.d(selection)
            // 1 is ExtractedText.FLAG_SINGLE_LINE, and it is set only when the text holds no '\n'.
            // A single newline anywhere clears every flag.
            text.flags = if (!value.a.a.contains('\n')) 1 else 0
            return text
        }

        /**
         * set.a is replaced with a zero-filled IntArray and set.b with a null-filled array, both
         * of length size. set.c is not touched, so the caller must keep it within size for indexOf
         * to read valid entries.
         */
        @JvmStatic
        fun allocArrays(set: v.b_2, size: Int) {
            set.a = IntArray(size)
            set.b = arrayOfNulls<Any>(size)
        }

        @JvmStatic
        fun Yf.C_2.asTypeProjection(): Yf.i0_2 = Yf.i0_2(this)

        /**
         * For a VerticalList the key is widgetId followed by each item's text from
         * OrderRouteLambda(14), joined with no separator. Two lists with the same id but different
         * items therefore get different keys, while every other widget is keyed on widgetId alone.
         */
        @JvmStatic
        fun widgetKey(widget: Widget): String = if (widget is VerticalList) {
            val itemsKey = widget.items.joinToString("", transform = OrderRouteLambda(14))
            FormatUtil.concat(StringBuilder(), widget.widgetId, itemsKey)
        } else {
            widget.widgetId
        }

        /**
         * The call is passed to WidgetItems.adjustGridColumns with the same arguments.
         */
        @JvmStatic
        fun adjustGridColumns(widget: Widget, columnCount: Int): Int = WidgetItems.adjustGridColumns(widget, columnCount)

        /**
         * Only a leading ASCII a to z is upper-cased, and the rest of the string is left alone.
         * "abc" gives "Abc", "élan" and "ABC" come back unchanged, and an empty string is returned
         * as is.
         */
        @JvmStatic
        fun String.capitalizeAsciiOnly(): String {
            if (isEmpty()) {
                return this
            }
            val c = this[0]
            if (c in 'a'..'z') {
                return Character.toUpperCase(c) + substring(1)
            }
            return this
        }

        /**
         * The walk is recursive: it follows representativeUpperBound when the constructor yields a
         * type parameter, and Kf.j.f when B() holds for the constructor. It ends with the current
         * value once B() is false. It returns null when a constructor repeats, when a recursive
         * step returns null, or when Kf.j.f returns null.
         */
        @JvmStatic
        fun unwrapTypeRecursively(type: bg.g_2, visited: HashSet<Yf.b0_2>): bg.g_2? {
            val context = Zf.o_2.a
            val constructor = context.n(type)
            // add returns false for a constructor already in visited, and this is the only guard
            // against cycles. visited is shared by the whole walk and never cleared.
            if (!visited.add(constructor)) {
                return null
            }
            val typeParameter = Zf.b_2.a_2.q(constructor)
            val expanded: bg.g_2
            if (typeParameter != null) {
                // Only if_.X_2 is handled; any other non-null result throws
                // IllegalArgumentException naming its class.
                if (typeParameter !is if_.X_2) {
                    throw IllegalArgumentException(
                        "ClassicTypeSystemContext couldn't handle: $typeParameter, ${typeParameter::class}"
                    )
                }
                val upperBound = representativeUpperBound(typeParameter)
                expanded = unwrapTypeRecursively(upperBound, visited) ?: return null
                val upperBoundNullable = Zf.b_2.a_2.B(context.n(upperBound)) ||
                    upperBound is bg.h_2 && Zf.b_2.a_2.H(upperBound)
                // The two checks below may wrap a value with context.m0, depending on G, H and E
                // of the values involved. When neither check applies, expanded is returned as is.
                if (expanded is bg.h_2 && Zf.b_2.a_2.H(expanded) && Zf.b_2.a_2.G(type) && upperBoundNullable) {
                    return context.m0(upperBound)
                }
                if (!Zf.b_2.a_2.G(expanded) && type is bg.h_2 && Zf.b_2.a_2.E(type)) {
                    return context.m0(expanded)
                }
            } else {
                // When B() is false for the constructor, the value itself is returned and the walk
                // ends.
                if (!Zf.b_2.a_2.B(constructor)) {
                    return type
                }
                if (type !is Yf.C_2) {
                    throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $type, ${type::class}")
                }
                // A null from Kf.j.f ends the walk with null instead of falling back to type.
                val underlying = Kf.j.f(type) ?: return null
                expanded = unwrapTypeRecursively(underlying, visited) ?: return null
                // If G holds for type, the original type is returned when expanded also satisfies
                // G, or is a bg.h_2 for which H holds. Otherwise expanded is wrapped with
                // context.m0.
                if (Zf.b_2.a_2.G(type)) {
                    if (Zf.b_2.a_2.G(expanded) || expanded is bg.h_2 && Zf.b_2.a_2.H(expanded)) {
                        return type
                    }
                    return context.m0(expanded)
                }
            }
            return expanded
        }

        /**
         * The arrays are joined in argument order and null entries are skipped, so no arguments or
         * only nulls give an empty array. ByteArrayOutputStream.write(ByteArray) is declared to
         * throw IOException, which is rethrown as IllegalStateException with the same message and
         * cause.
         */
        @JvmStatic
        fun concatBytes(vararg arrays: ByteArray?): ByteArray {
            try {
                val stream = ByteArrayOutputStream()
                for (array in arrays) {
                    if (array != null) {
                        stream.write(array)
                    }
                }
                return stream.toByteArray()
            } catch (e: IOException) {
                throw IllegalStateException(e.message, e)
            }
        }

        /**
         * The result is true as soon as the receiver's K0() equals constructor; otherwise each
         * argument from I0() is searched depth first. Parameters are matched to arguments by index
         * through u() of the classifier. When the classifier is not an if_.i_2 there are no
         * parameters, and visited never excludes anything.
         */
        @JvmStatic
        fun containsTypeConstructor(type: Yf.C_2, constructor: Yf.b0_2, visited: Set<if_.X_2>?): Boolean {
            if (type.K0() == constructor) {
                return true
            }
            val classifier = type.K0().q() as? if_.i_2
            val typeParameters = classifier?.u()
            return type.I0().withIndex().any { (index, argument) ->
                val typeParameter = typeParameters?.getOrNull(index)
                // Because || binds looser than &&, c() alone skips an argument. The visited test
                // needs a parameter at that index and a non-null visited.
                if (typeParameter != null && visited != null && typeParameter in visited || argument.c()) {
                    false
                } else {
                    containsTypeConstructor(argument.type, constructor, visited)
                }
            }
        }

        /**
         * The projection becomes INVARIANT when typeParameter's K() already equals projectionKind.
         * A null typeParameter keeps projectionKind as given.
         */
        @JvmStatic
        fun createProjection(type: Yf.C_2, projectionKind: Yf.s0_2, typeParameter: if_.X_2?): Yf.i0_2 =
            Yf.i0_2(type, if (typeParameter?.K() == projectionKind) Yf.s0_2.INVARIANT else projectionKind)

        /**
         * Each call returns a new WidgetCardView, or null for widget kinds without a branch here.
         * Promise, FlowRow, LoadingWidget, GenericUiWidget, VerticalList and MenuSection all get
         * null, although WidgetUiRenderer handles them. Branches are tested in order, so a widget
         * matching several types takes the first. Most branches set a composition strategy on the
         * card's composeView and then set its content.
         */
        @JvmStatic
        fun createCardView(
            widget: Widget,
            context: Context,
            viewModelStoreOwner: ViewModelStoreOwner?,
            onUIAction: ((Any?) -> Unit)?,
        ): WidgetCardView? = when (widget) {
            is HorizontalList -> {
                val cardView = WidgetCardView(context)
                val composeView = cardView.composeView
                composeView.setViewCompositionStrategy(N1_2.b_2.a)
                // g0.a_2 receives true, a fixed key per branch and a lambda capturing the widget.
                // For some kinds the lambda also captures onUIAction or viewModelStoreOwner, and
                // those may be null; they are passed through unchecked.
                composeView.setContent(g0.a_2(true, -451656771, HorizontalListContent(0, widget, onUIAction)))
                cardView
            }
            is Title -> {
                val cardView = WidgetCardView(context)
                val composeView = cardView.composeView
                composeView.setViewCompositionStrategy(N1_2.b_2.a)
                composeView.setContent(g0.a_2(true, 1408598369, TitleOrBannerLambda(widget, onUIAction, 0)))
                cardView
            }
            is DeliveryAddress -> {
                val cardView = WidgetCardView(context)
                val composeView = cardView.composeView
                composeView.setViewCompositionStrategy(N1_2.b_2.a)
                composeView.setContent(g0.a_2(true, -919155120, CollapsibleLambda(4, viewModelStoreOwner, widget)))
                cardView
            }
            is Store -> {
                val cardView = WidgetCardView(context)
                val composeView = cardView.composeView
                composeView.setViewCompositionStrategy(N1_2.b_2.a)
                composeView.setContent(g0.a_2(true, 2066886027, ComposeContentLambda(1, widget, onUIAction)))
                cardView
            }
            is AddToCart -> {
                val cardView = WidgetCardView(context)
                val composeView = cardView.composeView
                // AddToCart, Product, PeldaRio, CartItem, ProductDetails and
                // BrandPromoMulti use the N1_2.a_2.a strategy; every other branch uses N1_2.b_2.a.
                composeView.setViewCompositionStrategy(N1_2.a_2.a)
                composeView.setContent(g0.a_2(true, 1561633, WeightSelectorContent(widget, false, null, null)))
                cardView
            }
            is Product -> {
                val cardView = WidgetCardView(context)
                val composeView = cardView.composeView
                composeView.setViewCompositionStrategy(N1_2.a_2.a)
                composeView.setContent(g0.a_2(true, 2054091951, ProductContentLambda(0, widget, onUIAction)))
                cardView
            }
            is HorizontalLabels -> {
                val cardView = WidgetCardView(context)
                val composeView = cardView.composeView
                composeView.setViewCompositionStrategy(N1_2.b_2.a)
                composeView.setContent(
                    g0.a_2(true, -1183890895, HorizontalLabelsLambda(viewModelStoreOwner, widget, onUIAction))
                )
                cardView
            }
            is Filters -> {
                val cardView = WidgetCardView(context)
                val composeView = cardView.composeView
                composeView.setViewCompositionStrategy(N1_2.b_2.a)
                composeView.setContent(g0.a_2(true, -722832443, SimpleWidgetContent(widget, 0)))
                cardView
            }
            is CartFooter -> {
                val cardView = WidgetCardView(context)
                val composeView = cardView.composeView
                composeView.setViewCompositionStrategy(N1_2.b_2.a)
                composeView.setContent(g0.a_2(true, -1033132748, BlockRenderer(widget, 2)))
                cardView
            }
            is CyriNex -> {
                val cardView = WidgetCardView(context)
                val composeView = cardView.composeView
                composeView.setViewCompositionStrategy(N1_2.b_2.a)
                composeView.setContent(g0.a_2(true, -540893606, SeeMoreContent(widget, 1)))
                cardView
            }
            is OrderFeedback -> {
                val cardView = WidgetCardView(context)
                val composeView = cardView.composeView
                composeView.setViewCompositionStrategy(N1_2.b_2.a)
                composeView.setContent(g0.a_2(true, 1812124404, BlockRenderer(widget, 0)))
                cardView
            }
            is Button -> {
                val cardView = WidgetCardView(context)
                val composeView = cardView.composeView
                // clickHandler takes the place of onUIAction in ButtonSimpleLambda, so this branch
                // never forwards onUIAction to the button.
                val clickHandler = ProductionEnvironmentSupplier(0)
                composeView.setViewCompositionStrategy(N1_2.b_2.a)
                composeView.setContent(
                    g0.a_2(
                        true,
                        2022410386,
                        ButtonSimpleLambda(widget, Modifier, null, null, null, clickHandler, null, null)
                    )
                )
                // Keeps the horizontal margins of the root view and applies the vertical spacing
                val verticalMargin = cardView.resources.getDimensionPixelSize(2131099828)
                // findViewById searches the card and its descendants for R.id.root_card_view_item,
                // and the margins are changed on the view it finds.
                val rootView = cardView.findViewById<View>(R.id.root_card_view_item)
                val layoutParams = rootView.layoutParams
                val marginStart = if (layoutParams is ViewGroup.MarginLayoutParams) layoutParams.marginStart else 0
                var marginEnd = 0
                val layoutParams1 = rootView.layoutParams
                if (layoutParams1 is ViewGroup.MarginLayoutParams) {
                    marginEnd = layoutParams1.marginEnd
                }
                if (rootView.layoutParams is ViewGroup.MarginLayoutParams) {
                    val params = rootView.layoutParams as ViewGroup.MarginLayoutParams
                    params.marginStart = marginStart
                    params.topMargin = verticalMargin
                    params.marginEnd = marginEnd
                    params.bottomMargin = verticalMargin
                    // Assigning layoutParams back makes the view request a new layout with the
                    // changed margins. When the params are not MarginLayoutParams, the view keeps
                    // its layout unchanged.
                    rootView.layoutParams = params
                }
                cardView
            }
            is CallToAction -> {
                val cardView = WidgetCardView(context)
                // The CallToAction, Card, Text, CartRecap and SelmeNix branches hand the compose
                // view to their own function instead of setting a strategy and content here. This
                // branch also pads the card, with the horizontal dimension on left and right and
                // the vertical one on top and bottom.
                CallToActionKt.setCallToAction(cardView.composeView, widget, null, 6)
                val verticalPadding = cardView.resources.getDimensionPixelSize(2131099823)
                val horizontalPadding = cardView.resources.getDimensionPixelSize(2131099894)
                cardView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
                cardView
            }
            is Image -> {
                val cardView = WidgetCardView(context)
                val composeView = cardView.composeView
                composeView.setViewCompositionStrategy(N1_2.b_2.a)
                composeView.setContent(g0.a_2(true, -902837436, ScreenDispatcher(widget, 0)))
                cardView
            }
            is ShortcutBar -> {
                val cardView = WidgetCardView(context)
                val composeView = cardView.composeView
                composeView.setViewCompositionStrategy(N1_2.b_2.a)
                composeView.setContent(g0.a_2(true, 309239190, ShortcutBarContent2(viewModelStoreOwner, widget)))
                cardView
            }
            is PeldaRio -> {
                val cardView = WidgetCardView(context)
                val composeView = cardView.composeView
                val progressSpacing = PeldaRioWidgetKt.progressSpacing
                composeView.setViewCompositionStrategy(N1_2.a_2.a)
                composeView.setContent(g0.a_2(true, -1070944789, BrandPromoScreenContent(widget, Modifier, false)))
                cardView
            }
            is Divider -> {
                val cardView = WidgetCardView(context)
                val composeView = cardView.composeView
                composeView.setViewCompositionStrategy(N1_2.b_2.a)
                composeView.setContent(g0.a_2(true, 1847302124, SimpleWidgetContent(widget, 3)))
                cardView
            }
            is Table -> {
                val cardView = WidgetCardView(context)
                val composeView = cardView.composeView
                composeView.setViewCompositionStrategy(N1_2.b_2.a)
                composeView.setContent(g0.a_2(true, 628403966, ScreenDispatcher(widget, 3)))
                cardView
            }
            is SubscriptionBox -> {
                val cardView = WidgetCardView(context)
                val composeView = cardView.composeView
                composeView.setViewCompositionStrategy(N1_2.b_2.a)
                composeView.setContent(g0.a_2(true, -286826914, SlotContentLambda(widget, 4)))
                cardView
            }
            is ColoredHeader -> {
                val cardView = WidgetCardView(context)
                val composeView = cardView.composeView
                composeView.setViewCompositionStrategy(N1_2.b_2.a)
                composeView.setContent(g0.a_2(true, 1888744800, InfoBadgeContent(widget, 1)))
                cardView
            }
            is InfoBadge -> {
                val cardView = WidgetCardView(context)
                val composeView = cardView.composeView
                val smallSpacing = InfoBadgeComposables.smallSpacing
                composeView.setViewCompositionStrategy(N1_2.b_2.a)
                composeView.setContent(g0.a_2(true, 555897008, InfoBadgeContent(widget, 0)))
                cardView
            }
            is Card -> {
                val cardView = WidgetCardView(context)
                CardWidgetKt.setCardContent(cardView.composeView, widget, onUIAction)
                cardView
            }
            is OrderCard -> {
                val cardView = WidgetCardView(context)
                val composeView = cardView.composeView
                composeView.setViewCompositionStrategy(N1_2.b_2.a)
                composeView.setContent(g0.a_2(true, -1552855426, OrderCardContent(widget)))
                cardView
            }
            is OrderStatus -> {
                val cardView = WidgetCardView(context)
                val composeView = cardView.composeView
                composeView.setViewCompositionStrategy(N1_2.b_2.a)
                composeView.setContent(g0.a_2(true, -1753493510, ComposeContentFactory(widget, 0)))
                cardView
            }
            is Badges -> {
                val cardView = WidgetCardView(context)
                val composeView = cardView.composeView
                composeView.setViewCompositionStrategy(N1_2.b_2.a)
                composeView.setContent(g0.a_2(true, -1632282678, SlotContentLambda(widget, 3)))
                cardView
            }
            is CartItem -> {
                val cardView = WidgetCardView(context)
                val composeView = cardView.composeView
                val cartItemImageSize = CartItemComposablesKt.DEFAULT_SIZE_LARGE
                composeView.setViewCompositionStrategy(N1_2.a_2.a)
                composeView.setContent(g0.a_2(true, 1362733560, CollapsibleLambda(3, widget, null)))
                cardView
            }
            is MenuHeader -> {
                val cardView = WidgetCardView(context)
                val composeView = cardView.composeView
                val itemMinHeight = MenuHeaderWidgetKt.ItemMinHeight
                composeView.setViewCompositionStrategy(N1_2.b_2.a)
                composeView.setContent(g0.a_2(true, -1038788046, SimpleWidgetContent(widget, 1)))
                cardView
            }
            is Text -> {
                val cardView = WidgetCardView(context)
                TextWidgetKt.setWidgetContent(cardView.composeView, null, widget, onUIAction)
                cardView
            }
            is Availability -> {
                val cardView = WidgetCardView(context)
                val composeView = cardView.composeView
                composeView.setViewCompositionStrategy(N1_2.b_2.a)
                composeView.setContent(g0.a_2(true, 2089464779, AvailabilityOrCategoryContent(widget, onUIAction, 0)))
                cardView
            }
            is Slider -> {
                val cardView = WidgetCardView(context)
                val composeView = cardView.composeView
                val sliderSpacingDp = SliderWidgetKt.sliderSpacingDp
                composeView.setViewCompositionStrategy(N1_2.b_2.a)
                composeView.setContent(g0.a_2(true, -163282561, CollapsibleLambda(2, widget, onUIAction)))
                cardView
            }
            is Offer -> {
                val cardView = WidgetCardView(context)
                val composeView = cardView.composeView
                composeView.setViewCompositionStrategy(N1_2.b_2.a)
                composeView.setContent(g0.a_2(true, -961395275, OfferComposableLambda(widget, onUIAction, 1)))
                cardView
            }
            is CartEmpty -> {
                val cardView = WidgetCardView(context)
                val composeView = cardView.composeView
                composeView.setViewCompositionStrategy(N1_2.b_2.a)
                composeView.setContent(g0.a_2(true, 605503780, SlotContentLambda(widget, 5)))
                cardView
            }
            is Category -> {
                val cardView = WidgetCardView(context)
                val composeView = cardView.composeView
                composeView.setViewCompositionStrategy(N1_2.b_2.a)
                composeView.setContent(g0.a_2(true, 891484993, AvailabilityOrCategoryContent(widget, onUIAction, 1)))
                cardView
            }
            is MenuItem -> {
                val cardView = WidgetCardView(context)
                val composeView = cardView.composeView
                composeView.setViewCompositionStrategy(N1_2.b_2.a)
                composeView.setContent(g0.a_2(true, 1781378233, MenuItemLambda(1, widget, onUIAction)))
                cardView
            }
            is VelbeVia -> {
                val cardView = WidgetCardView(context)
                val composeView = cardView.composeView
                composeView.setViewCompositionStrategy(N1_2.b_2.a)
                composeView.setContent(g0.a_2(true, -1623591591, TitleOrBannerLambda(widget, onUIAction, 1)))
                cardView
            }
            is JalveFen -> {
                val cardView = WidgetCardView(context)
                val composeView = cardView.composeView
                composeView.setViewCompositionStrategy(N1_2.b_2.a)
                composeView.setContent(g0.a_2(true, 1137290623, CollapsibleLambda(0, widget, onUIAction)))
                cardView
            }
            is OrderCartItem -> {
                val cardView = WidgetCardView(context)
                val composeView = cardView.composeView
                composeView.setViewCompositionStrategy(N1_2.b_2.a)
                composeView.setContent(g0.a_2(true, -360984696, CartComposeContent(widget, 0)))
                cardView
            }
            is Accordion -> {
                val cardView = WidgetCardView(context)
                val composeView = cardView.composeView
                composeView.setViewCompositionStrategy(N1_2.b_2.a)
                composeView.setContent(g0.a_2(true, 1661539274, BlockRenderer(widget, 1)))
                cardView
            }
            is ProductInformation -> {
                val cardView = WidgetCardView(context)
                val composeView = cardView.composeView
                composeView.setViewCompositionStrategy(N1_2.b_2.a)
                composeView.setContent(g0.a_2(true, -1137123500, InfoComposeContent(widget, 0)))
                cardView
            }
            is CartRecap -> {
                val cardView = WidgetCardView(context)
                CartRecapScreen.bindCartRecap(cardView.composeView, widget)
                cardView
            }
            is Showcase -> {
                val cardView = WidgetCardView(context)
                val composeView = cardView.composeView
                composeView.setViewCompositionStrategy(N1_2.b_2.a)
                composeView.setContent(g0.a_2(true, 893015399, ShowcaseContentLambda(widget, onUIAction, 1)))
                cardView
            }
            is ProductDetails -> {
                val cardView = WidgetCardView(context)
                val composeView = cardView.composeView
                composeView.setViewCompositionStrategy(N1_2.a_2.a)
                composeView.setContent(g0.a_2(true, -821766168, ProductDetailsContent(widget, 0)))
                cardView
            }
            is Banner -> {
                val cardView = WidgetCardView(context)
                val composeView = cardView.composeView
                composeView.setViewCompositionStrategy(N1_2.b_2.a)
                composeView.setContent(g0.a_2(true, -306700938, SimpleWidgetContent(widget, 2)))
                cardView
            }
            is SeeMore -> {
                val cardView = WidgetCardView(context)
                val composeView = cardView.composeView
                composeView.setViewCompositionStrategy(N1_2.b_2.a)
                composeView.setContent(g0.a_2(true, -1504861398, SeeMoreContent(widget, 0)))
                cardView
            }
            is EmptyProductList -> {
                val cardView = WidgetCardView(context)
                val composeView = cardView.composeView
                composeView.setViewCompositionStrategy(N1_2.b_2.a)
                composeView.setContent(g0.a_2(true, 1962653838, WidgetLambda(widget, 3)))
                cardView
            }
            is CartReplaceability -> {
                val cardView = WidgetCardView(context)
                val composeView = cardView.composeView
                composeView.setViewCompositionStrategy(N1_2.b_2.a)
                composeView.setContent(g0.a_2(true, 2104474562, ThemeContentLambda(widget, 1)))
                cardView
            }
            is BrandPromoMulti -> {
                val cardView = WidgetCardView(context)
                val composeView = cardView.composeView
                composeView.setViewCompositionStrategy(N1_2.a_2.a)
                composeView.setContent(g0.a_2(true, -1207543272, CartComposeContent(widget, 1)))
                cardView
            }
            is AddShoppingList -> {
                val cardView = WidgetCardView(context)
                val composeView = cardView.composeView
                composeView.setViewCompositionStrategy(N1_2.b_2.a)
                composeView.setContent(g0.a_2(true, -1969713940, InfoComposeContent(widget, 1)))
                cardView
            }
            is ShoppingListItem -> {
                val cardView = WidgetCardView(context)
                val composeView = cardView.composeView
                composeView.setViewCompositionStrategy(N1_2.b_2.a)
                composeView.setContent(g0.a_2(true, -477590916, ShoppingListItemContent(widget, 0)))
                cardView
            }
            is ShoppingList -> {
                val cardView = WidgetCardView(context)
                val composeView = cardView.composeView
                composeView.setViewCompositionStrategy(N1_2.b_2.a)
                composeView.setContent(g0.a_2(true, -249178270, ShoppingListContent(widget)))
                cardView
            }
            is ReplacementProduct -> {
                val cardView = WidgetCardView(context)
                val composeView = cardView.composeView
                composeView.setViewCompositionStrategy(N1_2.b_2.a)
                composeView.setContent(g0.a_2(true, -1174170431, SlotContentLambda(widget, 1)))
                cardView
            }
            is StoreHeader -> {
                val cardView = WidgetCardView(context)
                val composeView = cardView.composeView
                composeView.setViewCompositionStrategy(N1_2.b_2.a)
                composeView.setContent(g0.a_2(true, -598176162, ScreenDispatcher(widget, 2)))
                cardView
            }
            is ItemRow -> {
                val cardView = WidgetCardView(context)
                val composeView = cardView.composeView
                val contentPadding = ItemRowComposables.contentPadding
                composeView.setViewCompositionStrategy(N1_2.b_2.a)
                composeView.setContent(g0.a_2(true, -622961994, RowLambda(Modifier, widget)))
                cardView
            }
            is SelmeNix -> {
                val cardView = WidgetCardView(context)
                SelmeNixUi.bindCard(cardView.composeView, widget)
                cardView
            }
            is EmptyResource -> {
                val cardView = WidgetCardView(context)
                val composeView = cardView.composeView
                composeView.setViewCompositionStrategy(N1_2.b_2.a)
                composeView.setContent(g0.a_2(true, -1639179548, SimpleWidgetContent(widget, 4)))
                cardView
            }
            is Recap -> {
                val cardView = WidgetCardView(context)
                val composeView = cardView.composeView
                composeView.setViewCompositionStrategy(N1_2.b_2.a)
                composeView.setContent(g0.a_2(true, 117474300, RecapContent(widget)))
                cardView
            }
            else -> null
        }

        // Escapes the bytes the way a C/protobuf text literal would show them
        @JvmStatic
        fun escapeBytes(bytes: androidx.datastore.preferences.protobuf.h_2): String {
            val builder = StringBuilder(bytes.size())
            var i = 0
            while (i < bytes.size()) {
                val code = bytes.d(i).toInt()
                // Quote, apostrophe and backslash, along with the control codes 7 to 13, get their
                // two-character escapes. Any other code from 32 to 126 is copied as is, and
                // everything else becomes a backslash followed by three octal digits.
                when (code) {
                    34 -> builder.append("\\\"")
                    39 -> builder.append("\\'")
                    92 -> builder.append("\\\\")
                    7 -> builder.append("\\a")
                    8 -> builder.append("\\b")
                    9 -> builder.append("\\t")
                    10 -> builder.append("\\n")
                    11 -> builder.append("\\v")
                    12 -> builder.append("\\f")
                    13 -> builder.append("\\r")
                    else -> if (code in 32..126) {
                        builder.append(code.toChar())
                    } else {
                        // Each digit is a masked group of bits plus 48, the code of '0': two bits
                        // for the first digit and three for each of the others. The masks keep
                        // only the low eight bits, so -1 and 255 both print as \377, and 0 prints
                        // as \000.
                        builder.append('\\')
                        builder.append((((code ushr 6) and 3) + 48).toChar())
                        builder.append((((code ushr 3) and 7) + 48).toChar())
                        builder.append(((code and 7) + 48).toChar())
                    }
                }
                i++
            }
            return builder.toString()
        }

        /**
         * if_.X_2 classifiers found in type are added to result, walking the arguments depth
         * first. Because result is a LinkedHashSet, each is kept once, in the order it was first
         * found. A classifier whose constructor equals baseType's is not added; the walk goes into
         * its upper bounds instead.
         */
        @JvmStatic
        fun collectTypeParameters(
            type: Yf.C_2,
            baseType: Yf.K_2,
            result: LinkedHashSet<if_.X_2>,
            visited: Set<if_.X_2>?,
        ) {
            val classifier = type.K0().q()
            if (classifier is if_.X_2) {
                if (type.K0() != baseType.K0()) {
                    result.add(classifier)
                } else {
                    for (upperBound in classifier.upperBounds) {
                        collectTypeParameters(upperBound, baseType, result, visited)
                    }
                }
            } else {
                val classDescriptor = type.K0().q() as? if_.i_2
                val typeParameters = classDescriptor?.u()
                var index = 0
                for (argument in type.I0()) {
                    val typeParameter = typeParameters?.getOrNull(index)
                    // An argument is skipped when its parameter is in visited, when c() holds for
                    // it, when its classifier is already in result, or when its constructor equals
                    // baseType's.
                    if ((typeParameter == null || visited == null || typeParameter !in visited) &&
                        !argument.c() &&
                        argument.type.K0().q() !in result &&
                        argument.type.K0() != baseType.K0()
                    ) {
                        collectTypeParameters(argument.type, baseType, result, visited)
                    }
                    // index advances for every argument, skipped or not, so it stays aligned with
                    // typeParameters.
                    index++
                }
            }
        }

        // Fast cube root approximation refined by two Newton steps
        @JvmStatic
        fun fastCbrt(x: Float): Float {
            val estimate = java.lang.Float.intBitsToFloat(
                ((java.lang.Float.floatToRawIntBits(x).toLong() and 0x1ffffffffL) / 3).toInt() + 709952852
            )
            // Each step computes y - (y - x / y²) / 3, which equals (2y + x / y²) / 3, and
            // 0.33333334f is the float nearest one third. Example for x = 8 and a guess of 2.1: 8
            // / 4.41 ≈ 1.814, then 2.1 - 0.286 / 3 ≈ 2.005, and the second step lands at about
            // 2.000.
            val refined = estimate - (estimate - x / (estimate * estimate)) * 0.33333334f
            return refined - (refined - x / (refined * refined)) * 0.33333334f
        }

        /**
         * The call is passed to WidgetItems.flattenItems with layout and items unchanged.
         */
        @JvmStatic
        fun flattenItems(layout: String, items: List<Widget>): ArrayList<Widget> = WidgetItems.flattenItems(layout, items)

        @JvmStatic
        fun Yf.C_2.builtIns(): ff.j = K0().o()

        /**
         * Both PEM text and bare Base64 are accepted. Newlines and the BEGIN and END PUBLIC KEY
         * lines are removed, and the rest is decoded as standard Base64 into an X.509 key spec for
         * RSA. Invalid Base64 throws IllegalArgumentException from the decoder; a malformed or
         * non-RSA key throws InvalidKeySpecException.
         */
        @JvmStatic
        @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
        fun parsePublicKey(pubKeyString: String): PublicKey {
            val keyBytes = Base64.decode(
                pubKeyString.replace("\n", "")
                    .replace("-----BEGIN PUBLIC KEY-----", "")
                    .replace("-----END PUBLIC KEY-----", ""),
                Base64.DEFAULT
            )
            val x509publicKey = X509EncodedKeySpec(keyBytes)
            return KeyFactory.getInstance("RSA").generatePublic(x509publicKey)
        }

        // Requests the key on a background executor and waits up to five seconds for it
        @JvmStatic
        @Throws(InterruptedException::class, MalformedURLException::class)
        fun fetchPublicKeyString(kid: String): String? {
            val sdk = q4.p_2.a
            val host = kotlin.jvm.internal.l_2.l(q4.p_2.r, "www.")
            val url = URL("https", host, "/.well-known/oauth/openid/keys/")
            val lock = ReentrantLock()
            val condition = lock.newCondition()
            val result = kotlin.jvm.internal.H_2<String?>()
            // The executor from q4.p_2.d() runs N4.a_2, which receives url, result, kid, lock and
            // condition.
            q4.p_2.d().execute(N4.a_2(url, result, kid, lock, condition))
            // The lock is taken only after the task is submitted. await releases it while waiting
            // and takes it back before returning.
            lock.lock()
            try {
                // The return value of await is ignored, so a timeout and a signal both lead to
                // reading result.a. InterruptedException reaches the caller.
                condition.await(5000L, TimeUnit.MILLISECONDS)
            } finally {
                lock.unlock()
            }
            // Whatever the task stored before this read is returned. A write that lands later does
            // not change this call's answer.
            return result.a
        }

        /**
         * The preferred bound is the first whose classifier is an if_.e_2 with a g() other than
         * INTERFACE and ANNOTATION_CLASS. If none qualifies, the first bound is returned, and an
         * empty bound list throws NoSuchElementException.
         */
        @JvmStatic
        fun representativeUpperBound(typeParameter: if_.X_2): Yf.C_2 {
            val upperBounds = typeParameter.upperBounds
            upperBounds.isEmpty()
            val candidates = typeParameter.upperBounds
            return candidates.firstOrNull {
                val classDescriptor = it.K0().q() as? if_.e_2
                classDescriptor != null &&
                    classDescriptor.g() != if_.f_2.INTERFACE &&
                    classDescriptor.g() != if_.f_2.ANNOTATION_CLASS
            } ?: typeParameter.upperBounds.first()
        }

        /**
         * The result is true when some upper bound of typeParameter contains typeParameter's own
         * s().K0(), as checked by containsTypeConstructor with visited. When constructor is given,
         * that bound's own K0() must also equal it.
         */
        @JvmStatic
        fun hasSelfReferencingUpperBound(
            typeParameter: if_.X_2,
            constructor: Yf.b0_2? = null,
            visited: Set<if_.X_2>? = null,
        ): Boolean = typeParameter.upperBounds.any { upperBound ->
            containsTypeConstructor(upperBound, typeParameter.s().K0(), visited) &&
                (constructor == null || upperBound.K0() == constructor)
        }

        /**
         * The hash combines, by repeated multiply-by-31, the hash of h(), the array hash of
         * typeParams, the h() of each element and then the g() of each element. Elements are read
         * in index order, and null contributes 0. Swapping two elements therefore changes the
         * result.
         */
        @JvmStatic
        fun descriptorHashCode(descriptor: Dg.e_2, typeParams: Array<Dg.e_2>): Int {
            val result = descriptor.h().hashCode() * 31 + Arrays.hashCode(typeParams)
            var remaining = descriptor.k()
            var namesHash = 1
            while (remaining > 0) {
                // k() - remaining counts upward, so with k() = 3 the indexes read are 0, 1 and 2.
                val element = descriptor.n(descriptor.k() - remaining)
                remaining--
                namesHash = namesHash * 31 + (element.h()?.hashCode() ?: 0)
            }
            // The counter is reset so the second loop visits the same indexes again, this time for
            // g().
            remaining = descriptor.k()
            var kindsHash = 1
            while (remaining > 0) {
                val kind = descriptor.n(descriptor.k() - remaining).g()
                remaining--
                kindsHash = kindsHash * 31 + (kind?.hashCode() ?: 0)
            }
            // The three parts are folded as ((result * 31) + namesHash) * 31 + kindsHash, and Int
            // overflow wraps silently.
            return (result * 31 + namesHash) * 31 + kindsHash
        }

        /**
         * key is looked up under hash in v.b_2. set.a holds hashes and set.b keys at the same
         * indexes, with set.c entries in use. A hit returns its index and a miss returns a
         * negative value.
         */
        @JvmStatic
        fun indexOf(set: v.b_2, key: Any?, hash: Int): Int {
            val size = set.c
            // An empty set returns -1 without reading either array.
            if (size == 0) {
                return -1
            }
            // The index comes from w.a_2.a over set.c, hash and set.a. An
            // IndexOutOfBoundsException raised there means the arrays and set.c disagree, and it
            // is reported as ConcurrentModificationException.
            val index = try {
                val hashes = set.a
                w.a_2.a(set.c, hash, hashes)
            } catch (e: IndexOutOfBoundsException) {
                throw ConcurrentModificationException()
            }
            // A negative index from that call is returned unchanged.
            if (index < 0) {
                return index
            }
            if (key == set.b[index]) {
                return index
            }
            // Several keys can share one hash, so the scan walks forward and then backward while
            // the hash still matches. Entries with equal hashes must therefore sit next to each
            // other in set.a for every key to be found.
            var end = index + 1
            while (end < size && set.a[end] == hash) {
                if (key == set.b[end]) {
                    return end
                }
                end++
            }
            var i = index - 1
            while (i >= 0 && set.a[i] == hash) {
                if (key == set.b[i]) {
                    return i
                }
                i--
            }
            // When the hash matches but the key is absent, the result is the inverse of the index
            // just past the forward run. Example: hashes [3, 5, 5, 7] with hash 5 and an absent
            // key end the forward scan at 3, giving -4.
            return end.inv()
        }
    }
}
