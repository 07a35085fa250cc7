package com.example.sitekeywordblocker.Activity;

import static com.example.sitekeywordblocker.fragment.HomeModeFragmentTest.idle;
import static com.example.sitekeywordblocker.fragment.HomeModeFragmentTest.seedItems;
import static com.example.sitekeywordblocker.fragment.HomeModeFragmentTest.shown;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.blocker.list.BlockAppAdapter.BlockAppViewHolder;
import app.db.DatabaseHelper;
import app.dialog.DialogManager;

@RunWith(RobolectricTestRunner.class)
public class EditAppAndSiteActivityTest {

    @Test
    public void deletesAnItemOnlyAfterConfirmation() {
        seedItems(4, 2);
        seedItems(5, 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditAppAndSiteActivity.class).putExtra("group_index", 4);
        EditAppAndSiteActivity activity = Robolectric.buildActivity(EditAppAndSiteActivity.class, intent).setup().get();
        idle();
        BlockAppViewHolder row = (BlockAppViewHolder) activity.mRv_AppSite.findViewHolderForAdapterPosition(1);
        assertEquals("App41", row.appName.getText().toString());

        row.deleteButton.performClick();
        idle();
        DialogManager.DeleteDialog dialog = shown(activity.getSupportFragmentManager(), DialogManager.DeleteDialog.class);
        assertEquals(2, new DatabaseHelper(activity).getBlockAppsByGroup(4).size());
        dialog.deleteButton.performClick();

        DatabaseHelper db = new DatabaseHelper(activity);
        assertEquals(1, db.getBlockAppsByGroup(4).size());
        assertEquals("App40", db.getBlockAppsByGroup(4).get(0).getApp_name());
        assertEquals(1, db.getBlockAppsByGroup(5).size());
        assertEquals(1, activity.adapter.getItemCount());

        activity.mBtn_Done.performClick();
        Intent back = shadowOf(activity).getNextStartedActivity();
        assertEquals(GroupDataEditActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(4, back.getIntExtra("group_index", -1));
    }
}
