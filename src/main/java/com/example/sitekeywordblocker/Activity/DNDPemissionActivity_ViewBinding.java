/*
 * Binds DNDPemissionActivity's Skip and Turn-on buttons to its fields, with lookups that throw
 * when an id is missing or of another type. unbind nulls both fields and throws if called a second
 * time.
 */
package com.example.sitekeywordblocker.Activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.stayfocused.apps.sites.blocker.R;

public class DNDPemissionActivity_ViewBinding implements Unbinder {

    public DNDPemissionActivity target;

    public DNDPemissionActivity_ViewBinding(DNDPemissionActivity target, View source) {
        this.target = target;

        target.mBtn_Skip = Utils.findRequiredViewAsType(source, R.id.mBtn_Skip, "field 'mBtn_Skip'", MaterialButton.class);
        target.mBtn_TurnOn = Utils.findRequiredViewAsType(source, R.id.mBtn_TurnOn, "field 'mBtn_TurnOn'", MaterialButton.class);
    }

    @Override
    public void unbind() {
        DNDPemissionActivity target = this.target;
        // target is nulled just after this check, so a repeated unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtn_Skip = null;
        target.mBtn_TurnOn = null;
    }
}
