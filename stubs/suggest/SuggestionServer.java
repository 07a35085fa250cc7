// Stand-in for the company suggestion web service (autocomplete.clearbit.com, not reachable here),
// written from the app's callers. Plain JDK; reads the company list companies.json from the class path.
package suggest;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Answers GET /v1/companies/suggest?query=Q with the listed companies whose name or domain holds Q. */
public class SuggestionServer {
    public static final String PATH = "/v1/companies/suggest";

    private static final Pattern OBJECT = Pattern.compile("\\{([^{}]*)\\}");
    private static final Pattern PAIR = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");

    private final HttpServer server;
    /** each entry is {name, domain} */
    private final List<String[]> companies;

    private SuggestionServer(HttpServer server, List<String[]> companies) {
        this.server = server;
        this.companies = companies;
    }

    /** Starts the server on 127.0.0.1 at the given port, 0 for any free port. */
    public static SuggestionServer start(int port) throws IOException {
        // Unlike the public service, which answers over HTTPS from its own host, this server
        // listens on plain HTTP and only on the loopback address, so only clients on the same
        // machine can reach it.
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        SuggestionServer s = new SuggestionServer(http, loadCompanies());
        http.createContext(PATH, s::handle);
        http.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            if (!"GET".equals(ex.getRequestMethod())) {
                send(ex, 405, "{\"error\":\"method not allowed\"}");
            } else if (!PATH.equals(ex.getRequestURI().getPath())) {
                send(ex, 404, "{\"error\":\"not found\"}");
            } else {
                send(ex, 200, suggest(queryParam(ex.getRequestURI().getRawQuery(), "query")));
            }
        } finally {
            ex.close();
        }
    }

    /** The JSON array of companies whose name or domain contains the query, ignoring case. */
    String suggest(String query) {
        String q = query == null ? "" : query.toLowerCase(Locale.ROOT);
        StringBuilder sb = new StringBuilder("[");
        for (String[] c : companies) {
            if (c[0].toLowerCase(Locale.ROOT).contains(q) || c[1].toLowerCase(Locale.ROOT).contains(q)) {
                if (sb.length() > 1) {
                    sb.append(',');
                }
                sb.append("{\"name\":").append(quote(c[0]))
                        .append(",\"domain\":").append(quote(c[1]))
                        .append(",\"logo\":").append(quote("https://logo.clearbit.com/" + c[1])).append('}');
            }
        }
        return sb.append(']').toString();
    }

    private static String queryParam(String rawQuery, String key) throws IOException {
        if (rawQuery == null) {
            return null;
        }
        for (String part : rawQuery.split("&")) {
            int eq = part.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? part : part.substring(0, eq), "UTF-8");
            if (k.equals(key)) {
                return eq < 0 ? "" : URLDecoder.decode(part.substring(eq + 1), "UTF-8");
            }
        }
        return null;
    }

    private static void send(HttpExchange ex, int code, String json) throws IOException {
        byte[] bytes = json.getBytes("UTF-8");
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Reads companies.json, a flat array of objects with string "name" and "domain". */
    static List<String[]> loadCompanies() throws IOException {
        InputStream in = SuggestionServer.class.getResourceAsStream("/companies.json");
        if (in == null) {
            throw new IOException("companies.json is not on the class path");
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try {
            byte[] b = new byte[4096];
            int n;
            while ((n = in.read(b)) != -1) {
                buf.write(b, 0, n);
            }
        } finally {
            in.close();
        }
        List<String[]> list = new ArrayList<>();
        Matcher obj = OBJECT.matcher(buf.toString("UTF-8"));
        while (obj.find()) {
            String name = null;
            String domain = null;
            Matcher pair = PAIR.matcher(obj.group(1));
            while (pair.find()) {
                if (pair.group(1).equals("name")) {
                    name = unescape(pair.group(2));
                } else if (pair.group(1).equals("domain")) {
                    domain = unescape(pair.group(2));
                }
            }
            if (name != null && domain != null) {
                list.add(new String[] {name, domain});
            }
        }
        return list;
    }

    private static String unescape(String s) {
        return s.replaceAll("\\\\(.)", "$1");
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    /** Usage: SuggestionServer [port]; runs until the process is stopped. */
    public static void main(String[] args) throws IOException {
        SuggestionServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Suggestion server on http://127.0.0.1:" + s.port() + PATH);
    }
}
