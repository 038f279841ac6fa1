/*
 * Clips everything its children draw to a circle centred in the view, rebuilding the circle on
 * each draw so it follows the current size.
 */
package it.rallenex.rallenex.views.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CircularFrameLayout extends FrameLayout {

  private Path mClipPath = new Path();

  public CircularFrameLayout(Context context) {
    super(context);
  }

  public CircularFrameLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void dispatchDraw(Canvas canvas) {
    mClipPath.reset();
    // The radius is half the smaller side plus 5 pixels, e.g. 100x80 gives 40 + 5 = 45, so the
    // circle spills slightly past the shorter edges.
    float radius = Math.min(getMeasuredWidth() / 2F, getMeasuredHeight() / 2F) + 5F;
    mClipPath.addCircle(getMeasuredWidth() / 2F, getMeasuredHeight() / 2F, radius, Path.Direction.CCW);
    canvas.clipPath(mClipPath);
    super.dispatchDraw(canvas);
  }
}
