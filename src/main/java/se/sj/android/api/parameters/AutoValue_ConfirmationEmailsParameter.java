/*
 * Moshi adapter for the confirmation e-mails parameter, converting a cart token and a set of
 * e-mail addresses between JSON objects and the value class.
 */
package se.sj.android.api.parameters;

import com.melsanor.apputils.common.collect.ImmutableSet;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;

final class AutoValue_ConfirmationEmailsParameter extends $AutoValue_ConfirmationEmailsParameter {

	AutoValue_ConfirmationEmailsParameter(String cartToken, ImmutableSet<String> emails) {
		super(cartToken, emails);
	}

	public static final class MoshiJsonAdapter extends JsonAdapter<ConfirmationEmailsParameter> {

		/**
		 * The names that this adapter uses when serializing and deserializing.
		 */
		private static final String[] NAMES = new String[] {
			"cartToken",
			"emails"
		};

		/**
		 * {@link JsonReader.Options} of {@link #NAMES}. Used when deserializing properties.
		 *
		 * @see JsonReader#selectName
		 */
		private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

		private final JsonAdapter<String> cartTokenAdapter;
		private final JsonAdapter<ImmutableSet<String>> emailsAdapter;

		public MoshiJsonAdapter(Moshi moshi) {
			this.cartTokenAdapter = adapter(moshi, String.class);
			// The parameterised ImmutableSet<String> type asks Moshi for an adapter of the set
			// itself, and Moshi must be able to resolve it when this adapter is built.
			this.emailsAdapter = adapter(moshi, Types.newParameterizedType(ImmutableSet.class, String.class));
		}

		@Override
		public ConfirmationEmailsParameter fromJson(JsonReader reader) throws IOException {
			reader.beginObject();
			String cartToken = null;
			ImmutableSet<String> emails = null;
			while (reader.hasNext()) {
				// selectName returns the index of the matching entry in NAMES, so the case numbers
				// must follow that array's order; an unknown name gives -1 and falls to default.
				switch (reader.selectName(OPTIONS)) {
				case 0:
					cartToken = cartTokenAdapter.fromJson(reader);
					break;

				case 1:
					emails = emailsAdapter.fromJson(reader);
					break;

				default:
					// The unmatched name has not been read yet, so it is consumed before its value
					// is skipped; this lets unknown fields pass without breaking the parse.
					reader.nextName();
					reader.skipValue();
				}
			}
			reader.endObject();
			// Fields absent from the JSON reach the constructor as null.
			return new AutoValue_ConfirmationEmailsParameter(cartToken, emails);
		}

		@Override
		public void toJson(JsonWriter writer, ConfirmationEmailsParameter value) throws IOException {
			writer.beginObject();
			writer.name("cartToken");
			cartTokenAdapter.toJson(writer, value.cartToken());
			writer.name("emails");
			emailsAdapter.toJson(writer, value.emails());
			writer.endObject();
		}

		/**
		 * Returns a raw adapter so the result can be assigned to either typed field.
		 */
		private JsonAdapter adapter(Moshi moshi, Type type) {
			return moshi.adapter(type);
		}
	}

}
