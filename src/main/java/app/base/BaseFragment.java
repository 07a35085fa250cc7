package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import e.p.d.w;

public abstract class BaseFragment extends w {

    public Unbinder unbinder;

    public abstract int getLayoutResId();

    public abstract View initViews(View view);

    @Override
    public void K(Bundle savedInstanceState) {
        super.K(savedInstanceState);
    }

    @Override
    public View N(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initViews(view);
        return view;
    }

    @Override
    public void P() {
        // lifecycle flag of the base fragment
        Z = true;
        unbinder.unbind();
    }


}
