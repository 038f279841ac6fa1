/*
 * Models a market category that owns a list of products (branch), plus optional display and link
 * fields and a frozen flag, and can travel through an Android Parcel. The public constructors and
 * addAll point each product's cat field back at the owning Category, so products can reach their
 * category. Parcel reading restores the fields but does not call setCat. Fields are written and
 * read in the same order, so any new field must be added at the same place in both writeToParcel
 * and the Parcel constructor.
 */
package it.rallenex.rallenex.models.market;

import android.os.Parcel;
import android.os.Parcelable;

import it.rallenex.rallenex.utils.StringUtils;

import java.util.List;

public class Category implements Parcelable {

    public String id;
    public String name;
    public String slug;
    public List<Product> branch;

    public String description;
    public String suggestion;
    public String disclaimer;
    public String url_thumbnail;
    public String url_header;
    public String background_color;
    public String foreground_color;
    public String link_type;
    public String link_url;
    public String link_text;
    public boolean frozen;

    /**
     * Delegates to the full constructor, leaving every optional text field null and frozen false;
     * setCat still runs through that constructor.
     */
    public Category(String id, String name, String slug, List<Product> branch) {

        this(id, name, slug, branch, null, null, null, null, null, null, null, null, null, null, false);
    }

    public Category(String id, String name, String slug, List<Product> branch, String description, String suggestion, String disclaimer, String url_thumbnail, String url_header, String background_color, String foreground_color, String link_type, String link_url, String link_text, boolean frozen){
        this.id = id;
        this.name = name;
        this.slug = slug;
        this.branch = branch;

        this.description = description;
        this.suggestion = suggestion;
        this.disclaimer = disclaimer;
        this.url_thumbnail = url_thumbnail;
        this.url_header = url_header;
        this.background_color = background_color;
        this.foreground_color = foreground_color;
        this.link_type = link_type;
        this.link_url = link_url;
        this.link_text = link_text;
        this.frozen = frozen;

        // Runs after branch is assigned, so each product passed in gets its cat set to this new
        // category.
        setCat();
    }

    protected Category(Parcel in) {
        id = in.readString();
        name = in.readString();
        slug = in.readString();
        // Unlike the public constructors, this one does not call setCat, so it does not set the
        // cat links of the rebuilt products.
        branch = in.createTypedArrayList(Product.CREATOR);
        description = in.readString();
        suggestion = in.readString();
        disclaimer = in.readString();
        url_thumbnail = in.readString();
        url_header = in.readString();
        background_color = in.readString();
        foreground_color = in.readString();
        link_type = in.readString();
        link_url = in.readString();
        link_text = in.readString();
        // The boolean travels as an int, 1 for true and 0 for false, matching writeToParcel.
        frozen = in.readInt() == 1 ? true : false;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(slug);
        dest.writeTypedList(branch);
        dest.writeString(description);
        dest.writeString(suggestion);
        dest.writeString(disclaimer);
        dest.writeString(url_thumbnail);
        dest.writeString(url_header);
        dest.writeString(background_color);
        dest.writeString(foreground_color);
        dest.writeString(link_type);
        dest.writeString(link_url);
        dest.writeString(link_text);
        dest.writeInt(frozen ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    /**
     * A category counts as a promo only when url_thumbnail is not empty by StringUtils.isEmpty; no
     * other field is checked.
     */
    public boolean isPromo() {
        return !StringUtils.isEmpty(url_thumbnail);
    }

    /**
     * Appends to the existing branch list, which must not be null. For example, adding [p1, p2] to
     * a branch of three gives five products, and p1 and p2 now point at this category. A null
     * argument is ignored.
     */
    public void addAll(List<Product> products) {

        if (products == null)
            return;

        for (int i = 0; i < products.size(); i++) {

            products.get(i).cat = this;
            this.branch.add(products.get(i));
        }
    }

    /**
     * Does nothing when branch is null; otherwise it re-points every product in branch at this
     * category, so calling it twice is harmless.
     */
    public void setCat() {

        if (branch == null)
            return;

        for (int i = 0; i < branch.size(); i++)
            branch.get(i).cat = this;
    }
}
