/*
 * Builds a customer-service menu as a RecyclerView list, choosing its rows from an integer
 * configuration stored in the fragment arguments. onViewCreated reads that value, State turns it
 * into an ordered list of Item objects, and Adapter uses each item's layout id as the view type
 * and hands binding to the item. Tapping a clickable row calls that item's trigger with this
 * fragment, which logs an analytics event and then opens a screen, custom tab, dialer, call or
 * email. A phone row that must ask for the call permission stores its number in the fragment
 * state, and the permission callbacks here read and clear it.
 */
package se.sj.android.customerservice;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.melsanor.apputils.appcompat.util.PermissionUtils;
import com.melsanor.apputils.ui.recyclerview.AdapterState;
import com.melsanor.apputils.ui.recyclerview.RecyclableViewHolder;
import com.melsanor.apputils.ui.recyclerview.RecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.HttpUrl;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import se.sj.android.R;
import se.sj.android.SJApplication;
import se.sj.android.account.AccountManager;
import se.sj.android.analytics.Analytics;
import se.sj.android.api.ApiUtils;
import se.sj.android.api.Environment;
import se.sj.android.engineering.EngineeringModeActivity;
import se.sj.android.navigation.MainActivity;
import se.sj.android.navigation.MainNavigationFragment;
import se.sj.android.onboarding.OnboardingActivity;
import se.sj.android.preferences.Preferences;
import se.sj.android.preferences.PreferencesActivity;
import se.sj.android.util.IntentUtils;
import se.sj.android.util.LocationManager;
import se.sj.android.util.PresentationUtils;
import se.sj.android.util.StringUtils;
import se.sj.android.util.ThemeUtils;
import se.sj.android.util.UiUtils;

/**
 * The generic FragmentState carries the phone number that waits for a call-permission answer. Most
 * behaviour lives in the nested Item subclasses rather than in the fragment itself.
 */
public class CustomerServiceFragment extends MainNavigationFragment<CustomerServiceFragment.FragmentState> {

    /**
     * Values 1 to 4 pick one of State's fixed lists. Any other value, including the -1 read when
     * the argument is absent, builds the default menu.
     */
    public static final int CUSTOMER_SERVICE_CONFIGURATION_CONTACT = 1;
    public static final int CUSTOMER_SERVICE_CONFIGURATION_LOST_AND_FOUND = 2;
    public static final int CUSTOMER_SERVICE_CONFIGURATION_MASTERCARD = 3;
    public static final int CUSTOMER_SERVICE_CONFIGURATION_FEEDBACK = 4;
    /**
     * Bundle key under which newInstance(int) stores the configuration that onViewCreated reads
     * back.
     */
    private static final String ARG_CUSTOMER_SERVICE_CONTENT_ID = "arg_customer_service_content_id";

    /**
     * Request code passed to requestPermissions when a Phone row asks for the call permission.
     */
    private static final int REQUEST_PHONE_PERMISSION = 1;

    /**
     * Bound from the inflated fragment_customerservice layout. onViewCreated and onResume read it.
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Its alpha is driven through setShadowAlpha.
     */
    @BindView(R.id.shadow)
    View mShadow;

    /**
     * Arguments are set but left empty, so getArguments() in onViewCreated is not null and getInt
     * falls back to -1, which builds the default menu.
     */
    public static CustomerServiceFragment newInstance() {
        Bundle args = new Bundle();

        CustomerServiceFragment fragment = new CustomerServiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The bundle is sized for its single entry, the configuration that State switches on.
     */
    public static CustomerServiceFragment newInstance(int customerServiceConfiguration) {
        Bundle args = new Bundle(1);
        args.putInt(ARG_CUSTOMER_SERVICE_CONTENT_ID, customerServiceConfiguration);

        CustomerServiceFragment fragment = new CustomerServiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each fresh state starts with no pending phone number.
     */
    @Override
    public FragmentState createNewState() {
        return new FragmentState();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Only fades the shadow view's alpha; it does not show or hide the view.
     */
    @Override
    public void setShadowAlpha(float alpha) {
        mShadow.setAlpha(alpha);
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState
    ) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_customerservice, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A missing argument yields -1, which State treats as the default configuration.
        int customerServiceConfiguration = getArguments().getInt(
                ARG_CUSTOMER_SERVICE_CONTENT_ID,
                -1
        );
        // A new adapter and a new State are built every time the view is created, so the row list
        // is rebuilt rather than kept across view recreation.
        Adapter adapter = new Adapter(mRecyclerView.getContext(), customerServiceConfiguration);

        // The item is looked up by the holder's current adapter position at click time, then
        // triggered with this fragment so it can start activities, request permissions or reach
        // the fragment state. Adapter.getClickableView returns null for rows that are not
        // clickable.
        adapter.setItemClickListener((adapterState, holder) -> adapterState.getItem(holder.getAdapterPosition())
                .trigger(CustomerServiceFragment.this));

        // A plain vertical list, one row per Item in State's order.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext()));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        // Rebinding every row makes Intro call hasSeenChangeLog again. After the user comes back
        // from onboarding, its title can switch from the intro label to the change-log label.
        super.onResume();
        //Update if a new version of the app has been seen.
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Runs after a Phone row stored its tel: URI and asked for CALL_PHONE. The null check skips
     * grants that no phone row asked for.
     */
    @Override
    protected void onPermissionGranted(String permission) {
        super.onPermissionGranted(permission);

        // If we asked for phone permission because the user clicked a call button, start the call
        if (TextUtils.equals(permission, android.Manifest.permission.CALL_PHONE) &&
            state.pickedPhoneNumber != null) {
            // ACTION_CALL places the call straight away, which is allowed now that the permission
            // is held.
            startActivity(new Intent(Intent.ACTION_CALL, state.pickedPhoneNumber));
            // Clearing the number means a later grant of the same permission cannot start a second
            // call.
            state.pickedPhoneNumber = null;
        }
    }

    /**
     * Denial still lets the user reach the number. ACTION_DIAL needs no permission and only fills
     * in the dialer.
     */
    @Override
    protected void onPermissionDenied(String permission) {
        super.onPermissionDenied(permission);

        // If the phone permission was denied, open the dialer with the picked number instead
        if (TextUtils.equals(permission, android.Manifest.permission.CALL_PHONE) &&
            state.pickedPhoneNumber != null) {
            // The user has to press call in the dialer themselves.
            startActivity(new Intent(Intent.ACTION_DIAL, state.pickedPhoneNumber));
            // Cleared for the same reason as in onPermissionGranted: a pending number is used
            // once.
            state.pickedPhoneNumber = null;
        }
    }

    /**
     * Builds an email intent whose body is a blank area for the customer followed by diagnostic
     * lines. It is static so a caller needs only a Context and a subject; ReportBug uses it.
     */
    public static Intent getFeedbackIntent(Context context, String messageTitle) {


        LocationManager locationManager = LocationManager.getInstance(context);
        String locationPermission;
        // The branches are checked in order: granted, never asked, denied but askable again, and
        // otherwise denied permanently. For example, a user who refused once while the system will
        // still prompt fails the first two checks and gets the permission_denied text.
        if (locationManager.hasPermission()) {
            locationPermission = context.getString(R.string.permission_allowed);
        } else if (!PermissionUtils.hasAskedForPermission(
                context,
                android.Manifest.permission.ACCESS_FINE_LOCATION
        )) {
            locationPermission = context.getString(R.string.permission_never_asked);
        } else if (PermissionUtils.canAskForPermission(
                IntentUtils.findActivity(context),
                android.Manifest.permission.ACCESS_FINE_LOCATION
        )) {
            locationPermission = context.getString(R.string.permission_denied);
        } else {
            locationPermission = context.getString(R.string.permission_denied_permanently);
        }

        // Joining with "\n" after the leading "\n\n\n" puts four line breaks before the
        // app-version line, so the cursor starts on an empty area above the diagnostics.
        // Locale.ENGLISH keeps the numbers in the format strings in ASCII digits whatever the
        // device language is. The app line has the form package/version (first eight characters of
        // a fixed identifier, build number). The loyalty number and username go through
        // emptyIfNull, so a signed-out user gets empty values. The last line combines the
        // permission status chosen above with whether device location is enabled.
        String message = TextUtils.join("\n", new String[] {
                "\n\n\n", // Make room for customer's message
                context.getString(R.string.feedback_app_version,
                        String.format(
                                Locale.ENGLISH, "%s/%s (%s, %d)",
                                "se.sj.android",
                                "5.4.3",
                                "967319953b4ffdb72c91d84e69ebcb88994a849a".substring(0, 8),
                                133
                        )),
                context.getString(R.string.feedback_phone_model, String.format(
                        Locale.ENGLISH, "%s %s",
                        Build.MANUFACTURER, Build.MODEL
                )),
                context.getString(R.string.feedback_android_version, String.format(
                        Locale.ENGLISH, "%s (%d)",
                        Build.VERSION.RELEASE, Build.VERSION.SDK_INT
                )),
                context.getString(R.string.feedback_language, PresentationUtils.DEVICE_LOCALE.toString()),
                context.getString(R.string.feedback_time, DateTime.now()),
                context.getString(R.string.feedback_timezone, DateTimeZone.getDefault().toString()),
                context.getString(R.string.feedback_customer_loyalty, StringUtils.emptyIfNull(AccountManager.getInstance(context)
                        .getLoyaltyCardNumber())),
                context.getString(R.string.feedback_customer_username, StringUtils.emptyIfNull(AccountManager.getInstance(context)
                        .getCustomerUsername())),
                context.getString(R.string.feedback_location, locationPermission,
                        context.getString(locationManager.isLocationEnabled() ? R.string.feature_enabled : R.string.feature_disabled)
                ),
        });
        // The subject comes from the caller and the body from the diagnostics above. The intent is
        // only returned here; the caller decides how to launch it.
        return IntentUtils.createSendEmailIntent("android@rail.example")
                .putExtra(Intent.EXTRA_SUBJECT, messageTitle)
                .putExtra(Intent.EXTRA_TEXT, message);
    }

    /**
     * Turns on engineering mode when a finger stays down on the row for 10000 ms (ten seconds)
     * without being lifted or cancelled.
     */
    private static class EngineeringModeTouchListener implements View.OnTouchListener {
        /**
         * Posting to the main looper means the runnable's toast and startActivity run on the UI
         * thread.
         */
        private final Handler mHandler = new Handler(Looper.getMainLooper());
        private final Runnable mEnableEngineeringModeRunnable = new Runnable() {
            @Override
            public void run() {
                // Acts only if MainActivity is still resumed when the delay ends, so leaving the
                // screen during the hold does nothing.
                if (SJApplication.isActivityResumed(mContext, MainActivity.class)) {
                    Analytics.getInstance(mContext).onEngineeringModeToggled();
                    Preferences.getInstance(mContext).setEngineeringModeEnabled(true);
                    UiUtils.showCenteredToast(mContext, "Engineering mode enabled", Toast.LENGTH_SHORT);
                    mContext.startActivity(
                            new Intent(mContext, EngineeringModeActivity.class)
                    );
                }
            }
        };
        /**
         * This is the item view's context from Settings.bind. It is used both for preferences and
         * for launching the engineering screen.
         */
        final Context mContext;

        EngineeringModeTouchListener(Context context) {
            mContext = context;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // ACTION_DOWN starts the countdown, and lifting or cancelling removes it. Lifting
            // after 9 seconds therefore cancels, while holding 10 seconds fires. Movement events
            // neither restart nor cancel it.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mHandler.postDelayed(
                            mEnableEngineeringModeRunnable,
                            10000
                    );
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    mHandler.removeCallbacks(mEnableEngineeringModeRunnable);
                    break;
            }
            // Returning false leaves the event to normal click handling, so a short tap on
            // Settings still opens the preferences.
            return false;
        }
    }

    /**
     * One holder type serves every row layout. findViewById gives null for ids a layout lacks, and
     * the decorative items never read the fields because Item.bind does nothing.
     */
    static class ViewHolder extends RecyclerView.ViewHolder implements RecyclableViewHolder {
        public final TextView title;
        public final TextView subtitle;
        public final ImageView icon;

        public ViewHolder(View itemView) {
            super(itemView);

            title = ((TextView) itemView.findViewById(R.id.title));
            subtitle = ((TextView) itemView.findViewById(R.id.subtitle));
            icon = (ImageView) itemView.findViewById(R.id.icon);
        }

        /**
         * Every ListItem uses the same layout and so shares recycled holders. Removing the touch
         * listener stops Settings' engineering-mode listener from staying on a view that is reused
         * for another row.
         */
        @Override
        public void onRecycled() {
            itemView.setOnTouchListener(null);
        }
    }

    /**
     * Row that opens onboarding. The same preference decides both its label and which onboarding
     * screen is shown.
     */
    public static class Intro extends ListItem {
        @Override
        public Drawable getIcon(Context context) {
            return ContextCompat.getDrawable(context, R.drawable.ic_service_intro_24dp);
        }

        @Override
        public CharSequence getTitle(Context context) {
            int res;
            // Once the change log has been seen, the row offers the change log instead of the
            // intro. onResume rebinding keeps this label up to date.
            if (Preferences.getInstance(context).hasSeenChangeLog()) {
                res = R.string.label_service_change_log;
            } else {
                res = R.string.label_service_intro;
            }
            return context.getText(res);
        }

        @Override
        public void trigger(CustomerServiceFragment fragment) {
            Analytics.getInstance(fragment.getContext()).logEvent("kundservice - visa intro", "klick", "");
            int type;
            // This reads the same flag as getTitle, so the screen opened matches the label the
            // user tapped.
            if (Preferences.getInstance(fragment.getContext()).hasSeenChangeLog()) {
                // Change log
                type = 2;
            } else {
                // Intro
                type = 1;
            }
            fragment.startActivity(
                    OnboardingActivity.createIntent(fragment.getContext(), type)
            );
        }
    }

    /**
     * Settings row that also carries the hidden engineering-mode gesture.
     */
    public static class Settings extends ListItem {
        @Override
        public void bind(ViewHolder holder) {
            super.bind(holder);
            // A new listener is attached on each bind, and ViewHolder.onRecycled removes it when
            // the view is recycled.
            holder.itemView.setOnTouchListener(new EngineeringModeTouchListener(holder.itemView.getContext()));
        }

        @Override
        public Drawable getIcon(Context context) {
            return ContextCompat.getDrawable(context, R.drawable.ic_service_settings_24dp);
        }

        @Override
        public CharSequence getTitle(Context context) {
            return context.getText(R.string.label_service_settings);
        }

        @Override
        public void trigger(CustomerServiceFragment fragment) {
            Analytics.getInstance(fragment.getContext()).logEvent("kundservice - inställningar", "klick", "");
            fragment.startActivity(
                    PreferencesActivity.createIntent(fragment.getContext())
            );
        }
    }

    /**
     * Opens the app's store listing. It is the only row here whose subtitle is a string resource
     * naming the store.
     */
    public static class Rate extends ListItem {
        @Override
        public Drawable getIcon(Context context) {
            return ContextCompat.getDrawable(context, R.drawable.ic_service_rate_24dp);
        }

        @Override
        public CharSequence getTitle(Context context) {
            return context.getText(R.string.label_service_rate);
        }

        @Override
        public void trigger(CustomerServiceFragment fragment) {
            Analytics.getInstance(fragment.getContext()).logEvent("kundservice - betygsätt appen", "klick", "");
            IntentUtils.openAppInPlayStore(fragment.getContext());
        }

        @Override
        public CharSequence getSubtitle(Context context) {
            return context.getString(R.string.google_play_store);
        }

    }

    /**
     * Opens CustomerServiceActivity with configuration 4. When a fragment is created with that
     * value, State lists ReportBug and Rate.
     */
    public static class Feedback extends ListItem {
        @Override
        public Drawable getIcon(Context context) {
            return ContextCompat.getDrawable(context, R.drawable.ic_service_google_play_24dp);
        }

        @Override
        public CharSequence getTitle(Context context) {
            return context.getText(R.string.label_service_feedback);
        }

        @Override
        public void trigger(CustomerServiceFragment fragment) {
            Analytics.getInstance(fragment.getContext()).logEvent("kundservice - tyck till om appen", "klick", "");
            fragment.startActivity(
                    CustomerServiceActivity.createIntent(fragment.getContext(), CUSTOMER_SERVICE_CONFIGURATION_FEEDBACK)
            );
        }
    }

    /**
     * Opens the operator's social page.
     */
    public static class Facebook extends ListItem {
        @Override
        public Drawable getIcon(Context context) {
            return ContextCompat.getDrawable(context, R.drawable.ic_service_facebook_24dp);
        }

        @Override
        public CharSequence getTitle(Context context) {
            return context.getText(R.string.label_service_facebook);
        }

        @Override
        public void trigger(CustomerServiceFragment fragment) {
            Analytics.getInstance(fragment.getContext()).logEvent("kundservice - sj på facebook", "klick", "");
            // Passes an app deep link first and a web address second to tryView.
            IntentUtils.tryView(
                    fragment.getContext(),
                    "fb://page/281377051202",
                    "https://www.facebook.com/example_rail"
            );
        }
    }

    public static class Twitter extends ListItem {
        @Override
        public Drawable getIcon(Context context) {
            return ContextCompat.getDrawable(context, R.drawable.ic_service_twitter_24dp);
        }

        @Override
        public CharSequence getTitle(Context context) {
            return context.getText(R.string.label_service_twitter);
        }

        @Override
        public void trigger(CustomerServiceFragment fragment) {
            Analytics.getInstance(fragment.getContext()).logEvent("kundservice - sj på twitter", "klick", "");
            // The screen name is shared by the app link and the web link, so the two always point
            // to the same account.
            String nick = "example_rail";
            IntentUtils.tryView(
                    fragment.getContext(),
                    "twitter://user?screen_name=" + nick,
                    "https://twitter.com/" + nick
            );
        }
    }

    /**
     * Bug report sent by email, with the diagnostics built by getFeedbackIntent.
     */
    public static class ReportBug extends ListItem {
        @Override
        public Drawable getIcon(Context context) {
            return ContextCompat.getDrawable(context, R.drawable.ic_service_bug_24dp);
        }

        @Override
        public String getTitle(Context context) {
            return context.getString(R.string.label_service_report_problem);
        }

        @Override
        public void trigger(CustomerServiceFragment fragment) {
            // The subject is the report-bug email title, and the body is the diagnostic template.
            Intent intent = getFeedbackIntent(
                    fragment.getContext(),
                    fragment.getString(R.string.email_title_report_bug)
            );
            // tryOpen launches the email intent through the fragment's context.
            IntentUtils.tryOpen(fragment.getContext(), intent);
        }

        @Override
        public CharSequence getSubtitle(Context context) {
            return context.getString(R.string.customer_service_feedback_email);
        }
    }

    /**
     * A call row. The title and formattedNumber are shown to the user, while number is the plain
     * dial string placed in the tel: URI, and logTag names the analytics event.
     */
    public static class Phone extends ListItem {
        private String mTitle;
        private String mNumber;
        private String mFormattedNumber;
        private String mLogTag;

        /**
         * The constructor takes formattedNumber before number, but stores them in the opposite
         * field order. Callers pass the display form first, for example "0123-45 67 89" and then
         * "+46123456789".
         */
        public Phone(String title, String formattedNumber, String number, String logTag) {
            mTitle = title;
            mNumber = number;
            mFormattedNumber = formattedNumber;
            mLogTag = logTag;
        }

        @Override
        public Drawable getIcon(Context context) {
            return ContextCompat.getDrawable(context, R.drawable.ic_service_phone_24dp);
        }

        @Override
        public CharSequence getTitle(Context context) {
            return mTitle;
        }

        @Override
        public CharSequence getSubtitle(Context context) {
            return mFormattedNumber;
        }

        @Override
        public void trigger(CustomerServiceFragment fragment) {
            Analytics.getInstance(fragment.getContext()).logEvent(mLogTag, "klick", "");
            // For the contact row this gives a tel URI with "+46123456789" as its number part. The
            // same URI is used for calling, for dialling, or kept for after the permission answer.
            Uri uri = Uri.fromParts("tel", mNumber, null);
            // Three outcomes: call directly if CALL_PHONE is held; store the URI and ask if the
            // permission should be requested; otherwise open the dialer.
            if (PermissionUtils.hasPermission(fragment.getContext(), android.Manifest.permission.CALL_PHONE)) {
                fragment.startActivity(new Intent(Intent.ACTION_CALL, uri));
            } else if (PermissionUtils.shouldAskForPermission(fragment.getActivity(), android.Manifest.permission.CALL_PHONE)) {
                // Call permission is required, but we don't have it. Store the number and ask for permission.

                // Store the pending number in the fragment state.
                fragment.state.pickedPhoneNumber = uri;
                // The request is made through the fragment, and the stored URI is what
                // onPermissionGranted or onPermissionDenied later uses and clears.
                fragment.requestPermissions(new String[] {android.Manifest.permission.CALL_PHONE}, REQUEST_PHONE_PERMISSION);
            } else {
                // Reached when the permission is neither held nor to be requested. The dialer
                // needs no permission.
                fragment.startActivity(new Intent(Intent.ACTION_DIAL, uri));
            }
        }
    }

    /**
     * Opens CustomerServiceActivity with configuration 3, whose list has two Phone rows and no
     * description.
     */
    public static class MasterCard extends ListItem {
        @Override
        public Drawable getIcon(Context context) {
            return ContextCompat.getDrawable(context, R.drawable.ic_service_mastercard_24dp);
        }

        @Override
        public CharSequence getTitle(Context context) {
            return context.getText(R.string.label_service_mastercard);
        }

        @Override
        public void trigger(CustomerServiceFragment fragment) {
            Analytics.getInstance(fragment.getContext()).logEvent("kundservice - SJ Prio Mastercard", "klick", "");
            fragment.startActivity(
                    CustomerServiceActivity.createIntent(fragment.getContext(), CUSTOMER_SERVICE_CONFIGURATION_MASTERCARD)
            );
        }
    }

    /**
     * Opens the external lost-property search page in a custom tab.
     */
    public static class SearchLostItems extends ListItem {
        @Override
        public Drawable getIcon(Context context) {
            return ContextCompat.getDrawable(context, R.drawable.ic_service_bagport_24dp);
        }

        @Override
        public CharSequence getTitle(Context context) {
            return context.getText(R.string.label_service_search_lost_items);
        }

        @Override
        public void trigger(CustomerServiceFragment fragment) {
            Analytics.getInstance(fragment.getContext())
                    .logEvent("kundservice - hittegods - sök förlorat gods", "klick", "");
            IntentUtils.launchCustomTabsIntent(
                    fragment.getContext(),
                    "https://www.lostmyproperty.com/?tenant=sj"
            );
        }
    }

    /**
     * Links to the passenger-rights page on the operator's website.
     */
    public static class MyRights extends ListItem {
        @Override
        public Drawable getIcon(Context context) {
            return ContextCompat.getDrawable(context, R.drawable.ic_service_myrights_25dp);
        }

        @Override
        public CharSequence getTitle(Context context) {
            return context.getText(R.string.label_service_myrights);
        }

        @Override
        public void trigger(CustomerServiceFragment fragment) {
            Analytics.getInstance(fragment.getContext()).logEvent("kundservice - resenärsrättigheter", "klick", "");
            Environment environment = ApiUtils.getEnvironment(fragment.getContext());
            // Because the path starts with a slash, HttpUrl.resolve replaces the base URL's path.
            // The page is therefore opened on the host of the currently selected API environment.
            HttpUrl url = environment.getWebUrl()
                                     .resolve("/sv/tagresan/resevillkor/ersattning-vid-forsening.html");
            IntentUtils.launchCustomTabsIntent(fragment.getContext(), url.toString());
        }
    }

    /**
     * Opens CustomerServiceActivity with configuration 2, whose list has a search row and a phone
     * row.
     */
    public static class LostAndFound extends ListItem {
        @Override
        public Drawable getIcon(Context context) {
            return ContextCompat.getDrawable(context, R.drawable.ic_service_bagport_24dp);
        }

        @Override
        public CharSequence getTitle(Context context) {
            return context.getText(R.string.label_service_lost_and_found);
        }

        @Override
        public void trigger(CustomerServiceFragment fragment) {
            Analytics.getInstance(fragment.getContext()).logEvent("kundservice - hittegods", "klick", "");
            fragment.startActivity(
                    CustomerServiceActivity.createIntent(fragment.getContext(), CUSTOMER_SERVICE_CONFIGURATION_LOST_AND_FOUND)
            );
        }
    }

    /**
     * Opens CustomerServiceActivity with configuration 1, whose list has a phone row and two
     * social rows.
     */
    public static class Contact extends ListItem {
        @Override
        public Drawable getIcon(Context context) {
            return ContextCompat.getDrawable(context, R.drawable.ic_service_contact_us_24dp);
        }

        @Override
        public CharSequence getTitle(Context context) {
            return context.getText(R.string.label_service_contact);
        }

        @Override
        public void trigger(CustomerServiceFragment fragment) {
            Analytics.getInstance(fragment.getContext()).logEvent("kundservice - kontakta oss", "klick", "");
            fragment.startActivity(
                    CustomerServiceActivity.createIntent(fragment.getContext(), CUSTOMER_SERVICE_CONFIGURATION_CONTACT)
            );
        }
    }

    /**
     * Opens the external questions-and-answers page in a custom tab.
     */
    public static class FAQ extends ListItem {
        @Override
        public Drawable getIcon(Context context) {
            return ContextCompat.getDrawable(context, R.drawable.ic_service_faq_24dp);
        }

        @Override
        public CharSequence getTitle(Context context) {
            return context.getText(R.string.label_service_faq);
        }

        @Override
        public void trigger(CustomerServiceFragment fragment) {

            Analytics.getInstance(fragment.getContext()).logEvent("kundservice - frågor & svar", "klick", "");
            IntentUtils.launchCustomTabsIntent(
                    fragment.getContext(),
                    "https://kundo.se/org/sj/posts/appen/"
            );
        }
    }

    /**
     * Base for every clickable menu row. They all share the item_customerservice layout, and
     * therefore one view type and one recycled holder pool.
     */
    private abstract static class ListItem extends Item {
        @Override
        public int getLayoutId() {
            return R.layout.item_customerservice;
        }

        @Override
        public void bind(ViewHolder holder) {
            // The title view's context is used so that resources and theme attributes resolve
            // against the list's themed context.
            Context context = holder.title.getContext();

            holder.title.setText(getTitle(context));

            // Tint drawable
            Drawable icon = getIcon(context);
            // Each icon is tinted with the theme's colorPrimaryDark so all rows look the same
            // whatever their source drawable.
            icon = UiUtils.tintDrawable(
                    icon,
                    ThemeUtils.getColorStateList(context, R.attr.colorPrimaryDark)
            );
            holder.icon.setImageDrawable(icon);

            // Visibility is set on every bind, because a recycled holder may still show a subtitle
            // from a previous row. The default empty subtitle hides the view.
            String subtitle = (String) getSubtitle(context);
            holder.subtitle.setVisibility(TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(subtitle)) {
                holder.subtitle.setText(subtitle);
            }
        }

        /**
         * Only these rows are clickable. Headers, dividers, spaces, shadows and descriptions keep
         * Item's false.
         */
        @Override
        public boolean isClickable() {
            return true;
        }

        /**
         * Empty by default, which hides the subtitle line. Rate, ReportBug and Phone override it.
         */
        public CharSequence getSubtitle(Context context) {
            return "";
        }

        public abstract Drawable getIcon(Context context);

        public abstract CharSequence getTitle(Context context);
    }

    /**
     * Holds the rows for one configuration. The order of mItems is exactly the display order, and
     * the adapter count and positions come from it.
     */
    public static class State extends AdapterState {
        public List<Item> mItems = new ArrayList<>(16);

        public State(Context context, int customerServiceConfiguration) {
            // Exactly one builder runs for each configuration, and a Space row is then appended in
            // every case, so each list ends with it.
            switch (customerServiceConfiguration) {
                case CUSTOMER_SERVICE_CONFIGURATION_CONTACT:
                    createContactConfiguration(context);
                    break;
                case CUSTOMER_SERVICE_CONFIGURATION_FEEDBACK:
                    createFeedbackConfiguration(context);
                    break;
                case CUSTOMER_SERVICE_CONFIGURATION_LOST_AND_FOUND:
                    createLostAndFoundConfiguration(context);
                    break;
                case CUSTOMER_SERVICE_CONFIGURATION_MASTERCARD:
                    createMastercardConfiguration(context);
                    break;
                default:
                    createDefaultConfiguration(context);
            }
            //Add a sweet space always.
            mItems.add(new Space());
        }

        /**
         * Contact list: a phone row, then two social rows separated by dividers, then a Shadow
         * closing the group and a Description below it.
         */
        private void createContactConfiguration(Context context) {
            mItems.add(
                    new Phone(
                            context.getString(R.string.label_service_phone),
                            "0123-45 67 89",
                            "+46123456789",
                            "kundservice - kontakta oss - telefon"
                    )
            );
            mItems.add(new Divider());
            mItems.add(new Facebook());
            mItems.add(new Divider());
            mItems.add(new Twitter());
            mItems.add(new Shadow());
            mItems.add(new Description(context.getString(R.string.description_customer_service_contact)));
        }

        /**
         * Lost-and-found list: an online search row, then the lost-property phone line, then a
         * shadow and a description.
         */
        private void createLostAndFoundConfiguration(Context context) {
            mItems.add(new SearchLostItems());
            mItems.add(new Divider());
            mItems.add(
                    new Phone(
                            context.getString(R.string.label_service_bagport),
                            "01-234 567 01",
                            "+46123456701",
                            "kundservice - hittegods - bagport"
                    )
            );
            mItems.add(new Shadow());
            mItems.add(new Description(context.getString(R.string.description_customer_service_lost_and_found)));
        }

        /**
         * Card list: two phone lines, one for customer service and one for blocking. Unlike the
         * other sub-lists it has no Description after the Shadow.
         */
        private void createMastercardConfiguration(Context context) {
            mItems.add(
                    new Phone(
                            context.getString(R.string.label_service_mastercard_customerservice),
                            "01-23 45 02",
                            "+461234502",
                            "kundservice - mastercard - kundservice"
                    )
            );
            mItems.add(new Divider());
            mItems.add(
                    new Phone(
                            context.getString(R.string.label_service_mastercard_block),
                            "01-23 45 03",
                            "+461234503",
                            "kundservice - mastercard - spärrservice"
                    )
            );
            mItems.add(new Shadow());
        }

        /**
         * Feedback list: email bug report and store rating, then a shadow and a description.
         */
        private void createFeedbackConfiguration(Context context) {
            mItems.add(new ReportBug());
            mItems.add(new Divider());
            mItems.add(new Rate());
            mItems.add(new Shadow());
            mItems.add(new Description(context.getString(R.string.description_customer_service_feedback)));
        }

        /**
         * Default menu in three sections, each with a Header and separated by SectionSpace:
         * general service, the loyalty card, and app-specific rows. The Settings row in the last
         * section carries the engineering gesture.
         */
        private void createDefaultConfiguration(Context context) {
            mItems.add(new Header(context.getString(R.string.header_customer_service_general)));
            mItems.add(new FAQ());
            mItems.add(new Divider());
            mItems.add(new Contact());
            mItems.add(new Divider());
            mItems.add(new LostAndFound());
            mItems.add(new Divider());
            mItems.add(new MyRights());
            mItems.add(new SectionSpace());
            mItems.add(new Header(context.getString(R.string.label_sj_prio)));
            mItems.add(new MasterCard());
            mItems.add(new SectionSpace());
            mItems.add(new Header(context.getString(R.string.header_service_app_specific)));
            mItems.add(new Settings());
            mItems.add(new Divider());
            mItems.add(new Feedback());
            mItems.add(new Divider());
            mItems.add(new Intro());
            mItems.add(new Shadow());
        }

        @Override
        public int getAdapterCount() {
            return mItems.size();
        }

        /**
         * Adapter positions map one to one onto mItems.
         */
        public Item getItem(int position) {
            return mItems.get(position);
        }
    }

    /**
     * Generic adapter that defers every row decision to the Item stored in State.
     */
    public static class Adapter extends
                                RecyclerViewAdapter<State, ViewHolder> {

        protected Adapter(Context context, int customerServiceConfiguration) {
            // The State is built eagerly here, so the row list exists before the first layout
            // pass.
            super(context, new State(context, customerServiceConfiguration));
        }

        @Override
        public int getItemViewType(int position) {
            // The layout resource id doubles as the view type. onCreateViewHolder can then inflate
            // it directly, and rows with the same layout share recycled holders.
            return state.getItem(position).getLayoutId();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The viewType received is a layout id from getItemViewType, so no mapping table is
            // needed.
            return new ViewHolder(inflater.inflate(viewType, parent, false));
        }

        @Override
        public View getClickableView(ViewHolder holder, int position) {
            // Returns null for non-clickable items, so only ListItem rows expose a view for the
            // click listener set in onViewCreated.
            return state.getItem(position).isClickable() ? holder.itemView : null;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Each item fills the shared holder fields its layout actually has.
            state.getItem(position).bind(holder);
        }
    }

    /**
     * Fragment-level state. pickedPhoneNumber is set by Phone.trigger before asking for CALL_PHONE
     * and cleared by the permission callbacks.
     */
    public static class FragmentState extends se.sj.android.ui.FragmentState {
        public Uri pickedPhoneNumber;
    }

    /**
     * Non-clickable section title, shown in its own header layout through the holder's title view.
     */
    private static class Header extends Item {
        private String mHeader;

        public Header(String header) {
            mHeader = header;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_customerservice_header;
        }

        @Override
        public void bind(ViewHolder holder) {
            super.bind(holder);
            holder.title.setText(mHeader);
        }
    }

    /**
     * Non-clickable explanatory text shown below a group. It reuses the holder's title view for
     * its text.
     */
    private static class Description extends Item {
        private String mDescription;

        public Description(String header) {
            mDescription = header;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_customerservice_description;
        }

        @Override
        public void bind(ViewHolder holder) {
            super.bind(holder);
            holder.title.setText(mDescription);
        }
    }

    /**
     * Thin separator between rows. It binds nothing and cannot be clicked.
     */
    private static class Divider extends Item {
        @Override
        public int getLayoutId() {
            return R.layout.item_customerservice_divider;
        }
    }

    /**
     * Gap between sections of the default menu.
     */
    private static class SectionSpace extends Item {
        @Override
        public int getLayoutId() {
            return R.layout.item_customerservice_sectionspace;
        }
    }

    /**
     * Appended last to every configuration by the State constructor.
     */
    private static class Space extends Item {
        @Override
        public int getLayoutId() {
            return R.layout.item_space;
        }

    }

    /**
     * Closes a group of rows in every configuration, and is placed before any Description.
     */
    private static class Shadow extends Item {
        @Override
        public int getLayoutId() {
            return R.layout.item_customerservice_shadow;
        }
    }

    /**
     * Row defaults: nothing to bind, not clickable, and trigger does nothing. Subclasses only have
     * to provide a layout id.
     */
    private abstract static class Item {
        public abstract int getLayoutId();

        public void bind(ViewHolder viewHolder) {
        }

        public boolean isClickable() {
            return false;
        }

        public void trigger(CustomerServiceFragment fragment) {
        }
    }
}
