/*
 * An ImageButton that tracks a checked flag and swaps its background to one of two stored
 * drawables whenever that flag actually changes.
 */
package com.telnero.kanzulimaan;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class CustomToggleImageButton extends ImageButton {

	/**
	 * Starts true, so calling setChecked(true) on a fresh button changes nothing; only a change of
	 * value replaces the background.
	 */
	private boolean checked = true;
	private Drawable onDrawable = null;
	private Drawable offDrawable = null;

	public CustomToggleImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomToggleImageButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setChecked(boolean checked) {
		if (this.checked != checked) {
			this.checked = checked;
			if(this.checked)
				this.setBackgroundDrawable(this.onDrawable);
			else
				this.setBackgroundDrawable(this.offDrawable);
		}
	}
}
