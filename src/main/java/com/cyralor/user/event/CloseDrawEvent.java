/*
 * Carries a flag and a MyRouteListEntity row. The no-argument constructor leaves the flag false
 * and the row null, so receivers must allow for a null row.
 */
package com.cyralor.user.event;

import com.cyralor.user.entitys.MyRouteListEntity;

public class CloseDrawEvent {
    /**
     * 是否将页面切换为开始行程
     */
    public boolean upDataCurrentState;
    /**
     * 乘车人、途径处
     */
    public MyRouteListEntity.DataBean.RowsBean mRowsBean;

    public boolean isUpDataCurrentState() {
        return upDataCurrentState;
    }

    public CloseDrawEvent() {
    }

    public MyRouteListEntity.DataBean.RowsBean getRowsBean() {
        return mRowsBean;
    }

    public CloseDrawEvent(boolean upDataCurrentState, MyRouteListEntity.DataBean.RowsBean rowsBean) {
        this.upDataCurrentState = upDataCurrentState;
        mRowsBean = rowsBean;
    }
}
