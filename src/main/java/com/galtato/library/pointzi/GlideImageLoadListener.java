/*
 * Callback interface whose two methods receive an activity and image name, one also taking the
 * count, target view and a success flag.
 */
package com.galtato.library.pointzi;

import android.app.Activity;
import android.widget.ImageView;

public interface GlideImageLoadListener {
    void onImageLoad(Activity activity, String imageName, int totalImages, ImageView imageView, boolean isSuccess);
    void onGlideCacheLoad(Activity activity, String imageName);
}
