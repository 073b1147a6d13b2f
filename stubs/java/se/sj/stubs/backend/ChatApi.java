// Routes of the backend stand-in (BackendServer): the help feature's chat page under /help-chat/, which the chat
// screen loads in its WebView. A plain page: the conversation and a form whose message the server adds to it. Each
// conversation is kept by the server for the session cookie that it hands out, which the app clears on leaving. The page
// states on its #chat element the chat's availability (open) and the conversation's state, which the app's page scripts
// (assets/chat/) read: Ready until a post joins the queue, Queued then (no one from customer service takes it up here)
// until its End form ends it, Completed then; a message after that begins a new conversation.
package se.sj.stubs.backend;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

final class ChatApi {
    private static final Pattern PAGE = Pattern.compile("/help-chat/[\\w-]+\\.html");
    private static final String COOKIE = "chat_session";

    /** Session id -> the messages sent in it, oldest first. */
    private static final Map<String, List<String>> CONVERSATIONS = new HashMap<>();
    /** Session id -> its conversation's state once joined: Queued or Completed. */
    private static final Map<String, String> STATES = new HashMap<>();

    static void install(BackendServer server) {
        server.add(request -> {
            if (!PAGE.matcher(request.path).matches()
                    || !(request.method.equals("GET") || request.method.equals("POST"))) {
                return null;
            }
            return page(request);
        });
    }

    private static synchronized BackendServer.Response page(BackendServer.Request request) {
        String session = session(request.header("Cookie"));
        if (session == null || !CONVERSATIONS.containsKey(session)) {
            session = UUID.randomUUID().toString();
            CONVERSATIONS.put(session, new ArrayList<>());
            request.exchange.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + session + "; Path=/help-chat; Secure; HttpOnly");
        }
        List<String> conversation = CONVERSATIONS.get(session);
        Map<String, String> form = form(request.body);
        String message = form.getOrDefault("message", "").trim();
        if (request.method.equals("POST") && form.containsKey("end")) {
            STATES.replace(session, "Queued", "Completed");
        } else if (request.method.equals("POST")) {
            if ("Completed".equals(STATES.put(session, "Queued"))) {
                conversation.clear();
            }
            if (!message.isEmpty()) {
                conversation.add(message);
            }
        }
        String state = STATES.getOrDefault(session, "Ready");
        String lang = request.query.getOrDefault("lang", "en-GB");
        StringBuilder html = new StringBuilder("<!DOCTYPE html>\n<html lang=\"").append(escape(lang)).append("\">\n<head>")
                .append("<meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">")
                .append("<title>Chat</title></head>\n<body>\n<main id=\"chat\" data-status=\"isOpen\" data-state=\"").append(state)
                .append("\">\n<h1>Chat with customer service</h1>\n<ol id=\"conversation\">\n");
        for (String sent : conversation) {
            html.append("<li>You: ").append(escape(sent)).append("</li>\n");
        }
        html.append("</ol>\n").append(state.equals("Completed") ? "<p>The conversation has ended.</p>\n" : "")
                .append("<form method=\"post\">\n<label for=\"message\">Message</label>\n")
                .append("<input id=\"message\" name=\"message\" required>\n<button type=\"submit\">Send</button>\n</form>\n")
                .append(state.equals("Queued") ? "<form method=\"post\"><input type=\"hidden\" name=\"end\" value=\"1\"><button type=\"submit\">End chat</button></form>\n" : "")
                .append("</main>\n</body>\n</html>\n");
        return new BackendServer.Response(200, html.toString(), "text/html; charset=utf-8");
    }

    private static String session(String cookies) {
        if (cookies != null) {
            for (String cookie : cookies.split(";")) {
                String[] pair = cookie.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals(COOKIE)) {
                    return pair[1];
                }
            }
        }
        return null;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2) {
                form.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private ChatApi() {
    }
}
