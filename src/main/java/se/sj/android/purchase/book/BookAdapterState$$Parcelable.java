/*
 * Moves a state object across Android Parcel boundaries using the Parceler ParcelWrapper contract.
 * The write path walks the state and each nested object field by field into a Parcel. The read
 * path builds new objects by reading the same values back in exactly the same order. Nullable
 * references are preceded by a marker int (-1 for null, 1 for present), and lists and maps are
 * preceded by their size, or by -1 for null. CREATOR rebuilds a wrapper from a Parcel, and
 * getParcel returns the rebuilt state.
 */
package se.sj.android.purchase.book;

import android.os.Parcelable;

import org.joda.time.DateTime;
import org.parceler.ParcelWrapper;

import se.sj.android.api.converters.DateTimeParcelConverter;

/**
 * A Parcel stores values only by position, with no field names. Each read helper must therefore
 * consume exactly the ints, strings, longs and parcelables that its matching write helper
 * produced, in the same order. Adding, removing or reordering a field on one side without the
 * other shifts every later read.
 */
public class BookAdapterState$$Parcelable
    implements Parcelable, ParcelWrapper<se.sj.android.purchase.book.BookAdapterState>
{

  /**
   * The wrapped state, which may be null. It is set either directly by the caller or by the Parcel
   * constructor, which leaves it null when the leading marker is -1.
   */
  private se.sj.android.purchase.book.BookAdapterState bookAdapterState$$0;

  /**
   * Reads the leading marker that writeToParcel wrote. A marker of -1 leaves the state null, and
   * any other value continues into the full field-by-field read.
   */
  public BookAdapterState$$Parcelable(android.os.Parcel parcel$$0) {
    bookAdapterState$$0 = parcel$$0.readInt() == -1 ? null : readse_sj_android_purchase_book_BookAdapterState(parcel$$0);
  }

  /**
   * Keeps a reference to the given state rather than a copy, so any change made to it before
   * writeToParcel runs is included in what gets written.
   */
  public BookAdapterState$$Parcelable(se.sj.android.purchase.book.BookAdapterState bookAdapterState$$2) {
    bookAdapterState$$0 = bookAdapterState$$2;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$1, int flags) {
    // The -1 marker tells the Parcel constructor not to read any fields, so a null state
    // round-trips as null.
    if (bookAdapterState$$0 == null) {
      parcel$$1.writeInt(-1);
    } else {
      parcel$$1.writeInt(1);
      writese_sj_android_purchase_book_BookAdapterState(bookAdapterState$$0, parcel$$1, flags);
    }
  }

  /**
   * Builds a new state with its no-argument constructor and assigns the fields in the same order
   * the write helper emitted them. Booleans travel as ints, and only the value 1 reads as true.
   */
  private se.sj.android.purchase.book.BookAdapterState readse_sj_android_purchase_book_BookAdapterState(android.os.Parcel parcel$$2) {
    se.sj.android.purchase.book.BookAdapterState bookAdapterState$$1 = new se.sj.android.purchase.book.BookAdapterState();
    bookAdapterState$$1.focusedConsumer = parcel$$2.readInt();
    bookAdapterState$$1.contactInformationHidden = parcel$$2.readInt() == 1;
    bookAdapterState$$1.canToggleContactInformation = parcel$$2.readInt() == 1;
    bookAdapterState$$1.contactInformation = parcel$$2.readInt() == -1
        ? null
        : readse_sj_android_api_objects_ContactInformation(parcel$$2)
    ;
    // A count of -1 restores a null list, while 0 gives an empty list, so the two cases stay
    // distinct. Each element carries its own marker, so null entries survive. For example, a list
    // [A, null] is written as 2, 1, A's fields, -1, and it reads back as two entries with the
    // second one null.
    int count$$0 = parcel$$2.readInt();
    java.util.ArrayList<se.sj.android.purchase.Traveller> list$$0;
    if (count$$0 < 0) {
      list$$0 = null;
    } else {
      list$$0 = new java.util.ArrayList<se.sj.android.purchase.Traveller>();
      for (int i$$0 = 0; i$$0 < count$$0; i$$0++) {
        list$$0.add(parcel$$2.readInt() == -1 ? null : readse_sj_android_purchase_Traveller(parcel$$2));
      }
    }
    bookAdapterState$$1.travellers = list$$0;
    bookAdapterState$$1.currentFocus = parcel$$2.readInt();
    bookAdapterState$$1.showErrors = parcel$$2.readInt() == 1;
    bookAdapterState$$1.termsAccepted = parcel$$2.readInt() == 1;
    bookAdapterState$$1.hasData = parcel$$2.readInt() == 1;
    // fastTrackPaymentRule and paymentRule share one helper, so only their order tells them apart;
    // the writer emits the fast-track rule first as well.
    bookAdapterState$$1.fastTrackPaymentRule = parcel$$2.readInt() == -1
        ? null
        : readse_sj_android_api_objects_PaymentRule(parcel$$2)
    ;
    bookAdapterState$$1.paymentRule = parcel$$2.readInt() == -1
        ? null
        : readse_sj_android_api_objects_PaymentRule(parcel$$2)
    ;
    bookAdapterState$$1.shouldCopyNameToContactInformation = parcel$$2.readInt() == 1;
    return bookAdapterState$$1;
  }

  /**
   * personName comes back through readParcelable using this class's loader. This works because the
   * writer used writeParcelable, which records the object's class so its own creator can rebuild
   * it.
   */
  private se.sj.android.api.objects.ContactInformation readse_sj_android_api_objects_ContactInformation(android.os.Parcel parcel$$3) {
    se.sj.android.api.objects.ContactInformation contactInformation$$0 = new se.sj.android.api.objects.ContactInformation();
    contactInformation$$0.personName = (se.sj.android.api.objects.Name) parcel$$3.readParcelable(se.sj.android.purchase.book.BookAdapterState$$Parcelable.class.getClassLoader());
    contactInformation$$0.phoneNumber = parcel$$3.readString();
    contactInformation$$0.canChangeName = parcel$$3.readInt() == 1;
    contactInformation$$0.email = parcel$$3.readString();
    return contactInformation$$0;
  }

  /**
   * The Traveller instance and three of its fields (original name, can-change-name and
   * logged-in-user) go through package helper accessors. The remaining fields are assigned
   * directly.
   */
  private se.sj.android.purchase.Traveller readse_sj_android_purchase_Traveller(android.os.Parcel parcel$$4) {
    se.sj.android.purchase.Traveller traveller$$0 = se.sj.android.purchase.Traveller$$PackageHelper.accessTraveller$INIT();
    traveller$$0.loyaltyCardNumber = parcel$$4.readString();
    traveller$$0.consumerCategory = parcel$$4.readInt() == -1
        ? null
        : readse_sj_android_api_objects_ConsumerCategory(parcel$$4)
    ;
    traveller$$0.lastName = parcel$$4.readString();
    traveller$$0.discountInstance = parcel$$4.readString();
    traveller$$0.consumerId = parcel$$4.readString();
    se.sj.android.purchase.Traveller$$PackageHelper.accessTraveller$FS$mOriginalName(traveller$$0, (se.sj.android.api.objects.Name) parcel$$4.readParcelable(se.sj.android.purchase.book.BookAdapterState$$Parcelable.class.getClassLoader()));
    // storedTravellerId is a boxed value. A negative marker restores null, and any other marker is
    // followed by the long itself.
    int count$$1 = parcel$$4.readInt();
    if (count$$1 < 0) {
      traveller$$0.storedTravellerId = null;
    } else {
      traveller$$0.storedTravellerId = parcel$$4.readLong();
    }
    traveller$$0.discount = (se.sj.android.api.objects.UsableDiscount) parcel$$4.readParcelable(se.sj.android.purchase.book.BookAdapterState$$Parcelable.class.getClassLoader());
    // The DateTime is only handed to the converter when the marker shows a value, so the converter
    // never has to deal with a missing one.
    traveller$$0.lastUsed = parcel$$4.readInt() == -1
        ? null
        : readDateTime(parcel$$4)
    ;
    traveller$$0.firstName = parcel$$4.readString();
    traveller$$0.discountSecurity = parcel$$4.readString();
    traveller$$0.phoneNumber = parcel$$4.readString();
    se.sj.android.purchase.Traveller$$PackageHelper.accessTraveller$FS$mCanChangeName(traveller$$0, parcel$$4.readInt() == 1);
    traveller$$0.photoUri = (android.net.Uri) parcel$$4.readParcelable(se.sj.android.purchase.book.BookAdapterState$$Parcelable.class.getClassLoader());
    traveller$$0.discountCodeId = parcel$$4.readString();
    se.sj.android.purchase.Traveller$$PackageHelper.accessTraveller$FS$mIsLoggedInUser(traveller$$0, parcel$$4.readInt() == 1);
    traveller$$0.id = parcel$$4.readInt();
    traveller$$0.email = parcel$$4.readString();
    // Same count-prefixed layout as the travellers list, but the strings carry no per-element
    // marker.
    int count$$2 = parcel$$4.readInt();
    java.util.ArrayList<java.lang.String> list$$1;
    if (count$$2 < 0) {
      list$$1 = null;
    } else {
      list$$1 = new java.util.ArrayList<java.lang.String>();
      for (int i$$1 = 0; i$$1 < count$$2; i$$1++) {
        list$$1.add(parcel$$4.readString());
      }
    }
    traveller$$0.possibleLoyaltyCards = list$$1;
    return traveller$$0;
  }

  /**
   * The wrapped category object is rebuilt through its own Parcelable creator. The allowed
   * discounts use the same count-or-minus-one list layout as the other lists.
   */
  private se.sj.android.api.objects.ConsumerCategory readse_sj_android_api_objects_ConsumerCategory(android.os.Parcel parcel$$5) {
    se.sj.android.api.objects.ConsumerCategory consumerCategory$$0 = new se.sj.android.api.objects.ConsumerCategory();
    consumerCategory$$0.consumerCategory = (se.sj.android.api.objects.BasicObject) parcel$$5.readParcelable(se.sj.android.purchase.book.BookAdapterState$$Parcelable.class.getClassLoader());
    consumerCategory$$0.loyaltyCardAllowed = parcel$$5.readInt() == 1;
    int count$$3 = parcel$$5.readInt();
    java.util.ArrayList<java.lang.String> list$$2;
    if (count$$3 < 0) {
      list$$2 = null;
    } else {
      list$$2 = new java.util.ArrayList<java.lang.String>();
      for (int i$$2 = 0; i$$2 < count$$3; i$$2++) {
        list$$2.add(parcel$$5.readString());
      }
    }
    consumerCategory$$0.allowedDiscounts = list$$2;
    return consumerCategory$$0;
  }

  /**
   * Delegates to readConverter. readConverter is initialised before the constructor body runs, so
   * it is already set when the Parcel constructor reaches this method.
   */
  private org.joda.time.DateTime readDateTime(android.os.Parcel parcel$$6) {
    DateTime dateTime$$0;
    dateTime$$0 = readConverter.fromParcel(parcel$$6);
    return dateTime$$0;
  }

  /**
   * Reads the nested rules behind markers, the Parcelable parts through readParcelable, and then
   * the two-level consumers map, in the order the writer used.
   */
  private se.sj.android.api.objects.PaymentRule readse_sj_android_api_objects_PaymentRule(android.os.Parcel parcel$$9) {
    se.sj.android.api.objects.PaymentRule paymentRule$$0 = new se.sj.android.api.objects.PaymentRule();
    paymentRule$$0.contactInformation = parcel$$9.readInt() == -1
        ? null
        : readse_sj_android_api_objects_PaymentRule_ContactInformationRule(parcel$$9)
    ;
    paymentRule$$0.addressDistribution = (se.sj.android.api.objects.PaymentRule.AddressDistribution) parcel$$9.readParcelable(se.sj.android.purchase.book.BookAdapterState$$Parcelable.class.getClassLoader());
    paymentRule$$0.invoiceReference = parcel$$9.readInt() == -1
        ? null
        : readse_sj_android_api_objects_PaymentRule_InvoiceReference(parcel$$9)
    ;
    paymentRule$$0.payment = (se.sj.android.api.objects.BasicObject) parcel$$9.readParcelable(se.sj.android.purchase.book.BookAdapterState$$Parcelable.class.getClassLoader());
    // Layout: the outer count (or -1), then for each entry a key string, an inner count (or -1),
    // and for each inner entry a key, a marker and the rule fields. For example, {"a": {"x": r}}
    // is read as 1, "a", 1, "x", 1, personName, mobilePhone. Keys travel with their values, so the
    // order in which entries were written does not matter. If a key repeats, put keeps the last
    // value.
    int count$$4 = parcel$$9.readInt();
    java.util.HashMap<java.lang.String, java.util.Map<java.lang.String, se.sj.android.api.objects.PaymentRule.ConsumerRule>> hashMap$$0;
    if (count$$4 < 0) {
      hashMap$$0 = null;
    } else {
      hashMap$$0 = new java.util.HashMap<java.lang.String, java.util.Map<java.lang.String, se.sj.android.api.objects.PaymentRule.ConsumerRule>>();
      for (int i$$4 = 0; i$$4 < count$$4; i$$4++) {
        java.lang.String key$$1;
        key$$1 = parcel$$9.readString();
        java.util.HashMap<java.lang.String, se.sj.android.api.objects.PaymentRule.ConsumerRule> hashMap$$1;
        int count$$5 = parcel$$9.readInt();
        if (count$$5 < 0) {
          hashMap$$1 = null;
        } else {
          hashMap$$1 = new java.util.HashMap<java.lang.String, se.sj.android.api.objects.PaymentRule.ConsumerRule>();
          for (int i$$3 = 0; i$$3 < count$$5; i$$3++) {
            java.lang.String key$$0;
            key$$0 = parcel$$9.readString();
            se.sj.android.api.objects.PaymentRule.ConsumerRule value$$1;
            value$$1 = parcel$$9.readInt() == -1 ? null : readse_sj_android_api_objects_PaymentRule_ConsumerRule(parcel$$9);
            hashMap$$1.put(key$$0, value$$1);
          }
        }
        // The inner map is stored even when it is null, so an outer key whose value was null comes
        // back as a key with a null value rather than disappearing.
        java.util.Map<java.lang.String, se.sj.android.api.objects.PaymentRule.ConsumerRule> value$$0;
        value$$0 = hashMap$$1;
        hashMap$$0.put(key$$1, value$$0);
      }
    }
    paymentRule$$0.consumers = hashMap$$0;
    paymentRule$$0.distribution = (se.sj.android.api.objects.BasicObject) parcel$$9.readParcelable(se.sj.android.purchase.book.BookAdapterState$$Parcelable.class.getClassLoader());
    return paymentRule$$0;
  }

  private se.sj.android.api.objects.PaymentRule.ContactInformationRule readse_sj_android_api_objects_PaymentRule_ContactInformationRule(android.os.Parcel parcel$$10) {
    se.sj.android.api.objects.PaymentRule.ContactInformationRule contactInformationRule$$0 = new se.sj.android.api.objects.PaymentRule.ContactInformationRule();
    contactInformationRule$$0.phoneNumber = parcel$$10.readString();
    contactInformationRule$$0.email = parcel$$10.readString();
    return contactInformationRule$$0;
  }

  private se.sj.android.api.objects.PaymentRule.InvoiceReference readse_sj_android_api_objects_PaymentRule_InvoiceReference(android.os.Parcel parcel$$11) {
    se.sj.android.api.objects.PaymentRule.InvoiceReference invoiceReference$$0 = new se.sj.android.api.objects.PaymentRule.InvoiceReference();
    invoiceReference$$0.orderReference = parcel$$11.readString();
    return invoiceReference$$0;
  }

  /**
   * Reads the two strings in the same order the ConsumerRule writer put them.
   */
  private se.sj.android.api.objects.PaymentRule.ConsumerRule readse_sj_android_api_objects_PaymentRule_ConsumerRule(android.os.Parcel parcel$$12) {
    se.sj.android.api.objects.PaymentRule.ConsumerRule consumerRule$$0 = new se.sj.android.api.objects.PaymentRule.ConsumerRule();
    consumerRule$$0.personName = parcel$$12.readString();
    consumerRule$$0.mobilePhone = parcel$$12.readString();
    return consumerRule$$0;
  }

  /**
   * The mirror of the read helper, field for field. Booleans become 1 or 0, and nullable objects
   * get a marker first.
   */
  private void writese_sj_android_purchase_book_BookAdapterState(se.sj.android.purchase.book.BookAdapterState bookAdapterState$$5, android.os.Parcel parcel$$23, int flags$$4) {
    parcel$$23.writeInt(bookAdapterState$$5.focusedConsumer);
    parcel$$23.writeInt(bookAdapterState$$5.contactInformationHidden ? 1 : 0);
    parcel$$23.writeInt(bookAdapterState$$5.canToggleContactInformation ? 1 : 0);
    if (bookAdapterState$$5.contactInformation == null) {
      parcel$$23.writeInt(-1);
    } else {
      parcel$$23.writeInt(1);
      writese_sj_android_api_objects_ContactInformation(bookAdapterState$$5.contactInformation, parcel$$23, flags$$4);
    }
    // Writes the size, then a marker before each element, so the reader can restore both a null
    // list and null elements within it.
    if (bookAdapterState$$5.travellers == null) {
      parcel$$23.writeInt(-1);
    } else {
      parcel$$23.writeInt(bookAdapterState$$5.travellers.size());
      for (se.sj.android.purchase.Traveller traveller$$1 : bookAdapterState$$5.travellers) {
        if (traveller$$1 == null) {
          parcel$$23.writeInt(-1);
        } else {
          parcel$$23.writeInt(1);
          writese_sj_android_purchase_Traveller(traveller$$1, parcel$$23, flags$$4);
        }
      }
    }
    // These four values sit between the travellers and the payment rules in the reader too, so
    // their position matters as much as their value.
    parcel$$23.writeInt(bookAdapterState$$5.currentFocus);
    parcel$$23.writeInt(bookAdapterState$$5.showErrors ? 1 : 0);
    parcel$$23.writeInt(bookAdapterState$$5.termsAccepted ? 1 : 0);
    parcel$$23.writeInt(bookAdapterState$$5.hasData ? 1 : 0);
    if (bookAdapterState$$5.fastTrackPaymentRule == null) {
      parcel$$23.writeInt(-1);
    } else {
      parcel$$23.writeInt(1);
      writese_sj_android_api_objects_PaymentRule(bookAdapterState$$5.fastTrackPaymentRule, parcel$$23, flags$$4);
    }
    if (bookAdapterState$$5.paymentRule == null) {
      parcel$$23.writeInt(-1);
    } else {
      parcel$$23.writeInt(1);
      writese_sj_android_api_objects_PaymentRule(bookAdapterState$$5.paymentRule, parcel$$23, flags$$4);
    }
    // The last value written, and the last value read; anything added to the state must be placed
    // at the same point on both sides.
    parcel$$23.writeInt(bookAdapterState$$5.shouldCopyNameToContactInformation ? 1 : 0);
  }

  /**
   * writeParcelable records the object's class along with its contents, which readParcelable needs
   * in order to find the matching creator when reading.
   */
  private void writese_sj_android_api_objects_ContactInformation(se.sj.android.api.objects.ContactInformation contactInformation$$3, android.os.Parcel parcel$$24, int flags$$5) {
    parcel$$24.writeParcelable(contactInformation$$3.personName, flags$$5);
    parcel$$24.writeString(contactInformation$$3.phoneNumber);
    parcel$$24.writeInt(contactInformation$$3.canChangeName ? 1 : 0);
    parcel$$24.writeString(contactInformation$$3.email);
  }

  /**
   * The field order here has to match the Traveller reader exactly, including where the markers
   * for the category, the stored id and the last-used time fall.
   */
  private void writese_sj_android_purchase_Traveller(se.sj.android.purchase.Traveller traveller$$3, android.os.Parcel parcel$$25, int flags$$6) {
    parcel$$25.writeString(traveller$$3.loyaltyCardNumber);
    if (traveller$$3.consumerCategory == null) {
      parcel$$25.writeInt(-1);
    } else {
      parcel$$25.writeInt(1);
      writese_sj_android_api_objects_ConsumerCategory(traveller$$3.consumerCategory, parcel$$25, flags$$6);
    }
    parcel$$25.writeString(traveller$$3.lastName);
    parcel$$25.writeString(traveller$$3.discountInstance);
    parcel$$25.writeString(traveller$$3.consumerId);
    // This value is not read through a field here but through a package helper getter, and the
    // reader restores it through the matching setter.
    parcel$$25.writeParcelable(se.sj.android.purchase.Traveller$$PackageHelper.accessTraveller$FG$mOriginalName(traveller$$3), flags$$6);
    // The null check must come before writeLong. Unboxing a null Long would throw a
    // NullPointerException.
    if (traveller$$3.storedTravellerId == null) {
      parcel$$25.writeInt(-1);
    } else {
      parcel$$25.writeInt(1);
      parcel$$25.writeLong(traveller$$3.storedTravellerId);
    }
    parcel$$25.writeParcelable(traveller$$3.discount, flags$$6);
    if (traveller$$3.lastUsed == null) {
      parcel$$25.writeInt(-1);
    } else {
      parcel$$25.writeInt(1);
      writeDateTime(traveller$$3.lastUsed, parcel$$25, flags$$6);
    }
    parcel$$25.writeString(traveller$$3.firstName);
    parcel$$25.writeString(traveller$$3.discountSecurity);
    parcel$$25.writeString(traveller$$3.phoneNumber);
    parcel$$25.writeInt(se.sj.android.purchase.Traveller$$PackageHelper.accessTraveller$FG$mCanChangeName(traveller$$3) ? 1 : 0);
    parcel$$25.writeParcelable(traveller$$3.photoUri, flags$$6);
    parcel$$25.writeString(traveller$$3.discountCodeId);
    parcel$$25.writeInt(se.sj.android.purchase.Traveller$$PackageHelper.accessTraveller$FG$mIsLoggedInUser(traveller$$3) ? 1 : 0);
    parcel$$25.writeInt(traveller$$3.id);
    parcel$$25.writeString(traveller$$3.email);
    // A null list writes -1, and otherwise the size is followed by each string with no per-element
    // marker.
    if (traveller$$3.possibleLoyaltyCards == null) {
      parcel$$25.writeInt(-1);
    } else {
      parcel$$25.writeInt(traveller$$3.possibleLoyaltyCards.size());
      for (java.lang.String string$$2 : traveller$$3.possibleLoyaltyCards) {
        parcel$$25.writeString(string$$2);
      }
    }
  }

  /**
   * The mirror of the ConsumerCategory reader: the wrapped object, the boolean as 1 or 0, then the
   * count-prefixed discount list.
   */
  private void writese_sj_android_api_objects_ConsumerCategory(se.sj.android.api.objects.ConsumerCategory consumerCategory$$2, android.os.Parcel parcel$$26, int flags$$7) {
    parcel$$26.writeParcelable(consumerCategory$$2.consumerCategory, flags$$7);
    parcel$$26.writeInt(consumerCategory$$2.loyaltyCardAllowed ? 1 : 0);
    if (consumerCategory$$2.allowedDiscounts == null) {
      parcel$$26.writeInt(-1);
    } else {
      parcel$$26.writeInt(consumerCategory$$2.allowedDiscounts.size());
      for (java.lang.String string$$3 : consumerCategory$$2.allowedDiscounts) {
        parcel$$26.writeString(string$$3);
      }
    }
  }

  /**
   * The caller has already written the presence marker, so this only hands the non-null value to
   * writeConverter.
   */
  private void writeDateTime(DateTime dateTime$$1, android.os.Parcel parcel$$29, int flags$$11) {
    writeConverter.toParcel(dateTime$$1, parcel$$29);
  }

  /**
   * The mirror of the PaymentRule reader: the nested rules behind markers, the Parcelable parts,
   * then the two-level consumers map and finally the distribution.
   */
  private void writese_sj_android_api_objects_PaymentRule(se.sj.android.api.objects.PaymentRule paymentRule$$3, android.os.Parcel parcel$$32, int flags$$15) {
    if (paymentRule$$3.contactInformation == null) {
      parcel$$32.writeInt(-1);
    } else {
      parcel$$32.writeInt(1);
      writese_sj_android_api_objects_PaymentRule_ContactInformationRule(paymentRule$$3.contactInformation, parcel$$32, flags$$15);
    }
    parcel$$32.writeParcelable(paymentRule$$3.addressDistribution, flags$$15);
    if (paymentRule$$3.invoiceReference == null) {
      parcel$$32.writeInt(-1);
    } else {
      parcel$$32.writeInt(1);
      writese_sj_android_api_objects_PaymentRule_InvoiceReference(paymentRule$$3.invoiceReference, parcel$$32, flags$$15);
    }
    parcel$$32.writeParcelable(paymentRule$$3.payment, flags$$15);
    if (paymentRule$$3.consumers == null) {
      parcel$$32.writeInt(-1);
    } else {
      parcel$$32.writeInt(paymentRule$$3.consumers.size());
      // The map's iteration order decides the order of the entries in the Parcel. The reader puts
      // each key into a HashMap, so it does not rely on any order.
      for (java.util.Map.Entry<java.lang.String, java.util.Map<java.lang.String, se.sj.android.api.objects.PaymentRule.ConsumerRule>> entry$$1 : paymentRule$$3.consumers.entrySet()) {
        parcel$$32.writeString(entry$$1.getKey());
        if (entry$$1.getValue() == null) {
          parcel$$32.writeInt(-1);
        } else {
          parcel$$32.writeInt(entry$$1.getValue().size());
          for (java.util.Map.Entry<java.lang.String, se.sj.android.api.objects.PaymentRule.ConsumerRule> entry$$0 : entry$$1.getValue().entrySet()) {
            parcel$$32.writeString(entry$$0.getKey());
            // A marker comes before each inner value, so a null ConsumerRule stays a null value
            // under its key after reading.
            if (entry$$0.getValue() == null) {
              parcel$$32.writeInt(-1);
            } else {
              parcel$$32.writeInt(1);
              writese_sj_android_api_objects_PaymentRule_ConsumerRule(entry$$0.getValue(), parcel$$32, flags$$15);
            }
          }
        }
      }
    }
    parcel$$32.writeParcelable(paymentRule$$3.distribution, flags$$15);
  }

  private void writese_sj_android_api_objects_PaymentRule_ContactInformationRule(se.sj.android.api.objects.PaymentRule.ContactInformationRule contactInformationRule$$2, android.os.Parcel parcel$$33, int flags$$16) {
    parcel$$33.writeString(contactInformationRule$$2.phoneNumber);
    parcel$$33.writeString(contactInformationRule$$2.email);
  }

  private void writese_sj_android_api_objects_PaymentRule_InvoiceReference(se.sj.android.api.objects.PaymentRule.InvoiceReference invoiceReference$$1, android.os.Parcel parcel$$34, int flags$$17) {
    parcel$$34.writeString(invoiceReference$$1.orderReference);
  }

  private void writese_sj_android_api_objects_PaymentRule_ConsumerRule(se.sj.android.api.objects.PaymentRule.ConsumerRule consumerRule$$2, android.os.Parcel parcel$$35, int flags$$18) {
    parcel$$35.writeString(consumerRule$$2.personName);
    parcel$$35.writeString(consumerRule$$2.mobilePhone);
  }

  /**
   * Returning 0 declares that the written contents hold no file descriptors.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Returns the wrapped state, which is null if null was wrapped or if the Parcel's leading marker
   * was -1.
   */
  @Override
  public se.sj.android.purchase.book.BookAdapterState getParcel() {
    return bookAdapterState$$0;
  }

  /**
   * Android finds this public static field named CREATOR by reflection when it rebuilds the
   * wrapper from a Parcel.
   */
  public static final Creator$$133 CREATOR = new Creator$$133();
  /**
   * Two converters, one used only for reading and one only for writing. Both are instance fields,
   * so every wrapper creates its own pair.
   */
  private DateTimeParcelConverter readConverter = new DateTimeParcelConverter();
  private DateTimeParcelConverter writeConverter = new DateTimeParcelConverter();

  /**
   * Passes the Parcel straight to the Parcel constructor, which reads the leading marker and then
   * the fields.
   */
  public static final class Creator$$133 implements android.os.Parcelable.Creator<se.sj.android.purchase.book.BookAdapterState$$Parcelable> {
    @Override
    public se.sj.android.purchase.book.BookAdapterState$$Parcelable createFromParcel(android.os.Parcel parcel$$36) {
      return new se.sj.android.purchase.book.BookAdapterState$$Parcelable(parcel$$36);
    }

    @Override
    public se.sj.android.purchase.book.BookAdapterState$$Parcelable[] newArray(int size) {
      return new se.sj.android.purchase.book.BookAdapterState$$Parcelable[size];
    }
  }
}
