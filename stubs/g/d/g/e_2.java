// Stand-in for part of Fast Android Networking (not served here), written from the app's callers.
package g.d.g;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;

/**
 * Runs one request: sends the GET, parses the body as a JSON array and hands it, or the error,
 * to the request's listener on the main thread. The system property network.base.url
 * (e.g. http://127.0.0.1:8089), when set, replaces the scheme, host and port of the request url.
 */
public class e_2 implements Runnable {
    public static final String BASE_URL_PROPERTY = "network.base.url";

    private final g.d.b.e_2<?> request;

    public e_2(g.d.b.e_2<?> request) {
        this.request = request;
    }

    @Override
    public void run() {
        try {
            JSONArray array = send();
            deliver(array, null);
        } catch (g.d.d.a error) {
            deliver(null, error);
        } catch (Exception e) {
            deliver(null, new g.d.d.a(e));
        } finally {
            b.a().a.remove(request);
        }
    }

    private JSONArray send() throws Exception {
        URL url = new URL(rebase(request.fullUrl()));
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        try {
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new g.d.d.a(code, read(conn.getErrorStream()));
            }
            String body = read(conn.getInputStream());
            g.i.a parser = e.g.a.u0.m_2 != null ? e.g.a.u0.m_2 : new g.i.a();
            return parser.parseArray(body);
        } finally {
            conn.disconnect();
        }
    }

    /** Puts the base url from the property in place of the url's scheme, host and port. */
    static String rebase(String url) throws IOException {
        String base = System.getProperty(BASE_URL_PROPERTY);
        if (base == null || base.isEmpty()) {
            return url;
        }
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base + new URL(url).getFile();
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    private void deliver(final JSONArray array, final g.d.d.a error) {
        final g.d.f.e_2 listener = request.w;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    listener.onError(error);
                } else {
                    listener.onResponse(array);
                }
            }
        });
    }
}
