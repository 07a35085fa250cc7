// Stand-in for part of Fast Android Networking (not served here), written from the app's callers.
package g.d.a;

import android.graphics.Bitmap;
import android.util.LruCache;

/** An LRU cache of bitmaps holding at most the given number of entries. */
public class a extends LruCache<String, Bitmap> {
    public a(int size) {
        super(size);
    }
}
