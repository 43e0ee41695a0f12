/*
 * Reads server JSON replies: a reply counts as successful only when its status field is 200, and
 * connection details come from clientId and mqtts inside the data object.
 */
package com.oblatix.push.sdk.net;

import android.text.TextUtils;

import com.oblatix.push.sdk.net.response.ConnectInfo;

import org.json.JSONObject;

public class ResponseParser {
    public static boolean isSuccess(JSONObject response) {
        if (response == null) {
            return  false;
        }
        // optInt returns 0 when status is missing or not numeric, so such replies count as
        // failures.
        int status = response.optInt("status");
        if(status == 200) {
            return true;
        }
        return false;
    }
    public static ConnectInfo parseConnectInfo(JSONObject response) {
        String clientId = null;
        String mqtts = null;
        JSONObject data = response != null ? response.optJSONObject("data") : null;
        if(data != null) {
          clientId = data.optString("clientId");  //获取data下的clientId
          mqtts = data.optString("mqtts");   //获取data下的mqtts
       }
        // A null reply, a missing data object or an empty or absent field yields null, so callers
        // get a ConnectInfo only when both values are present.
        if(TextUtils.isEmpty(clientId) || TextUtils.isEmpty(mqtts)) {
             return null;
             }
        ConnectInfo connectInfo = new ConnectInfo();
        connectInfo.setClientId(clientId);
        connectInfo.setMqtts(mqtts);
        return connectInfo;
          }

}
