/*
 * Checks the date-range picker launched with arrival 2025-06-21 and departure 2025-06-22. A valid
 * departure closes the screen with RESULT_OK and a dateList whose first and last days are the
 * chosen dates. A departure on the arrival day is refused with a toast, and the screen stays open.
 */
package com.hotel.mhome.maijia.tshood.activity;

import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.fresh;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.launch;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.latestToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.DatePicker;

import com.henry.calendarview.SimpleMonthAdapter;
import com.hotel.mhome.maijia.tshood.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CalendarSelectActivityTest {
    private CalendarSelectActivity screen;

    @Before
    public void setUp() throws Exception {
        fresh();
        screen = launch(CalendarSelectActivity.class, new Intent().putExtra("arrDate", "2025-06-21").putExtra("depDate", "2025-06-22"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void pickedArrivalAndDepartureGoBackFirstAndLast() throws Exception {
        DatePicker dep = (DatePicker) screen.findViewById(R.id.dp_dep);
        // The departure picker starts from the depDate extra, so its day is 22.
        assertEquals(22, dep.getDayOfMonth());
        // DatePicker months are zero-based: 5 is June, so this picks 2025-06-24.
        dep.updateDate(2025, 5, 24);
        screen.findViewById(R.id.btn_ok).performClick();

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The result's dateList runs from arrival to departure. Only its ends are checked here, 21
        // and 24 June.
        List<SimpleMonthAdapter.CalendarDay> days = (List<SimpleMonthAdapter.CalendarDay>)
                shadowOf(screen).getResultIntent().getSerializableExtra("dateList");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        assertEquals("2025-06-21", format.format(days.get(0).getDate()));
        assertEquals("2025-06-24", format.format(days.get(days.size() - 1).getDate()));
    }

    @Test
    public void departureNotAfterArrivalIsRefused() throws Exception {
        ((DatePicker) screen.findViewById(R.id.dp_dep)).updateDate(2025, 5, 21);
        // The departure has been set to 21 June, the arrival day itself, so confirming must fail.
        screen.findViewById(R.id.btn_ok).performClick();
        assertEquals("离店日期须晚于入住日期", latestToast());
        assertFalse(screen.isFinishing());
    }
}
