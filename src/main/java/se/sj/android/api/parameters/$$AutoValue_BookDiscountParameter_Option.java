/*
 * Names one booking option by its option id and the location it applies to. Both are required and
 * are checked for null here, and equality and hashing use only these two values.
 */
package se.sj.android.api.parameters;

abstract class $$AutoValue_BookDiscountParameter_Option extends BookDiscountParameter.Option {
  private final String optionId;
  private final BasicObjectParameter location;

  $$AutoValue_BookDiscountParameter_Option(
      String optionId,
      BasicObjectParameter location) {
    // optionId is checked first, so when both arguments are null the NullPointerException names
    // optionId.
    if (optionId == null) {
      throw new NullPointerException("Null optionId");
    }
    this.optionId = optionId;
    if (location == null) {
      throw new NullPointerException("Null location");
    }
    this.location = location;
  }

  @Override
  public String optionId() {
    return optionId;
  }

  @Override
  public BasicObjectParameter location() {
    return location;
  }

  @Override
  public String toString() {
    return "Option{"
        + "optionId=" + optionId + ", "
        + "location=" + location
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BookDiscountParameter.Option) {
      BookDiscountParameter.Option that = (BookDiscountParameter.Option) o;
      // Any BookDiscountParameter.Option with an equal id and an equal location is equal to this
      // one, whatever its concrete class.
      return this.optionId.equals(that.optionId())
          && this.location.equals(that.location());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= optionId.hashCode();
    h$ *= 1000003;
    h$ ^= location.hashCode();
    return h$;
  }
}
