/*
 * Sends HTTP GET requests off the UI thread and builds URL-encoded query strings. Each URL passed
 * to execute is requested in turn with a fresh client, which is shut down afterwards, and the
 * response is ignored.
 */
package com.solnora.vegasstar.utils.http;

import android.os.AsyncTask;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class HttpRequest extends AsyncTask<String, Integer, Void> {

    @Override
    protected Void doInBackground(String... urls) {
        int count = urls.length;
        for (int i = 0; i < count; i++) {
            HttpClient httpclient = new DefaultHttpClient();
            try {
                HttpGet httpGet = new HttpGet(urls[i]);
                httpclient.execute(httpGet);
            } catch (Exception x) {
                // A failure is only logged, so the loop goes on to the next URL.
                Log.w("HttpRequest", x.toString());
            } finally {
                httpclient.getConnectionManager().shutdown();
            }
        }
        return null;
    }

    public static String buildQuery(HashMap<String, String> args) {
        // Null input yields null, while an empty map, or one holding only null values, yields an
        // empty string.
        String queryString = null;
        if (args != null) {
            try {
            	queryString = "";
            	// Pairs follow HashMap iteration order, not insertion order.
            	for(int x = 0; x < args.keySet().size(); x++){
            		String key = (String)args.keySet().toArray()[x];
            		if( args.get(key) != null ){
            			// separate from any pair already written
            			if( !queryString.isEmpty() )
            				queryString += "&";
            			// Only values are encoded and keys go in as given, so {q="a b"} gives
            			// q=a+b.
            			queryString += key + "=" + URLEncoder.encode(args.get(key), "UTF-8");
            		}
            	}
            }catch (UnsupportedEncodingException x) {
            	// won't happen, but lets log it anyways
                Log.v("SWaves API", "failed to build query");
            }
        }
        return queryString;
    }
}
