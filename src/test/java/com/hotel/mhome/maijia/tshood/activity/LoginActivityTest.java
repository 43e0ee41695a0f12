package com.hotel.mhome.maijia.tshood.activity;

import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.fresh;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.launch;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.latestToast;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.nextStarted;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.db.Dao;
import com.hotel.mhome.maijia.tshood.db.Person;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hotelbackend.HotelBackend;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private Intent next;

    @Before
    public void setUp() throws Exception {
        fresh();
    }

    @Test
    public void emptyUserNameWarnsAndSendsNothing() throws Exception {
        LoginActivity login = launch(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.password)).setText("secret");
        login.findViewById(R.id.login).performClick();
        assertEquals("用户名不能为空", latestToast());
        assertTrue(HotelBackend.requests().isEmpty());
    }

    @Test
    public void loginSavesTheUserAndOpensHomeWithItsTiles() throws Exception {
        LoginActivity login = launch(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.account)).setText("manager");
        ((EditText) login.findViewById(R.id.password)).setText("secret");
        login.findViewById(R.id.login).performClick();
        waitFor(() -> (next = nextStarted()) != null);
        assertEquals(NewMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", HotelBackend.last("/hotelApp/user/newlogin").params.get("shift"));

        Person person = new Dao().getPerson();
        assertEquals("7c1e9a52d4b84f06", person.getToken());
        assertEquals("1001", person.getStoreCode());
        assertEquals("1001,1002", person.getStoreIds());
        assertEquals(1, person.getWarn());
        assertTrue(person.getAreas().contains("\"province\":\"浙江\""));

        NewMainActivity home = Robolectric.buildActivity(NewMainActivity.class, next).setup().get();
        RecyclerView tiles = (RecyclerView) home.findViewById(R.id.rv_main);
        waitFor(() -> tiles.getAdapter().getItemCount() == 9);
        assertEquals("1001", HotelBackend.last("/hotelApp/user/pageInfo").params.get("storeId"));
        assertEquals(2, ((RecyclerView) home.findViewById(R.id.rv_other)).getAdapter().getItemCount());
    }
}
