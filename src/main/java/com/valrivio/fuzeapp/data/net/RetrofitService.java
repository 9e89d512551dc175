/*
 * Builds one Retrofit implementation of a given API interface on a single OkHttp client, and
 * rebuilds it when the base URL changes. The constructor makes the client once, with an optional
 * auth interceptor, 25 second timeouts and sockets tagged for Android traffic statistics. The
 * client also gets a logging interceptor whose output passes through redact before reaching
 * LogUtils. rebuildService reuses that client and creates a new service object with a Gson
 * converter, so callers must call getService again after updateBaseUrl to get the new URL.
 */
package com.valrivio.fuzeapp.data.net;

import android.net.TrafficStats;
import android.text.TextUtils;

import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.SocketFactory;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitService<T> {

    /**
     * Applied in order, each pattern masks its first group in every log message. Because . does
     * not match a line break, each greedy group runs to the end of its line.
     */
    private static final Pattern[] redactPatterns = new Pattern[]{
            // For Retrofit logging redact users auth data
            Pattern.compile("users\\/(.*)\\/auth"),
            Pattern.compile("auth\\/options\\/(.*)"),
            Pattern.compile("token=(.*)")
    };

    /**
     * Null only until the constructor calls rebuildService; each rebuild replaces it with a new
     * object.
     */
    private T service = null;
    private OkHttpClient client;
    private String baseUrl;
    private Class<T> serviceClass;

    /**
     * Retrofit requires baseUrl to end with a slash and throws otherwise.
     */
    public RetrofitService(String baseUrl, Interceptor authInterceptor, Class<T> serviceClass) {
        this.baseUrl = baseUrl;
        this.serviceClass = serviceClass;
        client = createClient(authInterceptor);
        rebuildService();
    }

    private OkHttpClient createClient(Interceptor authInterceptor) {
        SettingManager settings = SettingManager.getInstance();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.retryOnConnectionFailure(true);
        // Added before the logging interceptor, so the logged request already carries whatever the
        // auth interceptor adds.
        if (authInterceptor != null) {
            builder.addInterceptor(authInterceptor);
        }
        builder.connectTimeout(25L,
                TimeUnit.SECONDS);
        builder.readTimeout(25L,
                TimeUnit.SECONDS);
        builder.writeTimeout(25L,
                TimeUnit.SECONDS);
        // Every socket variant delegates to the default factory and then sets the current thread's
        // traffic stats tag to 1, so Android attributes the thread's traffic to that tag.
        builder.socketFactory(new SocketFactory() {

            private SocketFactory delegate = SocketFactory.getDefault();

            @Override
            public Socket createSocket() throws IOException {
                Socket socket = delegate.createSocket();
                TrafficStats.setThreadStatsTag(1);
                return socket;
            }

            @Override
            public Socket createSocket(String host, int port) throws IOException {
                Socket socket = delegate.createSocket(host, port);
                TrafficStats.setThreadStatsTag(1);
                return socket;
            }

            @Override
            public Socket createSocket(String host, int port, InetAddress localHost, int localPort)
                    throws IOException {
                Socket socket = delegate.createSocket(host, port, localHost, localPort);
                TrafficStats.setThreadStatsTag(1);
                return socket;
            }

            @Override
            public Socket createSocket(InetAddress host, int port) throws IOException {
                Socket socket = delegate.createSocket(host, port);
                TrafficStats.setThreadStatsTag(1);
                return socket;
            }

            @Override
            public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort)
                    throws IOException {
                Socket socket = delegate.createSocket(address, port, localAddress, localPort);
                TrafficStats.setThreadStatsTag(1);
                return socket;
            }
        });

        HttpLoggingInterceptor loggingInterceptor =
                new HttpLoggingInterceptor(message -> logMessage(message));
        // BODY logs headers and bodies when debug mode or Retrofit logging is on. Otherwise BASIC
        // logs only request and response lines, which still show URLs and their query tokens.
        loggingInterceptor.setLevel(
                settings.getGlobalSettings().isDebugMode() || SettingManager.getInstance()
                        .getLogSettings()
                        .isRetrofitLoggingEnabled() ? HttpLoggingInterceptor.Level.BODY :
                        HttpLoggingInterceptor.Level.BASIC);
        builder.addInterceptor(loggingInterceptor);
        return builder.build();
    }

    private void rebuildService() {
        // The pattern expects milliseconds and a numeric zone offset such as +0100 in every date
        // read or written.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                .create();
        service = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(serviceClass);
    }

    private void logMessage(String message) {
        LogUtils.getInstance().info("Retrofit", redact(message));
    }

    /**
     * Take the line GET /users/abc/auth/options/7?token=abcdefgh. The first pattern masks abc as
     * ***, the second then masks 7?token=abcdefgh with sixteen asterisks, so the third finds
     * nothing. A line holding only token=abcdefgh instead becomes token=<<< trimmed abcd length=8
     * >>>.
     */
    private String redact(String message) {
        for (Pattern redactPattern : redactPatterns) {
            Matcher matcher = redactPattern.matcher(message);
            StringBuilder b = new StringBuilder();
            int start = 0;
            while (matcher.find()) {
                // Copies the text between the previous match and this one unchanged.
                b.append(message, start, matcher.start());
                String replaceGroup = matcher.group();
                String group = matcher.group(1);
                String replacement;

                // Tokens longer than four characters keep their first four characters and their
                // length. Shorter or empty ones fall through to plain masking.
                if ("token=(.*)".equals(redactPattern.pattern())
                        && !TextUtils.isEmpty(group)
                        && group.length() > 4) {
                    replacement = "<<< trimmed " + group.substring(0, 4)
                            + " length=" + group.length()
                            + " >>>";
                } else {
                    replacement = group.replaceAll(".", "*");
                }

                // Substitutes inside the whole match, so the literal part such as token= or users/
                // stays in the output.
                b.append(replaceGroup.replace(group, replacement));
                start = matcher.end();
            }
            // Appends the tail after the last match. With no match the message comes out unchanged
            // and goes on to the next pattern.
            message = b.append(message, start, message.length()).toString();
        }
        return message;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public final T getService() {
        return service;
    }

    /**
     * Empty or unchanged URLs are ignored. Otherwise the service is rebuilt on the same client,
     * and objects from earlier getService calls keep the old URL.
     */
    public void updateBaseUrl(String newBaseUrl) {
        if (!TextUtils.isEmpty(newBaseUrl) && !TextUtils.equals(baseUrl, newBaseUrl)) {
            this.baseUrl = newBaseUrl;
            rebuildService();
        }
    }
}
