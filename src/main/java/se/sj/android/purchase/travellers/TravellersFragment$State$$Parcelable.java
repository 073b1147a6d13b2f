/*
 * Saves and restores a TravellersFragment.State object graph through an Android Parcel, as a
 * Parceler ParcelWrapper. writeToParcel walks the state through the write helpers, and the Parcel
 * constructor walks it back through the read helpers in the same order. A Parcel stores values by
 * position only, not by name, so each read helper must consume values in exactly the order its
 * write helper produced them. Each nullable nested object is preceded by a marker int (-1 for
 * null, 1 for present). Each list or map is preceded by its size, or -1 when it is null. DateTime
 * and SparseIntArray values go through converter objects, with separate instances for reading and
 * for writing.
 */
package se.sj.android.purchase.travellers;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.HashMap;

import org.parceler.ParcelWrapper;

import se.sj.android.api.converters.DateTimeParcelConverter;
import se.sj.android.api.converters.SparseIntArrayParcelConverter;
import se.sj.android.api.objects.BasicObject;
import se.sj.android.api.objects.ConsumerAttributes;
import se.sj.android.api.objects.ConsumerCategory;
import se.sj.android.api.objects.DiscountAttribute;
import se.sj.android.api.objects.Name;
import se.sj.android.api.objects.UsableDiscount;
import se.sj.android.purchase.Traveller;
import se.sj.android.purchase.Traveller$$PackageHelper;

/**
 * Holds exactly one State, which may be null. Through CREATOR, the Android framework turns the
 * parcelled bytes back into a new wrapper.
 */
public class TravellersFragment$State$$Parcelable
    implements Parcelable, ParcelWrapper<TravellersFragment.State>
{

  /**
   * The wrapped state. For a wrapper built from a Parcel, this is the rebuilt copy that getParcel
   * hands back.
   */
  private TravellersFragment.State state$$0;
  /**
   * Per-instance converters used only by readDateTime and readSparseIntArray. Their write-side
   * counterparts must produce the layout these expect.
   */
  private DateTimeParcelConverter readDateTimeConverter;
  private SparseIntArrayParcelConverter readSparseIntArrayConverter;
  private DateTimeParcelConverter writeDateTimeConverter;
  private SparseIntArrayParcelConverter writeSparseIntArrayConverter;
  /**
   * Android looks up a public static field named CREATOR on every Parcelable class. This one
   * delegates to the Parcel constructor below.
   */
  public final static TravellersFragment$State$$Parcelable.Creator$$158 CREATOR = new TravellersFragment$State$$Parcelable.Creator$$158();

  /**
   * Used on the writing side. A null state is accepted, and writeToParcel records it as a single
   * -1.
   */
  public TravellersFragment$State$$Parcelable(TravellersFragment.State state) {
    this.readDateTimeConverter = new DateTimeParcelConverter();
    this.readSparseIntArrayConverter = new SparseIntArrayParcelConverter();
    this.writeDateTimeConverter = new DateTimeParcelConverter();
    this.writeSparseIntArrayConverter = new SparseIntArrayParcelConverter();
    state$$0 = state;
  }

  /**
   * Used on the reading side. The converters are created before any reading, because readDateTime
   * and readSparseIntArray rely on them during the nested reads.
   */
  public TravellersFragment$State$$Parcelable(Parcel parcel$$1) {
    this.readDateTimeConverter = new DateTimeParcelConverter();
    this.readSparseIntArrayConverter = new SparseIntArrayParcelConverter();
    this.writeDateTimeConverter = new DateTimeParcelConverter();
    this.writeSparseIntArrayConverter = new SparseIntArrayParcelConverter();
    // Reads the leading marker from writeToParcel. A value of -1 yields a null State, and anything
    // else leads into a full readTravellersFragmentState.
    TravellersFragment.State state = ((TravellersFragment.State)(parcel$$1 .readInt() == -1 ?null:(readTravellersFragmentState(parcel$$1))));
    state$$0 = state;
  }

  @Override
  public void writeToParcel(Parcel parcel$$2, int flags) {
    // The marker lets the reading constructor tell a missing state from one whose fields are all
    // null.
    if (state$$0 == null) {
      parcel$$2 .writeInt(-1);
    } else {
      parcel$$2 .writeInt(1);
      writeTravellersFragmentState(state$$0, parcel$$2, flags);
    }
  }

  /**
   * Reads five values in this order: validationFromLocation, travellers, adapterState,
   * consumerAttributes, validationToLocation. This matches writeTravellersFragmentState. Swapping
   * any two steps on only one side would shift every later read.
   */
  private TravellersFragment.State readTravellersFragmentState(Parcel parcel$$3) {
    TravellersFragment.State state$$1 = new TravellersFragment.State();
    // No marker int comes before this value, because writeParcelable and readParcelable encode
    // null themselves. The class's own loader is passed so the concrete Parcelable class can be
    // resolved.
    state$$1 .validationFromLocation = ((BasicObject)(BasicObject) parcel$$3 .readParcelable(TravellersFragment$State$$Parcelable.class.getClassLoader()));
    // A negative size means the list was null, and 0 gives an empty list. For example, a list [t,
    // null] is written as 2, 1, fields of t, -1, and is read back as a two-element list whose
    // second slot is null.
    int travellersSize = parcel$$3 .readInt();
    ArrayList<Traveller> list$$0;
    if (travellersSize < 0) {
      list$$0 = null;
    } else {
      list$$0 = new ArrayList<Traveller>();
      for (int i = 0; (i <travellersSize); i ++) {
        Traveller traveller$$1 = ((Traveller)(parcel$$3 .readInt() == -1 ?null:(readTraveller(parcel$$3))));
        list$$0 .add(traveller$$1);
      }
    }
    state$$1 .travellers = list$$0;
    state$$1 .adapterState = ((TravellersAdapterState)(parcel$$3 .readInt() == -1 ?null:(readTravellersAdapterState(parcel$$3))));
    state$$1 .consumerAttributes = ((ConsumerAttributes)(parcel$$3 .readInt() == -1 ?null:(readConsumerAttributes(parcel$$3))));
    state$$1 .validationToLocation = ((BasicObject)(BasicObject) parcel$$3 .readParcelable(TravellersFragment$State$$Parcelable.class.getClassLoader()));
    return state$$1;
  }

  private Traveller readTraveller(Parcel parcel$$4) {
    // The Traveller is created through Traveller$$PackageHelper. Its original name,
    // can-change-name flag and logged-in-user flag are also set through that helper, not by plain
    // field assignment like the other fields.
    Traveller traveller$$2 = Traveller$$PackageHelper.accessTraveller$INIT();
    traveller$$2 .loyaltyCardNumber = parcel$$4 .readString();
    traveller$$2 .consumerCategory = ((ConsumerCategory)(parcel$$4 .readInt() == -1 ?null:(readConsumerCategory(parcel$$4))));
    traveller$$2 .lastName = parcel$$4 .readString();
    traveller$$2 .discountInstance = parcel$$4 .readString();
    traveller$$2 .consumerId = parcel$$4 .readString();
    Name name = ((Name)(Name) parcel$$4 .readParcelable(TravellersFragment$State$$Parcelable.class.getClassLoader()));
    Traveller$$PackageHelper.accessTraveller$FS$mOriginalName(traveller$$2, name);
    // The boxed storedTravellerId is written as a flag followed by the long only when non-null.
    // Any negative flag means null, and the writer uses -1.
    int storedTravellerIdFlag = parcel$$4 .readInt();
    Long long$$0;
    if (storedTravellerIdFlag < 0) {
      long$$0 = null;
    } else {
      long$$0 = parcel$$4 .readLong();
    }
    traveller$$2 .storedTravellerId = long$$0;
    traveller$$2 .discount = ((UsableDiscount)(UsableDiscount) parcel$$4 .readParcelable(TravellersFragment$State$$Parcelable.class.getClassLoader()));
    // lastUsed has a marker int, then whatever layout the DateTime converter wrote.
    traveller$$2 .lastUsed = ((org.joda.time.DateTime)(parcel$$4 .readInt() == -1 ?null:this.readDateTime(parcel$$4)));
    traveller$$2 .firstName = parcel$$4 .readString();
    traveller$$2 .discountSecurity = parcel$$4 .readString();
    traveller$$2 .phoneNumber = parcel$$4 .readString();
    // Booleans travel as ints. The writer emits 1 or 0, and only 1 reads back as true.
    Traveller$$PackageHelper.accessTraveller$FS$mCanChangeName(traveller$$2, (parcel$$4 .readInt() == 1));
    traveller$$2 .photoUri = ((Uri)(Uri) parcel$$4 .readParcelable(TravellersFragment$State$$Parcelable.class.getClassLoader()));
    traveller$$2 .discountCodeId = parcel$$4 .readString();
    Traveller$$PackageHelper.accessTraveller$FS$mIsLoggedInUser(traveller$$2, (parcel$$4 .readInt() == 1));
    // id is a primitive int, so it has no null marker and is always present.
    traveller$$2 .id = parcel$$4 .readInt();
    traveller$$2 .email = parcel$$4 .readString();
    // possibleLoyaltyCards uses the same size-or-minus-one scheme as the travellers list. Its
    // elements are plain strings read with readString, so null entries survive without a marker.
    int loyaltyCardsSize = parcel$$4 .readInt();
    ArrayList<String> list$$1;
    if (loyaltyCardsSize < 0) {
      list$$1 = null;
    } else {
      list$$1 = new ArrayList<String>();
      for (int i = 0; (i <loyaltyCardsSize); i ++) {
        String string = parcel$$4 .readString();
        list$$1 .add(string);
      }
    }
    traveller$$2 .possibleLoyaltyCards = list$$1;
    return traveller$$2;
  }

  /**
   * Reads the nested category (a Parcelable), then loyaltyCardAllowed as a 1/0 int, then the
   * allowedDiscounts list. This mirrors writeConsumerCategory. The method serves both a
   * Traveller's category and each element of consumerAttributes.consumerCategories.
   */
  private ConsumerCategory readConsumerCategory(Parcel parcel$$5) {
    ConsumerCategory consumerCategory = new ConsumerCategory();
    consumerCategory.consumerCategory = ((BasicObject)(BasicObject) parcel$$5 .readParcelable(TravellersFragment$State$$Parcelable.class.getClassLoader()));
    consumerCategory.loyaltyCardAllowed = (parcel$$5 .readInt() == 1);
    int allowedDiscountsSize = parcel$$5 .readInt();
    ArrayList<String> list$$2;
    if (allowedDiscountsSize < 0) {
      list$$2 = null;
    } else {
      list$$2 = new ArrayList<String>();
      for (int i = 0; (i <allowedDiscountsSize); i ++) {
        String string$$0 = parcel$$5 .readString();
        list$$2 .add(string$$0);
      }
    }
    consumerCategory.allowedDiscounts = list$$2;
    return consumerCategory;
  }

  /**
   * All DateTime decoding is delegated to the converter. The layout is whatever
   * DateTimeParcelConverter.toParcel wrote in writeDateTime.
   */
  private org.joda.time.DateTime readDateTime(Parcel parcel$$6) {
    org.joda.time.DateTime dateTime = readDateTimeConverter.fromParcel(parcel$$6);
    return dateTime;
  }

  /**
   * Reads, in order: currentFocus, discounts, savedTravellers, discountValidationStates, isAdding,
   * consumerAttributes, travellerValidationStates, mainTraveller, currentTravellerId. This order
   * matches writeTravellersAdapterState.
   */
  private TravellersAdapterState readTravellersAdapterState(Parcel parcel$$7) {
    TravellersAdapterState travellersAdapterState = new TravellersAdapterState();
    // currentFocus is a Class object. It travels through Java serialization, which Class supports,
    // and is cast back here.
    travellersAdapterState.currentFocus = ((Class) parcel$$7 .readSerializable());
    int discountsSize = parcel$$7 .readInt();
    ArrayList<UsableDiscount> list$$3;
    if (discountsSize < 0) {
      list$$3 = null;
    } else {
      list$$3 = new ArrayList<UsableDiscount>();
      for (int i = 0; (i <discountsSize); i ++) {
        // Discount elements carry no marker int, since readParcelable already returns null for a
        // null entry.
        UsableDiscount usableDiscount = ((UsableDiscount)(UsableDiscount) parcel$$7 .readParcelable(TravellersFragment$State$$Parcelable.class.getClassLoader()));
        list$$3 .add(usableDiscount);
      }
    }
    travellersAdapterState.discounts = list$$3;
    int savedTravellersSize = parcel$$7 .readInt();
    ArrayList<EditableTraveller> list$$4;
    if (savedTravellersSize < 0) {
      list$$4 = null;
    } else {
      list$$4 = new ArrayList<EditableTraveller>();
      for (int i = 0; (i <savedTravellersSize); i ++) {
        // Each saved traveller has its own marker, so null entries are kept in position.
        EditableTraveller editableTraveller = ((EditableTraveller)(parcel$$7 .readInt() == -1 ?null:(readEditableTraveller(parcel$$7))));
        list$$4 .add(editableTraveller);
      }
    }
    travellersAdapterState.savedTravellers = list$$4;
    // Both validation-state arrays carry a presence marker ahead of the converter's data. The
    // method is shared by discountValidationStates and travellerValidationStates.
    travellersAdapterState.discountValidationStates = ((SparseIntArray)(parcel$$7 .readInt() == -1 ?null:(readSparseIntArray(parcel$$7))));
    travellersAdapterState.isAdding = (parcel$$7 .readInt() == 1);
    travellersAdapterState.consumerAttributes = ((ConsumerAttributes)(parcel$$7 .readInt() == -1 ?null:(readConsumerAttributes(parcel$$7))));
    travellersAdapterState.travellerValidationStates = ((SparseIntArray)(parcel$$7 .readInt() == -1 ?null:(readSparseIntArray(parcel$$7))));
    travellersAdapterState.mainTraveller = ((EditableTraveller)(parcel$$7 .readInt() == -1 ?null:(readEditableTraveller(parcel$$7))));
    travellersAdapterState.currentTravellerId = parcel$$7 .readInt();
    return travellersAdapterState;
  }

  /**
   * Reads the name string, then an optional Traveller. The Traveller is decoded by the same
   * readTraveller used for the top-level travellers list, so its layout is identical in both
   * places.
   */
  private EditableTraveller readEditableTraveller(Parcel parcel$$8) {
    EditableTraveller editableTraveller$$1 = new EditableTraveller();
    editableTraveller$$1 .name = parcel$$8 .readString();
    editableTraveller$$1 .traveller = ((Traveller)(parcel$$8 .readInt() == -1 ?null:(readTraveller(parcel$$8))));
    return editableTraveller$$1;
  }

  private android.util.SparseIntArray readSparseIntArray(Parcel parcel$$9) {
    android.util.SparseIntArray sparseIntArray = readSparseIntArrayConverter.fromParcel(parcel$$9);
    return sparseIntArray;
  }

  /**
   * The same reader serves State.consumerAttributes and TravellersAdapterState.consumerAttributes.
   * The two copies are decoded independently, so they come back as separate objects.
   */
  private ConsumerAttributes readConsumerAttributes(Parcel parcel$$10) {
    ConsumerAttributes consumerAttributes = new ConsumerAttributes();
    consumerAttributes.maxNrOfConsumers = parcel$$10 .readInt();
    int discountAttributesSize = parcel$$10 .readInt();
    HashMap<String, DiscountAttribute> hashMap$$0;
    if (discountAttributesSize < 0) {
      hashMap$$0 = null;
    } else {
      hashMap$$0 = new HashMap<String, DiscountAttribute>();
      for (int i = 0; (i <discountAttributesSize); i ++) {
        String string$$1 = parcel$$10 .readString();
        // Each map entry is a key string followed by a marked value, so a key mapped to null is
        // restored with a null value. The rebuilt map is a new HashMap, so entry order from the
        // writer does not matter.
        DiscountAttribute discountAttribute = ((DiscountAttribute)(parcel$$10 .readInt() == -1 ?null:(readDiscountAttribute(parcel$$10))));
        hashMap$$0 .put(string$$1, discountAttribute);
      }
    }
    consumerAttributes.discountAttributes = hashMap$$0;
    consumerAttributes.loyaltyCardPrefix = parcel$$10 .readString();
    consumerAttributes.minNrOfConsumers = parcel$$10 .readInt();
    int consumerCategoriesSize = parcel$$10 .readInt();
    ArrayList<ConsumerCategory> list$$5;
    if (consumerCategoriesSize < 0) {
      list$$5 = null;
    } else {
      list$$5 = new ArrayList<ConsumerCategory>();
      for (int i = 0; (i <consumerCategoriesSize); i ++) {
        ConsumerCategory consumerCategory$$1 = ((ConsumerCategory)(parcel$$10 .readInt() == -1 ?null:(readConsumerCategory(parcel$$10))));
        list$$5 .add(consumerCategory$$1);
      }
    }
    consumerAttributes.consumerCategories = list$$5;
    consumerAttributes.checksum = parcel$$10 .readLong();
    // createByteArray pairs with writeByteArray and returns null when a null array was written, so
    // sourceData needs no separate marker.
    consumerAttributes.sourceData = parcel$$10 .createByteArray();
    return consumerAttributes;
  }

  /**
   * Reads four fields in this order: discountSecurity, cardPrefix, discountCode, discountCategory.
   * It mirrors writeDiscountAttribute.
   */
  private DiscountAttribute readDiscountAttribute(Parcel parcel$$11) {
    DiscountAttribute discountAttribute$$1 = new DiscountAttribute();
    discountAttribute$$1 .discountSecurity = parcel$$11 .readString();
    discountAttribute$$1 .cardPrefix = parcel$$11 .readString();
    discountAttribute$$1 .discountCode = ((BasicObject)(BasicObject) parcel$$11 .readParcelable(TravellersFragment$State$$Parcelable.class.getClassLoader()));
    discountAttribute$$1 .discountCategory = parcel$$11 .readString();
    return discountAttribute$$1;
  }

  /**
   * Writes the State fields in the order readTravellersFragmentState reads them. Any field added
   * here must be added at the same position there.
   */
  private void writeTravellersFragmentState(TravellersFragment.State state$$2, Parcel parcel$$12, int flags) {
    parcel$$12 .writeParcelable((state$$2 .validationFromLocation), flags);
    if (state$$2 .travellers == null) {
      parcel$$12 .writeInt(-1);
    } else {
      // The element count is written before the elements so the reader knows how many to consume.
      // A null list writes only -1 and no elements.
      parcel$$12 .writeInt(state$$2 .travellers.size());
      for (Traveller traveller$$3 : state$$2 .travellers) {
        if (traveller$$3 == null) {
          parcel$$12 .writeInt(-1);
        } else {
          parcel$$12 .writeInt(1);
          writeTraveller(traveller$$3, parcel$$12, flags);
        }
      }
    }
    if (state$$2 .adapterState == null) {
      parcel$$12 .writeInt(-1);
    } else {
      parcel$$12 .writeInt(1);
      writeTravellersAdapterState(state$$2 .adapterState, parcel$$12, flags);
    }
    if (state$$2 .consumerAttributes == null) {
      parcel$$12 .writeInt(-1);
    } else {
      parcel$$12 .writeInt(1);
      writeConsumerAttributes(state$$2 .consumerAttributes, parcel$$12, flags);
    }
    parcel$$12 .writeParcelable((state$$2 .validationToLocation), flags);
  }

  /**
   * This layout is shared by every Traveller in the graph, whether top-level or inside an
   * EditableTraveller. Its step order is the contract with readTraveller.
   */
  private void writeTraveller(Traveller traveller$$4, Parcel parcel$$13, int flags) {
    parcel$$13 .writeString(traveller$$4 .loyaltyCardNumber);
    if (traveller$$4 .consumerCategory == null) {
      parcel$$13 .writeInt(-1);
    } else {
      parcel$$13 .writeInt(1);
      writeConsumerCategory(traveller$$4 .consumerCategory, parcel$$13, flags);
    }
    parcel$$13 .writeString(traveller$$4 .lastName);
    parcel$$13 .writeString(traveller$$4 .discountInstance);
    parcel$$13 .writeString(traveller$$4 .consumerId);
    // The original name is fetched through the package helper's getter, matching the helper setter
    // used on read.
    parcel$$13 .writeParcelable((Traveller$$PackageHelper.accessTraveller$FG$mOriginalName(traveller$$4)), flags);
    if (traveller$$4 .storedTravellerId == null) {
      parcel$$13 .writeInt(-1);
    } else {
      parcel$$13 .writeInt(1);
      // storedTravellerId is known to be non-null here, so unboxing it for writeLong cannot fail.
      parcel$$13 .writeLong(traveller$$4 .storedTravellerId);
    }
    parcel$$13 .writeParcelable((traveller$$4 .discount), flags);
    if (traveller$$4 .lastUsed == null) {
      parcel$$13 .writeInt(-1);
    } else {
      parcel$$13 .writeInt(1);
      writeDateTime(traveller$$4 .lastUsed, parcel$$13, flags);
    }
    parcel$$13 .writeString(traveller$$4 .firstName);
    parcel$$13 .writeString(traveller$$4 .discountSecurity);
    parcel$$13 .writeString(traveller$$4 .phoneNumber);
    // The flag is written as 1 for true and 0 for false, since the reader tests for == 1.
    parcel$$13 .writeInt((Traveller$$PackageHelper.accessTraveller$FG$mCanChangeName(traveller$$4))?1 :0);
    parcel$$13 .writeParcelable((traveller$$4 .photoUri), flags);
    parcel$$13 .writeString(traveller$$4 .discountCodeId);
    parcel$$13 .writeInt((Traveller$$PackageHelper.accessTraveller$FG$mIsLoggedInUser(traveller$$4))?1 :0);
    parcel$$13 .writeInt(traveller$$4 .id);
    parcel$$13 .writeString(traveller$$4 .email);
    // possibleLoyaltyCards uses -1 for a null list. Otherwise its size is followed by each string,
    // with null strings handled by writeString itself.
    if (traveller$$4 .possibleLoyaltyCards == null) {
      parcel$$13 .writeInt(-1);
    } else {
      parcel$$13 .writeInt(traveller$$4 .possibleLoyaltyCards.size());
      for (String string$$2 : traveller$$4 .possibleLoyaltyCards) {
        parcel$$13 .writeString(string$$2);
      }
    }
  }

  /**
   * The same layout is used for a Traveller's category and for each entry in
   * consumerAttributes.consumerCategories.
   */
  private void writeConsumerCategory(ConsumerCategory consumerCategory, Parcel parcel$$14, int flags) {
    parcel$$14 .writeParcelable((consumerCategory.consumerCategory), flags);
    parcel$$14 .writeInt((consumerCategory.loyaltyCardAllowed)?1 :0);
    if (consumerCategory.allowedDiscounts == null) {
      parcel$$14 .writeInt(-1);
    } else {
      parcel$$14 .writeInt(consumerCategory.allowedDiscounts.size());
      for (String string$$3 : consumerCategory.allowedDiscounts) {
        parcel$$14 .writeString(string$$3);
      }
    }
  }

  /**
   * The flags argument is accepted for symmetry with the other writers but is not passed to the
   * converter.
   */
  private void writeDateTime(org.joda.time.DateTime dateTime, Parcel parcel$$15, int flags) {
    writeDateTimeConverter.toParcel(dateTime, parcel$$15);
  }

  /**
   * Writes the adapter state in the order readTravellersAdapterState expects, ending with the
   * primitive currentTravellerId.
   */
  private void writeTravellersAdapterState(TravellersAdapterState travellersAdapterState$$1, Parcel parcel$$16, int flags) {
    parcel$$16 .writeSerializable(travellersAdapterState$$1 .currentFocus);
    if (travellersAdapterState$$1 .discounts == null) {
      parcel$$16 .writeInt(-1);
    } else {
      parcel$$16 .writeInt(travellersAdapterState$$1 .discounts.size());
      // Discounts are written with writeParcelable alone. This differs from savedTravellers below,
      // which add a marker per element.
      for (UsableDiscount usableDiscount$$1 : travellersAdapterState$$1 .discounts) {
        parcel$$16 .writeParcelable(usableDiscount$$1, flags);
      }
    }
    if (travellersAdapterState$$1 .savedTravellers == null) {
      parcel$$16 .writeInt(-1);
    } else {
      parcel$$16 .writeInt(travellersAdapterState$$1 .savedTravellers.size());
      for (EditableTraveller editableTraveller$$2 : travellersAdapterState$$1 .savedTravellers) {
        if (editableTraveller$$2 == null) {
          parcel$$16 .writeInt(-1);
        } else {
          parcel$$16 .writeInt(1);
          writeEditableTraveller(editableTraveller$$2, parcel$$16, flags);
        }
      }
    }
    if (travellersAdapterState$$1 .discountValidationStates == null) {
      parcel$$16 .writeInt(-1);
    } else {
      parcel$$16 .writeInt(1);
      writeSparseIntArray(travellersAdapterState$$1 .discountValidationStates, parcel$$16, flags);
    }
    // isAdding becomes 1 or 0. Unlike the nullable objects around it, it has no marker.
    parcel$$16 .writeInt((travellersAdapterState$$1 .isAdding)?1 :0);
    if (travellersAdapterState$$1 .consumerAttributes == null) {
      parcel$$16 .writeInt(-1);
    } else {
      parcel$$16 .writeInt(1);
      writeConsumerAttributes(travellersAdapterState$$1 .consumerAttributes, parcel$$16, flags);
    }
    if (travellersAdapterState$$1 .travellerValidationStates == null) {
      parcel$$16 .writeInt(-1);
    } else {
      parcel$$16 .writeInt(1);
      writeSparseIntArray(travellersAdapterState$$1 .travellerValidationStates, parcel$$16, flags);
    }
    if (travellersAdapterState$$1 .mainTraveller == null) {
      parcel$$16 .writeInt(-1);
    } else {
      parcel$$16 .writeInt(1);
      writeEditableTraveller(travellersAdapterState$$1 .mainTraveller, parcel$$16, flags);
    }
    // currentTravellerId is written last, so it is the final int readTravellersAdapterState
    // consumes.
    parcel$$16 .writeInt(travellersAdapterState$$1 .currentTravellerId);
  }

  /**
   * Writes the name first, then a marked Traveller, so a null traveller costs a single -1.
   */
  private void writeEditableTraveller(EditableTraveller editableTraveller$$3, Parcel parcel$$17, int flags) {
    parcel$$17 .writeString(editableTraveller$$3 .name);
    if (editableTraveller$$3 .traveller == null) {
      parcel$$17 .writeInt(-1);
    } else {
      parcel$$17 .writeInt(1);
      writeTraveller(editableTraveller$$3 .traveller, parcel$$17, flags);
    }
  }

  /**
   * Writing is delegated to the converter. The caller has already written the 1 marker, so null
   * never reaches it.
   */
  private void writeSparseIntArray(android.util.SparseIntArray sparseIntArray, Parcel parcel$$18, int flags) {
    writeSparseIntArrayConverter.toParcel(sparseIntArray, parcel$$18);
  }

  /**
   * Writes maxNrOfConsumers, discountAttributes, loyaltyCardPrefix, minNrOfConsumers,
   * consumerCategories, checksum and sourceData. This is the order readConsumerAttributes reads
   * them.
   */
  private void writeConsumerAttributes(ConsumerAttributes consumerAttributes$$1, Parcel parcel$$19, int flags) {
    parcel$$19 .writeInt(consumerAttributes$$1 .maxNrOfConsumers);
    if (consumerAttributes$$1 .discountAttributes == null) {
      parcel$$19 .writeInt(-1);
    } else {
      parcel$$19 .writeInt(consumerAttributes$$1 .discountAttributes.size());
      // The HashMap iteration order is not fixed. This is harmless because each key is written
      // directly before its own value, and the reader rebuilds the map by key.
      for (java.util.Map.Entry<String, DiscountAttribute> entry : consumerAttributes$$1 .discountAttributes.entrySet()) {
        parcel$$19 .writeString(entry.getKey());
        if (entry.getValue() == null) {
          parcel$$19 .writeInt(-1);
        } else {
          parcel$$19 .writeInt(1);
          writeDiscountAttribute(entry.getValue(), parcel$$19, flags);
        }
      }
    }
    parcel$$19 .writeString(consumerAttributes$$1 .loyaltyCardPrefix);
    parcel$$19 .writeInt(consumerAttributes$$1 .minNrOfConsumers);
    if (consumerAttributes$$1 .consumerCategories == null) {
      parcel$$19 .writeInt(-1);
    } else {
      parcel$$19 .writeInt(consumerAttributes$$1 .consumerCategories.size());
      for (ConsumerCategory consumerCategory$$3 : consumerAttributes$$1 .consumerCategories) {
        if (consumerCategory$$3 == null) {
          parcel$$19 .writeInt(-1);
        } else {
          parcel$$19 .writeInt(1);
          writeConsumerCategory(consumerCategory$$3, parcel$$19, flags);
        }
      }
    }
    parcel$$19 .writeLong(consumerAttributes$$1 .checksum);
    // A null array is recorded by writeByteArray itself, which createByteArray on the reading side
    // turns back into null.
    parcel$$19 .writeByteArray(consumerAttributes$$1 .sourceData);
  }

  /**
   * Four fields are written, with discountCode as a nested Parcelable between two strings. The
   * reader expects exactly this sequence.
   */
  private void writeDiscountAttribute(DiscountAttribute discountAttribute$$3, Parcel parcel$$20, int flags) {
    parcel$$20 .writeString(discountAttribute$$3 .discountSecurity);
    parcel$$20 .writeString(discountAttribute$$3 .cardPrefix);
    parcel$$20 .writeParcelable((discountAttribute$$3 .discountCode), flags);
    parcel$$20 .writeString(discountAttribute$$3 .discountCategory);
  }

  @Override
  public int describeContents() {
    // Returns 0 because nothing written here is a file descriptor.
    return  0;
  }

  @Override
  public TravellersFragment.State getParcel() {
    return state$$0;
  }

  /**
   * The factory the Android framework uses to create wrappers from a Parcel and to allocate arrays
   * of them.
   */
  public static final class Creator$$158
      implements android.os.Parcelable.Creator<TravellersFragment$State$$Parcelable>
  {


    @Override
    public TravellersFragment$State$$Parcelable createFromParcel(Parcel parcel$$21) {
      return new TravellersFragment$State$$Parcelable(parcel$$21);
    }

    @Override
    public TravellersFragment$State$$Parcelable[] newArray(int size) {
      // Returns an array of the requested length whose slots are all null, as Parcelable.Creator
      // expects.
      return new TravellersFragment$State$$Parcelable[size] ;
    }

  }

}
