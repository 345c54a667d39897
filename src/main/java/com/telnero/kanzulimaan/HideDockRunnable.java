/*
 * Hides the dock: it plays the top_down animation on the dockParent layout, makes the layout
 * invisible and clears the activity's dockVisible flag so that other activity code sees the dock
 * as hidden.
 */
package com.telnero.kanzulimaan;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

class HideDockRunnable implements Runnable {
	final MainActivity activity;
	
	HideDockRunnable(MainActivity activity)
	{ this.activity = activity; 
	}
	
	@Override
	public void run() {
		Animation slidingFadeDownAppearance =
			     AnimationUtils.loadAnimation(activity,  R.anim.top_down);
       RelativeLayout dock = activity.findViewById(R.id.dockParent);
       dock.startAnimation(slidingFadeDownAppearance);
       dock.setVisibility(View.INVISIBLE);
       activity.dockVisible = false;
	}
}
