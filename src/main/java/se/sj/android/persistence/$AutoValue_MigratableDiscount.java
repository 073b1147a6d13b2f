package se.sj.android.persistence;

import androidx.annotation.Nullable;
import com.melsanor.apputils.common.collect.ImmutableList;
import se.sj.android.api.objects.BasicObject;
import se.sj.android.api.objects.Price;
import se.sj.android.api.objects.RequiredBasicObject;
import se.sj.android.api.objects.RouteRestriction;
import se.sj.android.util.Interval;

/**
 * Type, discount code, validity periods and consumer category restrictions are required; the
 * other fields may be null.
 */
abstract class $AutoValue_MigratableDiscount extends MigratableDiscount {

  private final String cartToken;
  private final String type;
  private final BasicObject discountCode;
  private final BasicObject service;
  private final BasicObject consumerCategory;
  private final String consumerName;
  private final String ticketNumber;
  private final ImmutableList<Interval> validityPeriods;
  private final String discountCardNumber;
  private final ImmutableList<RouteRestriction> routeRestrictions;
  private final ImmutableList<RequiredBasicObject> consumerCategoryRestrictions;
  private final BasicObject startLocation;
  private final BasicObject endLocation;
  private final Integer remainingAmount;
  private final Price price;
  private final ImmutableList<String> ticketTexts;

  $AutoValue_MigratableDiscount(
      @Nullable String cartToken,
      String type,
      BasicObject discountCode,
      @Nullable BasicObject service,
      @Nullable BasicObject consumerCategory,
      @Nullable String consumerName,
      @Nullable String ticketNumber,
      ImmutableList<Interval> validityPeriods,
      @Nullable String discountCardNumber,
      @Nullable ImmutableList<RouteRestriction> routeRestrictions,
      ImmutableList<RequiredBasicObject> consumerCategoryRestrictions,
      @Nullable BasicObject startLocation,
      @Nullable BasicObject endLocation,
      @Nullable Integer remainingAmount,
      @Nullable Price price,
      @Nullable ImmutableList<String> ticketTexts) {
    this.cartToken = cartToken;
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    if (discountCode == null) {
      throw new NullPointerException("Null discountCode");
    }
    this.discountCode = discountCode;
    this.service = service;
    this.consumerCategory = consumerCategory;
    this.consumerName = consumerName;
    this.ticketNumber = ticketNumber;
    if (validityPeriods == null) {
      throw new NullPointerException("Null validityPeriods");
    }
    this.validityPeriods = validityPeriods;
    this.discountCardNumber = discountCardNumber;
    this.routeRestrictions = routeRestrictions;
    if (consumerCategoryRestrictions == null) {
      throw new NullPointerException("Null consumerCategoryRestrictions");
    }
    this.consumerCategoryRestrictions = consumerCategoryRestrictions;
    this.startLocation = startLocation;
    this.endLocation = endLocation;
    this.remainingAmount = remainingAmount;
    this.price = price;
    this.ticketTexts = ticketTexts;
  }

  @Nullable
  @Override
  public String cartToken() {
    return cartToken;
  }

  @Override
  public String type() {
    return type;
  }

  @Override
  public BasicObject discountCode() {
    return discountCode;
  }

  @Nullable
  @Override
  public BasicObject service() {
    return service;
  }

  @Nullable
  @Override
  public BasicObject consumerCategory() {
    return consumerCategory;
  }

  @Nullable
  @Override
  public String consumerName() {
    return consumerName;
  }

  @Nullable
  @Override
  public String ticketNumber() {
    return ticketNumber;
  }

  @Override
  public ImmutableList<Interval> validityPeriods() {
    return validityPeriods;
  }

  @Nullable
  @Override
  public String discountCardNumber() {
    return discountCardNumber;
  }

  @Nullable
  @Override
  public ImmutableList<RouteRestriction> routeRestrictions() {
    return routeRestrictions;
  }

  @Override
  public ImmutableList<RequiredBasicObject> consumerCategoryRestrictions() {
    return consumerCategoryRestrictions;
  }

  @Nullable
  @Override
  public BasicObject startLocation() {
    return startLocation;
  }

  @Nullable
  @Override
  public BasicObject endLocation() {
    return endLocation;
  }

  @Nullable
  @Override
  public Integer remainingAmount() {
    return remainingAmount;
  }

  @Nullable
  @Override
  public Price price() {
    return price;
  }

  @Nullable
  @Override
  public ImmutableList<String> ticketTexts() {
    return ticketTexts;
  }

  @Override
  public String toString() {
    return "MigratableDiscount{"
        + "cartToken=" + cartToken + ", "
        + "type=" + type + ", "
        + "discountCode=" + discountCode + ", "
        + "service=" + service + ", "
        + "consumerCategory=" + consumerCategory + ", "
        + "consumerName=" + consumerName + ", "
        + "ticketNumber=" + ticketNumber + ", "
        + "validityPeriods=" + validityPeriods + ", "
        + "discountCardNumber=" + discountCardNumber + ", "
        + "routeRestrictions=" + routeRestrictions + ", "
        + "consumerCategoryRestrictions=" + consumerCategoryRestrictions + ", "
        + "startLocation=" + startLocation + ", "
        + "endLocation=" + endLocation + ", "
        + "remainingAmount=" + remainingAmount + ", "
        + "price=" + price + ", "
        + "ticketTexts=" + ticketTexts
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MigratableDiscount) {
      MigratableDiscount that = (MigratableDiscount) o;
      return ((this.cartToken == null) ? (that.cartToken() == null) : this.cartToken.equals(that.cartToken()))
          && this.type.equals(that.type())
          && this.discountCode.equals(that.discountCode())
          && ((this.service == null) ? (that.service() == null) : this.service.equals(that.service()))
          && ((this.consumerCategory == null) ? (that.consumerCategory() == null) : this.consumerCategory.equals(that.consumerCategory()))
          && ((this.consumerName == null) ? (that.consumerName() == null) : this.consumerName.equals(that.consumerName()))
          && ((this.ticketNumber == null) ? (that.ticketNumber() == null) : this.ticketNumber.equals(that.ticketNumber()))
          && this.validityPeriods.equals(that.validityPeriods())
          && ((this.discountCardNumber == null) ? (that.discountCardNumber() == null) : this.discountCardNumber.equals(that.discountCardNumber()))
          && ((this.routeRestrictions == null) ? (that.routeRestrictions() == null) : this.routeRestrictions.equals(that.routeRestrictions()))
          && this.consumerCategoryRestrictions.equals(that.consumerCategoryRestrictions())
          && ((this.startLocation == null) ? (that.startLocation() == null) : this.startLocation.equals(that.startLocation()))
          && ((this.endLocation == null) ? (that.endLocation() == null) : this.endLocation.equals(that.endLocation()))
          && ((this.remainingAmount == null) ? (that.remainingAmount() == null) : this.remainingAmount.equals(that.remainingAmount()))
          && ((this.price == null) ? (that.price() == null) : this.price.equals(that.price()))
          && ((this.ticketTexts == null) ? (that.ticketTexts() == null) : this.ticketTexts.equals(that.ticketTexts()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (cartToken == null) ? 0 : cartToken.hashCode();
    h$ *= 1000003;
    h$ ^= type.hashCode();
    h$ *= 1000003;
    h$ ^= discountCode.hashCode();
    h$ *= 1000003;
    h$ ^= (service == null) ? 0 : service.hashCode();
    h$ *= 1000003;
    h$ ^= (consumerCategory == null) ? 0 : consumerCategory.hashCode();
    h$ *= 1000003;
    h$ ^= (consumerName == null) ? 0 : consumerName.hashCode();
    h$ *= 1000003;
    h$ ^= (ticketNumber == null) ? 0 : ticketNumber.hashCode();
    h$ *= 1000003;
    h$ ^= validityPeriods.hashCode();
    h$ *= 1000003;
    h$ ^= (discountCardNumber == null) ? 0 : discountCardNumber.hashCode();
    h$ *= 1000003;
    h$ ^= (routeRestrictions == null) ? 0 : routeRestrictions.hashCode();
    h$ *= 1000003;
    h$ ^= consumerCategoryRestrictions.hashCode();
    h$ *= 1000003;
    h$ ^= (startLocation == null) ? 0 : startLocation.hashCode();
    h$ *= 1000003;
    h$ ^= (endLocation == null) ? 0 : endLocation.hashCode();
    h$ *= 1000003;
    h$ ^= (remainingAmount == null) ? 0 : remainingAmount.hashCode();
    h$ *= 1000003;
    h$ ^= (price == null) ? 0 : price.hashCode();
    h$ *= 1000003;
    h$ ^= (ticketTexts == null) ? 0 : ticketTexts.hashCode();
    return h$;
  }

  static final class Builder extends MigratableDiscount.Builder {
    private String cartToken;
    private String type;
    private BasicObject discountCode;
    private BasicObject service;
    private BasicObject consumerCategory;
    private String consumerName;
    private String ticketNumber;
    private ImmutableList<Interval> validityPeriods;
    private String discountCardNumber;
    private ImmutableList<RouteRestriction> routeRestrictions;
    private ImmutableList<RequiredBasicObject> consumerCategoryRestrictions;
    private BasicObject startLocation;
    private BasicObject endLocation;
    private Integer remainingAmount;
    private Price price;
    private ImmutableList<String> ticketTexts;

    Builder() {
    }

    @Override
    public MigratableDiscount.Builder cartToken(@Nullable String cartToken) {
      this.cartToken = cartToken;
      return this;
    }

    @Override
    public MigratableDiscount.Builder type(String type) {
      if (type == null) {
        throw new NullPointerException("Null type");
      }
      this.type = type;
      return this;
    }

    @Override
    public MigratableDiscount.Builder discountCode(BasicObject discountCode) {
      if (discountCode == null) {
        throw new NullPointerException("Null discountCode");
      }
      this.discountCode = discountCode;
      return this;
    }

    @Override
    public MigratableDiscount.Builder service(@Nullable BasicObject service) {
      this.service = service;
      return this;
    }

    @Override
    public MigratableDiscount.Builder consumerCategory(@Nullable BasicObject consumerCategory) {
      this.consumerCategory = consumerCategory;
      return this;
    }

    @Override
    public MigratableDiscount.Builder consumerName(@Nullable String consumerName) {
      this.consumerName = consumerName;
      return this;
    }

    @Override
    public MigratableDiscount.Builder ticketNumber(@Nullable String ticketNumber) {
      this.ticketNumber = ticketNumber;
      return this;
    }

    @Override
    public MigratableDiscount.Builder validityPeriods(ImmutableList<Interval> validityPeriods) {
      if (validityPeriods == null) {
        throw new NullPointerException("Null validityPeriods");
      }
      this.validityPeriods = validityPeriods;
      return this;
    }

    @Override
    public MigratableDiscount.Builder discountCardNumber(@Nullable String discountCardNumber) {
      this.discountCardNumber = discountCardNumber;
      return this;
    }

    @Override
    public MigratableDiscount.Builder routeRestrictions(@Nullable ImmutableList<RouteRestriction> routeRestrictions) {
      this.routeRestrictions = routeRestrictions;
      return this;
    }

    @Override
    public MigratableDiscount.Builder consumerCategoryRestrictions(ImmutableList<RequiredBasicObject> consumerCategoryRestrictions) {
      if (consumerCategoryRestrictions == null) {
        throw new NullPointerException("Null consumerCategoryRestrictions");
      }
      this.consumerCategoryRestrictions = consumerCategoryRestrictions;
      return this;
    }

    @Override
    public MigratableDiscount.Builder startLocation(@Nullable BasicObject startLocation) {
      this.startLocation = startLocation;
      return this;
    }

    @Override
    public MigratableDiscount.Builder endLocation(@Nullable BasicObject endLocation) {
      this.endLocation = endLocation;
      return this;
    }

    @Override
    public MigratableDiscount.Builder remainingAmount(@Nullable Integer remainingAmount) {
      this.remainingAmount = remainingAmount;
      return this;
    }

    @Override
    public MigratableDiscount.Builder price(@Nullable Price price) {
      this.price = price;
      return this;
    }

    @Override
    public MigratableDiscount.Builder ticketTexts(@Nullable ImmutableList<String> ticketTexts) {
      this.ticketTexts = ticketTexts;
      return this;
    }

    @Override
    public MigratableDiscount build() {
      if (this.type == null
          || this.discountCode == null
          || this.validityPeriods == null
          || this.consumerCategoryRestrictions == null) {
        StringBuilder missing = new StringBuilder();
        if (this.type == null) {
          missing.append(" type");
        }
        if (this.discountCode == null) {
          missing.append(" discountCode");
        }
        if (this.validityPeriods == null) {
          missing.append(" validityPeriods");
        }
        if (this.consumerCategoryRestrictions == null) {
          missing.append(" consumerCategoryRestrictions");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_MigratableDiscount(
          this.cartToken,
          this.type,
          this.discountCode,
          this.service,
          this.consumerCategory,
          this.consumerName,
          this.ticketNumber,
          this.validityPeriods,
          this.discountCardNumber,
          this.routeRestrictions,
          this.consumerCategoryRestrictions,
          this.startLocation,
          this.endLocation,
          this.remainingAmount,
          this.price,
          this.ticketTexts);
    }
  }

}
