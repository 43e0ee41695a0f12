/*
 * Sends a form-encoded POST to BASE_URL joined with a relative path and returns the reply parsed
 * as a JSON object. post builds the body from the optional parameter map, adds an Authorization
 * header when one is given, writes the body, reads the whole response and parses it. An empty
 * path, a malformed URL, an I/O failure or a reply that is not JSON each makes post return null.
 */
package com.oblatix.push.sdk.net;

import android.text.TextUtils;

import com.oblatix.push.sdk.retry.PushLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpClient {
    public static String BASE_URL = "https://push.example";
    public static JSONObject post(String url, Map params, String authorization) {
        PushLog.logDebug("httpconnection", "url  = "+url);
        if (TextUtils.isEmpty(url)) return null;
        URL httpUrl = null;
        try {
            // The url argument is joined straight onto BASE_URL with no separator added, so any
            // slash has to come from the caller's path.
            httpUrl = new URL(BASE_URL + url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        }

        HttpURLConnection urlConnection;

        StringBuffer stringBuffer=null;
        //post需要提交参数
        if (params != null && params.size() > 0) {
            stringBuffer = new StringBuffer();
            for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
                // Keys and values are URL-encoded (UTF-8), so the body is plain ASCII; null values
                // are written as "null".
                try {
                    stringBuffer.append(URLEncoder.encode(String.valueOf(entry.getKey()), "UTF-8")).append("=")
                            .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8")).append("&");
                } catch (UnsupportedEncodingException e) {
                    // Java requires every platform to support UTF-8, so this branch is not
                    // expected to run; if it does, it throws an unchecked exception instead of
                    // returning null.
                    throw new IllegalStateException(e);
                }
            }
            if (stringBuffer.length() > 0) {
                // Removes the trailing ampersand the loop leaves: entries a=1 and b=2 end as
                // a=1&b=2, in the map's iteration order.
                stringBuffer.deleteCharAt(stringBuffer.length() - 1);
            }
        }
        // 没有参数时提交空内容
        String body = stringBuffer != null ? stringBuffer.toString() : "";
        StringBuffer responseResult=new StringBuffer();
        try {
           urlConnection = (HttpURLConnection) httpUrl.openConnection();
              if (!TextUtils.isEmpty(authorization)) {
                 urlConnection.setRequestProperty("Authorization", authorization);
                            }
                     //将参数内容转字符串
              urlConnection.setRequestProperty("Content-Length", String.valueOf(body.length()));
              urlConnection.setRequestMethod("POST");
              urlConnection.setConnectTimeout(30 * 1000);
              urlConnection.setReadTimeout(30 * 1000);
              urlConnection.setDoOutput(true);
              PrintWriter printWriter = new PrintWriter(urlConnection.getOutputStream());
              printWriter.write(body);
              printWriter.flush();

              // HttpURLConnection.getInputStream throws IOException for HTTP error statuses, so
              // such replies reach the outer catch and post returns null.
              BufferedReader reader = new BufferedReader(
                            new InputStreamReader(urlConnection.getInputStream()));
              String line;
              while ((line = reader.readLine()) != null) {
                   responseResult.append(line);
               }
              printWriter.close();
              reader.close();
              urlConnection.disconnect();
            PushLog.logDebug("httpconnection", "responseResult  = " + responseResult.toString());
            try {
                // readLine strips line terminators, so the JSON is parsed from the lines joined
                // together without newlines.
                return new JSONObject(responseResult.toString().trim());
            } catch (JSONException e) {
                e.printStackTrace();
            }
               return null;
            } catch (IOException e) {
              e.printStackTrace();
            }

           return null;
    }
}
