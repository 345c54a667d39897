package com.telnero.kanzulimaan;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.AdapterView;
import android.widget.Spinner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * A Spinner whose selection listener fires even when the same position is selected again.
 */
public class NDSpinner extends Spinner {
	
	/**
	 * Looked up once when the class loads. If the platform lacks the field, class initialisation
	 * throws, and no NDSpinner can be created.
	 */
	static Field oldSelectedPositionField = null;
	
	static {
		oldSelectedPositionField = null;

		try {
			oldSelectedPositionField = AdapterView.class
					.getDeclaredField("mOldSelectedPosition");
			if (oldSelectedPositionField != null)
				oldSelectedPositionField.setAccessible(true);
		} catch (Exception ex) {
			Log.e("Custom spinner, reflection bug:", ex.getMessage());
			throw new RuntimeException(ex);
		}
	}

	private static Method method= null;
	
	private int selection=0;
	
	public NDSpinner(Context context) {
		super(context);
	}

	public NDSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NDSpinner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setSelection(int position) {
	    Log.d("NDSpinner", "Position:: " + position);
	     /*
	        With reflection we can set mOldSelectedPosition = INVALID_POSITION so it picks up
	        setSelection even if position is 0. Based on the fact that the selection changed
	        listener doesn't fire unless there has been a change.
	        */
	    try {
	    	// If this fails, the error is only logged and super.setSelection still runs, so
	    	// reselecting the current position stays silent.
	    	oldSelectedPositionField.set(this, INVALID_POSITION);
	    } catch (IllegalArgumentException e) {
	    	e.printStackTrace();
	    } catch (IllegalAccessException e) {
	    	e.printStackTrace();
	    }
	    	super.setSelection(position);
	}

}
