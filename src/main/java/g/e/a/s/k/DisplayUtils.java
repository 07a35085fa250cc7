package g.e.a.s.k;

import android.content.Context;
import android.util.TypedValue;

/**
 * Site logo addresses and density-independent sizes.
 */
public class DisplayUtils {

    /** The logo image address of a site, e.g. "youtube.com". */
    public static String getLogoUrl(String domain) {
        return "https://logo.clearbit.com/" + domain;
    }

    /** The pixels for dp on this context's screen. */
    public static int dpToPx(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }
}
