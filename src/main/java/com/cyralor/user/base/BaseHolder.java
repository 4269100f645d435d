/*
 * Base for view holders that inflate their own view, store themselves on it as its tag, and show a
 * data bean through setData. A subclass supplies inflateView and bindViewAndData. Holders built
 * with a container are also kept in the LIST shared by all holders until onHolderDestroy removes
 * them.
 */
package com.cyralor.user.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import java.util.ArrayList;

public abstract class BaseHolder<DATABEAN, CONTAINER> {
    public Context mContext;

    //数据Bean
    public DATABEAN mData;

    public View mItemView;

    public Class<? extends IHolderContainer> mContainerClass;
    private IHolderContainer mIHolderContainer;

    public BaseHolder(Context context) {
        this.mContext = context;
        // inflateView runs inside the base constructor, before any subclass field initializers, so
        // it must not rely on them.
        this.mItemView = inflateView(context);
        mItemView.setTag(this);
    }

    public BaseHolder(Context context, @NonNull IHolderContainer holderContainer, @NonNull Class<? extends IHolderContainer> containerClass) {
        this(context);
        this.mContainerClass = containerClass;
        this.mIHolderContainer = holderContainer;
        // LIST is one static list for every holder, so a registered holder stays reachable until
        // onHolderDestroy is called.
        IHolderContainer.LIST.add(this);
    }

    /**
     * 当前holder的容器
     */
    public CONTAINER getContainer() {
        // Returns the container only if it is an instance of mContainerClass; this is checked on
        // every call because that field is public. Otherwise it returns null.
        if (mContainerClass != null && mIHolderContainer != null && mContainerClass.isInstance(mIHolderContainer)) {
            return (CONTAINER) mIHolderContainer;
        }
        return null;
    }

    /**
     * 获得当前holder的mItemView
     */
    public View getView() {
        return mItemView;
    }

    /**
     * 设置holder显示的内容
     *
     * @param data 数据实体
     */
    public void setData(DATABEAN data) {
        // Stored before binding so bindViewAndData can also read mData.
        this.mData = data;
        bindViewAndData(data);
    }

    /**
     * 生命周期
     */
    public void onHolderResume() {
    }

    public void onHolderPause() {
    }

    public void onHolderDestroy() {
        if (mIHolderContainer != null) {
            IHolderContainer.LIST.remove(this);
        }
    }

    public interface IHolderContainer {
        ArrayList<BaseHolder> LIST = new ArrayList<BaseHolder>();
    }

    /**
     * 实例化View
     */
    public abstract View inflateView(Context context);

    /**
     * 绑定数据和View
     */
    public abstract void bindViewAndData(DATABEAN data);
}
