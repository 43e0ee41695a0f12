/*
 * Drives the live room-status screen under Robolectric against the fake HotelBackend. Each test
 * signs in and launches the screen, either with the backend's default rooms or with rooms built by
 * room() and grid(). It then taps tiles, menu entries and dialog buttons and checks the toasts,
 * the dialogs on top and the requests recorded per path. Helpers share the screen field, so menu()
 * and open(pos, entry, shows) must run after open(rooms). Reloads are detected by counting
 * requests to the status and count paths, starting from the single load that open() waits for.
 */
package com.hotel.mhome.maijia.tshood.activity;

import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.fresh;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.idle;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.launch;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.latestToast;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.nextStarted;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.rows;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.signIn;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.texts;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.henry.calendarview.SimpleMonthAdapter.CalendarDay;
import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.db.Dao;
import com.hotel.mhome.maijia.tshood.utils.MyTools;

import org.angmarch.views.NiceSpinner;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

import hotelbackend.HotelBackend;

@RunWith(RobolectricTestRunner.class)
public class RealTimeActivityTest {
    /**
     * STA is the path the room grid loads from; several tests count requests to it to see that an
     * action reloaded the grid.
     */
    private static final String PMS = "/hotelApp/hotelPMS/", OP = "/hotelApp/hotelOperate/", STA = PMS + "roomStaNew";
    /**
     * One vacant room 9201 in state VO, with power status 1 and isInclude 1, not locked; tests
     * that need one known tile open the screen with it, so it sits at position 0.
     */
    private static final String VO = room("9201", "VO", "N", "", "1", "1", "N", "");
    /**
     * Set by open(String) and read by the other helpers and by tearDown; it is null only if a test
     * failed before launching.
     */
    private RealTimeActivity screen;

    @Before
    public void setUp() throws Exception {
        fresh();
        signIn();
    }

    @After
    public void tearDown() {
        // Runs after every test. The default EventBus is a process-wide singleton, so a screen
        // left registered would still receive events posted by the next test.
        new Dao().deleteTable();
        if (screen != null && EventBus.getDefault().isRegistered(screen)) {
            EventBus.getDefault().unregister(screen);
        }
    }

    @Test
    public void roomStatusShowsCountersGridAndFloors() throws Exception {
        // No answer is set, so the counters, floors and grid checked below come from the fake
        // backend's default status data.
        open(null);
        String shown = texts(screen.getWindow().getDecorView());
        for (String s : new String[]{"总房数:120", "在住:86", "将到:12", "出租率:71.7%", "预离:15", "全部", "9楼"}) {
            assertTrue(s, shown.contains(s));
        }
        assertTrue(rows(grid()).contains("8203\n标准大床房\n张伟\n¥120.00"));
        // The first grid load carries no state filter (empty staStr), the all-floors tab and store
        // 1001.
        Map<String, String> sent = HotelBackend.last(STA).params;
        assertEquals("", sent.get("staStr"));
        assertEquals("全部", sent.get("floor"));
        assertEquals("1001", sent.get("storeId"));
        // The permission query carries the signed-in token.
        assertEquals("tk-1", HotelBackend.last("/api/app/GetRoomstaus_Permission").params.get("arg_token"));
    }

    @Test
    public void filtersFloorTabsAndRefreshReloadTheGrid() throws Exception {
        open(null);
        // Each pair is a filter chip to tap and the layout whose background turns red while that
        // chip is active; codes[i] is the staStr the i-th chip sends.
        int[][] chips = {{R.id.ganjing, R.id.rl_ganjing}, {R.id.zang, R.id.rl_zangfang}, {R.id.zhujing, R.id.rl_zhujing},
                {R.id.zhuzang, R.id.rl_zhuzang}, {R.id.ziyongfang, R.id.rl_ziyong}, {R.id.weixiu, R.id.rl_weixiu},
                {R.id.zhongdian, R.id.rl_zhongdian}, {R.id.mianfei, R.id.rl_daxiu}};
        String[] codes = {"VR", "VD", "OR", "OD", "HU", "VO", "HOUR", "COM"};
        int red = screen.getResources().getColor(R.color.red);
        // For chip i the test waits for a status request with its code. It then checks that its
        // layout is red and the previous chip's layout no longer is, so only one filter is
        // highlighted at a time; the i > 0 guard skips that second check for the first chip.
        for (int i = 0; i < chips.length; i++) {
            screen.findViewById(chips[i][0]).performClick();
            String code = codes[i];
            waitFor(() -> code.equals(HotelBackend.last(STA).params.get("staStr")));
            assertEquals(red, ((ColorDrawable) screen.findViewById(chips[i][1]).getBackground()).getColor());
            assertFalse(i > 0 && red == ((ColorDrawable) screen.findViewById(chips[i - 1][1]).getBackground()).getColor());
        }
        // Tapping the already active last chip again clears the filter, which shows up as a
        // request with an empty staStr.
        screen.findViewById(R.id.mianfei).performClick();
        waitFor(() -> "".equals(HotelBackend.last(STA).params.get("staStr")));

        RecyclerView floors = (RecyclerView) screen.findViewById(R.id.rv_floors);
        // The returned text is unused; the call is there so the floor list has view holders,
        // because findViewHolderForAdapterPosition returns null for positions that are not laid
        // out.
        rows(floors);
        // Position 1 is the first floor after the all-floors tab, and tapping it reloads the grid
        // for that floor.
        floors.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> "8楼".equals(HotelBackend.last(STA).params.get("floor")));
        // Refresh reloads the counters, so roomCount goes from the one request open() waited for
        // to two.
        screen.findViewById(R.id.shuaxin).performClick();
        waitFor(() -> count(PMS + "roomCount") == 2);
    }

    @Test
    public void todayComePost6440ReloadsTheGrid() throws Exception {
        open(null);
        HotelBackend.answer(STA, grid(VO));
        // Posting the integer 6440 on the default bus makes the screen reload. The answer was just
        // switched to the single VO room, so an item count of 1 shows that the reload happened.
        EventBus.getDefault().post(6440);
        waitFor(() -> grid().getAdapter().getItemCount() == 1);
    }

    @Test
    public void menuShowsTheEntriesOfTheRoomsState() throws Exception {
        // Twelve rooms sit at positions 0 to 11: menus[i] is what room i + 1 must offer, and room
        // 12, the only one with locked Y, must open no menu. Rooms 1 and 2, 3 and 4, and 10 and 11
        // each share a state and differ only in eleStatus and isInclude. For example, room 1
        // offers view and set-dirty, while room 2 offers set-dirty alone.
        open(room("1", "VR", "N", "", "1", "0", "N", "") + "," + room("2", "VR", "N", "", "0", "1", "N", "")
                + "," + room("3", "VD", "N", "", "1", "0", "N", "") + "," + room("4", "VD", "N", "", "0", "0", "N", "")
                + "," + room("5", "OR", "I", "OR", "1", "1", "N", "张伟") + "," + room("6", "OD", "I", "OD", "1", "1", "N", "李娜")
                + "," + room("7", "OR", "I", "HU", "1", "2", "N", "王") + "," + room("8", "OR", "I", "COM", "1", "1", "N", "赵")
                + "," + room("9", "OR", "I", "HOUR", "1", "1", "N", "钱") + "," + room("10", "VO", "N", "", "1", "1", "N", "")
                + "," + room("11", "VO", "N", "", "0", "0", "N", "") + "," + room("12", "VR", "N", "", "1", "1", "Y", ""));
        // Every expected entry ends in a space because the row's texts, one per line, have their
        // newlines turned into spaces.
        String all = "查看 入住 预订 入账 退房 置净 置脏 维修 解除维修 锁房 ";
        String[] menus = {"查看 置脏 ", "置脏 ", "查看 置净 ", "置净 ", "查看 ", "查看 置净 电源 ", "查看 电源 ", "查看 ", "查看 ",
                all + "电源 开门 商品 ", all + "开门 商品 "};
        for (int i = 0; i < menus.length; i++) {
            Dialog menu = menu(i);
            assertEquals("" + (i + 1), text(menu, R.id.tv_room_number));
            // The entries are read from the parent of the view entry, the row that holds all the
            // menu entries.
            assertEquals(menus[i], texts((View) menu.findViewById(R.id.ll_chakan).getParent()).replace('\n', ' '));
            menu.findViewById(R.id.btn_room_close).performClick();
            assertFalse(menu.isShowing());
        }
        // For the locked room, the latest dialog stays the just-closed menu of room 11, so no new
        // dialog was shown.
        Dialog last = ShadowDialog.getLatestDialog();
        menu(11);
        assertTrue(ShadowDialog.getLatestDialog() == last && !last.isShowing());
    }

    @Test
    public void setDirtyAndSetCleanAskFirstThenSendAndReload() throws Exception {
        open(null);
        // With the default data, position 0 is room 8201; set-dirty first asks for confirmation in
        // a dialog with its own confirm button.
        Dialog ask = open(0, R.id.tv_zhizang, R.id.btn_room_queren);
        assertEquals("8201", ((TextView) ask.findViewById(R.id.tv_roomNo)).getText().toString());
        ask.findViewById(R.id.btn_room_queren).performClick();
        // A successful set-dirty raises its toast, closes the confirm dialog and reloads the grid
        // once, taking STA from one request to two.
        waitFor(() -> "置脏成功".equals(latestToast()) && count(STA) == 2);
        assertFalse(ask.isShowing());
        assertEquals("8201", HotelBackend.last(OP + "setDirty").params.get("roomNo"));

        // Position 1 is room 8202. Set-clean goes to the PMS path rather than the operate path,
        // and the grid reloads a third time.
        open(1, R.id.tv_zhijing, R.id.btn_room_queren).findViewById(R.id.btn_room_queren).performClick();
        waitFor(() -> "置净成功".equals(latestToast()) && count(STA) == 3);
        assertEquals("8202", HotelBackend.last(PMS + "setRoomClean").params.get("roomNo"));
    }

    @Test
    public void setDirtyAndSetCleanNeedTheirPermission() throws Exception {
        // Both cleanroom and dirtyroom are 0, so neither action is allowed. The answer is set
        // before open() so that the screen's permission query receives it.
        HotelBackend.answer("/api/app/GetRoomstaus_Permission",
                "{\"resultStauts\":200,\"resultData\":{\"Table\":[{\"cleanroom\":0,\"dirtyroom\":0}]}}");
        open(null);
        for (int[] entry : new int[][]{{0, R.id.tv_zhizang}, {1, R.id.tv_zhijing}}) {
            Dialog menu = menu(entry[0]);
            // Reset so that latestToast can only be the toast raised by this tap.
            ShadowToast.reset();
            menu.findViewById(entry[1]).performClick();
            assertEquals("您无此操作权限！", latestToast());
            // A refused action leaves the room menu open.
            assertTrue(menu.isShowing());
        }
    }

    @Test
    public void repairAndCancelRepairAskFirstAndShowTheBackendsRefusal() throws Exception {
        open(VO);
        // A status of 400 is a refusal: the data text becomes the toast and the confirm dialog
        // stays open. The same dialog can then be confirmed again once the answer is switched to
        // 200.
        HotelBackend.answer(OP + "setRepair", "{\"status\":\"400\",\"data\":\"房间有住客\"}");
        Dialog ask = open(0, R.id.tv_weixiu, R.id.btn_room_queren);
        ask.findViewById(R.id.btn_room_queren).performClick();
        waitFor(() -> "房间有住客".equals(latestToast()));
        assertTrue(ask.isShowing());
        HotelBackend.answer(OP + "setRepair", "{\"status\":\"200\"}");
        ask.findViewById(R.id.btn_room_queren).performClick();
        waitFor(() -> "置维修房成功".equals(latestToast()) && count(STA) == 2);
        assertEquals("9201", HotelBackend.last(OP + "setRepair").params.get("roomNo"));

        // Cancel-repair uses the same confirm button id and reloads the grid again, making three
        // status requests.
        open(0, R.id.tv_jiechu, R.id.btn_room_queren).findViewById(R.id.btn_room_queren).performClick();
        waitFor(() -> "解除维修成功".equals(latestToast()) && count(STA) == 3);
        assertEquals("9201", HotelBackend.last(OP + "cancelRepair").params.get("roomNo"));
    }

    @Test
    public void powerTogglesAndTheTilesMarkFollows() throws Exception {
        // Three vacant rooms with power status 1, 0 and 2. sent[i] is the openStatus the power
        // button must send for room i + 1, so status 1 and 2 both send 0 and status 0 sends 1.
        open(room("1", "VO", "N", "", "1", "1", "N", "") + "," + room("2", "VO", "N", "", "0", "1", "N", "")
                + "," + room("3", "VO", "N", "", "2", "1", "N", ""));
        String[] sent = {"0", "1", "0"};
        for (int i = 0; i < 3; i++) {
            int pos = i;
            // The mark is read before each tap; waiting for it to differ shows that the tile was
            // redrawn with the new power state.
            boolean on = mark(i);
            open(i, R.id.tv_qudian, R.id.qudian).findViewById(R.id.qudian).performClick();
            waitFor(() -> mark(pos) != on);
            assertEquals(sent[i], HotelBackend.last(OP + "pushOpenStatus").params.get("openStatus"));
            assertEquals("" + (i + 1), HotelBackend.last(OP + "pushOpenStatus").params.get("roomNo"));
        }
        // The latest dialog is still room 3's power dialog; its reset button sends openStatus 2
        // and makes the mark visible again.
        ShadowDialog.getLatestDialog().findViewById(R.id.fuwei).performClick();
        waitFor(() -> mark(2));
        assertEquals("2", HotelBackend.last(OP + "pushOpenStatus").params.get("openStatus"));
    }

    @Test
    public void openDoorSendsTheRoomsAccountAndAnExpiredLoginLogsOut() throws Exception {
        open(VO);
        // Open-door fires straight from the menu, with no confirm dialog, and sends the tile's
        // pk_accnt A1 from room().
        menu(0).findViewById(R.id.ll_kaimen).performClick();
        waitFor(() -> "操作成功".equals(latestToast()));
        assertEquals("A1", HotelBackend.last(OP + "openDoor").params.get("pk_accnt"));
        assertEquals("9201", HotelBackend.last(OP + "openDoor").params.get("roomNo"));

        // A status of 100 is handled as an expired login: the screen finishes and starts the login
        // screen.
        HotelBackend.answer(OP + "openDoor", "{\"status\":\"100\"}");
        menu(0).findViewById(R.id.ll_kaimen).performClick();
        waitFor(screen::isFinishing);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void viewShowsTheGuestsDetailOrTheNoGuestDialog() throws Exception {
        // Position 0 has a checked-in guest and position 1 is vacant.
        open(room("8203", "OR", "I", "OR", "1", "1", "N", "张伟") + "," + room("8201", "VR", "N", "", "1", "0", "N", ""));
        // For the guest room, view requests roomDetail and shows the detail dialog, which is
        // recognised by its balance view.
        Dialog detail = open(0, R.id.tv_chakan, R.id.tv_room_yue);
        assertEquals("8203", HotelBackend.last(PMS + "roomDetail").params.get("roomNo"));
        String shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("房号：\n8203\n房型：\n标准大床房\n房价：\n¥268"));
        assertTrue(shown, shown.contains("余额：\n¥0\n取电时间：\n2025/06/20 09:30:00\n持续时长：\n"));
        assertTrue(shown, shown.contains("保洁员：\n王秀兰"));

        // For the vacant room, the no-guest dialog (recognised by its time view) shows the tile's
        // power time. roomDetail is not requested again, so its count stays 1.
        Dialog noGuest = open(1, R.id.tv_chakan, R.id.tv_room_time);
        assertTrue(texts(noGuest.getWindow().getDecorView()).contains("2025/06/20 09:30:00\n持续时长：\n"));
        assertEquals(1, count(PMS + "roomDetail"));
    }

    @Test
    public void reserveTakesDatesFromTheCalendarNeedsPriceAndName() throws Exception {
        open(VO);
        Dialog book = open(0, R.id.tv_yuding, R.id.btn_commit_yuding);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        Calendar today = Calendar.getInstance();
        // Arrival defaults to today, formatted as yyyy-MM-dd.
        assertEquals(day.format(today.getTime()), text(book, R.id.tv_arrDate_yuding));
        // Committing without a price and a name is refused with the fill-in prompt toast.
        book.findViewById(R.id.btn_commit_yuding).performClick();
        assertEquals("请完善信息", latestToast());

        // Tapping the departure row starts the calendar screen with today as arrDate; its result
        // is fed back through receiveResult.
        book.findViewById(R.id.ll_depDate_yuding).performClick();
        Intent calendar = nextStarted();
        assertEquals(CalendarSelectActivity.class.getName(), calendar.getComponent().getClassName());
        assertEquals(day.format(today.getTime()), calendar.getStringExtra("arrDate"));
        ArrayList<CalendarDay> picked = new ArrayList<>();
        for (int d = 1; d <= 3; d++) {
            // The assertion below expects month field 6 to show as 07, and the last picked day
            // becomes the departure date.
            picked.add(new CalendarDay(2025, 6, d));
        }
        shadowOf(screen).receiveResult(calendar, Activity.RESULT_OK, new Intent().putExtra("dateList", picked));
        assertEquals("2025-07-03", text(book, R.id.tv_depDate_yuding));

        type(book, R.id.et_fangjia_yuding, "300");
        type(book, R.id.et_xingming_yuding, "周敏");
        type(book, R.id.et_shouji_yuding, "13900000000");
        // The room count starts at 1; two adds and one minus leave 2, which is the num sent below.
        book.findViewById(R.id.iv_add_yuding).performClick();
        book.findViewById(R.id.iv_add_yuding).performClick();
        book.findViewById(R.id.iv_minus_yuding).performClick();
        ((NiceSpinner) book.findViewById(R.id.sp_keyuan_yuding)).setSelectedIndex(1);
        ((NiceSpinner) book.findViewById(R.id.sp_xieyi_yuding)).setSelectedIndex(1);
        book.findViewById(R.id.btn_commit_yuding).performClick();
        // A booking reloads the counters (roomCount), not the grid.
        waitFor(() -> "预订成功".equals(latestToast()) && count(PMS + "roomCount") == 2);
        assertFalse(book.isShowing());
        Map<String, String> sent = HotelBackend.last(OP + "roomSubmit").params;
        // Price 300 is sent as 300.0. Guest-type index 1 sends market MEM, and agreement index 1
        // leaves applicant and agreeCompnyId empty, hence the two trailing spaces.
        assertEquals("BD 9201 300.0 周敏 13900000000 MEM 2025-07-01 2025-07-03 2  ", join(sent,
                "roomType", "roomNo", "shopPrice", "cusname", "phone", "market", "dtB", "dtE", "num", "applicant", "agreeCompnyId"));
    }

    @Test
    public void checkInCountsNightsAndSendsTheSpinnersCodes() throws Exception {
        open(VO);
        Dialog in = open(0, R.id.tv_ruzhu, R.id.btn_commit_ruzhu);
        in.findViewById(R.id.btn_commit_ruzhu).performClick();
        assertEquals("请完善信息", latestToast());

        type(in, R.id.et_fangjia_ruzhu, "200");
        // Minus at 1 keeps 1, so the count never drops below one night.
        in.findViewById(R.id.iv_minus_ruzhu).performClick();
        assertEquals("1", text(in, R.id.tv_count_ruzhu));
        in.findViewById(R.id.iv_add_ruzhu).performClick();
        in.findViewById(R.id.iv_add_ruzhu).performClick();
        in.findViewById(R.id.iv_minus_ruzhu).performClick();
        // One night plus two adds minus one gives 2 nights, so departure is today plus 2 days.
        Calendar dep = Calendar.getInstance();
        dep.add(Calendar.DATE, 2);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(dep.getTime()), text(in, R.id.tv_depDate_ruzhu));
        type(in, R.id.et_xingming_ruzhu, "李雷");
        type(in, R.id.et_zhenghao_ruzhu, "X123");
        type(in, R.id.et_shouji_ruzhu, "13700000000");
        type(in, R.id.et_jine_ruzhu, "100");
        ((NiceSpinner) in.findViewById(R.id.sp_keyuan_ruzhu)).setSelectedIndex(2);
        ((NiceSpinner) in.findViewById(R.id.sp_zhengjian_ruzhu)).setSelectedIndex(1);
        ((NiceSpinner) in.findViewById(R.id.sp_fukuan_ruzhu)).setSelectedIndex(3);
        in.findViewById(R.id.btn_commit_ruzhu).performClick();
        waitFor(() -> "办理入住成功".equals(latestToast()) && count(STA) == 2);
        assertFalse(in.isShowing());
        // priceTotal 400.0 is the price 200 times the 2 nights. ID-spinner index 1 sends zjType
        // 99, guest-spinner index 2 sends market COR and payment-spinner index 3 sends cashType
        // 9908. With COR, an agreement name and id go as applicant and agreeCompnyId.
        assertEquals("BD 9201 200.0 400.0 100.0 李雷 99 X123 13700000000 COR 9908 华腾贸易协议价 HT01 "
                        + text(in, R.id.tv_depDate_ruzhu), join(HotelBackend.last(OP + "roomOrderAndCheckin").params, "roomType",
                "roomNo", "shopPrice", "priceTotal", "payMoney", "cusname", "zjType", "zjNo", "phone", "market", "cashType",
                "applicant", "agreeCompnyId", "dtE"));
    }

    @Test
    public void aNewCheckInStartsWithNoPaymentAndAWalkInTakesNoAgreementUnit() throws Exception {
        open(VO);
        // Waits until the screen's list_xieyi holds its two entries before the check-in dialog is
        // built.
        waitFor(() -> screen.list_xieyi.size() == 2);
        Dialog in = open(0, R.id.tv_ruzhu, R.id.btn_commit_ruzhu);
        type(in, R.id.et_jine_ruzhu, "100");
        // The first dialog is cancelled after a payment is typed; the reopened dialog must not
        // keep that amount.
        in.findViewById(R.id.btn_cancel_ruzhu).performClick();
        in = open(0, R.id.tv_ruzhu, R.id.btn_commit_ruzhu);
        type(in, R.id.et_fangjia_ruzhu, "200");
        type(in, R.id.et_xingming_ruzhu, "李雷");
        in.findViewById(R.id.btn_commit_ruzhu).performClick();
        waitFor(() -> "办理入住成功".equals(latestToast()));
        // With the defaults, market is FIT and payMoney, applicant and agreeCompnyId are all
        // empty, hence the three trailing spaces; an absent key would read null instead.
        assertEquals("FIT   ", join(HotelBackend.last(OP + "roomOrderAndCheckin").params, "market", "payMoney", "applicant", "agreeCompnyId"));
    }

    @Test
    public void postChargeTakesANonZeroAmountOfAtMost10000() throws Exception {
        open(VO);
        // The account comes from the roomDetail answer (A2), not from the tile's A1, as the
        // pk_accnt sent below shows.
        Dialog charge = detail("0", "536", R.id.tv_ruzhang, R.id.btn_room_ruzhang);
        assertEquals("9201", HotelBackend.last(PMS + "roomDetail").params.get("roomNo"));
        assertTrue(texts(charge.getWindow().getDecorView()).contains("消费：\n¥536"));
        // Each row pairs an amount with the toast it must raise: empty asks for an amount, while
        // zero, a negative value and a non-number are all rejected as wrong.
        String[][] refused = {{"", "请输入入账金额"}, {"0", "入账金额有误"}, {"-10000.5", "入账金额有误"}, {"1e", "入账金额有误"}};
        for (String[] amount : refused) {
            type(charge, R.id.tv_room_jine, amount[0]);
            ShadowToast.reset();
            charge.findViewById(R.id.btn_room_ruzhang).performClick();
            assertEquals(amount[0], amount[1], latestToast());
        }
        // None of the refused amounts reached the backend.
        assertNull(HotelBackend.last(OP + "addAccount"));
        // 10000 is accepted, so the upper bound is inclusive; spinner index 2 sends type 9900.
        type(charge, R.id.tv_room_jine, "10000");
        ((NiceSpinner) charge.findViewById(R.id.sp_idType_ru)).setSelectedIndex(2);
        charge.findViewById(R.id.btn_room_ruzhang).performClick();
        waitFor(() -> "入账成功".equals(latestToast()) && count(STA) == 2);
        assertFalse(charge.isShowing());
        assertEquals("A2 9201 10000 9900", join(HotelBackend.last(OP + "addAccount").params, "pk_accnt", "roomNo", "cash", "type"));
    }

    @Test
    public void checkOutOnlyWithNothingLeftToPayAskingWhenNothingWasSpent() throws Exception {
        open(VO);
        // A balance of 20 shows the not-zero note, and tapping check-out leaves the dialog open.
        Dialog out = detail("20", "536", R.id.tv_tuifang, R.id.btn_room_check_out);
        assertTrue(texts(out.getWindow().getDecorView()).contains("¥20\n(余额不为0不可退房)"));
        out.findViewById(R.id.btn_room_check_out).performClick();
        idle();
        assertTrue(out.isShowing());

        // With zero balance and zero charge, check-out asks for confirmation first and sends
        // checkOut only after the positive button.
        out = detail("0", "0", R.id.tv_tuifang, R.id.btn_room_check_out);
        out.findViewById(R.id.btn_room_check_out).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("尚未产生消费，是否退房？", shadowOf(ask).getMessage().toString());
        assertNull(HotelBackend.last(OP + "checkOut"));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "退房成功".equals(latestToast()));
        assertEquals("A2", HotelBackend.last(OP + "checkOut").params.get("pk_accnt"));

        // Zero balance with a charge of 536 checks out without asking, which makes the second
        // checkOut request.
        out = detail("0", "536", R.id.tv_tuifang, R.id.btn_room_check_out);
        out.findViewById(R.id.btn_room_check_out).performClick();
        waitFor(() -> count(OP + "checkOut") == 2);
    }

    @Test
    public void goodsOpensCommodityForTheRoom() throws Exception {
        open(VO);
        menu(0).findViewById(R.id.ll_shangpin).performClick();
        Intent goods = nextStarted();
        assertEquals(CommodityActivity.class.getName(), goods.getComponent().getClassName());
        // The commodity screen gets an empty msgId and the room number.
        assertEquals("", goods.getStringExtra("msgId"));
        assertEquals("9201", goods.getStringExtra("roomNo"));
    }

    /**
     * Builds one room's JSON. Only the number, state, ista, interType, eleStatus, isInclude,
     * locked flag and guest name vary; type BD, floor, power time, cleaner, balance 0 and account
     * A1 are the same for every room.
     */
    private static String room(String no, String sta, String ista, String inter, String ele, String inc, String locked, String cus) {
        return "{\"roomNo\":\"" + no + "\",\"roomtype\":\"标准大床房\",\"roomTypeCode\":\"BD\",\"floor\":\"8楼\",\"sta\":\"" + sta
                + "\",\"ista\":\"" + ista + "\",\"interType\":\"" + inter + "\",\"locked\":\"" + locked + "\",\"eleStatus\":\"" + ele
                + "\",\"eleTime\":\"2025/06/20 09:30:00\",\"cleanerName\":\"王秀兰\",\"cusname\":\"" + cus
                + "\",\"balance\":\"0\",\"pk_accnt\":\"A1\",\"isInclude\":\"" + inc + "\",\"isInLock\":\"0\"}";
    }

    /**
     * Wraps room JSON in a status 200 answer that lists two floors: the all tab and one floor.
     */
    private static String grid(String rooms) {
        return "{\"status\":\"200\",\"floors\":[\"全部\",\"8楼\"],\"data\":[" + rooms + "]}";
    }

    /** Starts the screen as the home tile does (no extras), with these rooms (or the default ones) on the grid. */
    private void open(String rooms) throws Exception {
        // With null, no answer is set and the backend's default rooms are used.
        if (rooms != null) {
            HotelBackend.answer(STA, grid(rooms));
        }
        screen = launch(RealTimeActivity.class, null);
        // Waits for both the first grid load and the first counter load, so later roomCount counts
        // start from 1.
        waitFor(() -> grid().getAdapter().getItemCount() > 0 && count(PMS + "roomCount") == 1);
    }

    private RecyclerView grid() {
        return (RecyclerView) screen.findViewById(R.id.rv_fangzi);
    }

    /** Taps the room tile (past the app's 1 s repeat-tap guard) and returns the dialog then on top. */
    private Dialog menu(int pos) throws Exception {
        // The field is static, so setLong takes null as the instance; setting it to 0 makes each
        // call look like a first tap.
        Field last = MyTools.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        rows(grid());
        // After the tap, the dialog it opened is read as the latest one.
        grid().findViewHolderForAdapterPosition(pos).itemView.performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Picks a menu entry of the room and waits for the dialog holding the view {@code shows}. */
    private Dialog open(int pos, int entry, int shows) throws Exception {
        menu(pos).findViewById(entry).performClick();
        // Waiting for the view id tells the new dialog apart from the room menu, which was the
        // latest dialog before the tap.
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(shows) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** The room's account as roomDetail answers it, then the menu entry that asks for it. */
    private Dialog detail(String left, String charge, int entry, int shows) throws Exception {
        // leftMoney and charge decide what the check-out and charge dialogs show. Account A2
        // differs from the tiles' A1, so tests can see which account a request used.
        HotelBackend.answer(PMS + "roomDetail", "{\"status\":\"200\",\"data\":{\"pk_roomno\":\"9201\",\"leftMoney\":\""
                + left + "\",\"charge\":\"" + charge + "\",\"pk_accnt\":\"A2\"}}");
        return open(0, entry, shows);
    }

    private boolean mark(int pos) {
        rows(grid());
        // True when the tile's shandian view is visible.
        return grid().findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.shandian).getVisibility() == View.VISIBLE;
    }

    private static long count(String path) {
        // Counts only requests whose path equals the given one exactly.
        return HotelBackend.requests().stream().filter(r -> r.path.equals(path)).count();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void type(Dialog dialog, int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
    }

    /**
     * Joins the sent values for the keys in order, separated by single spaces. An empty value
     * leaves two spaces in a row, and an absent key appends null, because StringBuilder.append
     * writes a null String as null.
     */
    private static String join(Map<String, String> sent, String... keys) {
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            sb.append(sb.length() > 0 ? " " : "").append(sent.get(key));
        }
        return sb.toString();
    }
}
