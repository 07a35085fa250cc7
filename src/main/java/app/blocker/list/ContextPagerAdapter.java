package app.blocker.list;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.example.sitekeywordblocker.fragment.FocusBlockListFragment;
import com.example.sitekeywordblocker.fragment.FocusTimeSetFragment;
import com.stayfocused.apps.sites.blocker.R;

/**
 * Pager adapter that also holds a context for its pages: the focus timer first, then the focus
 * block list.
 */
public class ContextPagerAdapter  extends FragmentPagerAdapter {
    public Context context;

    public ContextPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new FocusTimeSetFragment();
        }
        return new FocusBlockListFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The tab titles come from the context, so they follow the app's language.
        return context.getResources().getString(position == 0 ? R.string.timer : R.string.blocked_items_list);
    }
}
