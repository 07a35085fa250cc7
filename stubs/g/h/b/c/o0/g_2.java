// Stand-in for the Material time picker (not linkable here with Debian's aapt), written from the
// app's callers. TimeModel: the picker's time, passed to it as a Parcelable argument.
package g.h.b.c.o0;

import android.os.Parcel;
import android.os.Parcelable;

public class g_2 implements Parcelable {
    /** Hour (0..23), minute, and period (0 AM, 1 PM). */
    public int x, y, A;
    /** Which field the picker starts on, and 0 for 12-hour or 1 for 24-hour clock. */
    public int selection, format;

    public g_2(int hour, int minute, int selection, int format) {
        x = hour;
        y = minute;
        A = hour >= 12 ? 1 : 0;
        this.selection = selection;
        this.format = format;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(x);
        dest.writeInt(y);
        dest.writeInt(selection);
        dest.writeInt(format);
    }

    public static final Creator<g_2> CREATOR = new Creator<g_2>() {
        @Override
        public g_2 createFromParcel(Parcel in) {
            return new g_2(in.readInt(), in.readInt(), in.readInt(), in.readInt());
        }

        @Override
        public g_2[] newArray(int size) {
            return new g_2[size];
        }
    };
}
