package com.travel.dell.traveltomyanmar;

import static com.travel.dell.traveltomyanmar.Backend.b64;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.util.Base64;
import java.util.function.Predicate;

/** The hotel tests' shared steps: rows put in through the stand-in, screens opened and worked as a user does. */
class HotelRows {
    /** 1x1 PNG. */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    /** A hotel in township cid (its region as ttid), owned by uid; answers its id. */
    static int hotel(String name, int cid, String uid) throws Exception {
        return Integer.parseInt(Backend.sql("INSERT INTO hotels (hotelname, rate, hotellocation, phone, oneprice,"
                + " twiceprice, breakfast, wififree, url1, carpark, pets, bar, hotellatitude, hotellongitude, discount,"
                + " description, city, cityid, ttid, userid) VALUES (?, '3.5', ?, '0912345', '30000', '50000', 'true',"
                + " 'true', ?, 'false', 'false', 'true', '16.80', '96.15', 'false', ?,"
                + " (SELECT cname FROM townships WHERE cid = ?), ?, (SELECT pid FROM townships WHERE cid = ?), ?)",
                b64(name), b64("Main Road"), "http://travelguide.example/Image/Hotel/" + name.replace(' ', '_') + ".jpg",
                b64("Quiet rooms by the lake"), cid, cid, cid, uid));
    }

    /** Sedona (owner 5, region 1) with two photos (one of them user 9's), two rooms with their own services,
     * two hotel services and two comments; answers its id. */
    static int sedona() throws Exception {
        int id = hotel("Sedona", 1, "5");
        for (String[] p : new String[][] {{"5", "Lobby"}, {"9", "Pool"}}) {
            Backend.sql("INSERT INTO hotel_images (hh_id, hhname, userid, uploadimage, shorttext) VALUES (?, ?, ?, ?, ?)",
                    id, b64("Sedona"), p[0], "http://travelguide.example/Image/HHimage/" + p[1] + ".jpg", p[1]);
        }
        for (String[] r : new String[][] {{"Double", "40000", "false", "Hot water"}, {"Suite", "100000", "10", "Mini bar"}}) {
            int room = Integer.parseInt(Backend.sql("INSERT INTO rooms (hhid, roomtype, roomview, beds, roomadult, roomchild,"
                    + " roomprice, discount, roomurl) VALUES (?, ?, 'Lake view', '2', '2', '1', ?, ?, ?)", id, r[0], r[1], r[2],
                    "http://travelapp.example/Image/Room/" + r[0] + ".jpg"));
            Backend.sql("INSERT INTO room_services (roomid, hhid, sid, service) SELECT ?, ?, sid, service FROM services"
                    + " WHERE service = ?", room, id, b64(r[3]).trim());
        }
        Backend.sql("INSERT INTO hotel_services (hhid, sid, service) SELECT ?, sid, service FROM services WHERE sid IN (1, 4)", id);
        Backend.sql("INSERT INTO hotel_comments (hhid, cmtname, cmt, uid) VALUES (?, 'Aung', ?, '7'), (?, 'Mya', ?, '8')",
                id, b64("Great stay"), id, b64("Clean rooms"));
        return id;
    }

    /** Backend.sql for use inside a wait. */
    static String q(String sql, Object... args) {
        try {
            return Backend.sql(sql, args);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static void login(String uid) {
        RuntimeEnvironment.getApplication().getSharedPreferences("detail", Context.MODE_PRIVATE).edit()
                .putString("uid", uid).putString("uname", "User" + uid).commit();
    }

    /** The hotel list of a region, started as Towntwo starts it. */
    static hh list(String region) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), hh.class).putExtra("Town", region).putExtra("Page", "two");
        return Robolectric.buildActivity(hh.class, i).setup().get();
    }

    /** Opens a hotel of region 1 from its list, as the user uid. */
    static hh2 open(String name, String uid) throws Exception {
        login(uid);
        hh l = list("1");
        waitText(l, name);
        for (int i = 0; i < rows(l).getChildCount(); i++) {
            View row = rows(l).getChildAt(i);
            if (((TextView) row.findViewById(R.id.hotelname)).getText().toString().equals(name)) {
                row.findViewById(R.id.hhnewlayout).performClick();
            }
        }
        return Backend.next(l, hh2.class);
    }

    static RecyclerView rows(hh l) {
        return (RecyclerView) l.findViewById(R.id.recyclerforHotel);
    }

    static String texts(Activity a) {
        return Backend.texts(a.getWindow().getDecorView());
    }

    static void waitText(Activity a, String s) throws Exception {
        Backend.waitFor(() -> texts(a).contains(s));
    }

    /** Answers the activity's gallery request with a small PNG. */
    static void pickImage(Activity a) {
        Uri uri = Uri.parse("content://media/photo" + System.nanoTime());
        shadowOf(a.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(PNG));
        Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** Picks an item once the spinner shows its count of items and has settled, as a user does. */
    static void choose(android.widget.Spinner s, int count, int item) throws Exception {
        Backend.waitFor(() -> s.getAdapter() != null && s.getAdapter().getCount() == count);
        Backend.waitFor(() -> true);
        s.setSelection(item, false); // as the dropdown does; the one-argument form also calls the listener at once here
        Backend.waitFor(() -> true);
    }

    /** Clicks the item of the open popup menu that has this title. */
    static void menu(String title) {
        WindowManagerGlobal g = WindowManagerGlobal.getInstance();
        for (String n : g.getViewRootNames()) {
            ListView list = (ListView) find(g.getRootView(n), v -> v instanceof ListView);
            for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
                if (list.getAdapter().getItem(i).toString().equals(title)) {
                    list.performItemClick(null, i, i);
                    return;
                }
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    /** The first view under v (v too) that matches. */
    static View find(View v, Predicate<View> p) {
        if (p.test(v)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), p);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    /** Clicks the shown view that has this text. */
    static void clickText(Activity a, String text) {
        find(a.getWindow().getDecorView(), v -> v instanceof TextView && v.isShown()
                && ((TextView) v).getText().toString().equals(text)).performClick();
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Says yes to the open confirm dialog. */
    static void yes() {
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
