// Stand-in for the app's own backends, on this machine, for the Local environment: the booking
// service (BFF), the traffic API and the content service share its host 127.0.0.1 and are reached
// over HTTPS on the default port, the main REST API over HTTP on SJ_API_PORT. Each API in this
// folder adds the routes that it answers; the certificate is made at start and trusted by this JVM.
package se.sj.stubs.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

public final class BackendServer implements AutoCloseable {
    /** The port of the main REST API in the Local environment (Environment.Local.sjApiUrl). */
    public static final int SJ_API_PORT = 8401;
    public static final int HTTPS_PORT = 443;

    /** A request as the routes see it: path without the route's prefix, decoded query, body text. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final String body;
        public final HttpExchange exchange;

        Request(String method, String path, Map<String, String> query, String body, HttpExchange exchange) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.exchange = exchange;
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }
    }

    public static final class Response {
        public final int status;
        public final String body;
        public final String contentType;

        public Response(int status, String body, String contentType) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
        }

        public static Response json(String body) {
            return new Response(200, body, "application/json; charset=utf-8");
        }

        public static Response status(int status) {
            return new Response(status, "", "text/plain");
        }
    }

    public interface Route {
        /** Answers the request, or null when it is not this route's. */
        Response answer(Request request) throws IOException;
    }

    private final HttpsServer https;
    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();

    private BackendServer() throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        HeldCertificate certificate = new HeldCertificate.Builder()
                .addSubjectAlternativeName(loopback.getHostAddress())
                .addSubjectAlternativeName("localhost")
                .build();
        HandshakeCertificates serverCertificates = new HandshakeCertificates.Builder()
                .heldCertificate(certificate)
                .build();
        trust(certificate);
        https = HttpsServer.create(new InetSocketAddress(loopback, HTTPS_PORT), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(serverCertificates.sslContext()));
        https.createContext("/", this::handle);
        http = HttpServer.create(new InetSocketAddress(loopback, SJ_API_PORT), 0);
        http.createContext("/", this::handle);
    }

    /** Starts the server with the routes of every API in this folder. */
    public static BackendServer start() throws IOException {
        BackendServer server = new BackendServer();
        SjmgApi.install(server);
        FagusSearchApi.install(server);
        FagusBookingApi.install(server);
        FagusCustomerApi.install(server);
        FaqApi.install(server);
        ChatApi.install(server);
        server.https.start();
        server.http.start();
        return server;
    }

    public void add(Route route) {
        routes.add(route);
    }

    @Override
    public void close() {
        https.stop(0);
        http.stop(0);
    }

    /**
     * Has this JVM's clients trust the certificate beside the usual authorities: the default SSL
     * context and socket factory, and the default trust store that trust manager factories read.
     */
    private static void trust(HeldCertificate certificate) throws IOException {
        HandshakeCertificates clientCertificates = new HandshakeCertificates.Builder()
                .addTrustedCertificate(certificate.certificate())
                .addPlatformTrustedCertificates()
                .build();
        SSLContext.setDefault(clientCertificates.sslContext());
        HttpsURLConnection.setDefaultSSLSocketFactory(clientCertificates.sslSocketFactory());
        try {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(null, null);
            int index = 0;
            for (Certificate trusted : clientCertificates.trustManager().getAcceptedIssuers()) {
                store.setCertificateEntry("trusted" + index++, trusted);
            }
            File file = File.createTempFile("backend-trust", ".p12");
            file.deleteOnExit();
            char[] password = "changeit".toCharArray();
            try (FileOutputStream out = new FileOutputStream(file)) {
                store.store(out, password);
            }
            System.setProperty("javax.net.ssl.trustStore", file.getAbsolutePath());
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            System.setProperty("javax.net.ssl.trustStorePassword", new String(password));
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getRawPath(),
                    query(exchange.getRequestURI().getRawQuery()), body, exchange);
            Response response = null;
            for (Route route : routes) {
                response = route.answer(request);
                if (response != null) {
                    break;
                }
            }
            if (response == null) {
                response = Response.status(404);
            }
            byte[] bytes = response.body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", response.contentType);
            exchange.sendResponseHeaders(response.status, bytes.length == 0 ? -1 : bytes.length);
            if (bytes.length > 0) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            throw e;
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int equals = pair.indexOf('=');
            String key = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }
}
