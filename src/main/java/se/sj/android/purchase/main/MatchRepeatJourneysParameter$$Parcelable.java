/*
 * Flattens a MatchRepeatJourneysParameter into an Android Parcel and rebuilds it field by field,
 * including its nested search data, travellers, consumer categories and dates. writeToParcel runs
 * writeMatchRepeatJourneysParameter and the other write helpers, and the Parcel constructor runs
 * the matching read helpers. Each reader must consume exactly the values its writer produced, in
 * the same order, or every later field is read from the wrong position. A nullable object is
 * preceded by an int marker, -1 for null and 1 otherwise, and a list is preceded by its size or by
 * -1 for a null list.
 */
package se.sj.android.purchase.main;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.parceler.ParcelWrapper;

import se.sj.android.api.converters.DateTimeParcelConverter;
import se.sj.android.api.converters.LocalDateParcelConverter;
import se.sj.android.api.objects.BasicObject;
import se.sj.android.api.objects.ConsumerCategory;
import se.sj.android.api.objects.Name;
import se.sj.android.api.objects.UsableDiscount;
import se.sj.android.api.parameters.ConsumerParameter;
import se.sj.android.api.parameters.TimetableSearchDataParameter;
import se.sj.android.api.parameters.TimetableSearchDataParameter$$PackageHelper;
import se.sj.android.purchase.JourneyDetails;
import se.sj.android.purchase.Traveller;
import se.sj.android.purchase.Traveller$$PackageHelper;

public class MatchRepeatJourneysParameter$$Parcelable implements Parcelable, ParcelWrapper<MatchRepeatJourneysParameter> {

   /**
    * Android rebuilds Parcelable objects through a public static field named CREATOR, so
    * unparcelling depends on this field's name and static modifier.
    */
   public static final Creator$$140 CREATOR = new Creator$$140();

   /**
    * Reads the leading marker written by writeToParcel: -1 restores a null parameter, and any
    * other value means a full parameter follows.
    */
   public MatchRepeatJourneysParameter$$Parcelable(Parcel parcel) {
      MatchRepeatJourneysParameter parameter;
      if(parcel.readInt() == -1) {
         parameter = null;
      } else {
         parameter = this.readMatchRepeatJourneysParameter(parcel);
      }

      this.matchRepeatJourneysParameter = parameter;
   }

   /**
    * Separate converter instances for reading and writing: readLocalDate and readDateTime use the
    * read pair, and writeLocalDate and writeDateTime use the write pair.
    */
   private LocalDateParcelConverter readLocalDateConverter = new LocalDateParcelConverter();
   private DateTimeParcelConverter readDateTimeConverter = new DateTimeParcelConverter();
   private LocalDateParcelConverter writeLocalDateConverter = new LocalDateParcelConverter();
   private DateTimeParcelConverter writeDateTimeConverter = new DateTimeParcelConverter();
   /**
    * The wrapped value. It may be null, and writeToParcel encodes that as a single -1.
    */
   private MatchRepeatJourneysParameter matchRepeatJourneysParameter;

   /**
    * Wraps an existing parameter for writing; nothing is flattened until writeToParcel is called.
    */
   public MatchRepeatJourneysParameter$$Parcelable(MatchRepeatJourneysParameter parameter) {
      this.matchRepeatJourneysParameter = parameter;
   }

   /**
    * Mirrors writeMatchRepeatJourneysParameter step for step: template return details, outbound
    * search data, contract key, spent points, outbound dates, travellers, return search data, then
    * template outbound details. Reordering any read here without the same change in the writer
    * shifts every value that follows.
    */
   private MatchRepeatJourneysParameter readMatchRepeatJourneysParameter(Parcel parcel) {
      MatchRepeatJourneysParameter parameter = new MatchRepeatJourneysParameter();
      // readParcelable resolves the stored Parcelable class with this wrapper's class loader and
      // returns null when the writer passed a null object.
      parameter.templateReturnJourneyDetails = (JourneyDetails)parcel.readParcelable(MatchRepeatJourneysParameter$$Parcelable.class.getClassLoader());
      TimetableSearchDataParameter outboundSearchData;
      if(parcel.readInt() == -1) {
         outboundSearchData = null;
      } else {
         outboundSearchData = this.readTimetableSearchDataParameter(parcel);
      }

      parameter.outboundSearchData = outboundSearchData;
      parameter.companyContractKey = parcel.readString();
      parameter.spentPoints = parcel.readDouble();
      // A negative count restores a null list, and a count of zero gives an empty list that is not
      // null.
      int dateCount = parcel.readInt();
      ArrayList<LocalDate> dates;
      if(dateCount < 0) {
         dates = null;
      } else {
         dates = new ArrayList<>();

         for(int i = 0; i < dateCount; ++i) {
            LocalDate date;
            if(parcel.readInt() == -1) {
               date = null;
            } else {
               date = this.readLocalDate(parcel);
            }
            dates.add(date);
         }
      }

      parameter.selectedOutboundDates = dates;
      // Travellers use the same count-then-marker scheme as the dates, and readTraveller reads
      // each traveller that is present.
      int travellerCount = parcel.readInt();
      ArrayList<Traveller> travellers;
      if(travellerCount < 0) {
         travellers = null;
      } else {
         travellers = new ArrayList<>();

         for(int i = 0; i < travellerCount; ++i) {
            Traveller traveller;
            if(parcel.readInt() == -1) {
               traveller = null;
            } else {
               traveller = this.readTraveller(parcel);
            }
            travellers.add(traveller);
         }
      }

      parameter.travellers = travellers;
      TimetableSearchDataParameter returnSearchData;
      if(parcel.readInt() == -1) {
         returnSearchData = null;
      } else {
         returnSearchData = this.readTimetableSearchDataParameter(parcel);
      }

      parameter.returnSearchData = returnSearchData;
      parameter.templateOutboundJourneyDetails = (JourneyDetails)parcel.readParcelable(MatchRepeatJourneysParameter$$Parcelable.class.getClassLoader());
      return parameter;
   }

   /**
    * Reads search data in the order writeTimetableSearchDataParameter wrote it: departure
    * location, promotion code, optional journey date, consumer list, then arrival location.
    */
   private TimetableSearchDataParameter readTimetableSearchDataParameter(Parcel parcel) {
      TimetableSearchDataParameter searchData = TimetableSearchDataParameter$$PackageHelper.accessTimetableSearchDataParameter$INIT();
      searchData.departureLocation = (BasicObject)parcel.readParcelable(MatchRepeatJourneysParameter$$Parcelable.class.getClassLoader());
      searchData.promotionCode = parcel.readString();
      LocalDate journeyDate;
      if(parcel.readInt() == -1) {
         journeyDate = null;
      } else {
         journeyDate = this.readLocalDate(parcel);
      }

      searchData.journeyDate = journeyDate;
      // Consumers have a size prefix but no marker for each element; readParcelable and
      // writeParcelable encode a null element on their own.
      int consumerCount = parcel.readInt();
      Object consumers;
      if(consumerCount < 0) {
         consumers = null;
      } else {
         consumers = new ArrayList(consumerCount);

         for(int i = 0; i < consumerCount; ++i) {
            ((List)consumers).add((ConsumerParameter)parcel.readParcelable(MatchRepeatJourneysParameter$$Parcelable.class.getClassLoader()));
         }
      }

      searchData.consumers = (List)consumers;
      searchData.arrivalLocation = (BasicObject)parcel.readParcelable(MatchRepeatJourneysParameter$$Parcelable.class.getClassLoader());
      return searchData;
   }

   /**
    * The caller has already consumed the null marker, so the converter only reads the encoded
    * date.
    */
   private LocalDate readLocalDate(Parcel parcel) {
      LocalDateParcelConverter converter = this.readLocalDateConverter;
      return (LocalDate)converter.fromParcel(parcel);
   }

   /**
    * Reads a traveller in exactly the field order that writeTraveller uses. The package helper
    * accessors set the original name and the two private boolean fields.
    */
   private Traveller readTraveller(Parcel parcel) {
      boolean flag = true;
      Traveller traveller = Traveller$$PackageHelper.accessTraveller$INIT();
      traveller.loyaltyCardNumber = parcel.readString();
      ConsumerCategory consumerCategory;
      if(parcel.readInt() == -1) {
         consumerCategory = null;
      } else {
         consumerCategory = this.readConsumerCategory(parcel);
      }

      traveller.consumerCategory = consumerCategory;
      traveller.lastName = parcel.readString();
      traveller.discountInstance = parcel.readString();
      traveller.consumerId = parcel.readString();
      Traveller$$PackageHelper.accessTraveller$FS$mOriginalName(traveller, (Name)parcel.readParcelable(MatchRepeatJourneysParameter$$Parcelable.class.getClassLoader()));
      // storedTravellerId is stored as a marker: a negative value means null, otherwise one long
      // follows. The count variable is reused further down for the size of the loyalty card list.
      int count = parcel.readInt();
      Long storedTravellerId;
      if(count < 0) {
         storedTravellerId = null;
      } else {
         storedTravellerId = Long.valueOf(parcel.readLong());
      }

      traveller.storedTravellerId = storedTravellerId;
      traveller.discount = (UsableDiscount)parcel.readParcelable(MatchRepeatJourneysParameter$$Parcelable.class.getClassLoader());
      DateTime lastUsed;
      if(parcel.readInt() == -1) {
         lastUsed = null;
      } else {
         lastUsed = this.readDateTime(parcel);
      }

      traveller.lastUsed = lastUsed;
      traveller.firstName = parcel.readString();
      traveller.discountSecurity = parcel.readString();
      traveller.phoneNumber = parcel.readString();
      // Booleans travel as ints and only 1 reads as true, so the 0 written for false restores
      // false. flag starts true and is only cleared here.
      if(parcel.readInt() != 1) {
         flag = false;
      }

      Traveller$$PackageHelper.accessTraveller$FS$mCanChangeName(traveller, flag);
      traveller.photoUri = (Uri)parcel.readParcelable(MatchRepeatJourneysParameter$$Parcelable.class.getClassLoader());
      traveller.discountCodeId = parcel.readString();
      // flag is recomputed here for the logged-in value rather than left over from the
      // can-change-name result.
      if(parcel.readInt() == 1) {
         flag = true;
      } else {
         flag = false;
      }

      Traveller$$PackageHelper.accessTraveller$FS$mIsLoggedInUser(traveller, flag);
      traveller.id = parcel.readInt();
      traveller.email = parcel.readString();
      count = parcel.readInt();
      Object loyaltyCards;
      if(count < 0) {
         loyaltyCards = null;
      } else {
         loyaltyCards = new ArrayList(count);

         for(int i = 0; i < count; ++i) {
            ((List)loyaltyCards).add(parcel.readString());
         }
      }

      traveller.possibleLoyaltyCards = (List)loyaltyCards;
      return traveller;
   }

   /**
    * Reads the category Parcelable, then the loyalty flag as 1 or 0, then the allowed discount
    * strings after a size prefix or a -1 for null.
    */
   private ConsumerCategory readConsumerCategory(Parcel parcel) {
      boolean flag = true;
      ConsumerCategory category = new ConsumerCategory();
      category.consumerCategory = (BasicObject)parcel.readParcelable(MatchRepeatJourneysParameter$$Parcelable.class.getClassLoader());
      if(parcel.readInt() != 1) {
         flag = false;
      }

      category.loyaltyCardAllowed = flag;
      int count = parcel.readInt();
      Object discounts;
      if(count < 0) {
         discounts = null;
      } else {
         discounts = new ArrayList(count);

         for(int i = 0; i < count; ++i) {
            ((List)discounts).add(parcel.readString());
         }
      }

      category.allowedDiscounts = (List)discounts;
      return category;
   }

   /**
    * Counterpart of writeDateTime; as with dates, the caller has already read the null marker.
    */
   private DateTime readDateTime(Parcel parcel) {
      DateTimeParcelConverter converter = this.readDateTimeConverter;
      return (DateTime)converter.fromParcel(parcel);
   }

   /**
    * Writes fields in the order readMatchRepeatJourneysParameter expects. A null list becomes -1;
    * otherwise its size is written and each element gets its own marker, so a date list holding a
    * date and then a null produces 2, 1, the encoded date, -1.
    */
   private void writeMatchRepeatJourneysParameter(MatchRepeatJourneysParameter parameter, Parcel parcel, int flags) {
      parcel.writeParcelable(parameter.templateReturnJourneyDetails, flags);
      TimetableSearchDataParameter outboundSearchData = parameter.outboundSearchData;
      if(outboundSearchData == null) {
         parcel.writeInt(-1);
      } else {
         parcel.writeInt(1);
         this.writeTimetableSearchDataParameter(parameter.outboundSearchData, parcel, flags);
      }

      parcel.writeString(parameter.companyContractKey);
      // spentPoints is a primitive double, so it is written without a null marker.
      parcel.writeDouble(parameter.spentPoints);
      List dates = parameter.selectedOutboundDates;
      if(dates == null) {
         parcel.writeInt(-1);
      } else {
         parcel.writeInt(parameter.selectedOutboundDates.size());
         Iterator dateIterator = parameter.selectedOutboundDates.iterator();

         while(dateIterator.hasNext()) {
            LocalDate date = (LocalDate)dateIterator.next();
            if(date == null) {
               parcel.writeInt(-1);
            } else {
               parcel.writeInt(1);
               this.writeLocalDate(date, parcel, flags);
            }
         }
      }

      List travellers = parameter.travellers;
      if(travellers == null) {
         parcel.writeInt(-1);
      } else {
         parcel.writeInt(parameter.travellers.size());
         Iterator travellerIterator = parameter.travellers.iterator();

         while(travellerIterator.hasNext()) {
            Traveller traveller = (Traveller)travellerIterator.next();
            if(traveller == null) {
               parcel.writeInt(-1);
            } else {
               parcel.writeInt(1);
               this.writeTraveller(traveller, parcel, flags);
            }
         }
      }

      TimetableSearchDataParameter returnSearchData = parameter.returnSearchData;
      if(returnSearchData == null) {
         parcel.writeInt(-1);
      } else {
         parcel.writeInt(1);
         this.writeTimetableSearchDataParameter(parameter.returnSearchData, parcel, flags);
      }

      parcel.writeParcelable(parameter.templateOutboundJourneyDetails, flags);
   }

   /**
    * The consumer list gets a size prefix but no marker for each element, which matches
    * readTimetableSearchDataParameter.
    */
   private void writeTimetableSearchDataParameter(TimetableSearchDataParameter searchData, Parcel parcel, int flags) {
      parcel.writeParcelable(searchData.departureLocation, flags);
      parcel.writeString(searchData.promotionCode);
      LocalDate journeyDate = searchData.journeyDate;
      if(journeyDate == null) {
         parcel.writeInt(-1);
      } else {
         parcel.writeInt(1);
         this.writeLocalDate(searchData.journeyDate, parcel, flags);
      }

      List consumers = searchData.consumers;
      if(consumers == null) {
         parcel.writeInt(-1);
      } else {
         parcel.writeInt(searchData.consumers.size());
         Iterator consumerIterator = searchData.consumers.iterator();

         while(consumerIterator.hasNext()) {
            ConsumerParameter consumer = (ConsumerParameter)consumerIterator.next();
            parcel.writeParcelable(consumer, flags);
         }
      }

      parcel.writeParcelable(searchData.arrivalLocation, flags);
   }

   /**
    * Called only after the caller has written the 1 marker, so date is not null here.
    */
   private void writeLocalDate(LocalDate date, Parcel parcel, int flags) {
      this.writeLocalDateConverter.toParcel(date, parcel);
   }

   /**
    * Writes traveller fields in the order readTraveller reads them, with booleans as 1 for true
    * and 0 for false. flag is reset to 0 before the second boolean so the logged-in value doesn't
    * inherit the can-change-name value; can-change-name true and logged-in false write 1, then the
    * photo URI and discount code, then 0.
    */
   private void writeTraveller(Traveller traveller, Parcel parcel, int flags) {
      int flag = 0;
      int trueValue = 1;
      parcel.writeString(traveller.loyaltyCardNumber);
      ConsumerCategory consumerCategory = traveller.consumerCategory;
      if(consumerCategory == null) {
         parcel.writeInt(-1);
      } else {
         parcel.writeInt(1);
         this.writeConsumerCategory(traveller.consumerCategory, parcel, flags);
      }

      parcel.writeString(traveller.lastName);
      parcel.writeString(traveller.discountInstance);
      parcel.writeString(traveller.consumerId);
      parcel.writeParcelable(Traveller$$PackageHelper.accessTraveller$FG$mOriginalName(traveller), flags);
      // A boxed Long can be null, so a 1 or -1 marker comes before the long value.
      Long storedTravellerId = traveller.storedTravellerId;
      if(storedTravellerId == null) {
         parcel.writeInt(-1);
      } else {
         parcel.writeInt(1);
         parcel.writeLong(traveller.storedTravellerId.longValue());
      }

      parcel.writeParcelable(traveller.discount, flags);
      DateTime lastUsed = traveller.lastUsed;
      if(lastUsed == null) {
         parcel.writeInt(-1);
      } else {
         parcel.writeInt(1);
         this.writeDateTime(traveller.lastUsed, parcel, flags);
      }

      parcel.writeString(traveller.firstName);
      parcel.writeString(traveller.discountSecurity);
      parcel.writeString(traveller.phoneNumber);
      if(Traveller$$PackageHelper.accessTraveller$FG$mCanChangeName(traveller)) {
         flag = trueValue;
      }

      parcel.writeInt(flag);
      parcel.writeParcelable(traveller.photoUri, flags);
      parcel.writeString(traveller.discountCodeId);
      flag = 0;
      if(Traveller$$PackageHelper.accessTraveller$FG$mIsLoggedInUser(traveller)) {
         flag = trueValue;
      }

      parcel.writeInt(flag);
      parcel.writeInt(traveller.id);
      parcel.writeString(traveller.email);
      List loyaltyCards = traveller.possibleLoyaltyCards;
      if(loyaltyCards == null) {
         parcel.writeInt(-1);
      } else {
         parcel.writeInt(traveller.possibleLoyaltyCards.size());
         Iterator cardIterator = traveller.possibleLoyaltyCards.iterator();

         while(cardIterator.hasNext()) {
            String card = (String)cardIterator.next();
            parcel.writeString(card);
         }
      }
   }

   /**
    * loyaltyCardAllowed is written as 1 or 0, and readConsumerCategory turns it back into a
    * boolean by testing for 1.
    */
   private void writeConsumerCategory(ConsumerCategory category, Parcel parcel, int flags) {
      parcel.writeParcelable(category.consumerCategory, flags);
      parcel.writeInt(category.loyaltyCardAllowed ? 1 : 0);
      List discounts = category.allowedDiscounts;
      if(discounts == null) {
         parcel.writeInt(-1);
      } else {
         parcel.writeInt(category.allowedDiscounts.size());
         Iterator discountIterator = category.allowedDiscounts.iterator();

         while(discountIterator.hasNext()) {
            String discount = (String)discountIterator.next();
            parcel.writeString(discount);
         }
      }
   }

   private void writeDateTime(DateTime dateTime, Parcel parcel, int flags) {
      this.writeDateTimeConverter.toParcel(dateTime, parcel);
   }

   /**
    * 0 means the flattened data holds no file descriptors.
    */
   public int describeContents() {
      return 0;
   }

   /**
    * Returns the wrapped parameter, which is null if a null value was wrapped or unparcelled.
    */
   public MatchRepeatJourneysParameter getParcel() {
      return this.matchRepeatJourneysParameter;
   }

   /**
    * The leading -1 or 1 lets the Parcel constructor restore a null wrapped parameter.
    */
   public void writeToParcel(Parcel parcel, int flags) {
      if(this.matchRepeatJourneysParameter == null) {
         parcel.writeInt(-1);
      } else {
         parcel.writeInt(1);
         this.writeMatchRepeatJourneysParameter(this.matchRepeatJourneysParameter, parcel, flags);
      }
   }

   public static final class Creator$$140 implements Parcelable.Creator<MatchRepeatJourneysParameter$$Parcelable> {

      public Creator$$140() {
      }

      /**
       * Android calls this when unparcelling; it reads from the parcel's current position through
       * the Parcel constructor.
       */
      public MatchRepeatJourneysParameter$$Parcelable createFromParcel(Parcel parcel) {
         return new MatchRepeatJourneysParameter$$Parcelable(parcel);
      }

      /**
       * Returns a typed array of the given size with null entries, as Parcelable.Creator requires.
       */
      public MatchRepeatJourneysParameter$$Parcelable[] newArray(int size) {
         return new MatchRepeatJourneysParameter$$Parcelable[size];
      }
   }
}
