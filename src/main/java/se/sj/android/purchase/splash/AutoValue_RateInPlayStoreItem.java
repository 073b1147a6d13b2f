/*
 * Immutable value holding one title string-resource id; equality and hashing use that id alone, so
 * it compares equal to any RateInPlayStoreItem with the same title.
 */
package se.sj.android.purchase.splash;

final class AutoValue_RateInPlayStoreItem extends RateInPlayStoreItem {

  private final int titleRes;

  AutoValue_RateInPlayStoreItem(
      int titleRes) {
    this.titleRes = titleRes;
  }

  @Override
  public int titleRes() {
    return titleRes;
  }

  @Override
  public String toString() {
    return "RateInPlayStoreItem{"
        + "titleRes=" + titleRes
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RateInPlayStoreItem) {
      RateInPlayStoreItem that = (RateInPlayStoreItem) o;
      return (this.titleRes == that.titleRes());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, multiplies by 1000003 and XORs in the id; for titleRes 5 that gives 1000003 ^ 5
    // = 1000006.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= titleRes;
    return h$;
  }

}
