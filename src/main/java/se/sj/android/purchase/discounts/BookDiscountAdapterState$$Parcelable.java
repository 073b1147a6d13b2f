/*
 * Converts a BookDiscountAdapterState, with its discount price, travellers, multiride, contact
 * information and payment rules, to and from an Android Parcel. writeToParcel walks the object
 * tree through the private write helpers. The Parcel constructor, reached through CREATOR,
 * rebuilds the tree through read helpers that consume values in exactly the same order, because a
 * Parcel has no field names and is read purely by position. Each nullable nested object is
 * preceded by an int marker, -1 for null and 1 for present. Lists and maps put their size in place
 * of the 1, so -1 means null and 0 means empty. Joda DateTime and Interval values pass through
 * converter objects held in fields, and getParcel returns the wrapped state.
 */
package se.sj.android.purchase.discounts;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

import se.sj.android.api.converters.DateTimeParcelConverter;
import se.sj.android.api.converters.IntervalParcelConverter;

/**
 * Wraps exactly one BookDiscountAdapterState so it can travel inside a Bundle or Intent. Through
 * ParcelWrapper, callers unwrap it with getParcel.
 */
public class BookDiscountAdapterState$$Parcelable implements Parcelable, ParcelWrapper<se.sj.android.purchase.discounts.BookDiscountAdapterState> {

	/**
	 * The wrapped state, which may be null. A null state is written as the single marker -1 and
	 * comes back as null.
	 */
	private se.sj.android.purchase.discounts.BookDiscountAdapterState bookDiscountAdapterState$$0;

	/**
	 * Stores the reference as given, without copying. Changes made to the state before
	 * writeToParcel runs are therefore what gets written.
	 */
	public BookDiscountAdapterState$$Parcelable(se.sj.android.purchase.discounts.BookDiscountAdapterState bookDiscountAdapterState$$2) {
		bookDiscountAdapterState$$0 = bookDiscountAdapterState$$2;
	}

	@Override
	public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
		// This outer marker is the first int the Parcel constructor reads, so it decides whether
		// anything else follows.
		if (bookDiscountAdapterState$$0 == null) {
			parcel$$0.writeInt(-1);
		} else {
			parcel$$0.writeInt(1);
			writeBookDiscountAdapterState(bookDiscountAdapterState$$0, parcel$$0, flags);
		}
	}

	/**
	 * Writes the state's fields in a fixed order. readBookDiscountAdapterState must read them in
	 * the same order, so adding, removing or reordering a field here without the same change there
	 * shifts every later value. Booleans are written as 1 or 0 and read back as "== 1".
	 */
	private void writeBookDiscountAdapterState(se.sj.android.purchase.discounts.BookDiscountAdapterState bookDiscountAdapterState$$1, android.os.Parcel parcel$$1, int flags) {
		// A marker goes before each custom nested object because its helper writes raw fields and
		// has no null encoding of its own.
		if (bookDiscountAdapterState$$1.discountPrice == null) {
			parcel$$1.writeInt(-1);
		} else {
			parcel$$1.writeInt(1);
			writeDiscountPrice(bookDiscountAdapterState$$1.discountPrice, parcel$$1, flags);
		}
		if (bookDiscountAdapterState$$1.traveller == null) {
			parcel$$1.writeInt(-1);
		} else {
			parcel$$1.writeInt(1);
			writeTraveller(bookDiscountAdapterState$$1.traveller, parcel$$1, flags);
		}
		if (bookDiscountAdapterState$$1.multiride == null) {
			parcel$$1.writeInt(-1);
		} else {
			parcel$$1.writeInt(1);
			writeMultiride(bookDiscountAdapterState$$1.multiride, parcel$$1, flags);
		}
		parcel$$1.writeInt(bookDiscountAdapterState$$1.contactInformationHidden ? 1 : 0);
		parcel$$1.writeInt(bookDiscountAdapterState$$1.canToggleContactInformation ? 1 : 0);
		if (bookDiscountAdapterState$$1.contactInformation == null) {
			parcel$$1.writeInt(-1);
		} else {
			parcel$$1.writeInt(1);
			writeContactInformation(bookDiscountAdapterState$$1.contactInformation, parcel$$1, flags);
		}
		// For the list, the size takes the place of the presence marker. For example, travellers
		// [A, null] writes 2, then 1 followed by A's fields, then -1.
		if (bookDiscountAdapterState$$1.travellers == null) {
			parcel$$1.writeInt(-1);
		} else {
			parcel$$1.writeInt(bookDiscountAdapterState$$1.travellers.size());
			for (se.sj.android.purchase.Traveller traveller : bookDiscountAdapterState$$1.travellers) {
				// Each element carries its own marker, so null entries keep their position in the
				// list when it is read back.
				if (traveller == null) {
					parcel$$1.writeInt(-1);
				} else {
					parcel$$1.writeInt(1);
					writeTraveller(traveller, parcel$$1, flags);
				}
			}
		}
		// currentFocus is a primitive int and is written raw, with no marker.
		parcel$$1.writeInt(bookDiscountAdapterState$$1.currentFocus);
		parcel$$1.writeInt(bookDiscountAdapterState$$1.showErrors ? 1 : 0);
		parcel$$1.writeInt(bookDiscountAdapterState$$1.termsAccepted ? 1 : 0);
		parcel$$1.writeInt(bookDiscountAdapterState$$1.hasData ? 1 : 0);
		// fastTrackPaymentRule and paymentRule use the same helper and layout, each behind its own
		// marker. Their order here must match the order of the reads.
		if (bookDiscountAdapterState$$1.fastTrackPaymentRule == null) {
			parcel$$1.writeInt(-1);
		} else {
			parcel$$1.writeInt(1);
			writePaymentRule(bookDiscountAdapterState$$1.fastTrackPaymentRule, parcel$$1, flags);
		}
		if (bookDiscountAdapterState$$1.paymentRule == null) {
			parcel$$1.writeInt(-1);
		} else {
			parcel$$1.writeInt(1);
			writePaymentRule(bookDiscountAdapterState$$1.paymentRule, parcel$$1, flags);
		}
		parcel$$1.writeInt(bookDiscountAdapterState$$1.shouldCopyNameToContactInformation ? 1 : 0);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * price is written with writeParcelable and the strings with writeString. Both encode null
	 * themselves, so these fields need no explicit marker.
	 */
	private void writeDiscountPrice(se.sj.android.api.objects.DiscountService.DiscountPrice discountPrice, android.os.Parcel parcel$$1, int flags) {
		parcel$$1.writeParcelable(discountPrice.price, flags);
		parcel$$1.writeString(discountPrice.discountPriceToken);
		parcel$$1.writeString(discountPrice.classType);
	}

	/**
	 * Writes every Traveller field the reader expects, in the reader's order. Three fields
	 * (original name, can-change-name flag, logged-in-user flag) are read through
	 * Traveller$$PackageHelper accessors instead of directly.
	 */
	private void writeTraveller(se.sj.android.purchase.Traveller traveller, android.os.Parcel parcel$$1, int flags) {
		parcel$$1.writeString(traveller.loyaltyCardNumber);
		if (traveller.consumerCategory == null) {
			parcel$$1.writeInt(-1);
		} else {
			parcel$$1.writeInt(1);
			writeConsumerCategory(traveller.consumerCategory, parcel$$1, flags);
		}
		parcel$$1.writeString(traveller.lastName);
		parcel$$1.writeString(traveller.discountInstance);
		parcel$$1.writeString(traveller.consumerId);
		parcel$$1.writeParcelable(se.sj.android.purchase.Traveller$$PackageHelper.accessTraveller$FG$mOriginalName(traveller), flags);
		// storedTravellerId is a boxed Long, so a marker separates null from a real value before
		// writeLong runs.
		if (traveller.storedTravellerId == null) {
			parcel$$1.writeInt(-1);
		} else {
			parcel$$1.writeInt(1);
			parcel$$1.writeLong(traveller.storedTravellerId);
		}
		parcel$$1.writeParcelable(traveller.discount, flags);
		if (traveller.lastUsed == null) {
			parcel$$1.writeInt(-1);
		} else {
			parcel$$1.writeInt(1);
			writeDateTime(traveller.lastUsed, parcel$$1, flags);
		}
		parcel$$1.writeString(traveller.firstName);
		parcel$$1.writeString(traveller.discountSecurity);
		parcel$$1.writeString(traveller.phoneNumber);
		parcel$$1.writeInt(se.sj.android.purchase.Traveller$$PackageHelper.accessTraveller$FG$mCanChangeName(traveller) ? 1 : 0);
		parcel$$1.writeParcelable(traveller.photoUri, flags);
		parcel$$1.writeString(traveller.discountCodeId);
		parcel$$1.writeInt(se.sj.android.purchase.Traveller$$PackageHelper.accessTraveller$FG$mIsLoggedInUser(traveller) ? 1 : 0);
		// The primitive id is written directly and always occupies one int slot.
		parcel$$1.writeInt(traveller.id);
		parcel$$1.writeString(traveller.email);
		// The size prefix comes first, then the bare strings. No per-element marker is needed
		// because writeString already carries null.
		if (traveller.possibleLoyaltyCards == null) {
			parcel$$1.writeInt(-1);
		} else {
			parcel$$1.writeInt(traveller.possibleLoyaltyCards.size());
			for (String string : traveller.possibleLoyaltyCards) {
				parcel$$1.writeString(string);
			}
		}
	}

	/**
	 * Writes the category object with writeParcelable, the allowance flag as 1 or 0, and
	 * allowedDiscounts as a list with a size prefix (-1 when the list is null).
	 */
	private void writeConsumerCategory(se.sj.android.api.objects.ConsumerCategory consumerCategory, android.os.Parcel parcel$$1, int flags) {
		parcel$$1.writeParcelable(consumerCategory.consumerCategory, flags);
		parcel$$1.writeInt(consumerCategory.loyaltyCardAllowed ? 1 : 0);
		if (consumerCategory.allowedDiscounts == null) {
			parcel$$1.writeInt(-1);
		} else {
			parcel$$1.writeInt(consumerCategory.allowedDiscounts.size());
			for (String string : consumerCategory.allowedDiscounts) {
				parcel$$1.writeString(string);
			}
		}
	}

	/**
	 * Converter used only on the write path. The read path has its own instance in
	 * dateTimeReadConverter.
	 */
	private DateTimeParcelConverter dateTimeWriteConverter = new DateTimeParcelConverter();

	/**
	 * The layout of a DateTime in the parcel is whatever DateTimeParcelConverter.toParcel writes.
	 * readDateTime relies on fromParcel consuming exactly that.
	 */
	private void writeDateTime(org.joda.time.DateTime dateTime, android.os.Parcel parcel$$1, int flags) {
		dateTimeWriteConverter.toParcel(dateTime, parcel$$1);
	}

	/**
	 * detail is nested behind a marker, and the four strings follow in the order readMultiride
	 * reads them.
	 */
	private void writeMultiride(se.sj.android.api.objects.Order.Multiride multiride, android.os.Parcel parcel$$1, int flags) {
		if (multiride.detail == null) {
			parcel$$1.writeInt(-1);
		} else {
			parcel$$1.writeInt(1);
			writeMultirideDetail(multiride.detail, parcel$$1, flags);
		}
		parcel$$1.writeString(multiride.detailType);
		parcel$$1.writeString(multiride.id);
		parcel$$1.writeString(multiride.type);
		parcel$$1.writeString(multiride.paymentStatus);
	}

	/**
	 * The two locations go through writeParcelable. validThrough is an Interval handled by the
	 * interval converter behind its own marker.
	 */
	private void writeMultirideDetail(se.sj.android.api.objects.Order.Multiride.Detail detail, android.os.Parcel parcel$$1, int flags) {
		parcel$$1.writeParcelable(detail.departureLocation, flags);
		if (detail.validThrough == null) {
			parcel$$1.writeInt(-1);
		} else {
			parcel$$1.writeInt(1);
			writeInterval(detail.validThrough, parcel$$1, flags);
		}
		parcel$$1.writeParcelable(detail.arrivalLocation, flags);
	}

	/**
	 * Write-side Interval converter, separate from intervalReadConverter.
	 */
	private IntervalParcelConverter intervalWriteConverter = new IntervalParcelConverter();

	private void writeInterval(org.joda.time.Interval interval, android.os.Parcel parcel$$1, int flags) {
		intervalWriteConverter.toParcel(interval, parcel$$1);
	}

	/**
	 * personName goes through writeParcelable and canChangeName is written as 1 or 0. The order
	 * must match readContactInformation.
	 */
	private void writeContactInformation(se.sj.android.api.objects.ContactInformation contactInformation, android.os.Parcel parcel$$1, int flags) {
		parcel$$1.writeParcelable(contactInformation.personName, flags);
		parcel$$1.writeString(contactInformation.phoneNumber);
		parcel$$1.writeInt(contactInformation.canChangeName ? 1 : 0);
		parcel$$1.writeString(contactInformation.email);
	}

	/**
	 * consumers is a map of maps. It is written as the outer size (or -1), then for each entry the
	 * key, the inner size (or -1), and for each inner entry the key, a marker and the rule. For
	 * example, {"A": {"x": r}} writes 1, "A", 1, "x", 1, r.personName, r.mobilePhone.
	 */
	private void writePaymentRule(se.sj.android.api.objects.PaymentRule paymentRule, android.os.Parcel parcel$$1, int flags) {
		if (paymentRule.contactInformation == null) {
			parcel$$1.writeInt(-1);
		} else {
			parcel$$1.writeInt(1);
			writePaymentRuleContactInformationRule(paymentRule.contactInformation, parcel$$1, flags);
		}
		parcel$$1.writeParcelable(paymentRule.addressDistribution, flags);
		if (paymentRule.invoiceReference == null) {
			parcel$$1.writeInt(-1);
		} else {
			parcel$$1.writeInt(1);
			writePaymentRuleInvoiceReference(paymentRule.invoiceReference, parcel$$1, flags);
		}
		parcel$$1.writeParcelable(paymentRule.payment, flags);
		if (paymentRule.consumers == null) {
			parcel$$1.writeInt(-1);
		} else {
			parcel$$1.writeInt(paymentRule.consumers.size());
			// Each key is written next to its value, so the map's iteration order does not matter
			// to the reader.
			for (java.util.Map.Entry<String, java.util.Map<String, se.sj.android.api.objects.PaymentRule.ConsumerRule>> entry : paymentRule.consumers.entrySet()) {
				parcel$$1.writeString(entry.getKey());
				if (entry.getValue() == null) {
					parcel$$1.writeInt(-1);
				} else {
					parcel$$1.writeInt(entry.getValue().size());
					for (java.util.Map.Entry<String, se.sj.android.api.objects.PaymentRule.ConsumerRule> entry$1 : entry.getValue().entrySet()) {
						parcel$$1.writeString(entry$1.getKey());
						if (entry$1.getValue() == null) {
							parcel$$1.writeInt(-1);
						} else {
							parcel$$1.writeInt(1);
							writePaymentRuleConsumerRule(entry$1.getValue(), parcel$$1, flags);
						}
					}
				}
			}
		}
		parcel$$1.writeParcelable(paymentRule.distribution, flags);
	}

	/**
	 * Both fields are plain strings, and writeString encodes null itself.
	 */
	private void writePaymentRuleContactInformationRule(se.sj.android.api.objects.PaymentRule.ContactInformationRule contactInformationRule, android.os.Parcel parcel$$1, int flags) {
		parcel$$1.writeString(contactInformationRule.phoneNumber);
		parcel$$1.writeString(contactInformationRule.email);
	}

	private void writePaymentRuleInvoiceReference(se.sj.android.api.objects.PaymentRule.InvoiceReference invoiceReference, android.os.Parcel parcel$$1, int flags) {
		parcel$$1.writeString(invoiceReference.orderReference);
	}

	/**
	 * ConsumerRule is written as two strings, personName then mobilePhone.
	 */
	private void writePaymentRuleConsumerRule(se.sj.android.api.objects.PaymentRule.ConsumerRule consumerRule, android.os.Parcel parcel$$1, int flags) {
		parcel$$1.writeString(consumerRule.personName);
		parcel$$1.writeString(consumerRule.mobilePhone);
	}

	/**
	 * Android locates this public static field by the name CREATOR to rebuild instances from a
	 * Parcel. Renaming or removing it stops unparcelling.
	 */
	public static final Creator$$135 CREATOR = new Creator$$135();

	public static final class Creator$$135 implements Parcelable.Creator<se.sj.android.purchase.discounts.BookDiscountAdapterState$$Parcelable> {

		@Override
		public se.sj.android.purchase.discounts.BookDiscountAdapterState$$Parcelable createFromParcel(android.os.Parcel parcel$$1) {
			// Delegates to the Parcel constructor, which does all the reading.
			return new se.sj.android.purchase.discounts.BookDiscountAdapterState$$Parcelable(parcel$$1);
		}

		@Override
		public se.sj.android.purchase.discounts.BookDiscountAdapterState$$Parcelable[] newArray(int size) {
			return new se.sj.android.purchase.discounts.BookDiscountAdapterState$$Parcelable[size];
		}
	}

	/**
	 * Mirrors writeToParcel: -1 gives a null wrapped state, and any other value reads a full
	 * state.
	 */
	public BookDiscountAdapterState$$Parcelable(android.os.Parcel parcel$$3) {
		if (parcel$$3.readInt() == -1) {
			bookDiscountAdapterState$$0 = null;
		} else {
			bookDiscountAdapterState$$0 = readBookDiscountAdapterState(parcel$$3);
		}
	}

	/**
	 * Builds an empty state with its no-argument constructor and assigns fields in the same order
	 * writeBookDiscountAdapterState wrote them. Presence markers are compared with "== -1", while
	 * counts are checked with "< 0".
	 */
	private se.sj.android.purchase.discounts.BookDiscountAdapterState readBookDiscountAdapterState(android.os.Parcel parcel$$3) {
		se.sj.android.purchase.discounts.BookDiscountAdapterState bookDiscountAdapterState$$1 = new se.sj.android.purchase.discounts.BookDiscountAdapterState();
		if (parcel$$3.readInt() == -1) {
			((se.sj.android.purchase.discounts.BookDiscountAdapterState) bookDiscountAdapterState$$1).discountPrice = null;
		} else {
			((se.sj.android.purchase.discounts.BookDiscountAdapterState) bookDiscountAdapterState$$1).discountPrice = readDiscountPrice(parcel$$3);
		}
		if (parcel$$3.readInt() == -1) {
			((se.sj.android.purchase.discounts.BookDiscountAdapterState) bookDiscountAdapterState$$1).traveller = null;
		} else {
			((se.sj.android.purchase.discounts.BookDiscountAdapterState) bookDiscountAdapterState$$1).traveller = readTraveller(parcel$$3);
		}
		if (parcel$$3.readInt() == -1) {
			((se.sj.android.purchase.discounts.BookDiscountAdapterState) bookDiscountAdapterState$$1).multiride = null;
		} else {
			((se.sj.android.purchase.discounts.BookDiscountAdapterState) bookDiscountAdapterState$$1).multiride = readMultiride(parcel$$3);
		}
		((se.sj.android.purchase.discounts.BookDiscountAdapterState) bookDiscountAdapterState$$1).contactInformationHidden = parcel$$3.readInt() == 1;
		((se.sj.android.purchase.discounts.BookDiscountAdapterState) bookDiscountAdapterState$$1).canToggleContactInformation = parcel$$3.readInt() == 1;
		if (parcel$$3.readInt() == -1) {
			((se.sj.android.purchase.discounts.BookDiscountAdapterState) bookDiscountAdapterState$$1).contactInformation = null;
		} else {
			((se.sj.android.purchase.discounts.BookDiscountAdapterState) bookDiscountAdapterState$$1).contactInformation = readContactInformation(parcel$$3);
		}
		// A negative count restores a null list, 0 gives an empty ArrayList, and n reads n
		// marker-prefixed travellers.
		int int$$0 = parcel$$3.readInt();
		java.util.ArrayList<se.sj.android.purchase.Traveller> arrayList$$0;
		if (int$$0 < 0) {
			arrayList$$0 = null;
		} else {
			arrayList$$0 = new java.util.ArrayList<se.sj.android.purchase.Traveller>();
			for (int int$$1 = 0; int$$1 < int$$0; int$$1++) {
				se.sj.android.purchase.Traveller traveller$$1;
				if (parcel$$3.readInt() == -1) {
					traveller$$1 = null;
				} else {
					traveller$$1 = readTraveller(parcel$$3);
				}
				// Null elements are added as null, which keeps the list's length and positions.
				arrayList$$0.add(traveller$$1);
			}
		}
		((se.sj.android.purchase.discounts.BookDiscountAdapterState) bookDiscountAdapterState$$1).travellers = arrayList$$0;
		((se.sj.android.purchase.discounts.BookDiscountAdapterState) bookDiscountAdapterState$$1).currentFocus = parcel$$3.readInt();
		((se.sj.android.purchase.discounts.BookDiscountAdapterState) bookDiscountAdapterState$$1).showErrors = parcel$$3.readInt() == 1;
		((se.sj.android.purchase.discounts.BookDiscountAdapterState) bookDiscountAdapterState$$1).termsAccepted = parcel$$3.readInt() == 1;
		((se.sj.android.purchase.discounts.BookDiscountAdapterState) bookDiscountAdapterState$$1).hasData = parcel$$3.readInt() == 1;
		// The same helper is called twice in the order the rules were written, fast-track rule
		// first.
		if (parcel$$3.readInt() == -1) {
			((se.sj.android.purchase.discounts.BookDiscountAdapterState) bookDiscountAdapterState$$1).fastTrackPaymentRule = null;
		} else {
			((se.sj.android.purchase.discounts.BookDiscountAdapterState) bookDiscountAdapterState$$1).fastTrackPaymentRule = readPaymentRule(parcel$$3);
		}
		if (parcel$$3.readInt() == -1) {
			((se.sj.android.purchase.discounts.BookDiscountAdapterState) bookDiscountAdapterState$$1).paymentRule = null;
		} else {
			((se.sj.android.purchase.discounts.BookDiscountAdapterState) bookDiscountAdapterState$$1).paymentRule = readPaymentRule(parcel$$3);
		}
		((se.sj.android.purchase.discounts.BookDiscountAdapterState) bookDiscountAdapterState$$1).shouldCopyNameToContactInformation = parcel$$3.readInt() == 1;
		return bookDiscountAdapterState$$1;
	}

	private se.sj.android.api.objects.DiscountService.DiscountPrice readDiscountPrice(android.os.Parcel parcel$$3) {
		se.sj.android.api.objects.DiscountService.DiscountPrice discountPrice$$0 = new se.sj.android.api.objects.DiscountService.DiscountPrice();
		// The class's own class loader is passed so readParcelable can resolve the Price class
		// named in the parcel.
		discountPrice$$0.price = (se.sj.android.api.objects.Price) parcel$$3.readParcelable(se.sj.android.purchase.discounts.BookDiscountAdapterState$$Parcelable.class.getClassLoader());
		discountPrice$$0.discountPriceToken = parcel$$3.readString();
		discountPrice$$0.classType = parcel$$3.readString();
		return discountPrice$$0;
	}

	/**
	 * A Traveller is obtained through the package helper's INIT accessor rather than a direct
	 * constructor call. The fields that are not directly accessible are set through the matching
	 * FS accessors.
	 */
	private se.sj.android.purchase.Traveller readTraveller(android.os.Parcel parcel$$3) {
		se.sj.android.purchase.Traveller traveller$$0 = se.sj.android.purchase.Traveller$$PackageHelper.accessTraveller$INIT();
		traveller$$0.loyaltyCardNumber = parcel$$3.readString();
		if (parcel$$3.readInt() == -1) {
			traveller$$0.consumerCategory = null;
		} else {
			traveller$$0.consumerCategory = readConsumerCategory(parcel$$3);
		}
		traveller$$0.lastName = parcel$$3.readString();
		traveller$$0.discountInstance = parcel$$3.readString();
		traveller$$0.consumerId = parcel$$3.readString();
		se.sj.android.purchase.Traveller$$PackageHelper.accessTraveller$FS$mOriginalName(traveller$$0, (se.sj.android.api.objects.Name) parcel$$3.readParcelable(se.sj.android.purchase.discounts.BookDiscountAdapterState$$Parcelable.class.getClassLoader()));
		// Reads the marker written before storedTravellerId. A negative value leaves it null, and
		// otherwise the next long is read and autoboxed.
		int int$$2 = parcel$$3.readInt();
		Long long$$0;
		if (int$$2 < 0) {
			long$$0 = null;
		} else {
			long$$0 = parcel$$3.readLong();
		}
		traveller$$0.storedTravellerId = long$$0;
		traveller$$0.discount = (se.sj.android.api.objects.UsableDiscount) parcel$$3.readParcelable(se.sj.android.purchase.discounts.BookDiscountAdapterState$$Parcelable.class.getClassLoader());
		if (parcel$$3.readInt() == -1) {
			traveller$$0.lastUsed = null;
		} else {
			traveller$$0.lastUsed = readDateTime(parcel$$3);
		}
		traveller$$0.firstName = parcel$$3.readString();
		traveller$$0.discountSecurity = parcel$$3.readString();
		traveller$$0.phoneNumber = parcel$$3.readString();
		// The boolean flags are restored as "== 1", so any value other than 1 reads as false.
		se.sj.android.purchase.Traveller$$PackageHelper.accessTraveller$FS$mCanChangeName(traveller$$0, parcel$$3.readInt() == 1);
		traveller$$0.photoUri = (android.net.Uri) parcel$$3.readParcelable(se.sj.android.purchase.discounts.BookDiscountAdapterState$$Parcelable.class.getClassLoader());
		traveller$$0.discountCodeId = parcel$$3.readString();
		se.sj.android.purchase.Traveller$$PackageHelper.accessTraveller$FS$mIsLoggedInUser(traveller$$0, parcel$$3.readInt() == 1);
		traveller$$0.id = parcel$$3.readInt();
		traveller$$0.email = parcel$$3.readString();
		// Reads the loyalty card list: a negative count means null, and otherwise that many
		// strings follow with no per-element marker.
		int int$$3 = parcel$$3.readInt();
		java.util.ArrayList<String> arrayList$$1;
		if (int$$3 < 0) {
			arrayList$$1 = null;
		} else {
			arrayList$$1 = new java.util.ArrayList<String>();
			for (int int$$4 = 0; int$$4 < int$$3; int$$4++) {
				String string$$1;
				string$$1 = parcel$$3.readString();
				arrayList$$1.add(string$$1);
			}
		}
		traveller$$0.possibleLoyaltyCards = arrayList$$1;
		return traveller$$0;
	}

	/**
	 * Reads the fields in the order writeConsumerCategory wrote them, and rebuilds
	 * allowedDiscounts as an ArrayList.
	 */
	private se.sj.android.api.objects.ConsumerCategory readConsumerCategory(android.os.Parcel parcel$$3) {
		se.sj.android.api.objects.ConsumerCategory consumerCategory$$0 = new se.sj.android.api.objects.ConsumerCategory();
		consumerCategory$$0.consumerCategory = (se.sj.android.api.objects.BasicObject) parcel$$3.readParcelable(se.sj.android.purchase.discounts.BookDiscountAdapterState$$Parcelable.class.getClassLoader());
		consumerCategory$$0.loyaltyCardAllowed = parcel$$3.readInt() == 1;
		int int$$5 = parcel$$3.readInt();
		java.util.ArrayList<String> arrayList$$2;
		if (int$$5 < 0) {
			arrayList$$2 = null;
		} else {
			arrayList$$2 = new java.util.ArrayList<String>();
			for (int int$$6 = 0; int$$6 < int$$5; int$$6++) {
				String string$$2;
				string$$2 = parcel$$3.readString();
				arrayList$$2.add(string$$2);
			}
		}
		consumerCategory$$0.allowedDiscounts = arrayList$$2;
		return consumerCategory$$0;
	}

	/**
	 * Read-side DateTime converter, which must consume exactly what dateTimeWriteConverter
	 * produced.
	 */
	private DateTimeParcelConverter dateTimeReadConverter = new DateTimeParcelConverter();

	private org.joda.time.DateTime readDateTime(android.os.Parcel parcel$$3) {
		org.joda.time.DateTime dateTime$$0 = dateTimeReadConverter.fromParcel(parcel$$3);
		return dateTime$$0;
	}

	/**
	 * detail is restored first, behind its marker, then the four strings in write order.
	 */
	private se.sj.android.api.objects.Order.Multiride readMultiride(android.os.Parcel parcel$$3) {
		se.sj.android.api.objects.Order.Multiride multiride$$0 = new se.sj.android.api.objects.Order.Multiride();
		if (parcel$$3.readInt() == -1) {
			multiride$$0.detail = null;
		} else {
			multiride$$0.detail = readMultirideDetail(parcel$$3);
		}
		multiride$$0.detailType = parcel$$3.readString();
		multiride$$0.id = parcel$$3.readString();
		multiride$$0.type = parcel$$3.readString();
		multiride$$0.paymentStatus = parcel$$3.readString();
		return multiride$$0;
	}

	/**
	 * validThrough sits between the two locations in the parcel, so the arrival location is read
	 * only after the interval has been consumed.
	 */
	private se.sj.android.api.objects.Order.Multiride.Detail readMultirideDetail(android.os.Parcel parcel$$3) {
		se.sj.android.api.objects.Order.Multiride.Detail detail$$0 = new se.sj.android.api.objects.Order.Multiride.Detail();
		detail$$0.departureLocation = (se.sj.android.api.objects.BasicObject) parcel$$3.readParcelable(se.sj.android.purchase.discounts.BookDiscountAdapterState$$Parcelable.class.getClassLoader());
		if (parcel$$3.readInt() == -1) {
			detail$$0.validThrough = null;
		} else {
			detail$$0.validThrough = readInterval(parcel$$3);
		}
		detail$$0.arrivalLocation = (se.sj.android.api.objects.BasicObject) parcel$$3.readParcelable(se.sj.android.purchase.discounts.BookDiscountAdapterState$$Parcelable.class.getClassLoader());
		return detail$$0;
	}

	private IntervalParcelConverter intervalReadConverter = new IntervalParcelConverter();

	private org.joda.time.Interval readInterval(android.os.Parcel parcel$$3) {
		org.joda.time.Interval interval$$0 = intervalReadConverter.fromParcel(parcel$$3);
		return interval$$0;
	}

	/**
	 * Reads the four fields in the order writeContactInformation wrote them.
	 */
	private se.sj.android.api.objects.ContactInformation readContactInformation(android.os.Parcel parcel$$3) {
		se.sj.android.api.objects.ContactInformation contactInformation$$0 = new se.sj.android.api.objects.ContactInformation();
		contactInformation$$0.personName = (se.sj.android.api.objects.Name) parcel$$3.readParcelable(se.sj.android.purchase.discounts.BookDiscountAdapterState$$Parcelable.class.getClassLoader());
		contactInformation$$0.phoneNumber = parcel$$3.readString();
		contactInformation$$0.canChangeName = parcel$$3.readInt() == 1;
		contactInformation$$0.email = parcel$$3.readString();
		return contactInformation$$0;
	}

	/**
	 * Rebuilds the payment rule in write order. The nested consumers map comes back as HashMaps,
	 * so the original Map implementation and its iteration order are not preserved.
	 */
	private se.sj.android.api.objects.PaymentRule readPaymentRule(android.os.Parcel parcel$$3) {
		se.sj.android.api.objects.PaymentRule paymentRule$$0 = new se.sj.android.api.objects.PaymentRule();
		if (parcel$$3.readInt() == -1) {
			paymentRule$$0.contactInformation = null;
		} else {
			paymentRule$$0.contactInformation = readPaymentRuleContactInformationRule(parcel$$3);
		}
		paymentRule$$0.addressDistribution = (se.sj.android.api.objects.PaymentRule.AddressDistribution) parcel$$3.readParcelable(se.sj.android.purchase.discounts.BookDiscountAdapterState$$Parcelable.class.getClassLoader());
		if (parcel$$3.readInt() == -1) {
			paymentRule$$0.invoiceReference = null;
		} else {
			paymentRule$$0.invoiceReference = readPaymentRuleInvoiceReference(parcel$$3);
		}
		paymentRule$$0.payment = (se.sj.android.api.objects.BasicObject) parcel$$3.readParcelable(se.sj.android.purchase.discounts.BookDiscountAdapterState$$Parcelable.class.getClassLoader());
		// A negative outer count restores a null map. Otherwise each entry reads its key, then its
		// inner count, then that many key, marker and rule triples.
		int int$$7 = parcel$$3.readInt();
		java.util.HashMap<String, java.util.Map<String, se.sj.android.api.objects.PaymentRule.ConsumerRule>> hashMap$$0;
		if (int$$7 < 0) {
			hashMap$$0 = null;
		} else {
			hashMap$$0 = new java.util.HashMap<String, java.util.Map<String, se.sj.android.api.objects.PaymentRule.ConsumerRule>>();
			for (int int$$8 = 0; int$$8 < int$$7; int$$8++) {
				String string$$3 = null;
				java.util.HashMap<String, se.sj.android.api.objects.PaymentRule.ConsumerRule> hashMap$$1 = null;
				// The key must be read before the inner count because the writer put the key
				// first.
				string$$3 = parcel$$3.readString();
				int int$$9 = parcel$$3.readInt();
				if (int$$9 < 0) {
					hashMap$$1 = null;
				} else {
					hashMap$$1 = new java.util.HashMap<String, se.sj.android.api.objects.PaymentRule.ConsumerRule>();
					for (int int$$10 = 0; int$$10 < int$$9; int$$10++) {
						String string$$4 = null;
						se.sj.android.api.objects.PaymentRule.ConsumerRule consumerRule$$0 = null;
						string$$4 = parcel$$3.readString();
						if (parcel$$3.readInt() == -1) {
							consumerRule$$0 = null;
						} else {
							consumerRule$$0 = readPaymentRuleConsumerRule(parcel$$3);
						}
						// A rule whose marker was -1 is stored as a null value under its key.
						hashMap$$1.put(string$$4, consumerRule$$0);
					}
				}
				// A null inner map is also kept as a null value under its outer key.
				hashMap$$0.put(string$$3, hashMap$$1);
			}
		}
		paymentRule$$0.consumers = hashMap$$0;
		paymentRule$$0.distribution = (se.sj.android.api.objects.BasicObject) parcel$$3.readParcelable(se.sj.android.purchase.discounts.BookDiscountAdapterState$$Parcelable.class.getClassLoader());
		return paymentRule$$0;
	}

	private se.sj.android.api.objects.PaymentRule.ContactInformationRule readPaymentRuleContactInformationRule(android.os.Parcel parcel$$3) {
		se.sj.android.api.objects.PaymentRule.ContactInformationRule contactInformationRule$$0 = new se.sj.android.api.objects.PaymentRule.ContactInformationRule();
		contactInformationRule$$0.phoneNumber = parcel$$3.readString();
		contactInformationRule$$0.email = parcel$$3.readString();
		return contactInformationRule$$0;
	}

	private se.sj.android.api.objects.PaymentRule.InvoiceReference readPaymentRuleInvoiceReference(android.os.Parcel parcel$$3) {
		se.sj.android.api.objects.PaymentRule.InvoiceReference invoiceReference$$0 = new se.sj.android.api.objects.PaymentRule.InvoiceReference();
		invoiceReference$$0.orderReference = parcel$$3.readString();
		return invoiceReference$$0;
	}

	/**
	 * Reads personName then mobilePhone, the same order as writePaymentRuleConsumerRule.
	 */
	private se.sj.android.api.objects.PaymentRule.ConsumerRule readPaymentRuleConsumerRule(android.os.Parcel parcel$$3) {
		se.sj.android.api.objects.PaymentRule.ConsumerRule consumerRule$$1 = new se.sj.android.api.objects.PaymentRule.ConsumerRule();
		consumerRule$$1.personName = parcel$$3.readString();
		consumerRule$$1.mobilePhone = parcel$$3.readString();
		return consumerRule$$1;
	}

	/**
	 * Returns the instance held by this wrapper: the one passed to the constructor, or the one
	 * rebuilt from the parcel (null if the outer marker was -1).
	 */
	@Override
	public se.sj.android.purchase.discounts.BookDiscountAdapterState getParcel() {
		return bookDiscountAdapterState$$0;
	}

}
