/*
 * An image view that shows one of two drawables for a checked flag and passes that flag to a
 * single callback. setChecked changes the flag and the image, while clicks and automaticCheck only
 * report the current flag to the callback set by setOnCheckBox.
 */
package it.rallenex.rallenex.views.widgets.checkbox;

import android.content.Context;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import it.rallenex.rallenex.R;

public class S24CheckBox extends AppCompatImageView {

	private boolean checked = false;
	private int drawableNoChecked, drawableChecked;
	private onCheckBock iOnCheck;

	public S24CheckBox(Context context) {
		super(context);
		init();
	}

	public S24CheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public S24CheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		drawableNoChecked = R.drawable.check_off;
		drawableChecked = R.drawable.check_on;
		setBackgroundResource(drawableNoChecked);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A click reports the flag unchanged, so the image only changes if the callback
				// calls setChecked.
				if (iOnCheck != null)
					iOnCheck.onCheck(isChecked());

			}
		});
	}

	public void setOnCheckBox(onCheckBock iOnCheck) {
		this.iOnCheck = iOnCheck;
	}


	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
		setBackgroundResource(checked ? drawableChecked : drawableNoChecked);
	}

	public void automaticCheck() {
		// This path has no null check, so setOnCheckBox has to run first.
		iOnCheck.onCheck(isChecked());
	}

	public interface onCheckBock {
		void onCheck(boolean isChecked);
	}
}
