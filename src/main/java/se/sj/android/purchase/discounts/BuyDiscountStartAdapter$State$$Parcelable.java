/*
 * Converts a purchase screen's adapter state into an Android Parcel and back, so the state can
 * cross process or lifecycle boundaries. Each write method has a matching read method, and the two
 * sides must walk the fields in exactly the same order, because a Parcel has no field names, only
 * a stream of values. Nullable objects and lists get an int prefix: -1 means null. Otherwise the
 * prefix is 1 for an object or the size for a list. Date-times go through a converter, and some
 * Traveller fields are reached through package helpers instead of direct field access.
 */
package se.sj.android.purchase.discounts;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.joda.time.DateTime;
import org.parceler.ParcelWrapper;

import se.sj.android.api.converters.DateTimeParcelConverter;
import se.sj.android.api.objects.BasicObject;
import se.sj.android.api.objects.ConsumerCategory;
import se.sj.android.api.objects.Name;
import se.sj.android.api.objects.UsableDiscount;
import se.sj.android.purchase.Traveller;
import se.sj.android.purchase.Traveller$$PackageHelper;
import se.sj.android.purchase.main.QualifiedCompanyContract;
import se.sj.android.purchase.main.QualifiedCompanyContract$$PackageHelper;

/**
 * Wraps one BuyDiscountStartAdapter.State for Android's Parcelable mechanism and, via Parceler's
 * ParcelWrapper, hands the unwrapped state back through getParcel.
 */
public class BuyDiscountStartAdapter$State$$Parcelable
    implements Parcelable, ParcelWrapper<BuyDiscountStartAdapter.State>
{

  /**
   * The wrapped state. It may be null, which is encoded as a lone -1 in the parcel.
   */
  private BuyDiscountStartAdapter.State state;

  /**
   * Android finds this static field named CREATOR by reflection when it rebuilds the object from a
   * Parcel.
   */
  @SuppressWarnings("unused")
  public final static Creator$$136 CREATOR = new Creator$$136();
  /**
   * The read converter is used only by readDateTime and the write converter only by writeDateTime.
   */
  private DateTimeParcelConverter readConverter = new DateTimeParcelConverter();
  private DateTimeParcelConverter writeConverter = new DateTimeParcelConverter();

  @SuppressWarnings("unused")
  public BuyDiscountStartAdapter$State$$Parcelable(Parcel parcel$$0)
  {
    BuyDiscountStartAdapter.State state$$0;
    // Only exactly -1 reads as null. Any other marker, which writeToParcel writes as 1, means a
    // full State follows.
    if (parcel$$0.readInt() == -1)
    {
      state$$0 = null;
    }
    else
    {
      state$$0 = readState(parcel$$0);
    }
    state = state$$0;
  }

  @SuppressWarnings("unused")
  public BuyDiscountStartAdapter$State$$Parcelable(BuyDiscountStartAdapter.State state$$2)
  {
    state = state$$2;
  }

  @Override
  public int describeContents()
  {
    // No file descriptors are written, so no content flags are reported.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$2, int flags)
  {
    // The leading marker here is what the parcel constructor checks first, so both sides must stay
    // in step.
    if (state == null)
    {
      parcel$$2.writeInt(-1);
    }
    else
    {
      parcel$$2.writeInt(1);
      writeState(state, parcel$$2, flags);
    }
  }

  private DateTime readDateTime(Parcel parcel$$3)
  {
    DateTime dateTime$$0;
    dateTime$$0 = readConverter.fromParcel(parcel$$3);
    return dateTime$$0;
  }

  private QualifiedCompanyContract readQualifiedCompanyContract(Parcel parcel$$4)
  {
    // Gets a fresh instance through the package helper and then fills three strings in the same
    // order writeQualifiedCompanyContract writes them: companyName, title, key.
    QualifiedCompanyContract qualifiedCompanyContract$$0 = QualifiedCompanyContract$$PackageHelper.accessQualifiedCompanyContract$INIT();
    qualifiedCompanyContract$$0.companyName = parcel$$4.readString();
    qualifiedCompanyContract$$0.title = parcel$$4.readString();
    qualifiedCompanyContract$$0.key = parcel$$4.readString();
    return qualifiedCompanyContract$$0;
  }

  private Traveller readTraveller(Parcel parcel$$5)
  {
    // Reads every field in the exact order writeTraveller writes it. Moving one read shifts every
    // later value into the wrong field.
    Traveller traveller$$0 = Traveller$$PackageHelper.accessTraveller$INIT();

    traveller$$0.loyaltyCardNumber = parcel$$5.readString();
    ConsumerCategory consumerCategory;
    if (parcel$$5.readInt() == -1)
    {
      consumerCategory = null;
    }
    else
    {
      consumerCategory = readConsumerCategory(parcel$$5);
    }
    traveller$$0.consumerCategory = consumerCategory;
    traveller$$0.lastName = parcel$$5.readString();
    traveller$$0.discountInstance = parcel$$5.readString();
    traveller$$0.consumerId = parcel$$5.readString();
    // Nested Parcelables are resolved with this wrapper's class loader. A null written by
    // writeParcelable reads back as null.
    Name originalName = (Name) parcel$$5.readParcelable(BuyDiscountStartAdapter$State$$Parcelable.class.getClassLoader());
    // mOriginalName is set through the package helper, not by direct assignment.
    Traveller$$PackageHelper.accessTraveller$FS$mOriginalName(traveller$$0, originalName);
    int int$$0 = parcel$$5.readInt();
    Long storedTravellerId;
    // The writer emits -1 or 1. Any negative value counts as null here, so a marker of 1 is
    // followed by the long value.
    if (int$$0 < 0)
    {
      storedTravellerId = null;
    }
    else
    {
      storedTravellerId = parcel$$5.readLong();
    }
    traveller$$0.storedTravellerId = storedTravellerId;
    UsableDiscount discount = (UsableDiscount) parcel$$5.readParcelable(BuyDiscountStartAdapter$State$$Parcelable.class.getClassLoader());
    traveller$$0.discount = discount;
    DateTime lastUsed;
    if (parcel$$5.readInt() == -1)
    {
      lastUsed = null;
    }
    else
    {
      lastUsed = readDateTime(parcel$$5);
    }
    traveller$$0.lastUsed = lastUsed;
    traveller$$0.firstName = parcel$$5.readString();
    traveller$$0.discountSecurity = parcel$$5.readString();
    traveller$$0.phoneNumber = parcel$$5.readString();
    // Booleans travel as ints. Only 1 reads as true, matching the writer's 1/0 encoding.
    Traveller$$PackageHelper.accessTraveller$FS$mCanChangeName(traveller$$0, parcel$$5.readInt() == 1);
    Uri photoUri = (Uri) parcel$$5.readParcelable(BuyDiscountStartAdapter$State$$Parcelable.class.getClassLoader());
    traveller$$0.photoUri = photoUri;
    traveller$$0.discountCodeId = parcel$$5.readString();
    Traveller$$PackageHelper.accessTraveller$FS$mIsLoggedInUser(traveller$$0, parcel$$5.readInt() == 1);
    // id is a primitive int, so it has no null marker.
    traveller$$0.id = parcel$$5.readInt();
    traveller$$0.email = parcel$$5.readString();

    // The list is prefixed with its size, and -1 means null. A size of 0 gives an empty list
    // rather than null. For example, ["A","B"] is stored as 2, "A", "B".
    int int$$6 = parcel$$5.readInt();
    ArrayList<String> possibleLoyaltyCards;
    if (int$$6 < 0)
    {
      possibleLoyaltyCards = null;
    }
    else
    {
      possibleLoyaltyCards = new ArrayList<String>();
      for (int int$$7 = 0; int$$7 < int$$6; int$$7++)
      {
        possibleLoyaltyCards.add(parcel$$5.readString());
      }
    }
    traveller$$0.possibleLoyaltyCards = possibleLoyaltyCards;

    return traveller$$0;
  }

  private ConsumerCategory readConsumerCategory(Parcel parcel$$8)
  {
    // Reads the nested BasicObject, then the flag, then the allowed-discount list, mirroring
    // writeConsumerCategory.
    ConsumerCategory consumerCategory$$0 = new ConsumerCategory();
    consumerCategory$$0.consumerCategory = (BasicObject) parcel$$8.readParcelable(BuyDiscountStartAdapter$State$$Parcelable.class.getClassLoader());
    consumerCategory$$0.loyaltyCardAllowed = parcel$$8.readInt() == 1;

    int int$$8 = parcel$$8.readInt();
    ArrayList<String> allowedDiscounts;

    if (int$$8 < 0)
    {
      allowedDiscounts = null;
    }
    else
    {
      allowedDiscounts = new ArrayList<String>();

      for (int int$$9 = 0; int$$9 < int$$8; int$$9++)
      {
        allowedDiscounts.add(parcel$$8.readString());
      }
    }
    consumerCategory$$0.allowedDiscounts = allowedDiscounts;

    return consumerCategory$$0;
  }

  private BuyDiscountStartAdapter.State readState(Parcel parcel$$9)
  {
    // Field order: companyContracts, selectedCompanyContract, data, hasPickedLocations, traveller,
    // consumerCategories. writeState writes them in the same order.
    BuyDiscountStartAdapter.State state$$1 = new BuyDiscountStartAdapter.State();

    int int$$10 = parcel$$9.readInt();
    ArrayList<QualifiedCompanyContract> companyContracts;
    if (int$$10 < 0)
    {
      companyContracts = null;
    }
    else
    {
      companyContracts = new ArrayList<QualifiedCompanyContract>();
      for (int int$$11 = 0; int$$11 < int$$10; int$$11++)
      {
        QualifiedCompanyContract qualifiedCompanyContract;
        // Each list element carries its own presence marker, so the list can hold null entries.
        // For example, [c, null] is stored as 2, 1, c's three strings, -1.
        if (parcel$$9.readInt() == -1)
        {
          qualifiedCompanyContract = null;
        }
        else
        {
          qualifiedCompanyContract = readQualifiedCompanyContract(parcel$$9);
        }
        companyContracts.add(qualifiedCompanyContract);
      }
    }
    state$$1.companyContracts = companyContracts;

    QualifiedCompanyContract selectedCompanyContract;
    if (parcel$$9.readInt() == -1)
    {
      selectedCompanyContract = null;
    }
    else
    {
      selectedCompanyContract = readQualifiedCompanyContract(parcel$$9);
    }
    state$$1.selectedCompanyContract = selectedCompanyContract;

    // A negative length restores a null array. Otherwise that many ints follow. For example, {4,
    // 7} is stored as 2, 4, 7.
    int int$$12 = parcel$$9.readInt();
    int[] data;

    if (int$$12 < 0)
    {
      data = null;
    }
    else
    {
      data = new int[int$$12];

      for (int int$$13 = 0; int$$13 < int$$12; int$$13++)
      {
        data[int$$13] = parcel$$9.readInt();
      }
    }
    state$$1.data = data;
    // Restored as true only when the stored int is 1.
    state$$1.hasPickedLocations = parcel$$9.readInt() == 1;

    Traveller traveller;
    if (parcel$$9.readInt() == -1)
    {
      traveller = null;
    }
    else
    {
      traveller = readTraveller(parcel$$9);
    }
    state$$1.traveller = traveller;

    int int$$14 = parcel$$9.readInt();
    ArrayList<ConsumerCategory> consumerCategories;

    if (int$$14 < 0)
    {
      consumerCategories = null;
    }
    else
    {
      consumerCategories = new ArrayList<ConsumerCategory>();

      for (int int$$15 = 0; int$$15 < int$$14; int$$15++)
      {
        ConsumerCategory consumerCategory;

        // Like the company contracts, each category has its own -1/1 marker, so null entries
        // survive the round trip.
        if (parcel$$9.readInt() == -1)
        {
          consumerCategory = null;
        }
        else
        {
          consumerCategory = readConsumerCategory(parcel$$9);
        }
        consumerCategories.add(consumerCategory);
      }
    }

    state$$1.consumerCategories = consumerCategories;

    return state$$1;
  }

  private void writeDateTime(DateTime model$$1, Parcel parcel$$10, int flags)
  {
    // Only called after the caller has written a 1 marker, so a null DateTime never reaches the
    // converter here.
    writeConverter.toParcel(model$$1, parcel$$10);
  }

  private void writeQualifiedCompanyContract(QualifiedCompanyContract model$$2, Parcel parcel$$11, int flags)
  {
    // Parcel.writeString accepts null, so null contract fields round-trip as null without extra
    // markers.
    parcel$$11.writeString(model$$2.companyName);
    parcel$$11.writeString(model$$2.title);
    parcel$$11.writeString(model$$2.key);
  }

  private void writeTraveller(Traveller traveller$$2, Parcel parcel$$12, int flags)
  {
    parcel$$12.writeString(traveller$$2.loyaltyCardNumber);

    // The -1/1 marker lets readTraveller skip readConsumerCategory when the category is absent.
    if (traveller$$2.consumerCategory == null)
    {
      parcel$$12.writeInt(-1);
    }
    else
    {
      parcel$$12.writeInt(1);
      writeConsumerCategory(traveller$$2.consumerCategory, parcel$$12, flags);
    }
    parcel$$12.writeString(traveller$$2.lastName);
    parcel$$12.writeString(traveller$$2.discountInstance);
    parcel$$12.writeString(traveller$$2.consumerId);
    // mOriginalName is read through the package helper and written as a nullable Parcelable with
    // the caller's flags.
    parcel$$12.writeParcelable(Traveller$$PackageHelper.accessTraveller$FG$mOriginalName(traveller$$2), flags);

    if (traveller$$2.storedTravellerId == null)
    {
      parcel$$12.writeInt(-1);
    }
    else
    {
      parcel$$12.writeInt(1);
      // Unboxing is reached only when storedTravellerId is non-null, because of the check above.
      parcel$$12.writeLong(traveller$$2.storedTravellerId);
    }
    parcel$$12.writeParcelable(traveller$$2.discount, flags);

    if (traveller$$2.lastUsed == null)
    {
      parcel$$12.writeInt(-1);
    }
    else
    {
      parcel$$12.writeInt(1);
      writeDateTime(traveller$$2.lastUsed, parcel$$12, flags);
    }
    parcel$$12.writeString(traveller$$2.firstName);
    parcel$$12.writeString(traveller$$2.discountSecurity);
    parcel$$12.writeString(traveller$$2.phoneNumber);
    // The helper exposes mCanChangeName, and it is stored as 1 or 0.
    parcel$$12.writeInt(Traveller$$PackageHelper.accessTraveller$FG$mCanChangeName(traveller$$2) ? 1 : 0);
    parcel$$12.writeParcelable(traveller$$2.photoUri, flags);
    parcel$$12.writeString(traveller$$2.discountCodeId);
    parcel$$12.writeInt(Traveller$$PackageHelper.accessTraveller$FG$mIsLoggedInUser(traveller$$2) ? 1 : 0);
    parcel$$12.writeInt(traveller$$2.id);
    parcel$$12.writeString(traveller$$2.email);

    // A null list is written as -1 and a non-null list as its size followed by each string.
    if (traveller$$2.possibleLoyaltyCards == null)
    {
      parcel$$12.writeInt(-1);
    }
    else
    {
      parcel$$12.writeInt(traveller$$2.possibleLoyaltyCards.size());

      for (String str$$12 : traveller$$2.possibleLoyaltyCards)
      {
        parcel$$12.writeString(str$$12);
      }
    }
  }

  private void writeConsumerCategory(ConsumerCategory consumerCategory$$1, Parcel parcel$$13, int flags)
  {
    parcel$$13.writeParcelable(consumerCategory$$1.consumerCategory, flags);
    // The boolean becomes 1 or 0. readConsumerCategory treats only 1 as true.
    parcel$$13.writeInt(consumerCategory$$1.loyaltyCardAllowed ? 1 : 0);

    if (consumerCategory$$1.allowedDiscounts == null)
    {
      parcel$$13.writeInt(-1);
    }
    else
    {
      // The size prefix tells readConsumerCategory how many strings to read. An empty list writes
      // 0 and nothing more.
      parcel$$13.writeInt(consumerCategory$$1.allowedDiscounts.size());

      for (String str$$13 : consumerCategory$$1.allowedDiscounts)
      {
        parcel$$13.writeString(str$$13);
      }
    }
  }

  private void writeState(BuyDiscountStartAdapter.State state$$3, Parcel parcel$$14, int flags)
  {
    // The first block of State. Its order must match readState, because each following section
    // relies on the previous one having consumed exactly its own values.
    if (state$$3.companyContracts == null)
    {
      parcel$$14.writeInt(-1);
    }
    else
    {
      parcel$$14.writeInt(state$$3.companyContracts.size());

      for (QualifiedCompanyContract qualifiedCompanyContract$$1 : state$$3.companyContracts)
      {
        if (qualifiedCompanyContract$$1 == null)
        {
          parcel$$14.writeInt(-1);
        }
        else
        {
          parcel$$14.writeInt(1);
          writeQualifiedCompanyContract(qualifiedCompanyContract$$1, parcel$$14, flags);
        }
      }
    }

    // The selected contract gets its own marker and is written apart from the list.
    if (state$$3.selectedCompanyContract == null)
    {
      parcel$$14.writeInt(-1);
    }
    else
    {
      parcel$$14.writeInt(1);
      writeQualifiedCompanyContract(state$$3.selectedCompanyContract, parcel$$14, flags);
    }

    if (state$$3.data == null)
    {
      parcel$$14.writeInt(-1);
    }
    else
    {
      // The length comes first so the reader can allocate the int array before reading the values.
      parcel$$14.writeInt(state$$3.data.length);

      for (int int$$16 : state$$3.data)
      {
        parcel$$14.writeInt(int$$16);
      }
    }
    // Written with no marker because a primitive boolean is never null.
    parcel$$14.writeInt(state$$3.hasPickedLocations ? 1 : 0);

    if (state$$3.traveller == null)
    {
      parcel$$14.writeInt(-1);
    }
    else
    {
      parcel$$14.writeInt(1);
      writeTraveller(state$$3.traveller, parcel$$14, flags);
    }

    // The last section. A null category list writes -1, and each entry after a size prefix carries
    // its own marker.
    if (state$$3.consumerCategories == null)
    {
      parcel$$14.writeInt(-1);
    }
    else
    {
      parcel$$14.writeInt(state$$3.consumerCategories.size());

      for (ConsumerCategory consumerCategory$$2 : state$$3.consumerCategories)
      {
        if (consumerCategory$$2 == null)
        {
          parcel$$14.writeInt(-1);
        }
        else
        {
          parcel$$14.writeInt(1);
          writeConsumerCategory(consumerCategory$$2, parcel$$14, flags);
        }
      }
    }
  }

  @Override
  public BuyDiscountStartAdapter.State getParcel()
  {
    // Returns the wrapped state as held, possibly null, without copying it.
    return state;
  }

  /**
   * Android uses this to rebuild wrappers from a Parcel and to make typed arrays of them.
   */
  public static final class Creator$$136
      implements Parcelable.Creator<BuyDiscountStartAdapter$State$$Parcelable>
  {
    @Override
    public BuyDiscountStartAdapter$State$$Parcelable createFromParcel(Parcel parcel$$1)
    {
      // Delegates to the parcel constructor, which reads the leading null marker and then the
      // whole State.
      return new BuyDiscountStartAdapter$State$$Parcelable(parcel$$1);
    }

    @Override
    public BuyDiscountStartAdapter$State$$Parcelable[] newArray(int size)
    {
      // Returns an array whose slots are all null, ready to be filled by the caller.
      return new BuyDiscountStartAdapter$State$$Parcelable[size];
    }
  }
}
