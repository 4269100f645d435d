package com.cyralor.user.views.wheel;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {
    /**
     * Register an observer that is called when changes happen to the data used
     * by this adapter.
     *
     * @param observer
     *            the object that gets notified when the data set changes.
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregister an observer that has previously been registered with this
     * adapter via {@link #registerDataSetObserver}.
     *
     * @param observer
     *            the object to unregister.
     */
    void unregisterDataSetObserver(DataSetObserver observer);

    /**
     * get a View that displays the data at the specified position in the data
     * set. You can either create a View manually or inflate it from an XML
     * layout file. When the View is inflated, the parent View will apply layout
     * parameters right.
     *
     * @param index
     *            the position of the item whose data we want within the
     *            adapter's data set.
     * @param cachedView
     *            a old View to reuse, if possible. Note: You should check that
     *            this view is non-null and of an appropriate type before using.
     *            If it is not possible to convert this view to display correct
     *            data, this method can create a new view.
     * @param parent
     *            the parent that this view will eventually be attached to
     * @return the View corresponding to the data at the specified position.
     */
    View getItem(int index, View cachedView, ViewGroup parent);

    /**
     * get a View to use, when there are no items to show.
     *
     * @param cachedView
     *            a old View to reuse, if possible
     * @param parent
     *            The parent that this view will eventually be attached to
     * @return the empty View.
     */
    View getEmptyItem(View cachedView, ViewGroup parent);

    /**
     * get the count of items to show.
     *
     * @return the count of items in the adapter's data set
     */
    int getItemsCount();
}
