package it.rallenex.rallenex.helper.viewpager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * The product gallery's pager. A zoomed PhotoView can make ViewPager's touch interception throw
 * IllegalArgumentException (pointerIndex out of range); that gesture is then simply not
 * intercepted instead of crashing.
 */
class HackyViewPager : ViewPager {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = try {
        super.onInterceptTouchEvent(ev)
    } catch (e: IllegalArgumentException) {
        false
    }
}
