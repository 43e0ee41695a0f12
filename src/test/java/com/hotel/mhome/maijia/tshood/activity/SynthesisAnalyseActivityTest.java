/*
 * Checks the group analysis report. setUp signs in, launches the screen and waits for its list to
 * show the total row. Tests then switch between the default and franchise types and between day
 * and month reports, pick a date, and follow a hotel row into its daily or monthly report. Each
 * change is confirmed through the parameters of the last day or month request. The month
 * drill-down goes one screen further, because the monthly screen itself starts the income screen
 * with the date and store.
 */
package com.hotel.mhome.maijia.tshood.activity;

import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.fresh;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.launch;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.nextStarted;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.rows;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.signIn;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;

import com.hotel.mhome.maijia.tshood.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;

import hotelbackend.HotelBackend;

@RunWith(RobolectricTestRunner.class)
public class SynthesisAnalyseActivityTest {
    /**
     * Day and month report paths; the report radio buttons choose which one the screen calls.
     */
    private static final String DAY = "/hotelApp/hotelPMS/reportdayGroupjour";
    private static final String MONTH = "/hotelApp/hotelPMS/reportmonthGroupjour";
    /**
     * Launched in setUp and shared by every test, together with its list.
     */
    private SynthesisAnalyseActivity analyse;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        fresh();
        signIn();
        analyse = launch(SynthesisAnalyseActivity.class, null);
        list = (RecyclerView) analyse.findViewById(R.id.recyvlerView);
        // The total row shows that the first report has loaded into the list.
        waitFor(() -> rows(list).contains("合计"));
    }

    /**
     * The reports default to yesterday: the day report uses it as its date and the month report
     * uses yesterday's month, so on the first of a month that is the previous month.
     */
    private static String yesterday(String pattern) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, -1);
        return new SimpleDateFormat(pattern).format(c.getTime());
    }

    /**
     * updateDate takes a zero-based month, so callers pass 5 for the sixth month and expect 06 in
     * the sent value. The wait is for a request carrying that value, and rows then lays out the
     * reloaded list.
     */
    private void pick(int year, int month, int day, String path, String key, String sent) throws Exception {
        analyse.findViewById(R.id.tv_dataSelect).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> sent.equals(HotelBackend.last(path).params.get(key)));
        rows(list);
    }

    @Test
    public void dayAnalysisListsEveryHotelWithTheTotalMarked() throws Exception {
        Map<String, String> sent = HotelBackend.last(DAY).params;
        assertEquals(yesterday("yyyy-MM-dd"), sent.get("bdate"));
        // The default report asks for managertype a, with gid 2 and the user field set.
        assertEquals("a", sent.get("managertype"));
        assertEquals("2", sent.get("gid"));
        assertEquals("悦庭酒店", sent.get("user"));
        // A hotel row lists its five values one per line.
        assertTrue(rows(list).contains("悦庭酒店(杭州西湖店)\n25410\n80.0%\n212\n265"));
        // The total row at child 2 gets the tinted background, while the first child stays white.
        assertEquals(Color.parseColor("#FEF0EB"), ((ColorDrawable) list.getChildAt(2).getBackground()).getColor());
        assertEquals(Color.WHITE, ((ColorDrawable) list.getChildAt(0).getBackground()).getColor());
    }

    @Test
    public void franchiseAndMonthReloadTheAnalysis() throws Exception {
        // Franchise switches managertype to j, and the month report keeps that value.
        analyse.findViewById(R.id.rb_jiameng).performClick();
        waitFor(() -> "j".equals(HotelBackend.last(DAY).params.get("managertype")));
        analyse.findViewById(R.id.rb_yuebao).performClick();
        waitFor(() -> HotelBackend.last(MONTH) != null);
        assertEquals(yesterday("yyyy-MM"), HotelBackend.last(MONTH).params.get("yearMonth"));
        assertEquals("j", HotelBackend.last(MONTH).params.get("managertype"));
        // The list then shows values from the month answer.
        waitFor(() -> rows(list).contains("1708100"));
    }

    @Test
    public void dayRowOpensThatHotelsDailyReportForThePickedDay() throws Exception {
        // The sixth month is passed as 5, and the day request carries the picked day.
        pick(2025, 5, 3, DAY, "bdate", "2025-06-03");
        list.getChildAt(1).performClick();
        Intent next = nextStarted();
        assertEquals(DailyActivity.class.getName(), next.getComponent().getClassName());
        // The started intent is given to a real DailyActivity, whose daily request must carry the
        // picked day and the row's store 1002.
        Robolectric.buildActivity(DailyActivity.class, next).setup();
        waitFor(() -> HotelBackend.last("/hotelApp/hotelPMS/daily") != null);
        assertEquals("2025-06-03", HotelBackend.last("/hotelApp/hotelPMS/daily").params.get("date"));
        assertEquals("1002", HotelBackend.last("/hotelApp/hotelPMS/daily").params.get("storeId"));
    }

    @Test
    public void monthRowOpensThatHotelsIncomeForThePickedMonth() throws Exception {
        analyse.findViewById(R.id.rb_yuebao).performClick();
        waitFor(() -> HotelBackend.last(MONTH) != null);
        // Month index 2 is the third month, sent as 03; the month value has no day part.
        pick(2025, 2, 1, MONTH, "yearMonth", "2025-03");
        list.getChildAt(1).performClick();
        Intent next = nextStarted();
        assertEquals(MonthlyActivity.class.getName(), next.getComponent().getClassName());
        // During setup, MonthlyActivity starts MonthIncomeActivity and passes on the picked month
        // and the row's store.
        Robolectric.buildActivity(MonthlyActivity.class, next).setup();
        Intent income = nextStarted();
        assertEquals(MonthIncomeActivity.class.getName(), income.getComponent().getClassName());
        assertEquals("2025-03", income.getStringExtra("date"));
        assertEquals("1002", income.getStringExtra("storeId"));
    }
}
