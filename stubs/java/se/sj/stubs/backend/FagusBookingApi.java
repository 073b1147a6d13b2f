// Stand-in for the BFF's booking resources: bookings of a journey or a travel pass are made (provisional,
// passengers, customer, confirm), kept in memory, fetched by id, token or number and listed for the signed-in customer,
// who also holds a journey of two days ago (ended, a used ticket);
// the signed-in customer's travel passes: a 30-day card, a year card that ends within 3 days and a Movingo pass on the
// first two stations, and those that the customer's paid travel pass bookings issued.
package se.sj.stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class FagusBookingApi {
    private static final String BOOKINGS = "/public/sales/booking/v3/bookings";
    private static final String SECURE = "/public/sales/secure/booking/v3/";
    private static final String TOKEN = "/public/sales/booking/v3/token";
    private static final String TRAVEL_PASSES = "/public/sales/booking/v3/travelpasses/provisional";
    private static final String PAYMENTS = "/public/sales/booking/v3/payments/";
    /** The card payment page: a stand-in for the outside card service, which takes every card. */
    private static final String CARD_PAGE = "/payments/card/";
    private static final String SEAT_OPTIONS = "/public/sales/booking/v3/seats/options";
    private static final ZoneId ZONE = ZoneId.of("Europe/Stockholm");
    private static final Gson GSON = new Gson();

    /** The stations this server knows, those of the traffic stand-in's line: id, name, latitude, longitude; a journey between two takes 50 minutes a step. */
    private static final String[][] STATIONS = java.util.Arrays.stream(SjmgApi.LINE).map(station -> new String[] {station.uic(), station.name(),
            String.valueOf(station.latitude()), String.valueOf(station.longitude())}).toArray(String[][]::new);
    /** The food sold on board: addon type, tariff code, name, price. */
    private static final String[][] FOOD = {
            {"BREAKFAST", "BRK1", "Breakfast box", "95"}, {"MEAL", "MEAL1", "Vegetable lasagne", "125"},
            {"MEAL", "MEAL2", "Salmon with dill potatoes", "145"},
    };
    private static final List<String> CATEGORIES = List.of("ADULT", "SENIOR", "CHILD_AND_YOUTH", "STUDENT");
    private static final Pattern DATE_TIME = Pattern.compile("(\\d{4}-\\d{2}-\\d{2})[T ](\\d{2}):?(\\d{2})");

    static final class Passenger {
        final String id, category;
        String firstName, lastName, email, phone;

        Passenger(String id, String category) {
            this.id = id;
            this.category = category;
        }
    }

    static final class Booking {
        final String id = UUID.randomUUID().toString();
        String number, status = "NEW", token, owner;
        String[] from, to;
        OffsetDateTime departure, arrival;
        String train;
        FagusSearchApi.Offer offer;
        FagusSearchApi.TravelPass travelPass;
        final List<Passenger> passengers = new ArrayList<>();
        /** The food booked: product id to {addon type, tariff code, passenger id}. */
        final Map<String, String[]> addons = new LinkedHashMap<>();
        String firstName, lastName, email, phone;
        /** The new journey of a rebooking not yet checked out: its offer and the passengers moved to it. */
        Booking rebooking;
    }

    /** A payment begun at checkout: its booking, method, status and the page to come back to. */
    static final class Transaction {
        final String id = UUID.randomUUID().toString();
        Booking booking;
        String method, redirect, status = "PENDING";
    }

    static final Map<String, Booking> bookings = new ConcurrentHashMap<>();
    /** The journey that each signed-in customer (by subject) has made: the one that has ended. */
    private static final Map<String, Booking> travelled = new ConcurrentHashMap<>();
    /** The travel passes given out, by their number. */
    static final Map<String, Map<String, Object>> travelPasses = new ConcurrentHashMap<>();
    private static final Map<String, Transaction> transactions = new ConcurrentHashMap<>();
    private static final AtomicInteger sequence = new AtomicInteger(1000);

    /** The seat each passenger holds: the booking's passenger (ids repeat across bookings) to {carriage, seat}. */
    private static final Map<Passenger, String[]> seats = new ConcurrentHashMap<>();
    /** The train's carriages: number, layout type, comfort and seat count. */
    static final String[][] CARRIAGES = {{"1", "UA2", "FIRST", "30"}, {"2", "UA2", "FIRST", "30"},
            {"3", "UB2", "SECOND", "40"}, {"4", "UB2", "SECOND", "40"}, {"5", "UB2", "SECOND", "40"}};

    static void install(BackendServer server) {
        server.add(FagusBookingApi::seatMap);
        server.add(FagusBookingApi::rebooking);
        server.add(FagusBookingApi::cancelling);
        server.add(FagusBookingApi::answer);
    }

    /** The seat map of a booking's train: the carriages of its comfort, the seats others hold taken; choosing seats moves its passengers. */
    private static BackendServer.Response seatMap(BackendServer.Request request) {
        Matcher matcher = Pattern.compile(BOOKINGS + "/([^/]+)/seatmap/([^/]+)").matcher(request.path);
        if (!matcher.matches()) {
            return null;
        }
        Booking booking = bookings.get(matcher.group(1));
        if (booking == null || !matcher.group(2).equals(booking.id + (request.method.equals("GET") ? "-m1" : "-i1"))) {
            return error(404, 10004, "No such seat map");
        }
        Map<String, List<String>> free = new LinkedHashMap<>();
        List<Object> carriages = new ArrayList<>();
        for (String[] carriage : CARRIAGES) {
            if (!carriage[2].equals(comfort(booking))) {
                continue;
            }
            List<Object> list = new ArrayList<>();
            List<String> open = new ArrayList<>();
            for (int n = 1; n <= Integer.parseInt(carriage[3]); n++) {
                list.add(Map.of("seatNumber", String.valueOf(n), "blocked", false, "reversed", n % 4 < 2));
                if (holder(booking, carriage[0], String.valueOf(n)) == null) {
                    open.add(String.valueOf(n));
                }
            }
            free.put(carriage[0], open);
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("carriageName", carriage[0]);
            c.put("carriageNumber", carriage[0]);
            c.put("petraType", carriage[1]);
            c.put("reversed", false);
            c.put("sequenceNumber", Integer.parseInt(carriage[0]));
            c.put("withAnimals", false);
            c.put("carriageComforts", List.of(carriage[2]));
            c.put("seats", list);
            carriages.add(c);
        }
        if (request.method.equals("POST")) {
            for (JsonElement element : body(request).getAsJsonArray("seats")) {
                JsonObject chosen = element.getAsJsonObject();
                String carriage = text(chosen, "carriageNumber"), seat = text(chosen, "seatNumber");
                boolean own = booking.passengers.stream().anyMatch(p -> p.id.equals(text(chosen, "passengerCode")));
                if (!own || !free.getOrDefault(carriage, List.of()).contains(seat) && !booking.id.equals(holder(booking, carriage, seat))) {
                    return error(409, 10009, "The seat is not free");
                }
            }
            for (JsonElement element : body(request).getAsJsonArray("seats")) {
                JsonObject chosen = element.getAsJsonObject();
                booking.passengers.stream().filter(p -> p.id.equals(text(chosen, "passengerCode")))
                        .forEach(p -> seats.put(p, new String[] {text(chosen, "carriageNumber"), text(chosen, "seatNumber")}));
            }
            return BackendServer.Response.json(GSON.toJson(Map.of("bookingId", booking.id, "booking", apiBooking(booking))));
        }
        List<Object> passengerSeats = new ArrayList<>();
        for (Passenger passenger : booking.passengers) {
            String[] seat = seat(booking, passenger);
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("passengerId", passenger.id);
            p.put("firstName", passenger.firstName);
            p.put("lastName", passenger.lastName);
            p.put("carriageNumber", seat[0]);
            p.put("seatNumber", seat[1]);
            p.put("specialNeedCode", "");
            p.put("carriageSeatProperties", List.of());
            passengerSeats.add(p);
        }
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("bookingId", booking.id);
        map.put("seatMapInstanceId", booking.id + "-i1");
        map.put("carriages", carriages);
        map.put("passengerSeats", passengerSeats);
        map.put("seatProperties", List.of());
        map.put("seatsPossibleToSelect", free);
        return BackendServer.Response.json(GSON.toJson(map));
    }

    private static String comfort(Booking booking) {
        return booking.offer != null && booking.offer.comfort.equals("FIRST") ? "FIRST" : "SECOND";
    }

    /** The id of the booking on the given one's train whose passenger holds the seat, or null. */
    private static String holder(Booking booking, String carriage, String seat) {
        for (Booking other : bookings.values()) {
            if (other.status.equals("CONFIRMED_CANCELLED") || !serviceIdentifier(other).equals(serviceIdentifier(booking))) {
                continue;
            }
            for (Passenger passenger : other.passengers) {
                String[] held = seats.get(passenger);
                if (held != null && held[0].equals(carriage) && held[1].equals(seat)) {
                    return other.id;
                }
            }
        }
        return null;
    }

    /** The passenger's seat: the one held, else the first that no one on the train holds in the booking's comfort. */
    private static synchronized String[] seat(Booking booking, Passenger passenger) {
        String[] held = seats.get(passenger);
        if (held != null) {
            return held;
        }
        for (String[] carriage : CARRIAGES) {
            for (int n = 1; carriage[2].equals(comfort(booking)) && n <= Integer.parseInt(carriage[3]); n++) {
                if (holder(booking, carriage[0], String.valueOf(n)) == null) {
                    seats.put(passenger, new String[] {carriage[0], String.valueOf(n)});
                    return seats.get(passenger);
                }
            }
        }
        return new String[] {null, null};
    }

    private static BackendServer.Response answer(BackendServer.Request request) {
        String path = request.path;
        String method = request.method;
        if (path.equals(TOKEN) && method.equals("POST")) {
            String token = body(request).get("Token").getAsString();
            for (Booking booking : bookings.values()) {
                if (token.equals(booking.token)) {
                    return BackendServer.Response.json(GSON.toJson(Map.of("persistentBookingId", booking.id)));
                }
            }
            return error(404, 10004, "No booking has this token");
        }
        if (path.equals(SECURE + "bookings") && method.equals("GET")) {
            String subject = subject(request);
            if (subject == null) {
                return error(401, 401, "Not signed in");
            }
            // A customer's first listing makes up a booking already travelled, two days back and
            // in the customer's own name, which the real service would show only if the customer
            // had made that journey; computeIfAbsent keeps it to one per subject for the life of
            // the server.
            travelled.computeIfAbsent(subject, key -> travelled(request));
            List<Object> list = new ArrayList<>();
            for (Booking booking : bookings.values()) {
                String date = booking.departure.toLocalDate().format(DateTimeFormatter.BASIC_ISO_DATE);
                if (subject.equals(booking.owner) && !booking.status.equals("NEW")
                        && date.compareTo(request.query.getOrDefault("startDate", "")) >= 0
                        && date.compareTo(request.query.getOrDefault("endDate", "99999999")) <= 0) {
                    list.add(response(booking, true));
                }
            }
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("bookings", list);
            page.put("nextPage", null);
            return BackendServer.Response.json(GSON.toJson(page));
        }
        if (path.equals(SECURE + "travelpasses") && method.equals("GET")) {
            String subject = subject(request);
            if (subject == null) {
                return error(401, 401, "Not signed in");
            }
            JsonObject claims = claims(request);
            // Every signed-in customer gets these same three passes, made anew on each call with
            // dates counted from today, where the real service lists the passes the customer
            // actually holds; the year card, for instance, starts 363 days back with 365 days, so
            // its last valid date is tomorrow.
            List<Object> passes = new ArrayList<>(List.of(
                    travelPass(claims, 1, "30-day card", "SJ_MONTHLY_HST", "SJ_SILVER", 0, 30),
                    travelPass(claims, 2, "Year card", "SJ_ANNUAL_TRAJ", "SJ_GOLD", -363, 365),
                    travelPass(claims, 3, "Movingo 30 days", "XMOVINGO_30D", "MOVINGO", -5, 30)));
            for (Booking booking : bookings.values()) {
                if (booking.travelPass != null && subject.equals(booking.owner) && !booking.status.equals("NEW")) {
                    passes.add(travelPassInstance(booking));
                }
            }
            return BackendServer.Response.json(GSON.toJson(passes));
        }
        if (path.startsWith(PAYMENTS) || path.startsWith(CARD_PAGE)) {
            return payment(request);
        }
        if (path.equals(SEAT_OPTIONS) && method.equals("GET")) {
            // A booking's seat token names its journey: seats can be asked for by window or aisle.
            for (Booking held : bookings.values()) {
                // A rebooking's new journey has a seat token of its own.
                Booking booking = held.rebooking != null && (held.rebooking.id + "-t1").equals(request.query.get("seatTokenId")) ? held.rebooking : held;
                if ((booking.id + "-t1").equals(request.query.get("seatTokenId"))) {
                    Map<String, Object> options = new LinkedHashMap<>();
                    options.put("serviceIdentifier", serviceIdentifier(booking));
                    options.put("direction", direction(booking));
                    options.put("canSpecifySeat", false);
                    options.put("canSpecifyCarriage", false);
                    options.put("canSpecifyCloseTo", false);
                    options.put("seatPlacementCodes", List.of(Map.of("code", "WINDOW", "description", "Window"),
                            Map.of("code", "AISLE", "description", "Aisle")));
                    options.put("seatPreferenceCodes", List.of());
                    options.put("seatStrategy", List.of());
                    options.put("carriages", List.of());
                    return BackendServer.Response.json(GSON.toJson(Map.of("seatOptions", List.of(options))));
                }
            }
            return error(404, 10004, "No booking has this seat token");
        }
        if (path.equals(TRAVEL_PASSES) && method.equals("POST")) {
            // A travel pass of the search's route from its first day, for the search's passengers.
            JsonObject body = body(request);
            String passengers = body.get("passengerListId").getAsString();
            FagusSearchApi.TravelPass pass = FagusSearchApi.travelPass(body.get("offerId").getAsString(), passengers);
            if (pass == null) {
                return error(404, 10004, "No such travel pass offer");
            }
            Booking booking = provisional(request);
            booking.travelPass = pass;
            booking.from = new String[] {pass.origin[0], pass.origin[1], pass.origin[3], pass.origin[4]};
            booking.to = new String[] {pass.destination[0], pass.destination[1], pass.destination[3], pass.destination[4]};
            booking.departure = booking.arrival = pass.start.atStartOfDay(ZONE).toOffsetDateTime();
            booking.train = pass.name;
            for (String category : passengers.split("\\.")) {
                booking.passengers.add(new Passenger("p" + (booking.passengers.size() + 1), category));
            }
            bookings.put(booking.id, booking);
            return BackendServer.Response.json(GSON.toJson(response(booking, false)));
        }
        if (!path.startsWith(BOOKINGS)) {
            return null;
        }
        String[] parts = path.substring(BOOKINGS.length()).split("/");
        // parts[0] is "" (the path continues with "/"), then the resource names.
        if (parts.length == 2 && parts[1].equals("provisional") && method.equals("POST")) {
            JsonObject body = body(request);
            Booking booking = provisional(request);
            journey(booking, body.get("outboundJourneyOfferId").getAsString(), body.get("passengerListId").getAsString());
            bookings.put(booking.id, booking);
            return BackendServer.Response.json(GSON.toJson(response(booking, false)));
        }
        if (parts.length == 2 && parts[1].equals("search") && method.equals("POST")) {
            JsonObject body = body(request);
            String number = body.get("bookingNumber").getAsString();
            String reference = body.get("reference").getAsString();
            for (Booking booking : bookings.values()) {
                if (booking.number.equalsIgnoreCase(number) && !booking.status.equals("NEW") && matches(booking, reference)) {
                    return BackendServer.Response.json(GSON.toJson(response(booking, true)));
                }
            }
            return error(404, 10004, "No booking has this number and reference");
        }
        boolean provisional = parts.length >= 3 && parts[1].equals("provisional");
        int at = provisional ? 2 : 1;
        if (parts.length <= at) {
            return null;
        }
        Booking booking = bookings.get(parts[at]);
        if (booking == null || provisional && !booking.status.equals("NEW")) {
            return error(404, 10004, "No such booking");
        }
        String action = parts.length > at + 1 ? parts[at + 1] : "";
        if (action.equals("addons") && parts.length == at + 4 && !parts[at + 3].equals("offers")) {
            return null;
        }
        switch (method + " " + action) {
            case "GET ":
                return BackendServer.Response.json(GSON.toJson(response(booking, booking.token != null)));
            case "PATCH ": {
                JsonObject body = body(request);
                booking.passengers.clear();
                journey(booking, body.get("offerId").getAsString(), body.get("passengerToken").getAsString());
                return BackendServer.Response.json(GSON.toJson(response(booking, false)));
            }
            case "PATCH passengers": {
                for (JsonElement element : body(request).getAsJsonArray("passengers")) {
                    JsonObject update = element.getAsJsonObject();
                    String id = text(update, provisional ? "id" : "passengerId");
                    for (Passenger passenger : booking.passengers) {
                        if (passenger.id.equals(id)) {
                            if (provisional) {
                                passenger.firstName = text(update, "firstName");
                                passenger.lastName = text(update, "lastName");
                            }
                            passenger.email = text(update, "email");
                            passenger.phone = text(update, "phoneNumber");
                        }
                    }
                }
                return BackendServer.Response.json(GSON.toJson(Map.of("bookingId", booking.id, "booking", apiBooking(booking))));
            }
            case "PATCH customer": {
                JsonObject body = body(request);
                if (booking.owner == null) {
                    booking.owner = subject(request);
                }
                // A field that comes null or absent stays as it was.
                if (provisional) {
                    booking.firstName = text(body, "firstName", booking.firstName);
                    booking.lastName = text(body, "lastName", booking.lastName);
                    booking.email = text(body, "email", booking.email);
                    booking.phone = text(body, "phoneNumber", booking.phone);
                    return BackendServer.Response.json(GSON.toJson(Map.of("bookingId", booking.id)));
                }
                booking.email = text(body, "emailAddress", booking.email);
                booking.phone = text(body, "cellphoneNumber", booking.phone);
                return BackendServer.Response.json(GSON.toJson(Map.of("bookingId", booking.id, "booking", apiBooking(booking))));
            }
            case "GET enabledpaymentmethods": {
                List<Object> methods = new ArrayList<>();
                methods.add(paymentMethod("HOSTED_CARD_APP", "Card", 1));
                // Swish is offered, but a Swish payment for a new booking is completed here only
                // if the card page's form is posted for its transaction, so it otherwise stays
                // PENDING until cancelled; with the real service the payer approves it in the
                // Swish app.
                methods.add(paymentMethod("SWISH", "Swish", 2));
                return BackendServer.Response.json(GSON.toJson(Map.of("paymentMethods", methods, "paymentTokens", List.of())));
            }
            case "POST checkout": {
                JsonObject body = body(request);
                if (!booking.status.equals("NEW")) {
                    return error(400, 10004, "The booking is already paid");
                }
                if (booking.email == null && booking.phone == null) {
                    return error(400, 106, "The booking has no customer to send the tickets to");
                }
                if (booking.owner == null) {
                    booking.owner = subject(request);
                }
                Transaction transaction = new Transaction();
                transaction.booking = booking;
                transaction.method = text(body, "paymentMethod");
                JsonElement card = body.get("card");
                transaction.redirect = card != null && card.isJsonObject() ? text(card.getAsJsonObject(), "redirectUriTemplate") : null;
                transactions.put(transaction.id, transaction);
                if (booking.token == null) {
                    booking.token = UUID.randomUUID().toString();
                }
                Map<String, Object> checkout = new LinkedHashMap<>();
                checkout.put("bookingId", booking.id);
                checkout.put("transactionId", transaction.id);
                checkout.put("bookingToken", booking.token);
                checkout.put("expires", OffsetDateTime.now(ZONE).plusMinutes(20).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
                return BackendServer.Response.json(GSON.toJson(checkout));
            }
            case "POST addons": {
                // The food offers of the booking's train (or its rebooking's, whose journey has an addon search of its own), for each passenger.
                Booking train = booking.rebooking != null && parts[at + 2].equals(booking.rebooking.id + "-a1") ? booking.rebooking : booking;
                Map<String, Object> types = new LinkedHashMap<>();
                for (String[] food : FOOD) {
                    List<Object> fares = new ArrayList<>();
                    for (Passenger passenger : booking.passengers) {
                        Map<String, Object> price = Map.of("amount", food[3], "currency", "SEK");
                        fares.add(Map.of("tariffCode", food[1], "originalPrice", price, "price", price,
                                "passengerId", passenger.id, "serviceIdentifier", serviceIdentifier(train), "discounts", List.of()));
                    }
                    @SuppressWarnings("unchecked")
                    Map<String, Object> type = (Map<String, Object>) types.computeIfAbsent(food[0], key ->
                            new LinkedHashMap<>(Map.of("offers", new ArrayList<>(), "priceFrom", Map.of("amount", food[3], "currency", "SEK"))));
                    @SuppressWarnings("unchecked")
                    List<Object> offers = (List<Object>) type.get("offers");
                    offers.add(Map.of("addonType", food[0], "id", food[1], "name", food[2], "productCode", food[1], "included", "", "passengerFares", fares));
                }
                Map<String, Object> addons = Map.of("serviceIdentifier", serviceIdentifier(train), "addonTypes", types);
                return BackendServer.Response.json(GSON.toJson(Map.of("addonId", parts[at + 2], "addons", List.of(addons), "appliedPromoCodes", List.of())));
            }
            case "PATCH addons": {
                JsonObject body = body(request);
                if (body.has("itemIdsToCancel") && body.get("itemIdsToCancel").isJsonArray()) {
                    body.getAsJsonArray("itemIdsToCancel").forEach(id -> booking.addons.remove(id.getAsString()));
                }
                if (body.has("addons") && body.get("addons").isJsonArray()) {
                    for (JsonElement element : body.getAsJsonArray("addons")) {
                        String tariff = text(element.getAsJsonObject(), "tariffCode");
                        for (String[] food : FOOD) {
                            if (food[1].equals(tariff)) {
                                booking.addons.put("ap-" + UUID.randomUUID(), new String[] {food[0], food[1], text(element.getAsJsonObject(), "passengerId")});
                            }
                        }
                    }
                }
                return BackendServer.Response.json(GSON.toJson(response(booking, false)));
            }
            case "POST confirm": {
                if (booking.status.equals("NEW") && booking.email == null && booking.phone == null) {
                    return error(400, 106, "The booking has no customer to send the tickets to");
                }
                if (booking.owner == null) {
                    booking.owner = subject(request);
                }
                booking.status = "CONFIRMED";
                if (booking.token == null) {
                    booking.token = UUID.randomUUID().toString();
                }
                Map<String, Object> confirmation = new LinkedHashMap<>();
                confirmation.put("bookingNumber", booking.number);
                return BackendServer.Response.json(GSON.toJson(Map.of("booking", confirmation)));
            }
            default:
                return null;
        }
    }

    // ---- Rebooking a confirmed booking: the chosen passengers' journey is changed provisionally to an offer of another
    // departure, the booking shows the old journey CHANGED beside the NEW one and the price to pay or refund between
    // them; the checkout moves the booking to the new departure (at once when there is nothing to pay).
    private static BackendServer.Response rebooking(BackendServer.Request request) {
        Matcher matcher = Pattern.compile(BOOKINGS + "/([^/]+)(/.*)?").matcher(request.path);
        Booking booking = matcher.matches() ? bookings.get(matcher.group(1)) : null;
        if (booking == null || booking.status.equals("NEW")) {
            return null;
        }
        String action = matcher.group(2) == null ? "" : matcher.group(2).substring(1);
        if (request.method.equals("POST") && action.startsWith("rebook/")) {
            List<String> ids = List.of(text(body(request), "passengerIdsToken").split("\\."));
            Booking next = new Booking();
            journey(next, action.substring("rebook/".length()), "ADULT");
            if (next.offer == null) {
                return error(404, 10004, "No such offer");
            }
            next.passengers.clear();
            booking.passengers.stream().filter(p -> ids.contains(p.id)).forEach(next.passengers::add);
            booking.rebooking = next;
            return BackendServer.Response.json(GSON.toJson(rebooked(booking)));
        }
        Booking next = booking.rebooking;
        if (next == null) {
            return null;
        }
        int difference = difference(booking);
        switch (request.method + " " + action) {
            case "GET ":
                return BackendServer.Response.json(GSON.toJson(rebooked(booking)));
            case "GET enabledpaymentmethods":
                return BackendServer.Response.json(GSON.toJson(Map.of("paymentMethods", difference > 0
                        ? List.of(paymentMethod("HOSTED_CARD_APP", "Card", 1)) : List.of(paymentMethod("PAY_0", "Nothing to pay", 1)), "paymentTokens", List.of())));
            case "GET checkout/refunds": {
                Map<String, Object> refund = new LinkedHashMap<>();
                refund.put("method", refundMethod(booking));
                refund.put("amount", String.valueOf(Math.max(0, -difference)));
                refund.put("currency", "SEK");
                refund.put("paymentStatus", "PENDING");
                refund.put("transactionId", booking.id + "-refund");
                refund.put("points", false);
                return BackendServer.Response.json(GSON.toJson(Map.of("totalFee", "0", "paymentRefunds", difference < 0 ? List.of(refund) : List.of())));
            }
            case "POST checkout": {
                Transaction transaction = new Transaction();
                transaction.booking = booking;
                transaction.method = text(body(request), "paymentMethod");
                transactions.put(transaction.id, transaction);
                if (difference <= 0) {
                    transaction.status = "COMPLETE";
                    rebook(booking);
                }
                return BackendServer.Response.json(GSON.toJson(Map.of("bookingId", booking.id, "transactionId", transaction.id, "bookingToken", booking.token)));
            }
            case "POST revert":
                booking.rebooking = null;
                return BackendServer.Response.json(GSON.toJson(response(booking, true)));
            default:
                return null;
        }
    }

    /** The booking while it is rebooked: its journey CHANGED, the new one NEW, and the difference to pay or refund. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> rebooked(Booking booking) {
        Booking next = booking.rebooking;
        next.status = "NEW";
        Map<String, Object> response = response(booking, true);
        Map<String, Object> apiBooking = (Map<String, Object>) response.get("booking");
        Map<String, Object> old = (Map<String, Object>) ((List<Object>) apiBooking.get("journeys")).get(0);
        Map<String, Object> journey = (Map<String, Object>) ((List<Object>) apiBooking(next).get("journeys")).get(0);
        old.put("status", "CHANGED");
        journey.put("journeyId", booking.id + "-j2");
        int difference = difference(booking);
        apiBooking.put("bookingStatus", "CHANGED");
        apiBooking.put("journeys", List.of(old, journey));
        apiBooking.put("priceToPay", Map.of("amount", String.valueOf(Math.max(0, difference)), "pointAmount", "0"));
        apiBooking.put("priceToRefund", Map.of("amount", String.valueOf(Math.max(0, -difference)), "pointAmount", "0"));
        apiBooking.put("expires", OffsetDateTime.now(ZONE).plusMinutes(20).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
        return response;
    }

    /** What the rebooked passengers' new journey costs more than their old one (less than nothing: the refund). */
    private static int difference(Booking booking) {
        int difference = 0;
        for (Passenger passenger : booking.rebooking.passengers) {
            difference += price(booking.rebooking, passenger) - price(booking, passenger);
        }
        return difference;
    }

    /** The booking takes its rebooking's departure. */
    private static void rebook(Booking booking) {
        Booking next = booking.rebooking;
        booking.offer = next.offer;
        booking.from = next.from;
        booking.to = next.to;
        booking.departure = next.departure;
        booking.arrival = next.arrival;
        booking.train = next.train;
        booking.rebooking = null;
    }
    // ---- end of rebooking

    // ---- Cancelling a confirmed booking: the chosen passengers are cancelled provisionally, their refund is the price
    // paid less the fee the ticket's flexibility carries (none for FULLFLEX, a tenth for SEMIFLEX, all for NOFLEX),
    // and the checkout pays it back at once and leaves the booking CONFIRMED_CANCELLED.
    private static final Map<String, List<String>> cancelling = new ConcurrentHashMap<>();

    private static BackendServer.Response cancelling(BackendServer.Request request) {
        if (!request.path.startsWith(BOOKINGS + "/")) {
            return null;
        }
        String[] parts = request.path.substring(BOOKINGS.length() + 1).split("/");
        Booking booking = bookings.get(parts[0]);
        if (booking == null || booking.status.equals("NEW")) {
            return null;
        }
        String action = String.join("/", java.util.Arrays.asList(parts).subList(1, parts.length));
        List<String> chosen = cancelling.get(booking.id);
        switch (request.method + " " + action) {
            case "PATCH cancel": {
                if (!booking.status.equals("CONFIRMED")) {
                    return error(400, 10004, "The booking cannot be cancelled");
                }
                List<String> ids = new ArrayList<>();
                body(request).getAsJsonArray("passengerIds").forEach(id -> ids.add(id.getAsString()));
                if (ids.isEmpty()) {
                    booking.passengers.forEach(passenger -> ids.add(passenger.id));
                }
                cancelling.put(booking.id, ids);
                return BackendServer.Response.json(GSON.toJson(cancelled(booking, ids)));
            }
            case "POST revert":
                cancelling.remove(booking.id);
                return BackendServer.Response.json(GSON.toJson(response(booking, true)));
            case "GET enabledpaymentmethods":
                // The refund goes back the way the booking was paid: that one method is offered.
                return chosen == null ? null : BackendServer.Response.json(GSON.toJson(Map.of("paymentMethods",
                        List.of(paymentMethod(refundMethod(booking), refundMethod(booking).equals("SWISH") ? "Swish" : "Card", 1)), "paymentTokens", List.of())));
            case "GET checkout/refunds": {
                if (chosen == null) {
                    return error(400, 10004, "Nothing is being cancelled");
                }
                Map<String, Object> refund = new LinkedHashMap<>();
                refund.put("method", refundMethod(booking));
                refund.put("amount", String.valueOf(refund(booking, chosen)[0]));
                refund.put("currency", "SEK");
                refund.put("paymentStatus", "PENDING");
                refund.put("transactionId", booking.id + "-refund");
                refund.put("points", false);
                return BackendServer.Response.json(GSON.toJson(Map.of("totalFee", String.valueOf(refund(booking, chosen)[1]),
                        "paymentRefunds", List.of(refund))));
            }
            case "POST checkout": {
                if (chosen == null) {
                    return null;
                }
                Transaction transaction = new Transaction();
                transaction.booking = booking;
                transaction.method = text(body(request), "paymentMethod");
                transaction.status = "COMPLETE";
                transactions.put(transaction.id, transaction);
                booking.status = "CONFIRMED_CANCELLED";
                Map<String, Object> checkout = new LinkedHashMap<>();
                checkout.put("bookingId", booking.id);
                checkout.put("transactionId", transaction.id);
                checkout.put("bookingToken", booking.token);
                return BackendServer.Response.json(GSON.toJson(checkout));
            }
            case "GET ":
                return booking.status.equals("CONFIRMED_CANCELLED") ? BackendServer.Response.json(GSON.toJson(cancelled(booking, chosen))) : null;
            default:
                return null;
        }
    }

    /** The booking with the chosen passengers' journey cancelled: provisionally while CONFIRMED (the journey CHANGED, with its fee), else for good. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> cancelled(Booking booking, List<String> ids) {
        Map<String, Object> response = response(booking, true);
        Map<String, Object> apiBooking = (Map<String, Object>) response.get("booking");
        Map<String, Object> journey = (Map<String, Object>) ((List<Object>) apiBooking.get("journeys")).get(0);
        boolean done = booking.status.equals("CONFIRMED_CANCELLED");
        for (Object passenger : (List<Object>) journey.get("passengers")) {
            Map<String, Object> jp = (Map<String, Object>) passenger;
            boolean chosen = ids.contains((String) jp.get("passengerId"));
            jp.put(done ? "confirmedCancelled" : "provisionallyCancelled", chosen);
        }
        int[] refund = refund(booking, ids);
        apiBooking.put("priceToRefund", Map.of("amount", String.valueOf(refund[0]), "pointAmount", "0"));
        apiBooking.put("feeAmount", String.valueOf(refund[1]));
        if (done) {
            apiBooking.put("journeys", List.of());
            apiBooking.put("cancelledJourneys", List.of(journey));
        } else {
            journey.put("status", "CHANGED");
            ((Map<String, Object>) journey.get("journeyPrice")).put("feeAmount", String.valueOf(refund[1]));
        }
        return response;
    }

    /** The method the booking was paid with (its completed payment), card when it was confirmed without one. */
    private static String refundMethod(Booking booking) {
        return transactions.values().stream().filter(t -> t.booking == booking && t.status.equals("COMPLETE") && t.method != null)
                .map(t -> t.method).findFirst().orElse("HOSTED_CARD_APP");
    }

    /** The refund and the fee for the chosen passengers, from the price each paid and the ticket's flexibility. */
    private static int[] refund(Booking booking, List<String> ids) {
        String flexibility = booking.offer != null ? booking.offer.flexibility : "SEMIFLEX";
        int refund = 0, fee = 0;
        for (Passenger passenger : booking.passengers) {
            if (ids.contains(passenger.id)) {
                int price = price(booking, passenger);
                int charge = flexibility.equals("FULLFLEX") ? 0 : flexibility.equals("NOFLEX") ? price : price / 10;
                refund += price - charge;
                fee += charge;
            }
        }
        return new int[] {refund, fee};
    }
    // ---- end of cancelling

    /**
     * A payment's state as the app polls it, its cancelling, and the card page: the page that the
     * browser opens asks for a card; a card payment is paid when the user sends that form (this
     * stand-in takes every card), which confirms the booking and sends the browser back to the app's
     * page for the transaction.
     */
    private static BackendServer.Response payment(BackendServer.Request request) {
        boolean page = request.path.startsWith(CARD_PAGE);
        String[] parts = request.path.substring(page ? CARD_PAGE.length() : PAYMENTS.length()).split("/");
        Transaction transaction = transactions.get(parts[0]);
        if (transaction == null) {
            return error(404, 10004, "No such payment");
        }
        if (page && request.method.equals("GET")) {
            return new BackendServer.Response(200, "<form method=\"post\"><input name=\"card\">"
                    + "<button>Pay</button></form>", "text/html; charset=utf-8");
        }
        if (page && request.method.equals("POST")) {
            if (transaction.status.equals("PENDING")) {
                transaction.status = "COMPLETE";
                transaction.booking.status = "CONFIRMED";
                if (transaction.booking.rebooking != null) {
                    rebook(transaction.booking);
                }
            }
            String back = String.valueOf(transaction.redirect).replace("{transactionId}", transaction.id)
                    .replace("{paymentStatus}", transaction.status.equals("COMPLETE") ? "SUCCESS" : transaction.status);
            BackendServer.Response response = new BackendServer.Response(302, "", "text/plain");
            request.exchange.getResponseHeaders().set("Location", "https://127.0.0.1/" + back);
            return response;
        }
        String action = parts.length > 1 ? parts[1] : "";
        if (request.method.equals("PATCH") && action.equals("cancel")) {
            if (transaction.status.equals("PENDING")) {
                transaction.status = "CANCELED";
            }
            return BackendServer.Response.status(204);
        }
        if (request.method.equals("GET") && action.equals("poll")) {
            Map<String, Object> poll = new LinkedHashMap<>();
            poll.put("paymentMethod", transaction.method);
            poll.put("status", transaction.status);
            if ("HOSTED_CARD_APP".equals(transaction.method)) {
                poll.put("paymentUrl", "https://127.0.0.1" + CARD_PAGE + transaction.id);
            }
            poll.put("pollIntervalInMilliseconds", 500);
            return BackendServer.Response.json(GSON.toJson(poll));
        }
        return null;
    }

    private static Map<String, Object> paymentMethod(String code, String description, int weight) {
        Map<String, Object> method = new LinkedHashMap<>();
        method.put("code", code);
        method.put("description", description);
        method.put("disabledReason", null);
        method.put("weight", weight);
        return method;
    }

    /** The journey that an offer stands for: stations and departure as the offer id names them, else from its hash. */
    private static void journey(Booking booking, String offerId, String passengerListId) {
        booking.offer = FagusSearchApi.offer(offerId);
        if (booking.offer != null) {
            FagusSearchApi.Offer offer = booking.offer;
            booking.from = new String[] {offer.origin[0], offer.origin[1], offer.origin[3], offer.origin[4]};
            booking.to = new String[] {offer.destination[0], offer.destination[1], offer.destination[3], offer.destination[4]};
            booking.departure = offer.departure.atZone(ZONE).toOffsetDateTime();
            booking.arrival = offer.arrival.atZone(ZONE).toOffsetDateTime();
            booking.train = offer.service;
            // The search's passenger list names its passengers' categories ("ADULT.CHILD_AND_YOUTH-7") and keeps their names.
            for (String category : passengerListId.split("\\.")) {
                Passenger passenger = new Passenger("p" + (booking.passengers.size() + 1), category);
                String[] name = FagusSearchApi.name(passengerListId, booking.passengers.size());
                passenger.firstName = name[0];
                passenger.lastName = name[1];
                booking.passengers.add(passenger);
            }
            return;
        }
        int hash = Math.abs(offerId.hashCode());
        List<String[]> named = new ArrayList<>();
        String lower = offerId.toLowerCase(Locale.ROOT);
        for (String[] station : STATIONS) {
            int index = Math.max(lower.indexOf(station[0]), lower.indexOf(station[1].toLowerCase(Locale.ROOT)));
            if (index >= 0) {
                named.add(new String[] {station[0], station[1], String.valueOf(index)});
            }
        }
        named.sort((a, b) -> Integer.parseInt(a[2]) - Integer.parseInt(b[2]));
        int from = named.size() >= 2 ? indexOf(named.get(0)[0]) : hash % STATIONS.length;
        int to = named.size() >= 2 ? indexOf(named.get(1)[0]) : (from + 1 + hash / 7 % (STATIONS.length - 1)) % STATIONS.length;
        booking.from = STATIONS[from];
        booking.to = STATIONS[to];
        Matcher matcher = DATE_TIME.matcher(offerId);
        LocalDateTime departure = matcher.find()
                ? LocalDate.parse(matcher.group(1)).atTime(Integer.parseInt(matcher.group(2)), Integer.parseInt(matcher.group(3)))
                : LocalDate.now(ZONE).plusDays(1).atTime(6 + hash % 14, hash % 4 * 15);
        booking.departure = departure.atZone(ZONE).toOffsetDateTime();
        booking.arrival = booking.departure.plusMinutes(50L * Math.abs(to - from));
        booking.train = String.valueOf(500 + hash % 100);
        Matcher category = Pattern.compile("ADULT|SENIOR|CHILD_AND_YOUTH|STUDENT").matcher(passengerListId.toUpperCase(Locale.ROOT));
        while (category.find()) {
            booking.passengers.add(new Passenger("p" + (booking.passengers.size() + 1), category.group()));
        }
        if (booking.passengers.isEmpty()) {
            booking.passengers.add(new Passenger("p1", "ADULT"));
        }
    }

    /** A new provisional booking of the request's signed-in customer, who books as the account holder and gets the tickets. */
    private static Booking provisional(BackendServer.Request request) {
        Booking booking = new Booking();
        booking.number = bookingNumber();
        booking.owner = subject(request);
        JsonObject claims = claims(request);
        if (claims != null && claims.has("emails")) {
            booking.email = claims.getAsJsonArray("emails").get(0).getAsString();
            String[] names = FagusCustomerApi.names(request.header("Authorization"));
            booking.firstName = names[0];
            booking.lastName = names[1];
        }
        return booking;
    }

    /** The customer's journey of two days ago from the first station to the second, paid and travelled, in the customer's name. */
    private static Booking travelled(BackendServer.Request request) {
        Booking booking = provisional(request);
        journey(booking, STATIONS[0][0] + "-" + STATIONS[1][0] + "-" + LocalDate.now(ZONE).minusDays(2) + "T08:00", "ADULT");
        Passenger passenger = booking.passengers.get(0);
        passenger.firstName = booking.email.substring(0, 1).toUpperCase(Locale.ROOT) + booking.email.substring(1, booking.email.indexOf('@'));
        passenger.lastName = "";
        passenger.email = booking.email;
        booking.status = "CONFIRMED";
        booking.token = UUID.randomUUID().toString();
        bookings.put(booking.id, booking);
        return booking;
    }

    private static int indexOf(String id) {
        for (int i = 0; i < STATIONS.length; i++) {
            if (STATIONS[i][0].equals(id)) {
                return i;
            }
        }
        return 0;
    }

    private static String bookingNumber() {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ";
        int n = sequence.incrementAndGet();
        StringBuilder number = new StringBuilder();
        for (int i = 0; i < 3; i++, n /= letters.length()) {
            number.append(letters.charAt(n % letters.length()));
        }
        return number + String.format(Locale.ROOT, "%03d", (int) (Math.random() * 1000));
    }

    private static boolean matches(Booking booking, String reference) {
        List<String> references = new ArrayList<>(List.of(String.valueOf(booking.email), String.valueOf(booking.phone)));
        for (Passenger passenger : booking.passengers) {
            references.add(String.valueOf(passenger.email));
            references.add(String.valueOf(passenger.phone));
        }
        for (String known : references) {
            if (known.replace(" ", "").equalsIgnoreCase(reference.replace(" ", ""))) {
                return true;
            }
        }
        return false;
    }

    private static int price(Booking booking, Passenger passenger) {
        if (booking.travelPass != null) {
            return (int) booking.travelPass.price;
        }
        if (booking.offer != null) {
            return booking.offer.price(passenger.category);
        }
        int minutes = (int) java.time.Duration.between(booking.departure, booking.arrival).toMinutes();
        return (passenger.category.equals("ADULT") ? 3 : 2) * minutes + 95;
    }

    private static Map<String, Object> response(Booking booking, boolean withToken) {
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("bookingId", booking.id);
        response.put("booking", apiBooking(booking));
        if (withToken) {
            response.put("bookingToken", booking.token);
        }
        return response;
    }

    /** A confirmed passenger's ticket: a barcode (Base64 of its payload) for every segment, naming booking, traveller and journey. */
    private static Map<String, Object> ticketDocument(Booking booking, Passenger passenger) {
        Map<String, Object> payload = new LinkedHashMap<>();
        payload.put("bokngRef", booking.number);
        payload.put("hldrName", (passenger.firstName == null ? "" : passenger.firstName + " ") + (passenger.lastName == null ? "" : passenger.lastName));
        payload.put("trjctory", booking.from[1] + " - " + booking.to[1]);
        payload.put("uicOrign", booking.from[0]);
        payload.put("uicDestn", booking.to[0]);
        payload.put("departure", booking.departure.toString());
        payload.put("train", booking.train);
        Map<String, Object> document = new LinkedHashMap<>();
        document.put("passengerId", passenger.id);
        document.put("type", "TXT");
        document.put("segmentId", null);
        document.put("url", null);
        document.put("barcode", Base64.getEncoder().encodeToString(GSON.toJson(payload).getBytes(StandardCharsets.UTF_8)));
        return document;
    }

    /**
     * A travel pass of the signed-in customer between the first two stations, valid for [days] from the start of the day [from]
     * days from today; its barcode names card, holder and route. Kept by its number, for the SJMG stand-in's barcodes.
     */
    private static Map<String, Object> travelPass(JsonObject claims, int kind, String title, String category, String image, int from, int days) {
        String email = claims.getAsJsonArray("emails").get(0).getAsString();
        String name = email.substring(0, 1).toUpperCase(Locale.ROOT) + email.substring(1, email.indexOf('@'));
        String code = String.format(Locale.ROOT, "9752%d%011d", kind, Math.abs((long) claims.get("sub").getAsString().hashCode()) % 100_000_000_000L);
        OffsetDateTime start = LocalDate.now(ZONE).plusDays(from).atStartOfDay(ZONE).toOffsetDateTime();
        Map<String, Object> payload = new LinkedHashMap<>();
        payload.put("cardNo", code);
        payload.put("hldrName", name);
        payload.put("trjctory", STATIONS[0][1] + " - " + STATIONS[1][1]);
        payload.put("validity", start.toLocalDate() + "/" + start.plusDays(days - 1).toLocalDate());
        Map<String, Object> document = new LinkedHashMap<>();
        document.put("type", "TXT");
        document.put("barcode", Base64.getEncoder().encodeToString(GSON.toJson(payload).getBytes(StandardCharsets.UTF_8)));
        Map<String, Object> trajectory = new LinkedHashMap<>();
        trajectory.put("originStationCode", STATIONS[0][0]);
        trajectory.put("originStationName", STATIONS[0][1]);
        trajectory.put("destinationStationCode", STATIONS[1][0]);
        trajectory.put("destinationStationName", STATIONS[1][1]);
        Map<String, Object> pass = new LinkedHashMap<>();
        pass.put("code", code);
        pass.put("travelPassId", "tp-" + code);
        pass.put("name", title);
        pass.put("category", category);
        pass.put("personal", true);
        pass.put("status", "ACTIVE");
        pass.put("holder", Map.of("firstName", name, "lastName", "", "email", email, "searchPassengerCategory", Map.of("type", "ADULT")));
        pass.put("trajectory", trajectory);
        pass.put("startTravelValidityDateTime", start.toString());
        pass.put("endTravelValidityDateTime", start.plusDays(days).toString());
        pass.put("lastValidDate", start.plusDays(days - 1).toLocalDate().toString());
        pass.put("travelPassRoles", List.of("HOLDER"));
        pass.put("cardImage", image);
        pass.put("resPlus", false);
        pass.put("ticketDocuments", List.of(document));
        travelPasses.put(code, pass);
        return pass;
    }

    private static Map<String, Object> apiBooking(Booking booking) {
        boolean confirmed = !booking.status.equals("NEW");
        int total = 0;
        List<Object> passengers = new ArrayList<>();
        List<Object> journeyPassengers = new ArrayList<>();
        List<Object> products = new ArrayList<>();
        for (Passenger passenger : booking.passengers) {
            int price = price(booking, passenger);
            total += price;
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("id", passenger.id);
            p.put("firstName", passenger.firstName);
            p.put("lastName", passenger.lastName);
            String type = passenger.category.split("-")[0];
            p.put("type", type);
            p.put("email", passenger.email);
            p.put("phoneNumber", passenger.phone);
            p.put("discountCards", List.of());
            p.put("searchPassengerCategory", Map.of("type", type));
            p.put("ticketDocuments", confirmed ? List.of(ticketDocument(booking, passenger)) : List.of());
            passengers.add(p);
            Map<String, Object> jp = new LinkedHashMap<>();
            jp.put("passengerId", passenger.id);
            for (String flag : new String[] {"canRebookJourney", "canCancelJourney", "canRefundJourney"}) {
                jp.put(flag, confirmed);
            }
            for (String flag : new String[] {"confirmedCancelled", "provisionallyCancelled", "canDisruptionRebook",
                    "canDisruptionCancel", "hasTravelAssistance", "canChangeDepartureForFree"}) {
                jp.put(flag, false);
            }
            jp.put("hasProvisionalProduct", !confirmed);
            jp.put("journeyPrice", journeyPrice(confirmed ? 0 : price, confirmed ? price : 0));
            journeyPassengers.add(jp);
            Map<String, Object> product = new LinkedHashMap<>();
            product.put("id", "rp-" + passenger.id);
            product.put("passengerId", passenger.id);
            product.put("seatProperties", List.of());
            String[] seat = seat(booking, passenger);
            product.put("seat", Map.of("carriageNumber", seat[0], "number", seat[1]));
            product.put("price", Map.of("amount", String.valueOf(price), "currency", "SEK"));
            for (String flag : new String[] {"canBeCancelled", "canBeRebooked", "canBeRefunded", "canChangeSeat"}) {
                product.put(flag, confirmed);
            }
            for (String flag : new String[] {"cancelled", "canBeUpgraded", "hasRebookFee", "hasRefundFee", "hasInterRail", "hasLastMinute"}) {
                product.put(flag, false);
            }
            product.put("provisional", !confirmed);
            product.put("name", productName(booking));
            product.put("type", "TRAVEL");
            product.put("promoDiscounts", List.of());
            product.put("familyDiscounts", List.of());
            products.add(product);
        }
        Map<String, Object> from = Map.of("uicStationCode", booking.from[0], "name", booking.from[1]);
        Map<String, Object> to = Map.of("uicStationCode", booking.to[0], "name", booking.to[1]);
        String departure = booking.departure.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
        String arrival = booking.arrival.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
        List<Object> additional = new ArrayList<>();
        for (Map.Entry<String, String[]> addon : booking.addons.entrySet()) {
            for (String[] food : FOOD) {
                if (food[1].equals(addon.getValue()[1])) {
                    total += Integer.parseInt(food[3]);
                    additional.add(Map.of("id", addon.getKey(), "name", food[2], "productCode", food[1], "addonType", food[0],
                            "price", Map.of("amount", food[3], "currency", "SEK"), "passengerId", addon.getValue()[2], "cancelled", false));
                }
            }
        }
        Map<String, Object> segment = new LinkedHashMap<>();
        segment.put("id", booking.id + "-s1");
        segment.put("serviceIdentifier", serviceIdentifier(booking));
        segment.put("direction", direction(booking));
        segment.put("departureStation", from);
        segment.put("arrivalStation", to);
        segment.put("serviceType", Map.of("code", "TRAIN", "name", "Tåg"));
        segment.put("publicServiceName", booking.train);
        segment.put("transportMethod", "TRAIN");
        segment.put("vehicle", "X2");
        segment.put("seatMapAvailable", true);
        segment.put("seatMapSearchId", booking.id + "-m1");
        segment.put("earnSjPrioPoints", false);
        segment.put("travelDate", booking.departure.toLocalDate().toString());
        segment.put("departureDateTime", departure);
        segment.put("arrivalDateTime", arrival);
        segment.put("requiredProducts", products);
        segment.put("additionalProducts", additional);
        segment.put("productFamily", Map.of("name", productName(booking),
                "salesCategoryFlexibility", booking.offer != null ? booking.offer.flexibility : "SEMIFLEX",
                "salesCategoryComfort", booking.offer != null ? booking.offer.comfort : "SECOND"));
        segment.put("producer", "TRAIN_OPERATOR");
        Map<String, Object> journey = new LinkedHashMap<>();
        journey.put("journeyId", booking.id + "-j1");
        journey.put("journeyGroupId", booking.id + "-g1");
        journey.put("segments", List.of(segment));
        journey.put("passengers", journeyPassengers);
        journey.put("journeyPrice", journeyPrice(confirmed ? 0 : total, confirmed ? total : 0));
        journey.put("departureStation", from);
        journey.put("arrivalStation", to);
        journey.put("departureDateTime", departure);
        journey.put("arrivalDateTime", arrival);
        journey.put("direction", direction(booking));
        journey.put("addonId", booking.id + "-a1");
        if (!confirmed) {
            journey.put("addonSearchId", booking.id + "-a1");
        }
        journey.put("seatTokenId", booking.id + "-t1");
        journey.put("usePoints", false);
        journey.put("status", booking.status);
        journey.put("passengerSelectionLocked", confirmed);
        journey.put("departureId", booking.train + "-" + departure);
        journey.put("producer", "TRAIN_OPERATOR");
        journey.put("resplus", false);
        journey.put("hasInterRail", false);
        Map<String, Object> apiBooking = new LinkedHashMap<>();
        apiBooking.put("bookingNumber", booking.number);
        apiBooking.put("bookingStatus", booking.status);
        Map<String, Object> customer = new LinkedHashMap<>();
        customer.put("firstName", booking.firstName);
        customer.put("lastName", booking.lastName);
        customer.put("email", booking.email);
        customer.put("phoneNumber", booking.phone);
        apiBooking.put("customer", customer);
        apiBooking.put("passengers", passengers);
        apiBooking.put("currency", "SEK");
        apiBooking.put("journeys", List.of(journey));
        apiBooking.put("priceToPay", Map.of("amount", String.valueOf(confirmed ? 0 : total), "pointAmount", "0"));
        apiBooking.put("priceToRefund", Map.of("amount", "0", "pointAmount", "0"));
        apiBooking.put("feeAmount", "0");
        if (!confirmed) {
            apiBooking.put("expires", OffsetDateTime.now(ZONE).plusMinutes(20).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
        }
        apiBooking.put("possibleActions", confirmed ? List.of("CANCEL", "REBOOK") : List.of());
        if (booking.travelPass != null) {
            // A travel pass is no journey: its passengers' products are the pass, valid on its route from its first day.
            List<Object> passes = new ArrayList<>();
            for (Object product : products) {
                @SuppressWarnings("unchecked")
                Map<String, Object> p = (Map<String, Object>) product;
                passes.add(Map.of("id", p.get("id"), "passengerId", p.get("passengerId"), "name", booking.travelPass.name, "price", p.get("price"), "originalPrice", p.get("price")));
            }
            apiBooking.put("journeys", List.of());
            apiBooking.put("travelPasses", Map.of("travelPassProducts", List.of(Map.of("segmentId", booking.id + "-s1", "departureStation", from,
                    "arrivalStation", to, "travelDate", booking.travelPass.start.toString(), "plausibleValidityEndDate", booking.travelPass.end.toString(), "products", passes)),
                    "travelPassInstances", confirmed ? List.of(travelPassInstance(booking)) : List.of()));
        }
        return apiBooking;
    }

    /** The pass that a paid travel pass booking issued to its (first) passenger, valid from its first day to its last. */
    private static Map<String, Object> travelPassInstance(Booking booking) {
        FagusSearchApi.TravelPass pass = booking.travelPass;
        Passenger passenger = booking.passengers.get(0);
        Map<String, Object> holder = new LinkedHashMap<>();
        holder.put("firstName", passenger.firstName != null ? passenger.firstName : String.valueOf(booking.firstName));
        holder.put("lastName", passenger.lastName != null ? passenger.lastName : String.valueOf(booking.lastName));
        holder.put("email", booking.email);
        holder.put("searchPassengerCategory", Map.of("type", passenger.category.split("-")[0]));
        Map<String, Object> instance = new LinkedHashMap<>();
        instance.put("code", booking.number + "1");
        instance.put("travelPassId", booking.id + "-tp");
        instance.put("name", pass.name);
        instance.put("category", pass.code);
        instance.put("personal", true);
        instance.put("status", "ACTIVE");
        instance.put("holder", holder);
        instance.put("travelPassCreationBookingNumber", booking.number);
        instance.put("trajectory", Map.of("originStationCode", pass.origin[0], "originStationName", pass.origin[1],
                "destinationStationCode", pass.destination[0], "destinationStationName", pass.destination[1]));
        instance.put("startTravelValidityDateTime", pass.start.atStartOfDay(ZONE).toOffsetDateTime().format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
        instance.put("endTravelValidityDateTime", pass.end.atTime(23, 59).atZone(ZONE).toOffsetDateTime().format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
        instance.put("lastValidDate", pass.end.toString());
        instance.put("cardImage", "SJ_SILVER");
        instance.put("resPlus", false);
        instance.put("ticketDocuments", List.of());
        return instance;
    }

    private static String serviceIdentifier(Booking booking) {
        return booking.train + "-" + booking.departure.toLocalDate();
    }

    private static String direction(Booking booking) {
        return booking.offer != null ? booking.offer.direction : "OUTBOUND";
    }

    private static String productName(Booking booking) {
        return booking.offer != null && booking.offer.comfort.equals("FIRST") ? "1 kl" : "2 kl";
    }

    private static Map<String, Object> journeyPrice(int toPay, int paid) {
        Map<String, Object> price = new LinkedHashMap<>();
        Map<String, String> zero = Map.of("amount", "0", "pointAmount", "0");
        for (String name : new String[] {"additionalProductPriceToPay", "additionalProductPriceToRefund", "requiredProductPriceToRefund",
                "totalPriceToRefund", "additionalProductPricePaid", "totalPriceRefunded", "additionalProductActiveValue"}) {
            price.put(name, zero);
        }
        Map<String, String> due = Map.of("amount", String.valueOf(toPay), "pointAmount", "0");
        Map<String, String> done = Map.of("amount", String.valueOf(paid), "pointAmount", "0");
        price.put("requiredProductPriceToPay", due);
        price.put("totalPriceToPay", due);
        price.put("requiredProductPricePaid", done);
        price.put("totalPricePaid", done);
        price.put("requiredProductActiveValue", done);
        price.put("totalActiveValue", done);
        price.put("feeAmount", "0");
        return price;
    }

    /** The signed-in user that the request's Bearer token (from the sign-in stand-in) names, or null. */
    private static String subject(BackendServer.Request request) {
        JsonObject claims = claims(request);
        return claims != null && claims.has("sub") ? claims.get("sub").getAsString() : null;
    }

    private static JsonObject claims(BackendServer.Request request) {
        String authorization = request.header("Authorization");
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            return null;
        }
        String[] jwt = authorization.substring(7).split("\\.");
        if (jwt.length < 2) {
            return null;
        }
        return JsonParser.parseString(new String(Base64.getUrlDecoder().decode(jwt[1]), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static JsonObject body(BackendServer.Request request) {
        return JsonParser.parseString(request.body.isEmpty() ? "{}" : request.body).getAsJsonObject();
    }

    private static String text(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    private static String text(JsonObject object, String name, String otherwise) {
        String text = text(object, name);
        return text != null ? text : otherwise;
    }

    private static BackendServer.Response error(int status, int code, String message) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("status", status);
        error.put("code", code);
        error.put("message", message);
        return new BackendServer.Response(status, GSON.toJson(error), "application/json; charset=utf-8");
    }
}
