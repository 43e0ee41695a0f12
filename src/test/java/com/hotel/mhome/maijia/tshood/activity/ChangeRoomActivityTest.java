/*
 * Checks the room-change report after fresh() and signIn(). One test feeds a single row, checks it
 * under the HEAD header, then opens that row's reason dialog and closes it. The other test hands
 * the DrillDowns helper the paging check for the same path.
 */
package com.hotel.mhome.maijia.tshood.activity;

import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.fresh;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.idle;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.signIn;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.texts;
import static com.hotel.mhome.maijia.tshood.activity.DrillDowns.HEAD;
import static com.hotel.mhome.maijia.tshood.activity.DrillDowns.assertFailedLoadMoreAsksForThatPageAgain;
import static com.hotel.mhome.maijia.tshood.activity.DrillDowns.assertShows;
import static com.hotel.mhome.maijia.tshood.activity.DrillDowns.list;
import static com.hotel.mhome.maijia.tshood.activity.DrillDowns.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;

import com.hotel.mhome.maijia.tshood.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ChangeRoomActivityTest {
    @Before
    public void setUp() throws Exception {
        fresh();
        signIn();
    }

    @Test
    public void listsRoomChangesAndShowsTheReasonInADialog() throws Exception {
        ChangeRoomActivity a = open(ChangeRoomActivity.class, "/hotelApp/hotelPMS/reportChange",
                "{'CusName':'许晴','ORoomNo':'8503','RoomNo':'8601','OperatDate':'2025-06-18 15:20','Remark':'靠近电梯太吵'}");
        // Old room 8503, new room 8601, the time and the remark must show in that order after
        // HEAD.
        assertShows(a, HEAD, "许晴\n8503\n8601\n2025-06-18 15:20\n靠近电梯太吵");

        // The yuanyin view of the first row opens the dialog. idle() lets it appear before
        // getLatestDialog is read.
        list(a).getChildAt(0).findViewById(R.id.yuanyin).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog shows a title line and the remark, each ending in a newline as texts() joins
        // them.
        assertEquals("备注\n靠近电梯太吵\n", texts(dialog.getWindow().getDecorView()));
        dialog.findViewById(R.id.iv_ok).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void failedLoadMoreWarnsAndTheNextAsksForThatPageAgain() throws Exception {
        // The helper gets the screen, its path and a minimal row to page with.
        assertFailedLoadMoreAsksForThatPageAgain(ChangeRoomActivity.class, "/hotelApp/hotelPMS/reportChange", "{'CusName':'许晴','RoomNo':'8601'}");
    }
}
