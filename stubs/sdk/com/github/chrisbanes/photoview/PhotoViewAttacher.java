// Stand-in for com.github.chrisbanes:PhotoView (PhotoViewAttacher), which no registry here serves.
// The stand-in view never zooms, so resetting the zoom has nothing to undo.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public class PhotoViewAttacher {
    private final ImageView imageView;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
    }

    /** Resets the view to its unzoomed state. */
    public void update() {
        imageView.invalidate();
    }
}
