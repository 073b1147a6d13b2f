/*
 * Immutable value type for a logged-in customer with sixteen properties. The constructor rejects
 * null for the six required references and stores the seven nullable ones and the three booleans
 * as given. equals, hashCode and toString cover every property. The nested Builder starts empty or
 * copies an instance through toBuilder, collects values through setters, and build() checks the
 * nine required properties before creating AutoValue_LoggedInCustomer. The builder holds the
 * booleans boxed, so an unset flag can be told apart from false.
 */
package se.sj.android.account;

import androidx.annotation.Nullable;

import se.sj.android.api.objects.LoggedInTokenInfo;
import se.sj.android.api.objects.SJAPICustomer;
import se.sj.android.api.objects.SJAPILoyaltyCard;
import se.sj.android.api.objects.TokenSessionType;

abstract class $$AutoValue_LoggedInCustomer extends LoggedInCustomer {

  private final TokenSessionType sessionType;
  private final String consumerCategoryId;
  private final String discountConsumerCategoryId;
  private final SJAPICustomer customer;
  private final LoggedInTokenInfo loggedInTokenInfo;
  /**
   * Primitive booleans, so they can never be null here, unlike the boxed copies in the builder.
   */
  private final boolean hasInactivePrio;
  private final boolean isPrioUnavailable;
  /**
   * Integer rather than int, so an unknown age can be null.
   */
  private final Integer age;
  private final String loyaltyCardNumber;
  private final String photoVersion;
  private final String backgroundPhotoVersion;
  private final SJAPILoyaltyCard loyaltyCard;
  private final String preferredYearCard;
  private final String customerToken;
  private final String username;
  private final boolean hasSsn;

  /**
   * The parameter order has to match the argument order in Builder.build(). Neighbouring String
   * parameters, such as customerToken and username, would swap without a compile error.
   */
  $$AutoValue_LoggedInCustomer(
      TokenSessionType sessionType,
      String consumerCategoryId,
      @Nullable String discountConsumerCategoryId,
      SJAPICustomer customer,
      @Nullable LoggedInTokenInfo loggedInTokenInfo,
      boolean hasInactivePrio,
      boolean isPrioUnavailable,
      @Nullable Integer age,
      String loyaltyCardNumber,
      @Nullable String photoVersion,
      @Nullable String backgroundPhotoVersion,
      @Nullable SJAPILoyaltyCard loyaltyCard,
      @Nullable String preferredYearCard,
      String customerToken,
      String username,
      boolean hasSsn) {
    // Each required reference is checked before it is assigned, so a null fails at once with the
    // property's name, e.g. "Null sessionType".
    if (sessionType == null) {
      throw new NullPointerException("Null sessionType");
    }
    this.sessionType = sessionType;
    if (consumerCategoryId == null) {
      throw new NullPointerException("Null consumerCategoryId");
    }
    this.consumerCategoryId = consumerCategoryId;
    // Nullable property, stored without a check.
    this.discountConsumerCategoryId = discountConsumerCategoryId;
    if (customer == null) {
      throw new NullPointerException("Null customer");
    }
    this.customer = customer;
    this.loggedInTokenInfo = loggedInTokenInfo;
    this.hasInactivePrio = hasInactivePrio;
    this.isPrioUnavailable = isPrioUnavailable;
    this.age = age;
    if (loyaltyCardNumber == null) {
      throw new NullPointerException("Null loyaltyCardNumber");
    }
    this.loyaltyCardNumber = loyaltyCardNumber;
    this.photoVersion = photoVersion;
    this.backgroundPhotoVersion = backgroundPhotoVersion;
    this.loyaltyCard = loyaltyCard;
    this.preferredYearCard = preferredYearCard;
    if (customerToken == null) {
      throw new NullPointerException("Null customerToken");
    }
    this.customerToken = customerToken;
    if (username == null) {
      throw new NullPointerException("Null username");
    }
    this.username = username;
    this.hasSsn = hasSsn;
  }

  /**
   * Accessors return the stored references directly, without copying.
   */
  @Override
  public TokenSessionType sessionType() {
    return sessionType;
  }

  @Override
  public String consumerCategoryId() {
    return consumerCategoryId;
  }

  @Nullable
  @Override
  public String discountConsumerCategoryId() {
    return discountConsumerCategoryId;
  }

  @Override
  public SJAPICustomer customer() {
    return customer;
  }

  @Nullable
  @Override
  public LoggedInTokenInfo loggedInTokenInfo() {
    return loggedInTokenInfo;
  }

  @Override
  public boolean hasInactivePrio() {
    return hasInactivePrio;
  }

  @Override
  public boolean isPrioUnavailable() {
    return isPrioUnavailable;
  }

  @Nullable
  @Override
  public Integer age() {
    return age;
  }

  @Override
  public String loyaltyCardNumber() {
    return loyaltyCardNumber;
  }

  @Nullable
  @Override
  public String photoVersion() {
    return photoVersion;
  }

  @Nullable
  @Override
  public String backgroundPhotoVersion() {
    return backgroundPhotoVersion;
  }

  @Nullable
  @Override
  public SJAPILoyaltyCard loyaltyCard() {
    return loyaltyCard;
  }

  @Nullable
  @Override
  public String preferredYearCard() {
    return preferredYearCard;
  }

  @Override
  public String customerToken() {
    return customerToken;
  }

  @Override
  public String username() {
    return username;
  }

  @Override
  public boolean hasSsn() {
    return hasSsn;
  }

  @Override
  public String toString() {
    // Lists all sixteen properties in declaration order; a null field prints as "null" through
    // string concatenation.
    return "LoggedInCustomer{"
        + "sessionType=" + sessionType + ", "
        + "consumerCategoryId=" + consumerCategoryId + ", "
        + "discountConsumerCategoryId=" + discountConsumerCategoryId + ", "
        + "customer=" + customer + ", "
        + "loggedInTokenInfo=" + loggedInTokenInfo + ", "
        + "hasInactivePrio=" + hasInactivePrio + ", "
        + "isPrioUnavailable=" + isPrioUnavailable + ", "
        + "age=" + age + ", "
        + "loyaltyCardNumber=" + loyaltyCardNumber + ", "
        + "photoVersion=" + photoVersion + ", "
        + "backgroundPhotoVersion=" + backgroundPhotoVersion + ", "
        + "loyaltyCard=" + loyaltyCard + ", "
        + "preferredYearCard=" + preferredYearCard + ", "
        + "customerToken=" + customerToken + ", "
        + "username=" + username + ", "
        + "hasSsn=" + hasSsn
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    // Identity shortcut before comparing the fields one by one.
    if (o == this) {
      return true;
    }
    // Accepts any LoggedInCustomer and reads the other side through its accessors, so other
    // implementations compare by value too.
    if (o instanceof LoggedInCustomer) {
      LoggedInCustomer that = (LoggedInCustomer) o;
      // Required fields call equals directly because they are never null on this side. Nullable
      // ones use a null-safe ternary, and booleans use ==.
      return this.sessionType.equals(that.sessionType())
          && this.consumerCategoryId.equals(that.consumerCategoryId())
          && (this.discountConsumerCategoryId == null ? that.discountConsumerCategoryId() == null : this.discountConsumerCategoryId.equals(that.discountConsumerCategoryId()))
          && this.customer.equals(that.customer())
          && (this.loggedInTokenInfo == null ? that.loggedInTokenInfo() == null : this.loggedInTokenInfo.equals(that.loggedInTokenInfo()))
          && this.hasInactivePrio == that.hasInactivePrio()
          && this.isPrioUnavailable == that.isPrioUnavailable()
          && (this.age == null ? that.age() == null : this.age.equals(that.age()))
          && this.loyaltyCardNumber.equals(that.loyaltyCardNumber())
          && (this.photoVersion == null ? that.photoVersion() == null : this.photoVersion.equals(that.photoVersion()))
          && (this.backgroundPhotoVersion == null ? that.backgroundPhotoVersion() == null : this.backgroundPhotoVersion.equals(that.backgroundPhotoVersion()))
          && (this.loyaltyCard == null ? that.loyaltyCard() == null : this.loyaltyCard.equals(that.loyaltyCard()))
          && (this.preferredYearCard == null ? that.preferredYearCard() == null : this.preferredYearCard.equals(that.preferredYearCard()))
          && this.customerToken.equals(that.customerToken())
          && this.username.equals(that.username())
          && this.hasSsn == that.hasSsn();
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each property multiplies by 1000003 and XORs in its hash, so the order
    // of properties affects the result.
    int h$ = 1;
    // int multiplication may overflow and wrap, which is expected in a hash.
    h$ *= 1000003;
    h$ ^= sessionType.hashCode();
    h$ *= 1000003;
    h$ ^= consumerCategoryId.hashCode();
    h$ *= 1000003;
    // A null contributes 0, matching equals, which treats two nulls as equal.
    h$ ^= (discountConsumerCategoryId == null) ? 0 : discountConsumerCategoryId.hashCode();
    h$ *= 1000003;
    h$ ^= customer.hashCode();
    h$ *= 1000003;
    h$ ^= (loggedInTokenInfo == null) ? 0 : loggedInTokenInfo.hashCode();
    h$ *= 1000003;
    // Booleans contribute 1231 for true and 1237 for false, the same values Boolean.hashCode uses.
    h$ ^= hasInactivePrio ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= isPrioUnavailable ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= (age == null) ? 0 : age.hashCode();
    h$ *= 1000003;
    h$ ^= loyaltyCardNumber.hashCode();
    h$ *= 1000003;
    h$ ^= (photoVersion == null) ? 0 : photoVersion.hashCode();
    h$ *= 1000003;
    h$ ^= (backgroundPhotoVersion == null) ? 0 : backgroundPhotoVersion.hashCode();
    h$ *= 1000003;
    h$ ^= (loyaltyCard == null) ? 0 : loyaltyCard.hashCode();
    h$ *= 1000003;
    h$ ^= (preferredYearCard == null) ? 0 : preferredYearCard.hashCode();
    h$ *= 1000003;
    h$ ^= customerToken.hashCode();
    h$ *= 1000003;
    h$ ^= username.hashCode();
    h$ *= 1000003;
    h$ ^= hasSsn ? 1231 : 1237;
    return h$;
  }

  @Override
  public LoggedInCustomer.Builder toBuilder() {
    // Copies all sixteen values into a new builder, so changing the builder never alters this
    // instance.
    return new Builder(this);
  }

  /**
   * Mutable collector of property values; every setter returns the builder so calls can be
   * chained.
   */
  static class Builder extends LoggedInCustomer.Builder {
    private TokenSessionType sessionType;
    private String consumerCategoryId;
    private String discountConsumerCategoryId;
    private SJAPICustomer customer;
    private LoggedInTokenInfo loggedInTokenInfo;
    /**
     * Boxed so that build() can tell an unset flag (null) from false.
     */
    private Boolean hasInactivePrio;
    private Boolean isPrioUnavailable;
    private Integer age;
    private String loyaltyCardNumber;
    private String photoVersion;
    private String backgroundPhotoVersion;
    private SJAPILoyaltyCard loyaltyCard;
    private String preferredYearCard;
    private String customerToken;
    private String username;
    private Boolean hasSsn;
    /**
     * Every property starts null, so build() fails until all nine required ones are set.
     */
    Builder() {
    }
    /**
     * Reads through the accessors of any LoggedInCustomer and boxes the booleans, so a builder
     * copied from a valid instance already passes build()'s checks.
     */
    private Builder(LoggedInCustomer source) {
      this.sessionType = source.sessionType();
      this.consumerCategoryId = source.consumerCategoryId();
      this.discountConsumerCategoryId = source.discountConsumerCategoryId();
      this.customer = source.customer();
      this.loggedInTokenInfo = source.loggedInTokenInfo();
      this.hasInactivePrio = source.hasInactivePrio();
      this.isPrioUnavailable = source.isPrioUnavailable();
      this.age = source.age();
      this.loyaltyCardNumber = source.loyaltyCardNumber();
      this.photoVersion = source.photoVersion();
      this.backgroundPhotoVersion = source.backgroundPhotoVersion();
      this.loyaltyCard = source.loyaltyCard();
      this.preferredYearCard = source.preferredYearCard();
      this.customerToken = source.customerToken();
      this.username = source.username();
      this.hasSsn = source.hasSsn();
    }
    @Override
    public LoggedInCustomer.Builder sessionType(TokenSessionType sessionType) {
      // Required setters reject null at once, so the error points at the caller rather than at
      // build().
      if (sessionType == null) {
        throw new NullPointerException("Null sessionType");
      }
      this.sessionType = sessionType;
      return this;
    }
    @Override
    public LoggedInCustomer.Builder consumerCategoryId(String consumerCategoryId) {
      if (consumerCategoryId == null) {
        throw new NullPointerException("Null consumerCategoryId");
      }
      this.consumerCategoryId = consumerCategoryId;
      return this;
    }
    @Override
    public LoggedInCustomer.Builder discountConsumerCategoryId(String discountConsumerCategoryId) {
      // Optional setters accept null, which clears a value copied in by toBuilder.
      this.discountConsumerCategoryId = discountConsumerCategoryId;
      return this;
    }
    @Override
    public LoggedInCustomer.Builder customer(SJAPICustomer customer) {
      if (customer == null) {
        throw new NullPointerException("Null customer");
      }
      this.customer = customer;
      return this;
    }
    @Override
    public LoggedInCustomer.Builder loggedInTokenInfo(LoggedInTokenInfo loggedInTokenInfo) {
      this.loggedInTokenInfo = loggedInTokenInfo;
      return this;
    }
    @Override
    public LoggedInCustomer.Builder hasInactivePrio(boolean hasInactivePrio) {
      // Takes a primitive, so once set the flag cannot go back to unset.
      this.hasInactivePrio = hasInactivePrio;
      return this;
    }
    @Override
    public LoggedInCustomer.Builder isPrioUnavailable(boolean isPrioUnavailable) {
      this.isPrioUnavailable = isPrioUnavailable;
      return this;
    }
    @Override
    public LoggedInCustomer.Builder age(Integer age) {
      this.age = age;
      return this;
    }
    @Override
    public LoggedInCustomer.Builder loyaltyCardNumber(String loyaltyCardNumber) {
      if (loyaltyCardNumber == null) {
        throw new NullPointerException("Null loyaltyCardNumber");
      }
      this.loyaltyCardNumber = loyaltyCardNumber;
      return this;
    }
    @Override
    public LoggedInCustomer.Builder photoVersion(String photoVersion) {
      this.photoVersion = photoVersion;
      return this;
    }
    @Override
    public LoggedInCustomer.Builder backgroundPhotoVersion(String backgroundPhotoVersion) {
      this.backgroundPhotoVersion = backgroundPhotoVersion;
      return this;
    }
    @Override
    public LoggedInCustomer.Builder loyaltyCard(SJAPILoyaltyCard loyaltyCard) {
      this.loyaltyCard = loyaltyCard;
      return this;
    }
    /**
     * The only property the builder lets callers read, so the loyalty card can be checked before
     * building.
     */
    @Nullable
    @Override
    public SJAPILoyaltyCard loyaltyCard() {
      return loyaltyCard;
    }
    @Override
    public LoggedInCustomer.Builder preferredYearCard(String preferredYearCard) {
      this.preferredYearCard = preferredYearCard;
      return this;
    }
    @Override
    public LoggedInCustomer.Builder customerToken(String customerToken) {
      if (customerToken == null) {
        throw new NullPointerException("Null customerToken");
      }
      this.customerToken = customerToken;
      return this;
    }
    @Override
    public LoggedInCustomer.Builder username(String username) {
      if (username == null) {
        throw new NullPointerException("Null username");
      }
      this.username = username;
      return this;
    }
    @Override
    public LoggedInCustomer.Builder hasSsn(boolean hasSsn) {
      this.hasSsn = hasSsn;
      return this;
    }
    @Override
    public LoggedInCustomer build() {
      // Each unset required property is appended with a leading space, so one exception lists
      // every gap, e.g. "Missing required properties: customer hasSsn".
      String missing = "";
      if (this.sessionType == null) {
        missing += " sessionType";
      }
      if (this.consumerCategoryId == null) {
        missing += " consumerCategoryId";
      }
      if (this.customer == null) {
        missing += " customer";
      }
      if (this.hasInactivePrio == null) {
        missing += " hasInactivePrio";
      }
      if (this.isPrioUnavailable == null) {
        missing += " isPrioUnavailable";
      }
      if (this.loyaltyCardNumber == null) {
        missing += " loyaltyCardNumber";
      }
      if (this.customerToken == null) {
        missing += " customerToken";
      }
      if (this.username == null) {
        missing += " username";
      }
      if (this.hasSsn == null) {
        missing += " hasSsn";
      }
      // Optional properties are not checked here; any left unset are built as null.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Unboxes the three flags, which the checks above guarantee are non-null, and passes the
      // arguments in constructor order.
      return new AutoValue_LoggedInCustomer(
          this.sessionType,
          this.consumerCategoryId,
          this.discountConsumerCategoryId,
          this.customer,
          this.loggedInTokenInfo,
          this.hasInactivePrio,
          this.isPrioUnavailable,
          this.age,
          this.loyaltyCardNumber,
          this.photoVersion,
          this.backgroundPhotoVersion,
          this.loyaltyCard,
          this.preferredYearCard,
          this.customerToken,
          this.username,
          this.hasSsn);
    }
  }
}
