/*
 * Drives the account-creation form in a RecyclerView. Each position's item code from state.getItem
 * picks a view type in getItemViewType, a holder in onCreateViewHolder and a bind method in
 * onBindViewHolder. Each bind method writes user input into fields of state.parameter or
 * state.hasAgreedToTOS, and every write goes through modifyState. modifyState compares
 * state.isValid() before and after the write and, when the result flips, queues a reload of item
 * 8, the create button, so its enabled state follows the form's validity. The terms row is a
 * TermsViewHolder whose label links to a terms PDF.
 */
package se.sj.android.account;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;

import com.melsanor.apputils.ui.recyclerview.AdapterState;
import com.melsanor.apputils.ui.recyclerview.PlainViewHolder;
import com.melsanor.apputils.ui.recyclerview.RecyclerViewAdapter;

import se.sj.android.FileProvider;
import se.sj.android.R;
import se.sj.android.purchase.ButtonViewHolder;
import se.sj.android.purchase.InputHandler;
import se.sj.android.purchase.SwitchViewHolder;
import se.sj.android.ui.InputFieldViewHolder;
import se.sj.android.ui.SpaceViewHolder;
import se.sj.android.util.IntentUtils;
import se.sj.android.util.PresentationUtils;
import se.sj.android.util.StringUtils;
import se.sj.android.util.ThemeUtils;
import se.sj.android.util.UiUtils;

public class CreateAccountAdapter extends RecyclerViewAdapter<CreateAccountAdapterState, RecyclerView.ViewHolder> {

    public static final int VIEW_TYPE_SPACE = 0;
    public static final int VIEW_TYPE_TERMS = 4;
    /**
     * -1 << 30 is -1073741824, so the input and switch types are -1073741823 and -1073741822, far
     * from the small values 0, 3, 4 and 5 used by the other types.
     */
    public static final int VIEW_TYPE_INPUT = (-1 << 30) + 1;
    public static final int VIEW_TYPE_SWITCH = (-1 << 30) + 2;
    public static final int VIEW_TYPE_EXPLANATION = 3;
    public static final int VIEW_TYPE_BUTTON = 5;

    protected CreateAccountAdapter(Context context, CreateAccountAdapterState state) {
        super(context, state);
    }

    @Override
    public View getClickableView(RecyclerView.ViewHolder holder, int position) {
        // Only the create button reports a clickable view; every other row returns null.
        if (holder instanceof ButtonViewHolder) {
            return ((ButtonViewHolder) holder).button;
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Item codes 0 to 8 map to six view types; the four input codes 1 to 4 share one type. For
        // example, item 5 gives VIEW_TYPE_SWITCH, which onCreateViewHolder turns into a
        // SwitchViewHolder. Any other code throws.
        switch (state.getItem(position)) {
            case 1: // pnr
            case 2: // email
            case 3: // password
            case 4: // mobile
                return VIEW_TYPE_INPUT;
            case 0: // space
                return VIEW_TYPE_SPACE;
            case 5: // send loyalty card
                return VIEW_TYPE_SWITCH;
            case 6: // explanation
                return VIEW_TYPE_EXPLANATION;
            case 7: // terms
                return VIEW_TYPE_TERMS;
            case 8: // create button
                return VIEW_TYPE_BUTTON;
            default:
                throw new IllegalArgumentException("Unknown item " + state.getItem(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        switch (viewType) {
            case VIEW_TYPE_INPUT:
                viewHolder = new InputFieldViewHolder(inflater.inflate(R.layout.item_input, parent, false));
                break;
            case VIEW_TYPE_SPACE:
                viewHolder = new SpaceViewHolder(context);
                break;
            case VIEW_TYPE_SWITCH:
                viewHolder = new SwitchViewHolder(inflater.inflate(R.layout.item_switch, parent, false));
                break;
            case VIEW_TYPE_TERMS:
                // The terms row reuses the switch layout, but TermsViewHolder adds a clickable
                // background and the linked label.
                viewHolder = new TermsViewHolder(inflater.inflate(R.layout.item_switch, parent, false));
                break;
            case VIEW_TYPE_EXPLANATION:
                viewHolder = new PlainViewHolder(inflater.inflate(R.layout.item_createaccountexplanation, parent, false));
                break;
            case VIEW_TYPE_BUTTON:
                viewHolder = new ButtonViewHolder(inflater.inflate(R.layout.item_button_primary, parent, false));
                break;
            default:
                throw new IllegalArgumentException("Unknown view type " + viewType);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The casts depend on getItemViewType having given this code the matching holder type.
        // Codes 0 and 6 (space and explanation) need no binding and fall through.
        switch (state.getItem(position)) {
            case 1: // pnr
                bindPnr((InputFieldViewHolder) holder);
                break;
            case 3: // password
                bindPassword((InputFieldViewHolder) holder);
                break;
            case 2: // email
                bindEmail((InputFieldViewHolder) holder);
                break;
            case 4: // mobile
                bindMobile((InputFieldViewHolder) holder);
                break;
            case 5: // send loyalty card
                bindSendLoyalty((SwitchViewHolder) holder);
                break;
            case 7: // terms
                bindTerms((SwitchViewHolder) holder);
                break;
            case 8: // create button
                bindCreatebutton((ButtonViewHolder) holder);
                break;
        }
    }

    private void bindPnr(InputFieldViewHolder holder) {
        holder.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Restricts typed characters to digits and the hyphen.
        holder.input.setKeyListener(DigitsKeyListener.getInstance("0123456789-"));
        holder.input.setImeActionLabel(null, EditorInfo.IME_ACTION_NEXT);
        holder.inputLayout.setInputLayoutHint(R.string.hint_pnr, holder.input.getId());
        // The handler is attached to the input with setup; setValue stores each edit through
        // modifyState and getValue reads the stored value back from state.
        new InputHandler() {
            @Override
            public void setValue(final CharSequence s) {
                modifyState(new Runnable() {
                    @Override
                    public void run() {
                        // Stores the as-you-type formatted number rather than the raw text, so the
                        // state holds the presentation form.
                        state.parameter.customerInformation.pnr = PresentationUtils.formatSocialSecurityAsYouType(s).toString();
                    }
                });
            }

            @Override
            public CharSequence getValue() {
                return state.parameter.customerInformation.pnr;
            }
        }.setup(holder.input);
    }

    private void bindEmail(InputFieldViewHolder holder) {
        holder.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        holder.input.setImeActionLabel(null, EditorInfo.IME_ACTION_NEXT);
        holder.inputLayout.setInputLayoutHint(R.string.hint_email, holder.input.getId());
        new InputHandler() {
            @Override
            public void setValue(final CharSequence s) {
                modifyState(new Runnable() {
                    @Override
                    public void run() {
                        // The email is passed through formatEmail before it is stored.
                        state.parameter.accountInformation.email = PresentationUtils.formatEmail(s.toString());
                    }
                });
            }

            @Override
            public CharSequence getValue() {
                return state.parameter.accountInformation.email;
            }
        }.setup(holder.input);
    }

    private void bindPassword(InputFieldViewHolder holder) {
        holder.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        holder.input.setImeActionLabel(null, EditorInfo.IME_ACTION_NEXT);
        holder.inputLayout.setInputLayoutHint(R.string.hint_password, holder.input.getId());
        new InputHandler() {
            @Override
            public void setValue(final CharSequence s) {
                modifyState(new Runnable() {
                    @Override
                    public void run() {
                        // The password is stored exactly as typed, with no formatting.
                        state.parameter.accountInformation.password = s.toString();
                    }
                });
            }

            @Override
            public CharSequence getValue() {
                return state.parameter.accountInformation.password;
            }
        }.setup(holder.input);
    }

    private void bindMobile(InputFieldViewHolder holder) {
        holder.setInputType(InputType.TYPE_CLASS_PHONE);
        // Unlike the other inputs, which use NEXT, the mobile field offers the DONE action.
        holder.input.setImeActionLabel(null, EditorInfo.IME_ACTION_DONE);
        holder.inputLayout.setInputLayoutHint(R.string.hind_mobilephone, holder.input.getId());
        new InputHandler() {
            {
                // The instance initializer runs when the handler is constructed, before setup, so
                // the Android phone-number formatting watcher is in place as soon as the handler
                // is attached.
                wrappedWatcher = new PhoneNumberFormattingTextWatcher();
            }

            @Override
            public void setValue(final CharSequence s) {
                modifyState(new Runnable() {
                    @Override
                    public void run() {
                        state.parameter.customerInformation.mobilePhoneNumber = s.toString();
                    }
                });
            }

            @Override
            public CharSequence getValue() {
                return state.parameter.customerInformation.mobilePhoneNumber;
            }
        }.setup(holder.input);
    }

    private void bindSendLoyalty(SwitchViewHolder holder) {
        // Applies the stored value without animation before this binding's listener is attached.
        UiUtils.setCheckedWithoutAnimation(holder.switchView, state.parameter.requestOption.receivePhysicalCard);
        holder.text.setText(R.string.label_sendloyalty);
        holder.switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                modifyState(new Runnable() {
                    @Override
                    public void run() {
                        state.parameter.requestOption.receivePhysicalCard = isChecked;
                    }
                });
            }
        });
    }

    private void bindTerms(SwitchViewHolder holder) {
        // Only the checked state and link handling are set here; the label text is set once in the
        // TermsViewHolder constructor.
        UiUtils.setCheckedWithoutAnimation(holder.switchView, state.hasAgreedToTOS);
        holder.text.setMovementMethod(LinkMovementMethod.getInstance());
        holder.switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                modifyState(new Runnable() {
                    @Override
                    public void run() {
                        state.hasAgreedToTOS = isChecked;
                    }
                });
            }
        });
    }

    private void bindCreatebutton(ButtonViewHolder holder) {
        holder.button.setText(R.string.action_create_account);
        // Enabled state is read at bind time; modifyState keeps it current by reloading item 8
        // whenever validity changes.
        holder.button.setEnabled(state.isValid());
    }

    /**
     * Wraps every state write. The reload is queued only when validity flips: if isValid() was
     * false before a write and true after, item 8 is reloaded and the button becomes enabled; an
     * edit that leaves validity unchanged in either direction queues nothing.
     */
    private void modifyState(Runnable runnable) {
        boolean prevIsValid = state.isValid();
        runnable.run();
        boolean newIsValid = state.isValid();
        if (newIsValid != prevIsValid) {
            // The reload is queued as an adapter operation rather than done directly inside the
            // text or switch callback.
            addOperation(new AdapterState.Operation<CreateAccountAdapterState>() {
                @Override
                public boolean apply(CreateAccountAdapterState state) {
                    // Reload the create button so its enabled state follows validity
                    state.reloadItem(8);
                    return true;
                }
            });
        }

    }

    /**
     * Makes the whole terms row tappable and turns the terms label into a link to a PDF.
     */
    public static class TermsViewHolder extends SwitchViewHolder {
        public TermsViewHolder(View itemView) {
            super(itemView);

            // The whole view can be clicked (with ripple)
            itemView.setBackground(ThemeUtils.getDrawable(itemView.getContext(), R.attr.selectableItemBackground));

            Context context = text.getContext();
            // Builds a view intent for the signup terms PDF through the app's FileProvider URI.
            Intent pdfIntent = IntentUtils.createViewPdfIntent(FileProvider.getPdfsUri("tos_signup.pdf"));
            // The label text is made clickable with the PDF intent, and LinkMovementMethod lets
            // the TextView pass taps on it to that intent.
            text.setText(StringUtils.makePlaceholderClickable(context, R.string.label_account_terms, pdfIntent));
            text.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
