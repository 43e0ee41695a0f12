/*
 * Tests the home screen. home() launches it and waits until at least three backend requests are
 * logged and the second tile list has items. The tests then check the pageInfo parameters and tile
 * counts, each tile's target screen, permission and hidden-tile handling, error statuses, web
 * pages, the store picker and the settings popup. click, popup, pickSecondStore, settings and
 * AREAS are package-visible statics, so other home-screen tests can reuse them.
 */
package com.hotel.mhome.maijia.tshood.activity;

import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.assertLoggedOut;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.fresh;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.idle;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.launch;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.latestToast;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.nextStarted;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.rows;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.signIn;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.hotel.mhome.maijia.tshood.Myapplication;
import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.db.Dao;
import com.hotel.mhome.maijia.tshood.db.Person;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import hotelbackend.HotelBackend;

@RunWith(RobolectricTestRunner.class)
public class NewMainActivityTest {
    /**
     * This is the area → province → store tree the picker walks: one area holding two provinces,
     * each with one store, 1001 and 1002.
     */
    static final String AREAS = "[{\"area\":\"华东区\",\"provinceList\":["
            + "{\"province\":\"上海\",\"storeList\":[{\"storeId\":\"1001\",\"storeName\":\"悦庭酒店(上海虹桥店)\"}]},"
            + "{\"province\":\"浙江\",\"storeList\":[{\"storeId\":\"1002\",\"storeName\":\"悦庭酒店(杭州西湖店)\"}]}]}]";
    /**
     * The signed-in person is loaded once per test. A test can change permissions or areas and
     * write them back through Dao before the screen is launched.
     */
    private Person person;

    @Before
    public void setUp() throws Exception {
        fresh();
        signIn();
        person = new Dao().getPerson();
    }

    private NewMainActivity home() throws Exception {
        NewMainActivity home = launch(NewMainActivity.class, null);
        // The start-up loads finish asynchronously. Reading the tiles before three requests are
        // logged and the other list is filled could see an empty screen.
        waitFor(() -> HotelBackend.requests().size() >= 3 && ((RecyclerView) home.findViewById(R.id.rv_other)).getAdapter().getItemCount() > 0);
        return home;
    }

    /** Clicks row i of a list (laid out first) and returns the screen it asked for. */
    static Intent click(RecyclerView list, int i) {
        // Returns null when the click starts no screen, which the tests use to prove that a tile
        // does nothing.
        rows(list);
        list.getChildAt(i).performClick();
        return nextStarted();
    }

    /** The content of the popup the screen showed last. */
    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void pageInfoFillsTheTilesWithTheirCounts() throws Exception {
        HotelBackend.answer("/hotelApp/camera/getAccessToken", "{\"status\":\"200\",\"data\":\"at.home-1\"}");
        NewMainActivity home = home();
        HotelBackend.Request r = HotelBackend.last("/hotelApp/user/pageInfo");
        assertEquals("1001", r.params.get("storeId"));
        assertEquals("tk-1", r.params.get("token"));
        // Both lists are sent as [] here. storePickerSwitchesTheStoreAndReloads checks that they
        // are sent as [] again after a store switch.
        assertEquals("[]", r.params.get("warns"));
        assertEquals("[]", r.params.get("changes"));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), r.params.get("bdate"));
        assertEquals("1\n2\n1\n", rows((RecyclerView) home.findViewById(R.id.rv_main)));
        assertEquals("3\n", rows((RecyclerView) home.findViewById(R.id.rv_other)));
        assertEquals(View.VISIBLE, home.findViewById(R.id.qita).getVisibility());
        assertEquals("悦庭酒店(上海虹桥店)", ((TextView) home.findViewById(R.id.dianname)).getText().toString());
        // The access token from getAccessToken reaches the camera SDK asynchronously, so the test
        // waits for it instead of asserting right away.
        waitFor(() -> "at.home-1".equals(Myapplication.getOpenSDK().getAccessToken()));
    }

    @Test
    public void tilesOpenTheirScreens() throws Exception {
        RecyclerView tiles = (RecyclerView) home().findViewById(R.id.rv_main);
        // The array order must match the tile order, because click(tiles, i) clicks child i.
        Class<?>[] screens = {DailyActivity.class, MonthlyActivity.class, YeNeiActivity.class, MonitorActivity.class,
                RealTimeActivity.class, AbnormalWaActivity.class, BudgetReachActivity.class,
                HousingCollectActivity.class, SynthesisAnalyseActivity.class};
        for (int i = 0; i < screens.length; i++) {
            assertEquals(screens[i].getName(), click(tiles, i).getComponent().getClassName());
        }
    }

    @Test
    public void tileWithoutPermissionSaysSoAndGreyTileDoesNothing() throws Exception {
        // Setting dayr to 0 removes the daily-report permission. It is saved through Dao before
        // launch so the screen reads it.
        person.setDayr(0);
        new Dao().update(person, "dayr");
        // In this answer, dayr is shown but not permitted, monthr has show 0, and the only other
        // tile also has show 0.
        HotelBackend.answer("/hotelApp/user/pageInfo", "{\"status\":\"200\",\"data\":{\"main_\":["
                + "{\"name\":\"dayr\",\"show\":1,\"count\":0},{\"name\":\"monthr\",\"show\":0,\"count\":4}],\"other_\":["
                + "{\"name\":\"shopping\",\"show\":0,\"count\":0}]}}");
        NewMainActivity home = home();
        RecyclerView tiles = (RecyclerView) home.findViewById(R.id.rv_main);
        assertEquals("", rows(tiles));
        // The shown tile without permission starts nothing and toasts 您尚未拥有权限. The two tiles with
        // show 0 also start nothing.
        assertNull(click(tiles, 0));
        assertEquals("您尚未拥有权限", latestToast());
        assertNull(click(tiles, 1));
        assertNull(click((RecyclerView) home.findViewById(R.id.rv_other), 0));
    }

    @Test
    public void pageInfo400ShowsTheMessageAndOtherStatusLogsOut() throws Exception {
        // Status 400 toasts the data text and keeps the screen. Status 100, on the next launch,
        // logs the user out.
        HotelBackend.answer("/hotelApp/user/pageInfo", "{\"status\":\"400\",\"data\":\"门店已停用\"}");
        launch(NewMainActivity.class, null);
        waitFor(() -> "门店已停用".equals(latestToast()));
        assertNull(nextStarted());

        HotelBackend.answer("/hotelApp/user/pageInfo", "{\"status\":\"100\",\"data\":\"\"}");
        assertLoggedOut(launch(NewMainActivity.class, null));
    }

    @Test
    public void pagesOpenWebActivityWithTheirUrls() throws Exception {
        NewMainActivity home = home();
        RecyclerView other = (RecyclerView) home.findViewById(R.id.rv_other);
        // The shop URL carries no parameters. The appraisal URL appends token tk-1 and storeId
        // 1001 from the signed-in person.
        assertEquals("http://tsapp.example:8080/hotelApp//hotelShop/index", click(other, 0).getStringExtra("url"));
        Intent appraisal = click(other, 1);
        assertEquals(WebActivity.class.getName(), appraisal.getComponent().getClassName());
        assertEquals("http://tsapp.example:8080/hotelApp//hotelpricemessage/queryHotelAppraiseDay?token=tk-1&storeId=1001",
                appraisal.getStringExtra("url"));
        home.findViewById(R.id.tv_service).performClick();
        assertEquals("http://m.training.example", nextStarted().getStringExtra("url"));
    }

    @Test
    public void storePickerSwitchesTheStoreAndReloads() throws Exception {
        person.setAreas(AREAS);
        new Dao().update(person, "areas");
        NewMainActivity home = home();
        // Setting non-empty values first means the [] values checked below show that switching the
        // store resets them.
        Myapplication.changes = "[{\"id\":1}]";
        Myapplication.checkRcuWarnTip = "[{\"id\":2}]";
        pickSecondStore(home);
        assertEquals("悦庭酒店(杭州西湖店)", ((TextView) home.findViewById(R.id.dianname)).getText().toString());
        assertEquals("切换成功", latestToast());
        assertEquals("1002", new Dao().getPerson().getStoreCode());
        // Waiting for storeId 1002 tells the reload apart from the first pageInfo request, which
        // used 1001.
        waitFor(() -> "1002".equals(HotelBackend.last("/hotelApp/user/pageInfo").params.get("storeId")));
        assertEquals("[]", HotelBackend.last("/hotelApp/user/pageInfo").params.get("changes"));
        assertEquals("[]", HotelBackend.last("/hotelApp/user/pageInfo").params.get("warns"));
    }

    /** Opens the store picker and picks area 1 → province 2 → its store. */
    static void pickSecondStore(Activity home) {
        home.findViewById(R.id.dianname).performClick();
        View picker = popup();
        // The indices are zero-based, so they pick area 0, province 1 and store 0.
        click((RecyclerView) picker.findViewById(R.id.recyvlerView_name1), 0);
        click((RecyclerView) picker.findViewById(R.id.recyvlerView_name2), 1);
        click((RecyclerView) picker.findViewById(R.id.recyvlerView_name3), 0);
        // idle runs the posted UI work, so callers can read the new store name.
        idle();
    }

    @Test
    public void settingsOpenPasswordAndCardReadingAndLogOut() throws Exception {
        settings(home());
    }

    /** The settings popup of either home screen: change password, card reading, log out. */
    static void settings(Activity home) throws Exception {
        home.findViewById(R.id.setting).performClick();
        View menu = popup();
        menu.findViewById(R.id.modifypassword).performClick();
        assertEquals(ModfiyPasswordActivity.class.getName(), nextStarted().getComponent().getClassName());
        menu.findViewById(R.id.duka).performClick();
        assertEquals(DuKaActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The password and card screens open on top of home, which stays alive. Logging out
        // finishes home and removes the saved person.
        assertFalse(home.isFinishing());
        menu.findViewById(R.id.exitlogin).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(home.isFinishing());
        assertNull(new Dao().getPerson());
    }
}
