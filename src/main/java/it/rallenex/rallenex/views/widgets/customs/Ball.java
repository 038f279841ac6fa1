/*
 * Draws a white anti-aliased filled circle, used as a dot in the page indicator; one constructor
 * also sets the starting transparency.
 */
package it.rallenex.rallenex.views.widgets.customs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class Ball extends View {

	private Paint paint;
	private Paint paintSelected;
	private int pages;
	private float initAlpha;

	public Ball(Context context) {
		super(context);
		init();
	}

	public Ball(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public Ball(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	/**
	 * Starts the view at the given alpha; later setAlpha calls (the indicator's page selection)
	 * keep theirs.
	 */
	public Ball(Context context, float alpha){
		super(context);
		// Only this constructor sets initAlpha; the others leave it at 0 and do not touch the
		// view's alpha.
		this.initAlpha = alpha;
		init();
		setAlpha(initAlpha);
	}

	private void init() {
		paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);

		paintSelected = new Paint();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// The diameter comes from the height alone, and integer division rounds down: a height of
		// 25 draws a radius-12 circle centred at (12, 12).
		int size = getHeight();

		paint.setStyle(Paint.Style.FILL);
		canvas.drawCircle((size / 2), (size / 2), (size / 2), paint);

	}
}
