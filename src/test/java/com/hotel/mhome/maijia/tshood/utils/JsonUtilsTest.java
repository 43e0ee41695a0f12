/*
 * Pins how JsonUtils reads a reply string's status and data fields, including a missing data
 * field, the resultStauts shape and the areas array inside a login reply.
 */
package com.hotel.mhome.maijia.tshood.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The reply fields every screen branches on. */
@RunWith(RobolectricTestRunner.class)
public class JsonUtilsTest {

    @Test
    public void readsStatusAndDataOfEachReplyShape() {
        String error = "{\"status\":\"400\",\"data\":\"密码错误\"}";
        assertEquals("400", JsonUtils.getStatus(error));
        assertEquals("密码错误", JsonUtils.getData(error));

        assertEquals("[{\"roomNo\":\"101\"}]", JsonUtils.getData("{\"status\":\"200\",\"data\":[{\"roomNo\":\"101\"}]}"));
        // A missing data field reads as an empty string rather than null, and getStatus likewise
        // returns "" for a reply that has only resultStauts.
        assertEquals("", JsonUtils.getData("{\"status\":\"200\"}"));

        String api = "{\"resultStauts\":200,\"resultDesc\":\"成功\",\"resultData\":{}}";
        // resultStauts is a number in the reply but comes back as the string "200".
        assertEquals("200", JsonUtils.getResultStauts(api));
        assertEquals("", JsonUtils.getStatus(api));
    }

    @Test
    public void loginAreasComeBackAsTheirJsonArray() {
        String login = "{\"status\":\"200\",\"data\":{\"token\":\"t\",\"areas\":[{\"area\":\"华东\",\"provinceList\":[]}]},\"check\":{}}";
        assertEquals("[{\"area\":\"华东\",\"provinceList\":[]}]", JsonUtils.getAreasString(login));
    }
}
