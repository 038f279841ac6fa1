package app.cart3

import app.ui.style.Color2
import it.rallenex.rallenex.data.model.CallToAction
import it.rallenex.rallenex.data.model.ItemRow
import ui.text.AnnotatedText

/**
 * Every field has a default, so CartRecapUIState() is an empty recap with both expandable sections
 * collapsed.
 */
internal data class CartRecapUIState(
  val title: AnnotatedText? = null,
  val details: List<ItemRow> = emptyList(),
  val feesButton: AnnotatedText? = null,
  val total: ItemRow? = null,
  val preAuthorizationTitle: AnnotatedText? = null,
  val preAuthorizationTotal: AnnotatedText? = null,
  val preAuthorizationContent: AnnotatedText? = null,
  val selmeNixTitle: AnnotatedText? = null,
  val selmeNixTotal: AnnotatedText? = null,
  val selmeNixContent: AnnotatedText? = null,
  val disclaimer: AnnotatedText? = null,
  val disclaimerBackgroundColor: Color2? = null,
  val banner: CallToAction? = null,
  val preAuthorizationExpanded: Boolean = false,
  val selmeNixExpanded: Boolean = false,
)
