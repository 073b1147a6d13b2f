/*
 * Immutable value wrapping a required ImmutableList of WithJsonValue<Proposition> entries, with
 * equals, hashCode and toString all taken from that list.
 */
package se.sj.android.api.objects;

import com.melsanor.apputils.common.collect.ImmutableList;

abstract class $AutoValue_Propositions extends Propositions {
  private final ImmutableList<WithJsonValue<Proposition>> propositions;

  $AutoValue_Propositions(
      ImmutableList<WithJsonValue<Proposition>> propositions) {
    // Null is refused up front; an empty list is accepted.
    if (propositions == null) {
      throw new NullPointerException("Null propositions");
    }
    this.propositions = propositions;
  }

  @Override
  public ImmutableList<WithJsonValue<Proposition>> propositions() {
    return propositions;
  }

  @Override
  public String toString() {
    return "Propositions{"
        + "propositions=" + propositions
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Propositions) {
      Propositions that = (Propositions) o;
      // Equality delegates entirely to the list's equals, just as hashCode delegates to the list's
      // hashCode.
      return this.propositions.equals(that.propositions());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= propositions.hashCode();
    return h$;
  }
}
