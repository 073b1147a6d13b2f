// Stand-in for the booking service's journey search (JourneySearchApi, /public/sales/booking/v3/):
// the traffic stand-in's stations, and a timetable made for any two of them and any date, with prices by distance;
// travel passes between any two of them from the date asked; and the purchase flow's content
// documents (AemApi, /content/app/).
package se.sj.stubs.backend;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class FagusSearchApi {
    private static final String ROOT = "/public/sales/booking/v3/";
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyyMMddHHmm");

    /** uicStationCode, name, short name, latitude, longitude: the stations of the traffic stand-in's line. */
    private static final String[][] STATIONS = java.util.Arrays.stream(SjmgApi.LINE).map(station -> new String[] {station.uic(), station.name(),
            station.code(), String.valueOf(station.latitude()), String.valueOf(station.longitude())}).toArray(String[][]::new);

    /** The hours of the day that trains leave at, between any two stations. */
    private static final int[] HOURS = {6, 8, 10, 12, 14, 16, 18, 20};

    static void install(BackendServer server) {
        server.add(FagusSearchApi::content);
        server.add(request -> {
            if (!request.path.startsWith(ROOT)) {
                return null;
            }
            String path = request.path.substring(ROOT.length());
            try {
                if (request.method.equals("GET") && path.equals("config")) {
                    return json(config());
                }
                if (request.method.equals("GET") && path.equals("config/stations")) {
                    return BackendServer.Response.json(stations().toString());
                }
                if (path.equals("search") && (request.method.equals("POST") || request.method.equals("PATCH"))) {
                    JSONObject body = new JSONObject(request.body);
                    String passengers = request.method.equals("POST")
                            ? passengerListId(body.getJSONArray("passengers"))
                            : request.query.get("passengerListId");
                    return search(body, passengers);
                }
                if (request.method.equals("POST") && path.equals("travelpasses/search")) {
                    return travelPassSearch(new JSONObject(request.body));
                }
                if (request.method.equals("GET") && path.equals("travelpasses/offers")) {
                    return travelPassOffers(request.query.get("travelPassSearchOffersId"), request.query.get("passengerListId"));
                }
                if (request.method.equals("GET") && path.startsWith("departures/search/")) {
                    return departures(path.substring("departures/search/".length()));
                }
                if (request.method.equals("GET") && path.startsWith("departures/") && path.endsWith("/offers")) {
                    String departureId = path.substring("departures/".length(), path.length() - "/offers".length());
                    String bookingId = request.query.get("bookingId");
                    return bookingId == null ? offers(departureId, request.query.get("passengerListId"))
                            : exchangeOffers(departureId, bookingId, request.query.get("passengerIdsToken"));
                }
                if (request.method.equals("POST") && path.startsWith("bookings/") && path.endsWith("/rebook")) {
                    return rebookSearch(path.substring("bookings/".length(), path.length() - "/rebook".length()), new JSONObject(request.body));
                }
            } catch (JSONException | RuntimeException e) {
                return new BackendServer.Response(400, error(400, String.valueOf(e.getMessage())), "application/json");
            }
            return null;
        });
    }

    /** The purchase flow's texts: the info modals of comfort and flexibility; no addons or symbols yet. */
    private static BackendServer.Response content(BackendServer.Request request) throws IOException {
        if (!request.method.equals("GET")) {
            return null;
        }
        try {
            if (request.path.equals("/content/app/booking.json")) {
                JSONObject comfort = new JSONObject()
                        .put("master", modal("Komfort", "Välj klass", "Andra klass, andra klass lugn eller första klass."))
                        .put("en", modal("Comfort", "Choose a class", "Second class, second class calm or first class."));
                JSONObject flexibility = new JSONObject()
                        .put("master", modal("Flexibilitet", "Välj hur du vill kunna ändra", "Ej ombokningsbar, ombokningsbar eller återbetalningsbar."))
                        .put("en", modal("Flexibility", "Choose how you can change", "Not rebookable, rebookable or refundable."));
                return json(new JSONObject()
                        .put("addons", new JSONObject().put("meal", new JSONObject()).put("breakfast", new JSONObject()))
                        .put("ticketConfiguration", new JSONObject()
                                .put("compartment", new JSONObject().put("readMoreItems", new JSONObject()))
                                .put("comfort", new JSONObject().put("readMore", comfort))
                                .put("flexibility", new JSONObject().put("readMore", flexibility)))
                        .put("goodToKnow", new JSONObject().put("symbols", new JSONObject().put("symbolList", new JSONObject()))));
            }
            if (request.path.equals("/content/app/travel-passes.json")) {
                return json(new JSONObject().put("products", new JSONObject()));
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        return null;
    }

    private static JSONObject modal(String title, String summary, String text) throws JSONException {
        return new JSONObject().put("modalTitle", title).put("modalSummary", summary).put("modalText", text);
    }

    private static JSONObject config() throws JSONException {
        JSONArray categories = categories(new String[][]{{"ADULT", "26", "64"}, {"YOUTH", "16", "25"}, {"CHILD", "0", "15"}, {"SENIOR", "65", "120"}});
        JSONObject groupSettings = new JSONObject().put("bookingGroupStart", 10).put("bookingMaxAdults", 9)
                .put("bookingMaxChildren", 5).put("bookingMaxPersons", 9);
        return new JSONObject()
                .put("cards", new JSONArray())
                .put("stations", stations())
                .put("passengerCategories", categories)
                .put("travelPassPassengerCategories", categories(new String[][]{{"ADULT", "26", "64"}, {"CHILD_AND_YOUTH", "0", "25"}, {"STUDENT", "16", "120"}, {"SENIOR", "65", "120"}}))
                .put("specialNeeds", new JSONArray())
                .put("salesPeriodRestrictions", new JSONArray())
                .put("salesChannel", new JSONObject().put("salesChannelCode", "APP").put("groupSettings", groupSettings))
                .put("additionalSearchFilters", new JSONArray());
    }

    /** Passenger categories: type, youngest and oldest age. */
    private static JSONArray categories(String[][] types) throws JSONException {
        JSONArray categories = new JSONArray();
        for (String[] category : types) {
            JSONObject span = new JSONObject().put("ageFrom", Integer.parseInt(category[1])).put("ageTo", Integer.parseInt(category[2]));
            categories.put(new JSONObject().put("type", category[0]).put("ageSpan", span));
        }
        return categories;
    }

    private static JSONArray stations() throws JSONException {
        JSONArray stations = new JSONArray();
        for (String[] station : STATIONS) {
            stations.put(station(station));
        }
        return stations;
    }

    private static JSONObject station(String[] station) throws JSONException {
        return new JSONObject().put("uicStationCode", station[0]).put("name", station[1])
                .put("shortName", station[2]).put("latitude", station[3]).put("longitude", station[4]);
    }

    private static String[] station(String id) {
        for (String[] station : STATIONS) {
            if (station[0].equals(id)) {
                return station;
            }
        }
        throw new IllegalArgumentException("Unknown station " + id);
    }

    /** The passenger list is named by its passengers' categories (and ages): "ADULT.CHILD-7". */
    private static String passengerListId(JSONArray passengers) throws JSONException {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < passengers.length(); i++) {
            JSONObject category = passengers.getJSONObject(i).getJSONObject("passengerCategory");
            id.append(i == 0 ? "" : ".").append(category.getString("type"));
            if (category.has("age") && !category.isNull("age")) {
                id.append('-').append(category.getInt("age"));
            }
        }
        if (id.length() == 0) {
            throw new IllegalArgumentException("No passengers");
        }
        return id.toString();
    }

    /** A search is named by its route, date and direction: the departures are made from these. */
    private static BackendServer.Response search(JSONObject body, String passengerListId) throws JSONException {
        String[] origin = station(body.getString("origin"));
        String[] destination = station(body.getString("destination"));
        if (origin == destination) {
            return new BackendServer.Response(400, error(400, "Origin and destination are the same"), "application/json");
        }
        String expires = LocalDateTime.now().plusMinutes(30).withNano(0).toString();
        JSONObject response = new JSONObject()
                .put("origin", station(origin))
                .put("destination", station(destination))
                .put("passengerListId", passengerListId)
                .put("promoCodes", body.optJSONArray("promoCodes") != null ? body.getJSONArray("promoCodes") : new JSONArray())
                .put("passengerListExpires", expires);
        JSONArray passengers = new JSONArray();
        String[] categories = passengerListId.split("\\.");
        for (int i = 0; i < categories.length; i++) {
            String[] category = categories[i].split("-");
            JSONObject type = new JSONObject().put("type", category[0]);
            if (category.length > 1) {
                type.put("age", Integer.parseInt(category[1]));
            }
            passengers.put(new JSONObject().put("id", passengerListId + "~" + i).put("passengerCategory", type));
        }
        response.put("passengers", passengers);
        if (!body.isNull("departureDate") && body.has("departureDate")) {
            response.put("departureSearchId", origin[0] + "_" + destination[0] + "_" + body.getString("departureDate") + "_OUTBOUND");
            response.put("departureSearchExpires", expires);
        }
        if (!body.isNull("returnDate") && body.has("returnDate")) {
            response.put("returnDepartureSearchId", destination[0] + "_" + origin[0] + "_" + body.getString("returnDate") + "_INBOUND");
            response.put("returnDepartureSearchExpires", expires);
        }
        return json(response);
    }

    /** A travel pass search is named by its route and first day of validity; its one passenger makes the passenger list. */
    private static BackendServer.Response travelPassSearch(JSONObject body) throws JSONException {
        String[] origin = station(body.getString("originId"));
        String[] destination = station(body.getString("destinationId"));
        if (origin == destination) {
            return new BackendServer.Response(400, error(400, "Origin and destination are the same"), "application/json");
        }
        String date = LocalDate.parse(body.getString("outboundDate")).toString();
        return json(new JSONObject()
                .put("origin", station(origin))
                .put("destination", station(destination))
                .put("startValidityDate", date)
                .put("travelPassSearchOffersId", origin[0] + "_" + destination[0] + "_" + date)
                .put("passengerListId", passengerListId(new JSONArray().put(body.getJSONObject("passenger")))));
    }

    /** Travel pass categories, code, name, trips (0: unlimited), price in single second-class fares and days valid. */
    private static final String[][] TRAVEL_PASSES = {
            {"GROUP_MULTIRIDE", "SJ_MULTIRIDE_10", "10 trips", "10", "9", "90"},
            {"GROUP_30_DAYS", "SJ_MONTHLY_HST", "30 days", "0", "22", "30"},
            {"GROUP_90_DAYS", "SJ_90DAYS", "90 days", "0", "60", "90"},
            {"GROUP_ANNUAL", "SJ_ANNUAL_TRAJ", "1 year", "0", "200", "365"},
    };

    /** The passes of the searched route for its passenger, priced from the route's off-peak fare; valid from the date searched. */
    private static BackendServer.Response travelPassOffers(String searchId, String passengerListId) throws JSONException {
        JSONObject categories = new JSONObject();
        for (String[] kind : TRAVEL_PASSES) {
            TravelPass pass = travelPass(searchId + "_" + kind[1], passengerListId);
            JSONObject price = new JSONObject().put("amount", String.format(Locale.ROOT, "%.2f", (double) pass.price)).put("currency", "SEK");
            JSONObject info = new JSONObject().put("cardImage", "SJ_SILVER").put("categoryCode", kind[1])
                    .put("numberOfTrips", kind[3].equals("0") ? JSONObject.NULL : Integer.parseInt(kind[3]))
                    .put("unlimitedNumberOfTrips", kind[3].equals("0")).put("startValidityDate", pass.start.toString());
            JSONObject offer = new JSONObject().put("offerId", pass.offerId).put("name", pass.name).put("price", price)
                    .put("productCode", kind[1]).put("travelPassInfo", info).put("corporate", false);
            categories.put(kind[0], new JSONObject().put("offers", new JSONArray().put(offer)).put("priceFrom", price.getString("amount")));
        }
        return json(new JSONObject().put("travelPassCategories", categories));
    }

    /** A travel pass that an offer id of a travel pass search names (origin_destination_start_product), for a passenger list. */
    static final class TravelPass {
        final String offerId, name, code;
        final String[] origin, destination;
        final LocalDate start, end;
        final long price;

        private TravelPass(String offerId, String[] parts, String[] kind, String passengerListId) {
            this.offerId = offerId;
            origin = station(parts[0]);
            destination = station(parts[1]);
            start = LocalDate.parse(parts[2]);
            end = start.plusDays(Integer.parseInt(kind[5]) - 1);
            name = kind[2];
            code = kind[1];
            price = Math.round(basePrice(origin, destination, start.atTime(12, 0)) * share(passengerListId) * Integer.parseInt(kind[4]));
        }
    }

    /** The travel pass that this id names, or null when it is no travel pass offer id. */
    static TravelPass travelPass(String offerId, String passengerListId) {
        String[] parts = offerId.split("_", 4);
        for (String[] kind : TRAVEL_PASSES) {
            if (parts.length == 4 && kind[1].equals(parts[3])) {
                return new TravelPass(offerId, parts, kind, passengerListId);
            }
        }
        return null;
    }

    private static BackendServer.Response departures(String searchId) throws JSONException {
        String[] parts = searchId.split("_");
        String[] origin = station(parts[0]);
        String[] destination = station(parts[1]);
        LocalDate date = LocalDate.parse(parts[2]);
        int minutes = minutes(origin, destination);
        // Each route has its own minute past the hour.
        int minute = Math.floorMod((origin[0] + destination[0]).hashCode(), 12) * 5;
        JSONArray departures = new JSONArray();
        for (int i = 0; i < HOURS.length; i++) {
            LocalDateTime departure = date.atTime(HOURS[i], minute);
            LocalDateTime arrival = departure.plusMinutes(minutes);
            String id = origin[0] + "_" + destination[0] + "_" + departure.format(MINUTE) + "_" + parts[3];
            String duration = "PT" + minutes / 60 + "H" + minutes % 60 + "M";
            JSONObject leg = new JSONObject()
                    .put("origin", station(origin))
                    .put("destination", station(destination))
                    .put("departureDateTime", departure.toString())
                    .put("arrivalDateTime", arrival.toString())
                    .put("duration", duration)
                    .put("serviceBrandName", new JSONObject().put("code", "SJ_HIGH").put("description", "High-speed train"))
                    .put("publicServiceName", String.valueOf(400 + 2 * i + (origin[0].compareTo(destination[0]) < 0 ? 0 : 1)))
                    .put("serviceType", new JSONObject().put("code", "SJ_HIGH").put("name", "High-speed train").put("operatorName", "SJ"))
                    .put("serviceScheduleDate", date.toString())
                    .put("transportMethod", "TRAIN")
                    .put("vehicle", "X2")
                    .put("seatMapAvailable", false)
                    .put("earnSjPrioPoints", true)
                    .put("nightTrain", false)
                    .put("producer", "SJ_ONLY")
                    .put("international", false);
            departures.put(new JSONObject()
                    .put("origin", station(origin))
                    .put("destination", station(destination))
                    .put("numberOfChanges", 0)
                    .put("legs", new JSONArray().put(leg))
                    .put("departureDate", date.toString())
                    .put("duration", duration)
                    .put("direction", parts[3])
                    .put("departureId", id)
                    .put("departureDateTime", departure.toString())
                    .put("arrivalDateTime", arrival.toString())
                    .put("producer", "SJ_ONLY")
                    .put("resplus", false));
        }
        return json(new JSONObject().put("travels", new JSONArray().put(new JSONObject().put("departures", departures))));
    }

    /**
     * Second class costs by distance, more in the rush hours, times the passengers (children half,
     * youths and seniors less); first class half as much again.
     */
    private static BackendServer.Response offers(String departureId, String passengerListId) throws JSONException {
        String[] parts = departureId.split("_");
        double base = basePrice(station(parts[0]), station(parts[1]), LocalDateTime.parse(parts[2], MINUTE));
        double share = 0;
        for (String passenger : (passengerListId == null ? "ADULT" : passengerListId).split("\\.")) {
            share += share(passenger);
        }
        double second = Math.round(base * share);
        double first = Math.round(second * 1.5);
        JSONObject offers = new JSONObject()
                .put("secondClass", classOffer(departureId + "_2", second))
                .put("firstClass", classOffer(departureId + "_1", first));
        JSONObject seats = new JSONObject().put("offers", offers).put("priceFrom", priceFrom(second));
        flags(seats);
        JSONObject beds = new JSONObject().put("offers", new JSONObject());
        flags(beds);
        JSONObject comforts = new JSONObject().put("secondClass", 120).put("firstClass", 40);
        JSONObject response = new JSONObject()
                .put("seatOffers", seats)
                .put("bedOffers", beds)
                .put("availabilities", new JSONArray().put(new JSONObject().put("availableSeats",
                        new JSONObject().put("availableForComforts", comforts))))
                .put("priceFrom", priceFrom(second))
                .put("hasCompartmentPrice", false);
        flags(response);
        return json(response);
    }

    /**
     * A booking's journey searched again for the passengers to rebook: their ids make the token, and
     * the departures are those of a search of the same route, date and direction.
     */
    private static BackendServer.Response rebookSearch(String bookingId, JSONObject body) throws JSONException {
        FagusBookingApi.Booking booking = FagusBookingApi.bookings.get(bookingId);
        JSONArray ids = body.getJSONArray("passengerIds");
        if (booking == null || ids.length() == 0) {
            return new BackendServer.Response(booking == null ? 404 : 400, error(booking == null ? 404 : 400,
                    booking == null ? "No such booking" : "passengerIds must not be empty"), "application/json");
        }
        StringBuilder token = new StringBuilder();
        for (int i = 0; i < ids.length(); i++) {
            token.append(i == 0 ? "" : ".").append(ids.getString(i));
        }
        String[] origin = station(body.getString("originId"));
        String[] destination = station(body.getString("destinationId"));
        return json(new JSONObject()
                .put("origin", station(origin))
                .put("destination", station(destination))
                .put("departureDate", body.getString("departureDate"))
                .put("passengerIdsToken", token.toString())
                .put("departureSearchId", origin[0] + "_" + destination[0] + "_" + body.getString("departureDate") + "_" + body.getString("direction")));
    }

    /** The offers of a departure for the booking's passengers that the token names, which the new departure replaces. */
    private static BackendServer.Response exchangeOffers(String departureId, String bookingId, String passengerIdsToken) throws JSONException {
        FagusBookingApi.Booking booking = FagusBookingApi.bookings.get(bookingId);
        if (booking == null || passengerIdsToken == null) {
            return new BackendServer.Response(404, error(404, "No such booking"), "application/json");
        }
        StringBuilder categories = new StringBuilder();
        JSONArray passengers = new JSONArray();
        for (FagusBookingApi.Passenger passenger : booking.passengers) {
            if (java.util.Arrays.asList(passengerIdsToken.split("\\.")).contains(passenger.id)) {
                categories.append(categories.length() == 0 ? "" : ".").append(passenger.category);
                passengers.put(passenger.id);
            }
        }
        JSONObject response = new JSONObject(offers(departureId, categories.toString()).body)
                .put("departureId", departureId)
                .put("replacementIds", new JSONArray().put(booking.id + "-j1"))
                .put("passengersForExchange", passengers);
        return json(response);
    }

    private static double basePrice(String[] origin, String[] destination, LocalDateTime departure) {
        double base = 99 + Math.round(distance(origin, destination) * 0.8);
        int hour = departure.getHour();
        return (hour >= 7 && hour <= 9) || (hour >= 16 && hour <= 18) ? Math.round(base * 1.3) : base;
    }

    private static double share(String passenger) {
        return passenger.startsWith("CHILD") ? 0.5 : passenger.startsWith("ADULT") ? 1 : 0.8;
    }

    /** A journey that an offer id of this search names: origin_destination_departure_direction_class_flexibility. */
    static final class Offer {
        final String[] origin, destination;
        final LocalDateTime departure, arrival;
        final String direction, comfort, flexibility, service;
        private final double base, factor;

        private Offer(String[] parts) {
            origin = station(parts[0]);
            destination = station(parts[1]);
            departure = LocalDateTime.parse(parts[2], MINUTE);
            arrival = departure.plusMinutes(minutes(origin, destination));
            direction = parts[3];
            comfort = parts[4].equals("1") ? "FIRST" : "SECOND";
            flexibility = parts[5];
            int hour = 0;
            while (hour < HOURS.length - 1 && HOURS[hour] != departure.getHour()) {
                hour++;
            }
            service = String.valueOf(400 + 2 * hour + (origin[0].compareTo(destination[0]) < 0 ? 0 : 1));
            base = basePrice(origin, destination, departure);
            factor = (comfort.equals("FIRST") ? 1.5 : 1) * (flexibility.equals("FULLFLEX") ? 1.5 : flexibility.equals("SEMIFLEX") ? 1.2 : 1);
        }

        /** The price of one passenger of this category (a passenger list id's part, "ADULT", "CHILD-7"). */
        int price(String category) {
            return (int) Math.round(Math.round(base * share(category)) * factor);
        }
    }

    /** The offer that this id names, or null when it is no offer id of this search. */
    static Offer offer(String offerId) {
        String[] parts = offerId.split("_");
        try {
            return parts.length == 6 ? new Offer(parts) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static JSONObject classOffer(String offerId, double price) throws JSONException {
        JSONObject flexibilities = new JSONObject()
                .put("noFlex", flexibilityOffer(offerId + "_NOFLEX", price))
                .put("semiFlex", flexibilityOffer(offerId + "_SEMIFLEX", Math.round(price * 1.2)))
                .put("fullFlex", flexibilityOffer(offerId + "_FULLFLEX", Math.round(price * 1.5)));
        JSONObject offer = new JSONObject().put("available", true).put("flexibilities", flexibilities)
                .put("priceFrom", priceFrom(price)).put("salesCategoryUsps", new JSONArray());
        flags(offer);
        return offer;
    }

    private static JSONObject flexibilityOffer(String offerId, double price) throws JSONException {
        JSONObject amount = new JSONObject().put("amount", String.format(Locale.ROOT, "%.2f", price)).put("currency", "SEK");
        JSONObject prices = new JSONObject().put("price", amount).put("originalPrice", amount).put("totalPriceToBePaid", amount)
                .put("corporate", false).put("hasFamilyDiscount", false).put("hasLastMinute", false)
                .put("hasPromotionDiscount", false).put("hasPromotionNonDiscount", false)
                .put("hasInterRail", false).put("hasEmployeeTravelPassDiscount", false);
        return new JSONObject().put("available", true).put("offerId", offerId).put("journeyPrices", prices)
                .put("mixedComfort", false).put("mixedFlex", false)
                .put("salesCategoryUsps", new JSONArray()).put("offerInformation", new JSONArray());
    }

    private static JSONObject priceFrom(double price) throws JSONException {
        return new JSONObject().put("price", price).put("currency", "SEK");
    }

    private static void flags(JSONObject offer) throws JSONException {
        for (String flag : new String[]{"hasContractPrice", "hasPromotionPrice", "hasPromotionNonDiscount",
                "hasFamilyDiscountPrice", "hasLastMinutePrice", "hasInterRailPrice"}) {
            offer.put(flag, false);
        }
    }

    /** Travel time: 20 minutes plus the distance at 150 km/h. */
    private static int minutes(String[] origin, String[] destination) {
        return 20 + (int) Math.round(distance(origin, destination) / 150 * 60);
    }

    /** Rail distance in km: the great-circle distance and a fifth more. */
    private static double distance(String[] a, String[] b) {
        double lat1 = Math.toRadians(Double.parseDouble(a[3]));
        double lat2 = Math.toRadians(Double.parseDouble(b[3]));
        double dLon = Math.toRadians(Double.parseDouble(b[4]) - Double.parseDouble(a[4]));
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        return 1.2 * 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    private static String error(int status, String message) {
        return "{\"status\":" + status + ",\"message\":" + JSONObject.quote(message) + "}";
    }

    private static BackendServer.Response json(JSONObject body) {
        return BackendServer.Response.json(body.toString());
    }
}
