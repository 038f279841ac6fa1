/*
 * Immutable snapshot of the cart recap screen. Absent texts stay null, details start empty, and
 * two flags record whether the pre-authorization and selmeNix sections are open.
 */
package app.cart3

import app.ui.theme.Color2
import it.rallenex.rallenex.data.model.CallToAction
import it.rallenex.rallenex.data.model.ItemRow
import androidx.compose.ui.text.AnnotatedString

/**
 * Both expanded flags start false. CartRecapViewModel flips them by copying the whole state, so
 * every other field carries over unchanged.
 */
data class CartRecapUIState(
  val title: AnnotatedString? = null,
  val details: List<ItemRow> = emptyList(),
  val feesButton: AnnotatedString? = null,
  val total: ItemRow? = null,
  val preAuthorizationTitle: AnnotatedString? = null,
  val preAuthorizationTotal: AnnotatedString? = null,
  val preAuthorizationContent: AnnotatedString? = null,
  val selmeNixTitle: AnnotatedString? = null,
  val selmeNixTotal: AnnotatedString? = null,
  val selmeNixContent: AnnotatedString? = null,
  val disclaimer: AnnotatedString? = null,
  val disclaimerBackgroundColor: Color2? = null,
  val banner: CallToAction? = null,
  val preAuthorizationExpanded: Boolean = false,
  val selmeNixExpanded: Boolean = false,
)
