/*
 * Groups string checks and formatting helpers: length and pattern checks for email, phone and tax
 * codes, null-safe empty and equality tests, phone spacing, and title casing of names.
 * capitalizeCity and nicelyCapitalize split on single spaces and build on capitalizeFirstLetter;
 * nicelyCapitalize also calls capitalizeCity for text after an apostrophe.
 */
package it.rallenex.rallenex.utils;

import android.text.Html;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    /**
     * Matches a local part of 1 to 256 letters, digits or + . _ % -, then an @, then a domain
     * label starting with a letter or digit, then one or more dot-separated labels. An address
     * with no dot after the @ fails.
     */
    private static String EMAIL_PATTERN = "[a-zA-Z0-9\\+\\._%\\-]{1,256}@"
            + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}"
            + "(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+";

    /**
     * Checks only the length, accepting 11 to 16 characters inclusive. Null throws.
     */
    public static boolean checkVatFiscalCode(String txt) {
        if (txt.length() < 11 || txt.length() > 16) {
            return false;
        } else
            return true;
    }

    /**
     * matches requires the whole string to fit the pattern, not just a part of it. The pattern is
     * compiled again on every call.
     */
    public static boolean checkEmail(String email) {
        Pattern pattern = Pattern.compile(EMAIL_PATTERN);

        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    /**
     * Accepts 8 to 10 characters starting with 3, so a number with a +39 prefix is rejected. Other
     * characters are not checked.
     */
    public static boolean checkPhone(String mobile) {
        if (mobile.length() < 8 || mobile.length() > 10 || !mobile.startsWith("3")) {
            return false;
        } else
            return true;
    }

    public static boolean chekPassword(String password) {
        return noEmpty(password);
    }

    /**
     * In a multi-word name, words longer than one character get a capital first letter and the
     * letter after the first apostrophe is raised; for example, sant'angelo dei lombardi becomes
     * Sant'Angelo Dei Lombardi. A single word only gets its first letter raised, so l'aquila
     * becomes L'aquila.
     */
    public static String capitalizeCity(String city) {
        String[] split = city.split(" ");

        //Check number of words
        if (split.length > 1) {
            StringBuilder builder = new StringBuilder();

            for (int i = 0; i < split.length; i++) {
                String nword = "";

                if (split[i].length() > 1) {
                     nword = capitalizeFirstLetter(split[i]);
                } else {
                     nword = split[i];
                }

                //Check "'" inside words. If true uppercase letter after "'"
                if (nword.contains("'")) {
                    int position = nword.indexOf("'");

                    // Skipped when the apostrophe is the last character, since no letter follows
                    // it.
                    if (position < nword.length() - 1) {
                        String nc = nword.substring(position + 1, position + 2);
                        nc = nc.toUpperCase();

                        nword = nword.substring(0, position + 1) + nc + nword.substring(position + 2);
                    }
                }

                builder.append(nword);
                if (i < split.length - 1) {
                    builder.append(" ");
                }
            }

            return builder.toString();
        } else { //Only 1 word
            return capitalizeFirstLetter(city);
        }
    }

    /**
     * Null or empty input gives an empty string. Only the first character changes, so rOMA becomes
     * ROMA.
     */
    public static String capitalizeFirstLetter(String city) {
        if (StringUtils.isEmpty(city)) {
            return "";
        }

        String firstLetter = city.substring(0, 1);
        String rest = city.substring(1, city.length());
        firstLetter = firstLetter.toUpperCase();

        return firstLetter + rest;
    }

    public static boolean isEmpty(String txt) {
        return txt == null || txt.isEmpty();
    }

    public static boolean noEmpty(String txt) {
        return !isEmpty(txt);
    }

    /**
     * Treats null and empty as equal, so equals(null, "") is true. Otherwise this is a
     * case-sensitive match.
     */
    public static boolean equals(String txt1, String txt2) {
        return (isEmpty(txt1) && isEmpty(txt2)) || (txt1 != null && txt1.equals(txt2));
    }

    /**
     * Turns each backslash-slash pair into a plain slash, so a\/b becomes a/b.
     */
    public static String normalizeUrl(String url){
        return url.replace("\\/", "/");
    }

    /**
     * With removeUnderlines set, each link gets an extra UnderlineSpan over its range whose draw
     * state turns underlining off. The URLSpan itself stays in place.
     */
    public static Spannable getSpannable(String html, boolean removeUnderlines) {
        Spannable s = (Spannable) Html.fromHtml(html);

        if (removeUnderlines) {
            for (URLSpan u : s.getSpans(0, s.length(), URLSpan.class)) {
                s.setSpan(new UnderlineSpan() {
                    public void updateDrawState(TextPaint tp) {
                        tp.setUnderlineText(false);
                    }
                }, s.getSpanStart(u), s.getSpanEnd(u), 0);
            }
        }

        return s;
    }

    /**
     * Checks only that the text is non-empty and at most 10 characters long. The characters are
     * not checked.
     */
    public static boolean checkNumber(String txt) {
        return noEmpty(txt) && txt.length() <= 10;
    }

    /**
     * After dropping a +39 or 0039 prefix, a space goes before indexes 3 and 6, then before every
     * second index past 7, matched to the parity of the length. For example, 3331234567 becomes
     * 333 123 45 67, and 333123456 becomes 333 123 456.
     */
    public static String formatPhone(String phone) {
        if (phone.startsWith("+39")) {
            phone = phone.substring(3);
        } else if (phone.startsWith("0039")) {
            phone = phone.substring(4);
        }

        StringBuilder sb = new StringBuilder();

        int mod = phone.length() % 2;
        mod = mod == 0 ? 0 : 1;
        char c;

        for (int i = 0; i < phone.length(); i++) {
            c = phone.charAt(i);

            if (i == 3 || i == 6 || (i > 7 && i % 2 == mod)) {
                sb.append(" ");
            }

            sb.append(c);
        }

        return sb.toString();
    }

    /**
     * Lower-cases the text, then capitalises each space-separated word except listed words and
     * one-letter words. The first word is capitalised even if it is listed. The trailing space
     * added after the last word is trimmed. For example, PASTA DI SEMOLA 500 G becomes Pasta di
     * Semola 500 g.
     */
    public static String nicelyCapitalize(String text) {
        if (StringUtils.isEmpty(text)) {
            return "";
        }

        String txt = text.toLowerCase();

        // Words kept in lower case unless they are the first word and contain no apostrophe.
        ArrayList<String> noUpto = new ArrayList<String>() {
            {
                this.add("ed");
                this.add("ad");
                this.add("di");
                this.add("a");
                this.add("da");
                this.add("in");
                this.add("con");
                this.add("su");
                this.add("per");
                this.add("tra");
                this.add("fra");
                this.add("il");
                this.add("lo");
                this.add("la");
                this.add("i");
                this.add("gli");
                this.add("le");
                this.add("un");
                this.add("uno");
                this.add("una");
                this.add("del");
                this.add("dello");
                this.add("della");
                this.add("dell");
                this.add("dei");
                this.add("degli");
                this.add("delle");
                this.add("al");
                this.add("allo");
                this.add("alla");
                this.add("all");
                this.add("ai");
                this.add("agli");
                this.add("alle");
                this.add("dal");
                this.add("dallo");
                this.add("dalla");
                this.add("dall");
                this.add("dai");
                this.add("dagli");
                this.add("dalle");
                this.add("nel");
                this.add("nello");
                this.add("nella");
                this.add("nell");
                this.add("nei");
                this.add("negli");
                this.add("nelle");
                this.add("col");
                this.add("collo");
                this.add("colla");
                this.add("coi");
                this.add("cogli");
                this.add("colle");
                this.add("sul");
                this.add("sullo");
                this.add("sulla");
                this.add("sull");
                this.add("sui");
                this.add("sugli");
                this.add("sulle");
                this.add("senza");
                this.add("pz");
                this.add("g");
                this.add("gr");
                this.add("mg");
                this.add("kg");
                this.add("hg");
                this.add("l");
                this.add("lt");
                this.add("cl");
                this.add("ml");
                this.add("m");
                this.add("mm");
                this.add("km");
            }
        };

        StringBuilder sb = new StringBuilder();
        ArrayList<String> words = new ArrayList<>(Arrays.asList(txt.split(" ")));
        String w = "";
        String[] wsplit;

        for (int i = 0; i < words.size(); i++) {
            w = words.get(i);
            wsplit = w.split("'");

            // A word with exactly one inner apostrophe is handled in two halves. The left half is
            // capitalised unless listed. The right half is capitalised when longer than one letter
            // and lower-cased otherwise. So dell'acqua becomes dell'Acqua, even as the first word.
            if (wsplit.length == 2) {
                String c = wsplit[0].toLowerCase();
                String c2 = capitalizeFirstLetter(wsplit[1]);

                if (!noUpto.contains(c)) {
                    c = capitalizeFirstLetter(c);
                }

                if (c2.length() > 1) {
                    c2 = capitalizeCity(c2);
                } else {
                    c2 = c2.toLowerCase();
                }

                sb.append(c);
                sb.append("'");
                sb.append(c2);
                sb.append(" ");
            } else {
                // && binds before ||, so the first word is capitalised whatever it is.
                if (!noUpto.contains(w) && w.length() > 1 || i == 0) {
                    sb.append(capitalizeFirstLetter(w));
                    sb.append(" ");
                } else {
                    sb.append(w.toLowerCase());
                    sb.append(" ");
                }
            }
        }

        return sb.toString().trim();
    }
}
