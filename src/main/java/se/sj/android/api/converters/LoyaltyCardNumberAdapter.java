/*
 * Wraps a loyalty card number string in an object under the key "number", so "123" is written as
 * {"number": "123"}, and unwraps it again when reading.
 */
package se.sj.android.api.converters;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class LoyaltyCardNumberAdapter extends WrappedValueAdapter<String> {

    @Override
    protected String readValue(JsonReader reader) throws IOException {
        return reader.nextString();
    }

    @Override
    protected void writeValue(JsonWriter writer, String loyaltyCardNumber) throws IOException {
        writer.value(loyaltyCardNumber);
    }

    @Override
    protected String getKey() {
        return "number";
    }

}
