/*
 * Immutable data for one journey information card: the segment it shows, the following segment, a
 * sales category, a rule warning, and the card's position among the cards. Only segment is
 * required; the constructor throws NullPointerException when it is null, while the other three
 * references may be null. equals and hashCode cover all six values, comparing the nullable ones
 * null-aware.
 */
package se.sj.android.purchase.journey.timetable;

import se.sj.android.api.objects.SJAPISalesCategory;
import se.sj.android.api.objects.SJAPITimetableJourney;
import se.sj.android.purchase.journey.options.RuleWarning;

abstract class $AutoValue_JourneyInformationCardData extends JourneyInformationCardData {

  private final SJAPITimetableJourney.Segment segment;

  private final SJAPITimetableJourney.Segment nextSegment;

  private final SJAPISalesCategory salesCategory;

  private final RuleWarning ruleWarning;

  /**
   * cardIndex and totalCards are stored unchecked; nothing here keeps cardIndex below totalCards
   * or either of them non-negative.
   */
  private final int cardIndex;

  private final int totalCards;

  $AutoValue_JourneyInformationCardData(
      SJAPITimetableJourney.Segment segment,
      SJAPITimetableJourney.Segment nextSegment,
      SJAPISalesCategory salesCategory,
      RuleWarning ruleWarning,
      int cardIndex,
      int totalCards) {
    if (segment == null) {
      throw new NullPointerException("Null segment");
    }
    this.segment = segment;
    // nextSegment, salesCategory and ruleWarning take null as a valid value, so their accessors
    // may return null.
    this.nextSegment = nextSegment;
    this.salesCategory = salesCategory;
    this.ruleWarning = ruleWarning;
    this.cardIndex = cardIndex;
    this.totalCards = totalCards;
  }

  @Override
  public SJAPITimetableJourney.Segment segment() {
    return segment;
  }

  @Override
  public SJAPITimetableJourney.Segment nextSegment() {
    return nextSegment;
  }

  @Override
  public SJAPISalesCategory salesCategory() {
    return salesCategory;
  }

  @Override
  public RuleWarning ruleWarning() {
    return ruleWarning;
  }

  @Override
  public int cardIndex() {
    return cardIndex;
  }

  @Override
  public int totalCards() {
    return totalCards;
  }

  @Override
  public String toString() {
    return "JourneyInformationCardData{"
        + "segment=" + segment + ", "
        + "nextSegment=" + nextSegment + ", "
        + "salesCategory=" + salesCategory + ", "
        + "ruleWarning=" + ruleWarning + ", "
        + "cardIndex=" + cardIndex + ", "
        + "totalCards=" + totalCards
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof JourneyInformationCardData) {
      JourneyInformationCardData that = (JourneyInformationCardData) o;
      // segment is compared directly without a null guard because the constructor never lets it be
      // null.
      return this.segment.equals(that.segment())
          && (this.nextSegment == null ? that.nextSegment() == null : this.nextSegment.equals(that.nextSegment()))
          && (this.salesCategory == null ? that.salesCategory() == null : this.salesCategory.equals(that.salesCategory()))
          && (this.ruleWarning == null ? that.ruleWarning() == null : this.ruleWarning.equals(that.ruleWarning()))
          && this.cardIndex == that.cardIndex()
          && this.totalCards == that.totalCards();
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= segment.hashCode();
    h$ *= 1000003;
    // Each step multiplies by 1000003 and XORs in the next field, with a null field contributing
    // 0, so field order matters: swapping the values of cardIndex and totalCards generally changes
    // the hash.
    h$ ^= (nextSegment == null) ? 0 : nextSegment.hashCode();
    h$ *= 1000003;
    h$ ^= (salesCategory == null) ? 0 : salesCategory.hashCode();
    h$ *= 1000003;
    h$ ^= (ruleWarning == null) ? 0 : ruleWarning.hashCode();
    h$ *= 1000003;
    h$ ^= cardIndex;
    h$ *= 1000003;
    h$ ^= totalCards;
    return h$;
  }

}
