/*
 * Immutable state that records which warning messages, by integer key, have already been seen. The
 * set must not be null, and the constructor throws NullPointerException otherwise. Two states are
 * equal when their sets are equal, and the hash comes from the set's hash alone.
 */
package se.sj.android.purchase.journey.options;

import com.melsanor.apputils.common.collect.ImmutableSet;

abstract class $AutoValue_RuleWarningPresenterImpl_State extends RuleWarningPresenterImpl.State {

  private final ImmutableSet<Integer> seenWarningMessages;

  $AutoValue_RuleWarningPresenterImpl_State(
      ImmutableSet<Integer> seenWarningMessages) {
    if (seenWarningMessages == null) {
      throw new NullPointerException("Null seenWarningMessages");
    }
    this.seenWarningMessages = seenWarningMessages;
  }

  @Override
  public ImmutableSet<Integer> seenWarningMessages() {
    return seenWarningMessages;
  }

  @Override
  public String toString() {
    return "State{"
        + "seenWarningMessages=" + seenWarningMessages
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RuleWarningPresenterImpl.State) {
      RuleWarningPresenterImpl.State that = (RuleWarningPresenterImpl.State) o;
      return this.seenWarningMessages.equals(that.seenWarningMessages());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= seenWarningMessages.hashCode();
    return h$;
  }

}
