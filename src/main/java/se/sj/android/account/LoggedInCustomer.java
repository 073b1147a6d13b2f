package se.sj.android.account;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melsanor.apputils.common.concurrent.ThreadUtils;
import com.melsanor.apputils.common.io.Closeables;
import com.google.auto.value.AutoValue;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import se.sj.android.FileProviderAccess;
import se.sj.android.api.objects.BirthDate;
import se.sj.android.api.objects.LoggedInTokenInfo;
import se.sj.android.api.objects.Name;
import se.sj.android.api.objects.SJAPICustomer;
import se.sj.android.api.objects.SJAPILoyaltyCard;
import se.sj.android.api.objects.TokenSessionType;

import timber.log.Timber;

/**
 * Information about the logged in user.
 */
@AutoValue
@SuppressWarnings({ "EqualsAndHashCode", "NullableProblems", "PublicInnerClass" })
public abstract class LoggedInCustomer {

    private static final String PATH_PREFIX_PHOTO = "photo";
    private static final String PATH_PREFIX_BACKGROUND_PHOTO = "background-photo";

    private static final String DEFAULT_CONSUMER_CATEGORY = "VU";

    /**
     * The same instance of LoggedInTokenInfo as used to create this instance.
     */
    @Nullable
    public abstract LoggedInTokenInfo loggedInTokenInfo();

    @NonNull
    public abstract String username();

    @NonNull
    public abstract String customerToken();

    @NonNull
    public abstract TokenSessionType sessionType();

    @NonNull
    public abstract String loyaltyCardNumber();

    /**
     * Locally stored age, used when no birth date is available.
     */
    @Nullable
    public abstract Integer age();

    /**
     * Name of the logged in customer
     */
    @NonNull
    public Name customerName() {
        return customer().getName();
    }

    /**
     * E-mail of the logged in customer
     */
    @Nullable
    public String customerEmail() {
        return customer().getEmail();
    }

    /**
     * Id of the logged in customer
     */
    @Nullable
    public String customerId() {
        return customer().getId();
    }

    /**
     * The logged in customer, set separately from {@link #loggedInTokenInfo()}.
     */
    @NonNull
    public abstract SJAPICustomer customer();

    /**
     * {@code true} if the customer has an inactive Prio membership
     */
    public abstract boolean hasInactivePrio();

    /**
     * {@code true} if Prio is unavailable to the customer
     */
    public abstract boolean isPrioUnavailable();

    public abstract boolean hasSsn();

    @Nullable
    public abstract SJAPILoyaltyCard loyaltyCard();

    /**
     * Changes whenever the photo is updated. Null if no photo exists.
     */
    @Nullable
    public abstract String photoVersion();

    @Nullable
    public abstract String backgroundPhotoVersion();

    /**
     * Id of the preferred year card
     */
    @Nullable
    public abstract String preferredYearCard();

    @Nullable
    public abstract String discountConsumerCategoryId();

    @NonNull
    public abstract String consumerCategoryId();

    public boolean hasLoyaltyCard() {
        return loyaltyCard() != null;
    }

    public abstract Builder toBuilder();

    public abstract LoggedInCustomer withCustomer(SJAPICustomer customer);

    public abstract LoggedInCustomer withHasInactivePrio(boolean hasInactivePrio);

    public abstract LoggedInCustomer withPrioUnavailable(boolean unavailable);

    public abstract LoggedInCustomer withLoyaltyCard(SJAPILoyaltyCard loyaltyCard);

    public abstract LoggedInCustomer withDiscountConsumerCategoryId(String discountConsumerCategoryId);

    public abstract LoggedInCustomer withConsumerCategoryId(String consumerCategoryId);

    /**
     * Replaces the token info and reapplies every field derived from it.
     */
    public LoggedInCustomer withTokenInfo(LoggedInTokenInfo loggedInTokenInfo) {
        return toBuilder().use(loggedInTokenInfo).build();
    }

    public static Builder builder(Context context, LoggedInTokenInfo loggedInTokenInfo, SJAPICustomer customer, FileProviderAccess access) {
        ThreadUtils.ensureNotMainThread();

        Builder builder = builder(loggedInTokenInfo, customer);
        // Runs a content resolver query per photo, which is why the main thread is rejected above.
        if (exists(context, getPhotoUriOutputPath(customer.getId(), access))) {
            // A timestamp version is set only when a non-empty file exists; otherwise the version
            // stays null and no photo URI is produced for loading.
            builder.updatePhotoVersion();
        }
        if (exists(context, getBackgroundPhotoUriOutputPath(customer.getId(), access))) {
            builder.updateBackgroundPhotoVersion();
        }

        return builder;
    }

    public static LoggedInCustomer create(Context context, LoggedInTokenInfo loggedInTokenInfo, SJAPICustomer customer, FileProviderAccess access) {
        return builder(context, loggedInTokenInfo, customer, access).build();
    }

    public static Builder builder(LoggedInTokenInfo loggedInTokenInfo, SJAPICustomer customer) {
        // Prio flags start false; use() fills the token-derived fields and hasSsn, so only the
        // customer and flags come from here.
        return builder()
                .loggedInTokenInfo(loggedInTokenInfo)
                .sessionType(loggedInTokenInfo.getSessionType())
                .customer(customer)
                .hasInactivePrio(false)
                .isPrioUnavailable(false)
                .loyaltyCardNumber(loggedInTokenInfo.getLoyaltyCardNumber())
                .use(loggedInTokenInfo);
    }

    // Counts a file as present only when the first row reports a size above zero; a null cursor or
    // no rows means absent.
    private static boolean exists(Context context, Uri uri) {
        Cursor cursor = context.getContentResolver().query(uri, new String[] { OpenableColumns.SIZE }, null, null, null);
        if (cursor == null) {
            return false;
        }
        try {
            if (cursor.moveToFirst()) {
                return cursor.getLong(0) > 0;
            }
            return false;
        } finally {
            // Closes the cursor on every return path, including the early ones inside the try.
            Closeables.closeSilently(cursor);
        }
    }

    // A birth date from the token info wins; the locally stored age is used only when no birth
    // date gives an age. Null when neither is available.
    public Integer getAge() {
        Integer age = null;
        BirthDate birthDate = null;

        if (loggedInTokenInfo() != null) {
            birthDate = loggedInTokenInfo().getCustomer().getBirthdate();
        }

        if (birthDate != null) {
            age = birthDate.getAge();
        }

        if (age == null && age() != null) {
            age = age();
        }
        return age;
    }

    /**
     * The age can be changed if an age is stored locally or no birth date is known.
     */
    public Boolean getCanChangeAge() {
        BirthDate birthDate = null;

        if (loggedInTokenInfo() != null) {
            birthDate = loggedInTokenInfo().getCustomer().getBirthdate();
        }
        Integer age = age();
        // True when a local age is stored or no birth date is known, so a known birth date with no
        // local age locks the age.
        return age != null || birthDate == null;
    }

    public static Uri getPhotoUriOutputPath(String customerId, FileProviderAccess fileProviderAccess) {
        Uri uri = fileProviderAccess.getUserDataUri(customerId, PATH_PREFIX_PHOTO);
        Timber.d("Returning photo output path: %s", uri);
        return uri;
    }

    public static Uri getVersionedPhotoUriForLoading(LoggedInCustomer customer, FileProviderAccess fileProviderAccess) {
        // Null customer or no photo version means there is nothing to load, so null is returned
        // instead of a URI.
        if (customer == null || customer.photoVersion() == null) {
            return null;
        }
        Uri result = fileProviderAccess.getUserDataUri(customer.customerId(), PATH_PREFIX_PHOTO)
                .buildUpon()
                .appendQueryParameter("version", customer.photoVersion())
                .build();
        Timber.i("Returning versioned photo input path for loading: %s", result);
        return result;
    }

    public static Uri getBackgroundPhotoUriOutputPath(String customerId, FileProviderAccess fileProviderAccess) {
        Uri result = fileProviderAccess.getUserDataUri(customerId, PATH_PREFIX_BACKGROUND_PHOTO);
        Timber.d("Returning background photo output path: %s", result);
        return result;
    }

    public static Builder builder() {
        return new $$AutoValue_LoggedInCustomer.Builder();
    }

    @AutoValue.Builder
    public static abstract class Builder {

        public abstract Builder loggedInTokenInfo(LoggedInTokenInfo loggedInTokenInfo);

        public abstract Builder username(String username);

        public abstract Builder customerToken(String customerToken);

        public abstract Builder sessionType(TokenSessionType sessionType);

        public abstract Builder loyaltyCardNumber(String loyaltyCardNumber);

        public abstract Builder hasSsn(boolean hasSsn);

        public abstract Builder age(Integer age);

        public abstract Builder customer(SJAPICustomer customer);

        public abstract Builder hasInactivePrio(boolean hasInactivePrio);

        public abstract Builder isPrioUnavailable(boolean isPrioUnavailable);

        public abstract Builder loyaltyCard(SJAPILoyaltyCard loyaltyCard);

        /**
         * The loyalty card currently set on this builder, if any.
         */
        public abstract SJAPILoyaltyCard loyaltyCard();

        public abstract Builder photoVersion(String photoVersion);

        public Builder updatePhotoVersion() {
            // Current time in milliseconds as a string, so each update gives a new version value.
            return photoVersion(String.valueOf(System.currentTimeMillis()));
        }

        public abstract Builder backgroundPhotoVersion(String photoVersion);

        public Builder updateBackgroundPhotoVersion() {
            return backgroundPhotoVersion(String.valueOf(System.currentTimeMillis()));
        }

        public abstract Builder preferredYearCard(String preferredYearCard);

        public abstract Builder discountConsumerCategoryId(String discountConsumerCategoryId);

        public abstract Builder consumerCategoryId(String consumerCategoryId);

        /**
         * Reapplies all token-derived fields; call it when the token info changes so they stay
         * consistent.
         */
        public Builder use(LoggedInTokenInfo loggedInTokenInfo) {
            loggedInTokenInfo(loggedInTokenInfo);
            username(loggedInTokenInfo.getUsername());
            customerToken(loggedInTokenInfo.getCustomer().getCustomerToken());
            sessionType(loggedInTokenInfo.getSessionType());
            loyaltyCardNumber(loggedInTokenInfo.getLoyaltyCardNumber());
            hasSsn(loggedInTokenInfo.getCustomer().getHasSsn());

            SJAPILoyaltyCard loyaltyCard = loyaltyCard();
            // A cached card is dropped only when its number differs from the token's card number;
            // TextUtils.equals treats two nulls as equal.
            if (loyaltyCard != null && !TextUtils.equals(loggedInTokenInfo.getLoyaltyCardNumber(), loyaltyCard.getNumber())) {
                // clear loyaltyCard if it should be replaced
                loyaltyCard(null);
            }
            // else keep existing one (including null), if possible
            return this;
        }

        public abstract LoggedInCustomer build();
    }

    public static JsonAdapter<LoggedInCustomer> jsonAdapter(Moshi moshi) {
        return new AutoValue_LoggedInCustomer.MoshiJsonAdapter(moshi);
    }
}
