/*
 * Holds the journey of an AddToCalendarAction, rejects null at construction, and gives the action
 * value semantics.
 */
package se.sj.android.intravelmode.models;

import se.sj.android.journey.models.SimpleJourney;

final class AutoValue_AddToCalendarAction extends AddToCalendarAction {
  private final SimpleJourney journey;

  AutoValue_AddToCalendarAction(
      SimpleJourney journey) {
    if (journey == null) {
      throw new NullPointerException("Null journey");
    }
    this.journey = journey;
  }

  @Override
  public SimpleJourney journey() {
    return journey;
  }

  @Override
  public String toString() {
    return "AddToCalendarAction{"
        + "journey=" + journey
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equality accepts any AddToCalendarAction, not only this class, and compares only the
    // journey, so two actions for equal journeys are equal.
    if (o instanceof AddToCalendarAction) {
      AddToCalendarAction that = (AddToCalendarAction) o;
      return (this.journey.equals(that.journey()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    // The hash is 1000003 XOR the journey's hash, which agrees with equals.
    h$ *= 1000003;
    h$ ^= journey.hashCode();
    return h$;
  }
}
