/*
 * Exercises the hotel screen hh2 as its owner, user 5, with the backend reset and seeded by
 * sedona() before each test. Each test opens the hotel from its region list and works the popup
 * menu, dialogs and photo and room lists as a user would. It then checks the toast shown and the
 * rows the backend now holds, read through q. Server work is asynchronous, so each step that
 * depends on it goes through Backend.waitFor before asserting. A server failure is produced by
 * renaming a table away, and renaming it back where a later step must succeed.
 */
package com.travel.dell.traveltomyanmar;

import static com.travel.dell.traveltomyanmar.Backend.b64;
import static com.travel.dell.traveltomyanmar.HotelRows.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;

import stubserver.StubServer;

/** A hotel's owner: edit, change the image, permit and ads status, buy ads, delete a photo or a room. */
@RunWith(RobolectricTestRunner.class)
public class HotelOwnerTest {
    /**
     * The id sedona() answers, seeded afresh before each test; it is matched in the screen's title
     * line and in the ads query.
     */
    int id;

    @Before
    public void setUp() throws Exception {
        // Reset comes before seeding so each test sees only Sedona's rows; the exact counts and
        // single-row answers checked below rely on that.
        Backend.reset();
        id = sedona();
    }

    @Test
    public void theOwnerSeesTheNewHotelsStatusAndCountsNoView() throws Exception {
        hh2 d = open("Sedona", "5");
        waitText(d, "Advertise your hotel on the home page?");
        waitText(d, "Your hotel is not permitted yet.");
        // The title pairs the name with the id, e.g. Sedona (id1)\n when the seeded hotel gets id
        // 1.
        assertTrue(texts(d).startsWith("Sedona (id" + id + ")\n"));
        assertEquals(View.VISIBLE, d.findViewById(R.id.popupimg).getVisibility());
        // The regex keeps only the digits of the view field, so [{"view":"0"}] reduces to 0: the
        // owner opening their own hotel adds no view.
        assertEquals("0", q("SELECT view FROM hotels").replaceAll(".*\"view\":\"(\\d+)\".*", "$1"));
    }

    @Test
    public void editsTheDetails() throws Exception {
        hh2 d = open("Sedona", "5");
        d.findViewById(R.id.popupimg).performClick();
        // menu searches the open window roots for the popup's list and clicks the item with this
        // title, so the popupimg click must come first.
        menu("Edit detail");
        // The form's fields are found from the root of its upload button, which keeps the lookups
        // inside the edit dialog's window.
        View form = dialog().findViewById(R.id.hhupload).getRootView();
        ((EditText) form.findViewById(R.id.hhupdatename)).setText("Sedona Suites");
        ((EditText) form.findViewById(R.id.hhupdatephone)).setText("0999999");
        ((CheckBox) form.findViewById(R.id.discoutcb)).setChecked(true);
        ((EditText) form.findViewById(R.id.hhdiscountrate)).setText("15");
        form.findViewById(R.id.hhupload).performClick();
        // The database is read only after the success toast, since before it the row may still
        // hold the old values.
        Backend.waitFor(() -> "SuccessYou updated.please refresh".equals(ShadowToast.getTextOfLatestToast()));
        String row = q("SELECT hotelname, phone, discount, bar FROM hotels");
        // The name is stored Base64-encoded and any newline in it appears escaped in the JSON
        // text, so it is escaped the same way before matching; the checked discount box is
        // expected to land in bar as true, and the rate in discount.
        assertTrue(row, row.contains(b64("Sedona Suites").replace("\n", "\\n")) && row.contains("\"0999999\"")
                && row.contains("\"discount\":\"15\"") && row.contains("\"bar\":\"true\""));
    }

    @Test
    public void changesTheMainImage() throws Exception {
        hh2 d = open("Sedona", "5");
        d.findViewById(R.id.popupimg).performClick();
        menu("Change image");
        dialog().findViewById(R.id.selectphotobtnforhhupdate).performClick();
        // pickImage answers the gallery request that the button click just started, so it must
        // follow that click.
        pickImage(d);
        dialog().findViewById(R.id.hhupload).performClick();
        Backend.waitFor(() -> "success".equals(ShadowToast.getTextOfLatestToast()));
        // The upload must leave a non-empty file under the hotel's name at the server's hotel
        // image path.
        try (InputStream in = new URL("http://" + StubServer.HOST + "/Image/Hotel/Sedona.jpg").openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }
    }

    @Test
    public void anAdBoughtWaitsForPayment() throws Exception {
        hh2 d = open("Sedona", "5");
        waitText(d, "Interested");
        clickText(d, "Interested");
        Ads ads = Backend.next(d, Ads.class);
        // Get ads is hidden until a duration is chosen.
        assertEquals(View.GONE, ads.findViewById(R.id.getbtn).getVisibility());
        ((RadioButton) ads.findViewById(R.id.twomonthrb)).setChecked(true);
        // Two months at 100000 ks with 10 % off gives 100000 × 90 / 100 = 90000 ks, the price
        // later expected in the ads row with days 60.
        assertTrue(texts(ads).contains("2 month\nPrice\n100000 ks\nDiscount\n10 %\nYou pay\n90000 ks\nGet ads\n"));
        Backend.sql("ALTER TABLE ads RENAME TO ads_down"); // a server error first: the loading dialog goes
        ads.findViewById(R.id.getbtn).performClick();
        yes();
        // The table is restored only after the loading dialog has closed, so the failed request
        // has ended and the next click is a new attempt.
        Backend.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        Backend.sql("ALTER TABLE ads_down RENAME TO ads");
        ads.findViewById(R.id.getbtn).performClick();
        yes();
        waitText(ads, "Thank you! Your ad request has been sent.");
        // The hotel id fills the ? placeholder; paid stays false until payment, which the reopened
        // screen reports instead of the advertise offer.
        assertTrue(q("SELECT days, price, paid FROM ads WHERE hhid = ?", id).contains(
                "{\"days\":\"60\",\"price\":\"90000\",\"paid\":\"false\"}"));
        // A fresh hh2 reads the ads status from the server again.
        hh2 again = open("Sedona", "5");
        waitText(again, "Your advertisement request waits for payment.");
        assertFalse(texts(again).contains("Advertise your hotel on the home page?"));
    }

    @Test
    public void theOwnerDeletesOnlyTheirOwnPhoto() throws Exception {
        hh2 d = open("Sedona", "5");
        RecyclerView photos = (RecyclerView) d.findViewById(R.id.hhimagerecycler);
        // Position 0 is expected to be the owner's Lobby and position 1 user 9's Pool, so only the
        // first gets a delete button.
        Backend.waitFor(() -> photos.getChildCount() == 2);
        assertEquals(View.GONE, photos.getChildAt(1).findViewById(R.id.deletebtn).getVisibility());
        photos.getChildAt(0).findViewById(R.id.deletebtn).performClick();
        yes();
        // The delete is checked in the data: Lobby goes, Pool stays.
        Backend.waitFor(() -> !q("SELECT shorttext FROM hotel_images").contains("Lobby"));
        assertTrue(q("SELECT shorttext FROM hotel_images").contains("Pool"));
    }

    @Test
    public void failedSavesSaySoAndKeepTheEditOpen() throws Exception {
        hh2 d = open("Sedona", "5");
        RecyclerView photos = (RecyclerView) d.findViewById(R.id.hhimagerecycler);
        RecyclerView rooms = (RecyclerView) d.findViewById(R.id.roomrecyclerview);
        // Both lists must be on screen before the tables are renamed, since after that they could
        // not load.
        Backend.waitFor(() -> photos.getChildCount() == 2 && rooms.getChildCount() == 2);
        // With all three tables gone, the hotel update, the photo delete and the room delete below
        // each fail.
        for (String t : new String[] {"hotels", "hotel_images", "rooms"}) {
            Backend.sql("ALTER TABLE " + t + " RENAME TO " + t + "_down");
        }
        d.findViewById(R.id.popupimg).performClick();
        menu("Edit detail");
        dialog().findViewById(R.id.hhupload).performClick();
        // failed clears the toasts after each match, so each later call must see a new Failed
        // toast and not the previous one.
        failed();
        // The edit dialog stays open after a failed save, so the owner can try again.
        assertTrue(dialog().isShowing());
        photos.getChildAt(0).findViewById(R.id.deletebtn).performClick();
        yes();
        failed();
        rooms.getChildAt(1).findViewById(R.id.popupimg).performClick();
        menu("Delete");
        yes();
        failed();
    }

    static void failed() throws Exception {
        // String.valueOf turns a missing toast into "null" instead of throwing, and trim lets
        // padding around the text still match.
        Backend.waitFor(() -> "Failed".equals(String.valueOf(ShadowToast.getTextOfLatestToast()).trim()));
        ShadowToast.reset();
    }

    @Test
    public void deletesARoom() throws Exception {
        hh2 d = open("Sedona", "5");
        RecyclerView rooms = (RecyclerView) d.findViewById(R.id.roomrecyclerview);
        Backend.waitFor(() -> rooms.getChildCount() == 2);
        // Position 1 is the Suite, the second seeded room.
        rooms.getChildAt(1).findViewById(R.id.popupimg).performClick();
        menu("Delete");
        yes();
        Backend.waitFor(() -> "Room is deleted .Please come back ! ".equals(ShadowToast.getTextOfLatestToast()));
        // Only the Double is left, and the Suite's Mini bar service row goes with it; the service
        // is matched in the trimmed Base64 form that sedona stores.
        assertEquals("[{\"roomtype\":\"Double\"}]", q("SELECT roomtype FROM rooms"));
        assertFalse(q("SELECT service FROM room_services").contains(b64("Mini bar").trim()));
    }
}
