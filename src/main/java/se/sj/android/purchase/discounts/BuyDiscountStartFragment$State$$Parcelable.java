/*
 * Flattens a BuyDiscountStartFragment.State object graph into an Android Parcel and rebuilds it,
 * so the state can travel wherever a Parcelable is accepted while getParcel hands back the plain
 * object. Writing goes from writeToParcel through writeState into the adapter state, its company
 * contracts, traveller and consumer categories; reading walks the very same fields in the very
 * same order, so any change to one side must be mirrored on the other or every later value is
 * misread. Each nullable nested object is preceded by a marker int (-1 for null, 1 for present),
 * and each list or array by its size, or -1 for null. DateTime values go through
 * DateTimeParcelConverter, and Traveller fields not set directly are read and written through
 * Traveller$$PackageHelper accessors.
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
import se.sj.android.api.objects.UnifiedDiscount;
import se.sj.android.api.objects.UsableDiscount;
import se.sj.android.purchase.LocationSelectionHandler;
import se.sj.android.purchase.Traveller;
import se.sj.android.purchase.Traveller$$PackageHelper;
import se.sj.android.purchase.main.QualifiedCompanyContract;
import se.sj.android.purchase.main.QualifiedCompanyContract$$PackageHelper;

public class BuyDiscountStartFragment$State$$Parcelable implements Parcelable, ParcelWrapper<BuyDiscountStartFragment.State> {

   /**
    * Parcel looks this up to rebuild instances; createFromParcel simply calls the Parcel
    * constructor below.
    */
   public static final Creator$$137 CREATOR = new Creator$$137();

   private BuyDiscountStartFragment.State state;
   /**
    * Reading and writing each use their own converter instance, reached only through readDateTime
    * and writeDateTime.
    */
   private DateTimeParcelConverter readConverter = new DateTimeParcelConverter();
   private DateTimeParcelConverter writeConverter = new DateTimeParcelConverter();

   public BuyDiscountStartFragment$State$$Parcelable(Parcel source) {
      // Consumes the marker written by writeToParcel: -1 means the wrapped state was null, and any
      // other value means a full State follows.
      state = source.readInt() == -1 ? null : readState(source);
   }

   public BuyDiscountStartFragment$State$$Parcelable(BuyDiscountStartFragment.State state) {
      this.state = state;
   }

   @Override
   public BuyDiscountStartFragment.State getParcel() {
      return state;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      // A null state is still writable; it becomes the single marker -1 with nothing after it.
      if (state == null) {
         dest.writeInt(-1);
      } else {
         dest.writeInt(1);
         writeState(state, dest, flags);
      }
   }

   @Override
   public int describeContents() {
      // Zero tells the framework the parcel carries no special objects such as file descriptors.
      return 0;
   }

   private BuyDiscountStartFragment.State readState(Parcel source) {
      BuyDiscountStartFragment.State state = new BuyDiscountStartFragment.State();
      // Order must match writeState exactly: adapter-state marker and body, then discount, then
      // locationHandler.
      state.adapterState = source.readInt() == -1 ? null : readAdapterState(source);
      //noinspection ConstantConditions
      state.discount = source.readParcelable(BuyDiscountStartFragment$State$$Parcelable.class.getClassLoader());
      //noinspection ConstantConditions
      state.locationHandler = source.readParcelable(BuyDiscountStartFragment$State$$Parcelable.class.getClassLoader());
      return state;
   }

   private BuyDiscountStartAdapter.State readAdapterState(Parcel source) {
      BuyDiscountStartAdapter.State adapterState = new BuyDiscountStartAdapter.State();
      int companyContractsSize = source.readInt();
      // A size of -1 restores null and 0 restores an empty list; a size of 2 reads two
      // marker-plus-contract pairs.
      adapterState.companyContracts = companyContractsSize < 0 ? null : new ArrayList<>();
      for (int i = 0; i < companyContractsSize; i++) {
         // Every element carries its own marker, so null entries inside the list survive the round
         // trip.
         adapterState.companyContracts.add(source.readInt() == -1 ? null : readQualifiedCompanyContract(source));
      }
      adapterState.selectedCompanyContract = source.readInt() == -1 ? null : readQualifiedCompanyContract(source);
      int dataLength = source.readInt();
      // A length of -1 gives a null array; a length of 3 allocates int[3] and reads the next three
      // ints into it.
      adapterState.data = dataLength < 0 ? null : new int[dataLength];
      for (int i = 0; i < dataLength; i++) {
         //noinspection ConstantConditions
         adapterState.data[i] = source.readInt();
      }
      // Booleans travel as 1 or 0; any value other than 1 reads back as false.
      adapterState.hasPickedLocations = source.readInt() == 1;
      adapterState.traveller = source.readInt() == -1 ? null : readTraveller(source);
      int consumerCategoriesSize = source.readInt();
      adapterState.consumerCategories = consumerCategoriesSize < 0 ? null : new ArrayList<>();
      for (int i = 0; i < consumerCategoriesSize; i++) {
         adapterState.consumerCategories.add(source.readInt() == -1 ? null : readConsumerCategory(source));
      }
      return adapterState;
   }

   private QualifiedCompanyContract readQualifiedCompanyContract(Parcel source) {
      // The instance comes from the package helper rather than a constructor, and its three
      // strings are read in the order writeQualifiedCompanyContract wrote them.
      QualifiedCompanyContract qualifiedCompanyContract = QualifiedCompanyContract$$PackageHelper.accessQualifiedCompanyContract$INIT();
      qualifiedCompanyContract.companyName = source.readString();
      qualifiedCompanyContract.title = source.readString();
      qualifiedCompanyContract.key = source.readString();
      return qualifiedCompanyContract;
   }

   private Traveller readTraveller(Parcel source) {
      Traveller traveller = Traveller$$PackageHelper.accessTraveller$INIT();
      traveller.loyaltyCardNumber = source.readString();
      traveller.consumerCategory = source.readInt() == -1 ? null : readConsumerCategory(source);
      traveller.lastName = source.readString();
      traveller.discountInstance = source.readString();
      traveller.consumerId = source.readString();
      // The original-name value is a Parcelable that is set through the package helper, loaded
      // with this class's class loader.
      Traveller$$PackageHelper.accessTraveller$FS$mOriginalName(traveller, source.readParcelable(BuyDiscountStartFragment$State$$Parcelable.class.getClassLoader()));
      int flag = source.readInt();
      // The writer puts 1 before the long when the id exists and -1 alone when it is null, so the
      // long is read only for a non-negative flag.
      traveller.storedTravellerId = flag < 0 ? null : Long.valueOf(source.readLong());
      traveller.discount = source.readParcelable(BuyDiscountStartFragment$State$$Parcelable.class.getClassLoader());
      // lastUsed has its own null marker; the DateTime body is read only when the marker is not
      // -1.
      traveller.lastUsed = source.readInt() == -1 ? null : readDateTime(source);
      traveller.firstName = source.readString();
      traveller.discountSecurity = source.readString();
      traveller.phoneNumber = source.readString();
      Traveller$$PackageHelper.accessTraveller$FS$mCanChangeName(traveller, source.readInt() == 1);
      traveller.photoUri = source.readParcelable(BuyDiscountStartFragment$State$$Parcelable.class.getClassLoader());
      traveller.discountCodeId = source.readString();
      Traveller$$PackageHelper.accessTraveller$FS$mIsLoggedInUser(traveller, source.readInt() == 1);
      // id is a plain int with no marker, unlike the boxed storedTravellerId above.
      traveller.id = source.readInt();
      traveller.email = source.readString();
      int possibleLoyaltyCardsSize = source.readInt();
      // Same size convention as the other lists: -1 for null, otherwise that many strings follow.
      traveller.possibleLoyaltyCards = possibleLoyaltyCardsSize < 0 ? null : new ArrayList<>();
      for (int i = 0; i < possibleLoyaltyCardsSize; i++) {
         traveller.possibleLoyaltyCards.add(source.readString());
      }
      return traveller;
   }

   /**
    * Used both for the adapter's category list and for a traveller's own category, so both callers
    * share one layout.
    */
   private ConsumerCategory readConsumerCategory(Parcel source) {
      ConsumerCategory consumerCategory = new ConsumerCategory();
      consumerCategory.consumerCategory = source.readParcelable(BuyDiscountStartFragment$State$$Parcelable.class.getClassLoader());
      consumerCategory.loyaltyCardAllowed = source.readInt() == 1;
      int allowedDiscountsSize = source.readInt();
      consumerCategory.allowedDiscounts = allowedDiscountsSize < 0 ? null : new ArrayList<>();
      for (int i = 0; i < allowedDiscountsSize; i++) {
         consumerCategory.allowedDiscounts.add(source.readString());
      }
      return consumerCategory;
   }

   private DateTime readDateTime(Parcel source) {
      // The byte layout is whatever the converter defines; writeDateTime must use the matching
      // converter so the two stay aligned.
      return readConverter.fromParcel(source);
   }

   private void writeState(BuyDiscountStartFragment.State state, Parcel dest, int flags) {
      // Mirrors readState: marker for the adapter state, then its body only when present.
      if (state.adapterState == null) {
         dest.writeInt(-1);
      } else {
         dest.writeInt(1);
         writeAdapterState(state.adapterState, dest, flags);
      }
      // writeParcelable records null and the object's class itself, so no extra marker is written
      // for these two fields.
      dest.writeParcelable(state.discount, flags);
      dest.writeParcelable(state.locationHandler, flags);
   }

   private void writeAdapterState(BuyDiscountStartAdapter.State adapterState, Parcel dest, int flags) {
      if (adapterState.companyContracts == null) {
         dest.writeInt(-1);
      } else {
         // Writes the size first so the reader knows how many marker-plus-contract entries to
         // consume.
         dest.writeInt(adapterState.companyContracts.size());
         for (QualifiedCompanyContract qualifiedCompanyContract : adapterState.companyContracts) {
            if (qualifiedCompanyContract == null) {
               dest.writeInt(-1);
            } else {
               dest.writeInt(1);
               writeQualifiedCompanyContract(qualifiedCompanyContract, dest, flags);
            }
         }
      }
      if (adapterState.selectedCompanyContract == null) {
         dest.writeInt(-1);
      } else {
         dest.writeInt(1);
         writeQualifiedCompanyContract(adapterState.selectedCompanyContract, dest, flags);
      }
      if (adapterState.data == null) {
         dest.writeInt(-1);
      } else {
         dest.writeInt(adapterState.data.length);
         // Ints are written as is after the length; no per-element marker, since an int array
         // cannot hold null.
         for (int i : adapterState.data) {
            dest.writeInt(i);
         }
      }
      // Encoded as 1 or 0 to match the readInt() == 1 check in readAdapterState.
      dest.writeInt(adapterState.hasPickedLocations ? 1 : 0);
      if (adapterState.traveller == null) {
         dest.writeInt(-1);
      } else {
         dest.writeInt(1);
         writeTraveller(adapterState.traveller, dest, flags);
      }
      if (adapterState.consumerCategories == null) {
         dest.writeInt(-1);
      } else {
         dest.writeInt(adapterState.consumerCategories.size());
         for (ConsumerCategory consumerCategory : adapterState.consumerCategories) {
            if (consumerCategory == null) {
               dest.writeInt(-1);
            } else {
               dest.writeInt(1);
               writeConsumerCategory(consumerCategory, dest, flags);
            }
         }
      }
   }

   /**
    * writeString handles null strings on its own, so these fields need no marker.
    */
   private void writeQualifiedCompanyContract(QualifiedCompanyContract qualifiedCompanyContract, Parcel dest, int flags) {
      dest.writeString(qualifiedCompanyContract.companyName);
      dest.writeString(qualifiedCompanyContract.title);
      dest.writeString(qualifiedCompanyContract.key);
   }

   /**
    * Field order here is the contract readTraveller depends on; inserting a field here without the
    * same insertion there shifts every later read.
    */
   private void writeTraveller(Traveller traveller, Parcel dest, int flags) {
      dest.writeString(traveller.loyaltyCardNumber);
      if (traveller.consumerCategory == null) {
         dest.writeInt(-1);
      } else {
         dest.writeInt(1);
         writeConsumerCategory(traveller.consumerCategory, dest, flags);
      }
      dest.writeString(traveller.lastName);
      dest.writeString(traveller.discountInstance);
      dest.writeString(traveller.consumerId);
      // Private Traveller state is read out through the package helper getters, matching the
      // setters used in readTraveller.
      dest.writeParcelable(Traveller$$PackageHelper.accessTraveller$FG$mOriginalName(traveller), flags);
      if (traveller.storedTravellerId == null) {
         dest.writeInt(-1);
      } else {
         dest.writeInt(1);
         // Unboxes the Long; the -1/1 marker above guarantees it is non-null here.
         dest.writeLong(traveller.storedTravellerId);
      }
      dest.writeParcelable(traveller.discount, flags);
      if (traveller.lastUsed == null) {
         dest.writeInt(-1);
      } else {
         dest.writeInt(1);
         writeDateTime(traveller.lastUsed, dest, flags);
      }
      dest.writeString(traveller.firstName);
      dest.writeString(traveller.discountSecurity);
      dest.writeString(traveller.phoneNumber);
      // Both helper-backed booleans are written as 1 or 0, matching the == 1 checks when reading.
      dest.writeInt(Traveller$$PackageHelper.accessTraveller$FG$mCanChangeName(traveller) ? 1 : 0);
      dest.writeParcelable(traveller.photoUri, flags);
      dest.writeString(traveller.discountCodeId);
      dest.writeInt(Traveller$$PackageHelper.accessTraveller$FG$mIsLoggedInUser(traveller) ? 1 : 0);
      dest.writeInt(traveller.id);
      dest.writeString(traveller.email);
      if (traveller.possibleLoyaltyCards == null) {
         dest.writeInt(-1);
      } else {
         dest.writeInt(traveller.possibleLoyaltyCards.size());
         for (String possibleLoyaltyCard : traveller.possibleLoyaltyCards) {
            dest.writeString(possibleLoyaltyCard);
         }
      }
   }

   /**
    * Layout: category Parcelable, loyalty flag as 1/0, then the size-prefixed list of allowed
    * discount strings.
    */
   private void writeConsumerCategory(ConsumerCategory consumerCategory, Parcel dest, int flags) {
      dest.writeParcelable(consumerCategory.consumerCategory, flags);
      dest.writeInt(consumerCategory.loyaltyCardAllowed ? 1 : 0);
      if (consumerCategory.allowedDiscounts == null) {
         dest.writeInt(-1);
      } else {
         dest.writeInt(consumerCategory.allowedDiscounts.size());
         for (String allowedDiscount : consumerCategory.allowedDiscounts) {
            dest.writeString(allowedDiscount);
         }
      }
   }

   private void writeDateTime(DateTime dateTime, Parcel dest, int flags) {
      // Delegates the DateTime's byte layout to writeConverter; readDateTime reverses it.
      writeConverter.toParcel(dateTime, dest);
   }

   /**
    * Builds wrappers from a Parcel and supplies typed arrays for the framework.
    */
   public static final class Creator$$137 implements Parcelable.Creator<BuyDiscountStartFragment$State$$Parcelable> {
      @Override
      public BuyDiscountStartFragment$State$$Parcelable createFromParcel(Parcel source) {
         return new BuyDiscountStartFragment$State$$Parcelable(source);
      }

      @Override
      public BuyDiscountStartFragment$State$$Parcelable[] newArray(int size) {
         // Returns an array of nulls of the requested length, as Parcelable.Creator expects.
         return new BuyDiscountStartFragment$State$$Parcelable[size];
      }
   }
}
