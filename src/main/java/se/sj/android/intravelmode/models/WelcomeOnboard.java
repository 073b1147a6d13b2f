/*
 * Single list item for the welcome-onboard banner. It matches only other WelcomeOnboard items, and
 * its contents always count as unchanged.
 */
package se.sj.android.intravelmode.models;

import se.sj.android.util.DiffUtilItem;

public class WelcomeOnboard implements DiffUtilItem {
  /**
   * The private constructor keeps INSTANCE as the only instance.
   */
  public static final WelcomeOnboard INSTANCE = new WelcomeOnboard();

  private WelcomeOnboard() {
  }

  @Override
  public boolean isSameItem(DiffUtilItem other) {
    return other instanceof WelcomeOnboard;
  }

  @Override
  public boolean hasSameContents(DiffUtilItem other) {
    // Banner never changes
    return true;
  }
}
