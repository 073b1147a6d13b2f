// Routes of the backend stand-in (BackendServer): the help feature's FAQ (guides) under /faq/<language>/.
package se.sj.stubs.backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves the FAQ routes from a fixed in-memory set of eight guides, answering only POST requests
 * whose path matches one of three patterns and returning null for everything else so other
 * handlers can try. A question search keeps only words of three or more letters, scores each guide
 * at two per title hit and one per body hit, keeps every guide when the phrase is blank, sorts by
 * score, then reads, then id, and pages with skip and take. For example, "my dog" leaves only
 * "dog", which gives guide 301 a score of three and matches no other guide. Fetching an answer
 * counts a read and records a new connection id in ISSUED; feedback removes that id before
 * checking it, so each id works at most once. The three handlers are synchronized because they
 * share the guides' counters and ISSUED.
 */
final class FaqApi {
    private static final Pattern QUESTIONS = Pattern.compile("/faq/[a-z]{2}/guides/?");
    private static final Pattern ANSWER = Pattern.compile("/faq/[a-z]{2}/guides/(\\d+)/?");
    private static final Pattern FEEDBACK = Pattern.compile("/faq/[a-z]{2}/guides/(\\d+)/([^/]+)/feedback/?");
    private static final String DATE = "2026-01-15T08:00:00Z";

    /** A guide of the data set; reads count how often its answer was asked for. */
    private static final class Guide {
        final long id;
        final int category;
        final String title;
        final String body;
        int reads;
        int positive;
        int negative;

        Guide(long id, int category, int reads, String title, String body) {
            this.id = id;
            this.category = category;
            this.reads = reads;
            this.title = title;
            this.body = body;
        }
    }

    // Categories: 1 tickets, 2 refunds and delays, 3 on board.
    private static final List<Guide> GUIDES = List.of(
            new Guide(101, 1, 40, "How do I change my ticket?",
                    "Open the ticket under Tickets and choose Change. A ticket can be changed until the train departs."),
            new Guide(102, 1, 25, "Where do I find my ticket?",
                    "Your tickets are shown under Tickets in the app and are also sent to your e-mail address."),
            new Guide(103, 1, 12, "Can I buy a ticket for someone else?",
                    "Yes. Add the traveller when you book; the ticket carries the traveller's name."),
            new Guide(201, 2, 33, "How do I get a refund for my ticket?",
                    "Refundable tickets are cancelled under Tickets. The refund is paid back the way you paid."),
            new Guide(202, 2, 30, "My train was delayed, what compensation do I get?",
                    "When the train is delayed by an hour or more you can ask for compensation for the delay."),
            new Guide(301, 3, 18, "Can I bring my dog on board?",
                    "Dogs travel in the carriages marked for animals. Book a seat there for you and your dog."),
            new Guide(302, 3, 9, "Is there Wi-Fi on board?",
                    "Most trains have free Wi-Fi on board. Connect to the train's network and accept the terms."),
            new Guide(303, 3, 7, "Can I bring my bike on the train?",
                    "Bikes may be brought on trains with a bike space. Book a bike space together with your ticket."));

    private static final AtomicInteger CONNECTIONS = new AtomicInteger();
    /** Connection id handed out with an answer -> the guide it was for; feedback needs one. */
    private static final Map<String, Long> ISSUED = new HashMap<>();

    static void install(BackendServer server) {
        server.add(request -> {
            if (!request.method.equals("POST")) {
                return null;
            }
            Matcher matcher = QUESTIONS.matcher(request.path);
            if (matcher.matches()) {
                return questions(request.query);
            }
            matcher = ANSWER.matcher(request.path);
            if (matcher.matches()) {
                return answer(Long.parseLong(matcher.group(1)), request.query.getOrDefault("phrase", ""));
            }
            matcher = FEEDBACK.matcher(request.path);
            if (matcher.matches()) {
                return feedback(Long.parseLong(matcher.group(1)), matcher.group(2), request.query.get("feedbackType"));
            }
            return null;
        });
    }

    /** Guides matching the phrase (all when it is empty), best matches or most read first, paged. */
    private static synchronized BackendServer.Response questions(Map<String, String> query) {
        String phrase = query.getOrDefault("phrase", "");
        String[] words = words(phrase);
        int skip = number(query.get("skip"), 0);
        int take = number(query.get("take"), 10);
        List<Guide> matches = new ArrayList<>();
        Map<Guide, Integer> scores = new HashMap<>();
        for (Guide guide : GUIDES) {
            int score = score(guide, words);
            if (phrase.isBlank() || score > 0) {
                matches.add(guide);
                scores.put(guide, score);
            }
        }
        matches.sort(Comparator.<Guide>comparingInt(scores::get).reversed()
                .thenComparing(Comparator.<Guide>comparingInt(g -> g.reads).reversed())
                .thenComparingLong(g -> g.id));
        StringBuilder json = new StringBuilder("{\"TotalMatches\":").append(matches.size()).append(",\"Matches\":[");
        for (int i = skip; i < Math.min(matches.size(), skip + take); i++) {
            if (i > skip) {
                json.append(',');
            }
            question(json, matches.get(i));
        }
        return BackendServer.Response.json(json.append("]}").toString());
    }

    private static synchronized BackendServer.Response answer(long id, String phrase) {
        Guide guide = find(id);
        if (guide == null) {
            return BackendServer.Response.status(404);
        }
        guide.reads++;
        String connectionId = id + "-" + CONNECTIONS.incrementAndGet();
        ISSUED.put(connectionId, id);
        StringBuilder json = new StringBuilder("{\"Id\":").append(id)
                .append(",\"Title\":").append(string(guide.title))
                .append(",\"Body\":").append(string("<p>" + guide.body + "</p>"))
                .append(",\"ConnectionId\":").append(string(connectionId))
                .append(",\"HandoverExists\":false,\"EnableFeedback\":true")
                .append(",\"Translations\":{},\"Perspectives\":{}")
                .append(",\"Categories\":[").append(guide.category).append(']')
                .append(",\"Created\":\"").append(DATE).append("\",\"FirstPublishedDate\":\"").append(DATE)
                .append("\",\"Modified\":\"").append(DATE).append('"')
                .append(",\"RelativeUrl\":").append(string(relativeUrl(guide)))
                .append(",\"Type\":\"guide\",\"Related\":[");
        boolean first = true;
        for (Guide other : GUIDES) {
            if (other != guide && other.category == guide.category) {
                if (!first) {
                    json.append(',');
                }
                first = false;
                question(json, other);
            }
        }
        return BackendServer.Response.json(json.append("]}").toString());
    }

    private static synchronized BackendServer.Response feedback(long id, String connectionId, String type) {
        Guide guide = find(id);
        Long issuedFor = ISSUED.remove(connectionId);
        if (guide == null || issuedFor == null || issuedFor != id || type == null) {
            return BackendServer.Response.status(404);
        }
        if (type.equals("positive")) {
            guide.positive++;
        } else {
            guide.negative++;
        }
        return BackendServer.Response.json("{\"Created\":true}");
    }

    private static void question(StringBuilder json, Guide guide) {
        json.append("{\"Id\":").append(guide.id)
                .append(",\"Title\":").append(string(guide.title))
                .append(",\"Type\":\"guide\",\"Categories\":[").append(guide.category).append(']')
                .append(",\"Created\":\"").append(DATE).append("\",\"FirstPublishedDate\":\"").append(DATE)
                .append("\",\"Modified\":\"").append(DATE).append('"')
                .append(",\"RelativeUrl\":").append(string(relativeUrl(guide))).append('}');
    }

    /** Each word of the phrase found in the title counts two, in the body one. */
    private static int score(Guide guide, String[] words) {
        String title = guide.title.toLowerCase(Locale.ROOT);
        String body = guide.body.toLowerCase(Locale.ROOT);
        int score = 0;
        for (String word : words) {
            score += (title.contains(word) ? 2 : 0) + (body.contains(word) ? 1 : 0);
        }
        return score;
    }

    private static String[] words(String phrase) {
        String trimmed = phrase.toLowerCase(Locale.ROOT).replaceAll("[^\\p{L}\\p{N}]+", " ").trim();
        // Words shorter than three letters ("a", "my", "on") would match nearly every guide.
        return java.util.Arrays.stream(trimmed.split(" ")).filter(w -> w.length() >= 3).toArray(String[]::new);
    }

    private static Guide find(long id) {
        for (Guide guide : GUIDES) {
            if (guide.id == id) {
                return guide;
            }
        }
        return null;
    }

    private static String relativeUrl(Guide guide) {
        return "guides/" + guide.id + "/" + guide.title.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "");
    }

    private static int number(String value, int fallback) {
        try {
            return value == null ? fallback : Math.max(0, Integer.parseInt(value));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String string(String value) {
        return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private FaqApi() {
    }
}
