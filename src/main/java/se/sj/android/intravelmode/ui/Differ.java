/*
 * Keeps its own copy of a list. When given a new list, it applies each removal, insertion and
 * content change to that copy and reports each one to a Callback, so an adapter can animate them.
 * setItems() first drops old items that are absent from the new list, then inserts new items at
 * their positions, and last updates items whose contents differ.
 */
package se.sj.android.intravelmode.ui;

import com.melsanor.apputils.recyclerview.DiffUtilComparable;

import java.util.ArrayList;
import java.util.List;
import java.util.RandomAccess;

import se.sj.android.util.Preconditions;

/**
 * Diff {@linkplain RecyclerView} adapters.
 *
 * <p>Diffs two lists that are sorted in the same order.</p>
 */
public class Differ<E> {
  /**
   * Mirrors what the callback has been told so far. getItems() returns this live list, not a copy.
   */
  private final ArrayList<E> mItems = new ArrayList<>();
  private final Callback<E> mCallback;

  public Differ(Callback<E> callback) {
    mCallback = callback;
  }

  public List<E> getItems() {
    return mItems;
  }

  /**
   * Set the new items.
   *
   * @param items the new items. Must be a list that implements {@link java.util.RandomAccess} (e.g.
   * {@link java.util.ArrayList}).
   */
  public void setItems(List<E> items) {
    // The loops below call items.get(j) many times, which is why random access is required.
    Preconditions.checkArgument(items instanceof RandomAccess);
    final int itemsSize = items.size();
    if (items.isEmpty()) {
      if (mItems.size() > 0) {
        mCallback.removeItem(0, mItems.size());
        mItems.clear();
      }
    } else if (mItems.isEmpty()) {
      if (!items.isEmpty()) {
        mItems.addAll(items);
        for (int i = 0; i < mItems.size(); i++) {
          E e = mItems.get(i);
          mCallback.insertItem(i, e);
        }
      }
    } else {
      // Removal pass. The i-- after a removal makes the next iteration check the element that
      // shifted into slot i.
      for (int i = 0; i < mItems.size(); i++) {
        E e = mItems.get(i);
        boolean presentInNewList = false;
        for (int j = 0; !presentInNewList && j < itemsSize; j++) {
          E newItem = items.get(j);
          if (mCallback.areItemsTheSame(e, newItem)) {
            presentInNewList = true;
          }
        }
        if (!presentInNewList) {
          mCallback.removeItem(i, 1);
          mItems.remove(i);
          i--;
        }
      }
      // Insertion pass, which searches the current list from index i onward. Example: old [A,B,C]
      // and new [A,C,D]. The removal pass left [A,C]. A and C are found, D is not, so D is
      // inserted at index 2, giving [A,C,D].
      for (int i = 0; i < itemsSize; i++) {
        E e = items.get(i);
        boolean presentInNewList = false;
        for (int j = i; !presentInNewList && j < mItems.size(); j++) {
          E newItem = mItems.get(j);
          if (mCallback.areItemsTheSame(newItem, e)) {
            presentInNewList = true;
          }
        }
        if (!presentInNewList) {
          mCallback.insertItem(i, e);
          mItems.add(i, e);
        }
      }
      for (int i = 0; i < itemsSize; i++) {
        E oldItem = mItems.get(i);
        E newItem = items.get(i);
        // After the two passes both lists should match item by item. If the order differs, this
        // check fails instead of a move being reported.
        Preconditions.checkState(mCallback.areItemsTheSame(oldItem, newItem), "The list cannot contain moves");
        if (!mCallback.areContentsTheSame(oldItem, newItem)) {
          mCallback.changeItem(i, newItem);
          mItems.set(i, newItem);
        }
      }
    }
  }

  public interface Callback<E> {

    boolean areItemsTheSame(E item1, E item2);

    boolean areContentsTheSame(E item1, E item2);

    void insertItem(int index, E newItem);

    void removeItem(int index, int count);

    void changeItem(int index, E newItem);

  }

  public static abstract class DiffUtilComparableCallback<E extends DiffUtilComparable>
      implements Callback<E> {

    @Override
    public final boolean areItemsTheSame(E item1, E item2) {
      // A null item matches only another null. Otherwise two items match if they are the same
      // object, or if they have the exact same class and isSameItem agrees.
      if (item1 == null || item2 == null) {
        return item2 == item1;
      } else {
        return item2 == item1 || item2.getClass() == item1.getClass() && item2.isSameItem(item1);
      }
    }

    @Override
    public final boolean areContentsTheSame(E item1, E item2) {
      if (item1 == null || item2 == null) {
        return item2 == item1;
      } else {
        return item2 == item1
            || item2.getClass() == item1.getClass() && item2.hasSameContents(item1);
      }
    }

  }

}
