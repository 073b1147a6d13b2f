/*
 * Moves a ChooseDiscountAdapter.State through an Android Parcel as Parceler's ParcelWrapper.
 * writeToParcel writes a presence flag and then the state's discounts, selected date, traveller
 * and selected discount token, walking nested objects through the write helpers; the Parcel
 * constructor reads the same sequence back through the matching read helpers. Both sides share one
 * encoding: an int -1 marks a null object, 1 marks a present one, and each list is preceded by its
 * size, or -1 when the list is null. The reader and the writer must visit fields in the same
 * order, so a change to one side needs the same change on the other.
 */
package se.sj.android.purchase.discounts;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.ParcelWrapper;

import se.sj.android.api.converters.DateTimeParcelConverter;
import se.sj.android.api.converters.LocalDateParcelConverter;
import se.sj.android.api.objects.BasicObject;
import se.sj.android.api.objects.ConsumerCategory;
import se.sj.android.api.objects.DiscountService;
import se.sj.android.api.objects.Name;
import se.sj.android.api.objects.Price;
import se.sj.android.purchase.Traveller;
import se.sj.android.purchase.Traveller$$PackageHelper;

public class ChooseDiscountAdapter$State$$Parcelable implements Parcelable, ParcelWrapper<ChooseDiscountAdapter.State>
{
	/**
	 * The wrapped value; it may be null, and both constructors and writeToParcel handle that case.
	 */
	private ChooseDiscountAdapter.State state;
	/**
	 * Joda dates are handed to these converters, so their byte layout is defined by the converter
	 * classes rather than here; reading and writing each use their own instance.
	 */
	private LocalDateParcelConverter readLocalDateConverter = new LocalDateParcelConverter();
	private DateTimeParcelConverter readDateTimeConverter = new DateTimeParcelConverter();
	private LocalDateParcelConverter writeLocalDateConverter = new LocalDateParcelConverter();
	private DateTimeParcelConverter writeDateTimeConverter = new DateTimeParcelConverter();

	/**
	 * Rebuilds the state from a parcel, which must be positioned at the start of bytes written by
	 * writeToParcel.
	 */
	public ChooseDiscountAdapter$State$$Parcelable(Parcel parcel)
	{
		// A -1 here means the writer held a null state, and nothing else follows for it.
		if (parcel.readInt() == -1)
		{
			state = null;
		}
		else
		{
			state = (ChooseDiscountAdapter.State)readChooseDiscountAdapter$State(parcel);
		}
	}

	/**
	 * Keeps the given reference as it is, for writing or for getParcel.
	 */
	public ChooseDiscountAdapter$State$$Parcelable(ChooseDiscountAdapter.State state)
	{
		this.state = state;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags)
	{
		// The leading int lets the reading constructor tell a null state from a present one before
		// reading any fields.
		if (state == null)
		{
			parcel.writeInt(-1);
		}
		else
		{
			parcel.writeInt(1);
			writeChooseDiscountAdapter$State(state, parcel, flags);
		}
	}

	/**
	 * Builds a fresh State and fills discounts, selectedDate, traveller and selectedDiscountToken
	 * in that order, matching writeChooseDiscountAdapter$State.
	 */
	private ChooseDiscountAdapter.State readChooseDiscountAdapter$State(Parcel parcel)
	{
		ChooseDiscountAdapter.State state = new ChooseDiscountAdapter.State();
		ArrayList<DiscountService> list;
		// A negative count restores a null list, while 0 yields an empty list, so null and empty
		// stay distinct. For example, a list holding one service and one null is read from the
		// ints 2, 1, the service's fields, then -1.
		int count = parcel.readInt();
		if (count < 0)
		{
			list = null;
		}
		else
		{
			list = new ArrayList<DiscountService>();
			for (int i = 0; i < count; i++)
			{
				DiscountService discountService;
				if (parcel.readInt() == -1)
				{
					discountService = null;
				}
				else
				{
					discountService = (DiscountService)readDiscountService(parcel);
				}
				list.add(discountService);
			}
		}
		state.discounts = list;
		org.joda.time.LocalDate localDate;
		if (parcel.readInt() == -1)
		{
			localDate = null;
		}
		else
		{
			localDate = (org.joda.time.LocalDate)readLocalDate(parcel);
		}
		state.selectedDate = localDate;
		Traveller traveller;
		if (parcel.readInt() == -1)
		{
			traveller = null;
		}
		else
		{
			traveller = (Traveller)readTraveller(parcel);
		}
		state.traveller = traveller;
		String string;
		// No marker is needed because Parcel strings carry null themselves.
		string = parcel.readString();
		state.selectedDiscountToken = string;
		return state;
	}

	/**
	 * Reads serviceType, service, requiredCustomerType, information and prices, in the order
	 * writeDiscountService writes them.
	 */
	private DiscountService readDiscountService(Parcel parcel)
	{
		DiscountService discountService = new DiscountService();
		DiscountService.ServiceType serviceType;
		if (parcel.readInt() == -1)
		{
			serviceType = null;
		}
		else
		{
			serviceType = (DiscountService.ServiceType)readDiscountService$ServiceType(parcel);
		}
		discountService.serviceType = serviceType;
		// This class's class loader is used to resolve the nested Parcelable's class when it is
		// read back.
		discountService.service = (BasicObject)parcel.readParcelable(ChooseDiscountAdapter$State$$Parcelable.class.getClassLoader());
		discountService.requiredCustomerType = parcel.readString();
		discountService.information = parcel.readString();
		ArrayList<DiscountService.DiscountPrice> list;
		// Same count-then-elements scheme as the discounts list, with a -1 or 1 flag before each
		// price.
		int count = parcel.readInt();
		if (count < 0)
		{
			list = null;
		}
		else
		{
			list = new ArrayList<DiscountService.DiscountPrice>();
			for (int i = 0; i < count; i++)
			{
				DiscountService.DiscountPrice discountPrice;
				if (parcel.readInt() == -1)
				{
					discountPrice = null;
				}
				else
				{
					discountPrice = (DiscountService.DiscountPrice)readDiscountService$DiscountPrice(parcel);
				}
				list.add(discountPrice);
			}
		}
		discountService.prices = list;
		return discountService;
	}

	private DiscountService.ServiceType readDiscountService$ServiceType(Parcel parcel)
	{
		DiscountService.ServiceType serviceType = new DiscountService.ServiceType();
		serviceType.type = parcel.readString();
		serviceType.addition = parcel.readString();
		return serviceType;
	}

	private DiscountService.DiscountPrice readDiscountService$DiscountPrice(Parcel parcel)
	{
		DiscountService.DiscountPrice discountPrice = new DiscountService.DiscountPrice();
		discountPrice.price = (Price)parcel.readParcelable(ChooseDiscountAdapter$State$$Parcelable.class.getClassLoader());
		discountPrice.discountPriceToken = parcel.readString();
		discountPrice.classType = parcel.readString();
		return discountPrice;
	}

	/**
	 * Delegates to the converter, so any change to the date layout belongs in
	 * LocalDateParcelConverter.
	 */
	private org.joda.time.LocalDate readLocalDate(Parcel parcel)
	{
		org.joda.time.LocalDate localDate;
		localDate = (org.joda.time.LocalDate)readLocalDateConverter.fromParcel(parcel);
		return localDate;
	}

	/**
	 * Traveller is created, and its mOriginalName, mCanChangeName and mIsLoggedInUser fields are
	 * set, only through Traveller$$PackageHelper; every other field is assigned directly.
	 */
	private Traveller readTraveller(Parcel parcel)
	{
		Traveller traveller = Traveller$$PackageHelper.accessTraveller$INIT();
		traveller.loyaltyCardNumber = parcel.readString();
		ConsumerCategory consumerCategory;
		if (parcel.readInt() == -1)
		{
			consumerCategory = null;
		}
		else
		{
			consumerCategory = (ConsumerCategory)readConsumerCategory(parcel);
		}
		traveller.consumerCategory = consumerCategory;
		traveller.lastName = parcel.readString();
		traveller.discountInstance = parcel.readString();
		traveller.consumerId = parcel.readString();
		Traveller$$PackageHelper.accessTraveller$FS$mOriginalName(traveller, (Name)parcel.readParcelable(ChooseDiscountAdapter$State$$Parcelable.class.getClassLoader()));
		Long _long;
		// storedTravellerId is a boxed Long, so a negative flag restores null and otherwise a long
		// follows.
		int isNull = parcel.readInt();
		if (isNull < 0)
		{
			_long = null;
		}
		else
		{
			_long = parcel.readLong();
		}
		traveller.storedTravellerId = _long;
		traveller.discount = (se.sj.android.api.objects.UsableDiscount)parcel.readParcelable(ChooseDiscountAdapter$State$$Parcelable.class.getClassLoader());
		org.joda.time.DateTime lastUsed;
		if (parcel.readInt() == -1)
		{
			lastUsed = null;
		}
		else
		{
			lastUsed = (org.joda.time.DateTime)readDateTime(parcel);
		}
		traveller.lastUsed = lastUsed;
		traveller.firstName = parcel.readString();
		traveller.discountSecurity = parcel.readString();
		traveller.phoneNumber = parcel.readString();
		// Booleans travel as ints, and only 1 reads back as true.
		Traveller$$PackageHelper.accessTraveller$FS$mCanChangeName(traveller, parcel.readInt() == 1);
		traveller.photoUri = (android.net.Uri)parcel.readParcelable(ChooseDiscountAdapter$State$$Parcelable.class.getClassLoader());
		traveller.discountCodeId = parcel.readString();
		Traveller$$PackageHelper.accessTraveller$FS$mIsLoggedInUser(traveller, parcel.readInt() == 1);
		// id is a plain int with no null flag, so it is always read.
		traveller.id = parcel.readInt();
		traveller.email = parcel.readString();
		ArrayList<String> possibleLoyaltyCards;
		// Loyalty card strings have no per-element flag, because null strings survive writeString
		// and readString on their own.
		int count = parcel.readInt();
		if (count < 0)
		{
			possibleLoyaltyCards = null;
		}
		else
		{
			possibleLoyaltyCards = new ArrayList<String>();
			for (int i = 0; i < count; i++)
			{
				String string;
				string = parcel.readString();
				possibleLoyaltyCards.add(string);
			}
		}
		traveller.possibleLoyaltyCards = possibleLoyaltyCards;
		return traveller;
	}

	private ConsumerCategory readConsumerCategory(Parcel parcel)
	{
		ConsumerCategory consumerCategory = new ConsumerCategory();
		consumerCategory.consumerCategory = (BasicObject)parcel.readParcelable(ChooseDiscountAdapter$State$$Parcelable.class.getClassLoader());
		// The writer stores 1 for true and 0 for false.
		consumerCategory.loyaltyCardAllowed = parcel.readInt() == 1;
		ArrayList<String> allowedDiscounts;
		int count = parcel.readInt();
		if (count < 0)
		{
			allowedDiscounts = null;
		}
		else
		{
			allowedDiscounts = new ArrayList<String>();
			for (int i = 0; i < count; i++)
			{
				String string;
				string = parcel.readString();
				allowedDiscounts.add(string);
			}
		}
		consumerCategory.allowedDiscounts = allowedDiscounts;
		return consumerCategory;
	}

	/**
	 * Delegates to the converter, so the DateTime layout is defined in DateTimeParcelConverter.
	 */
	private org.joda.time.DateTime readDateTime(Parcel parcel)
	{
		org.joda.time.DateTime dateTime;
		dateTime = (org.joda.time.DateTime)readDateTimeConverter.fromParcel(parcel);
		return dateTime;
	}

	/**
	 * Writes fields in exactly the order readChooseDiscountAdapter$State reads them, so reordering
	 * either method breaks the round trip.
	 */
	private void writeChooseDiscountAdapter$State(ChooseDiscountAdapter.State state, Parcel parcel, int flags)
	{
		if (state.discounts == null)
		{
			parcel.writeInt(-1);
		}
		else
		{
			// The size goes first so the reader knows how many flagged elements follow. An empty
			// list writes 0 and no elements.
			parcel.writeInt(state.discounts.size());
			for (DiscountService discountService : state.discounts)
			{
				if (discountService == null)
				{
					parcel.writeInt(-1);
				}
				else
				{
					parcel.writeInt(1);
					writeDiscountService(discountService, parcel, flags);
				}
			}
		}
		if (state.selectedDate == null)
		{
			parcel.writeInt(-1);
		}
		else
		{
			parcel.writeInt(1);
			writeLocalDate(state.selectedDate, parcel, flags);
		}
		if (state.traveller == null)
		{
			parcel.writeInt(-1);
		}
		else
		{
			parcel.writeInt(1);
			writeTraveller(state.traveller, parcel, flags);
		}
		// The token is written last and is read last.
		parcel.writeString(state.selectedDiscountToken);
	}

	private void writeDiscountService(DiscountService discountService, Parcel parcel, int flags)
	{
		if (discountService.serviceType == null)
		{
			parcel.writeInt(-1);
		}
		else
		{
			parcel.writeInt(1);
			writeDiscountService$ServiceType(discountService.serviceType, parcel, flags);
		}
		// writeParcelable records null itself, so no flag is written before it.
		parcel.writeParcelable(discountService.service, flags);
		parcel.writeString(discountService.requiredCustomerType);
		parcel.writeString(discountService.information);
		if (discountService.prices == null)
		{
			parcel.writeInt(-1);
		}
		else
		{
			// Each price gets its own -1 or 1 flag after the size, matching the loop in
			// readDiscountService.
			parcel.writeInt(discountService.prices.size());
			for (DiscountService.DiscountPrice discountPrice : discountService.prices)
			{
				if (discountPrice == null)
				{
					parcel.writeInt(-1);
				}
				else
				{
					parcel.writeInt(1);
					writeDiscountService$DiscountPrice(discountPrice, parcel, flags);
				}
			}
		}
	}

	private void writeDiscountService$ServiceType(DiscountService.ServiceType serviceType, Parcel parcel, int flags)
	{
		parcel.writeString(serviceType.type);
		parcel.writeString(serviceType.addition);
	}

	private void writeDiscountService$DiscountPrice(DiscountService.DiscountPrice discountPrice, Parcel parcel, int flags)
	{
		parcel.writeParcelable(discountPrice.price, flags);
		parcel.writeString(discountPrice.discountPriceToken);
		parcel.writeString(discountPrice.classType);
	}

	/**
	 * Any presence flag for the date is written by the caller before this call.
	 */
	private void writeLocalDate(org.joda.time.LocalDate localDate, Parcel parcel, int flags)
	{
		writeLocalDateConverter.toParcel(localDate, parcel);
	}

	/**
	 * Writes Traveller fields in the exact sequence readTraveller consumes them, including the
	 * helper-accessed fields.
	 */
	private void writeTraveller(Traveller traveller, Parcel parcel, int flags)
	{
		parcel.writeString(traveller.loyaltyCardNumber);
		if (traveller.consumerCategory == null)
		{
			parcel.writeInt(-1);
		}
		else
		{
			parcel.writeInt(1);
			writeConsumerCategory(traveller.consumerCategory, parcel, flags);
		}
		parcel.writeString(traveller.lastName);
		parcel.writeString(traveller.discountInstance);
		parcel.writeString(traveller.consumerId);
		parcel.writeParcelable(Traveller$$PackageHelper.accessTraveller$FG$mOriginalName(traveller), flags);
		// Mirrors readTraveller, where any negative flag restores null and otherwise a long
		// follows.
		if (traveller.storedTravellerId == null)
		{
			parcel.writeInt(-1);
		}
		else
		{
			parcel.writeInt(1);
			parcel.writeLong(traveller.storedTravellerId);
		}
		parcel.writeParcelable(traveller.discount, flags);
		if (traveller.lastUsed == null)
		{
			parcel.writeInt(-1);
		}
		else
		{
			parcel.writeInt(1);
			writeDateTime(traveller.lastUsed, parcel, flags);
		}
		parcel.writeString(traveller.firstName);
		parcel.writeString(traveller.discountSecurity);
		parcel.writeString(traveller.phoneNumber);
		// Written as 1 or 0, and readTraveller treats only 1 as true.
		parcel.writeInt(Traveller$$PackageHelper.accessTraveller$FG$mCanChangeName(traveller) ? 1 : 0);
		parcel.writeParcelable(traveller.photoUri, flags);
		parcel.writeString(traveller.discountCodeId);
		parcel.writeInt(Traveller$$PackageHelper.accessTraveller$FG$mIsLoggedInUser(traveller) ? 1 : 0);
		parcel.writeInt(traveller.id);
		parcel.writeString(traveller.email);
		if (traveller.possibleLoyaltyCards == null)
		{
			parcel.writeInt(-1);
		}
		else
		{
			// The size is written first, then each string with no flag.
			parcel.writeInt(traveller.possibleLoyaltyCards.size());
			for (String possibleLoyaltyCard : traveller.possibleLoyaltyCards)
			{
				parcel.writeString(possibleLoyaltyCard);
			}
		}
	}

	/**
	 * Writes the category object, the loyalty-card flag as 1 or 0, then the allowed discounts as a
	 * size followed by each string, or -1 for a null list.
	 */
	private void writeConsumerCategory(ConsumerCategory consumerCategory, Parcel parcel, int flags)
	{
		parcel.writeParcelable(consumerCategory.consumerCategory, flags);
		parcel.writeInt(consumerCategory.loyaltyCardAllowed ? 1 : 0);
		if (consumerCategory.allowedDiscounts == null)
		{
			parcel.writeInt(-1);
		}
		else
		{
			parcel.writeInt(consumerCategory.allowedDiscounts.size());
			for (String string : consumerCategory.allowedDiscounts)
			{
				parcel.writeString(string);
			}
		}
	}

	private void writeDateTime(org.joda.time.DateTime dateTime, Parcel parcel, int flags)
	{
		writeDateTimeConverter.toParcel(dateTime, parcel);
	}

	/**
	 * Returns 0 because no file descriptors are written into the parcel.
	 */
	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * Returns the wrapped state, which is null when the parcel carried the -1 flag.
	 */
	@Override
	public ChooseDiscountAdapter.State getParcel()
	{
		return state;
	}

	/**
	 * Android looks for this public static CREATOR field to recreate the wrapper from a parcel.
	 */
	public static final ChooseDiscountAdapter$State$$Parcelable.Creator$$138 CREATOR = new ChooseDiscountAdapter$State$$Parcelable.Creator$$138();
	public static final class Creator$$138 implements Parcelable.Creator<ChooseDiscountAdapter$State$$Parcelable>
	{
		/**
		 * Delegates to the Parcel constructor, which performs the whole read.
		 */
		public ChooseDiscountAdapter$State$$Parcelable createFromParcel(Parcel parcel)
		{
			return new ChooseDiscountAdapter$State$$Parcelable(parcel);
		}

		/**
		 * Returns an array of the requested size with every slot null.
		 */
		public ChooseDiscountAdapter$State$$Parcelable[] newArray(int size)
		{
			return new ChooseDiscountAdapter$State$$Parcelable[size];
		}
	}
}
