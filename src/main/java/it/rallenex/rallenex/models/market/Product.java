/*
 * Holds one product with its quantity, pricing, weight mode, images and display text, and turns
 * the raw fields into formatted strings and order totals. variable_weight and delta split products
 * into pure and cast variable weight, and that split picks the unit price, the unit code and the
 * description the other methods use. createPartial stores its results in the transient fields
 * newPrice, newQuantity and the totals of the same instance, so callers read those fields after
 * the call. writeToParcel and the Parcel constructor must write and read the same fields in the
 * same order, and a copy constructor makes a shallow copy.
 */
package it.rallenex.rallenex.models.market;

import android.os.Parcel;
import android.os.Parcelable;

import it.rallenex.rallenex.models.brandPromotion.BrandPromotion;
import it.rallenex.rallenex.models.brandPromotion.BrandPromotion$$Parcelable;
import it.rallenex.rallenex.models.store.Banner;
import it.rallenex.rallenex.utils.S24Utils;
import it.rallenex.rallenex.utils.StringUtils;
import it.rallenex.rallenex.utils.math.MathUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.parceler.Parcels;

public class Product implements Parcelable {
    public static final int PRIORITY_NONE = 0;
    public static final int PRIORITY_NEW = 1;
    public static final int PRIORITY_SPONSORED = 2;

    public double quantity;
    public double price;
    public double weight;
    public double value;
    public double surcharge_fixed;
    public boolean surcharge_fixed_in_store;

    public double price_per_type;
    public int type;
    /**
     * Can be null; writeToParcel writes quantity in its place when null, so a product rebuilt from
     * a Parcel always has it set.
     */
    public Double quantity_found;
    /**
     * Can be null; together with variable_weight it decides pure (non-null, non-zero) versus cast
     * (null or zero) variable weight.
     */
    public Double delta;

    public BrandPromotion brand_promo;
    public String search;

    public String note;
    public String id;
    public String item_id;
    public String name;
    public String category_id;
    public boolean bcategory;
    public boolean bheaderpromo;
    public boolean bmanual;
    public String brand;
    public String description;
    public String short_description;
    public String long_description;
    public boolean frozen;

    public boolean variable_weight;
    public boolean hideOther;
    public int priority_badge;
    public String url_thumbnail;
    public String url_ingredients_book;
    public List<String> url_images;
    public String status;
    public double limit;
    public List<Double> options; // Null = continue, else options

    /**
     * Set only by createPartial; transient, and not copied by the copy constructor.
     */
    public transient double newQuantity;
    public transient double newPrice;

    public Map<String, Attribute> note_suggestion;
    public Map<String, String> attributes;

    public Banner banner;

    // Transient Values
    public transient double totalPrice;
    /**
     * Written by createPartial, whose branches each assign only some of these, so a total not
     * assigned in a call keeps the value of an earlier call.
     */
    public transient double totalPartial = 0;
    public transient double totalDiscount = 0;
    public transient double totalPlus = 0;

    /**
     * Not parceled; the copy constructor shares the same reference.
     */
    public transient Category cat;
    public boolean hideCategory = false;

    /**
     * Returns the brand followed by the product name.
     * @return
     */
    public String getName() {
        StringBuilder sb = new StringBuilder();
        if (!StringUtils.isEmpty(brand)) {
            sb.append(brand).append(" ");
        }
        // trim drops the trailing space left after the brand when name is empty.
        return sb.append(name).toString().trim();
    }

    public String pricePerType(double quantity, boolean app) {
        return pricePerType(quantity, app, true);
    }

    public String pricePerType(double quantity, boolean app, boolean showPrice) {
        return pricePerType(quantity, app, showPrice, true);
    }

    /**
     * Gives the price per unit of measure, formatted by S24Utils.valuePerType, or null when no
     * conversion applies. When app is true, Math.min(0, surcharge_fixed) adds only a negative
     * surcharge and drops a positive one. Example for the fixed branch: price 2.0, quantity 1,
     * value 0.5 and no surcharge give 2.0 / 0.5 = 4.0 per unit of type.
     */
    public String pricePerType(double quantity, boolean app, boolean showPrice, boolean nonAppScalePrice) {
        double d;

        if (variable_weight) {
            d = MathUtils.round(MathUtils.multiplication(price_per_type, quantity) + (app?Math.min(0, surcharge_fixed):0));
        } else {
            // value is the divisor below, so the zero check keeps the division from producing
            // infinity or NaN.
            if (value != 0 && type != selling_type) {
                d = MathUtils.round((MathUtils.multiplication(price, quantity)+(app?Math.min(0, surcharge_fixed):0)) / value);
            } else {
                return null;
            }
        }

        // Pure variable weight products are priced in selling_type, all others in type.
        return S24Utils.valuePerType(
                d,
                isPureVariableWeight() ? selling_type : type,
                showPrice,
                nonAppScalePrice
        );
    }

    public boolean isGhost() {
        return StringUtils.isEmpty(id);
    }

    public boolean isManual() {
        // isGhost is checked first, so substring is only reached for an id that
        // StringUtils.isEmpty does not treat as empty; an id starting with m or M marks a manual
        // product.
        return !isGhost() && id.substring(0, 1).equalsIgnoreCase("m");
    }

    /**
     * Case-insensitive mapping: missing or NEW gives an empty string, both PURCHASED codes share
     * one label, and any unknown code comes back unchanged.
     */
    public String getStatus() {
        if (StringUtils.isEmpty(status)) return "";
        switch (status.toUpperCase()) {
            case "NEW":
                return "";
            case "PURCHASED":
            case "PURCHASED_NOT_PERFECT":
                return "preso";
            case "REPLACED":
                return "sostituito";
            case "NOT_FOUND":
                return "non trovato";
            default:
                return status;
        }
    }

    public String getQuantity() {
        // 0.0001f is a float literal widened to double and added before formatting, and the unit
        // shown is always selling_type.
        return S24Utils.quantity(selling_type, isManual(), quantity + 0.0001f);
    }

    public String getQuantity(boolean showQuantity, boolean showType) {
        return S24Utils.quantity(selling_type, isManual(), quantity + 0.0001f, showQuantity, showType);
    }

    public String getQuantityFound() {
        // quantity_found is unboxed here, so it must be non-null.
        return S24Utils.quantity(selling_type, isManual(), quantity_found + 0.0001f);
    }

    /**
     * Snaps q to the nearest option, assuming options are sorted ascending, and returns q
     * unchanged when hasOptions is false. Example with [0.5, 1.0, 1.5] and q 0.8: it lies between
     * 0.5 and 1.0, the midpoint is 0.75 and 0.8 is not below it, so 1.0 is returned. Exactly at a
     * midpoint the higher option wins.
     */
    public double closestQuantity(double q) {
        if (!hasOptions()) return q;

        if (q <= options.get(0)) return options.get(0);
        int count = 1;
        while (count < options.size()) {
            if (q >= options.get(count - 1) && q <= options.get(count)) {
                return q < (options.get(count - 1) + options.get(count)) / 2 ? options.get(count - 1) : options.get(count);
            }
            count++;
        }
        // q above every option snaps to the last one.
        return options.get(options.size() - 1);
    }

    /**
     * Each option is compared with MathUtils.equals; with fewer than two options any quantity is
     * accepted.
     */
    public boolean isQuantityValid() {
        if (!hasOptions()) {
            return true;
        }

        for (int i = 0; i < options.size(); i++)
            if (MathUtils.equals(quantity, options.get(i)))
                return true;

        return false;
    }

    /**
     * For a variable_weight product exactly one of this and isCastVariableWeight is true; for
     * other products both are false.
     */
    public boolean isPureVariableWeight() {
        return variable_weight && (delta != null && !MathUtils.equals(delta, 0));
    }

    public boolean isCastVariableWeight() {
        return variable_weight && (delta == null || MathUtils.equals(delta, 0));
    }

    public Double getDelta() {
        if (delta == null) return null;
        return MathUtils.round(delta);
    }

    /**
     * A single-option list counts as no options, leaving the quantity unconstrained in
     * closestQuantity and isQuantityValid.
     */
    public boolean hasOptions() {
        return options != null && options.size() > 1;
    }

    public Double getValue() {
        return MathUtils.round(value);
    }

    /**
     * Branch order matters: a manual product shows its note even if it is also variable weight,
     * and only products in none of the first three cases use short_description.
     */
    public String getNiceDescription() {
        StringBuilder sb = new StringBuilder();
        if (isManual()) {
            sb.append(StringUtils.isEmpty(note) ? "" : note);
        } else if (isPureVariableWeight()) {
            sb.append("a peso");
        } else if (isCastVariableWeight()) {
            // One unit of selling_type without the number, then, when value is positive, the
            // approximate amount value expressed in type.
            sb.append(S24Utils.quantity(selling_type, false, 1, false, true));
            if (value > 0) {
                sb.append(" - circa ").append(S24Utils.quantity(type, false, value));
            }
        } else {
            sb.append(StringUtils.nicelyCapitalize(short_description));
        }
        return sb.toString();
    }

    public boolean hasImages() {
        return url_images != null && url_images.size() > 0;
    }

    public List<String> getImages() {
        // Falls back to a fixed-size one-element list holding url_thumbnail, which may itself be
        // null.
        return hasImages() ? url_images : Arrays.asList(url_thumbnail);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format; every write must line up with the matching read in
        // Product(Parcel), so fields are added or moved in both places together.
        dest.writeString(id);
        dest.writeString(item_id);
        dest.writeDouble(price);
        dest.writeDouble(surcharge_fixed);
        dest.writeInt(surcharge_fixed_in_store ? 1 : 0);
        dest.writeString(brand);
        dest.writeString(name);
        dest.writeDouble(quantity);
        // Substituting quantity keeps the slot filled, because the reader always reads a double
        // here.
        if (quantity_found == null) {
            dest.writeDouble(quantity);
        } else {
            dest.writeDouble(quantity_found);
        }
        dest.writeString(description);
        dest.writeString(short_description);
        dest.writeString(long_description);
        dest.writeString(replaceable);
        dest.writeInt(type);
        dest.writeInt(selling_type);
        dest.writeInt(priority_badge);
        dest.writeString(url_thumbnail);
        // A 0/1 flag precedes the list so that null survives the round trip; the reader builds a
        // list only for exactly 1.
        if (url_images == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeStringList(url_images);
        }
        dest.writeString(note);
        dest.writeDouble(limit);
        dest.writeDouble(weight);

        dest.writeByte((byte) (bcategory ? 1 : 0));
        dest.writeByte((byte) (bheaderpromo ? 1 : 0));
        dest.writeByte((byte) (bmanual ? 1 : 0));

        dest.writeString(categoryName);
        dest.writeString(category_id);
        dest.writeString(status);
        dest.writeDouble(price_per_type);
        // type is written a second time; the reader also reads it twice, so dropping only one side
        // shifts every later field.
        dest.writeInt(type);
        dest.writeDouble(value);
        // A presence flag lets a null delta round-trip; the value follows only when the flag is 1.
        dest.writeInt(delta != null ? 1 : 0);
        if (delta != null) dest.writeDouble(delta);
        dest.writeInt(variable_weight ? 1 : 0);
        dest.writeInt(options == null ? 0 : 1);
        if (options != null) dest.writeList(options);
        dest.writeString(url_ingredients_book);
        // Map size, or -1 for null, followed by that many key/value pairs; the reader restores
        // null for a negative size and an empty map for 0.
        dest.writeInt(note_suggestion == null?-1:note_suggestion.size());

        if( note_suggestion != null ){
            for (Map.Entry<String, Attribute> entry : note_suggestion.entrySet() ){
                String key = entry.getKey();
                Attribute attr = entry.getValue();
                dest.writeString(key);
                dest.writeParcelable(attr, flags);
            }
        }
        dest.writeInt(attributes == null?-1:attributes.size());

        if( attributes != null ){
            for (Map.Entry<String,String> entry : attributes.entrySet() ){
                String key = entry.getKey();
                String value = entry.getValue();
                dest.writeString(key);
                dest.writeString(value);
            }
        }

        // brand_promo goes through Parceler's Parcels.wrap, and the reader unwraps it with the
        // BrandPromotion$$Parcelable class loader.
        dest.writeParcelable(Parcels.wrap(brand_promo), flags);
        dest.writeString(search);
        dest.writeParcelable(banner, flags);
        // frozen is the last field, so any field added after it must also be read after frozen.
        dest.writeInt(frozen?1:0);
    }

    public Product() {
    }

    /**
     * Reads in exactly writeToParcel's order, including the duplicate type; hideOther,
     * hideCategory, cat and the transient fields are not in the Parcel and keep their defaults.
     */
    public Product(Parcel in) {
        id = in.readString();
        item_id = in.readString();
        price = in.readDouble();
        surcharge_fixed = in.readDouble();
        surcharge_fixed_in_store = in.readInt() == 1;
        brand = in.readString();
        name = in.readString();
        quantity = in.readDouble();
        quantity_found= in.readDouble();
        description = in.readString();
        short_description = in.readString();
        long_description = in.readString();
        replaceable = in.readString();
        type = in.readInt();
        selling_type = in.readInt();
        priority_badge = in.readInt();
        url_thumbnail = in.readString();

        int imagesLength = in.readInt();
        // Only a flag of exactly 1 reads a list; any other value yields null.
        if (imagesLength == 1) {
            url_images = new ArrayList<>();
            in.readStringList(url_images);
        } else {
            url_images = null;
        }

        note = in.readString();
        limit = in.readDouble();
        weight = in.readDouble();

        bcategory = 1 == in.readByte();
        bheaderpromo = 1 == in.readByte();
        bmanual = 1 == in.readByte();

        categoryName = in.readString();
        category_id = in.readString();
        status = in.readString();
        price_per_type = in.readDouble();
        type = in.readInt();
        value = in.readDouble();

        //noinspection ConstantConditions
        delta = in.readInt() == 1 ? in.readDouble() : null;
        variable_weight = in.readInt() == 1;

        // Same flag scheme as url_images, with each element read using Double's class loader.
        if (in.readInt() == 1) {
            options = new ArrayList<>();
            in.readList(options, Double.class.getClassLoader());
        } else {
            options = null;
        }

        url_ingredients_book = in.readString();

        // Read the note suggestions
        int noteSuggestionsSize = in.readInt();
        // The writer's -1 for a null map ends up here as a negative size and restores null.
        if( noteSuggestionsSize >= 0 ){
            note_suggestion = new HashMap<>( noteSuggestionsSize) ;

            for( int i = 0; i < noteSuggestionsSize; ++i ){
                String key = in.readString();
                Attribute attr = in.readParcelable(Attribute.class.getClassLoader());
                note_suggestion.put( key,  attr);
            }

        }else{
            note_suggestion = null;
        }

        // Read the attributes
        int attributesList = in.readInt();
        if( attributesList >= 0 ){
            attributes = new HashMap<>(attributesList) ;

            for( int i = 0; i < attributesList; ++i ){
                String key = in.readString();
                String value = in.readString();
                attributes.put( key,  value);
            }

        }else{
            attributes = null;
        }

        brand_promo = Parcels.unwrap(in.readParcelable(BrandPromotion$$Parcelable.class.getClassLoader()));
        search = in.readString();
        banner = in.readParcelable(Banner.class.getClassLoader());
        frozen = in.readInt()==1;
    }

    /**
     * Declared here but parceled and copied like the fields above; selling_type is the unit for
     * quantity strings and for the cast variable weight description.
     */
    public String categoryName;
    public String replaceable;
    public int selling_type;

    /**
     * Shallow copy: url_images, options, both maps, brand_promo, banner and cat are shared with
     * the source, so changing one affects both. newPrice, newQuantity, totalPrice and the other
     * totals are not copied and start from their defaults.
     */
    public Product(Product parcel) {
        this.id = parcel.id;
        item_id = parcel.item_id;
        price = parcel.price;
        surcharge_fixed = parcel.surcharge_fixed;
        surcharge_fixed_in_store = parcel.surcharge_fixed_in_store;
        brand = parcel.brand;
        name = parcel.name;
        quantity = parcel.quantity;
        quantity_found = parcel.quantity_found;
        description = parcel.description;
        short_description = parcel.short_description;
        long_description = parcel.long_description;
        replaceable = parcel.replaceable;
        type = parcel.type;
        selling_type = parcel.selling_type;
        priority_badge = parcel.priority_badge;
        url_thumbnail = parcel.url_thumbnail;
        url_images = parcel.url_images;
        note_suggestion = parcel.note_suggestion;
        note = parcel.note;
        limit = parcel.limit;
        weight = parcel.weight;

        bcategory = parcel.bcategory;
        bheaderpromo = parcel.bheaderpromo;
        bmanual = parcel.bmanual;

        categoryName = parcel.categoryName;
        category_id = parcel.category_id;
        hideOther = parcel.hideOther;
        hideCategory = parcel.hideCategory;
        status = parcel.status;
        price_per_type = parcel.price_per_type;
        type = parcel.type;
        value = parcel.value;
        delta = parcel.delta;
        variable_weight = parcel.variable_weight;
        options = parcel.options;
        url_ingredients_book = parcel.url_ingredients_book;

        attributes = parcel.attributes;
        brand_promo = parcel.brand_promo;
        search = parcel.search;
        banner = parcel.banner;
        cat = parcel.cat;
        frozen = parcel.frozen;
    }

    /**
     * Android's Parcelable mechanism uses this static field to rebuild each Product through the
     * Parcel constructor.
     */
    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    /**
     * These overloads default bForce and bForceReprice to false.
     */
    public Product createPartial( double quantity ){
        return createPartial( quantity, false, false );
    }

    public Product createPartial( double quantity, boolean bForce) {
        return createPartial( quantity, bForce, false);
    }
    
    public Product createPartial( double quantity, boolean bForce, boolean bForceReprice) {
        // bForce takes the multiplier from quantity_found instead of quantity; quantity_found is
        // unboxed, so it must be non-null then.
        double q = bForce ? quantity_found : this.quantity;

        // The quantity argument scales the unit price; q multiplies the result again in the totals
        // below.
        newPrice = MathUtils.multiplication(isPureVariableWeight() ? price_per_type : price, quantity);
        // For cast variable weight, newQuantity becomes q × value, the amount the discount and its
        // limit are applied to.
        newQuantity = isCastVariableWeight() ? MathUtils.multiplicationWithoutRound(q, value) : q;

        // The sign of surcharge_fixed picks the branch. Discount example: unit price 2.0, quantity
        // argument 1, q 3, surcharge -0.5, limit 2 give totalPrice 6.0, totalDiscount -0.5 ×
        // min(2, 3) = -1.0 and totalPartial 5.0.
        if (surcharge_fixed < 0) {
            // Discount
            totalPrice = MathUtils.multiplicationWithoutRound(newPrice, q);
            totalDiscount = MathUtils.multiplicationWithoutRound(surcharge_fixed, limit > 0 ? Math.min(limit, newQuantity) : newQuantity);
            totalPartial = MathUtils.round(totalPrice + totalDiscount);
        } else if (surcharge_fixed > 0) {
            // Plus
            totalPlus = MathUtils.multiplicationWithoutRound(q, surcharge_fixed);
            totalPartial = MathUtils.multiplicationWithoutRound(newPrice, q);
            totalPrice = totalPartial;
        }else{
            totalPartial = MathUtils.multiplicationWithoutRound(newPrice, q);
            totalPrice = totalPartial;
        }

        // Cast variable weight items are repriced on the found quantity
        if ( isCastVariableWeight() && bForceReprice ) {
            totalPrice = MathUtils.round(quantity_found * value * MathUtils.multiplication(price_per_type, quantity));
            totalDiscount = MathUtils.multiplicationWithoutRound(Math.min(0, surcharge_fixed), limit > 0 ? Math.min(limit, newQuantity) : newQuantity);
            totalPartial = MathUtils.round(totalPrice + totalDiscount);
        }
        
        // Returns this same, mutated instance, not a new product.
        return this;
    }

}
