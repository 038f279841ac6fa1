/*
 * Holds the data for a header section as decoded from JSON: titles, back, save, empty and close
 * buttons with their icons, cart summary, search, tabs, logo, colours and links. Every property is
 * nullable, so any key may be missing from the input.
 */
package it.rallenex.rallenex.data.model

import app.ui.theme.Color2 as SectionColor
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import it.rallenex.rallenex.data.source.network.response.CartSummary

/**
 * generateAdapter makes Moshi's code generator supply HeaderJsonAdapter. The default for search
 * reads searchBar, so searchBar must stay declared before search. That default applies only when
 * the constructor gets no search argument; a search passed explicitly as null stays null.
 */
@JsonClass(generateAdapter = true)
data class Header(
    @param:Json(name = "title") val title: List<DynamicStringComponent>?,
    @param:Json(name = "button_back") val buttonBack: String?,
    @param:Json(name = "cart_summary") val cartSummary: CartSummary?,
    @param:Json(name = "button_save") val buttonSave: List<DynamicStringComponent>?,
    @param:Json(name = "icon_save") val iconSave: DynamicIcon?,
    @param:Json(name = "button_empty") val buttonEmpty: List<DynamicStringComponent>?,
    @param:Json(name = "icon_empty") val iconEmpty: DynamicIcon?,
    @param:Json(name = "button_close") val buttonClose: String?,
    @param:Json(name = "favorite") val favorite: Favorite?,
    @param:Json(name = "store_list_link") val storeListLink: String?,
    @param:Json(name = "link_profile") val linkProfile: String?,
    @param:Json(name = "search_bar") val searchBar: Search?,
    /** Se assente nel JSON, ricade su [searchBar]. */
    @param:Json(name = "search") val search: Search? = searchBar,
    @param:Json(name = "help") val help: HeaderButton?,
    @param:Json(name = "is_hidden") val isHidden: Boolean?,
    @param:Json(name = "color") val color: SectionColor?,
    @param:Json(name = "logo") val logo: DynamicIcon?,
    @param:Json(name = "address_button") val address: AddressButton?,
    @param:Json(name = "tabs") val tabs: List<TabItem>?,
    @param:Json(name = "label") val label: List<DynamicStringComponent>?,
    @param:Json(name = "label_icon") val labelIcon: DynamicIcon?,
    @param:Json(name = "logo_url") val logoUrl: String?,
    @param:Json(name = "background_color") val backgroundColor: String?,
)
