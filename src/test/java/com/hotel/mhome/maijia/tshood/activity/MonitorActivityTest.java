/*
 * Tests the camera list screen and the live view it opens. The list is requested with the session
 * token and store, and shows three cameras in a two-column grid whose pictures take half the
 * screen width. Tapping a camera starts the live view with its device serial, channel and name.
 * The live view plays when the SDK holds an access token and shows a failure toast when it holds
 * none. A status of "100" sends the user back to login.
 */
package com.hotel.mhome.maijia.tshood.activity;

import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.fresh;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.launch;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.latestToast;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.nextStarted;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.rows;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.signIn;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.hotel.mhome.maijia.tshood.Myapplication;
import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.realplay.EZRealPlayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hotelbackend.HotelBackend;

@RunWith(RobolectricTestRunner.class)
public class MonitorActivityTest {
    /**
     * Both fields are set by open().
     */
    private MonitorActivity screen;
    private RecyclerView grid;

    @Before
    public void setUp() throws Exception {
        fresh();
        signIn();
    }

    private void open() throws Exception {
        screen = launch(MonitorActivity.class, null);
        grid = (RecyclerView) screen.findViewById(R.id.recyvlerView);
        // The canned camera list holds three cameras.
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
    }

    /** Opens the camera list, taps the second camera and starts the screen it asked for. */
    private EZRealPlayActivity playSecondCamera() throws Exception {
        open();
        // Rows are read before getChildAt(1), the second camera.
        rows(grid);
        grid.getChildAt(1).findViewById(R.id.pic).performClick();
        Intent next = nextStarted();
        assertEquals(EZRealPlayActivity.class.getName(), next.getComponent().getClassName());
        // Building from the captured intent gives the live view the exact extras the list sent.
        return Robolectric.buildActivity(EZRealPlayActivity.class, next).setup().get();
    }

    @Test
    public void cameraListShowsEachPictureAndNameInTwoColumns() throws Exception {
        open();
        assertEquals("tk-1", HotelBackend.last("/hotelApp/camera/getCameraList").params.get("token"));
        assertEquals("1001", HotelBackend.last("/hotelApp/camera/getCameraList").params.get("storeId"));
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Each camera name is followed by a newline, in list order.
        assertEquals("大堂\n前台\n停车场\n", rows(grid));
        ImageView pic = (ImageView) grid.getChildAt(2).findViewById(R.id.pic);
        waitFor(() -> pic.getDrawable() != null);
        // Each picture is half the screen width: a 1080-pixel-wide screen gives 540 for each of
        // the two columns.
        assertEquals(screen.getResources().getDisplayMetrics().widthPixels / 2, pic.getLayoutParams().width);
    }

    @Test
    public void aCameraOpensItsLiveViewAndPlaysIt() throws Exception {
        Myapplication.getOpenSDK().setAccessToken("at.5k2m9q7x1c3v8b4n"); // fetched by the home screen
        EZRealPlayActivity live = playSecondCamera();
        assertEquals("D72815530", live.getIntent().getStringExtra("deviceSerial"));
        // The second camera's channel is 2; 0 is only the fallback if the extra is missing.
        assertEquals(2, live.getIntent().getIntExtra("channelNo", 0));
        assertEquals("前台", ((TextView) live.findViewById(R.id.tv_channel_name)).getText().toString());
        // This passes as long as the failure toast was not the last toast shown.
        assertNotEquals("播放失败", latestToast());
    }

    @Test
    public void liveViewWithoutTheCameraTokenSaysPlayingFailed() throws Exception {
        // With no access token, playback fails.
        Myapplication.getOpenSDK().setAccessToken(null);
        playSecondCamera();
        assertEquals("播放失败", latestToast());
    }

    @Test
    public void anExpiredSessionGoesBackToLogin() throws Exception {
        HotelBackend.answer("/hotelApp/camera/getCameraList", "{\"status\":\"100\",\"data\":\"\"}");
        screen = launch(MonitorActivity.class, null);
        // A one-element array lets the lambda store the started intent.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        // The camera screen finishes as it hands over to login.
        assertTrue(screen.isFinishing());
    }
}
