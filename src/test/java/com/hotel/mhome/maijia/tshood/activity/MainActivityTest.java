/*
 * Tests the older home screen. It checks the four badges, the store labels and the checks sent at
 * startup, and that each link opens a screen or shows a toast depending on the user's warn value.
 * It also checks switching store through the picker shared with NewMainActivityTest, and the
 * shared settings flow. setUp keeps the stored Person so a test can change a field and save it
 * before the screen launches.
 */
package com.hotel.mhome.maijia.tshood.activity;

import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.fresh;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.launch;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.latestToast;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.nextStarted;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.signIn;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.db.Dao;
import com.hotel.mhome.maijia.tshood.db.Person;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import hotelbackend.HotelBackend;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Edited and saved with Dao.update before main(), so the launched screen reads the changed
     * value.
     */
    private Person person;

    @Before
    public void setUp() throws Exception {
        fresh();
        signIn();
        person = new Dao().getPerson();
    }

    private static String text(MainActivity main, int id) {
        TextView view = (TextView) main.findViewById(id);
        // A hidden view yields "gone", so one string comparison covers both visibility and text.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "gone";
    }

    private MainActivity main() throws Exception {
        MainActivity main = launch(MainActivity.class, null);
        // All four badges must be visible before any assertion, because they fill in only after
        // the screen's requests answer.
        waitFor(() -> !text(main, R.id.tv_tongzi).equals("gone") && !text(main, R.id.tv_notify).equals("gone")
                && !text(main, R.id.tv_roomjiaobiao).equals("gone") && !text(main, R.id.tv_jiaobiao).equals("gone"));
        return main;
    }

    @Test
    public void badgesShowTheirCounts() throws Exception {
        MainActivity main = main();
        assertEquals("1", text(main, R.id.tv_tongzi));
        assertEquals("3", text(main, R.id.tv_notify));
        assertEquals("1", text(main, R.id.tv_roomjiaobiao));
        assertEquals("2", text(main, R.id.tv_jiaobiao));
        assertEquals("上海", text(main, R.id.dianname));
        assertEquals("悦庭酒店(上海虹桥店)", text(main, R.id.tv_storeName));
        assertEquals("酒店管控  V1.0", text(main, R.id.tv_bottom_name));
        // The startup checks send empty change and warn lists, "[]".
        assertEquals("[]", HotelBackend.last("/hotelApp/hotelPMS/checkPriceChange").params.get("changes"));
        HotelBackend.Request warn = HotelBackend.last("/hotelApp/hotelPMS/checkRcuWarnTip");
        assertEquals("[]", warn.params.get("warns"));
        // The bdate is today in yyyy-MM-dd, computed when the assertion runs.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), warn.params.get("bdate"));
        assertEquals("1001", warn.params.get("storeId"));
    }

    @Test
    public void linksOpenTheirScreensByPermission() throws Exception {
        // Sets warn to 0 and saves only that column before launch. With it, the abnormal link
        // below shows the no-permission toast instead of opening a screen.
        person.setWarn(0);
        new Dao().update(person, "warn");
        MainActivity main = main();
        // Parallel arrays: clicking links[i] must start screens[i], and both lease links open the
        // same screen.
        int[] links = {R.id.ll_lease, R.id.rl_lease, R.id.daily, R.id.monthlyreport, R.id.realtimemonitoring,
                R.id.ll_realtime, R.id.rl_staffing, R.id.rl_changeprice};
        Class<?>[] screens = {YeNeiActivity.class, YeNeiActivity.class, DailyActivity.class, MonthlyActivity.class,
                MonitorActivity.class, RealTimeActivity.class, NotifyActivity.class, HousingChangeActivity.class};
        for (int i = 0; i < links.length; i++) {
            main.findViewById(links[i]).performClick();
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
        main.findViewById(R.id.rl_abnormal).performClick();
        assertEquals("您尚未拥有权限", latestToast());
        main.findViewById(R.id.collection).performClick();
        assertEquals("敬请期待", latestToast());
        main.findViewById(R.id.tv_service).performClick();
        Intent faq = nextStarted();
        assertEquals(WebActivity.class.getName(), faq.getComponent().getClassName());
        // The FAQ opens in the web screen at the backend's FAQ path.
        assertEquals("http://hotel-api.example:8080/hotelApp/faq/main", faq.getStringExtra("url"));
    }

    @Test
    public void storePickerSwitchesTheStoreAndReloadsTheBadges() throws Exception {
        // Saves the areas from NewMainActivityTest so the picker offers a second store.
        person.setAreas(NewMainActivityTest.AREAS);
        new Dao().update(person, "areas");
        MainActivity main = main();
        // Answering "0" before the switch makes the reloaded warn badge hide, which is what the
        // wait below polls for.
        HotelBackend.answer("/hotelApp/hotelPMS/checkRcuWarnTip", "{\"status\":\"200\",\"data\":\"0\"}");
        NewMainActivityTest.pickSecondStore(main);
        assertEquals("浙江", text(main, R.id.dianname));
        assertEquals("悦庭酒店(杭州西湖店)", text(main, R.id.tv_storeName));
        assertEquals("切换成功", latestToast());
        waitFor(() -> text(main, R.id.tv_jiaobiao).equals("gone"));
        assertEquals("1002", HotelBackend.last("/hotelApp/hotelPMS/checkRcuWarnTip").params.get("storeId"));
        // The switch also saves the new store code to the stored Person.
        assertEquals("1002", new Dao().getPerson().getStoreCode());
    }

    @Test
    public void settingsOpenPasswordAndCardReadingAndLogOut() throws Exception {
        NewMainActivityTest.settings(main());
    }
}
