/*
 * Converts a TravellersAdapterState, with its nested travellers, discounts and consumer
 * attributes, to and from an Android Parcel, and hands the result back through the org.parceler
 * ParcelWrapper interface. Writing starts at writeToParcel, which calls one private write method
 * per nested type. Reading starts at the Parcel constructor, reached through CREATOR, which calls
 * the matching read methods. A Parcel carries no field names, so each read method must consume
 * values in exactly the order its write counterpart produced them. Nullable objects and
 * collections are preceded by an int marker or a count, so null can be told apart from empty.
 */
package se.sj.android.purchase.travellers;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.ParcelWrapper;

import se.sj.android.api.converters.DateTimeParcelConverter;
import se.sj.android.api.converters.SparseIntArrayParcelConverter;

public class TravellersAdapterState$$Parcelable implements Parcelable, ParcelWrapper<se.sj.android.purchase.travellers.TravellersAdapterState> {

  /**
   * Holds either the state passed in for writing or the state rebuilt from a parcel; getParcel
   * returns this same reference.
   */
  private se.sj.android.purchase.travellers.TravellersAdapterState travellersAdapterState$$0;

  /**
   * The argument may be null. writeToParcel then emits only the -1 marker, and reading that parcel
   * back yields null again.
   */
  public TravellersAdapterState$$Parcelable(se.sj.android.purchase.travellers.TravellersAdapterState travellersAdapterState$$2) {
    travellersAdapterState$$0 = travellersAdapterState$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // A leading -1 marks a null value, 1 a present one
    if (travellersAdapterState$$0 == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(1);
      
      // The helper writes no marker of its own, so the 1 written just above is the only thing that
      // tells the reader to expect a body.
      writeTravellersAdapterState(travellersAdapterState$$0, parcel$$0, flags);
    }
  }

  /**
   * The order of fields here defines the parcel layout, and readTravellersAdapterState reads them
   * in the same order. Adding, removing or reordering a field on one side only makes every later
   * field read from the wrong position.
   */
  private void writeTravellersAdapterState(se.sj.android.purchase.travellers.TravellersAdapterState travellersAdapterState$$4, Parcel parcel$$0, int flags) {
    // currentFocus goes through Java serialization, and the reader casts the result back to Class.
    parcel$$0.writeSerializable(travellersAdapterState$$4.currentFocus);
    if (travellersAdapterState$$4.discounts == null) {
      parcel$$0.writeInt(-1);
    } else {
      // The size doubles as the null marker. -1 means a null list and 0 an empty one. Two
      // discounts, for example, produce 2 followed by two parcelables.
      parcel$$0.writeInt(travellersAdapterState$$4.discounts.size());
      
      for (se.sj.android.api.objects.UsableDiscount discount : travellersAdapterState$$4.discounts) {
        // Discount elements get no per-element marker. A null element is left to
        // Parcel.writeParcelable, which records it so that readParcelable returns null.
        parcel$$0.writeParcelable(discount, flags);
      }
    }
    if (travellersAdapterState$$4.savedTravellers == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(travellersAdapterState$$4.savedTravellers.size());
      
      for (se.sj.android.purchase.travellers.EditableTraveller editableTraveller : travellersAdapterState$$4.savedTravellers) {
        // Unlike discounts, each traveller gets its own -1/1 marker, because
        // writeEditableTraveller reads its fields and cannot take null.
        if (editableTraveller == null) {
          parcel$$0.writeInt(-1);
        } else {
          parcel$$0.writeInt(1);
          writeEditableTraveller(editableTraveller, parcel$$0, flags);
        }
      }
    }
    if (travellersAdapterState$$4.discountValidationStates == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(1);
      // Both validation-state arrays use the same converter and the same marker scheme. The reader
      // tells them apart only by their position.
      writeSparseIntArray(travellersAdapterState$$4.discountValidationStates, parcel$$0, flags);
    }
    // The boolean is stored as 1 or 0. The reader treats only 1 as true.
    parcel$$0.writeInt(travellersAdapterState$$4.isAdding ? 1 : 0);
    if (travellersAdapterState$$4.consumerAttributes == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(1);
      writeConsumerAttributes(travellersAdapterState$$4.consumerAttributes, parcel$$0, flags);
    }
    if (travellersAdapterState$$4.travellerValidationStates == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(1);
      writeSparseIntArray(travellersAdapterState$$4.travellerValidationStates, parcel$$0, flags);
    }
    if (travellersAdapterState$$4.mainTraveller == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(1);
      writeEditableTraveller(travellersAdapterState$$4.mainTraveller, parcel$$0, flags);
    }
    // currentTravellerId is a primitive int, written last and with no marker.
    parcel$$0.writeInt(travellersAdapterState$$4.currentTravellerId);
  }

  /**
   * Layout: the name string, then a marked Traveller. readEditableTraveller mirrors it.
   */
  private void writeEditableTraveller(se.sj.android.purchase.travellers.EditableTraveller editableTraveller, Parcel parcel$$0, int flags) {
    parcel$$0.writeString(editableTraveller.name);
    if (editableTraveller.traveller == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(1);
      writeTraveller(editableTraveller.traveller, parcel$$0, flags);
    }
  }

  /**
   * The Traveller layout, with strings, markers and parcelables interleaved. readTraveller must
   * follow this sequence value by value.
   */
  private void writeTraveller(se.sj.android.purchase.Traveller traveller, Parcel parcel$$0, int flags) {
    parcel$$0.writeString(traveller.loyaltyCardNumber);
    if (traveller.consumerCategory == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(1);
      writeConsumerCategory(traveller.consumerCategory, parcel$$0, flags);
    }
    parcel$$0.writeString(traveller.lastName);
    parcel$$0.writeString(traveller.discountInstance);
    parcel$$0.writeString(traveller.consumerId);
    // This field and the two booleans below are read through Traveller$$PackageHelper accessors
    // rather than by direct field access. The reader sets them through the matching setters.
    parcel$$0.writeParcelable(se.sj.android.purchase.Traveller$$PackageHelper.accessTraveller$FG$mOriginalName(traveller), flags);
    if (traveller.storedTravellerId == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(1);
      // The boxed Long is unboxed only after the null check, giving a 1 marker followed by the
      // long value.
      parcel$$0.writeLong(traveller.storedTravellerId);
    }
    parcel$$0.writeParcelable(traveller.discount, flags);
    if (traveller.lastUsed == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(1);
      writeDateTime(traveller.lastUsed, parcel$$0, flags);
    }
    parcel$$0.writeString(traveller.firstName);
    parcel$$0.writeString(traveller.discountSecurity);
    parcel$$0.writeString(traveller.phoneNumber);
    parcel$$0.writeInt(se.sj.android.purchase.Traveller$$PackageHelper.accessTraveller$FG$mCanChangeName(traveller) ? 1 : 0);
    parcel$$0.writeParcelable(traveller.photoUri, flags);
    parcel$$0.writeString(traveller.discountCodeId);
    parcel$$0.writeInt(se.sj.android.purchase.Traveller$$PackageHelper.accessTraveller$FG$mIsLoggedInUser(traveller) ? 1 : 0);
    parcel$$0.writeInt(traveller.id);
    parcel$$0.writeString(traveller.email);
    if (traveller.possibleLoyaltyCards == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(traveller.possibleLoyaltyCards.size());
      
      for (String string : traveller.possibleLoyaltyCards) {
        // Parcel.writeString accepts null, so null card numbers survive the round trip without a
        // separate marker.
        parcel$$0.writeString(string);
      }
    }
  }

  /**
   * Used both for a traveller's own category and for every entry of
   * consumerAttributes.consumerCategories, so a layout change here affects both places.
   */
  private void writeConsumerCategory(se.sj.android.api.objects.ConsumerCategory consumerCategory, Parcel parcel$$0, int flags) {
    parcel$$0.writeParcelable(consumerCategory.consumerCategory, flags);
    parcel$$0.writeInt(consumerCategory.loyaltyCardAllowed ? 1 : 0);
    if (consumerCategory.allowedDiscounts == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(consumerCategory.allowedDiscounts.size());
      
      for (String string : consumerCategory.allowedDiscounts) {
        parcel$$0.writeString(string);
      }
    }
  }

  /**
   * Writing and reading use separate converter instances. The flags argument of the delegating
   * methods is not passed on to the converters.
   */
  private DateTimeParcelConverter writeDateTimeConverter = new DateTimeParcelConverter();

  private void writeDateTime(org.joda.time.DateTime dateTime, Parcel parcel$$0, int flags) {
    writeDateTimeConverter.toParcel(dateTime, parcel$$0);
  }

  private SparseIntArrayParcelConverter writeSparseIntArrayConverter = new SparseIntArrayParcelConverter();

  private void writeSparseIntArray(android.util.SparseIntArray sparseIntArray, Parcel parcel$$0, int flags) {
    writeSparseIntArrayConverter.toParcel(sparseIntArray, parcel$$0);
  }

  /**
   * Layout: max count, marked map, prefix, min count, marked category list, checksum, then raw
   * bytes. readConsumerAttributes follows the same order.
   */
  private void writeConsumerAttributes(se.sj.android.api.objects.ConsumerAttributes consumerAttributes, Parcel parcel$$0, int flags) {
    parcel$$0.writeInt(consumerAttributes.maxNrOfConsumers);
    if (consumerAttributes.discountAttributes == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(consumerAttributes.discountAttributes.size());
      
      // Each entry is written as its key, then a marker, then the value body. Entries follow the
      // source map's iteration order. The reader always rebuilds a HashMap, so any ordering the
      // source map had is not kept.
      for (java.util.Map.Entry<String, se.sj.android.api.objects.DiscountAttribute> entry : consumerAttributes.discountAttributes.entrySet()) {
        parcel$$0.writeString(entry.getKey());
        if (entry.getValue() == null) {
          parcel$$0.writeInt(-1);
        } else {
          parcel$$0.writeInt(1);
          writeDiscountAttribute(entry.getValue(), parcel$$0, flags);
        }
      }
    }
    parcel$$0.writeString(consumerAttributes.loyaltyCardPrefix);
    parcel$$0.writeInt(consumerAttributes.minNrOfConsumers);
    if (consumerAttributes.consumerCategories == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(consumerAttributes.consumerCategories.size());
      
      for (se.sj.android.api.objects.ConsumerCategory consumerCategory : consumerAttributes.consumerCategories) {
        if (consumerCategory == null) {
          parcel$$0.writeInt(-1);
        } else {
          parcel$$0.writeInt(1);
          writeConsumerCategory(consumerCategory, parcel$$0, flags);
        }
      }
    }
    parcel$$0.writeLong(consumerAttributes.checksum);
    // Parcel.writeByteArray records null as a length of -1, and createByteArray on the reading
    // side turns that back into null.
    parcel$$0.writeByteArray(consumerAttributes.sourceData);
  }

  /**
   * Four values with no markers. discountCode relies on writeParcelable for its own null handling.
   */
  private void writeDiscountAttribute(se.sj.android.api.objects.DiscountAttribute discountAttribute, Parcel parcel$$0, int flags) {
    parcel$$0.writeString(discountAttribute.discountSecurity);
    parcel$$0.writeString(discountAttribute.cardPrefix);
    parcel$$0.writeParcelable(discountAttribute.discountCode, flags);
    parcel$$0.writeString(discountAttribute.discountCategory);
  }

  @Override
  public int describeContents() {
    // 0 declares that the parcel holds no file descriptors.
    return 0;
  }

  @SuppressWarnings("unchecked")
  public TravellersAdapterState$$Parcelable(Parcel parcel$$1) {
    se.sj.android.purchase.travellers.TravellersAdapterState travellersAdapterState$$1;
    if (parcel$$1.readInt() == -1) {
      travellersAdapterState$$1 = null;
    } else {
      travellersAdapterState$$1 = readTravellersAdapterState(parcel$$1);
    }
    travellersAdapterState$$0 = travellersAdapterState$$1;
  }

  private se.sj.android.purchase.travellers.TravellersAdapterState readTravellersAdapterState(Parcel parcel$$1) {
    // A fresh state is always built through the no-argument constructor and then filled field by
    // field in the writer's order.
    se.sj.android.purchase.travellers.TravellersAdapterState travellersAdapterState$$3 = new se.sj.android.purchase.travellers.TravellersAdapterState();
    travellersAdapterState$$3.currentFocus = (Class) parcel$$1.readSerializable();
    int discountCount = parcel$$1.readInt();
    java.util.ArrayList<se.sj.android.api.objects.UsableDiscount> arrayList = null;
    // A negative count restores null. A count of 0 gives an empty ArrayList, so null and empty
    // lists round-trip as different values.
    if (discountCount >= 0) {
      arrayList = new ArrayList<se.sj.android.api.objects.UsableDiscount>();
      for (int i = 0; i < discountCount; i++) {
        // This class's class loader is used to resolve the concrete Parcelable type stored in the
        // parcel.
        se.sj.android.api.objects.UsableDiscount discount = (se.sj.android.api.objects.UsableDiscount) parcel$$1.readParcelable(TravellersAdapterState$$Parcelable.class.getClassLoader());
        arrayList.add(discount);
      }
    }
    travellersAdapterState$$3.discounts = arrayList;
    int travellerCount = parcel$$1.readInt();
    java.util.ArrayList<se.sj.android.purchase.travellers.EditableTraveller> arrayList2 = null;
    if (travellerCount >= 0) {
      arrayList2 = new ArrayList<se.sj.android.purchase.travellers.EditableTraveller>();
      for (int i = 0; i < travellerCount; i++) {
        se.sj.android.purchase.travellers.EditableTraveller editableTraveller = null;
        // The per-element marker mirrors the writer. A -1 adds a null entry, so the list keeps its
        // original length and positions.
        if (parcel$$1.readInt() != -1) {
          editableTraveller = readEditableTraveller(parcel$$1);
        }
        arrayList2.add(editableTraveller);
      }
    }
    travellersAdapterState$$3.savedTravellers = arrayList2;
    android.util.SparseIntArray sparseIntArray = null;
    if (parcel$$1.readInt() != -1) {
      sparseIntArray = readSparseIntArray(parcel$$1);
    }
    travellersAdapterState$$3.discountValidationStates = sparseIntArray;
    // Only 1 counts as true, matching the 1/0 encoding of the writer.
    travellersAdapterState$$3.isAdding = parcel$$1.readInt() == 1;
    se.sj.android.api.objects.ConsumerAttributes consumerAttributes = null;
    if (parcel$$1.readInt() != -1) {
      consumerAttributes = readConsumerAttributes(parcel$$1);
    }
    travellersAdapterState$$3.consumerAttributes = consumerAttributes;
    android.util.SparseIntArray sparseIntArray2 = null;
    if (parcel$$1.readInt() != -1) {
      sparseIntArray2 = readSparseIntArray(parcel$$1);
    }
    travellersAdapterState$$3.travellerValidationStates = sparseIntArray2;
    se.sj.android.purchase.travellers.EditableTraveller editableTraveller2 = null;
    if (parcel$$1.readInt() != -1) {
      editableTraveller2 = readEditableTraveller(parcel$$1);
    }
    travellersAdapterState$$3.mainTraveller = editableTraveller2;
    // Read last because the writer writes it last. No marker precedes it.
    travellersAdapterState$$3.currentTravellerId = parcel$$1.readInt();
    return travellersAdapterState$$3;
  }

  private se.sj.android.purchase.travellers.EditableTraveller readEditableTraveller(Parcel parcel$$1) {
    se.sj.android.purchase.travellers.EditableTraveller editableTraveller = new se.sj.android.purchase.travellers.EditableTraveller();
    editableTraveller.name = parcel$$1.readString();
    se.sj.android.purchase.Traveller traveller = null;
    if (parcel$$1.readInt() != -1) {
      traveller = readTraveller(parcel$$1);
    }
    editableTraveller.traveller = traveller;
    return editableTraveller;
  }

  private se.sj.android.purchase.Traveller readTraveller(Parcel parcel$$1) {
    // The Traveller instance comes from the helper's accessTraveller$INIT rather than a visible
    // constructor. Every field is then overwritten from the parcel.
    se.sj.android.purchase.Traveller traveller = se.sj.android.purchase.Traveller$$PackageHelper.accessTraveller$INIT();
    traveller.loyaltyCardNumber = parcel$$1.readString();
    se.sj.android.api.objects.ConsumerCategory consumerCategory = null;
    if (parcel$$1.readInt() != -1) {
      consumerCategory = readConsumerCategory(parcel$$1);
    }
    traveller.consumerCategory = consumerCategory;
    traveller.lastName = parcel$$1.readString();
    traveller.discountInstance = parcel$$1.readString();
    traveller.consumerId = parcel$$1.readString();
    se.sj.android.purchase.Traveller$$PackageHelper.accessTraveller$FS$mOriginalName(traveller, (se.sj.android.api.objects.Name) parcel$$1.readParcelable(TravellersAdapterState$$Parcelable.class.getClassLoader()));
    int storedTravellerIdMarker = parcel$$1.readInt();
    java.lang.Long storedTravellerId = null;
    // The writer only ever emits -1 or 1 here, so checking for a non-negative value is enough to
    // decide whether a long follows.
    if (storedTravellerIdMarker >= 0) {
      storedTravellerId = parcel$$1.readLong();
    }
    traveller.storedTravellerId = storedTravellerId;
    traveller.discount = (se.sj.android.api.objects.UsableDiscount) parcel$$1.readParcelable(TravellersAdapterState$$Parcelable.class.getClassLoader());
    org.joda.time.DateTime dateTime = null;
    if (parcel$$1.readInt() != -1) {
      dateTime = readDateTime(parcel$$1);
    }
    traveller.lastUsed = dateTime;
    traveller.firstName = parcel$$1.readString();
    traveller.discountSecurity = parcel$$1.readString();
    traveller.phoneNumber = parcel$$1.readString();
    // The helper setter stores the decoded boolean. A stored 1 gives true, and anything else gives
    // false.
    se.sj.android.purchase.Traveller$$PackageHelper.accessTraveller$FS$mCanChangeName(traveller, parcel$$1.readInt() == 1);
    traveller.photoUri = (android.net.Uri) parcel$$1.readParcelable(TravellersAdapterState$$Parcelable.class.getClassLoader());
    traveller.discountCodeId = parcel$$1.readString();
    se.sj.android.purchase.Traveller$$PackageHelper.accessTraveller$FS$mIsLoggedInUser(traveller, parcel$$1.readInt() == 1);
    traveller.id = parcel$$1.readInt();
    traveller.email = parcel$$1.readString();
    // Same count convention as the other lists. For example, 3 followed by three strings gives a
    // three-element list, and -1 gives null.
    int cardCount = parcel$$1.readInt();
    java.util.ArrayList<String> arrayList = null;
    if (cardCount >= 0) {
      arrayList = new ArrayList<String>();
      for (int i = 0; i < cardCount; i++) {
        String string = parcel$$1.readString();
        arrayList.add(string);
      }
    }
    traveller.possibleLoyaltyCards = arrayList;
    return traveller;
  }

  private se.sj.android.api.objects.ConsumerCategory readConsumerCategory(Parcel parcel$$1) {
    se.sj.android.api.objects.ConsumerCategory consumerCategory = new se.sj.android.api.objects.ConsumerCategory();
    // The category object is a parcelable with no extra marker, matching writeConsumerCategory.
    consumerCategory.consumerCategory = (se.sj.android.api.objects.BasicObject) parcel$$1.readParcelable(TravellersAdapterState$$Parcelable.class.getClassLoader());
    consumerCategory.loyaltyCardAllowed = parcel$$1.readInt() == 1;
    int discountCount = parcel$$1.readInt();
    java.util.ArrayList<String> arrayList = null;
    if (discountCount >= 0) {
      arrayList = new ArrayList<String>();
      for (int i = 0; i < discountCount; i++) {
        String string = parcel$$1.readString();
        arrayList.add(string);
      }
    }
    consumerCategory.allowedDiscounts = arrayList;
    return consumerCategory;
  }

  /**
   * Java runs instance field initializers before any constructor body, whatever their position in
   * the source. So this converter already exists when the Parcel constructor starts reading.
   */
  private DateTimeParcelConverter readDateTimeConverter = new DateTimeParcelConverter();

  private org.joda.time.DateTime readDateTime(Parcel parcel$$1) {
    org.joda.time.DateTime dateTime = readDateTimeConverter.fromParcel(parcel$$1);
    return dateTime;
  }

  private SparseIntArrayParcelConverter readSparseIntArrayConverter = new SparseIntArrayParcelConverter();

  private android.util.SparseIntArray readSparseIntArray(Parcel parcel$$1) {
    android.util.SparseIntArray sparseIntArray = readSparseIntArrayConverter.fromParcel(parcel$$1);
    return sparseIntArray;
  }

  private se.sj.android.api.objects.ConsumerAttributes readConsumerAttributes(Parcel parcel$$1) {
    se.sj.android.api.objects.ConsumerAttributes consumerAttributes = new se.sj.android.api.objects.ConsumerAttributes();
    consumerAttributes.maxNrOfConsumers = parcel$$1.readInt();
    int attributeCount = parcel$$1.readInt();
    java.util.HashMap<String, se.sj.android.api.objects.DiscountAttribute> hashMap = null;
    // Each entry is read as the key first, then its marker, then the value. If a key repeats in
    // the parcel, the later put replaces the earlier value.
    if (attributeCount >= 0) {
      hashMap = new java.util.HashMap<String, se.sj.android.api.objects.DiscountAttribute>();
      for (int i = 0; i < attributeCount; i++) {
        String string = parcel$$1.readString();
        se.sj.android.api.objects.DiscountAttribute discountAttribute = null;
        if (parcel$$1.readInt() != -1) {
          discountAttribute = readDiscountAttribute(parcel$$1);
        }
        hashMap.put(string, discountAttribute);
      }
    }
    consumerAttributes.discountAttributes = hashMap;
    consumerAttributes.loyaltyCardPrefix = parcel$$1.readString();
    consumerAttributes.minNrOfConsumers = parcel$$1.readInt();
    int categoryCount = parcel$$1.readInt();
    java.util.ArrayList<se.sj.android.api.objects.ConsumerCategory> arrayList = null;
    if (categoryCount >= 0) {
      arrayList = new ArrayList<se.sj.android.api.objects.ConsumerCategory>();
      for (int i = 0; i < categoryCount; i++) {
        se.sj.android.api.objects.ConsumerCategory consumerCategory = null;
        // Category entries are null-marked individually, like saved travellers, and decoded with
        // the same readConsumerCategory used for a single traveller.
        if (parcel$$1.readInt() != -1) {
          consumerCategory = readConsumerCategory(parcel$$1);
        }
        arrayList.add(consumerCategory);
      }
    }
    consumerAttributes.consumerCategories = arrayList;
    // checksum and sourceData close the layout. createByteArray returns null when the writer
    // recorded a null array.
    consumerAttributes.checksum = parcel$$1.readLong();
    consumerAttributes.sourceData = parcel$$1.createByteArray();
    return consumerAttributes;
  }

  private se.sj.android.api.objects.DiscountAttribute readDiscountAttribute(Parcel parcel$$1) {
    // Fields are restored in writer order: security, card prefix, code, then category.
    se.sj.android.api.objects.DiscountAttribute discountAttribute = new se.sj.android.api.objects.DiscountAttribute();
    discountAttribute.discountSecurity = parcel$$1.readString();
    discountAttribute.cardPrefix = parcel$$1.readString();
    discountAttribute.discountCode = (se.sj.android.api.objects.BasicObject) parcel$$1.readParcelable(TravellersAdapterState$$Parcelable.class.getClassLoader());
    discountAttribute.discountCategory = parcel$$1.readString();
    return discountAttribute;
  }

  @Override
  public se.sj.android.purchase.travellers.TravellersAdapterState getParcel() {
    return travellersAdapterState$$0;
  }

  /**
   * Android finds this field by name when unparcelling, so it must remain public, static and named
   * CREATOR.
   */
  public static final Creator$$157 CREATOR = new Creator$$157();

  public static final class Creator$$157 implements Parcelable.Creator<se.sj.android.purchase.travellers.TravellersAdapterState$$Parcelable> {

    @Override
    public se.sj.android.purchase.travellers.TravellersAdapterState$$Parcelable createFromParcel(Parcel parcel$$2) {
      // All decoding happens in the Parcel constructor; this method only forwards the parcel to
      // it.
      return new se.sj.android.purchase.travellers.TravellersAdapterState$$Parcelable(parcel$$2);
    }

    @Override
    public se.sj.android.purchase.travellers.TravellersAdapterState$$Parcelable[] newArray(int size) {
      // Only allocates the array; every slot starts as null.
      return new se.sj.android.purchase.travellers.TravellersAdapterState$$Parcelable[size];
    }
  }
}
