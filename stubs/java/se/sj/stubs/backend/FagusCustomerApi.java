// Routes of the backend stand-in (BackendServer): the BFF's customer resources. The customer is the one the Bearer token names (its claims), kept in memory;
// a sign-up gives a personal number a membership and a sign-up token, which the login that the sign-in service then makes names in its claims.
package se.sj.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class FagusCustomerApi {
    private static final String SESSION = "/public/sales/secure/customer/v2/session";
    private static final String ME = "/public/sj-web/customer/v1/me";
    private static final String SIGNUP = "/public/sales/customer/v2";
    private static final String SECURE_MEMBERSHIP = "/public/sales/secure/customer/v2/memberships/_ssn";
    private static final ZoneId ZONE = ZoneId.of("Europe/Stockholm");
    /** Level points of the membership year that reach the grey and the black level. */
    private static final int GREY = 2000;
    private static final int BLACK = 5000;

    /** A customer as the server keeps it; made from the token's claims on the first request. */
    private static final class Customer {
        final String id;
        final String firstName;
        final String lastName;
        final String cardNumber;
        final LocalDate memberSince;
        final Map<String, String> contact = new ConcurrentHashMap<>();
        final List<JsonObject> transactions = new ArrayList<>();
        /** The personal number that the customer's membership was made for, once one was. */
        String ssn;

        Customer(String id, String name, String email) {
            this.id = id;
            String[] parts = (name.contains("@") ? name.substring(0, name.indexOf('@')) : name).split("[ ._-]+", 2);
            firstName = capitalize(parts[0]);
            lastName = parts.length > 1 ? capitalize(parts[1].replaceAll("[._-]+", " ")) : "";
            long number = Math.abs((long) id.hashCode()) % 10_000_000_000L;
            cardNumber = String.format(Locale.ROOT, "308%013d", number);
            memberSince = LocalDate.now(ZONE);
            // The login's mobile number, which the sign-in service keeps; made from the id, as the card number is.
            contact.put("loginPhoneNumber", String.format(Locale.ROOT, "+4670%07d", number % 10_000_000L));
            if (email != null) {
                contact.put("loginEmailAddress", email);
                contact.put("privateEmailAddress", email);
            }
        }
    }

    private static final Map<String, Customer> customers = new ConcurrentHashMap<>();
    /** The personal numbers of memberships that no login has joined yet, by their sign-up token. */
    private static final Map<String, String> signups = new ConcurrentHashMap<>();

    static void install(BackendServer server) {
        server.add(request -> {
            if (request.method.equals("POST") && request.path.startsWith(SIGNUP + "/")) {
                return signup(request.path.substring(SIGNUP.length()), ssn(request.body));
            }
            if (!request.path.equals(SESSION) && !request.path.startsWith(ME) && !request.path.equals(SECURE_MEMBERSHIP)) {
                return null;
            }
            Customer customer = customer(request.header("Authorization"));
            if (customer == null) {
                return BackendServer.Response.status(401);
            }
            synchronized (customer) {
                String route = request.method + " " + request.path;
                switch (route) {
                    case "GET " + SESSION: {
                        JsonObject body = new JsonObject();
                        body.add("customer", session(customer));
                        return BackendServer.Response.json(body.toString());
                    }
                    case "GET " + ME:
                        return BackendServer.Response.json(me(customer).toString());
                    case "PATCH " + ME: {
                        JsonObject changes = JsonParser.parseString(request.body).getAsJsonObject();
                        update(customer, changes, "bizEmail", "bizEmailAddress");
                        update(customer, changes, "loginEmail", "loginEmailAddress");
                        update(customer, changes, "privateEmail", "privateEmailAddress");
                        update(customer, changes, "privatePhone", "privatePhoneNumber");
                        update(customer, changes, "bizPhone", "bizPhoneNumber");
                        return BackendServer.Response.json("{}");
                    }
                    case "POST " + SECURE_MEMBERSHIP: {
                        // The signed-in customer's membership is made for the personal number; no sign-up is left to do.
                        String ssn = ssn(request.body);
                        synchronized (signups) {
                            if (customers.values().stream().anyMatch(c -> c != customer && ssn.equals(c.ssn))) {
                                return error(409, 52005, "The customer has a login");
                            }
                            customer.ssn = ssn;
                        }
                        JsonObject body = new JsonObject();
                        body.addProperty("signupToken", UUID.randomUUID().toString());
                        return BackendServer.Response.json(body.toString());
                    }
                    case "GET " + ME + "/membership":
                        return BackendServer.Response.json(membership(customer).toString());
                    case "GET " + ME + "/points/transactions":
                        return BackendServer.Response.json(transactions(customer,
                                LocalDate.parse(request.query.get("startDate")),
                                LocalDate.parse(request.query.get("endDate"))).toString());
                    case "POST " + ME + "/points/postregistration": {
                        String ticket = JsonParser.parseString(request.body).getAsJsonObject().get("ticketNumber").getAsString();
                        JsonObject body = new JsonObject();
                        body.addProperty("isSuccess", String.valueOf(register(customer, ticket)));
                        return BackendServer.Response.json(body.toString());
                    }
                    default:
                        return BackendServer.Response.status(404);
                }
            }
        });
    }

    /** The customer the Bearer token names (its object id, name and e-mail claims), or null without one. */
    private static Customer customer(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            return null;
        }
        String[] parts = authorization.substring("Bearer ".length()).split("\\.");
        if (parts.length < 2) {
            return null;
        }
        JsonObject claims;
        try {
            claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8))
                    .getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
        if (!claims.has("oid") || claims.get("exp").getAsLong() < System.currentTimeMillis() / 1000) {
            return null;
        }
        String id = claims.get("oid").getAsString();
        JsonArray emails = claims.has("emails") ? claims.getAsJsonArray("emails") : new JsonArray();
        String email = emails.isEmpty() ? null : emails.get(0).getAsString();
        String name = claims.has("name") ? claims.get("name").getAsString() : String.valueOf(email);
        Customer customer = customers.computeIfAbsent(id, key -> new Customer(key, name, email));
        // A login made by a sign-up joins the membership that its sign-up token names.
        if (claims.has("signupToken")) {
            synchronized (signups) {
                String ssn = signups.remove(claims.get("signupToken").getAsString());
                if (ssn != null) {
                    customer.ssn = ssn;
                }
            }
        }
        return customer;
    }

    /**
     * The sign-up steps before a login: a personal number matched to a membership that awaits its login, and a
     * membership made for one. A number whose membership has a login is told so (52005), an unknown one is not
     * found (52004).
     */
    private static BackendServer.Response signup(String route, String ssn) {
        boolean create = route.equals("/memberships/_ssn");
        if (!create && !route.equals("/customers/_match")) {
            return BackendServer.Response.status(404);
        }
        synchronized (signups) {
            if (customers.values().stream().anyMatch(c -> ssn.equals(c.ssn))) {
                return error(409, 52005, "The customer has a login");
            }
            String token = signups.entrySet().stream().filter(e -> e.getValue().equals(ssn)).map(Map.Entry::getKey)
                    .findFirst().orElse(null);
            if (token == null && !create) {
                return error(404, 52004, "No customer with this personal number");
            }
            if (token == null) {
                token = UUID.randomUUID().toString();
                signups.put(token, ssn);
            }
            JsonObject body = new JsonObject();
            body.addProperty("signupToken", token);
            return BackendServer.Response.json(body.toString());
        }
    }

    /** The request's personal number, its digits only. */
    private static String ssn(String body) {
        JsonElement ssn = JsonParser.parseString(body.isEmpty() ? "{}" : body).getAsJsonObject().get("ssn");
        return ssn == null || ssn.isJsonNull() ? "" : ssn.getAsString().replaceAll("[^0-9]", "");
    }

    private static BackendServer.Response error(int status, int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("status", status);
        error.addProperty("code", code);
        error.addProperty("message", message);
        return new BackendServer.Response(status, error.toString(), "application/json; charset=utf-8");
    }

    private static JsonObject session(Customer customer) {
        JsonObject out = new JsonObject();
        out.addProperty("customerId", customer.id);
        JsonObject category = new JsonObject();
        category.addProperty("type", "ADULT");
        out.add("passengerCategory", category);
        out.addProperty("firstName", customer.firstName);
        out.addProperty("lastName", customer.lastName);
        JsonObject membership = new JsonObject();
        membership.addProperty("loyaltyCardId", customer.id);
        membership.addProperty("loyaltyCardNumber", customer.cardNumber);
        membership.addProperty("balance", balance(customer));
        membership.addProperty("level", level(levelPoints(customer)));
        membership.addProperty("active", true);
        out.add("membership", membership);
        customer.contact.forEach((key, value) -> {
            if (!key.equals("bizPhoneNumber")) {
                out.addProperty(key, value);
            }
        });
        out.add("roles", new JsonArray());
        return out;
    }

    private static JsonObject me(Customer customer) {
        JsonObject out = new JsonObject();
        customer.contact.forEach(out::addProperty);
        return out;
    }

    private static void update(Customer customer, JsonObject changes, String field, String key) {
        JsonElement change = changes.get(field);
        if (change == null || change.isJsonNull()) {
            return;
        }
        JsonElement value = change.getAsJsonObject().get("value");
        if (value == null || value.isJsonNull() || "Delete".equals(optString(change.getAsJsonObject(), "action"))) {
            customer.contact.remove(key);
        } else {
            customer.contact.put(key, value.getAsString());
        }
    }

    private static JsonObject membership(Customer customer) {
        int levelPoints = levelPoints(customer);
        String level = level(levelPoints);
        JsonObject out = new JsonObject();
        out.addProperty("loyaltyCardNumber", customer.cardNumber);
        out.addProperty("active", true);
        out.addProperty("membershipSince", customer.memberSince.toString());
        out.addProperty("firstName", customer.firstName);
        out.addProperty("lastName", customer.lastName);
        out.addProperty("prioLevel", level);
        out.addProperty("pointBalance", balance(customer));
        out.addProperty("prioLevelPoints", levelPoints);
        out.addProperty("pointsToNextLevel", Math.max(0, (levelPoints < GREY ? GREY : BLACK) - levelPoints));
        out.addProperty("pinCode", String.format(Locale.ROOT, "%04d", Math.abs(customer.id.hashCode()) % 10000));
        out.addProperty("prioBarcode", customer.cardNumber);
        out.addProperty("mastercard", false);
        JsonObject year = new JsonObject();
        LocalDate from = yearStart(customer);
        year.addProperty("fromDate", from.toString());
        year.addProperty("toDate", from.plusYears(1).minusDays(1).toString());
        out.add("membershipYear", year);
        // Points expire at the end of the second calendar year after the journey that earned them.
        Map<LocalDate, Integer> expirations = new TreeMap<>();
        for (JsonObject transaction : customer.transactions) {
            LocalDate end = LocalDate.parse(transaction.get("eventDate").getAsString()).plusYears(2).withDayOfYear(1).plusYears(1).minusDays(1);
            expirations.merge(end, transaction.get("points").getAsInt(), Integer::sum);
        }
        JsonArray expiring = new JsonArray();
        expirations.forEach((end, points) -> {
            JsonObject expiration = new JsonObject();
            expiration.addProperty("points", points);
            expiration.addProperty("validityEnd", end.atTime(23, 59, 59).atZone(ZONE).toOffsetDateTime().toString());
            expiring.add(expiration);
        });
        out.add("pointExpirations", expiring);
        return out;
    }

    private static JsonObject transactions(Customer customer, LocalDate start, LocalDate end) {
        JsonArray list = new JsonArray();
        for (JsonObject transaction : customer.transactions) {
            LocalDate date = LocalDate.parse(transaction.get("eventDate").getAsString());
            if (!date.isBefore(start) && !date.isAfter(end)) {
                list.add(transaction);
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("numOfTransactions", list.size());
        out.add("transactions", list);
        return out;
    }

    /** Registers a journey's points once per ticket number; the points follow from the number. */
    private static boolean register(Customer customer, String ticket) {
        if (ticket.isBlank() || customer.transactions.stream().anyMatch(t -> t.get("ticketNumber").getAsString().equals(ticket))) {
            return false;
        }
        int points = 50 + Math.abs(ticket.hashCode()) % 451;
        JsonObject transaction = new JsonObject();
        transaction.addProperty("eventDate", LocalDate.now(ZONE).toString());
        transaction.addProperty("ticketNumber", ticket);
        transaction.addProperty("event", "POSTREGISTRATION");
        transaction.addProperty("points", points);
        transaction.addProperty("levelPoints", points);
        customer.transactions.add(transaction);
        return true;
    }

    private static int balance(Customer customer) {
        return customer.transactions.stream().mapToInt(t -> t.get("points").getAsInt()).sum();
    }

    /** The level points earned in the current membership year, which starts on the day the membership did. */
    private static int levelPoints(Customer customer) {
        LocalDate from = yearStart(customer);
        return customer.transactions.stream()
                .filter(t -> !LocalDate.parse(t.get("eventDate").getAsString()).isBefore(from))
                .mapToInt(t -> t.get("levelPoints").getAsInt()).sum();
    }

    private static LocalDate yearStart(Customer customer) {
        LocalDate today = LocalDate.now(ZONE);
        LocalDate start = customer.memberSince.withYear(today.getYear());
        return start.isAfter(today) ? start.minusYears(1) : start;
    }

    private static String level(int levelPoints) {
        return levelPoints >= BLACK ? "SJ_PRIO_BLACK" : levelPoints >= GREY ? "SJ_PRIO_GREY" : "SJ_PRIO_WHITE";
    }

    private static String optString(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static String capitalize(String word) {
        return word.isEmpty() ? word : word.substring(0, 1).toUpperCase(Locale.ROOT) + word.substring(1);
    }
}
