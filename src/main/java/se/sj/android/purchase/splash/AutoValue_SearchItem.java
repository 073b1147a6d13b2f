/*
 * Immutable value class wrapping a single StoredYearCard, which may be null.
 */
package se.sj.android.purchase.splash;

import se.sj.android.persistence.model.StoredYearCard;

final class AutoValue_SearchItem extends SearchItem {

  private final StoredYearCard yearCard;

  AutoValue_SearchItem(
      StoredYearCard yearCard) {
    this.yearCard = yearCard;
  }

  @Override
  public StoredYearCard yearCard() {
    return yearCard;
  }

  @Override
  public String toString() {
    return "SearchItem{"
        + "yearCard=" + yearCard
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SearchItem) {
      SearchItem that = (SearchItem) o;
      // The comparison is null-aware, so two items whose year cards are both null are equal.
      return (this.yearCard == null ? that.yearCard() == null : this.yearCard.equals(that.yearCard()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1000003;
    // A null card contributes 0, so the hash is then exactly 1000003.
    h ^= (yearCard == null) ? 0 : this.yearCard.hashCode();
    return h;
  }

}
