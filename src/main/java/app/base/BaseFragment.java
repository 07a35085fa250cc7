/*
 * Base for fragments that inflate a layout chosen by the subclass, bind its views with
 * ButterKnife, let the subclass set them up, and release the binding when the view is destroyed.
 */
package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {

    public Unbinder unbinder;

    public abstract int getLayoutResId();

    public abstract View initViews(View view);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container adds the returned view itself.
        View view = inflater.inflate(getLayoutResId(), container, false);
        // The unbinder is kept so that onDestroyView can release the bindings made to this view.
        unbinder = ButterKnife.bind(this, view);
        // The view that initViews returns is ignored; the inflated view is what gets returned.
        initViews(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


}
