/*
 * Holds a customer record mapped from JSON by Gson, where the JSON key personName fills the name
 * field. The nested Identity reads and writes its birth date through IdentityBirthdayAdapter.
 */
package se.sj.android.api.objects;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.joda.time.LocalDate;

import se.sj.android.api.converters.LocalDateAdapter;
import se.sj.android.util.StringUtils;

public class Customer extends AbsObject {

	public static final String GENDER_FEMALE = "FEMALE";
	public static final String GENDER_MALE = "MALE";
	public static final String GENDER_UNKNOWN = "UNKNOWN";

	public String id;
	public String email;
	public String mobilePhoneNumber;
	public String phoneNumber;
	public boolean addressEditable;
	@SerializedName("personName")
	public Name name;
	public Address address;
	public Identity identity;

	/**
	 * Package-private; Customer$$PackageHelper exposes it to code outside the package.
	 */
	Customer() {
		// Empty
	}

	/**
	 * Mobile number is passed first to StringUtils.firstNonEmpty, so it takes precedence over
	 * phoneNumber.
	 */
	public String getPreferredPhoneNumber() {
		return StringUtils.firstNonEmpty(mobilePhoneNumber, phoneNumber);
	}

	public static class Identity {
		public String gender;
		@JsonAdapter(IdentityBirthdayAdapter.class)
		public LocalDate birthDate;
		public String ssn;
	}

	public static class IdentityBirthdayAdapter extends TypeAdapter<LocalDate> {

		private final LocalDateAdapter mAdapter = new LocalDateAdapter();

		@Override
		public void write(JsonWriter out, LocalDate date) throws IOException {
			// Null dates become JSON null instead of being handed to LocalDateAdapter.
			if (date == null) {
				out.nullValue();
			}
			else {
				mAdapter.writeValue(out, date);
			}
		}

		@Override
		public LocalDate read(JsonReader in) throws IOException {
			LocalDate date;
			// A JSON null must be consumed with nextNull so the reader moves past it; any other
			// token goes to LocalDateAdapter.
			switch (in.peek()) {
				case NULL:
					in.nextNull();
					date = null;
					break;
				default:
					date = mAdapter.readValue(in);
					break;
			}
			return date;
		}
	}
}
