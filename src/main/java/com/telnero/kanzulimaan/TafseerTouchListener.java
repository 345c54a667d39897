/*
 * Lets the user drag a handle view to resize the height of the tafseer RelativeLayout. Each move
 * event recomputes the height from the finger's Y position relative to the touched view. The
 * layout changes only while the new height stays within limits.
 */
package com.telnero.kanzulimaan;

import android.support.v4.view.MotionEventCompat;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

class TafseerTouchListener implements View.OnTouchListener {
		final MainActivity activity;
		TafseerTouchListener(MainActivity activity,RelativeLayout tafseerLayout){
			layout=tafseerLayout;
			this.activity=activity;
		}
		private final RelativeLayout layout;
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			// getActionIndex matters only for pointer down and up; on a move it returns 0, so the
			// first pointer's Y is used.
			int pointerIndex = MotionEventCompat.getActionIndex(event);
			 switch (event.getActionMasked()) {
		        case MotionEvent.ACTION_MOVE: {
		             int pointerYCord = (int)MotionEventCompat.getY(event, pointerIndex);

		             // resize the panel by dragging, within the allowed bounds
		             int newHeight=layout.getLayoutParams().height-pointerYCord+view.getHeight()/2;
		             // Growing is allowed only while the top of tafseerButton is more than 10 px
		             // from its parent's top; shrinking is allowed only while the new height stays
		             // above 40. For example, with height 300, view height 40 and the finger at y
		             // 5, the new height is 300-5+20 = 315, and that growth is kept if the
		             // button's top is over 10.
		             if((newHeight>layout.getLayoutParams().height&&activity.tafseerButton.getTop()>10)||(layout.getLayoutParams().height>newHeight&&newHeight>40)){
		            	 layout.getLayoutParams().height=newHeight;
		            	 layout.requestLayout();
		             }
		            break;
		        }
		        case MotionEvent.ACTION_UP:
		            Log.i("TOUCH EVENT", "ACTION UP");
		            break;
		        case MotionEvent.ACTION_OUTSIDE:
		            Log.i("TOUCH EVENT", "ACTION OUTSIDE");
		            break;
		        case MotionEvent.ACTION_CANCEL:
		            Log.i("TOUCH EVENT", "ACTION CANCEL");
		            break;
		        default:
		            break;
		    }	
			
			
			// Returning true consumes the whole gesture, so later move events keep reaching this
			// listener.
			return true;
		}
	}
