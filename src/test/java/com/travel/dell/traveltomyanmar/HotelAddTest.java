/*
 * Walks through adding a hotel. MapsActivity is started with Position "newhhadd" as from the home
 * screen, a point is clicked on the map, Next opens hhnewinsert, and the form is filled, given a
 * photo and uploaded. setUp seeds another user's hotel "Sedona" in region 1, logs in user 5 and
 * grants storage permission for the photo step. form() leaves the type spinner unset so each test
 * decides it: one stores and finds the hotel, the other checks the refusals.
 */
package com.travel.dell.traveltomyanmar;

import static com.travel.dell.traveltomyanmar.Backend.b64;
import static com.travel.dell.traveltomyanmar.HotelRows.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A hotel picked on the map and filled in; the profile and the region's list show it. */
@RunWith(RobolectricTestRunner.class)
public class HotelAddTest {
    @Before
    public void setUp() throws Exception {
        Backend.reset();
        // A hotel of another user in the same region, so the region list check at the end must
        // show both hotels.
        hotel("Sedona", 1, "6");
        login("5");
        // Granted before form() runs, since the photo is picked inside it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The form reached from the map, as MainActivity's add-hotel starts it, filled but for the type. */
    hhnewinsert form() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MapsActivity.class)
                .putExtra("TownName", "").putExtra("Position", "newhhadd");
        MapsActivity maps = Robolectric.buildActivity(MapsActivity.class, i).setup().get();
        // The map fragment's view appears only after the looper has run, so the click waits for
        // it.
        Backend.waitFor(() -> maps.getSupportFragmentManager().findFragmentById(R.id.map).getView() != null);
        maps.getSupportFragmentManager().findFragmentById(R.id.map).getView().performClick();
        maps.findViewById(R.id.nexttext).performClick();
        // Backend.next fails the test unless hhnewinsert is the activity the map started, and
        // builds it with that intent.
        hhnewinsert f = Backend.next(maps, hhnewinsert.class);
        ((EditText) f.findViewById(R.id.hhnewname)).setText("Lake Inn");
        ((EditText) f.findViewById(R.id.hhnewphone)).setText("0977777");
        ((EditText) f.findViewById(R.id.hhnewaddress)).setText("Inya Road");
        ((EditText) f.findViewById(R.id.oneadault)).setText("25000");
        ((EditText) f.findViewById(R.id.twoadult)).setText("45000");
        ((EditText) f.findViewById(R.id.hhdes)).setText("By the lake");
        ((RatingBar) f.findViewById(R.id.hhratingbar)).setRating(4);
        ((CheckBox) f.findViewById(R.id.wfcb)).setChecked(true);
        choose((Spinner) f.findViewById(R.id.taingspinner), 4, 1);
        choose((Spinner) f.findViewById(R.id.cityspinner), 3, 2);
        f.findViewById(R.id.selectphotobtnforhhnew).performClick();
        pickImage(f);
        // A condition that is already true makes waitFor idle the looper for 100 ms once and
        // return, so posted work such as the photo result can run.
        Backend.waitFor(() -> true);
        return f;
    }

    @Test
    public void theNewHotelIsStoredAndListed() throws Exception {
        hhnewinsert f = form();
        // Choosing a type is what lets the upload go ahead; the other test shows the refusal
        // without it.
        choose((Spinner) f.findViewById(R.id.typespinner), 4, 1);
        f.findViewById(R.id.hhupload).performClick();
        // The form finishes itself once the server has stored the hotel.
        Backend.waitFor(f::isFinishing);
        // The name is matched in Base64 because hotels are stored with b64-encoded names.
        String row = q("SELECT rate, phone, wififree, breakfast, discount, city, cityid, ttid, userid, type, liance FROM hotels"
                + " WHERE hotelname = ?", b64("Lake Inn"));
        // Values from the form: rating 4 stored as "4.0", the checked Wi-Fi box as "true", the
        // unchecked breakfast and discount as "false", Bahan with cityid 2, and userid 5 from the
        // login.
        assertEquals("[{\"rate\":\"4.0\",\"phone\":\"0977777\",\"wififree\":\"true\",\"breakfast\":\"false\",\"discount\":\"false\","
                + "\"city\":\"Bahan\",\"cityid\":\"2\",\"ttid\":\"1\",\"userid\":\"5\",\"type\":\"Hotel\",\"liance\":\"false\"}]", row);
        // After the upload the form opens the user's profile.
        Userprofile profile = Backend.next(f, Userprofile.class);
        profile.findViewById(R.id.hhbtn).performClick();
        // The profile row shows the name, then the address and township joined by " , ".
        waitText(profile, "Lake Inn\nInya Road , Bahan\n");
        // The new hotel must also appear in region 1's list beside the seeded Sedona.
        hh l = list("1");
        waitText(l, "Lake Inn");
        assertTrue(texts(l).contains("Sedona"));
    }

    @Test
    public void withNoTypeChosenOrTheServerDownItSaysSo() throws Exception {
        hhnewinsert f = form();
        // Without a type the upload is refused with a toast, nothing is stored and the form stays
        // open, as the next three checks show.
        f.findViewById(R.id.hhupload).performClick();
        assertEquals("Select type", ShadowToast.getTextOfLatestToast());
        assertEquals("[]", q("SELECT hotel_id FROM hotels WHERE hotelname = ?", b64("Lake Inn")));
        assertFalse(f.isFinishing());
        choose((Spinner) f.findViewById(R.id.typespinner), 4, 1);
        // Renaming hotels makes the server's insert fail; the form toasts " Try again", leading
        // space included, and stays open.
        Backend.sql("ALTER TABLE hotels RENAME TO hotels_down");
        f.findViewById(R.id.hhupload).performClick();
        Backend.waitFor(() -> " Try again".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(f.isFinishing());
    }
}
