// Stand-in for the AutoValue-generated class of LoadingItem (no properties; written as AutoValue writes it).
package se.sj.android.purchase.splash;

final class AutoValue_LoadingItem extends LoadingItem {

  AutoValue_LoadingItem() {
  }

  @Override
  public String toString() {
    return "LoadingItem{"
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LoadingItem) {
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    return h$;
  }
}
