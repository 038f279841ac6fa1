/*
 * A RecyclerView that lets nested RecyclerViews inside its items keep drag gestures, by not
 * intercepting move events over such items.
 */
package it.rallenex.rallenex.views.widgets;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class NestedRecyclerView extends RecyclerView {

	public NestedRecyclerView(Context context) {
		super(context);
	}

	public NestedRecyclerView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public NestedRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Metodo utilizzato per intercettare i movimenti dello scroll: non intercetta
	 * se sotto il dito c'e' una recyclerview annidata
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {

		// Only drags are checked; down and up events always go through the normal interception
		// logic.
		if (e.getAction() == MotionEvent.ACTION_MOVE) {

			View view = findChildViewUnder(e.getX(), e.getY());
			if (view instanceof ViewGroup) {
				// Only the item's first child is examined, so an inner list at any other index
				// does not stop the outer list from intercepting.
				View child = ((ViewGroup) view).getChildAt(0);
				if (child instanceof RecyclerView) {
					return false;
				}

			}

		}
		return super.onInterceptTouchEvent(e);
	}
}
