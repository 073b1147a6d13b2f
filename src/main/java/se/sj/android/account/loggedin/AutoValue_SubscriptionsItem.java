/*
 * Immutable value holding one subscription count, with equality and hashing based on that count
 * alone.
 */
package se.sj.android.account.loggedin;

final class AutoValue_SubscriptionsItem extends SubscriptionsItem {

  private final int subscriptionCount;

  AutoValue_SubscriptionsItem(
      int subscriptionCount) {
    this.subscriptionCount = subscriptionCount;
  }

  @Override
  public int subscriptionCount() {
    return subscriptionCount;
  }

  @Override
  public String toString() {
    return "SubscriptionsItem{"
        + "subscriptionCount=" + subscriptionCount
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any SubscriptionsItem, not only this class, and compares the counts through the
    // accessor.
    if (o instanceof SubscriptionsItem) {
      SubscriptionsItem that = (SubscriptionsItem) o;
      return (this.subscriptionCount == that.subscriptionCount());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For a count of 5: 1 times 1000003 is 1000003, and 1000003 XOR 5 is 1000006.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= subscriptionCount;
    return h$;
  }

}
