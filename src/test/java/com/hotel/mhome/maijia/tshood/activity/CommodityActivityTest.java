/*
 * Checks the goods and compensation tabs of CommodityActivity opened for room 8203. Taps change
 * per-row counts through list(), tap() and count(), and tv_ruzhang plus the dialog's confirm posts
 * them to roomAccountAdd. The tests check what is sent, what happens to the counts after success,
 * cancel, a refusal or a failure, and that counts from a destroyed screen don't reach the next
 * room's post.
 */
package com.hotel.mhome.maijia.tshood.activity;

import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.fresh;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.idle;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.launch;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.latestToast;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.signIn;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.hotel.mhome.maijia.tshood.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import hotelbackend.HotelBackend;

@RunWith(RobolectricTestRunner.class)
public class CommodityActivityTest {
    /**
     * Path of the posting request; the tests read it with HotelBackend.last and set its reply with
     * HotelBackend.answer.
     */
    private static final String ADD = "/hotelApp/hotelOperate/roomAccountAdd";
    /**
     * list() reads fragments from this field, so a test that reassigns it moves list() to the new
     * screen.
     */
    private CommodityActivity screen;

    @Before
    public void setUp() throws Exception {
        fresh();
        signIn();
        // msgId is an empty string; the posting test checks that it is sent as "".
        screen = launch(CommodityActivity.class, new Intent().putExtra("msgId", "").putExtra("roomNo", "8203"));
    }

    /** The list of the tab with that tag, once its rows are laid out. */
    private RecyclerView list(String tag) throws Exception {
        // The tab's fragment only exists once its transaction has run, so this waits before
        // reading the fragment's view.
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag(tag) != null);
        RecyclerView rv = (RecyclerView) screen.getSupportFragmentManager().findFragmentByTag(tag).getView();
        // Waiting for adapter position 1 ensures rows 0 and 1, the only rows the tests touch, have
        // holders.
        waitFor(() -> rv.findViewHolderForAdapterPosition(1) != null);
        return rv;
    }

    private static void tap(RecyclerView rv, int row, int id) {
        // findViewHolderForAdapterPosition is null for rows not laid out, so tapping such a row
        // throws.
        rv.findViewHolderForAdapterPosition(row).itemView.findViewById(id).performClick();
        // idle() runs any work the click posted, so count() sees the new value.
        idle();
    }

    private static String count(RecyclerView rv, int row) {
        return ((TextView) rv.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_count)).getText().toString();
    }

    @Test
    public void postToBillSendsTheCountedGoodsAndCompensation() throws Exception {
        RecyclerView goods = list("commodity");
        tap(goods, 0, R.id.tv_add);
        tap(goods, 0, R.id.tv_add);
        tap(goods, 1, R.id.tv_add);
        tap(goods, 1, R.id.tv_minus);
        tap(goods, 1, R.id.tv_minus);
        assertEquals("2", count(goods, 0));
        // Row 1 went up once and down twice but reads 0, not -1, so the count stops at zero.
        assertEquals("0", count(goods, 1));
        // tv_peichang switches to the compensate tab, whose list has the tag compensate.
        screen.findViewById(R.id.tv_peichang).performClick();
        RecyclerView furn = list("compensate");
        assertEquals("浴巾", ((TextView) furn.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)).getText().toString());
        tap(furn, 1, R.id.tv_add);

        screen.findViewById(R.id.tv_ruzhang).performClick();
        // tv_ruzhang only opens a confirmation dialog. Its tv_ruzhang_dialog view sends the
        // request.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ruzhang_dialog).performClick();
        waitFor(() -> "入账成功".equals(latestToast()));
        Map<String, String> sent = HotelBackend.last(ADD).params;
        // Each counted item is sent as code, name, a third field and the count, ending in "|". The
        // goods row left at 0 is left out, so only G01 with count 2 and F02 with count 1 go.
        assertEquals("G01,矿泉水,3,2|F02,烧水壶,120,1|", sent.get("goodsInfo"));
        assertEquals("8203", sent.get("roomNo"));
        assertEquals("", sent.get("msgId"));
        assertEquals("1001", sent.get("storeId"));
        idle();
        // After a successful post the compensate count is back to 0.
        assertEquals("0", count(furn, 1));
        screen.findViewById(R.id.tv_xiaoshangpin).performClick();
        // The goods tab is checked after switching back, and waitFor lets its rows rebind first.
        waitFor(() -> "0".equals(count(goods, 0)));
    }

    @Test
    public void cancelZeroesTheCountsAndTheConfirmationsCancelSendsNothing() throws Exception {
        RecyclerView goods = list("commodity");
        tap(goods, 1, R.id.tv_add);
        screen.findViewById(R.id.tv_ruzhang).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
        // A cancelled confirmation sends nothing, and the count stays at 1.
        assertNull(HotelBackend.last(ADD));
        assertEquals("1", count(goods, 1));

        // tv_quxiao on the screen itself zeroes the counts.
        screen.findViewById(R.id.tv_quxiao).performClick();
        idle();
        assertEquals("0", count(goods, 1));
    }

    @Test
    public void refusedOrFailedPostingWarnsAndKeepsTheCounts() throws Exception {
        // A status 400 reply gives the failure toast, yet the request was sent and the count stays
        // at 1.
        HotelBackend.answer(ADD, "{\"status\":\"400\",\"data\":\"账户已结\"}");
        RecyclerView goods = list("commodity");
        tap(goods, 0, R.id.tv_add);
        screen.findViewById(R.id.tv_ruzhang).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ruzhang_dialog).performClick();
        waitFor(() -> "入账失败,请稍后再试".equals(latestToast()));
        assertEquals("G01,矿泉水,3,1|", HotelBackend.last(ADD).params.get("goodsInfo"));
        assertEquals("1", count(goods, 0));

        // With a null answer the same post ends in the connection-failure toast instead.
        HotelBackend.answer(ADD, null);
        screen.findViewById(R.id.tv_ruzhang).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ruzhang_dialog).performClick();
        waitFor(() -> "连接失败，请检查网络设置。".equals(latestToast()));
    }

    @Test
    public void compensationCountedOnAClosedScreenIsNotPostedForTheNextRoom() throws Exception {
        // The first screen is built by hand with an explicit Intent so it can be destroyed later
        // through its controller.
        ActivityController<CommodityActivity> earlier = Robolectric.buildActivity(CommodityActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommodityActivity.class).putExtra("msgId", "").putExtra("roomNo", "8101")).setup();
        screen = earlier.get();
        screen.findViewById(R.id.tv_peichang).performClick();
        tap(list("compensate"), 1, R.id.tv_add);
        // The screen for room 8101 is destroyed with its compensation count still at 1.
        earlier.pause().stop().destroy();

        screen = launch(CommodityActivity.class, new Intent().putExtra("msgId", "").putExtra("roomNo", "8102"));
        tap(list("commodity"), 0, R.id.tv_add);
        screen.findViewById(R.id.tv_ruzhang).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ruzhang_dialog).performClick();
        waitFor(() -> HotelBackend.last(ADD) != null);
        // The post for room 8102 carries only its own G01 line, none of the count left on the
        // closed screen.
        assertEquals("G01,矿泉水,3,1|", HotelBackend.last(ADD).params.get("goodsInfo"));
    }
}
