// Stand-in for the app's backend, part 2 of 4: the server-driven UI. The real server answers many
// calls with ScreenData ({"body": [widgets], "header", "sticky", "footer", ...}) whose widgets the
// app decodes by "widget_type" (app/model/VerticalList.kt registers the types). These helpers build
// those widgets with the field names of the app's Moshi models (data/model/*.kt, *JsonAdapter.kt).
// Backend.java fills them from its state. Texts are Italian, money is euro.

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Builds widget maps as plain LinkedHashMaps that Json.write serialises. w puts widget_id and
 * widget_type first, o drops pairs whose value is null, and ds wraps a text as [{"value": text}],
 * so each typed helper only picks keys. s, n and b read fields back and give null, 0 or false for
 * a missing key.
 */
class Widgets {
    protected Widgets() {}

    // ---- plain JSON helpers ------------------------------------------------------------------

    /** An object from key/value pairs; a null value leaves the key out (the models allow absent). */
    static Map<String, Object> o(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k + 1 < kv.length; k += 2) if (kv[k + 1] != null) m.put((String) kv[k], kv[k + 1]);
        return m;
    }

    static List<Object> l(Object... xs) { return new ArrayList<>(Arrays.asList(xs)); }

    /** A DynamicStringComponent list: [{"value": s}]. */
    static List<Object> ds(String s) { return s == null ? null : l(o("value", s)); }

    static String money(double d) { return String.format(Locale.ITALY, "%.2f €", d); }

    static String qty(double d) { return d == Math.rint(d) ? String.valueOf((long) d) : String.format(Locale.ITALY, "%.2f", d); }

    static String s(Map<String, Object> m, String k) { Object v = m == null ? null : m.get(k); return v == null ? null : v.toString(); }

    static double n(Map<String, Object> m, String k) { Object v = m == null ? null : m.get(k); return v instanceof Number ? ((Number) v).doubleValue() : v == null ? 0 : Double.parseDouble(v.toString()); }

    static boolean b(Map<String, Object> m, String k) { Object v = m == null ? null : m.get(k); return Boolean.TRUE.equals(v) || "true".equals(v) || "1".equals(v); }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> maps(Object list) { return list == null ? new ArrayList<>() : (List<Map<String, Object>>) list; }

    // ---- screens -------------------------------------------------------------------------------

    static Map<String, Object> screen(Map<String, Object> header, List<Object> body, Map<String, Object> footer) {
        return o("body", body, "header", header, "footer", footer);
    }

    static Map<String, Object> header(String title, Integer cartQuantity, String back) {
        return o("title", ds(title), "button_back", back,
                "cart_summary", cartQuantity == null ? null : o("quantity", String.valueOf(cartQuantity)));
    }

    // ---- widgets -------------------------------------------------------------------------------

    /** The widget m with more keys. */
    static Map<String, Object> with(Map<String, Object> m, Object... kv) { m.putAll(o(kv)); return m; }

    static Map<String, Object> w(String type, String id, Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("widget_id", id);
        m.put("widget_type", type);
        m.putAll(o(kv));
        return m;
    }

    static Map<String, Object> title(String id, String title, String subtitle) {
        return w("title", id, "title", ds(title), "subtitle", ds(subtitle));
    }

    static Map<String, Object> text(String id, String title, String message, String style) {
        return w("text", id, "style", style, "title", ds(title), "message", ds(message));
    }

    static Map<String, Object> button(String id, String label, String link, String style) {
        return w("button", id, "style", style, "button", ds(label), "link", link);
    }

    static Map<String, Object> divider(String id) { return w("divider", id, "style", "regular"); }

    static Map<String, Object> vlist(String id, String layout, List<Object> items) {
        return w("vertical-list", id, "layout", layout, "list", items);
    }

    static Map<String, Object> hlist(String id, String title, List<Object> items) {
        return w("horizontal-list", id, "title", ds(title), "list", items);
    }

    static Map<String, Object> category(String id, String name, String link, String image) {
        return w("category", id, "name", ds(name), "link", link, "image", image);
    }

    static Map<String, Object> itemRow(String label, String amount) {
        return w("item-row", "row-" + label.hashCode(), "label", ds(label), "amount", ds(amount));
    }

    static Map<String, Object> menuHeader(String id, String title, String subtitle) {
        return w("menu-header", id, "style", "section", "title", ds(title), "subtitle", ds(subtitle));
    }

    static Map<String, Object> menuItem(String id, String text, String subtext, String link) {
        return w("menu-item", id, "text", ds(text), "subtext", ds(subtext), "link", link);
    }

    static Map<String, Object> emptyList(String id, String title, String description) {
        return w("empty-product-list", id, "title", ds(title), "description", ds(description));
    }

    static Map<String, Object> card(String id, String resourceType, String resourceId, String title, String text, String link) {
        return w("card", id, "resource_type", resourceType, "resource", o("id", resourceId),
                "title", ds(title), "text", ds(text), "link", link);
    }

    static Map<String, Object> addToCart(String lid, String sid, String pid, double cartQty, Map<String, Object> tracking) {
        return w("add-to-cart", "atc-" + (pid == null ? "new" : pid), "style", "compact", "location_id", lid, "store_id", sid,
                "product_id", pid, "cart_quantity", cartQty, "minimum", 1, "step", 1, "symbol", "",
                "decimals", 0, "decimal_separator", ",", "display_multiplier", 1, "display_decimals", 0,
                "simulate", false, "product_tracking", tracking == null ? o() : tracking,
                "labels", o("add", ds("Aggiungi"), "increase", ds("Aumenta"), "decrease", ds("Diminuisci"),
                        "confirm", ds("Conferma"), "in_cart", ds("Nel carrello"), "remove", ds("Rimuovi")),
                "quantity_buttons_style", "fill", "state", o("disabled", false));
    }

    static String productLink(String lid, String sid, String pid) {
        return "/locations/" + lid + "/stores/" + sid + "/products/" + pid;
    }

    static Map<String, Object> badges(Map<String, Object> p) {
        double price = n(p, "price"), full = n(p, "full_price");
        if (full <= price) return null;
        return o("discount", ds("-" + Math.round((full - price) / full * 100) + "%"));
    }

    static Map<String, Object> product(Map<String, Object> p, String lid, String sid, double cartQty, boolean bookmarked) {
        String pid = s(p, "id");
        double price = n(p, "price"), full = n(p, "full_price");
        return w("product", "product-" + pid, "id", pid, "item_id", pid,
                // The card shows only its description (name and size); the name is the picture's description.
                "name", ds(s(p, "brand") + " " + s(p, "name")), "description", ds(s(p, "brand") + " " + s(p, "name") + ", " + s(p, "description")),
                "thumbnail", s(p, "image"), "price", ds(money(price)),
                "full_price", full > price ? ds(money(full)) : null,
                "bookmark", bookmarked, "link", productLink(lid, sid, pid), "badges", badges(p),
                "add_to_cart", addToCart(lid, sid, pid, cartQty, o("product_id", pid)),
                "tracking_args", o("product_id", pid, "category_id", s(p, "category_id")));
    }

    /** A cart line; line is {product_id|manual_id, name, price, quantity, notes, ...}. */
    static Map<String, Object> cartItem(Map<String, Object> line, String lid, String sid, boolean editable) {
        String id = s(line, "id");
        double q = n(line, "quantity");
        return w("cart-item", "cart-item-" + id, "id", id, "location_id", lid, "store_id", sid,
                "item_id", id, "name", ds(s(line, "name")), "description", ds(s(line, "description")),
                // A product not in the cart (a scanned one) shows its unit price.
                "thumbnail", s(line, "image"), "amount", ds(money(n(line, "price") * (q == 0 ? 1 : q))),
                "amount_label", ds(money(n(line, "price")) + " cad."),
                "quantity_string", qty(q), "notes", s(line, "notes"),
                // The note written for a product in the cart shows under its row.
                "product_notes", editable && !id.startsWith("m") && s(line, "notes") != null && !s(line, "notes").isBlank() ? ds(s(line, "notes")) : null,
                "not_replaceable", line.get("not_replaceable"),
                // A manual product in the cart opens its edit form.
                "link", !id.startsWith("m") ? productLink(lid, sid, id) : editable ? "/locations/" + lid + "/stores/" + sid + "/products/manual/" + id : null,
                "add_to_cart", editable ? addToCart(lid, sid, id, q, null) : null,
                "order_detail_id", s(line, "detail_id"));
    }

    static Map<String, Object> cartRecap(String id, String title, List<Object> rows, String totalLabel, double total) {
        return w("cart-recap", id, "title", ds(title), "details", rows,
                "total", itemRow(totalLabel, money(total)), "layout", "full-width");
    }

    static Map<String, Object> store(Map<String, Object> st, String lid, String firstSlot, int cartQty) {
        String sid = s(st, "id");
        return w("store", "store-" + sid, "style", "card", "id", sid, "name", ds(s(st, "name")),
                "image", s(st, "image"), "background_color", s(st, "color"),
                "link", "/locations/" + lid + "/stores/" + sid,
                "availability", firstSlot == null ? null : text("store-" + sid + "-slot", null, firstSlot, "small"),
                "link_first_availability", "/locations/" + lid + "/stores/" + sid + "/availability/first",
                "cart_preview", cartQty > 0 ? o("title", ds(cartQty + " prodotti nel carrello"), "product_images", l()) : null);
    }

    static Map<String, Object> storeHeader(Map<String, Object> st, String label) {
        return w("store-header", "store-header-" + s(st, "id"), "background_color", s(st, "color"),
                "foreground_color", "#FFFFFF", "name", ds(s(st, "name")), "label", ds(label));
    }

    static Map<String, Object> confirm(String title, String message, String ok, String cancel) {
        return o("title", title, "message", message, "button_confirm", ok, "button_cancel", cancel);
    }
}
