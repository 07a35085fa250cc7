package com.example.sitekeywordblocker.Activity;

import static com.example.sitekeywordblocker.fragment.HomeModeFragmentTest.idle;
import static com.example.sitekeywordblocker.fragment.HomeModeFragmentTest.seedGroup;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.blocker.list.GroupAdapter.GroupViewHolder;

@RunWith(RobolectricTestRunner.class)
public class GroupAddActivityTest {

    @Test
    public void withoutGroupsShowsTheEmptyViewAndCreateOpensThePickerForANewGroup() {
        GroupAddActivity activity = Robolectric.buildActivity(GroupAddActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.mLl_Empty.getVisibility());

        activity.mBtn_CreateGroup.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppAndSiteActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(true, next.getBooleanExtra("is_newgroup", false));
    }

    @Test
    public void listsTheGroupsAndATapOpensThePickerForThatGroup() {
        seedGroup(2, "Work", 0);
        seedGroup(3, "Games", 0);
        GroupAddActivity activity = Robolectric.buildActivity(GroupAddActivity.class).setup().get();
        idle();
        assertEquals(View.GONE, activity.mLl_Empty.getVisibility());
        GroupViewHolder row = (GroupViewHolder) activity.mRv_GroupList.findViewHolderForAdapterPosition(1);
        assertEquals("Work", row.nameText.getText().toString());

        row.card.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppAndSiteActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(false, next.getBooleanExtra("is_newgroup", true));
        assertEquals(2, next.getIntExtra("group_index", -1));
    }
}
