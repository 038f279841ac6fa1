/*
 * Builds styled text from string resources. The getMessage family formats a resource with
 * arguments, parses the result as HTML, then swaps bold, italic and bold-italic StyleSpans for
 * Calligraphy typeface spans so those runs render in font files from the assets. Each overload
 * fills in defaults and delegates down to getMessageWithFonts, which ends in updateSpansWithFonts;
 * updateSpans reaches that method directly. getTermsAndConditionsWithLinks separately turns the
 * links in the disclaimer string into grey clickable spans that open WebViewActivity.
 */
package it.rallenex.rallenex.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.util.SparseArray;
import android.view.View;

import com.orhanobut.hawk.Hawk;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.views.web.WebViewActivity;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public final class ResourceUtils {

    /**
     * These substrings are searched for in a clicked link to pick the web view title. The terms
     * check runs first, so a URL containing both gets the terms title.
     */
    private static final String URL_TERMS = "termini";
    private static final String URL_PRIVACY = "privacy";

    private ResourceUtils() {
    }

    /**
     * Escapes text arguments before formatting, so an argument such as a<b is shown literally
     * instead of being read as markup.
     */
    public static CharSequence getMessage(@NonNull final Context context, @StringRes final int stringResourceId,
            final Object... args) {
        return getMessageWithFontsWrappingArgs(context, stringResourceId, null, args);
    }

    public static CharSequence getMessageWithFontsWrappingArgs(@NonNull Context context, @StringRes int stringResourceId,
            SparseArray<String> fontPathMap, Object... args) {
        return getMessageWithFonts(context, stringResourceId, fontPathMap, true, args);
    }

    /**
     * When escapeOuterFormattingArgs is true, only CharSequence arguments are HTML-encoded.
     * Numbers and other objects pass through unchanged, so specifiers such as %d still work. When
     * false, argument text is parsed as HTML together with the template.
     */
    public static CharSequence getMessageWithFonts(@NonNull Context context, @StringRes int stringResourceId,
            SparseArray<String> fontPathMap,
            boolean escapeOuterFormattingArgs, Object... args) {
        final Object[] argsCopy = new Object[args.length];
        for (int i = 0; i < argsCopy.length; i++) {
            if (escapeOuterFormattingArgs && args[i] instanceof CharSequence) {
                argsCopy[i] = TextUtils.htmlEncode(args[i].toString());
            } else {
                argsCopy[i] = args[i];
            }
        }
        // Formatting happens before parsing, so markup in the template takes effect while escaped
        // arguments stay plain text.
        String textHtml = context.getString(stringResourceId);
        Spanned styledText = Html.fromHtml(String.format(textHtml, argsCopy));
        return updateSpansWithFonts(context, styledText, fontPathMap);
    }

    public static CharSequence updateSpans(@NonNull Context context, CharSequence text) {
        return updateSpansWithFonts(context, text, null);
    }

    /**
     * Each StyleSpan whose style, for example Typeface.BOLD, has a path in the map is replaced
     * over the same range by a typeface span. Styles without a path keep their StyleSpan. Null
     * text gives null, and text that is not Spanned is returned unchanged.
     */
    public static CharSequence updateSpansWithFonts(@NonNull Context context,
            CharSequence text, SparseArray<String> fontPathMap) {
        // This runs before the null check, so a caller-supplied map gains the default entries even
        // when text is null.
        fontPathMap = getDefaultFonts(context, fontPathMap);
        if (text == null) {
            return null;
        } else if (text instanceof Spanned) {
            Spannable spannable = SpannableString.valueOf(text);
            final AssetManager assetManager = context.getAssets();
            StyleSpan[] spans = spannable.getSpans(0, spannable.length(), StyleSpan.class);
            for (StyleSpan span : spans) {
                CalligraphyTypefaceSpan newSpan = null;
                if (fontPathMap.get(span.getStyle()) != null) {
                    newSpan = new CalligraphyTypefaceSpan(
                            TypefaceUtils.load(assetManager, fontPathMap.get(span.getStyle())));
                }
                if (newSpan != null) {
                    spannable.setSpan(newSpan, spannable.getSpanStart(span), spannable.getSpanEnd(span),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.removeSpan(span);
                }
            }
            return spannable;
        } else {
            return text;
        }
    }

    /**
     * Adds a path only for the three styles that lack one, so entries the caller set are kept. The
     * passed map itself is filled in and returned.
     */
    @NonNull
    private static SparseArray<String> getDefaultFonts(@NonNull Context context, @Nullable SparseArray<String> fontPathMap) {
        if (fontPathMap == null) {
            fontPathMap = new SparseArray<>();
        }

        if (fontPathMap.get(Typeface.BOLD) == null) {
            fontPathMap.put(Typeface.BOLD, context.getString(R.string.font_bold));
        }
        if (fontPathMap.get(Typeface.ITALIC) == null) {
            fontPathMap.put(Typeface.ITALIC, context.getString(R.string.font_italic));
        }
        if (fontPathMap.get(Typeface.BOLD_ITALIC) == null) {
            fontPathMap.put(Typeface.BOLD_ITALIC, context.getString(R.string.font_bold_italic));
        }
        return fontPathMap;
    }

    public  static SpannableStringBuilder getTermsAndConditionsWithLinks(final Activity activity) {

        // Link targets come from Hawk storage, falling back to fixed addresses when nothing is
        // stored. They fill the two placeholders of the disclaimer string.
        String tos_url = Hawk.get("tos_url", "https://www.groceries.example/termini-di-servizio");
        String privacy_url = Hawk.get("privacy_url", "https://www.groceries.example/privacy");

        Spanned spanned = Html
                .fromHtml(activity.getString(R.string.disclaimer_confirm_dynamic, tos_url, privacy_url));

        SpannableStringBuilder spannable = new SpannableStringBuilder(spanned);

        URLSpan[] urls = spannable.getSpans(0, spannable.length(), URLSpan.class);

        for (final URLSpan urlspan : urls) {
            // Each URLSpan is replaced by a ClickableSpan and a grey colour span with the same
            // range and flags. A URL containing neither keyword opens with a null title.
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(final View widget) {
                    String url = urlspan.getURL();
                    String title = null;

                    if (url.contains(URL_TERMS)) {
                        title = activity.getString(R.string.terms_and_conditions_title);
                    } else if (url.contains(URL_PRIVACY)) {
                        title = activity.getString(R.string.privacy_title);
                    }

                    Intent intent = WebViewActivity.newInstance(activity, title, url);
                    activity.startActivity(intent);
                }
            }, spannable.getSpanStart(urlspan), spannable.getSpanEnd(urlspan), spannable.getSpanFlags(urlspan));

            int color = activity.getResources().getColor(R.color.grey3);

            spannable.setSpan(new ForegroundColorSpan(color), spannable.getSpanStart(urlspan),
                    spannable.getSpanEnd(urlspan), spannable.getSpanFlags(urlspan));
            // The URLSpan is removed only after both new spans are placed, because their range is
            // read from it.
            spannable.removeSpan(urlspan);
        }

        return spannable;
    }
}
