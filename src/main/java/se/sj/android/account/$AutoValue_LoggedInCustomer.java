/*
 * Holds a signed-in customer as an immutable value of sixteen fields, passed up to the superclass,
 * plus six with-methods that each build a new AutoValue_LoggedInCustomer differing from the
 * receiver in exactly one field. Each with-method reads the other fifteen values through their
 * accessors and puts its argument in the one slot it changes. The receiver is never modified, so
 * callers must keep the returned instance to see the change.
 */
package se.sj.android.account;

import androidx.annotation.Nullable;

import se.sj.android.api.objects.LoggedInTokenInfo;
import se.sj.android.api.objects.SJAPICustomer;
import se.sj.android.api.objects.SJAPILoyaltyCard;
import se.sj.android.api.objects.TokenSessionType;

abstract class $AutoValue_LoggedInCustomer extends $$AutoValue_LoggedInCustomer {

  /**
   * Parameters come in the same order as the superclass constructor. Adjacent values of one type,
   * such as the two booleans or photoVersion and backgroundPhotoVersion, would still compile if
   * swapped, so keep the order in step everywhere when adding a field.
   */
  $AutoValue_LoggedInCustomer(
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
    // No checks are done here; every value is forwarded unchanged, in declaration order.
    super(
        sessionType,
        consumerCategoryId,
        discountConsumerCategoryId,
        customer,
        loggedInTokenInfo,
        hasInactivePrio,
        isPrioUnavailable,
        age,
        loyaltyCardNumber,
        photoVersion,
        backgroundPhotoVersion,
        loyaltyCard,
        preferredYearCard,
        customerToken,
        username,
        hasSsn);
  }

  @Override
  public final LoggedInCustomer withCustomer(SJAPICustomer customer) {
    // The argument order mirrors the constructor: the new customer goes in the fourth slot and
    // everything else comes from this instance's accessors.
    return new AutoValue_LoggedInCustomer(
        sessionType(),
        consumerCategoryId(),
        discountConsumerCategoryId(),
        customer,
        loggedInTokenInfo(),
        hasInactivePrio(),
        isPrioUnavailable(),
        age(),
        loyaltyCardNumber(),
        photoVersion(),
        backgroundPhotoVersion(),
        loyaltyCard(),
        preferredYearCard(),
        customerToken(),
        username(),
        hasSsn());
  }

  @Override
  public final LoggedInCustomer withHasInactivePrio(boolean hasInactivePrio) {
    // Only the sixth slot changes. isPrioUnavailable in the seventh is copied, so setting one prio
    // flag never touches the other.
    return new AutoValue_LoggedInCustomer(
        sessionType(),
        consumerCategoryId(),
        discountConsumerCategoryId(),
        customer(),
        loggedInTokenInfo(),
        hasInactivePrio,
        isPrioUnavailable(),
        age(),
        loyaltyCardNumber(),
        photoVersion(),
        backgroundPhotoVersion(),
        loyaltyCard(),
        preferredYearCard(),
        customerToken(),
        username(),
        hasSsn());
  }

  @Override
  public final LoggedInCustomer withPrioUnavailable(boolean isPrioUnavailable) {
    // This is the mirror of withHasInactivePrio: the seventh slot takes the argument and
    // hasInactivePrio is carried over.
    return new AutoValue_LoggedInCustomer(
        sessionType(),
        consumerCategoryId(),
        discountConsumerCategoryId(),
        customer(),
        loggedInTokenInfo(),
        hasInactivePrio(),
        isPrioUnavailable,
        age(),
        loyaltyCardNumber(),
        photoVersion(),
        backgroundPhotoVersion(),
        loyaltyCard(),
        preferredYearCard(),
        customerToken(),
        username(),
        hasSsn());
  }

  @Override
  public final LoggedInCustomer withLoyaltyCard(SJAPILoyaltyCard loyaltyCard) {
    // Only the card object in the twelfth slot is replaced; loyaltyCardNumber is copied as it is.
    return new AutoValue_LoggedInCustomer(
        sessionType(),
        consumerCategoryId(),
        discountConsumerCategoryId(),
        customer(),
        loggedInTokenInfo(),
        hasInactivePrio(),
        isPrioUnavailable(),
        age(),
        loyaltyCardNumber(),
        photoVersion(),
        backgroundPhotoVersion(),
        loyaltyCard,
        preferredYearCard(),
        customerToken(),
        username(),
        hasSsn());
  }

  @Override
  public final LoggedInCustomer withDiscountConsumerCategoryId(String discountConsumerCategoryId) {
    // The value is placed in the third, @Nullable slot without any check, so passing null clears
    // the discount category.
    return new AutoValue_LoggedInCustomer(
        sessionType(),
        consumerCategoryId(),
        discountConsumerCategoryId,
        customer(),
        loggedInTokenInfo(),
        hasInactivePrio(),
        isPrioUnavailable(),
        age(),
        loyaltyCardNumber(),
        photoVersion(),
        backgroundPhotoVersion(),
        loyaltyCard(),
        preferredYearCard(),
        customerToken(),
        username(),
        hasSsn());
  }

  @Override
  public final LoggedInCustomer withConsumerCategoryId(String consumerCategoryId) {
    // Changes the base category in the second slot and keeps the discount category in the third,
    // so the two are set independently.
    return new AutoValue_LoggedInCustomer(
        sessionType(),
        consumerCategoryId,
        discountConsumerCategoryId(),
        customer(),
        loggedInTokenInfo(),
        hasInactivePrio(),
        isPrioUnavailable(),
        age(),
        loyaltyCardNumber(),
        photoVersion(),
        backgroundPhotoVersion(),
        loyaltyCard(),
        preferredYearCard(),
        customerToken(),
        username(),
        hasSsn());
  }
}
