/*
 * Immutable holder for a bistro banner: the bistro carriage, the seat map train, its blocked seats
 * and the traveller's placements. All four are required, and equals and hashCode cover all four,
 * so two banners match only when every field matches.
 */
package se.sj.android.intravelmode.models;

import com.melsanor.apputils.common.collect.ImmutableList;

import se.sj.android.api.TransportBlockedSeats;
import se.sj.android.journey.models.SimplePlacement;
import se.sj.android.seatmap.SeatmapTrain;

final class AutoValue_InfoBanner_Bistro extends InfoBanner.Bistro {
  private final String bistroCarriage;
  private final SeatmapTrain seatmapTrain;
  private final TransportBlockedSeats blockedSeats;
  private final ImmutableList<SimplePlacement> placements;

  AutoValue_InfoBanner_Bistro(
      String bistroCarriage,
      SeatmapTrain seatmapTrain,
      TransportBlockedSeats blockedSeats,
      ImmutableList<SimplePlacement> placements) {
    // Checks run in parameter order, so the exception names the first null argument, and a later
    // null is reported only once the earlier ones are non-null.
    if (bistroCarriage == null) {
      throw new NullPointerException("Null bistroCarriage");
    }
    this.bistroCarriage = bistroCarriage;
    if (seatmapTrain == null) {
      throw new NullPointerException("Null seatmapTrain");
    }
    this.seatmapTrain = seatmapTrain;
    if (blockedSeats == null) {
      throw new NullPointerException("Null blockedSeats");
    }
    this.blockedSeats = blockedSeats;
    if (placements == null) {
      throw new NullPointerException("Null placements");
    }
    this.placements = placements;
  }

  @Override
  public String bistroCarriage() {
    return bistroCarriage;
  }

  @Override
  public SeatmapTrain seatmapTrain() {
    return seatmapTrain;
  }

  @Override
  public TransportBlockedSeats blockedSeats() {
    return blockedSeats;
  }

  @Override
  public ImmutableList<SimplePlacement> placements() {
    return placements;
  }

  @Override
  public String toString() {
    return "Bistro{"
        + "bistroCarriage=" + bistroCarriage + ", "
        + "seatmapTrain=" + seatmapTrain + ", "
        + "blockedSeats=" + blockedSeats + ", "
        + "placements=" + placements
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any InfoBanner.Bistro, not only this class. The comparison stops at the first field
    // that differs, going from bistroCarriage to placements.
    if (o instanceof InfoBanner.Bistro) {
      InfoBanner.Bistro that = (InfoBanner.Bistro) o;
      return (this.bistroCarriage.equals(that.bistroCarriage()))
           && (this.seatmapTrain.equals(that.seatmapTrain()))
           && (this.blockedSeats.equals(that.blockedSeats()))
           && (this.placements.equals(that.placements()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in as h = (h × 1000003) XOR the field's hash, in declaration order,
    // using int arithmetic that wraps on overflow.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= bistroCarriage.hashCode();
    h$ *= 1000003;
    h$ ^= seatmapTrain.hashCode();
    h$ *= 1000003;
    h$ ^= blockedSeats.hashCode();
    h$ *= 1000003;
    h$ ^= placements.hashCode();
    return h$;
  }
}
