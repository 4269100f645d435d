/*
 * Exercises the saved-route screens against the server. The list screen starts the edit screen for
 * a new or a tapped route; the edit screen takes its ends from the shared address picker and its
 * time from a wheel popup, and it finishes once saved. After each save the test reads the stored
 * routes with ways, then pauses and resumes the list so it reloads and shows the change. For
 * deletes the test switches the list into choosing mode with the header's right text, ticks rows
 * and presses the add button, which then deletes the ticked routes.
 */
package com.cyralor.user.wind;

import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.cyralor.user.R;
import com.cyralor.user.Stub;
import com.cyralor.user.activitys.wind.CommonLineEditActivity;
import com.cyralor.user.activitys.wind.CommonLineManageActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Job 46: saved commute routes, added, edited and deleted. */
@RunWith(RobolectricTestRunner.class)
public class CommonLineTest {

    /**
     * Returns the signed-in user's stored routes as the rows array; the tests read rows by index
     * and rely on them coming back in the order they were added.
     */
    private static JSONArray ways() throws Exception {
        return Stub.post("/user/address/ways", "user_id", Stub.userId())
                .getJSONObject("data").getJSONArray("rows");
    }

    /** Opens the new-route screen from the list and picks 杭州东站 as its end (the start is where the user is). */
    private static CommonLineEditActivity newRoute(CommonLineManageActivity list) {
        // The add button starts the edit screen, and that started intent is popped and used to
        // build it, so the edit screen receives whatever the list put in it.
        list.findViewById(R.id.common_line_manage_add_btn).performClick();
        CommonLineEditActivity add = Robolectric.buildActivity(CommonLineEditActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // Only the end is picked here; the start stays at the located address, which is why every
        // caller runs WindSteps.located first.
        add.findViewById(R.id.common_line_edit_address_end_text).performClick();
        WindSteps.pick(add, "杭州东站");
        return add;
    }

    @Test
    public void routesAreAddedEditedAndDeleted() throws Exception {
        Stub.signedInUser();
        // The location fix must be in place before the list opens, since a new route's default
        // start comes from it.
        WindSteps.located();
        ActivityController<CommonLineManageActivity> manage = Robolectric.buildActivity(CommonLineManageActivity.class).setup();
        CommonLineManageActivity list = manage.get();
        RecyclerView rows = list.findViewById(R.id.common_line_manage_recyclerview);

        CommonLineEditActivity add = newRoute(list);
        add.findViewById(R.id.common_line_edit_address_start_text).performClick();
        WindSteps.pick(add, "武林广场");   // a start other than where the user is
        ((EditText) add.findViewById(R.id.common_line_edit_cartype_text)).setText("上班");
        add.findViewById(R.id.common_line_edit_time_layout).performClick();
        WindSteps.choose(R.id.min_wheel, 8);   // the hour wheel: 08:30
        add.findViewById(R.id.ride_common_line_edit_btn).performClick();
        Stub.until("the route saved", add::isFinishing);
        // With one route saved, row 0 is that route. Its time and start longitude are compared
        // with fixed values, and the same two checks are repeated after the edit to show that
        // renaming leaves them unchanged.
        JSONObject way = ways().getJSONObject(0);
        assertEquals("08:30", way.getString("dep_hourmin"));
        assertEquals("120.1636", way.getString("dep_longitude"));
        // Pausing and resuming the list makes it load the routes again; the wait below covers that
        // round trip.
        manage.pause().resume();
        Stub.until("the route listed", () -> WindSteps.row(rows, R.id.item_common_line_type_text, "上班") != null);

        // Outside choosing mode, tapping a row opens that route for editing, and its start text
        // must match the stored departure.
        WindSteps.row(rows, R.id.item_common_line_type_text, "上班").performClick();
        CommonLineEditActivity edit = Robolectric.buildActivity(CommonLineEditActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals(way.getString("departure"), Stub.text(edit, R.id.common_line_edit_address_start_text));
        ((EditText) edit.findViewById(R.id.common_line_edit_cartype_text)).setText("早班");
        edit.findViewById(R.id.ride_common_line_edit_btn).performClick();
        Stub.until("the route changed", edit::isFinishing);
        way = ways().getJSONObject(0);
        assertEquals("早班", way.getString("name"));
        assertEquals("08:30", way.getString("dep_hourmin"));
        assertEquals("120.1636", way.getString("dep_longitude"));
        manage.pause().resume();
        Stub.until("the change listed", () -> WindSteps.row(rows, R.id.item_common_line_type_text, "早班") != null);

        // The header's right text puts the list into choosing mode, where tapping a row ticks it
        // instead of opening it and the add button deletes what is ticked.
        list.findViewById(R.id.head_right_text).performClick();
        WindSteps.row(rows, R.id.item_common_line_type_text, "早班").performClick();
        list.findViewById(R.id.common_line_manage_add_btn).performClick();
        // An empty adapter and an empty server list together show the delete went through on both
        // sides.
        Stub.until("the route deleted", () -> rows.getAdapter().getItemCount() == 0);
        assertEquals(0, ways().length());
    }

    @Test
    public void routesDeletedTogetherLeaveTheRestUnchecked() throws Exception {
        Stub.signedInUser();
        // The three routes are created by posts rather than through the screens, so the list
        // starts from a known set in a known order.
        for (String name : new String[] {"甲", "乙", "丙"}) {
            Stub.post("/user/address/add_way", "user_id", Stub.userId(), "name", name, "dep_hourmin", "08:30",
                    "departure", "武林广场", "destination", "杭州东站");
        }
        CommonLineManageActivity list = Robolectric.buildActivity(CommonLineManageActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.common_line_manage_recyclerview);
        // The wait is for the last of the three rows, so all three are listed before any is
        // ticked.
        Stub.until("the routes", () -> WindSteps.row(rows, R.id.item_common_line_type_text, "丙") != null);
        list.findViewById(R.id.head_right_text).performClick();
        WindSteps.row(rows, R.id.item_common_line_type_text, "甲").performClick();
        WindSteps.row(rows, R.id.item_common_line_type_text, "丙").performClick();
        // 丙 was deleted meanwhile on another phone, so the last of the two deletes fails
        Stub.post("/user/address/delete_way", "user_id", Stub.userId(), "id", ways().getJSONObject(2).getString("id"));
        list.findViewById(R.id.common_line_manage_add_btn).performClick();
        // After the partial failure the list reloads to the one remaining row, and that row must
        // not carry a tick over from before the delete.
        Stub.until("the list reloaded", () -> rows.getAdapter().getItemCount() == 1);
        CheckBox left = WindSteps.row(rows, R.id.item_common_line_type_text, "乙")
                .findViewById(R.id.item_common_line_checkbox);
        assertFalse(left.isChecked());
        // Toasts are cleared first so the check below sees only what this second delete shows; a
        // leftover tick on 丙 would make this delete fail again with the route-not-found toast.
        ShadowToast.reset();
        WindSteps.row(rows, R.id.item_common_line_type_text, "乙").performClick();
        list.findViewById(R.id.common_line_manage_add_btn).performClick();   // the next delete sends 乙 alone
        Stub.until("the list emptied", () -> rows.getAdapter().getItemCount() == 0);
        assertFalse(ShadowToast.showedToast("路线不存在"));
    }

    @Test
    public void aRouteNeedsANameAndATime() throws Exception {
        Stub.signedInUser();
        WindSteps.located();
        CommonLineManageActivity list = Robolectric.buildActivity(CommonLineManageActivity.class).setup().get();
        CommonLineEditActivity add = newRoute(list);
        // Saving with neither a name nor a time shows the name toast, so the name is checked
        // before the time; afterwards the screen must still be open and the server must hold no
        // route.
        add.findViewById(R.id.ride_common_line_edit_btn).performClick();
        assertEquals("请为路线取个名字！", WindSteps.toast());
        ((EditText) add.findViewById(R.id.common_line_edit_cartype_text)).setText("上班");
        add.findViewById(R.id.ride_common_line_edit_btn).performClick();
        assertEquals("请选择时间！", WindSteps.toast());
        assertFalse(add.isFinishing());
        assertEquals(0, ways().length());
    }
}
