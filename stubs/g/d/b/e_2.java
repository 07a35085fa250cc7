// Stand-in for part of Fast Android Networking (not served here), written from the app's callers.
package g.d.b;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A request: the url and query parameters from its builder, plus what the caller sets. */
public class e_2<T> {
    public final String url;
    public final Map<String, List<String>> queryParameters;
    /** response type */
    public j_2 f;
    /** listener for a JSON array response */
    public g.d.f.e_2 w;
    /** sequence number, given by the queue */
    public int e_4;
    /** priority */
    public i_2 b_3;

    public e_2(e_3<?> builder) {
        url = builder.url;
        queryParameters = new LinkedHashMap<>(builder.e);
        b_3 = builder.a;
    }

    /** The url with the query parameters appended, each key and value URL-encoded. */
    public String fullUrl() throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder(url);
        char sep = url.contains("?") ? '&' : '?';
        for (Map.Entry<String, List<String>> entry : queryParameters.entrySet()) {
            for (String value : entry.getValue()) {
                sb.append(sep).append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(value, "UTF-8"));
                sep = '&';
            }
        }
        return sb.toString();
    }

    /** Builder of a GET request. */
    public static class e_3<T> {
        public final String url;
        /** query parameters, a list of values per key */
        public Map<String, List<String>> e = new LinkedHashMap<>();
        /** priority */
        public i_2 a = i_2.MEDIUM;

        public e_3(String url) {
            this.url = url;
        }
    }
}
