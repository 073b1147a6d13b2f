package com.melsanor.apputils.appcompat.util;

import java.util.List;

public class DiffUtilComparableCallback<T extends DiffUtilComparable>
    extends SimpleDiffUtilCallback<T> {

  public DiffUtilComparableCallback(List<T> oldList, List<T> newList)
      throws NullPointerException, IllegalArgumentException {
    super(oldList, newList);
  }

  /**
   * Two nulls count as the same item and one null never matches; otherwise the items must be the
   * same instance, or of the exact same class with isSameItem agreeing.
   */
  @Override
  protected boolean areItemsTheSame(T oldItem, T newItem) {
    // If both items are null, return true to reflect that they are the same,
    // if either is null, return false because they're not possibly the same
    if (oldItem == null || newItem == null) {
      return newItem == oldItem;
    }

    // The class check keeps subclasses of a shared item type from being compared with each other's
    // isSameItem.
    return newItem == oldItem || (
        newItem.getClass() == oldItem.getClass() && newItem.isSameItem(oldItem));
  }

  /**
   * Same null and class rules as areItemsTheSame, but uses hasSameContents.
   */
  @Override
  protected boolean areContentsTheSame(T oldItem, T newItem) {
    // If both items are null, return true to reflect that they are the same,
    // if either is null, return false because they're not possibly the same
    if (oldItem == null || newItem == null) {
      return newItem == oldItem;
    }

    return newItem == oldItem || (
        newItem.getClass() == oldItem.getClass() && newItem.hasSameContents(oldItem));
  }
}
