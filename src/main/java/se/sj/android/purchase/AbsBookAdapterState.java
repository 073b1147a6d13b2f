/*
 * Holds the model behind the booking form list: a flat items list of marker strings, contact input
 * fields, payment rules and spacers that the adapter renders by position. setBooking takes a
 * booking result, picks a fast-track payment rule if there is one, and seeds travellers and
 * contact information only on its first call (guarded by hasData). It then has the subclass's
 * rebuildItems refill items and notifies the adapter. The add helpers record where the contact
 * block sits so toggleContactInformation can announce exact removals and insertions. Validation
 * runs per item through isFieldValid, driven by setShowErrors and findFirstInvalidField, and
 * getConsumers maps payment order consumers onto travellers.
 */
package se.sj.android.purchase;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.melsanor.apputils.ui.recyclerview.AdapterState;
import com.melsanor.apputils.ui.recyclerview.RecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import se.sj.android.account.AccountManager;
import se.sj.android.account.LoggedInCustomer;
import se.sj.android.api.ApiUtils;
import se.sj.android.api.flows.AbsBookingResult;
import se.sj.android.api.objects.BasicObject;
import se.sj.android.api.objects.ContactInformation;
import se.sj.android.api.objects.Name;
import se.sj.android.api.objects.Order;
import se.sj.android.api.objects.PaymentOrder;
import se.sj.android.api.objects.PaymentRule;
import se.sj.android.api.objects.PaymentRules;
import se.sj.android.api.parameters.PaymentOrderParameter;
import se.sj.android.preferences.Preferences;
import se.sj.android.util.CompareUtils;
import se.sj.android.util.StringUtils;

/**
 * State for {@link AbsBookAdapter}.
 */
public abstract class AbsBookAdapterState extends AdapterState {

  /**
   * Contact field ids, all negative and so distinct from NO_FOCUS, which is zero; currentFocus
   * holds one of these values.
   */
  public static final int FIELD_FIRST_NAME = -1;
  public static final int FIELD_LAST_NAME = -2;
  public static final int FIELD_EMAIL = -3;
  public static final int FIELD_PHONE = -4;
  public static final int NO_FOCUS = 0;

  /**
   * ITEM_TERMS is matched by reference in isFieldValid, so the same constant instance must be the
   * one placed in items.
   */
  public static final Object ITEM_TERMS = "terms";
  public static final Object ITEM_DIVIDER = "divider";
  public static final Object ITEM_PAYMENT_SUMMARY = "payment_summary";
  public static final Object ITEM_CONTACT_INFORMATION_HEADER = "contact_information_header";

  /**
   * Set after the first setBooking has seeded travellers and contact information; later calls keep
   * the user's edits and refresh only the payment data.
   */
  public boolean hasData;

  public ContactInformation contactInformation;
  public PaymentRule paymentRule;
  public boolean showErrors;
  public ArrayList<Traveller> travellers;
  /**
   * Marked transient, like the payment-order fields below, and refilled by rebuildItems on attach,
   * on toggle and in setBooking; adapter positions index straight into it.
   */
  public final transient List<Object> items = new ArrayList<>();
  public boolean termsAccepted = false;
  public int currentFocus = NO_FOCUS;
  public boolean contactInformationHidden = false;
  public boolean canToggleContactInformation = false;
  public boolean shouldCopyNameToContactInformation = true; // false if logged in, else true.
  /**
   * Set by setBooking to the first usable fast-track rule, or null; when set, that rule replaces
   * the payment summary and the rule list in the pay section.
   */
  public PaymentRule fastTrackPaymentRule = null;

  // Payment order
  public transient Order order;
  public transient PaymentRules paymentRules;
  public transient PaymentOrder paymentOrder;

  /**
   * Index in items where the contact rows begin, and how many rows follow (fields plus closing
   * divider); these stay -1 and 0 until addContactInformationItems runs.
   */
  private transient int contactInformationStart = -1;
  private transient int contactInformationCount = 0;

  protected AbsBookAdapterState() {
  }

  @Override
  @SuppressWarnings("unchecked")
  public <S extends AdapterState> S copy() {
    // Delegates to ApiUtils.copy; the cast is unchecked, so the caller's S must match the runtime
    // subclass.
    return (S) ApiUtils.copy(this);
  }

  @Override
  public int getAdapterCount() {
    return items.size();
  }


  @Override
  public void onAttach(RecyclerViewAdapter adapter) {
    super.onAttach(adapter);
    // Items are filled as soon as the adapter attaches, so positions are valid before anything
    // binds.
    rebuildItems();
  }


  /**
   * Returns the first rule flagged fast track, in the order getUsablePaymentRules yields them, or
   * null when paymentRules is unset or no rule qualifies.
   */
  private PaymentRule getFastTrackPaymentRule() {
    if (paymentRules != null) {
      for (PaymentRule thisPaymentRule : paymentRules.getUsablePaymentRules()) {
        if (thisPaymentRule.isFastTrack()) {
          return thisPaymentRule;
        }
      }
    }
    return null;
  }

  /**
   * Header and divider are always added; the editable rows only when not hidden. Example: visible
   * with a changeable name, the method adds 7 items and count is 5; when hidden, count is 0.
   * contactInformation must already be set.
   */
  protected void addContactInformationItems() {
    items.add(ITEM_CONTACT_INFORMATION_HEADER);
    items.add(ITEM_DIVIDER);

    contactInformationStart = items.size();

    if (!contactInformationHidden) {
      if (contactInformation.canChangeName) {
        items.add(new ContactInformationInputField(FIELD_FIRST_NAME));
        items.add(new ContactInformationInputField(FIELD_LAST_NAME));
      }
      items.add(new ContactInformationInputField(FIELD_EMAIL));
      items.add(new ContactInformationInputField(FIELD_PHONE));
      items.add(ITEM_DIVIDER);
    }

    contactInformationCount = items.size() - contactInformationStart;
  }

  /**
   * Needs an attached adapter for its context. If the terms were agreed earlier, termsAccepted is
   * set and no terms row is added, so that row can never be reported as invalid.
   */
  protected void addTermsAndPayItems() {
    Context context = adapter.getContext();
    if (Preferences.getInstance(context).hasAgreedToPurchaseTerms()) {
      termsAccepted = true;
    } else {
      items.add(ITEM_TERMS);
    }
    // A fast-track rule becomes the pay row itself, followed by a spacer; otherwise the summary
    // marker and the whole PaymentRules object are added as rows.
    if (fastTrackPaymentRule != null) {
      items.add(fastTrackPaymentRule);
      items.add(new SpaceItem());
    } else {
      items.add(ITEM_PAYMENT_SUMMARY);
      items.add(paymentRules);
    }
  }

  protected boolean isFieldValid(Object item) {
    // Any item other than a contact field, an invoice reference or the terms marker counts as
    // valid.
    boolean valid = true;

    if (item instanceof ContactInformationInputField) {
      ContactInformationInputField inputField = (ContactInformationInputField) item;
      valid = isContactInfoFieldValid(inputField.field);
    } else if (item instanceof PaymentRule.InvoiceReference) {
      valid = true; //TODO Should check the ref string
    } else if (item == ITEM_TERMS) {
      valid = termsAccepted;
    }

    return valid;
  }

  /**
   * Phone and email are valid when the current payment rule does not require them or they have
   * content. This needs paymentRule to be non-null for those two fields.
   */
  public boolean isContactInfoFieldValid(int field) {
    boolean valid = true;

    // Field ids not matched below fall through and count as valid; the name fields need content
    // whatever the payment rule says.
    switch (field) {
      case FIELD_PHONE: {
        valid = !(paymentRule.contactInformation.isPhoneRequired()) || StringUtils.hasContent(contactInformation.phoneNumber);
        break;
      }
      case FIELD_EMAIL: {
        valid = !(paymentRule.contactInformation.isEmailRequired()) || StringUtils.hasContent(contactInformation.email);
        break;
      }
      case FIELD_LAST_NAME: {
        valid = StringUtils.hasContent(contactInformation.personName.last);
        break;
      }
      case FIELD_FIRST_NAME: {
        valid = StringUtils.hasContent(contactInformation.personName.first);
        break;
      }
    }

    return valid;
  }

  /**
   * Might detect validation errors and update the UI item.
   */
  public boolean setShowErrors(boolean showErrors, PaymentRule paymentRule) {
    boolean needsToNotify = true;
    // Returns false and notifies nothing when neither the flag nor the rule changed. Otherwise
    // every contact row is rebound, because phone and email validity depend on the new rule, and
    // any other invalid row is rebound so it can show its error.
    if ((this.showErrors == showErrors) && CompareUtils.equals(this.paymentRule, paymentRule)) {
      needsToNotify = false;
    } else {
      this.showErrors = showErrors;
      this.paymentRule = paymentRule;

      for (int i = 0; i < items.size(); i++) {
        Object item = items.get(i);
        if (item instanceof ContactInformationInputField) {
          notifyItemRangeChanged(i, 1); // Force re-binding the contact section.
        } else if (!isFieldValid(item)) {
          notifyItemRangeChanged(i, 1);
        }
      }
    }
    return needsToNotify;
  }


  /**
   * Returns the index of the first invalid field, -1 if all fields are valid.
   */
  public int findFirstInvalidField() {
    int firstInvalidField = -1;

    // The loop stops at the first failure, so the result is the lowest invalid position. Example:
    // if only the terms row at index 8 is unchecked, the result is 8.
    for (int i = 0; (i < items.size()) && (firstInvalidField == -1); i++) {
      Object o = items.get(i);

      if (!isFieldValid(o)) {
        firstInvalidField = i;
      }
    }

    return firstInvalidField;
  }

  public void toggleContactInformation() {
    // Order matters: removal is announced with the old start and count before the rebuild, while
    // insertion is announced after it, using the start and count the rebuild just recorded for the
    // visible rows.
    contactInformationHidden = !contactInformationHidden;
    if (contactInformationHidden) {
      notifyItemRangeRemoved(contactInformationStart, contactInformationCount);
    }
    rebuildItems();
    if (!contactInformationHidden) {
      notifyItemRangeInserted(contactInformationStart, contactInformationCount);
    }
  }

  /**
   * Must refill items from the current fields; called on attach, on toggle and from setBooking.
   */
  public abstract void rebuildItems();

  public void setBooking(List<Traveller> travellers, AbsBookingResult bookingResult) {
    // Payment data is replaced on every call, and paymentRule is reset to the fast-track rule
    // (null when there is none), dropping any rule set earlier by setShowErrors.
    order = bookingResult.order;

    paymentOrder = bookingResult.paymentOrder;

    paymentRules = bookingResult.paymentRules;

    fastTrackPaymentRule = getFastTrackPaymentRule();

    paymentRule = fastTrackPaymentRule;

    if(!hasData) {
      // Copied into a new list; when no one is logged in, get(0) below needs at least one
      // traveller.
      this.travellers = new ArrayList<>(travellers);

      LoggedInCustomer loggedInCustomer = AccountManager.getInstance(adapter.getContext())
          .getLoggedInCustomer();

      if(loggedInCustomer == null) {
        contactInformation = new ContactInformation(travellers.get(0));
      } else {
        contactInformation = new ContactInformation(loggedInCustomer.customer);
        shouldCopyNameToContactInformation = false;

        // With movie mode on, the logged-in customer's email and phone are overwritten with fixed
        // values.
        if (Preferences.getInstance(adapter.getContext()).isMovieModeEnabled()) {
          contactInformation.email = "demo.user@mail.example";
          contactInformation.phoneNumber = "070-000 00 00";
        }
      }


      // The contact block starts collapsed only when a fast-track rule exists and all four fields
      // already pass; the null check runs first, so paymentRule is set before phone and email are
      // checked.
      canToggleContactInformation = (fastTrackPaymentRule != null) && isContactInformationValid();
      contactInformationHidden = canToggleContactInformation;
      hasData = true;
    }

    rebuildItems();

    // A full refresh, since rebuildItems may have changed any number of rows.
    notifyDataSetChanged();
  }

  private boolean isContactInformationValid() {
    return isContactInfoFieldValid(FIELD_FIRST_NAME)
           && isContactInfoFieldValid(FIELD_LAST_NAME)
           && isContactInfoFieldValid(FIELD_EMAIL)
           && isContactInfoFieldValid(FIELD_PHONE);
  }

  public List<PaymentOrderParameter.Consumer> getConsumers() {
    // Each consumer id is parsed as a 1-based number and wrapped over the traveller list: with 2
    // travellers, ids 1, 2 and 3 map to indices 0, 1 and 0. A non-numeric id throws
    // NumberFormatException; paymentOrder and travellers must come from setBooking.
    List<PaymentOrderParameter.Consumer> consumers = new ArrayList<>(paymentOrder.consumers.size());
    for (PaymentOrder.Consumer requestedConsumer : paymentOrder.consumers) {
      int consumerId = Integer.parseInt(requestedConsumer.consumerId);
      int travellerIndex = (consumerId - 1) % travellers.size();
      Traveller traveller = travellers.get(travellerIndex);
      PaymentOrderParameter.Consumer paymentOrderConsumer = new PaymentOrderParameter.Consumer(requestedConsumer, traveller.getName());
      consumers.add(paymentOrderConsumer);
    }
    return consumers;
  }

  /**
   * Rebinds every row whose item is an instance of type, subclasses included, passing payload to a
   * partial bind.
   */
  public void reloadItemsOfType(Class<?> type, Object payload) {
    for (int i = 0; i < items.size(); i++) {
      Object thisItem = items.get(i);
      if (type.isInstance(thisItem)) {
        notifyItemRangeChanged(i, 1, payload);
      }
    }
  }

  /**
   * Wraps one FIELD_ id so contact rows can be told apart from the other items.
   */
  public static class ContactInformationInputField {

    public final int field;

    public ContactInformationInputField(int field) {
      this.field = field;
    }
  }

  /**
   * Parcelable information about a consumer of the order.
   */
  public static class Consumer implements Parcelable {

    /**
     * Snapshot of one payment order consumer for display; photoUri is set only when the consumer
     * matches the logged-in customer.
     */
    public final Name personName;

    public final String id;

    public final BasicObject consumerCategory;

    public final Uri photoUri;

    public boolean isLoggedInCustomer;

    public Consumer(Context context, PaymentOrder.Consumer consumer) {
      this.personName = new Name(consumer.getPersonName());
      this.id = consumer.consumerId;
      LoggedInCustomer loggedInCustomer = AccountManager.getInstance(context).getLoggedInCustomer();
      isLoggedInCustomer = consumer.looksLike(loggedInCustomer);
      // The customer's photo is read only when looksLike matched; otherwise photoUri stays null.
      photoUri = isLoggedInCustomer ? loggedInCustomer.getPhotoUri() : null;
      consumerCategory = consumer.consumerCategory;
    }

    /**
     * Reads id, name, photo and category in the same order that writeToParcel writes them.
     */
    protected Consumer(Parcel in) {
      id = in.readString();
      personName = in.readParcelable(Name.class.getClassLoader());
      photoUri = in.readParcelable(Uri.class.getClassLoader());
      consumerCategory = in.readParcelable(BasicObject.class.getClassLoader());
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(id);
      dest.writeParcelable(personName, flags);
      dest.writeParcelable(photoUri, flags);
      dest.writeParcelable(consumerCategory, flags);
    }

    public static final Creator<Consumer> CREATOR = new Creator<Consumer>() {
      @Override
      public Consumer createFromParcel(Parcel in) {
        return new Consumer(in);
      }

      @Override
      public Consumer[] newArray(int size) {
        return new Consumer[size];
      }
    };
  }
}
