/*
 * Offers to open the system settings for Do Not Disturb policy access, labelling its button by
 * whether that access is already granted. Turning it on launches the settings screen for a result,
 * and coming back from it with any result closes this activity. Skip closes the activity directly.
 */
package com.example.sitekeywordblocker.Activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import butterknife.BindView;

import com.google.android.material.button.MaterialButton;
import com.stayfocused.apps.sites.blocker.R;

import app.base.BaseActivity;

public class DNDPemissionActivity extends BaseActivity {

    @BindView(R.id.mBtn_Skip)
    public MaterialButton mBtn_Skip;
    @BindView(R.id.mBtn_TurnOn)
    public MaterialButton mBtn_TurnOn;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_dndpemission;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        final NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The policy-access check exists only from API 23; below that, the button keeps its layout
        // label and its click does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (notificationManager.isNotificationPolicyAccessGranted()) {
                // The label is set once at creation, not in onResume, so it shows the access state
                // when the screen opened.
                mBtn_TurnOn.setText(getResources().getString(R.string.turn_off));
            } else {
                mBtn_TurnOn.setText(getResources().getString(R.string.turn_on));
            }
        }
        mBtn_TurnOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                    startActivityForResult(intent, 0);
                }
            }
        });
        mBtn_Skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode and resultCode are not inspected; any return from the settings screen ends
        // this one.
        super.onActivityResult(requestCode, resultCode, data);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
