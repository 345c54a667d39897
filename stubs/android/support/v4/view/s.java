/*
 * Stand-in for a shrunk support-library class (a MotionEvent helper) that no registry serves: the
 * three members the touch listeners call, read from their callers.
 */
package android.support.v4.view;

import android.view.MotionEvent;

public class s {
	/** The index of the pointer that the event's action is about. */
	public static int a(MotionEvent event) {
		return event.getActionIndex();
	}

	/** How many pointers are down. */
	public static int b(MotionEvent event) {
		return event.getPointerCount();
	}

	/** The y of the pointer at pointerIndex. */
	public static float d(MotionEvent event, int pointerIndex) {
		return event.getY(pointerIndex);
	}
}
