/*
 * Tests MyTools' date parsing, one-day check, click timing and logout under Robolectric, so the
 * Android calls run on the JVM. Each test calls the static helpers directly and checks their
 * results: calendar fields, booleans on either side of a limit, and the stored user and started
 * screen after logout.
 */
package com.hotel.mhome.maijia.tshood.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.hotel.mhome.maijia.tshood.activity.LoginActivity;
import com.hotel.mhome.maijia.tshood.db.Dao;
import com.hotel.mhome.maijia.tshood.db.Person;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xutils.x;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class MyToolsTest {
    private static final long HOUR = 60 * 60 * 1000L;

    @Test
    public void datesKeepTheWrittenDayAndGoBackAtMostOneDay() throws Exception {
        Calendar c = Calendar.getInstance();
        // The fields are read in the JVM's default zone and must come back as the written 4 May
        // 2018 at hour 0, so parsing keeps the day as written.
        c.setTime(MyTools.dealDateFormat("2018-05-04T00:00:00+08:00"));
        assertEquals(2018, c.get(Calendar.YEAR));
        assertEquals(Calendar.MAY, c.get(Calendar.MONTH));
        assertEquals(4, c.get(Calendar.DAY_OF_MONTH));
        assertEquals(0, c.get(Calendar.HOUR_OF_DAY));
        try {
            // A date with no time part must raise ParseException; reaching the next line means it
            // parsed, and the test fails.
            MyTools.dealDateFormat("2018-05-04");
            throw new AssertionError("parsed a date without time");
        } catch (ParseException expected) {
        }

        long now = System.currentTimeMillis();
        // 23 and 25 hours leave an hour's margin on each side of the one-day limit, so the clock
        // moving during the test can't flip either result.
        assertFalse(MyTools.isOverOneDay(new Date(now - 23 * HOUR)));
        assertTrue(MyTools.isOverOneDay(new Date(now - 25 * HOUR)));
    }

    @Test
    public void aSecondClickWithinTheIntervalIsTooFast() {
        // The first call, with 0, is not fast; the call right after it, with a 60000 ms interval,
        // falls inside that interval and is reported too fast.
        assertFalse(MyTools.isFastClick(0));
        assertTrue(MyTools.isFastClick(60000));
    }

    @Test
    public void exitLoginDropsTheStoredUserAndOpensLogin() throws Exception {
        x.Ext.init(RuntimeEnvironment.getApplication());
        Person person = new Person();
        person.setToken("t-1");
        new Dao().save(person);
        // setup() takes a plain Activity through create, start and resume, so exitLogin acts on a
        // live screen.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

        MyTools.exitLogin(screen);

        assertNull(new Dao().getPerson());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
