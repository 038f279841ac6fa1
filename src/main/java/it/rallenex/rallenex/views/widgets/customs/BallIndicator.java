/*
 * Lays out three dots in a row and highlights one by alpha, remembering the highlighted dot so
 * pageSelected can dim it before lighting the next.
 */
package it.rallenex.rallenex.views.widgets.customs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import it.rallenex.rallenex.utils.math.MathUtils;

public class BallIndicator extends RelativeLayout {

	private View lastBall;

	public BallIndicator(Context context) {
		super(context);
		init();
	}

	public BallIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public BallIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		createBalls();
	}

	private void createBalls() {
		int size = 3;
		int px = MathUtils.dpToPx(getContext(), 10);
		for (int i = 0; i < size; i++) {
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(px, px);
			// Each dot is offset by one and a half dot widths per index, e.g. px 30 gives margins
			// 0, 45 and 90.
			lp.leftMargin = (px / 2) + px;
			lp.leftMargin *= i;

			addView(new Ball(getContext(), i > 0 ? 0.5f : 1f), lp);
		}


		lastBall = getChildAt(0);

	}

	public void pageSelected(int position) {
		if (lastBall != null) lastBall.setAlpha(0.5f);
		try {
			// getChildAt returns null outside 0..2, which leaves every dot dimmed and nothing to
			// dim on the next call.
			lastBall = getChildAt(position);
			if (lastBall != null) lastBall.setAlpha(1f);
		} catch (Exception e) {

		}

	}
}
