/*
 * Wraps an optional list of ticket text elements; the list may be null, and equals and hashCode
 * treat a null list as equal only to another null list.
 */
package se.sj.android.api.objects;

import java.util.List;

abstract class $AutoValue_TicketTexts extends TicketTexts {
  private final List<Element> elements;

  $AutoValue_TicketTexts(
      List<Element> elements) {
    this.elements = elements;
  }

  @Override
  public List<Element> elements() {
    return elements;
  }

  @Override
  public String toString() {
    return "TicketTexts{"
        + "elements=" + elements
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TicketTexts) {
      TicketTexts that = (TicketTexts) o;
      return (this.elements == null ? that.elements() == null : this.elements.equals(that.elements()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // A null list contributes 0, giving 1000003; an empty list contributes 1, giving 1000002.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (elements == null) ? 0 : elements.hashCode();
    return h$;
  }
}
