// Stand-in for the traffic information API (SJMG): six stations on one line (those that the booking stand-ins sell journeys between), trains every half hour in each direction, remarks (general, of a station, of a train), device registrations, route subscriptions and train subscriptions kept in memory; the REST API's timetable search over the same trains; and the barcodes of the travel passes that the booking stand-in gave out.
package se.sj.stubs.backend;

import co.nstant.in.cbor.CborBuilder;
import co.nstant.in.cbor.CborEncoder;
import co.nstant.in.cbor.CborException;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class SjmgApi {
    private static final ZoneId ZONE = ZoneId.of("Europe/Stockholm");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ISO_LOCAL_DATE_TIME;

    /** A station of the line, north to south: this API's id and location code; the booking stand-ins know it by its UIC code. */
    record Station(int id, String code, String name, double latitude, double longitude) {
        /** The UIC code: the country's 74 and the id in seven digits, as the app turns one id into the other. */
        String uic() {
            return String.format(java.util.Locale.ROOT, "74%07d", id);
        }
    }

    /** The stations of all the backend stand-ins: the search and booking stand-ins sell journeys between any two of them. */
    static final Station[] LINE = {
            new Station(1, "Cst", "Stockholm C", 59.3303, 18.0575),
            new Station(2, "Söc", "Södertälje Syd", 59.1627, 17.6446),
            new Station(3, "K", "Katrineholm C", 58.9963, 16.2063),
            new Station(4, "Hpbg", "Hallsberg", 59.0664, 15.1101),
            new Station(5, "Sk", "Skövde C", 58.3906, 13.8447),
            new Station(6, "G", "Göteborg C", 57.7089, 11.9733),
    };

    /** Trains leave each end of the line every half hour, the first ones at these minutes past midnight. */
    private static final int SLOTS = 48;
    private static final int FIRST_SOUTH = 10;
    private static final int FIRST_NORTH = 25;
    private static final int DWELL = 2;

    /** One call of a train at a station. */
    private record Call(int train, LocalDate date, boolean south, Station station, LocalDateTime arrival, LocalDateTime departure) {
        Station origin() {
            return south ? LINE[0] : LINE[LINE.length - 1];
        }

        Station terminus() {
            return south ? LINE[LINE.length - 1] : LINE[0];
        }
    }

    /** A remark of the traffic API: general, of a station (its code) or of a train (its number), valid from today for {@code days} days. */
    private record Remark(int id, String kind, String key, String header, String body, int days) {
    }

    private static final Remark[] REMARKS = {
            new Remark(1, "general-remarks", null, "Engineering works between Katrineholm C and Hallsberg",
                    "Trains between Katrineholm C and Hallsberg share one track: allow ten minutes more for your journey.", 30),
            new Remark(2, "station-remarks", "K", "The lift to track 2 is out of order", "Use the stairs or the ramp at the east end of the platform.", 7),
            new Remark(3, "station-remarks", "K", "The ticket office is closed", "Buy your ticket in the app or at the ticket machines in the hall.", 14),
            new Remark(4, "train-remarks", "131", "No café on this train", "The café coach is closed: bring something to eat and drink.", 7),
    };

    private static final Map<String, String> DEVICES = new ConcurrentHashMap<>();

    /** Route subscriptions per device id, each by its id, as the JSON the app reads. */
    private static final Map<String, Map<String, String>> ROUTES = new ConcurrentHashMap<>();
    private static final java.util.concurrent.atomic.AtomicInteger NEXT_ROUTE = new java.util.concurrent.atomic.AtomicInteger(1);
    /** Train subscriptions (a booked train's traffic notices) per device id, each by its id, as the JSON the app reads. */
    private static final Map<String, Map<String, String>> TRAINS = new ConcurrentHashMap<>();

    static void install(BackendServer server) {
        server.add(SjmgApi::travels);
        server.add(request -> {
            String path = request.path;
            if (!path.startsWith("/v4/")) {
                return null;
            }
            String[] parts = path.substring("/v4/".length()).split("/");
            LocalDateTime now = LocalDateTime.now(ZONE);
            switch (parts[0]) {
                case "stations":
                    return json(stations());
                case "station-timetables":
                    if (parts.length > 1) {
                        Station station = station(URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
                        if (station == null) {
                            return BackendServer.Response.status(404);
                        }
                        String time = request.query.get("time");
                        LocalDateTime from = time == null || time.isEmpty() ? now.minusMinutes(10) : LocalDateTime.parse(time, TIME);
                        return json(board(station, request.query.get("filterByLocationCode"), from, now));
                    }
                    return json(board(closest(Double.parseDouble(request.query.get("latitude")),
                            Double.parseDouble(request.query.get("longitude"))), null, now.minusMinutes(10), now));
                case "train-timetables":
                    return trainTimetable(request.query, now);
                case "disruptions":
                    return json("[]");
                case "remarks":
                    return remarks(parts, now);
                case "devices":
                    return devices(request, parts);
                case "travelroute-subscriptions":
                    return routeSubscriptions(request, parts);
                case "seatmap":
                    return parts.length == 2 && parts[1].equals("train-carriages") ? seatMap(request.query) : null;
                case "train-subscriptions":
                case "train-subscriptions-bulk":
                    return trainSubscriptions(request, parts);
                case "travel-pass":
                    return travelPassTicket(request, String.join("/", parts));
                default:
                    return null;
            }
        });
    }

    // v4/remarks/general-remarks, v4/remarks/station-remarks/{code} and v4/remarks/train-remarks/{number}: the remarks of that kind and key,
    // each with the fields that both of the app's readers take (header and rich text, and the texts by language).
    private static BackendServer.Response remarks(String[] parts, LocalDateTime now) {
        if (parts.length != (parts.length > 1 && parts[1].equals("general-remarks") ? 2 : 3)) {
            return null;
        }
        StringBuilder out = new StringBuilder("[");
        for (Remark remark : REMARKS) {
            if (remark.kind.equals(parts[1]) && (parts.length == 2 || URLDecoder.decode(parts[2], StandardCharsets.UTF_8).equals(remark.key))) {
                String from = "\"" + DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(now.toLocalDate().atStartOfDay(ZONE)) + "\"";
                String to = "\"" + DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(now.toLocalDate().plusDays(remark.days).atStartOfDay(ZONE)) + "\"";
                out.append(out.length() > 1 ? "," : "").append("{\"id\":").append(remark.id).append(",\"createdAt\":").append(from)
                        .append(",\"editedAt\":").append(from).append(",\"fromDateTime\":").append(from).append(",\"toDateTime\":").append(to)
                        .append(",\"publicTextTranslations\":[{\"languageTag\":\"en\",\"languageReadable\":\"English\",\"publicTextHeader\":\"")
                        .append(remark.header).append("\",\"publicTextBody\":\"").append(remark.body).append("\",\"editedAt\":").append(from)
                        .append("}],\"tags\":[],\"header\":\"").append(remark.header).append("\",\"richTextMain\":\"<p>").append(remark.body)
                        .append("</p>\",\"fromDate\":").append(from).append(",\"toDate\":").append(to).append(",\"editedDate\":").append(from)
                        .append(",\"attachments\":[]}");
            }
        }
        return json(out.append("]").toString());
    }

    // v4/seatmap/train-carriages?trainNumber&departureDate&locationUicId: the train's carriages and their layouts, those of the booking stand-in's seat maps.
    private static BackendServer.Response seatMap(Map<String, String> query) {
        if (query.get("trainNumber") == null || query.get("departureDate") == null) {
            return BackendServer.Response.status(400);
        }
        StringBuilder carriages = new StringBuilder();
        for (String[] carriage : FagusBookingApi.CARRIAGES) {
            carriages.append(carriages.length() > 0 ? "," : "").append("{\"carriageId\":").append(carriage[0])
                    .append(",\"seatmapTemplateId\":\"").append(carriage[1]).append("\"}");
        }
        return json("{\"isReversed\":false,\"carriages\":[" + carriages + "]}");
    }

    // rest/travels/searchdata: the token names the search's two stations and date; rest/travels/timetables/{token}: the line's direct trains between them that day.
    private static BackendServer.Response travels(BackendServer.Request request) {
        if (request.path.equals("/rest/travels/searchdata") && "POST".equals(request.method)) {
            String from = location(request.body, "departureLocation");
            String to = location(request.body, "arrivalLocation");
            return json("{\"consumers\":[],\"pricingTokens\":{},\"timetableToken\":\"" + from + "~" + to + "~" + date(request.body)
                    + "\",\"departureLocation\":{\"id\":\"" + from + "\",\"name\":\"" + byId(from).name + "\"},\"arrivalLocation\":{\"id\":\"" + to
                    + "\",\"name\":\"" + byId(to).name + "\"}}");
        }
        if (!request.path.startsWith("/rest/travels/timetables/")) {
            return null;
        }
        String[] token = URLDecoder.decode(request.path.substring("/rest/travels/timetables/".length()), StandardCharsets.UTF_8).split("~");
        Station from = byId(token[0]);
        Station to = byId(token[1]);
        StringBuilder journeys = new StringBuilder("[");
        for (int slot = 0; slot < SLOTS; slot++) {
            List<Call> calls = train(LocalDate.parse(token[2]), from.id < to.id, slot);
            Call departure = calls.stream().filter(call -> call.station() == from).findFirst().get();
            Call arrival = calls.stream().filter(call -> call.station() == to).findFirst().get();
            String places = "\"departureLocation\":{\"id\":\"" + token[0] + "\",\"name\":\"" + from.name + "\"},\"arrivalLocation\":{\"id\":\"" + token[1]
                    + "\",\"name\":\"" + to.name + "\"},\"departureDate\":{\"date\":\"" + departure.departure.toLocalDate() + "\"},\"departureTime\":{\"time\":\""
                    + departure.departure.toLocalTime() + "\"},\"arrivalDate\":{\"date\":\"" + arrival.arrival.toLocalDate() + "\"},\"arrivalTime\":{\"time\":\""
                    + arrival.arrival.toLocalTime() + "\"}";
            String duration = ",\"duration\":{\"days\":\"0\",\"hours\":\"0\",\"minutes\":\"" + java.time.Duration.between(departure.departure, arrival.arrival).toMinutes() + "\"}";
            String segment = "{\"segmentReference\":\"1\",\"transportId\":\"" + departure.train + "\",\"travelMethod\":{\"id\":\"J\",\"name\":\"Tåg\"}"
                    + ",\"segmentProducer\":{\"id\":\"74\",\"name\":\"SJ\"},\"productCode\":{\"id\":\"RE\",\"name\":\"Regional\"}," + places + duration + "}";
            journeys.append(journeys.length() > 1 ? "," : "").append("{\"hasCompartments\":false,\"journeyReference\":\"").append(departure.train)
                    .append("\",\"numberOfOtherProducers\":0,\"itineraries\":[{\"itineraryReference\":\"1\",\"segments\":[").append(segment).append("],")
                    .append(places).append("}],").append(places).append(duration).append("}");
        }
        return json("{\"maxNrOfPriceQuotes\":0,\"events\":[],\"alternatives\":[],\"journeys\":" + journeys + "]}");
    }

    /** A location parameter's id, {"id":"00001"} or "00001:074". */
    private static String location(String body, String name) {
        Matcher matcher = Pattern.compile("\"" + name + "\"\\s*:\\s*\\{\\s*\"id\"\\s*:\\s*\"([^\"]*)\"").matcher(body);
        return matcher.find() ? matcher.group(1) : null;
    }

    /** The search's journey date: "2024-05-01", or the object of day, month and year that the app's Moshi writes for it. */
    private static String date(String body) {
        Matcher iso = Pattern.compile("\"journeyDate\"\\s*:\\s*\"([^\"]*)\"").matcher(body);
        if (iso.find()) {
            return iso.group(1);
        }
        Matcher object = Pattern.compile("\"journeyDate\"\\s*:\\s*\\{([^}]*)\\}").matcher(body);
        object.find();
        return LocalDate.of(number(object.group(1), "year"), number(object.group(1), "month"), number(object.group(1), "day")).toString();
    }

    private static int number(String fields, String name) {
        Matcher matcher = Pattern.compile("\"" + name + "\"\\s*:\\s*(\\d+)").matcher(fields);
        matcher.find();
        return Integer.parseInt(matcher.group(1));
    }

    /** The line's station of a REST location id, whose number before any ':' is the station's id. */
    private static Station byId(String id) {
        return LINE[Integer.parseInt(id.split(":")[0]) - 1];
    }

    private static BackendServer.Response json(String body) {
        return BackendServer.Response.json(body);
    }

    // v4/devices/{deviceId}: the registration answers with a key made from the device and its push id.
    private static BackendServer.Response devices(BackendServer.Request request, String[] parts) {
        if (parts.length < 2) {
            return null;
        }
        String deviceId = parts[1];
        if (parts.length == 3 && parts[2].equals("messages-count")) {
            return json("{\"totalCount\":0,\"messages\":[]}");
        }
        if (parts.length > 2) {
            return "PUT".equals(request.method) ? BackendServer.Response.status(204) : null;
        }
        switch (request.method) {
            case "PUT": {
                String pushId = field(request.body, "fcmPushId");
                DEVICES.put(deviceId, pushId == null ? "" : pushId);
                byte[] key = sha256(deviceId + ":" + DEVICES.get(deviceId));
                return json("{\"k\":\"" + Base64.getEncoder().encodeToString(key) + "\",\"kid\":\"" + deviceId + "\"}");
            }
            case "DELETE":
                return BackendServer.Response.status(DEVICES.remove(deviceId) == null ? 404 : 204);
            default:
                return null;
        }
    }

    // v4/travel-pass/resplus/year-card/barcodes and v4/travel-pass/movingo/ticket: a ticket bundle for this device of a travel pass
    // that the booking stand-in gave out, asked for by its number and first day; its MTB names the pass and lasts a day.
    private static BackendServer.Response travelPassTicket(BackendServer.Request request, String route) {
        boolean yearCard = route.equals("travel-pass/resplus/year-card/barcodes");
        if (!"POST".equals(request.method) || !yearCard && !route.equals("travel-pass/movingo/ticket")) {
            return null;
        }
        JsonObject body = JsonParser.parseString(request.body).getAsJsonObject();
        JsonObject card = body.getAsJsonObject(yearCard ? "card" : "travelPass");
        String code = card.get(yearCard ? "cardId" : "code").getAsString();
        Map<String, Object> pass = FagusBookingApi.travelPasses.get(code);
        if (pass == null || !pass.get("startTravelValidityDateTime").toString().startsWith(card.get(yearCard ? "startDate" : "validityStart").getAsString())) {
            return new BackendServer.Response(400, "{\"apiMessage\":\"" + (yearCard ? "CARD_NOT_FOUND" : "TRAVELPASS_NOT_FOUND")
                    + "\",\"apiStatusCode\":1,\"httpStatusCode\":400,\"technicalInformation\":\"-\"}", "application/json");
        }
        OffsetDateTime expiry = OffsetDateTime.now(ZoneOffset.UTC).plusDays(1).withNano(0);
        ByteArrayOutputStream patron = new ByteArrayOutputStream(), token = new ByteArrayOutputStream(), mtb = new ByteArrayOutputStream();
        try {
            new CborEncoder(patron).encode(new CborBuilder().addMap().put("exp", expiry.format(DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmssX")))
                    .put("cardNo", code).put("hldrName", ((Map<?, ?>) pass.get("holder")).get("firstName").toString()).end().build());
            new CborEncoder(token).encode(new CborBuilder().addArray().add(patron.toByteArray()).end().build());
            new CborEncoder(mtb).encode(new CborBuilder().addMap().put("p", token.toByteArray()).end().build());
        } catch (CborException e) {
            throw new IllegalStateException(e);
        }
        String bundle = "{\"ticketBundleId\":\"" + UUID.randomUUID() + "\",\"deviceId\":\"" + body.get(yearCard ? "sjmgDeviceId" : "deviceId").getAsString()
                + "\",\"createdAt\":\"" + LocalDate.now(ZONE) + "\",\"mtb\":\"" + Base64.getUrlEncoder().withoutPadding().encodeToString(mtb.toByteArray())
                + "\",\"tickets\":[{\"pid\":1,\"ticketIds\":[\"" + code + "\"]}]}";
        return json(yearCard ? "{\"yearCard\":{\"ticketBundle\":" + bundle + "}}" : "{\"ticketBundle\":" + bundle + ",\"hasArlandaAddOn\":false,\"participants\":[]}");
    }

    // v4/train-subscriptions?deviceID: list (GET); v4/train-subscriptions-bulk: add those posted, each for its device (POST);
    // v4/train-subscriptions/{id}: delete. The app names the stations by their ids in the location code fields.
    private static BackendServer.Response trainSubscriptions(BackendServer.Request request, String[] parts) {
        if (parts.length == 2) {
            if (!"DELETE".equals(request.method)) {
                return null;
            }
            for (Map<String, String> trains : TRAINS.values()) {
                if (trains.remove(parts[1]) != null) {
                    return BackendServer.Response.status(204);
                }
            }
            return BackendServer.Response.status(404);
        }
        if (parts[0].equals("train-subscriptions-bulk")) {
            if (!"POST".equals(request.method)) {
                return null;
            }
            for (com.google.gson.JsonElement element : JsonParser.parseString(request.body).getAsJsonArray()) {
                JsonObject train = element.getAsJsonObject();
                String id = String.valueOf(NEXT_ROUTE.getAndIncrement());
                train.addProperty("id", id);
                train.addProperty("fromStationID", train.get("fromStationLocationCode").getAsString());
                train.addProperty("toStationID", train.get("toStationLocationCode").getAsString());
                TRAINS.computeIfAbsent(train.get("deviceID").getAsString(), key -> new java.util.LinkedHashMap<>()).put(id, train.toString());
            }
            return BackendServer.Response.status(204);
        }
        String deviceId = request.query.get("deviceID");
        if (!"GET".equals(request.method)) {
            return null;
        }
        return deviceId == null ? BackendServer.Response.status(400) : json("[" + String.join(",", TRAINS.getOrDefault(deviceId, Map.of()).values()) + "]");
    }

    // v4/travelroute-subscriptions?deviceID: list (GET), create (POST; 409 with the API's error body when the device has the route), update (PUT);
    // v4/travelroute-subscriptions/{id}: delete.
    private static BackendServer.Response routeSubscriptions(BackendServer.Request request, String[] parts) {
        if (parts.length == 2) {
            if (!"DELETE".equals(request.method)) {
                return null;
            }
            for (Map<String, String> routes : ROUTES.values()) {
                if (routes.remove(parts[1]) != null) {
                    return BackendServer.Response.status(204);
                }
            }
            return BackendServer.Response.status(404);
        }
        String deviceId = request.query.get("deviceID");
        if (deviceId == null) {
            return BackendServer.Response.status(400);
        }
        Map<String, String> routes = ROUTES.computeIfAbsent(deviceId, key -> new java.util.LinkedHashMap<>());
        switch (request.method) {
            case "GET":
                return json("[" + String.join(",", routes.values()) + "]");
            case "POST":
            case "PUT": {
                String body = request.body;
                Station from = station(field(body, "fromStationLocationCode"));
                Station to = station(field(body, "toStationLocationCode"));
                if (from == null || to == null || from == to) {
                    return BackendServer.Response.status(400);
                }
                String id = field(body, "id");
                if ("POST".equals(request.method)) {
                    for (String route : routes.values()) {
                        if (from.code.equals(field(route, "fromStationLocationCode")) && to.code.equals(field(route, "toStationLocationCode"))) {
                            return new BackendServer.Response(409, "{\"apiMessage\":\"TRAVELROUTE_SUBSCRIPTION_ALREADY_EXISTS\",\"apiStatusCode\":1"
                                    + ",\"httpStatusCode\":409,\"technicalInformation\":\"-\"}", "application/json");
                        }
                    }
                    id = String.valueOf(NEXT_ROUTE.getAndIncrement());
                } else if (id == null || !routes.containsKey(id)) {
                    return BackendServer.Response.status(404);
                }
                Matcher enabled = Pattern.compile("\"enabled\"\\s*:\\s*(true|false)").matcher(body);
                String route = "{\"id\":\"" + id + "\",\"deviceID\":\"" + deviceId + "\",\"deviceType\":\"Android\""
                        + ",\"enabled\":" + (!enabled.find() || Boolean.parseBoolean(enabled.group(1)))
                        + ",\"fromStationID\":\"" + field(body, "fromStationID") + "\",\"fromStationLocationCode\":\"" + from.code
                        + "\",\"fromStationName\":\"" + from.name + "\",\"fromTime\":\"" + field(body, "fromTime")
                        + "\",\"toStationID\":\"" + field(body, "toStationID") + "\",\"toStationLocationCode\":\"" + to.code
                        + "\",\"toStationName\":\"" + to.name + "\",\"toTime\":\"" + field(body, "toTime")
                        + "\",\"weekdays\":" + array(body, "weekdays") + ",\"trainNumbers\":" + array(body, "trainNumbers") + "}";
                routes.put(id, route);
                return json(route);
            }
            default:
                return null;
        }
    }

    private static String array(String body, String name) {
        Matcher matcher = Pattern.compile("\"" + name + "\"\\s*:\\s*(\\[[^\\]]*\\])").matcher(body);
        return matcher.find() ? matcher.group(1) : "[]";
    }

    private static String field(String body, String name) {
        Matcher matcher = Pattern.compile("\"" + name + "\"\\s*:\\s*\"([^\"]*)\"").matcher(body);
        return matcher.find() ? matcher.group(1) : null;
    }

    private static byte[] sha256(String text) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Station station(String code) {
        for (Station station : LINE) {
            if (station.code.equals(code)) {
                return station;
            }
        }
        return null;
    }

    private static Station closest(double latitude, double longitude) {
        Station best = LINE[0];
        for (Station station : LINE) {
            if (km(station, latitude, longitude) < km(best, latitude, longitude)) {
                best = station;
            }
        }
        return best;
    }

    private static double km(Station station, double latitude, double longitude) {
        double dLat = Math.toRadians(latitude - station.latitude);
        double dLon = Math.toRadians(longitude - station.longitude);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(station.latitude))
                * Math.cos(Math.toRadians(latitude)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    /** Minutes between two neighbouring stations: the distance at 150 km/h, at least five. */
    private static int run(int from, int to) {
        return Math.max(5, (int) Math.round(km(LINE[from], LINE[to].latitude, LINE[to].longitude) / 150 * 60));
    }

    /** The calls of train slot {@code slot} in one direction on {@code date}. */
    private static List<Call> train(LocalDate date, boolean south, int slot) {
        List<Call> calls = new ArrayList<>();
        int number = 100 + 2 * slot + (south ? 0 : 1);
        LocalDateTime time = date.atStartOfDay().plusMinutes((south ? FIRST_SOUTH : FIRST_NORTH) + 30L * slot);
        int last = LINE.length - 1;
        for (int step = 0; step <= last; step++) {
            int index = south ? step : last - step;
            LocalDateTime arrival = step == 0 ? null : time;
            LocalDateTime departure = step == last ? null : step == 0 ? time : time.plusMinutes(DWELL);
            calls.add(new Call(number, date, south, LINE[index], arrival, departure));
            if (departure != null) {
                time = departure.plusMinutes(run(index, south ? index + 1 : index - 1));
            }
        }
        return calls;
    }

    /** The train announced as {@code number} on {@code date}, or null. */
    private static List<Call> train(LocalDate date, int number) {
        int slot = (number - 100) / 2;
        if (number < 100 || slot >= SLOTS) {
            return null;
        }
        return train(date, number % 2 == 0, slot);
    }

    private static String stations() {
        StringBuilder out = new StringBuilder("[");
        for (Station station : LINE) {
            out.append(out.length() > 1 ? "," : "").append(station(station));
        }
        return out.append("]").toString();
    }

    private static String station(Station station) {
        return "{\"id\":" + station.id + ",\"countryCode\":\"SE\",\"locationCode\":\"" + station.code
                + "\",\"stationName\":\"" + station.name + "\",\"location\":{\"latitude\":" + station.latitude
                + ",\"longitude\":" + station.longitude + "}}";
    }

    // v4/station-timetables/{code}: the trains that call at the station from `from` to the end of that day, in time order.
    private static String board(Station station, String filter, LocalDateTime from, LocalDateTime now) {
        LocalDate day = from.toLocalDate();
        List<Call> departures = new ArrayList<>();
        List<Call> arrivals = new ArrayList<>();
        Station towards = filter == null ? null : station(filter);
        for (LocalDate date : new LocalDate[] {day.minusDays(1), day}) {
            for (int slot = 0; slot < SLOTS; slot++) {
                for (boolean south : new boolean[] {true, false}) {
                    List<Call> calls = train(date, south, slot);
                    Call here = null;
                    for (Call call : calls) {
                        if (call.station() == station) {
                            here = call;
                        }
                    }
                    int order = towards == null ? 0 : order(calls, station, towards);
                    if (here.departure != null && order >= 0 && within(here.departure, from, day)) {
                        departures.add(here);
                    }
                    if (here.arrival != null && order <= 0 && within(here.arrival, from, day)) {
                        arrivals.add(here);
                    }
                }
            }
        }
        departures.sort((a, b) -> a.departure.compareTo(b.departure));
        arrivals.sort((a, b) -> a.arrival.compareTo(b.arrival));
        return "{\"id\":" + station.id + ",\"stationName\":\"" + station.name + "\",\"countryCode\":\"SE\",\"locationCode\":\""
                + station.code + "\",\"sjti_updatedAt\":\"" + now.atZone(ZONE).toOffsetDateTime() + "\",\"departures\":"
                + boardTrains(departures, true, now) + ",\"arrivals\":" + boardTrains(arrivals, false, now) + "}";
    }

    private static boolean within(LocalDateTime time, LocalDateTime from, LocalDate day) {
        return !time.isBefore(from) && time.toLocalDate().equals(day);
    }

    /** Positive when the train calls at {@code other} after {@code station}, negative when before. */
    private static int order(List<Call> calls, Station station, Station other) {
        int at = -1;
        int to = -1;
        for (int i = 0; i < calls.size(); i++) {
            if (calls.get(i).station() == station) {
                at = i;
            }
            if (calls.get(i).station() == other) {
                to = i;
            }
        }
        return Integer.compare(to, at);
    }

    private static String boardTrains(List<Call> calls, boolean departures, LocalDateTime now) {
        StringBuilder out = new StringBuilder("[");
        for (Call call : calls) {
            LocalDateTime time = departures ? call.departure : call.arrival;
            out.append(out.length() > 1 ? "," : "")
                    .append("{\"trainNumber\":\"").append(call.train)
                    .append("\",\"date\":\"").append(call.date)
                    .append("\",\"time\":").append(time(time))
                    .append(",\"track\":").append(track(call))
                    .append(",\"fromStationName\":\"").append(call.origin().name)
                    .append("\",\"fromLocationCode\":\"").append(call.origin().code)
                    .append("\",\"toStationName\":\"").append(call.terminus().name)
                    .append("\",\"toLocationCode\":\"").append(call.terminus().code)
                    .append("\",\"isPassed\":").append(time.isBefore(now))
                    .append(",\"isDeparted\":").append(call.departure != null && call.departure.isBefore(now))
                    .append(",\"isArrived\":").append(call.arrival != null && call.arrival.isBefore(now))
                    .append(",\"cancelled\":false,\"productDescription\":\"Regional\",\"producerDescription\":\"SJ\"")
                    .append(",\"trafficType\":\"Tåg\",\"remarks\":[],\"isMarkRemark\":false}");
        }
        return out.append("]").toString();
    }

    private static String time(LocalDateTime time) {
        return time == null ? "null" : "{\"scheduledTime\":\"" + TIME.format(time) + "\",\"isMarkDelayed\":false}";
    }

    /** Southbound trains use track 1, northbound track 2, at every station. */
    private static String track(Call call) {
        return "{\"scheduledTrack\":\"" + (call.south ? 1 : 2) + "\",\"newTrack\":\"\"}";
    }

    // v4/train-timetables/?announcedTrainNumber&date or ?otn&otnDateTime: the train's calls along the line; no content for a train that does not run.
    private static BackendServer.Response trainTimetable(Map<String, String> query, LocalDateTime now) {
        String number = query.containsKey("announcedTrainNumber") ? query.get("announcedTrainNumber") : query.get("otn");
        String date = query.containsKey("date") ? query.get("date") : query.get("otnDateTime");
        List<Call> calls;
        try {
            calls = train(LocalDate.parse(date.substring(0, 10)), Integer.parseInt(number));
            calls = calls != null ? calls : booked(LocalDate.parse(date.substring(0, 10)), number);
        } catch (RuntimeException e) {
            calls = null;
        }
        if (calls == null) {
            return BackendServer.Response.status(204);
        }
        StringBuilder stops = new StringBuilder("[");
        for (Call call : calls) {
            stops.append(stops.length() > 1 ? "," : "")
                    .append("{\"isArrived\":").append(call.arrival != null && call.arrival.isBefore(now))
                    .append(",\"isDeparted\":").append(call.departure != null && call.departure.isBefore(now))
                    .append(",\"isAlighting\":").append(call.arrival != null)
                    .append(",\"isBoarding\":").append(call.departure != null)
                    .append(",\"station\":").append(station(call.station()))
                    .append(",\"arrival\":").append(stationInfo(call, call.arrival))
                    .append(",\"departure\":").append(stationInfo(call, call.departure)).append("}");
        }
        Call first = calls.get(0);
        return json("{\"trainNumber\":\"" + first.train + "\",\"otn\":\"" + first.train + "\",\"date\":\"" + first.date
                + "\",\"productDescription\":\"Regional\",\"producerDescription\":\"SJ\",\"trafficType\":\"Tåg\""
                + ",\"fromStationName\":\"" + first.station().name + "\",\"toStationName\":\"" + calls.get(calls.size() - 1).station().name
                + "\",\"sjti_updatedAt\":\"" + now.atZone(ZONE).toOffsetDateTime() + "\",\"stops\":" + stops + "]}");
    }

    /** A train of a booking that the booking stand-in keeps: it calls at the booking's two stations at the booking's times. */
    private static List<Call> booked(LocalDate date, String number) {
        for (FagusBookingApi.Booking booking : FagusBookingApi.bookings.values()) {
            if (number.equals(booking.train) && booking.departure.atZoneSameInstant(ZONE).toLocalDate().equals(date)) {
                int train = Integer.parseInt(number);
                return List.of(new Call(train, date, true, bookedStation(booking.from), null, booking.departure.atZoneSameInstant(ZONE).toLocalDateTime()),
                        new Call(train, date, true, bookedStation(booking.to), booking.arrival.atZoneSameInstant(ZONE).toLocalDateTime(), null));
            }
        }
        return null;
    }

    /** The line's station of a booking's station {uicStationCode, name, latitude, longitude}. */
    private static Station bookedStation(String[] station) {
        for (Station line : LINE) {
            if (line.uic().equals(station[0])) {
                return line;
            }
        }
        throw new IllegalArgumentException("Unknown station " + station[0]);
    }

    private static String stationInfo(Call call, LocalDateTime time) {
        return "{\"time\":" + time(time) + ",\"track\":" + track(call)
                + ",\"remarks\":[],\"isCancelled\":false,\"isDelayed\":false,\"isReplacedByBus\":false}";
    }
}
