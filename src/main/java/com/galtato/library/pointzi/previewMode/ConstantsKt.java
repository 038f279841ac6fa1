package com.galtato.library.pointzi.previewMode;

import kotlin.Metadata;

@Metadata(
   bv = {1, 0, 3},
   d1 = "\0\u0010\n\u0002\u0010\u000e\n\u0002\b\u000f\n\u0002\u0010\b\n\u0002\b\u0011\"\u0016\u0010\u0001\u001a\u00020\08\0@\0X\u0080T\u00a2\u0006\u0006\n\u0004\b\u0001\u0010\u0002\"\u0016\u0010\u0003\u001a\u00020\08\0@\0X\u0080T\u00a2\u0006\u0006\n\u0004\b\u0003\u0010\u0002\"\u0016\u0010\u0004\u001a\u00020\08\0@\0X\u0080T\u00a2\u0006\u0006\n\u0004\b\u0004\u0010\u0002\"\u0016\u0010\u0005\u001a\u00020\08\0@\0X\u0080T\u00a2\u0006\u0006\n\u0004\b\u0005\u0010\u0002\"\u0016\u0010\u0006\u001a\u00020\08\0@\0X\u0080T\u00a2\u0006\u0006\n\u0004\b\u0006\u0010\u0002\"\u0016\u0010\u0007\u001a\u00020\08\0@\0X\u0080T\u00a2\u0006\u0006\n\u0004\b\u0007\u0010\u0002\"\u0016\u0010\b\u001a\u00020\08\0@\0X\u0080T\u00a2\u0006\u0006\n\u0004\b\b\u0010\u0002\"\u0016\u0010\t\u001a\u00020\08\0@\0X\u0080T\u00a2\u0006\u0006\n\u0004\b\t\u0010\u0002\"\u0016\u0010\n\u001a\u00020\08\0@\0X\u0080T\u00a2\u0006\u0006\n\u0004\b\n\u0010\u0002\"\u0016\u0010\u000b\u001a\u00020\08\0@\0X\u0080T\u00a2\u0006\u0006\n\u0004\b\u000b\u0010\u0002\"\u0016\u0010\f\u001a\u00020\08\0@\0X\u0080T\u00a2\u0006\u0006\n\u0004\b\f\u0010\u0002\"\u0016\u0010\r\u001a\u00020\08\0@\0X\u0080T\u00a2\u0006\u0006\n\u0004\b\r\u0010\u0002\"\u0016\u0010\u000e\u001a\u00020\08\0@\0X\u0080T\u00a2\u0006\u0006\n\u0004\b\u000e\u0010\u0002\"\u0016\u0010\u000f\u001a\u00020\08\0@\0X\u0080T\u00a2\u0006\u0006\n\u0004\b\u000f\u0010\u0002\"\u0016\u0010\u0011\u001a\u00020\u00108\0@\0X\u0080T\u00a2\u0006\u0006\n\u0004\b\u0011\u0010\u0012\"\u0016\u0010\u0013\u001a\u00020\08\0@\0X\u0080T\u00a2\u0006\u0006\n\u0004\b\u0013\u0010\u0002\"\u0016\u0010\u0014\u001a\u00020\08\0@\0X\u0080T\u00a2\u0006\u0006\n\u0004\b\u0014\u0010\u0002\"\u0016\u0010\u0015\u001a\u00020\08\0@\0X\u0080T\u00a2\u0006\u0006\n\u0004\b\u0015\u0010\u0002\"\u0016\u0010\u0016\u001a\u00020\08\0@\0X\u0080T\u00a2\u0006\u0006\n\u0004\b\u0016\u0010\u0002\"\u0016\u0010\u0017\u001a\u00020\u00108\0@\0X\u0080T\u00a2\u0006\u0006\n\u0004\b\u0017\u0010\u0012\"\u0016\u0010\u0018\u001a\u00020\08\0@\0X\u0080T\u00a2\u0006\u0006\n\u0004\b\u0018\u0010\u0002\"\u0016\u0010\u0019\u001a\u00020\08\0@\0X\u0080T\u00a2\u0006\u0006\n\u0004\b\u0019\u0010\u0002\"\u0016\u0010\u001a\u001a\u00020\08\0@\0X\u0080T\u00a2\u0006\u0006\n\u0004\b\u001a\u0010\u0002\"\u0016\u0010\u001b\u001a\u00020\08\0@\0X\u0080T\u00a2\u0006\u0006\n\u0004\b\u001b\u0010\u0002\"\u0016\u0010\u001c\u001a\u00020\08\0@\0X\u0080T\u00a2\u0006\u0006\n\u0004\b\u001c\u0010\u0002\"\u0016\u0010\u001d\u001a\u00020\08\0@\0X\u0080T\u00a2\u0006\u0006\n\u0004\b\u001d\u0010\u0002\"\u0016\u0010\u001e\u001a\u00020\08\0@\0X\u0080T\u00a2\u0006\u0006\n\u0004\b\u001e\u0010\u0002\"\u0016\u0010\u001f\u001a\u00020\08\0@\0X\u0080T\u00a2\u0006\u0006\n\u0004\b\u001f\u0010\u0002\"\u0016\u0010 \u001a\u00020\08\0@\0X\u0080T\u00a2\u0006\u0006\n\u0004\b \u0010\u0002\u00a8\u0006!",
   d2 = {"", "AUTHOR_ACTIVITY", "Ljava/lang/String;", "AU_WIDGET_CHILD", "AU_WIDGET_HEIGHT", "AU_WIDGET_ID", "AU_WIDGET_PARENT", "AU_WIDGET_START_X", "AU_WIDGET_START_Y", "AU_WIDGET_SUPERTAG", "AU_WIDGET_TYPE", "AU_WIDGET_WIDTH", "CARRIER_NAME", "CLIENT_VERSION", "DEVICE_NAME", "DEVICE_TOKEN", "", "FIVE_MB", "I", "HEIGHT", "JSON", "LANDSCAPE", "MODEL", "ONE_KB", "ORIENTATION", "OS", "POINTZI_TIMESTAMP", "PORTRAIT", "PZ_VERSION", "SCOPE", "UNKNOWN", "VIEW", "WIDTH", "pointzi-sdk-android_release"},
   k = 2,
   mv = {1, 1, 15},
   pn = "",
   xi = 0,
   xs = ""
)
public final class ConstantsKt {
   public static final String SCOPE = "preview mode";
   public static final String AUTHOR_ACTIVITY = "com.galtato.library.pointzi.AskPermissionActivity";
   public static final String JSON = "json";
   public static final String VIEW = "view";
   public static final int FIVE_MB = 5120;
   public static final int ONE_KB = 1024;
   public static final String DEVICE_TOKEN = "device_token";
   public static final String DEVICE_NAME = "device_name";
   public static final String MODEL = "model";
   public static final String OS = "operating_system";
   public static final String CLIENT_VERSION = "client_version";
   public static final String CARRIER_NAME = "carrier_name";
   public static final String UNKNOWN = "unknown";
   public static final String PZ_VERSION = "pz_version";
   public static final String POINTZI_TIMESTAMP = "pointzi_timestamp";
   public static final String AU_WIDGET_TYPE = "type";
   public static final String AU_WIDGET_START_X = "x";
   public static final String AU_WIDGET_START_Y = "y";
   public static final String AU_WIDGET_WIDTH = "width";
   public static final String AU_WIDGET_HEIGHT = "height";
   public static final String AU_WIDGET_ID = "id";
   public static final String AU_WIDGET_SUPERTAG = "supertag";
   public static final String AU_WIDGET_PARENT = "parent";
   public static final String AU_WIDGET_CHILD = "child";
   public static final String ORIENTATION = "orientation";
   public static final String PORTRAIT = "portrait";
   public static final String LANDSCAPE = "landscape";
   public static final String WIDTH = "width";
   public static final String HEIGHT = "height";
}
