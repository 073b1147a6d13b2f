/*
 * Carries a TimetableAdapterState across an Android Parcel by writing each field in a fixed order
 * and reading the fields back in that same order into a new object. writeToParcel walks the state,
 * its Traveller list, each traveller's ConsumerCategory and the Joda date fields through the
 * private write helpers. The Parcel constructor, reached through CREATOR, follows the same path
 * with the matching read helpers. A nullable object is preceded by an int marker, -1 for null and
 * 1 otherwise, and a list by its size, or -1 for null. A change to any write helper must be made
 * at the same position in its read helper, or every later field is read from the wrong bytes.
 */
package se.sj.android.purchase.timetable;

import android.os.Parcel;
import android.os.Parcelable;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.parceler.ParcelWrapper;

import se.sj.android.api.converters.DateTimeParcelConverter;
import se.sj.android.api.converters.LocalDateParcelConverter;
import se.sj.android.purchase.Traveller$$PackageHelper;

public class TimetableAdapterState$$Parcelable implements Parcelable, ParcelWrapper<se.sj.android.purchase.timetable.TimetableAdapterState> {

  /**
   * The wrapped state. It may be null, in which case writeToParcel writes only the -1 marker.
   */
  private se.sj.android.purchase.timetable.TimetableAdapterState timetableAdapterState;

  /**
   * Wraps an existing state for writing, and getParcel hands back this same instance.
   */
  public TimetableAdapterState$$Parcelable(se.sj.android.purchase.timetable.TimetableAdapterState timetableAdapterState$$2) {
    this.timetableAdapterState = timetableAdapterState$$2;
  }

  @Override
  public se.sj.android.purchase.timetable.TimetableAdapterState getParcel() {
    return timetableAdapterState;
  }

  /**
   * Android looks up this static field by name to rebuild the wrapper from a Parcel.
   * createFromParcel passes the Parcel to the Parcel constructor.
   */
  public static final Creator$$152 CREATOR = new Creator$$152();

  public static final class Creator$$152 implements Parcelable.Creator<TimetableAdapterState$$Parcelable> {
    @Override
    public TimetableAdapterState$$Parcelable createFromParcel(Parcel parcel$$4) {
      return new TimetableAdapterState$$Parcelable(parcel$$4);
    }

    @Override
    public TimetableAdapterState$$Parcelable[] newArray(int size) {
      return new TimetableAdapterState$$Parcelable[size];
    }
  }

  public TimetableAdapterState$$Parcelable(Parcel parcel$$7) {
    // Reads the marker that writeToParcel wrote first. A -1 means a null state was written and no
    // fields follow it.
    timetableAdapterState = (parcel$$7.readInt() == -1) ? null : readse_sj_android_purchase_timetable_TimetableAdapterState(parcel$$7);
  }

  /**
   * Rebuilds the state field by field, in exactly the order
   * writese_sj_android_purchase_timetable_TimetableAdapterState wrote them. Booleans come back
   * from ints: 1 gives true and any other value gives false.
   */
  private se.sj.android.purchase.timetable.TimetableAdapterState readse_sj_android_purchase_timetable_TimetableAdapterState(Parcel parcel$$7) {
    se.sj.android.purchase.timetable.TimetableAdapterState timetableAdapterState;
    timetableAdapterState = new se.sj.android.purchase.timetable.TimetableAdapterState();
    timetableAdapterState.spentPoints = parcel$$7.readDouble();
    timetableAdapterState.isOutbound = parcel$$7.readInt() == 1;
   {
      int size$$2;
      size$$2 = parcel$$7.readInt();
      java.util.ArrayList<se.sj.android.purchase.Traveller> list$$3;
      // A negative size stands for a null list, so a null list and an empty list come back as
      // different values.
      if (size$$2 < 0) {
        list$$3 = null;
      } else {
        list$$3 = new java.util.ArrayList<se.sj.android.purchase.Traveller>();
        for (int i$$3 = 0; i$$3 < size$$2; i$$3++) {
          se.sj.android.purchase.Traveller traveller$$2;
          // Each element carries its own marker. For two travellers where the second is null, the
          // reader sees 2, then 1 followed by the first traveller's fields, then -1 with nothing
          // after it.
          traveller$$2 = (parcel$$7.readInt() == -1) ? null : readse_sj_android_purchase_Traveller(parcel$$7);
          list$$3.add(i$$3, traveller$$2);
        }
      }
      timetableAdapterState.travellers = list$$3;
    }
    timetableAdapterState.mPreviouslySelectedJourneyWasComfort = parcel$$7.readInt() == 1;
    timetableAdapterState.mPreviouslySelectedJourneyWasDiscounted = parcel$$7.readInt() == 1;
    timetableAdapterState.earliestDateTime = (parcel$$7.readInt() == -1) ? null : readorg_joda_time_DateTime(parcel$$7);
    timetableAdapterState.pricingTokenKey = parcel$$7.readString();
    timetableAdapterState.mPreviouslySelectedJourneyReference = parcel$$7.readString();
    timetableAdapterState.lastValidDate = (parcel$$7.readInt() == -1) ? null : readorg_joda_time_LocalDate(parcel$$7);
    timetableAdapterState.mPreviouslySelectedJourneyWasCompartment = parcel$$7.readInt() == 1;
    timetableAdapterState.expandedJourneyReference = parcel$$7.readString();
    return timetableAdapterState;
  }

  /**
   * Reading and writing use separate converter instances, and this one serves only the read path.
   */
  private DateTimeParcelConverter readDateTimeConverter = new DateTimeParcelConverter();
  private DateTime readorg_joda_time_DateTime(Parcel parcel$$7) {
    org.joda.time.DateTime dateTime$$1;
    dateTime$$1 = readDateTimeConverter.fromParcel(parcel$$7);
    return dateTime$$1;
  }

  private LocalDateParcelConverter readLocalDateConverter = new LocalDateParcelConverter();
  private LocalDate readorg_joda_time_LocalDate(Parcel parcel$$7) {
    org.joda.time.LocalDate localDate$$1;
    localDate$$1 = readLocalDateConverter.fromParcel(parcel$$7);
    return localDate$$1;
  }

  private se.sj.android.purchase.Traveller readse_sj_android_purchase_Traveller(Parcel parcel$$7) {
    se.sj.android.purchase.Traveller traveller$$1;
    // The instance is created through Traveller$$PackageHelper, and three fields are later set
    // through it rather than by direct assignment. Their positions match the helper getters used
    // in writese_sj_android_purchase_Traveller.
    traveller$$1 = Traveller$$PackageHelper.accessTraveller$INIT();
    traveller$$1.loyaltyCardNumber = parcel$$7.readString();
    traveller$$1.consumerCategory = (parcel$$7.readInt() == -1) ? null : readse_sj_android_api_objects_ConsumerCategory(parcel$$7);
    traveller$$1.lastName = parcel$$7.readString();
    traveller$$1.discountInstance = parcel$$7.readString();
    traveller$$1.consumerId = parcel$$7.readString();
    // Nested Parcelable values are read with this class's class loader so their classes can be
    // resolved. readParcelable returns null when null was written.
    Traveller$$PackageHelper.accessTraveller$FS$mOriginalName(traveller$$1, ((se.sj.android.api.objects.Name) parcel$$7.readParcelable(TimetableAdapterState$$Parcelable.class.getClassLoader())));
    // The writer puts -1 or 1 before the long, so a negative marker yields a null id and no long
    // is read.
    traveller$$1.storedTravellerId = (parcel$$7.readInt() < 0) ? null : parcel$$7.readLong();
    traveller$$1.discount = ((se.sj.android.api.objects.UsableDiscount) parcel$$7.readParcelable(TimetableAdapterState$$Parcelable.class.getClassLoader()));
    traveller$$1.lastUsed = (parcel$$7.readInt() == -1) ? null : readorg_joda_time_DateTime(parcel$$7);
    traveller$$1.firstName = parcel$$7.readString();
    traveller$$1.discountSecurity = parcel$$7.readString();
    traveller$$1.phoneNumber = parcel$$7.readString();
    Traveller$$PackageHelper.accessTraveller$FS$mCanChangeName(traveller$$1, parcel$$7.readInt() == 1);
    traveller$$1.photoUri = ((android.net.Uri) parcel$$7.readParcelable(TimetableAdapterState$$Parcelable.class.getClassLoader()));
    traveller$$1.discountCodeId = parcel$$7.readString();
    Traveller$$PackageHelper.accessTraveller$FS$mIsLoggedInUser(traveller$$1, parcel$$7.readInt() == 1);
    // id is a primitive int, so it is written and read without a null marker.
    traveller$$1.id = parcel$$7.readInt();
    traveller$$1.email = parcel$$7.readString();
   {
      int size$$1;
      size$$1 = parcel$$7.readInt();
      java.util.ArrayList<java.lang.String> list$$1;
      if (size$$1 < 0) {
        list$$1 = null;
      } else {
        list$$1 = new java.util.ArrayList<java.lang.String>();
        for (int i$$1 = 0; i$$1 < size$$1; i$$1++) {
          java.lang.String string;
          string = parcel$$7.readString();
          list$$1.add(i$$1, string);
        }
      }
      traveller$$1.possibleLoyaltyCards = list$$1;
    }
    return traveller$$1;
  }

  /**
   * Mirrors writese_sj_android_api_objects_ConsumerCategory: the nested category, then the loyalty
   * flag as an int, then the discount list with its size or -1 prefix.
   */
  private se.sj.android.api.objects.ConsumerCategory readse_sj_android_api_objects_ConsumerCategory(Parcel parcel$$7) {
    se.sj.android.api.objects.ConsumerCategory consumerCategory;
    consumerCategory = new se.sj.android.api.objects.ConsumerCategory();
    consumerCategory.consumerCategory = ((se.sj.android.api.objects.BasicObject) parcel$$7.readParcelable(TimetableAdapterState$$Parcelable.class.getClassLoader()));
    consumerCategory.loyaltyCardAllowed = parcel$$7.readInt() == 1;
   {
      int size$$3;
      size$$3 = parcel$$7.readInt();
      java.util.ArrayList<java.lang.String> list$$5;
      if (size$$3 < 0) {
        list$$5 = null;
      } else {
        list$$5 = new java.util.ArrayList<java.lang.String>();
        for (int i$$5 = 0; i$$5 < size$$3; i$$5++) {
          java.lang.String string$$2;
          string$$2 = parcel$$7.readString();
          list$$5.add(i$$5, string$$2);
        }
      }
      consumerCategory.allowedDiscounts = list$$5;
    }
    return consumerCategory;
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so no content flags are reported.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$5, int flags$$1) {
    // This marker is what the Parcel constructor checks before reading any state fields.
    if (timetableAdapterState == null) {
      parcel$$5.writeInt(-1);
    } else {
      parcel$$5.writeInt(1);
      writese_sj_android_purchase_timetable_TimetableAdapterState(timetableAdapterState, parcel$$5, flags$$1);
    }
  }

  /**
   * The order of these writes defines the layout the reader depends on: spentPoints as a double
   * first, then isOutbound as 1 or 0.
   */
  private void writese_sj_android_purchase_timetable_TimetableAdapterState(se.sj.android.purchase.timetable.TimetableAdapterState timetableAdapterState, Parcel parcel$$5, int flags$$3) {
    parcel$$5.writeDouble(timetableAdapterState.spentPoints);
    parcel$$5.writeInt(timetableAdapterState.isOutbound ? 1 : 0);
   {
      java.util.List<se.sj.android.purchase.Traveller> list$$6 = timetableAdapterState.travellers;
      if (list$$6 == null) {
        parcel$$5.writeInt(-1);
      } else {
        // The size goes first so the reader knows how many elements to read. An element that is
        // null writes only -1, and its fields are skipped.
        parcel$$5.writeInt(list$$6.size());
        for (se.sj.android.purchase.Traveller traveller$$4 : list$$6) {
          if (traveller$$4 == null) {
            parcel$$5.writeInt(-1);
          } else {
            parcel$$5.writeInt(1);
            writese_sj_android_purchase_Traveller(traveller$$4, parcel$$5, flags$$3);
          }
        }
      }
    }
    parcel$$5.writeInt(timetableAdapterState.mPreviouslySelectedJourneyWasComfort ? 1 : 0);
    parcel$$5.writeInt(timetableAdapterState.mPreviouslySelectedJourneyWasDiscounted ? 1 : 0);
    if (timetableAdapterState.earliestDateTime == null) {
      parcel$$5.writeInt(-1);
    } else {
      parcel$$5.writeInt(1);
      writeorg_joda_time_DateTime(timetableAdapterState.earliestDateTime, parcel$$5, flags$$3);
    }
    // writeString accepts null and readString returns it, so the String fields need no separate
    // marker.
    parcel$$5.writeString(timetableAdapterState.pricingTokenKey);
    parcel$$5.writeString(timetableAdapterState.mPreviouslySelectedJourneyReference);
    if (timetableAdapterState.lastValidDate == null) {
      parcel$$5.writeInt(-1);
    } else {
      parcel$$5.writeInt(1);
      writeorg_joda_time_LocalDate(timetableAdapterState.lastValidDate, parcel$$5, flags$$3);
    }
    parcel$$5.writeInt(timetableAdapterState.mPreviouslySelectedJourneyWasCompartment ? 1 : 0);
    parcel$$5.writeString(timetableAdapterState.expandedJourneyReference);
  }

  /**
   * The write path uses its own converter instance, separate from the one the read path uses.
   */
  private DateTimeParcelConverter writeDateTimeConverter = new DateTimeParcelConverter();
  private void writeorg_joda_time_DateTime(DateTime dateTime, Parcel parcel$$5, int flags$$3) {
    writeDateTimeConverter.toParcel(dateTime, parcel$$5);
  }

  private LocalDateParcelConverter writeLocalDateConverter = new LocalDateParcelConverter();
  private void writeorg_joda_time_LocalDate(LocalDate localDate, Parcel parcel$$5, int flags$$3) {
    writeLocalDateConverter.toParcel(localDate, parcel$$5);
  }

  /**
   * The field order must match readse_sj_android_purchase_Traveller exactly, including the three
   * fields taken through the Traveller$$PackageHelper getters.
   */
  private void writese_sj_android_purchase_Traveller(se.sj.android.purchase.Traveller traveller, Parcel parcel$$5, int flags$$3) {
    parcel$$5.writeString(traveller.loyaltyCardNumber);
    if (traveller.consumerCategory == null) {
      parcel$$5.writeInt(-1);
    } else {
      parcel$$5.writeInt(1);
      writese_sj_android_api_objects_ConsumerCategory(traveller.consumerCategory, parcel$$5, flags$$3);
    }
    parcel$$5.writeString(traveller.lastName);
    parcel$$5.writeString(traveller.discountInstance);
    parcel$$5.writeString(traveller.consumerId);
    parcel$$5.writeParcelable(Traveller$$PackageHelper.accessTraveller$FG$mOriginalName(traveller), flags$$3);
    if (traveller.storedTravellerId == null) {
      parcel$$5.writeInt(-1);
    } else {
      parcel$$5.writeInt(1);
      // The Long is unboxed only after the null check, so a null id never reaches writeLong.
      parcel$$5.writeLong(traveller.storedTravellerId);
    }
    parcel$$5.writeParcelable(traveller.discount, flags$$3);
    if (traveller.lastUsed == null) {
      parcel$$5.writeInt(-1);
    } else {
      parcel$$5.writeInt(1);
      writeorg_joda_time_DateTime(traveller.lastUsed, parcel$$5, flags$$3);
    }
    parcel$$5.writeString(traveller.firstName);
    parcel$$5.writeString(traveller.discountSecurity);
    parcel$$5.writeString(traveller.phoneNumber);
    parcel$$5.writeInt(Traveller$$PackageHelper.accessTraveller$FG$mCanChangeName(traveller) ? 1 : 0);
    parcel$$5.writeParcelable(traveller.photoUri, flags$$3);
    parcel$$5.writeString(traveller.discountCodeId);
    parcel$$5.writeInt(Traveller$$PackageHelper.accessTraveller$FG$mIsLoggedInUser(traveller) ? 1 : 0);
    parcel$$5.writeInt(traveller.id);
    parcel$$5.writeString(traveller.email);
   {
      // The list gets a size or -1 prefix, but its elements get no per-element marker because
      // writeString already handles null strings.
      java.util.List<java.lang.String> list$$4 = traveller.possibleLoyaltyCards;
      if (list$$4 == null) {
        parcel$$5.writeInt(-1);
      } else {
        parcel$$5.writeInt(list$$4.size());
        for (java.lang.String s : list$$4) {
          parcel$$5.writeString(s);
        }
      }
    }
  }

  /**
   * Writes the nested category with writeParcelable, then the flag, then the list, in the order
   * the matching reader expects.
   */
  private void writese_sj_android_api_objects_ConsumerCategory(se.sj.android.api.objects.ConsumerCategory consumerCategory, Parcel parcel$$5, int flags$$3) {
    parcel$$5.writeParcelable(consumerCategory.consumerCategory, flags$$3);
    parcel$$5.writeInt(consumerCategory.loyaltyCardAllowed ? 1 : 0);
   {
      java.util.List<java.lang.String> list$$8 = consumerCategory.allowedDiscounts;
      if (list$$8 == null) {
        parcel$$5.writeInt(-1);
      } else {
        parcel$$5.writeInt(list$$8.size());
        for (java.lang.String s$$1 : list$$8) {
          parcel$$5.writeString(s$$1);
        }
      }
    }
  }
}
