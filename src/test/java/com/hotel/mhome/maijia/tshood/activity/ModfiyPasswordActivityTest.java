/*
 * Tests the change-password form. Matching new passwords send the old and new passwords with the
 * session token, and the screen closes. A mismatch or a blank field is rejected with a toast
 * before any request, and a refused change shows the server's message and keeps the screen open.
 */
package com.hotel.mhome.maijia.tshood.activity;

import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.fresh;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.launch;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.latestToast;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.signIn;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.hotel.mhome.maijia.tshood.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hotelbackend.HotelBackend;

@RunWith(RobolectricTestRunner.class)
public class ModfiyPasswordActivityTest {
    /**
     * Launched anew for each test.
     */
    private ModfiyPasswordActivity screen;

    @Before
    public void setUp() throws Exception {
        fresh();
        signIn();
        screen = launch(ModfiyPasswordActivity.class, null);
    }

    /**
     * Fills the three fields and taps submit. The parameter named fresh hides the imported fresh()
     * inside this method.
     */
    private void submit(String old, String fresh, String again) {
        ((EditText) screen.findViewById(R.id.et_password)).setText(old);
        ((EditText) screen.findViewById(R.id.et_newpassword)).setText(fresh);
        ((EditText) screen.findViewById(R.id.et_againpassword)).setText(again);
        screen.findViewById(R.id.tv_codfily).performClick();
    }

    @Test
    public void changePasswordSendsOldAndNewAndCloses() throws Exception {
        submit("old-1", "new-2", "new-2");
        waitFor(() -> screen.isFinishing());
        assertEquals("密码修改成功", latestToast());
        HotelBackend.Request r = HotelBackend.last("/hotelApp/user/resetPass");
        assertEquals("old-1", r.params.get("oldPass"));
        assertEquals("new-2", r.params.get("newPass"));
        // The token is the one from the sign-in in setUp.
        assertEquals("tk-1", r.params.get("token"));
    }

    @Test
    public void differingConfirmationWarnsAndSendsNothing() throws Exception {
        submit("old-1", "new-2", "new-3");
        // A confirmation differing from the new password is rejected before any request.
        assertEquals("两次输入的新密码不一致", latestToast());
        assertTrue(HotelBackend.requests().isEmpty());
    }

    @Test
    public void emptyFieldWarnsAndErrorShowsTheMessage() throws Exception {
        submit("old-1", "new-2", "");
        // The blank confirmation also differs from "new-2", yet the completeness message is shown,
        // so the blank check runs before the match check.
        assertEquals("请输入完整信息", latestToast());
        assertTrue(HotelBackend.requests().isEmpty());

        // The second submission in this test is refused by the server.
        HotelBackend.answer("/hotelApp/user/resetPass", "{\"status\":\"400\",\"data\":\"原密码错误\"}");
        submit("bad", "new-2", "new-2");
        waitFor(() -> "原密码错误".equals(latestToast()));
        assertFalse(screen.isFinishing());
    }
}
