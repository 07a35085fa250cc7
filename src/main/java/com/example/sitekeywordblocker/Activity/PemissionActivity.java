/*
 * Shows a screen that sends the user to the system accessibility settings or, on Skip, to a
 * permission dialog. When the activity comes back from being stopped, for example after a trip to
 * the settings screen, onRestart starts SelectionActivity in a cleared task. The static instance
 * lets SelectionActivity finish this screen later.
 */
package com.example.sitekeywordblocker.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import butterknife.BindView;

import com.google.android.material.button.MaterialButton;
import com.stayfocused.apps.sites.blocker.R;

import app.base.BaseActivity;
import app.dialog.AppState;
import app.dialog.DialogManager;

public class PemissionActivity extends BaseActivity {

    @BindView(R.id.mBtn_Skip)
    public MaterialButton mBtn_Skip;
    @BindView(R.id.mBtn_TurnOn)
    public MaterialButton mBtn_TurnOn;
    /**
     * Assigned in initViews and read by SelectionActivity, which finishes this activity through
     * it; nothing here resets it to null.
     */
    public static PemissionActivity instance;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_pemission;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        instance = this;
        // DialogManager is set up with this activity and its fragment manager only when a shared
        // instance already exists; otherwise this step is skipped.
        if (DialogManager.getInstance() != null) {
            DialogManager.getInstance().init(this, getSupportFragmentManager(), false);
        }
        mBtn_TurnOn.setOnClickListener(v -> {
            AppState.isActive = false;
            Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
            // NEW_TASK with MULTIPLE_TASK opens the settings screen in its own task, and
            // EXCLUDE_FROM_RECENTS keeps that task out of the recents list.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            startActivity(intent);
        });
        mBtn_Skip.setOnClickListener(v -> {
            // Skip does not leave this screen; it shows the permission dialog over it.
            DialogManager.PermissionDialog permissionDialog = new DialogManager.PermissionDialog();
            permissionDialog.show(getSupportFragmentManager(), permissionDialog.getTag());
        });

    }

    @Override
    public void onRestart() {
        super.onRestart();
        // This runs on every restart without checking what the user did in settings, and the three
        // flags make SelectionActivity the start of a fresh task.
        Intent i = new Intent(this, SelectionActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);

    }
}
