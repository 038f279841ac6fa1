// Stand-in for com.github.chrisbanes:PhotoView (PhotoView), which no registry here serves.
// A plain image view: it shows the image but offers no pinch zoom.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private final PhotoViewAttacher attacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        attacher = new PhotoViewAttacher(this);
    }

    /** The zoom controller of this view. */
    public PhotoViewAttacher getAttacher() {
        return attacher;
    }
}
