/*
 * Immutable holder for a sorted, duplicate-free set of rule warnings. Null is rejected, but the
 * set may be empty.
 */
package se.sj.android.intravelmode.models;

import com.melsanor.apputils.common.collect.ImmutableSortedSet;

import se.sj.android.purchase.journey.options.RuleWarning;

final class AutoValue_RuleWarnings extends RuleWarnings {
  private final ImmutableSortedSet<RuleWarning> warnings;

  AutoValue_RuleWarnings(
      ImmutableSortedSet<RuleWarning> warnings) {
    if (warnings == null) {
      throw new NullPointerException("Null warnings");
    }
    this.warnings = warnings;
  }

  @Override
  public ImmutableSortedSet<RuleWarning> warnings() {
    return warnings;
  }

  @Override
  public String toString() {
    return "RuleWarnings{"
        + "warnings=" + warnings
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any RuleWarnings with an equal warning set counts as equal, whatever its concrete class.
    if (o instanceof RuleWarnings) {
      RuleWarnings that = (RuleWarnings) o;
      return (this.warnings.equals(that.warnings()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash is 1000003 XOR the set's hash, which agrees with equals because the set is the only
    // state.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= warnings.hashCode();
    return h$;
  }
}
