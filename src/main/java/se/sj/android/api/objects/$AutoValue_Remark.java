/*
 * Converts Remark values to and from JSON objects with Moshi, and gives the abstract base that the
 * concrete AutoValue_Remark extends. The nested adapter gets one delegate adapter per property
 * from the supplied Moshi when it is built. It reads by matching each JSON key against a fixed
 * name table and writes each property in table order. Missing keys leave their property null. On
 * output, richTextMain, fromDate, toDate and editedDate are dropped when null, while tags, header
 * and attachments are always written.
 */
package se.sj.android.api.objects;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;
import java.time.ZonedDateTime;
import java.util.List;

abstract class $AutoValue_Remark extends $$AutoValue_Remark {

	/**
	 * Forwards all seven values unchanged, in the same order, to the superclass constructor.
	 */
	$AutoValue_Remark(
			String richTextMain,
			ZonedDateTime fromDate,
			List<String> tags,
			String header,
			ZonedDateTime toDate,
			ZonedDateTime editedDate,
			List<Attachment> attachments) {
		super(richTextMain, fromDate, tags, header, toDate, editedDate, attachments);
	}

	public static final class MoshiJsonAdapter extends JsonAdapter<Remark> {

		/**
		 * The order here fixes the index selectName returns for each key, so it must stay in step
		 * with the case labels in fromJson; "tags" is index 2 and "attachments" is 6, for example.
		 */
		private static final String[] NAMES = {
				"richTextMain",
				"fromDate",
				"tags",
				"header",
				"toDate",
				"editedDate",
				"attachments",
		};

		private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

		private final JsonAdapter<String> richTextMainAdapter;
		private final JsonAdapter<ZonedDateTime> fromDateAdapter;
		private final JsonAdapter<List<String>> tagsAdapter;
		private final JsonAdapter<String> headerAdapter;
		private final JsonAdapter<ZonedDateTime> toDateAdapter;
		private final JsonAdapter<ZonedDateTime> editedDateAdapter;
		private final JsonAdapter<List<Attachment>> attachmentsAdapter;

		public MoshiJsonAdapter(Moshi moshi) {
			// Every delegate is resolved here, so a Moshi instance that cannot supply a type such
			// as ZonedDateTime fails when this adapter is built rather than partway through a
			// parse. nullSafe lets a JSON null read back as a Java null for this property.
			richTextMainAdapter = adapter(moshi, String.class).nullSafe();
			fromDateAdapter = adapter(moshi, ZonedDateTime.class).nullSafe();
			// tags, header and attachments take their delegates without the extra nullSafe
			// wrapper.
			tagsAdapter = adapter(moshi, Types.newParameterizedType(List.class, String.class));
			headerAdapter = adapter(moshi, String.class);
			toDateAdapter = adapter(moshi, ZonedDateTime.class).nullSafe();
			editedDateAdapter = adapter(moshi, ZonedDateTime.class).nullSafe();
			attachmentsAdapter = adapter(moshi, Types.newParameterizedType(List.class, Attachment.class));
		}

		@Override
		public Remark fromJson(JsonReader reader) throws IOException {
			// Each local starts null, so a key absent from the input yields a null property; a key
			// that appears twice keeps its last value.
			String richTextMain = null;
			ZonedDateTime fromDate = null;
			List<String> tags = null;
			String header = null;
			ZonedDateTime toDate = null;
			ZonedDateTime editedDate = null;
			List<Attachment> attachments = null;
			reader.beginObject();
			while (reader.hasNext()) {
				switch (reader.selectName(OPTIONS)) {
					case 0:
						richTextMain = richTextMainAdapter.fromJson(reader);
						break;
					case 1:
						fromDate = fromDateAdapter.fromJson(reader);
						break;
					case 2:
						tags = tagsAdapter.fromJson(reader);
						break;
					case 3:
						header = headerAdapter.fromJson(reader);
						break;
					case 4:
						toDate = toDateAdapter.fromJson(reader);
						break;
					case 5:
						editedDate = editedDateAdapter.fromJson(reader);
						break;
					case 6:
						attachments = attachmentsAdapter.fromJson(reader);
						break;
					// selectName leaves an unmatched name unread, so skipName must consume it
					// before skipValue discards its value, including a nested object or array.
					case -1:
						reader.skipName();
						reader.skipValue();
				}
			}
			reader.endObject();
			return new AutoValue_Remark(
					richTextMain,
					fromDate,
					tags,
					header,
					toDate,
					editedDate,
					attachments);
		}

		@Override
		public void toJson(JsonWriter writer, Remark remark) throws IOException {
			writer.beginObject();
			String richTextMain = remark.richTextMain();
			// A null richTextMain is left out of the object entirely rather than written as a JSON
			// null; fromDate, toDate and editedDate follow the same pattern below.
			if (richTextMain != null) {
				writer.name("richTextMain");
				richTextMainAdapter.toJson(writer, richTextMain);
			}
			ZonedDateTime fromDate = remark.fromDate();
			if (fromDate != null) {
				writer.name("fromDate");
				fromDateAdapter.toJson(writer, fromDate);
			}
			writer.name("tags");
			tagsAdapter.toJson(writer, remark.tags());
			writer.name("header");
			headerAdapter.toJson(writer, remark.header());
			ZonedDateTime toDate = remark.toDate();
			if (toDate != null) {
				writer.name("toDate");
				toDateAdapter.toJson(writer, toDate);
			}
			ZonedDateTime editedDate = remark.editedDate();
			if (editedDate != null) {
				writer.name("editedDate");
				editedDateAdapter.toJson(writer, editedDate);
			}
			writer.name("attachments");
			attachmentsAdapter.toJson(writer, remark.attachments());
			writer.endObject();
		}

		/**
		 * Returning the raw JsonAdapter type lets the result be assigned to each typed field
		 * without a cast, as an unchecked conversion.
		 */
		private JsonAdapter adapter(Moshi moshi, Type type) {
			return moshi.adapter(type);
		}

	}

}
