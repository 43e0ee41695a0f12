package com.hotel.mhome.maijia.tshood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.hotel.mhome.maijia.tshood.activity.LoginActivity;
import com.hotel.mhome.maijia.tshood.db.Dao;
import com.hotel.mhome.maijia.tshood.db.Person;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import hotelbackend.HotelBackend;

/** What the screens' tests share: the signed-in user, starting screens, waiting for xUtils, reading the screen. */
public final class ScreenTestSupport {

    private ScreenTestSupport() {
    }

    /** A clean start for each test: the backend stand-in on its defaults, no stored user, the app's lists unset. */
    public static void fresh() throws Exception {
        HotelBackend.start();
        new Dao().deleteTable();
        // Myapplication's static fields outlive a single test in the same process, so every test
        // clears them.
        Myapplication.changes = null;
        Myapplication.checkRcuWarnTip = null;
    }

    /** Stores the user LoginActivity would save: store 1001, every permission. */
    public static Person signIn() throws Exception {
        Person person = new Person();
        person.setToken("tk-1");
        person.setStoreCode("1001");
        person.setStoreName("悦庭酒店(上海虹桥店)");
        person.setHotelName("悦庭酒店");
        person.setPhone("13800000000");
        // storeIds and storeNames are parallel comma lists; areas below holds only store 1001.
        person.setStoreIds("1001,1002");
        person.setStoreNames("悦庭酒店(上海虹桥店),杭州西湖店");
        person.setAreas("[{\"area\":\"华东\",\"provinceList\":[{\"province\":\"上海\",\"storeList\":"
                + "[{\"storeId\":\"1001\",\"storeName\":\"悦庭酒店(上海虹桥店)\"}]}]}]");
        person.setDayr(1);
        person.setMonthr(1);
        person.setRoomsta(1);
        person.setCleanroom(1);
        person.setDirtyroom(1);
        person.setCheckin(1);
        person.setCheckout(1);
        person.setAccntin(1);
        person.setDiagnosis(1);
        person.setVideo(1);
        person.setMessage(1);
        person.setRoompricemsg(1);
        person.setWarn(1);
        person.setShopping(1);
        new Dao().save(person);
        return person;
    }

    /** Starts a screen as the app does, with the given intent's extras (or none). */
    public static <T extends Activity> T launch(Class<T> screen, Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // setup() creates, starts and resumes the screen and makes it visible; idle then runs the
        // work it posted.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        // Runs what is due on the main looper now, without moving the clock, so delayed posts stay
        // queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (xUtils answers on its own threads); fails after 20 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Wall-clock time, because the replies arrive on other threads that the looper clock does
        // not control.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            idle();
            // Checked after each idle, so callbacks posted to the main thread have already run.
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // The short sleep gives the network threads time to answer.
            Thread.sleep(20);
        }
    }

    /** The screen the app asked for last, or null. */
    public static Intent nextStarted() {
        // Each call consumes one started intent, so a second call returns the next one or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The app logged the user out: LoginActivity opened, the screen closed, no stored user. */
    public static void assertLoggedOut(Activity screen) throws Exception {
        // An array holds the result because a lambda cannot assign a local variable.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(screen.isFinishing());
        // No stored user means exitLogin's deleteTable ran.
        assertNull(new Dao().getPerson());
    }

    /** The text of the latest toast, plain or ToastView's own view. */
    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View view = toast.getView();
        // ToastView's view is a TextView itself; for any other toast, the shadow keeps the text
        // that was shown.
        return view instanceof TextView ? ((TextView) view).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** The texts a user sees in a view tree, one a line. */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        // Hidden views (INVISIBLE or GONE) and everything under them are skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts add no line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), sb);
            }
        }
    }

    /** The first view of that type in the tree (e.g. the RecyclerView inside a PullLoadMoreRecyclerView). */
    public static <T extends View> T find(View view, Class<T> type) {
        // Depth-first, with the view itself tested before its children.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lays a list out tall enough for its rows and returns their texts. */
    public static String rows(RecyclerView list) {
        // 20000 px is tall enough that the RecyclerView creates and binds every row, since it only
        // lays out rows that fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return texts(list);
    }

    /** A pull on a list: calls the listener its SwipeRefreshLayout was given (the drag's closing animation, which calls it, never runs here). */
    public static void pull(View view) throws Exception {
        // The private field is read by name, so this depends on the support library keeping that
        // field name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(find(view, SwipeRefreshLayout.class))).onRefresh();
    }

    /** Scrolls a list, laid out short, to its end, then lets a screen's 1 s load-more delay pass. */
    public static void loadMore(RecyclerView list) {
        // 40 px tall so the list ends near its top; scrolling 10000 px then reaches the end
        // however many rows there are.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40);
        list.scrollBy(0, 10000);
        // idleFor moves the clock 1000 ms, which runs the screen's delayed load.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    /** Draws a window's view tree into a PNG (needs @GraphicsMode(NATIVE) to show anything). */
    public static void saveShot(View root, File file) throws Exception {
        // At least 1 × 1, because createBitmap rejects a width or height of 0.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates any missing folders for the file.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
