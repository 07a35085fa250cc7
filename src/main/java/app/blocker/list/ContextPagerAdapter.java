package app.blocker.list;

import android.content.Context;

import e.p.d.h0;
import e.p.d.m0;

/**
 * Pager adapter that also holds a context for its pages.
 */
public class ContextPagerAdapter  extends m0 {
    public Context context;

    public ContextPagerAdapter(h0 fm, Context context) {
        super(fm);
        this.context = context;
    }
}
