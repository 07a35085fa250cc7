package com.example.sitekeywordblocker.Activity;

import static com.example.sitekeywordblocker.fragment.HomeModeFragmentTest.idle;
import static com.example.sitekeywordblocker.fragment.HomeModeFragmentTest.seedGroup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;

import com.example.sitekeywordblocker.ModelResponse.GroupItemModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.blocker.list.ColorPickerAdapter.ColorViewHolder;
import app.blocker.list.GroupIconAdapter.GroupIconViewHolder;
import app.db.DatabaseHelper;
import app.dialog.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class GroupThemeActivityTest {

    GroupThemeActivity start(Intent intent) {
        GroupThemeActivity activity = Robolectric.buildActivity(GroupThemeActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    @Test
    public void newGroupIsInsertedUnderTheCounterLessOneWithThePickedLookAndOpened() {
        new PreferenceStore(RuntimeEnvironment.getApplication()).putInt("group_index", 3);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupThemeActivity.class)
                .putExtra("day_String", "Mon,Tue").putExtra("is_fullday", false);
        GroupThemeActivity activity = start(intent);

        activity.mBtn_Done.performClick();
        assertEquals("Enter a group name", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((ColorViewHolder) activity.mRv_ColorPicker.findViewHolderForAdapterPosition(2)).colorFrame.performClick();
        idle();
        ((GroupIconViewHolder) activity.mRv_GroupIcon.findViewHolderForAdapterPosition(3)).iconFrame.performClick();
        activity.mEdt_GroupName.setText("Study");
        activity.mBtn_Done.performClick();

        GroupItemModel g = new DatabaseHelper(activity).getGroupsByGroupIndex(2).get(0);
        assertEquals("Study", g.getGroup_name());
        assertEquals("Mon,Tue", g.getDay_string());
        assertEquals(Color.parseColor(GroupThemeActivity.circleColors[2]), g.getGroup_color());
        assertEquals("ic_group3", g.getGroup_icon());
        assertEquals(0, g.getIs_active());
        assertEquals(1, g.getIs_fullday());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GroupDataEditActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("group_index", -1));
    }

    @Test
    public void existingGroupIsUpdatedInPlaceKeepingItsStateAndIcon() {
        seedGroup(1, "Games", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupThemeActivity.class)
                .putExtra("is_newgroup", false).putExtra("group_index", 1);
        GroupThemeActivity activity = start(intent);
        assertEquals("Games", activity.mEdt_GroupName.getText().toString());
        assertEquals(7, GroupThemeActivity.selectedIconIndex);

        activity.mEdt_GroupName.setText("Play");
        activity.mBtn_Done.performClick();

        DatabaseHelper db = new DatabaseHelper(activity);
        assertEquals(1, db.getRecentGroups().size());
        GroupItemModel g = db.getGroupsByGroupIndex(1).get(0);
        assertEquals("Play", g.getGroup_name());
        assertEquals("ic_group7", g.getGroup_icon());
        assertEquals(0xFF5C6BC0, g.getGroup_color());
        assertEquals(1, g.getIs_active());
        assertEquals(1, shadowOf(activity).getNextStartedActivity().getIntExtra("group_index", -1));
    }
}
