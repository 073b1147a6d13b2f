/*
 * Defines a value type with no properties, so any Station.SJAPI equals any other, and all of them
 * share hash 1 and the text SJAPI{}.
 */
package se.sj.android.api.objects;

abstract class $$AutoValue_Station_SJAPI extends Station.SJAPI {

  $$AutoValue_Station_SJAPI() {
  }

  @Override
  public String toString() {
    return "SJAPI{"
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Station.SJAPI) {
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
