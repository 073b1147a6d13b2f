/*
 * Writes an EditableTraveller, with its nested Traveller, ConsumerCategory, DateTime and string
 * lists, to an Android Parcel and reads it back, and exposes the wrapped object through Parceler's
 * ParcelWrapper. The write methods and the read methods mirror each other field by field, and the
 * reader takes values by position, so the order in writeTraveller must match readTraveller
 * exactly. A nullable object is preceded by an int marker, -1 for null and 1 otherwise, and a list
 * by its size or -1. Members of Traveller not reachable from this package go through
 * Traveller$$PackageHelper.
 */
package se.sj.android.purchase.travellers;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

import se.sj.android.purchase.Traveller$$PackageHelper;

public class EditableTraveller$$Parcelable
    implements Parcelable, ParcelWrapper<se.sj.android.purchase.travellers.EditableTraveller>
{
  /**
   * The wrapped traveller, possibly null; set by either constructor and returned by getParcel.
   */
  private se.sj.android.purchase.travellers.EditableTraveller editableTraveller;

  /**
   * Reads the marker that writeToParcel wrote: -1 restores a null content, and anything else reads
   * a full EditableTraveller.
   */
  public EditableTraveller$$Parcelable(android.os.Parcel parcel$$2) {
    se.sj.android.purchase.travellers.EditableTraveller editableTraveller$$2;
    if (parcel$$2.readInt() == -1) {
      editableTraveller$$2 = null;
    } else {
      editableTraveller$$2 = readEditableTraveller(parcel$$2);
    }
    editableTraveller = editableTraveller$$2;
  }

  /**
   * Wraps an existing object for writing; the object is held as given.
   */
  public EditableTraveller$$Parcelable(se.sj.android.purchase.travellers.EditableTraveller p$$0) {
    editableTraveller = p$$0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // The marker int lets the reading constructor tell a null object from one whose fields follow.
    if (editableTraveller == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(1);
      writeEditableTraveller(editableTraveller, parcel$$0, flags);
    }
  }

  private void writeEditableTraveller(se.sj.android.purchase.travellers.EditableTraveller editableTraveller$$0, Parcel parcel$$0, int flags) {
    // The name string comes first, then the traveller with its own marker, matching
    // readEditableTraveller.
    parcel$$0.writeString(editableTraveller$$0.name);
    if (editableTraveller$$0.traveller == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(1);
      writeTraveller(editableTraveller$$0.traveller, parcel$$0, flags);
    }
  }

  private void writeTraveller(se.sj.android.purchase.Traveller traveller$$0, Parcel parcel$$0, int flags) {
    parcel$$0.writeString(traveller$$0.loyaltyCardNumber);
    if (traveller$$0.consumerCategory == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(1);
      writeConsumerCategory(traveller$$0.consumerCategory, parcel$$0, flags);
    }
    parcel$$0.writeString(traveller$$0.lastName);
    parcel$$0.writeString(traveller$$0.discountInstance);
    parcel$$0.writeString(traveller$$0.consumerId);
    // mOriginalName, mCanChangeName and mIsLoggedInUser go through Traveller$$PackageHelper
    // because this class is in a different package from Traveller.
    parcel$$0.writeParcelable(Traveller$$PackageHelper.accessTraveller$FG$mOriginalName(traveller$$0), flags);
    // storedTravellerId is a boxed Long, so it needs its own null marker; an id of 42 is written
    // as 1 and then 42.
    if (traveller$$0.storedTravellerId == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(1);
      parcel$$0.writeLong(traveller$$0.storedTravellerId);
    }
    parcel$$0.writeParcelable(traveller$$0.discount, flags);
    if (traveller$$0.lastUsed == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(1);
      writeDateTime(traveller$$0.lastUsed, parcel$$0, flags);
    }
    parcel$$0.writeString(traveller$$0.firstName);
    parcel$$0.writeString(traveller$$0.discountSecurity);
    parcel$$0.writeString(traveller$$0.phoneNumber);
    // Booleans are written as ints, 1 for true and 0 for false; the reader treats only 1 as true.
    parcel$$0.writeInt(Traveller$$PackageHelper.accessTraveller$FG$mCanChangeName(traveller$$0) ? 1 : 0);
    parcel$$0.writeParcelable(traveller$$0.photoUri, flags);
    parcel$$0.writeString(traveller$$0.discountCodeId);
    parcel$$0.writeInt(Traveller$$PackageHelper.accessTraveller$FG$mIsLoggedInUser(traveller$$0) ? 1 : 0);
    parcel$$0.writeInt(traveller$$0.id);
    parcel$$0.writeString(traveller$$0.email);
    // A null list is written as -1; otherwise its size and then each string, so two cards give 2
    // followed by both strings. An empty list writes 0 and comes back as an empty list, not null.
    if (traveller$$0.possibleLoyaltyCards == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(traveller$$0.possibleLoyaltyCards.size());
      for (java.lang.String string$$0 : traveller$$0.possibleLoyaltyCards) {
        parcel$$0.writeString(string$$0);
      }
    }
  }

  private void writeConsumerCategory(se.sj.android.api.objects.ConsumerCategory consumerCategory$$0, Parcel parcel$$0, int flags) {
    // Written in the order readConsumerCategory expects: the category object, the loyalty flag as
    // 1 or 0, then the allowed discounts as a counted list.
    parcel$$0.writeParcelable(consumerCategory$$0.consumerCategory, flags);
    parcel$$0.writeInt(consumerCategory$$0.loyaltyCardAllowed ? 1 : 0);
    if (consumerCategory$$0.allowedDiscounts == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(consumerCategory$$0.allowedDiscounts.size());
      for (java.lang.String string$$1 : consumerCategory$$0.allowedDiscounts) {
        parcel$$0.writeString(string$$1);
      }
    }
  }

  private void writeDateTime(org.joda.time.DateTime dateTime$$0, Parcel parcel$$0, int flags) {
    // A new converter is made for each call; the caller's marker has already handled a null
    // DateTime.
    se.sj.android.api.converters.DateTimeParcelConverter dateTimeParcelConverter$$0 = new se.sj.android.api.converters.DateTimeParcelConverter();
    dateTimeParcelConverter$$0.toParcel(dateTime$$0, parcel$$0);
  }

  /**
   * Android finds this creator through the static field named CREATOR.
   */
  public static final Creator$$156 CREATOR = new Creator$$156();

  public static final class Creator$$156 implements Parcelable.Creator<EditableTraveller$$Parcelable> {
    @Override
    public se.sj.android.purchase.travellers.EditableTraveller$$Parcelable createFromParcel(
        Parcel parcel$$0) {
      return new se.sj.android.purchase.travellers.EditableTraveller$$Parcelable(parcel$$0);
    }

    @Override
    public se.sj.android.purchase.travellers.EditableTraveller$$Parcelable[] newArray(int size) {
      return new se.sj.android.purchase.travellers.EditableTraveller$$Parcelable[size];
    }
  }

  private se.sj.android.purchase.travellers.EditableTraveller readEditableTraveller(
      Parcel parcel$$1) {
    // Uses EditableTraveller's no-argument constructor and then fills the fields in the order they
    // were written.
    se.sj.android.purchase.travellers.EditableTraveller editableTraveller$$1 = new EditableTraveller();
    editableTraveller$$1.name = parcel$$1.readString();
    se.sj.android.purchase.Traveller traveller$$1;
    if (parcel$$1.readInt() == -1) {
      traveller$$1 = null;
    } else {
      traveller$$1 = readTraveller(parcel$$1);
    }
    editableTraveller$$1.traveller = traveller$$1;
    return editableTraveller$$1;
  }

  private se.sj.android.purchase.Traveller readTraveller(Parcel parcel$$1) {
    // The Traveller instance comes from the package helper and is then filled field by field.
    se.sj.android.purchase.Traveller traveller$$1 = Traveller$$PackageHelper.accessTraveller$INIT();
    traveller$$1.loyaltyCardNumber = parcel$$1.readString();
    se.sj.android.api.objects.ConsumerCategory consumerCategory$$1;
    if (parcel$$1.readInt() == -1) {
      consumerCategory$$1 = null;
    } else {
      consumerCategory$$1 = readConsumerCategory(parcel$$1);
    }
    traveller$$1.consumerCategory = consumerCategory$$1;
    traveller$$1.lastName = parcel$$1.readString();
    traveller$$1.discountInstance = parcel$$1.readString();
    traveller$$1.consumerId = parcel$$1.readString();
    // Parcelable fields are read with this class's class loader.
    Traveller$$PackageHelper.accessTraveller$FS$mOriginalName(traveller$$1, (se.sj.android.api.objects.Name) parcel$$1.readParcelable(se.sj.android.purchase.travellers.EditableTraveller$$Parcelable.class.getClassLoader()));
    int int$$0 = parcel$$1.readInt();
    // A negative marker means no id; otherwise the long that follows is the id, so the marker must
    // be read before the long.
    traveller$$1.storedTravellerId = (int$$0 < 0 ? null : parcel$$1.readLong());
    traveller$$1.discount = (se.sj.android.api.objects.UsableDiscount) parcel$$1.readParcelable(se.sj.android.purchase.travellers.EditableTraveller$$Parcelable.class.getClassLoader());
    org.joda.time.DateTime dateTime$$1;
    if (parcel$$1.readInt() == -1) {
      dateTime$$1 = null;
    } else {
      dateTime$$1 = readDateTime(parcel$$1);
    }
    traveller$$1.lastUsed = dateTime$$1;
    traveller$$1.firstName = parcel$$1.readString();
    traveller$$1.discountSecurity = parcel$$1.readString();
    traveller$$1.phoneNumber = parcel$$1.readString();
    // Only 1 counts as true, matching the 1 or 0 that writeTraveller wrote.
    Traveller$$PackageHelper.accessTraveller$FS$mCanChangeName(traveller$$1, parcel$$1.readInt() == 1);
    traveller$$1.photoUri = (android.net.Uri) parcel$$1.readParcelable(se.sj.android.purchase.travellers.EditableTraveller$$Parcelable.class.getClassLoader());
    traveller$$1.discountCodeId = parcel$$1.readString();
    Traveller$$PackageHelper.accessTraveller$FS$mIsLoggedInUser(traveller$$1, parcel$$1.readInt() == 1);
    traveller$$1.id = parcel$$1.readInt();
    traveller$$1.email = parcel$$1.readString();
    // A size of -1 gives null; any other count n reads n strings into a new ArrayList, so 0 gives
    // an empty list.
    int int$$1 = parcel$$1.readInt();
    java.util.ArrayList<java.lang.String> list$$0;
    if (int$$1 < 0) {
      list$$0 = null;
    } else {
      list$$0 = new java.util.ArrayList<java.lang.String>();
      for (int int$$2 = 0;int$$2 < int$$1;int$$2++) {
        list$$0.add(parcel$$1.readString());
      }
    }
    traveller$$1.possibleLoyaltyCards = list$$0;
    return traveller$$1;
  }

  private se.sj.android.api.objects.ConsumerCategory readConsumerCategory(Parcel parcel$$1) {
    se.sj.android.api.objects.ConsumerCategory consumerCategory$$1 = new se.sj.android.api.objects.ConsumerCategory();
    consumerCategory$$1.consumerCategory = (se.sj.android.api.objects.BasicObject) parcel$$1.readParcelable(se.sj.android.purchase.travellers.EditableTraveller$$Parcelable.class.getClassLoader());
    consumerCategory$$1.loyaltyCardAllowed = parcel$$1.readInt() == 1;
    // Same counted-list format as possibleLoyaltyCards.
    int int$$3 = parcel$$1.readInt();
    java.util.ArrayList<java.lang.String> list$$1;
    if (int$$3 < 0) {
      list$$1 = null;
    } else {
      list$$1 = new java.util.ArrayList<java.lang.String>();
      for (int int$$4 = 0;int$$4 < int$$3;int$$4++) {
        list$$1.add(parcel$$1.readString());
      }
    }
    consumerCategory$$1.allowedDiscounts = list$$1;
    return consumerCategory$$1;
  }

  private org.joda.time.DateTime readDateTime(Parcel parcel$$1) {
    se.sj.android.api.converters.DateTimeParcelConverter dateTimeParcelConverter$$1 = new se.sj.android.api.converters.DateTimeParcelConverter();
    // Reads what DateTimeParcelConverter.toParcel wrote in writeDateTime.
    org.joda.time.DateTime dateTime$$2 = dateTimeParcelConverter$$1.fromParcel(parcel$$1);
    return dateTime$$2;
  }

  @Override
  public se.sj.android.purchase.travellers.EditableTraveller getParcel() {
    return editableTraveller;
  }
}
