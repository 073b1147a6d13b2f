package com.melsanor.apputils.appcompat.util;

/**
 * {@link DiffUtil.Callback} is well-suited to generate less
 * {@link RecyclerView.Adapter} updates if the items or their contents
 * have changed in-place or during reloading (i.e. items with the same Ids but
 * potentially changed contents). There's a {@link DiffUtilComparableCallback} that makes use
 * of this interface.
 *
 * @param <T> The type of the items to compare, usually the item class itself
 * @see DiffUtilComparableCallback
 */
public interface DiffUtilComparable<T> {
  /**
   * Called by the {@link DiffUtilComparableCallback} to decide whether two objects represent the same Item.
   *
   * @param item the {@link T} or another {@link T} instance.
   * @return True if this item and the item refer to the same items. Eg, if the items have a database id
   * they'd compare those. This will be used to understand whether an item was added or removed.
   */
  boolean isSameItem(T item);

  /**
   * Use this to compare the semantic contents of the data to see if the items represent the same content
   *
   * @param item the {@link T} or another {@link T} instance.
   * @return True if contents of this item and {@code other} are the same. This will be used by DiffUtil to
   * understand whether an item needs to be redrawn.
   * @see DiffUtil.Callback#areContentsTheSame(int, int)
   */
  boolean hasSameContents(T item);
}
