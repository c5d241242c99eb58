package com.travel.dell.traveltomyanmar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** The hotel tests' shared steps: rows put in through the stand-in, screens opened and worked as a user does. */
class HotelRows {
    /** 1x1 PNG. */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    /** Base64 as the app sends it (Android's DEFAULT ends with a newline). */
    static String b64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8)) + "\n";
    }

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
        hh2 d = Backend.next(l, hh2.class);
        waitText(d, "Restaurants nearby");
        Backend.waitFor(() -> true);
        return d;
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

    /** Clicks the item of the open popup menu that has this title. */
    static void menu(String title) {
        WindowManagerGlobal g = WindowManagerGlobal.getInstance();
        for (String n : g.getViewRootNames()) {
            ListView list = find(g.getRootView(n));
            for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
                if (list.getAdapter().getItem(i).toString().equals(title)) {
                    list.performItemClick(null, i, i);
                    return;
                }
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    static ListView find(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                ListView l = find(((android.view.ViewGroup) v).getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Says yes to the open confirm dialog. */
    static void yes() {
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
