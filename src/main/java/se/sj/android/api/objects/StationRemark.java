/*
 * Station remark identified by a code string, with a description that may contain {key}
 * placeholders and optional metadata lines supplying their values. Code lists classify a remark as
 * a bus or taxi replacement or as a missing-time notice. formattedDescription scans the
 * description for placeholders and asks replacementForPlaceholder for each value. That method
 * looks for a metadata line shaped "code:key:value".
 */
package se.sj.android.api.objects;

import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.melsanor.apputils.common.collect.ImmutableList;
import com.google.auto.value.AutoValue;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@AutoValue
public abstract class StationRemark implements Parcelable {

    /**
     * Raw text; placeholders written as {key} are substituted by formattedDescription.
     */
    abstract protected String description();

    public abstract String code();

    /**
     * Lines of the form "code:key:value"; may be null, in which case placeholders fall back to
     * their keys.
     */
    @Nullable protected abstract List<String> metaData();

    public static final List<String> BUS_REMARKS = ImmutableList.of("ANA007", "ONA124");
    public static final List<String> TAXI_REMARKS = ImmutableList.of("ANA058", "ONA123");
    public static final List<String> TIME_MISSING_REMARKS = ImmutableList.of("ANA088");

    /**
     * Captures the text between a brace pair as group 1; a key cannot itself contain '}'.
     */
    private static final Pattern PLACEHOLDER_PATTERN = Pattern.compile("\\{([^}]+)\\}");

    public boolean isReplacementRemark() {
        return isBusReplacement() || isTaxiReplacement();
    }

    private boolean isTaxiReplacement() {
        return TAXI_REMARKS.contains(code());
    }

    private boolean isBusReplacement() {
        return BUS_REMARKS.contains(code());
    }

    public boolean isTimeMissingRemark() {
        return TIME_MISSING_REMARKS.contains(code());
    }

    /**
     * @return The remark as a human readable string with replaced dynamic values like times.
     * Ex: "Avgår 07:50"
     */
    public String formattedDescription() {
        Matcher matcher = PLACEHOLDER_PATTERN.matcher(description());
        StringBuffer result = new StringBuffer();
        // Example: code "C", description "Avgår {time}", metadata ["C:time:07:50"] gives key
        // "time", prefix "C:time:", and the result "Avgår 07:50". Text outside placeholders is
        // copied unchanged by appendReplacement and appendTail.
        while (matcher.find()) {
            String placeholderKey = matcher.group(1);
            matcher.appendReplacement(result, replacementForPlaceholder(placeholderKey));
        }
        matcher.appendTail(result);
        return result.toString();
    }

    /**
     * Returns the key itself when there is no metadata or no line matches, so an unresolved {time}
     * renders as "time". When several lines match, the first one wins.
     */
    private String replacementForPlaceholder(String placeholderKey) {
        List<String> metaData = metaData();
        if (metaData == null) {
            return placeholderKey;
        }

        // The prefix includes this remark's own code, so metadata lines for other codes never
        // match.
        String prefix = String.format(Locale.ENGLISH, "%s:%s:", code(), placeholderKey);
        for (String metaDataLine : metaData) {
            if (metaDataLine.startsWith(prefix)) {
                return metaDataLine.substring(prefix.length());
            }
        }
        return placeholderKey;
    }

    public static StationRemark create(String description, String code, List<String> metaData) {
        return new AutoValue_StationRemark(description, code, metaData);
    }

    public static JsonAdapter<StationRemark> jsonAdapter(Moshi moshi) {
        return new $AutoValue_StationRemark.MoshiJsonAdapter(moshi);
    }
}
