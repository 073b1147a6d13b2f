/*
 * Holds a soft-lock token string with its expiry Instant, both required, and compares and hashes
 * reservations by the two together.
 */
package se.sj.android.api.objects;

import java.time.Instant;

abstract class $$AutoValue_TransportReservation extends TransportReservation {
  private final String softLockToken;
  private final Instant softlockExpiration;

  $$AutoValue_TransportReservation(
      String softLockToken,
      Instant softlockExpiration) {
    // Both arguments are checked before they are stored, so equals and hashCode can call methods
    // on both fields without null tests.
    if (softLockToken == null) {
      throw new NullPointerException("Null softLockToken");
    }
    this.softLockToken = softLockToken;
    if (softlockExpiration == null) {
      throw new NullPointerException("Null softlockExpiration");
    }
    this.softlockExpiration = softlockExpiration;
  }

  @Override
  public String softLockToken() {
    return softLockToken;
  }

  @Override
  public Instant softlockExpiration() {
    return softlockExpiration;
  }

  @Override
  public String toString() {
    return "TransportReservation{"
        + "softLockToken=" + softLockToken + ", "
        + "softlockExpiration=" + softlockExpiration
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TransportReservation) {
      TransportReservation that = (TransportReservation) o;
      // Instant.equals compares the exact point on the timeline, so two reservations with the same
      // token but expiries even a nanosecond apart are not equal.
      return this.softLockToken.equals(that.softLockToken())
          && this.softlockExpiration.equals(that.softlockExpiration());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= softLockToken.hashCode();
    h$ *= 1000003;
    h$ ^= softlockExpiration.hashCode();
    return h$;
  }
}
