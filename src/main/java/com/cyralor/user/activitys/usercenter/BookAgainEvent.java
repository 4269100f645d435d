/*
 * Carries one order-detail entity, which is given at construction and can be replaced through the
 * setter. The class has no other state or behaviour.
 */
package com.cyralor.user.activitys.usercenter;

import com.cyralor.user.entitys.NormalUserOrderDetailEntity;

/**
 * The type Book again event.
 */
public class BookAgainEvent {
    /**
     * Neither the constructor nor the setter checks for null, so callers of getOrderDetailEntity
     * may get null.
     */
    private NormalUserOrderDetailEntity mOrderDetailEntity;

    /**
     * Gets order detail entity.
     *
     * @return the order detail entity
     */
    public NormalUserOrderDetailEntity getOrderDetailEntity() {
        return mOrderDetailEntity;
    }

    /**
     * Sets order detail entity.
     *
     * @param orderDetailEntity the order detail entity
     */
    public void setOrderDetailEntity(NormalUserOrderDetailEntity orderDetailEntity) {
        mOrderDetailEntity = orderDetailEntity;
    }

    /**
     * Instantiates a new Book again event.
     *
     * @param normalUserOrderDetailEntity the normal user order detail entity
     */
    public BookAgainEvent(NormalUserOrderDetailEntity normalUserOrderDetailEntity) {
        mOrderDetailEntity = normalUserOrderDetailEntity;
    }


}
