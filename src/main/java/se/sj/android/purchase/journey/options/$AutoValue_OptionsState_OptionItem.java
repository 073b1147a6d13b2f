/*
 * Immutable value for one option row: the index of the consumer it belongs to, the option, the
 * variant picked for it, and whether it is the last row. The constructor refuses a null option or
 * picked variant, so the other methods call them without null checks. Equality and hashing take
 * all four values, so two rows that differ only in the isLast flag are not equal.
 */
package se.sj.android.purchase.journey.options;

import se.sj.android.api.objects.ConsumerOptions;
import se.sj.android.api.objects.PricedVariant;

abstract class $AutoValue_OptionsState_OptionItem extends OptionsState.OptionItem {

  private final int consumerIndex;
  private final ConsumerOptions.Option option;
  private final PricedVariant pickedVariant;
  private final boolean isLast;

  $AutoValue_OptionsState_OptionItem(
      int consumerIndex,
      ConsumerOptions.Option option,
      PricedVariant pickedVariant,
      boolean isLast) {
    this.consumerIndex = consumerIndex;
    if (option == null) {
      throw new NullPointerException("Null option");
    }
    this.option = option;
    if (pickedVariant == null) {
      throw new NullPointerException("Null pickedVariant");
    }
    this.pickedVariant = pickedVariant;
    this.isLast = isLast;
  }

  @Override
  public int consumerIndex() {
    return consumerIndex;
  }

  @Override
  public ConsumerOptions.Option option() {
    return option;
  }

  @Override
  public PricedVariant pickedVariant() {
    return pickedVariant;
  }

  @Override
  public boolean isLast() {
    return isLast;
  }

  @Override
  public String toString() {
    return "OptionItem{"
        + "consumerIndex=" + consumerIndex + ", "
        + "option=" + option + ", "
        + "pickedVariant=" + pickedVariant + ", "
        + "isLast=" + isLast
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matching on the abstract OptionItem type and reading through its accessors lets this compare
    // equal to any subclass instance holding the same four values.
    if (o instanceof OptionsState.OptionItem) {
      OptionsState.OptionItem that = (OptionsState.OptionItem) o;
      return this.consumerIndex == that.consumerIndex()
          && this.option.equals(that.option())
          && this.pickedVariant.equals(that.pickedVariant())
          && this.isLast == that.isLast();
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= consumerIndex;
    h$ *= 1000003;
    h$ ^= option.hashCode();
    h$ *= 1000003;
    h$ ^= pickedVariant.hashCode();
    h$ *= 1000003;
    // Booleans hash as 1231 for true and 1237 for false, the same numbers Boolean.hashCode uses.
    h$ ^= isLast ? 1231 : 1237;
    return h$;
  }

}
