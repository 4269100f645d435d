/*
 * A count badge bound to a target view. The setters return the badge so they can be chained.
 */
package com.cyralor.user.views.badgeview;

import android.view.View;

public interface Badge {

    /** Where the badge sits on the target, as Gravity flags (e.g. END | TOP). */
    Badge setBadgeGravity(int gravity);

    /** Exact mode shows any count; otherwise counts over 99 show as "99+". */
    Badge setExactMode(boolean isExact);

    Badge setBadgeBackgroundColor(int color);

    Badge setBadgeTextColor(int color);

    Badge setOnDragStateChangedListener(OnDragStateChangedListener listener);

    /** Shows the count; 0 or less hides the badge. */
    Badge setBadgeNumber(int badgeNumber);

    interface OnDragStateChangedListener {
        void onDragStateChanged(int dragState, Badge badge, View targetView);
    }
}
