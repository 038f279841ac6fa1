// Stand-in for Google Tag Manager's com.google.android.gms.tagmanager.CustomTagProvider
// (play-services-tagmanager is not on the class path here): a custom tag that the container calls.
package com.google.android.gms.tagmanager;

import java.util.Map;

public interface CustomTagProvider {
    void execute(Map<String, Object> map);
}
