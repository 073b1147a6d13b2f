/*
 * Wraps an immutable sorted set of RuleWarning values as a list item, and lets callers iterate the
 * warnings directly in the set's order.
 */
package se.sj.android.intravelmode.models;

import com.melsanor.apputils.common.collect.ImmutableSortedSet;
import com.google.auto.value.AutoValue;

import java.util.Iterator;

import se.sj.android.purchase.journey.options.RuleWarning;
import se.sj.android.util.DiffUtilItem;

@AutoValue
public abstract class RuleWarnings implements DiffUtilItem, Iterable<RuleWarning> {
  public abstract ImmutableSortedSet<RuleWarning> warnings();

  @Override
  public Iterator<RuleWarning> iterator() {
    return warnings().iterator();
  }

  @Override
  public boolean isSameItem(DiffUtilItem other) {
    return other instanceof RuleWarnings;
  }

  @Override
  public boolean hasSameContents(DiffUtilItem other) {
    // Contents match when the other item is an equal RuleWarnings, meaning its warnings set is
    // equal. isSameItem already matches any RuleWarnings.
    return this.equals(other);
  }

  public static RuleWarnings create(Iterable<RuleWarning> warnings) {
    // The warnings are copied into a sorted set, so the order of the input does not decide the
    // order of iteration.
    return new AutoValue_RuleWarnings(ImmutableSortedSet.copyOf(warnings));
  }
}
