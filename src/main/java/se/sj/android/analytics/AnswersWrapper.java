/*
 * Turns a completed Order into Answers purchase events, one per bought item. onPurchaseCompleted
 * walks the order's services, then its placements, then every value of every option. It hands each
 * item to a builder method that fills a PurchaseEvent with type, name, id, price, currency and
 * custom attributes and then logs it. All builders share getCurrency, which falls back to Swedish
 * kronor when a price's currency code is not recognised.
 */
package se.sj.android.analytics;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.PurchaseEvent;

import java.math.BigDecimal;
import java.util.Currency;

import se.sj.android.api.ErrorUtils;
import se.sj.android.api.objects.Order;
import se.sj.android.api.objects.Price;
import se.sj.android.util.StringUtils;

import timber.log.Timber;

class AnswersWrapper {

    protected AnswersWrapper() {
    }

    /**
     * Taken once when the object is built and used for every logPurchase call.
     */
    private final Answers mAnswers = Answers.getInstance();

    void onPurchaseCompleted(Order order) {
        for (Order.Service service : order.services) {
            // A service's group is found by the journey id in its itinerary key. A null group, or
            // one that is neither a Journey nor a Multiride, yields no event for that service.
            Order.ServiceGroup serviceGroup = order.getServiceGroup(service.itineraryKey.journeyId);

            if (serviceGroup instanceof Order.Journey) {
                Order.Journey journey = (Order.Journey) serviceGroup;

                // Inside a journey, the itinerary id from the same key picks the itinerary whose
                // departure and arrival names form the item name.
                Order.Itinerary itinerary =
                        journey.getItinerary(service.itineraryKey.itineraryId);

                logItineraryPurchase(service, itinerary);
            }
            if (serviceGroup instanceof Order.Multiride) {
                Order.Multiride multiride =
                        (Order.Multiride) serviceGroup;
                logMultiridePurcase(service, multiride);
            }
        }

        for (Order.Placement placement : order.placements) {
            logPlacementPurchase(placement);
        }

        // Options are nested, so one event is attempted per value: an option with three values can
        // log up to three purchases.
        for (Order.Option option : order.options) {
            for (Order.Option.Value value : option.values) {
                logOptionPurchase(option, value);
            }
        }
    }

    private void logItineraryPurchase(Order.Service service, Order.Itinerary itinerary) {
        PurchaseEvent purchaseEvent = new PurchaseEvent()
                .putItemType("Journey")
                .putItemId(itinerary.id)
                .putSuccess(true)
                .putItemName(String.format("%s - %s", itinerary.departureLocation.getName(), itinerary.arrivalLocation.getName()))
                .putItemPrice(BigDecimal.valueOf(service.price.getAmount()))
                .putCurrency(getCurrency(service.price))
                .putCustomAttribute("Comfort", service.service.getName())
                .putCustomAttribute("consumer", service.consumerId);

        mAnswers.logPurchase(purchaseEvent);
    }

    private void logOptionPurchase(Order.Option option, Order.Option.Value value) {
        // Free option values are not logged as purchases; placements get the same check.
        if (value.price.isFree()) return;

        PurchaseEvent purchaseEvent = new PurchaseEvent()
                .putItemType(value.component.getName())
                .putItemName(value.variant.getName())
                .putItemId(value.variant.optionId)
                .putItemPrice(BigDecimal.valueOf(value.price.getAmount()))
                .putSuccess(true)
                .putCurrency(getCurrency(value.price))
                .putCustomAttribute("consumer", option.consumerId);

        mAnswers.logPurchase(purchaseEvent);
    }

    private void logPlacementPurchase(Order.Placement placement) {
        if (placement.price.isFree()) return;

        // Orientation and characteristic are optional on the specification. A missing one becomes
        // a null attribute value instead of being dereferenced.
        PurchaseEvent purchaseEvent = new PurchaseEvent()
                .putItemType("Placement")
                .putSuccess(true)
                .putItemPrice(BigDecimal.valueOf(placement.price.getAmount()))
                .putCurrency(getCurrency(placement.price))
                .putCustomAttribute(
                        "orientation",
                        placement.specification.orientation == null
                        ? null : placement.specification.orientation.getName())
                .putCustomAttribute(
                        "characteristic",
                        placement.specification.characteristic == null
                        ? null : placement.specification.characteristic.getName())
                .putCustomAttribute("consumer", placement.consumerId);

        mAnswers.logPurchase(purchaseEvent);
    }

    private void logMultiridePurcase(Order.Service service, Order.Multiride multiride) {
        // A missing service type falls back to MULTIRIDE. Underscores become spaces before the
        // words are capitalised, so A_B is passed on as A B.
        String serviceType = service.serviceType == null
                ? "MULTIRIDE"
                : service.serviceType;
        serviceType = StringUtils.capitalizeWords(serviceType.replace('_', ' ')).toString();

        PurchaseEvent purchaseEvent = new PurchaseEvent()
                .putItemType(serviceType)
                .putItemId(service.service.getId())
                .putSuccess(true)
                .putItemName(service.service.getName())
                .putItemPrice(BigDecimal.valueOf(service.price.getAmount()))
                .putCurrency(getCurrency(service.price))
                .putCustomAttribute("departureLocation", multiride.detail.departureLocation.getName())
                .putCustomAttribute("arrivalLocation", multiride.detail.arrivalLocation.getName());

        mAnswers.logPurchase(purchaseEvent);
    }

    /**
     * Currency.getInstance throws IllegalArgumentException for a code it does not know. That error
     * is reported through ErrorUtils and the log, and SEK is used so the event is still sent.
     */
    private Currency getCurrency(Price price) {
        Currency currency;
        try {
            currency = Currency.getInstance(price.getCurrency());
        } catch (IllegalArgumentException e) {
            ErrorUtils.logException(e);
            Timber.e(e, "Unknown error code %s", price.getCurrency());
            currency = Currency.getInstance("SEK");
        }
        return currency;
    }
}
