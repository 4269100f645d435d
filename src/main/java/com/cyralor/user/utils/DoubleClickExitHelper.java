/*
 * Implements press-back-twice-to-exit. The first onBackPress shows a reminder toast and opens a
 * two-second window. A second press inside that window finishes the activity and ends the process
 * with System.exit(0). The reset Runnable runs on the main looper and clears the flag and the
 * toast when the window lapses.
 */
package com.cyralor.user.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.cyralor.user.R;

public class DoubleClickExitHelper {

	private Activity mActivity;   
    private boolean isOnBacking;   
    private Toast toast;   
    private Handler handler;   
     
    public DoubleClickExitHelper (Activity activity){   
        mActivity = activity;   
        handler = new Handler(Looper.getMainLooper());
    }   
    public void onBackPress() {   
        if(isOnBacking) {   
            // Removing the pending reset keeps it from firing after finish. System.exit ends the
            // whole process, not just this activity.
            handler.removeCallbacks(onBackingRunnable);   
            if(toast != null) {   
                toast.cancel();   
            }   
            mActivity.finish();   
            System.exit(0); 
        } else {   
            isOnBacking = true;   
            // One Toast is created and reused across presses.
            if(toast == null) {   
                toast = Toast.makeText(mActivity, R.string.press_again,Toast.LENGTH_SHORT);   
            }   
            toast.show();   
            handler.postDelayed(onBackingRunnable, 2000);   
        }   
    }   
    private Runnable onBackingRunnable = new Runnable() {   
        @Override   
        public void run() {   
            isOnBacking = false;   
            if(toast != null) {   
                toast.cancel();   
            }   
        }   
    };  

		
}
