package zendesk.ui.android.common.buttonbanner;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum d_2 {
   NEW_MESSAGES,
   SEE_LATEST,
   FAILED_BANNER;

   /**
    * Built once, so getEntries does not copy values() on every call.
    */
   private static final EnumEntries<d_2> entries = EnumEntriesKt.enumEntries(values());

   public static EnumEntries<d_2> getEntries() {
      return entries;
   }
}
