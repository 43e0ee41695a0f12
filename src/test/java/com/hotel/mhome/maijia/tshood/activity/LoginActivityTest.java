/*
 * Tests the login screen against the canned backend. An already stored token skips straight to
 * home, and blank fields are rejected before any request is sent. A non-200 status shows the
 * server's message and stores nothing, and the agreement links open a text screen. A successful
 * login saves the returned user, opens home, and has the push device token reported. Each test
 * starts from fresh(), and only the token test signs in first.
 */
package com.hotel.mhome.maijia.tshood.activity;

import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.fresh;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.launch;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.latestToast;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.nextStarted;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.waitFor;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.db.Dao;
import com.hotel.mhome.maijia.tshood.db.Person;

import com.umeng.message.PushAgent;

import org.angmarch.views.NiceSpinner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hotelbackend.HotelBackend;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Holds the last started intent. Lambdas and logInToHome assign it, so later lines can build
     * the next screen from it.
     */
    private Intent next;

    @Before
    public void setUp() throws Exception {
        fresh();
    }

    @Test
    public void storedTokenSkipsStraightToHome() throws Exception {
        // Signing in before launch gives the screen a stored token, so it starts home and finishes
        // itself without showing the form.
        signIn();
        LoginActivity login = launch(LoginActivity.class, null);
        assertEquals(NewMainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void emptyUserNameOrPasswordWarnsAndSendsNothing() throws Exception {
        LoginActivity login = launch(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.password)).setText("secret");
        login.findViewById(R.id.login).performClick();
        assertEquals("用户名不能为空", latestToast());
        ((EditText) login.findViewById(R.id.account)).setText("manager");
        ((EditText) login.findViewById(R.id.password)).setText("");
        login.findViewById(R.id.login).performClick();
        assertEquals("密码不能为空", latestToast());
        // Neither rejected click reached the backend.
        assertTrue(HotelBackend.requests().isEmpty());
    }

    @Test
    public void otherStatusShowsTheMessageAndSendsThePickedShift() throws Exception {
        // Any status other than "200" counts as a failure, and the data string becomes the toast
        // text.
        HotelBackend.answer("/hotelApp/user/newlogin", "{\"status\":\"400\",\"data\":\"密码错误\"}");
        LoginActivity login = launch(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.account)).setText("manager");
        ((EditText) login.findViewById(R.id.password)).setText("wrong");
        ((NiceSpinner) login.findViewById(R.id.sp_zhengjian_ruzhu)).setSelectedIndex(3);
        login.findViewById(R.id.login).performClick();
        // The login request answers asynchronously, so the toast is polled for.
        waitFor(() -> "密码错误".equals(latestToast()));
        assertEquals("4", HotelBackend.last("/hotelApp/user/newlogin").params.get("shift"));
        assertNull(nextStarted());
        // A refused login saves no Person.
        assertNull(new Dao().getPerson());
    }

    @Test
    public void agreementAndPolicyOpenTheirTexts() throws Exception {
        LoginActivity login = launch(LoginActivity.class, null);
        login.findViewById(R.id.tv_fuwu).performClick();
        next = nextStarted();
        assertEquals(MessageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("服务协议", next.getStringExtra("title"));
        // Both texts come from app string resources, passed as the content extra.
        assertEquals(login.getString(R.string.fuwu), next.getStringExtra("content"));
        login.findViewById(R.id.tv_yinsi).performClick();
        next = nextStarted();
        assertEquals("隐私政策", next.getStringExtra("title"));
        assertEquals(login.getString(R.string.yinsi), next.getStringExtra("content"));
    }

    @Test
    public void loginWithAnEmptyStoreListSavesTheUserAndOpensHome() throws Exception {
        // The stores and areas lists are empty.
        HotelBackend.answer("/hotelApp/user/newlogin", "{\"status\":\"200\",\"data\":{\"token\":\"t-0\",\"storeCode\":\"1001\","
                + "\"stores\":[],\"areas\":[]},\"check\":{\"rolename\":\"店长\"}}");
        logInToHome();
        // With no stores the store-id string is empty, so the token joined with a space gives "t-0
        // ", with a trailing space.
        assertEquals("t-0 ", new Dao().getPerson().getToken() + " " + new Dao().getPerson().getStoreIds());
        // The device token is still reported when the user has no stores.
        waitFor(() -> HotelBackend.last("/hotelApp/user/updateDeviceToken") != null);
    }

    @Test
    public void loginSavesTheUserAndOpensHomeWithItsTiles() throws Exception {
        // No answer is programmed here, so the backend's default login reply supplies every value
        // asserted below.
        LoginActivity login = logInToHome();
        assertEquals("1", HotelBackend.last("/hotelApp/user/newlogin").params.get("shift"));

        Person person = new Dao().getPerson();
        assertEquals("7c1e9a52d4b84f06", person.getToken());
        assertEquals("1001", person.getStoreCode());
        // Store ids and store names are each joined with commas, in list order.
        assertEquals("1001,1002", person.getStoreIds());
        assertEquals("悦庭酒店(上海虹桥店),悦庭酒店(杭州西湖店)", person.getStoreNames());
        assertEquals("店长", person.getRolename());
        assertEquals("悦庭酒店", person.getHotelName());
        assertEquals("13816602288", person.getPhone());
        assertEquals(1, person.getWarn());
        // The areas are stored as JSON text, so one province entry is checked by substring.
        assertTrue(person.getAreas().contains("\"province\":\"浙江\""));

        // Home is built from the captured intent so it opens exactly as login started it.
        NewMainActivity home = Robolectric.buildActivity(NewMainActivity.class, next).setup().get();
        RecyclerView tiles = (RecyclerView) home.findViewById(R.id.rv_main);
        waitFor(() -> tiles.getAdapter().getItemCount() == 9);
        // The home page info is requested for the store code saved at login.
        assertEquals("1001", HotelBackend.last("/hotelApp/user/pageInfo").params.get("storeId"));
        assertEquals(2, ((RecyclerView) home.findViewById(R.id.rv_other)).getAdapter().getItemCount());
        waitFor(() -> HotelBackend.last("/hotelApp/user/updateDeviceToken") != null);
        HotelBackend.Request device = HotelBackend.last("/hotelApp/user/updateDeviceToken");
        // The device token sent is the push registration id, paired with the token saved from
        // login.
        assertEquals(PushAgent.getInstance(login).getRegistrationId(), device.params.get("deviceToken"));
        assertEquals("7c1e9a52d4b84f06", device.params.get("token"));
    }

    /** Signs in as manager on the default shift and checks that home opens. */
    private LoginActivity logInToHome() throws Exception {
        LoginActivity login = launch(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.account)).setText("manager");
        ((EditText) login.findViewById(R.id.password)).setText("secret");
        login.findViewById(R.id.login).performClick();
        // Assigning inside the lambda keeps the intent in the field for the caller. The wait is
        // needed because login completes asynchronously.
        waitFor(() -> (next = nextStarted()) != null);
        assertEquals(NewMainActivity.class.getName(), next.getComponent().getClassName());
        return login;
    }
}
