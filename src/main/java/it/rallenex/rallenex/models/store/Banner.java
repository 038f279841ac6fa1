/*
 * Display model for a promotional banner. Because the no-argument constructor is private, a banner
 * is built by one of three static factories, from a Kit, a BrandPromotion or a Category. Each
 * factory copies the shared title, text, colour and link fields. Only the BrandPromotion path
 * fills full_description_html and the progress values, so banners made by fromKit or fromCategory
 * start with hasProgress false. The class also round-trips through a Parcel, with its fields
 * written and read in one fixed order.
 */
package it.rallenex.rallenex.models.store;

import android.os.Parcel;
import android.os.Parcelable;

import it.rallenex.rallenex.models.brandPromotion.BrandPromotion;
import it.rallenex.rallenex.models.market.Category;
import it.rallenex.rallenex.utils.StringUtils;

public class Banner implements Parcelable {

    public String title;
    public String url_thumbnail;
    public String description;
    public String full_description_html;
    public String suggestion;
    public String disclaimer;
    public Integer progress;
    public Integer progress_goal;
    public String background_color;
    public String foreground_color;
    public String link_url;
    public String link_text;

    private Banner() {}

    /**
     * Copies the Kit's display fields and sets both progress values to null explicitly;
     * full_description_html is left null.
     */
    public static Banner fromKit(Kit kit) {
        final Banner banner = new Banner();
        banner.title            = kit.title;
        banner.url_thumbnail    = kit.url_thumbnail;
        banner.description      = kit.description;
        banner.suggestion       = kit.suggestion;
        banner.disclaimer       = kit.disclaimer;
        banner.background_color = kit.background_color;
        banner.foreground_color = kit.foreground_color;
        banner.link_url         = kit.link_url;
        banner.link_text        = kit.link_text;
        banner.progress         = null;
        banner.progress_goal    = null;
        return banner;
    }

    /**
     * The HTML arrives as a separate argument, while the promotion's own description goes into
     * description. The title comes from brandPromotion.name, and both progress values come from
     * the promotion's getters, so hasProgress depends on each getter returning a non-null value.
     */
    public static Banner fromBrandPromotion(BrandPromotion brandPromotion, String full_description_html) {
        final Banner banner = new Banner();
        banner.title            = brandPromotion.name;
        banner.url_thumbnail    = brandPromotion.url_thumbnail;
        banner.full_description_html = full_description_html;
        banner.description      = brandPromotion.description;
        banner.suggestion       = brandPromotion.suggestion;
        banner.disclaimer       = brandPromotion.disclaimer;
        banner.background_color = brandPromotion.background_color;
        banner.foreground_color = brandPromotion.foreground_color;
        banner.link_url         = brandPromotion.link_url;
        banner.link_text        = brandPromotion.link_text;
        banner.progress         = brandPromotion.getProgress();
        banner.progress_goal    = brandPromotion.getProgressGoal();
        return banner;
    }

    /**
     * Same mapping as fromKit, but taken from a Category, with category.name used as the title.
     */
    public static Banner fromCategory(Category category) {
        final Banner banner = new Banner();
        banner.title            = category.name;
        banner.url_thumbnail    = category.url_thumbnail;
        banner.description      = category.description;
        banner.suggestion       = category.suggestion;
        banner.disclaimer       = category.disclaimer;
        banner.background_color = category.background_color;
        banner.foreground_color = category.foreground_color;
        banner.link_url         = category.link_url;
        banner.link_text        = category.link_text;
        banner.progress         = null;
        banner.progress_goal    = null;
        return banner;
    }

    /**
     * Among the factories, only fromBrandPromotion sets full_description_html, so this is decided
     * by StringUtils.isEmpty on that field.
     */
    public boolean hasFullDescription() {
        return !StringUtils.isEmpty(full_description_html);
    }

    /**
     * Both values are required; for example, progress 3 with progress_goal null gives false.
     */
    public boolean hasProgress() {
        return progress != null && progress_goal != null;
    }

    protected Banner(Parcel in) {
        title = in.readString();
        url_thumbnail = in.readString();
        description = in.readString();
        full_description_html = in.readString();
        suggestion = in.readString();
        disclaimer = in.readString();
        // readValue with the Integer class loader restores a null as well as a number, matching
        // writeValue in writeToParcel, so hasProgress gives the same answer after the round trip.
        progress = (Integer) in.readValue(Integer.class.getClassLoader());
        progress_goal = (Integer) in.readValue(Integer.class.getClassLoader());
        background_color = in.readString();
        foreground_color = in.readString();
        link_url = in.readString();
        link_text = in.readString();
    }

    public static final Parcelable.Creator<Banner> CREATOR = new Parcelable.Creator<Banner>() {

        @Override
        public Banner createFromParcel(Parcel in) {
            return new Banner(in);
        }

        @Override
        public Banner[] newArray(int size) {
            return new Banner[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor field for field; adding a field on one side
        // only would shift every later read.
        dest.writeString(title);
        dest.writeString(url_thumbnail);
        dest.writeString(description);
        dest.writeString(full_description_html);
        dest.writeString(suggestion);
        dest.writeString(disclaimer);
        dest.writeValue(progress);
        dest.writeValue(progress_goal);
        dest.writeString(background_color);
        dest.writeString(foreground_color);
        dest.writeString(link_url);
        dest.writeString(link_text);
    }

}
