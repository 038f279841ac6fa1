// Stand-in for Google Tag Manager's com.google.android.gms.tagmanager.CustomVariableProvider
// (play-services-tagmanager is not on the class path here): a custom variable the container reads.
package com.google.android.gms.tagmanager;

import java.util.Map;

public interface CustomVariableProvider {
    String getValue(Map<String, Object> map);
}
