/*
 * Three kinds of button banner, with an entry list built once.
 */
package zendesk.ui.android.common.buttonbanner;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ButtonBannerType {
   NEW_MESSAGES,
   SEE_LATEST,
   FAILED_BANNER;

   /**
    * Built once from values(), so getEntries returns the same list on every call rather than a
    * fresh array.
    */
   private static final EnumEntries<ButtonBannerType> entries = EnumEntriesKt.enumEntries(values());

   public static EnumEntries<ButtonBannerType> getEntries() {
      return entries;
   }
}
