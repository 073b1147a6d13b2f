/*
 * Adapts DiffUtil's position-based callback to item-based comparisons: the two lists are held as
 * given, each position callback looks up its pair of items, and the subclass decides identity and
 * content equality on those items.
 */
package com.melsanor.apputils.appcompat.util;

import android.support.v7.util.DiffUtil;

import java.util.List;

/**
 * {@link DiffUtil.Callback} over two lists, comparing the items themselves rather than their
 * positions.
 *
 * @param <T> The type of the items
 */
public abstract class SimpleDiffUtilCallback<T> extends DiffUtil.Callback {

    /**
     * Kept by reference, not copied, so neither list may change while DiffUtil is calculating.
     */
    private final List<T> mOldList;
    private final List<T> mNewList;

    /**
     * @throws NullPointerException if either list is null
     */
    public SimpleDiffUtilCallback(List<T> oldList, List<T> newList) throws NullPointerException {
        if (oldList == null || newList == null) {
            throw new NullPointerException("The lists must not be null");
        }
        mOldList = oldList;
        mNewList = newList;
    }

    @Override
    public int getOldListSize() {
        return mOldList.size();
    }

    @Override
    public int getNewListSize() {
        return mNewList.size();
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Final so that subclasses compare items only; DiffUtil asks areContentsTheSame only for
        // pairs this finds to be the same item.
        return areItemsTheSame(mOldList.get(oldItemPosition), mNewList.get(newItemPosition));
    }

    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return areContentsTheSame(mOldList.get(oldItemPosition), mNewList.get(newItemPosition));
    }

    protected abstract boolean areItemsTheSame(T oldItem, T newItem);

    protected abstract boolean areContentsTheSame(T oldItem, T newItem);
}
