/*
 * Shows a bottom sheet that adapts to the account state: a log-in or create-account prompt when
 * logged out, a name-only view when logged in without a loyalty card, and the card's name, tier,
 * points balance and a use-points switch otherwise. The single persisted value is State.usePoints,
 * seeded from the newInstance argument. The account-change callback swaps the content in place.
 * When the card has not been loaded yet, a fetch is started whose callback fills in the details,
 * and stopping the fragment cancels it. Flipping the switch reports the new choice to the target
 * fragment.
 */
package se.sj.android.purchase.timetable;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.SwitchCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import se.sj.android.R;
import se.sj.android.account.AccountManager;
import se.sj.android.account.CreateAccountActivity;
import se.sj.android.account.LogInActivity;
import se.sj.android.api.ApiUtils;
import se.sj.android.api.ParsedCallback;
import se.sj.android.api.objects.LoyaltyCard;
import se.sj.android.ui.BottomSheetFragment;
import se.sj.android.util.PresentationUtils;
import com.melsanor.apputils.appcompat.ui.UiUtils;

public class LoyaltyBottomSheet extends BottomSheetFragment<LoyaltyBottomSheet.State> {

    /**
     * Result code sent to the target fragment each time the use-points switch changes.
     */
    public static final int RESULT_TOGGLE_UPDATED = 2;

    private static final String ARG_USE_POINTS = "use_points";

    private AccountManager mAccountManager;
    /**
     * Pending loyalty card fetch, or null. It is cleared on completion and in onStop so a late
     * result is not delivered to a stopped sheet.
     */
    public ParsedCallback<LoyaltyCard> mCallback;

    /**
     * The initial use-points choice travels in the arguments, so it survives recreation until
     * createNewState turns it into the State.
     */
    public static LoyaltyBottomSheet newInstance(boolean usePoints) {
        final Bundle args = new Bundle(1);
        args.putBoolean(ARG_USE_POINTS, usePoints);

        final LoyaltyBottomSheet frag = new LoyaltyBottomSheet();
        frag.setArguments(args);
        return frag;
    }

    @Override
    public State createNewState() {
        return new State(getArguments().getBoolean(ARG_USE_POINTS));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAccountManager = AccountManager.getInstance(getContext());
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.bottomsheet_purchase_timetable_loyalty, container, false);
    }

    /**
     * The container is rebuilt from scratch, so the old view binding is released first. When there
     * is no view yet, nothing is rebuilt.
     */
    @Override protected void onAccountStatusChanged(AccountManager accountManager) {
        super.onAccountStatusChanged(accountManager);

        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }

        if (getView() != null) {
            final ViewGroup container = (ViewGroup) getView().findViewById(R.id.container);
            final LayoutInflater inflater = LayoutInflater.from(container.getContext());
            final View view;
            if (accountManager.isLoggedIn()) {
                view = createLoggedInView(inflater, container);
            } else {
                view = createLoggedOutView(inflater, container);
            }
            // Old content is removed only after the new view is built, so the container never
            // holds both.
            container.removeAllViews();
            container.addView(view);
        }
    }

    @Override public void onStop() {
        super.onStop();

        ApiUtils.cancel(mCallback);
        mCallback = null;
    }

    /**
     * Picks one of three content cases: no card gives a name-only layout; a card the manager
     * reports but has not loaded gives the loading state and a fetch; a loaded card is bound
     * directly.
     */
    private View createLoggedInView(LayoutInflater inflater, final ViewGroup container) {
        final View view;

        if (!mAccountManager.hasLoyaltyCard()) {
            view = inflater.inflate(R.layout.bottomsheet_purchase_timetable_loyalty_logged_in_no_loyalty, container, false);
            TextView name = ButterKnife.findById(view, R.id.name);
            name.setText(PresentationUtils.formatName(getContext(), mAccountManager.getLoggedInCustomer()));
        } else {
            view = inflater.inflate(R.layout.bottomsheet_purchase_timetable_loyalty_logged_in, container, false);

            final LoyaltyCard loyaltyCard = mAccountManager.getLoyaltyCard();
            if (loyaltyCard == null) {
                bindProgress(view);
            } else {
                bindCardDetails(view, loyaltyCard);
            }
        }

        return view;
    }

    /**
     * Hides card details, shows the loading label and spinner, and starts a fetch. The retry
     * button calls this method again, which resets the label and hides the button before
     * refetching.
     */
    private void bindProgress(final View view) {
        view.findViewById(R.id.card_details).setVisibility(View.INVISIBLE);

        final View progress = view.findViewById(R.id.progress);
        final TextView label = ButterKnife.findById(view, R.id.progress_text);
        final Button button = ButterKnife.findById(view, R.id.action_retry);
        button.setVisibility(View.INVISIBLE);
        label.setText(R.string.progress_loading_loyalty);
        progress.setVisibility(View.VISIBLE);

        button.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                bindProgress(view);
            }
        });

        // On completion the card is re-read from the account manager rather than taken from the
        // callback. If it is still null, the spinner hides and the details stay invisible. On
        // error the label changes and retry appears.
        mCallback = new ParsedCallback<LoyaltyCard>(new ParsedCallback<LoyaltyCard>() {
            @Override public void onComplete() {
                super.onComplete();
                LoyaltyBottomSheet.this.mCallback = null;
                progress.setVisibility(View.INVISIBLE);
                final LoyaltyCard card = mAccountManager.getLoyaltyCard();
                if (card != null) {
                    bindCardDetails(view, card);
                }
            }

            @Override public void onError(Throwable t) {
                super.onError(t);
                label.setText(R.string.error_loyaltyloadfailed_message);
                button.setVisibility(View.VISIBLE);
            }
        });

        mAccountManager.fetchLoyaltyCard(mCallback);
    }

    /**
     * Reveals the details block and fills name, tier, points and the switch from the given card
     * and the account manager's balance.
     */
    private void bindCardDetails(final View view, LoyaltyCard loyaltyCard) {
        view.findViewById(R.id.loading).setVisibility(View.INVISIBLE);
        view.findViewById(R.id.card_details).setVisibility(View.VISIBLE);

        TextView name = ButterKnife.findById(view, R.id.name);
        name.setText(PresentationUtils.formatName(getContext(), mAccountManager.getLoggedInCustomer()));

        TextView tier = ButterKnife.findById(view, R.id.tier);
        tier.setText(PresentationUtils.formatLoyaltyCardTier(getContext(), loyaltyCard));

        // Balance followed by a smaller "p" suffix
        final SpannableStringBuilder ssb = new SpannableStringBuilder(PresentationUtils.formatCount(mAccountManager.getLoyaltyBalance()));
        // The suffix starts where the formatted balance ends. For a four-character balance, start
        // is 4 and the span covers index 4 to 5, drawing "p" at 40% size.
        int start = ssb.length();
        ssb.append('p');
        ssb.setSpan(new RelativeSizeSpan(0.4f), start, ssb.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        TextView points = ButterKnife.findById(view, R.id.points);
        points.setText(ssb);

        final SwitchCompat pointsSwitch = ButterKnife.findById(view, R.id.use_points_switch);
        // The switch is set from State before the listener is attached, so restoring the saved
        // value does not notify the target fragment.
        UiUtils.setCheckedWithoutAnimation(pointsSwitch, state.usePoints);
        pointsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // State is updated before notifying, so a later save or rebind keeps the user's
                // latest choice.
                state.usePoints = isChecked;
                notifyTargetFragment(RESULT_TOGGLE_UPDATED,
                    new Intent().putExtra("se.sj.android.intent.extra.USE_LOYALTY_POINTS", state.usePoints));
            }
        });
        // Tapping anywhere on the row toggles the switch, which runs the same listener.
        view.findViewById(R.id.switch_container).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                pointsSwitch.toggle();
            }
        });
    }

    /**
     * Log-in opens over the still-visible sheet, while create-account hides the sheet first.
     */
    private View createLoggedOutView(LayoutInflater inflater, ViewGroup container) {
        final View view = inflater.inflate(R.layout.bottomsheet_purchase_timetable_loyalty_logged_out, container, false);
        view.findViewById(R.id.action_log_in).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                startActivity(LogInActivity.createIntent(getContext(), true));
            }
        });
        view.findViewById(R.id.action_create_account).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                hide();
                startActivity(CreateAccountActivity.createIntent(getContext()));
            }
        });
        return view;
    }

    /**
     * Parcelable sheet state. Its fields are written after the parent's and read back in the same
     * order.
     */
    public static class State extends BottomSheetFragment.State {

        public static final Parcelable.Creator<State> CREATOR = new Parcelable.Creator<State>() {
            @Override
            public State createFromParcel(Parcel source) {
                return new State(source);
            }

            @Override
            public State[] newArray(int size) {
                return new State[size];
            }
        };

        public boolean usePoints;

        protected State(Parcel in) {
            super(in);
            // Stored as one byte, 1 for true and 0 for false, since the boolean is written with
            // writeByte.
            this.usePoints = in.readByte() != 0;
        }

        public State(boolean usePoints) {
            this.usePoints = usePoints;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeByte(this.usePoints ? (byte) 1 : (byte) 0);
        }
    }
}
