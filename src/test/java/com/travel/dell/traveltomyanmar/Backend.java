package com.travel.dell.traveltomyanmar;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Test helpers: the back-end stand-in started once per JVM and emptied per test, and waiting on the main looper. */
public class Backend {
    /** A phone screen, where a vertical list inside a ScrollView must still lay out every row. */
    public static final String PHONE = "w360dp-h740dp-xhdpi";


    /** Starts the server (once) and gives it its schema and seed again. */
    public static void reset() throws Exception {
        StubServer.start();
        post("__reset");
    }

    /** Runs one SQL statement on the server's database, values as parameters; answers its reply (rows as JSON, or a count). */
    public static String sql(String q, Object... args) throws Exception {
        StringBuilder form = new StringBuilder("q=" + URLEncoder.encode(q, "UTF-8"));
        for (int i = 0; i < args.length; i++) {
            form.append("&a").append(i + 1).append('=').append(URLEncoder.encode(String.valueOf(args[i]), "UTF-8"));
        }
        return post("__sql", form.toString());
    }

    /** Text as the app sends it: Android's Base64 DEFAULT, with its trailing newline. */
    public static String b64(String text) {
        return java.util.Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8)) + "\n";
    }

    /** A famous place in a region and township, uploaded by a user; answers its id. */
    public static String place(int region, int township, String name, String uid) throws Exception {
        return sql("INSERT INTO places (name, location, description, main_image, fflatitude, fflongitude, ffcity,"
                + " ffcityid, ffttid, uploaderid, uploadername) VALUES (?, 'Kamayut Yangon', ?, '', '16.80', '96.13',"
                + " 'Kamayut', ?, ?, ?, 'Mya')", b64(name), b64("About " + name), township, region, uid);
    }

    /** A hotel in a region and township, owned by a user; answers its id. */
    public static String hotel(int region, int township, String name, String uid) throws Exception {
        return sql("INSERT INTO hotels (hotelname, rate, hotellocation, phone, oneprice, twiceprice, breakfast,"
                + " wififree, url1, carpark, pets, bar, hotellatitude, hotellongitude, discount, description, city,"
                + " cityid, ttid, userid, username) VALUES (?, '4', ?, '0912345', '30000', '50000', 'true', 'true', '',"
                + " 'false', 'false', 'true', '16.81', '96.14', 'false', ?, 'Kamayut', ?, ?, ?, 'Mya')",
                b64(name), b64("Street 1"), b64("About " + name), township, region, uid);
    }

    /** A restaurant in a region and township, owned by a user; answers its id. */
    public static String restaurant(int region, int township, String name, String uid) throws Exception {
        return sql("INSERT INTO restaurants (rrname, rrlocation, rrurl, rropentime, rrclosetime, rrlatitude,"
                + " rrlongitude, rrdescription, rrphone, rrcity, rrcityid, rrttid, uid, uname, breakfast, lunch, dinner)"
                + " VALUES (?, 'Kamayut', '', '08:00:00', '21:00:00', '16.82', '96.15', ?, '0955555', 'Kamayut', ?, ?, ?,"
                + " 'Mya', 'true', 'true', 'false')", b64(name), b64("About " + name), township, region, uid);
    }

    static String post(String script, String... form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + StubServer.HOST + "/" + script).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write((form.length > 0 ? form[0] : "").getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The device has Wi-Fi only (no mobile network), connected or not. */
    public static void wifiOnly(boolean connected) {
        android.net.ConnectivityManager cm = org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkInfo.DetailedState state = connected ? android.net.NetworkInfo.DetailedState.CONNECTED
                : android.net.NetworkInfo.DetailedState.DISCONNECTED;
        shadowOf(cm).setNetworkInfo(android.net.ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(android.net.ConnectivityManager.TYPE_WIFI, org.robolectric.shadows.ShadowNetworkInfo
                .newInstance(state, android.net.ConnectivityManager.TYPE_WIFI, 0, true,
                        android.net.NetworkInfo.State.valueOf(state.name())));
    }

    /** Idles the main looper (and its clock) until the condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            Thread.sleep(50);
        }
    }

    /** Starts the next activity the given one started, through its real lifecycle. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        Intent i = shadowOf(from).getNextStartedActivity();
        if (i == null || !i.getComponent().getClassName().equals(type.getName())) {
            fail("expected " + type.getSimpleName() + " to start, got " + i);
        }
        return Robolectric.buildActivity(type, i).setup().get();
    }

    /** Every visible text on the screen, one string. */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /** Live Volley network threads in this JVM (four per request queue not yet stopped). */
    public static long dispatchers() {
        return Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t instanceof com.android.volley.NetworkDispatcher && t.isAlive()).count();
    }

    /** The live threads of java.util.Timer instances (one per timer not yet cancelled). */
    public static long timers() {
        return Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.getClass().getName().equals("java.util.TimerThread") && t.isAlive()).count();
    }
}
