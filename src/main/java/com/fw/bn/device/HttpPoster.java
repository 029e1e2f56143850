/*
 * Sends a form-encoded POST to a URL and returns the decoded reply body, or null. postForm picks
 * its route from the first connected network it finds. It uses the system default HTTP proxy only
 * when that network is mobile and a proxy host is set; otherwise it connects directly. The request
 * body and a 200 reply both pass through ParamEncoder, using a key derived from app_key. The
 * singleton keeps one connection field, so each call disconnects the previous connection before
 * opening its own.
 */
package com.fw.bn.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.URL;

public final class HttpPoster {
    private static HttpPoster instance = null;
    /**
     * Connection opened by the latest postForm call, kept so that the next call can disconnect it
     * first.
     */
    private HttpURLConnection connection;

    private HttpPoster() {
    }

    /**
     * Creates the single instance lazily; it is synchronized so that two first callers cannot each
     * create one.
     */
    public static final synchronized HttpPoster getInstance() {
        if (instance == null) {
            instance = new HttpPoster();
        }
        return instance;
    }

    public final String postForm(Context context, String meta, String url,
            String app_key) {
        String result = null;
        try {
            // Releases the connection left by the previous call before the field is replaced
            // below.
            if (connection != null)
                connection.disconnect();
            // 0: not connected, 10: non-mobile, 11: mobile without proxy, 12: mobile with proxy
            byte proxyType = 0;
            ConnectivityManager connectivityManager = ((ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE));
            if (connectivityManager != null) {
                NetworkInfo[] networkInfos = connectivityManager
                        .getAllNetworkInfo();
                if (networkInfos != null) {
                    // Only the first CONNECTED entry decides the route, because the break stops
                    // the scan. For example, a connected WIFI entry sets 10 and ends the loop even
                    // if mobile is also connected.
                    for (NetworkInfo networkInfo : networkInfos) {
                        if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                            if (networkInfo.getTypeName().equalsIgnoreCase(
                                    "MOBILE")) {
                                // A null or empty default host counts as having no proxy, so the
                                // value is 11.
                                if (Proxy.getDefaultHost() == null
                                        || Proxy.getDefaultHost().equals(""))
                                    proxyType = 11;
                                else
                                    proxyType = 12;
                            } else
                                proxyType = 10;
                            break;
                        }
                    }
                }
            }
            // Only case 12 goes through the proxy; 0, 10 and 11 all open a direct connection.
            if (proxyType == 12) {
                java.net.Proxy proxy = new java.net.Proxy(java.net.Proxy.Type.HTTP,
                        new InetSocketAddress(Proxy.getDefaultHost(),
                                Proxy.getDefaultPort()));
                this.connection = ((HttpURLConnection) new URL(url)
                        .openConnection(proxy));
            } else
                this.connection = ((HttpURLConnection) new URL(url)
                        .openConnection());

            this.connection.setDoOutput(true);
            this.connection.setRequestMethod("POST");
            this.connection.setRequestProperty("content-type",
                    "application/x-www-form-urlencoded");

            // The app key also travels unencoded as a header, next to the encoded body.
            this.connection.addRequestProperty("appkey", app_key);

            // Both limits are 10,000 ms. A stalled connect or read throws IOException, which ends
            // in a null result.
            this.connection.setConnectTimeout(10000);
            this.connection.setReadTimeout(10000);
            BufferedWriter writer = new BufferedWriter(
                    new OutputStreamWriter(this.connection.getOutputStream()));
            String params = ParamEncoder.encode(meta, ParamEncoder.toKey(app_key),
                    false);
            writer.write(params);
            writer.close();
            InputStream is = null;
            // Reading the status sends the request. A non-200 body is still read from the error
            // stream but is then discarded.
            int responseCode = this.connection.getResponseCode();
            if (responseCode == 200)
                is = this.connection.getInputStream();
            else
                is = this.connection.getErrorStream();
            // A reply with no body has no error stream; its result stays null.
            if (is == null)
                return result;
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    is));
            StringBuilder builder = new StringBuilder();
            // readLine strips line breaks, so the lines of a multi-line reply are joined with no
            // separator before decoding.
            try {
                String line = reader.readLine();
                while (line != null) {
                    builder.append(line);
                    line = reader.readLine();
                }
            } finally {
                reader.close();
            }
            // Only a 200 body is decoded; for any other status the result stays null.
            if (responseCode == 200)
                result = ParamEncoder.decode(builder.toString(),
                        ParamEncoder.toKey(app_key));
        } catch (MalformedURLException e) {
            // A failure reaches the caller only as the null result.
        } catch (IOException e) {
        }
        return result;
    }
}
