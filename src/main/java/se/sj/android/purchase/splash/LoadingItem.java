/*
 * Loading placeholder item. create always returns one shared instance, and isSameItem matches any
 * LoadingItem.
 */
package se.sj.android.purchase.splash;

import se.sj.android.util.DiffUtilItem;

public abstract class LoadingItem implements DiffUtilItem {

  private static final LoadingItem INSTANCE = new AutoValue_LoadingItem();

  public static LoadingItem create() {
    return INSTANCE;
  }

  @Override
  public boolean isSameItem(DiffUtilItem other) {
    return other instanceof LoadingItem;
  }

  @Override
  public boolean hasSameContents(DiffUtilItem other) {
    return equals(other);
  }
}
