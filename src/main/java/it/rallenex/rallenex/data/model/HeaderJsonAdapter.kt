/*
 * Converts Header objects to and from JSON with Moshi, handing each value to a per-type adapter
 * fetched once from the Moshi instance. fromJson walks the object's keys and fills one local per
 * property. It also records in a bit mask whether the one defaulted property, search, was present.
 * That mask decides between calling the Header constructor directly and calling, through
 * reflection, the synthetic constructor that applies the default. toJson writes every property
 * back under its JSON key in a fixed order, and the only state kept across calls is the cached
 * reflective constructor.
 */
package it.rallenex.rallenex.data.model

import app.ui.theme.Color2 as SectionColor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import it.rallenex.rallenex.data.source.network.response.CartSummary
import java.lang.reflect.Constructor

/**
 * All delegate adapters are requested from the given Moshi in the field initializers, so
 * construction fails if any nested type has no adapter available.
 */
class HeaderJsonAdapter(moshi: Moshi) : JsonAdapter<Header>() {
    /**
     * This order defines the indices that selectName returns and that the when branches in
     * fromJson match on. Index 12 must stay "search" for the mask bit to line up, and inserting or
     * reordering a name shifts every later branch.
     */
    private val options = JsonReader.Options.of(
        "title",
        "button_back",
        "cart_summary",
        "button_save",
        "icon_save",
        "button_empty",
        "icon_empty",
        "button_close",
        "favorite",
        "store_list_link",
        "link_profile",
        "search_bar",
        "search",
        "help",
        "is_hidden",
        "color",
        "logo",
        "address_button",
        "tabs",
        "label",
        "label_icon",
        "logo_url",
        "background_color",
    )

    /**
     * Shared by title, button_save, button_empty and label. The last argument is only the property
     * name Moshi reports if the lookup fails, so naming "title" does not tie the adapter to that
     * field.
     */
    private val dynamicStringListAdapter = moshi
        .adapter<List<DynamicStringComponent>?>(
            Types.newParameterizedType(
                List::class.java,
                DynamicStringComponent::class.java,
            ),
            emptySet(),
            "title",
        )

    /**
     * One adapter serves all six nullable string properties.
     */
    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "buttonBack")
    private val cartSummaryAdapter =
        moshi.adapter<CartSummary?>(CartSummary::class.java, emptySet(), "cartSummary")
    /**
     * Shared by the four icon properties: icon_save, icon_empty, logo and label_icon.
     */
    private val dynamicIconAdapter = moshi.adapter<DynamicIcon?>(DynamicIcon::class.java, emptySet(), "iconSave")
    private val favoriteAdapter = moshi.adapter<Favorite?>(Favorite::class.java, emptySet(), "favorite")
    /**
     * Reads and writes both search_bar and search.
     */
    private val searchAdapter = moshi.adapter<Search?>(Search::class.java, emptySet(), "searchBar")
    private val headerButtonAdapter = moshi.adapter<HeaderButton?>(HeaderButton::class.java, emptySet(), "help")
    /**
     * javaObjectType requests the boxed Boolean, so a JSON null is read as null rather than
     * failing as a primitive.
     */
    private val booleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isHidden")
    private val colorAdapter = moshi.adapter<SectionColor?>(SectionColor::class.java, emptySet(), "color")
    private val addressButtonAdapter =
        moshi.adapter<AddressButton?>(AddressButton::class.java, emptySet(), "address")

    private val tabListAdapter = moshi
        .adapter<List<TabItem>?>(
            Types.newParameterizedType(List::class.java, TabItem::class.java),
            emptySet(),
            "tabs",
        )

    @Volatile
    private var constructorRef: Constructor<Header>? = null

    /**
     * Expects the reader to be positioned at the start of an object. Keys missing from the input
     * leave their locals null, a repeated key keeps its last value, and errors from nested
     * adapters propagate unchanged.
     */
    override fun fromJson(reader: JsonReader): Header? {
        reader.beginObject()
        var title: List<DynamicStringComponent>? = null
        var buttonBack: String? = null
        var cartSummary: CartSummary? = null
        var buttonSave: List<DynamicStringComponent>? = null
        var iconSave: DynamicIcon? = null
        var buttonEmpty: List<DynamicStringComponent>? = null
        var iconEmpty: DynamicIcon? = null
        var buttonClose: String? = null
        var favorite: Favorite? = null
        var storeListLink: String? = null
        var linkProfile: String? = null
        var searchBar: Search? = null
        var search: Search? = null
        var help: HeaderButton? = null
        var isHidden: Boolean? = null
        var color: SectionColor? = null
        var logo: DynamicIcon? = null
        var address: AddressButton? = null
        var tabs: List<TabItem>? = null
        var label: List<DynamicStringComponent>? = null
        var labelIcon: DynamicIcon? = null
        var logoUrl: String? = null
        var backgroundColor: String? = null
        // All bits start set (0xffffffff), with bit 12 standing for the search parameter. Only
        // that bit is ever cleared, so at the end the mask is either -1 or 0xffffefff.
        var mask = -1
        while (reader.hasNext()) {
            // Returns the index of the matching name in options, or -1 for a key not listed there.
            when (reader.selectName(options)) {
                0 -> title = dynamicStringListAdapter.fromJson(reader)
                1 -> buttonBack = stringAdapter.fromJson(reader)
                2 -> cartSummary = cartSummaryAdapter.fromJson(reader)
                3 -> buttonSave = dynamicStringListAdapter.fromJson(reader)
                4 -> iconSave = dynamicIconAdapter.fromJson(reader)
                5 -> buttonEmpty = dynamicStringListAdapter.fromJson(reader)
                6 -> iconEmpty = dynamicIconAdapter.fromJson(reader)
                7 -> buttonClose = stringAdapter.fromJson(reader)
                8 -> favorite = favoriteAdapter.fromJson(reader)
                9 -> storeListLink = stringAdapter.fromJson(reader)
                10 -> linkProfile = stringAdapter.fromJson(reader)
                11 -> searchBar = searchAdapter.fromJson(reader)
                12 -> {
                    search = searchAdapter.fromJson(reader)
                    // Clearing bit 12 (0x1000) records that search was given, even when its value
                    // was an explicit null.
                    mask = mask and 0xffffefff.toInt()
                }
                13 -> help = headerButtonAdapter.fromJson(reader)
                14 -> isHidden = booleanAdapter.fromJson(reader)
                15 -> color = colorAdapter.fromJson(reader)
                16 -> logo = dynamicIconAdapter.fromJson(reader)
                17 -> address = addressButtonAdapter.fromJson(reader)
                18 -> tabs = tabListAdapter.fromJson(reader)
                19 -> label = dynamicStringListAdapter.fromJson(reader)
                20 -> labelIcon = dynamicIconAdapter.fromJson(reader)
                21 -> logoUrl = stringAdapter.fromJson(reader)
                22 -> backgroundColor = stringAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key's name and value are both consumed, so the reader stays
                    // aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals 0xffffefff only when search was read. Every argument is then known, so
        // the ordinary constructor runs and "search": null yields a null search.
        return if (mask == 0xffffefff.toInt()) {
            Header(
                title, buttonBack, cartSummary, buttonSave, iconSave, buttonEmpty, iconEmpty, buttonClose,
                favorite, storeListLink, linkProfile, searchBar, search, help, isHidden, color, logo, address, tabs,
                label, labelIcon, logoUrl, backgroundColor,
            )
        } else {
            // The signature is the 23 property types, then an int mask, then the
            // DefaultConstructorMarker, matching the extra constructor Kotlin generates for a
            // class with default parameters. Any change to Header's parameters must be mirrored
            // here, or getDeclaredConstructor throws NoSuchMethodException.
            val constructor = constructorRef ?: Header::class.java.getDeclaredConstructor(
                List::class.java,
                String::class.java,
                CartSummary::class.java,
                List::class.java,
                DynamicIcon::class.java,
                List::class.java,
                DynamicIcon::class.java,
                String::class.java,
                Favorite::class.java,
                String::class.java,
                String::class.java,
                Search::class.java,
                Search::class.java,
                HeaderButton::class.java,
                Boolean::class.javaObjectType,
                SectionColor::class.java,
                DynamicIcon::class.java,
                AddressButton::class.java,
                List::class.java,
                List::class.java,
                DynamicIcon::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
            // With bit 12 still set, the synthetic constructor ignores the passed null and sets
            // search to searchBar. For example, {"search_bar": X} gives search == X. The trailing
            // null fills the marker slot.
            constructor.newInstance(
                title, buttonBack, cartSummary, buttonSave, iconSave, buttonEmpty, iconEmpty, buttonClose,
                favorite, storeListLink, linkProfile, searchBar, search, help, isHidden, color, logo, address, tabs,
                label, labelIcon, logoUrl, backgroundColor, mask, null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Header?) {
        // A null Header is rejected rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // Keys are written in the same order as options, and every property is written even when
        // null. Whether a null pair actually appears depends on the writer's serializeNulls
        // setting.
        writer.beginObject()
        writer.name("title")
        dynamicStringListAdapter.toJson(writer, value_.title)
        writer.name("button_back")
        stringAdapter.toJson(writer, value_.buttonBack)
        writer.name("cart_summary")
        cartSummaryAdapter.toJson(writer, value_.cartSummary)
        writer.name("button_save")
        dynamicStringListAdapter.toJson(writer, value_.buttonSave)
        writer.name("icon_save")
        dynamicIconAdapter.toJson(writer, value_.iconSave)
        writer.name("button_empty")
        dynamicStringListAdapter.toJson(writer, value_.buttonEmpty)
        writer.name("icon_empty")
        dynamicIconAdapter.toJson(writer, value_.iconEmpty)
        writer.name("button_close")
        stringAdapter.toJson(writer, value_.buttonClose)
        writer.name("favorite")
        favoriteAdapter.toJson(writer, value_.favorite)
        writer.name("store_list_link")
        stringAdapter.toJson(writer, value_.storeListLink)
        writer.name("link_profile")
        stringAdapter.toJson(writer, value_.linkProfile)
        writer.name("search_bar")
        searchAdapter.toJson(writer, value_.searchBar)
        // search is always written, so reading this output back takes the direct-constructor path
        // and keeps search as it was, even where it differs from searchBar.
        writer.name("search")
        searchAdapter.toJson(writer, value_.search)
        writer.name("help")
        headerButtonAdapter.toJson(writer, value_.help)
        writer.name("is_hidden")
        booleanAdapter.toJson(writer, value_.isHidden)
        writer.name("color")
        colorAdapter.toJson(writer, value_.color)
        writer.name("logo")
        dynamicIconAdapter.toJson(writer, value_.logo)
        writer.name("address_button")
        addressButtonAdapter.toJson(writer, value_.address)
        writer.name("tabs")
        tabListAdapter.toJson(writer, value_.tabs)
        writer.name("label")
        dynamicStringListAdapter.toJson(writer, value_.label)
        writer.name("label_icon")
        dynamicIconAdapter.toJson(writer, value_.labelIcon)
        writer.name("logo_url")
        stringAdapter.toJson(writer, value_.logoUrl)
        writer.name("background_color")
        stringAdapter.toJson(writer, value_.backgroundColor)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 28 fits the result exactly: "GeneratedJsonAdapter" is 20 characters, the
        // parentheses add 2 and "Header" adds 6.
        return buildString(28) {
            append("GeneratedJsonAdapter")
            append('(')
            append("Header")
            append(')')
        }
    }
}
