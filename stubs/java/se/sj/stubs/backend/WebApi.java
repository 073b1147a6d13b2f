// Routes of the backend stand-in (BackendServer): the website's interaction API, which gives the customer that the Bearer
// token names (from the sign-in stand-in) the offers (propositions) of its own small data; without a valid token, 401.
package se.sj.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Base64;

final class WebApi {
    private static final String PROPOSITIONS = "/external/api/interaction/v2.app.json";
    private static final ZoneId ZONE = ZoneId.of("Europe/Stockholm");

    /**
     * The offers that every signed-in customer is given: offer id, type, weight, times usable ("" for any), promotion
     * code, from and to station (of the search stand-in), days bookable from today, title, description, detail, info
     * and target URL.
     */
    private static final String[][] OFFERS = {
            {"5101", "JOURNEY", "30", "1", "", "740000001", "740000006", "14", "Weekend in Göteborg",
                    "Stockholm C to Göteborg C this weekend", "Book a journey between the two stations.", "", ""},
            {"5102", "PARTNER", "20", "", "", "", "", "30", "Hotel night at a partner",
                    "Points for a night at a partner hotel", "Show your loyalty card at the hotel's desk.", "", ""},
    };

    static void install(BackendServer server) {
        server.add(request -> {
            if (!request.path.equals(PROPOSITIONS)) {
                return null;
            }
            if (!request.method.equals("GET")) {
                return BackendServer.Response.status(405);
            }
            if (customer(request.header("Authorization")) == null) {
                return BackendServer.Response.status(401);
            }
            JsonArray propositions = new JsonArray();
            for (String[] offer : OFFERS) {
                JsonObject proposition = new JsonObject();
                proposition.addProperty("id", Long.parseLong(offer[0]));
                proposition.addProperty("offerId", Long.parseLong(offer[0]));
                proposition.addProperty("offerType", offer[1]);
                proposition.addProperty("weight", Long.parseLong(offer[2]));
                proposition.addProperty("availability", offer[3].isEmpty() ? null : Integer.valueOf(offer[3]));
                proposition.addProperty("promotionCode", offer[4].isEmpty() ? null : offer[4]);
                proposition.addProperty("fromStationId", offer[5].isEmpty() ? null : offer[5]);
                proposition.addProperty("toStationId", offer[6].isEmpty() ? null : offer[6]);
                proposition.addProperty("bookingValidTo", LocalDate.now(ZONE).plusDays(Long.parseLong(offer[7])).toString());
                JsonObject content = new JsonObject();
                content.addProperty("title", offer[8]);
                content.addProperty("description", offer[9]);
                JsonObject detail = new JsonObject();
                JsonArray paragraphs = new JsonArray();
                paragraphs.add(offer[10]);
                detail.add("paragraphs", paragraphs);
                JsonArray details = new JsonArray();
                details.add(detail);
                content.add("details", details);
                content.addProperty("infoUrl", offer[11]);
                content.addProperty("targetUrl", offer[12]);
                proposition.add("content", content);
                propositions.add(proposition);
            }
            JsonObject body = new JsonObject();
            body.add("propositions", propositions);
            return BackendServer.Response.json(body.toString());
        });
    }

    /** The object id of the customer that an unexpired Bearer token names, or null. */
    private static String customer(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            return null;
        }
        String[] parts = authorization.substring("Bearer ".length()).split("\\.");
        if (parts.length < 2) {
            return null;
        }
        try {
            JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8))
                    .getAsJsonObject();
            return claims.has("oid") && claims.get("exp").getAsLong() >= System.currentTimeMillis() / 1000
                    ? claims.get("oid").getAsString() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
