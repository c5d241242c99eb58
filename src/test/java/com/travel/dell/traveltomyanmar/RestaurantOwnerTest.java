/*
 * Opens the seeded restaurant as uid "9", using RestaurantDetailTest's helpers through a static
 * import, so the owner's controls show. The tests cover the permit note with its call and Facebook
 * links, editing details, meals and times, and replacing the main image on StubServer. They also
 * cover updating and deleting menu items and photos, and the toasts and still-open dialogs shown
 * when the server tables are renamed away. The owner's own visit leaves the view counter at "0".
 */
package com.travel.dell.traveltomyanmar;

import static com.travel.dell.traveltomyanmar.RestaurantDetailTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import stubserver.StubServer;

/** A restaurant's owner: permit note, contact, edit details and times, change the image, update and delete items, delete photos. */
@RunWith(RobolectricTestRunner.class)
public class RestaurantOwnerTest {
    @Before
    public void setUp() throws Exception {
        Backend.reset();
        // The same seed as RestaurantDetailTest, because open needs exactly one row in region 1.
        Backend.restaurant(1, 1, "Noodle House", "9");
    }

    /** Sets a time in the time dialog that a click on the given text opened. */
    static void time(View text, int hour, int minute) {
        text.performClick();
        AlertDialog d = dialog();
        // The dialog title tells which field it fills: "OpenTime" for the open text and
        // "CloseTime" for any other.
        assertEquals(text.getId() == R.id.opentimetext ? "OpenTime" : "CloseTime",
                ((TextView) d.findViewById(R.id.timedisplay)).getText().toString());
        TimePicker picker = d.findViewById(R.id.timepicker);
        // TimePicker's setHour and setMinute, followed by the dialog's button that writes "hour :
        // minute" into the text.
        picker.setHour(hour);
        picker.setMinute(minute);
        d.findViewById(R.id.gettimebtn).performClick();
    }

    /** Opens the time dialog and presses OK without moving the picker: the text shows the time the picker showed. */
    static void unmoved(View text) {
        text.performClick();
        TimePicker picker = dialog().findViewById(R.id.timepicker);
        // Reads the picker's time before pressing OK, to show that OK alone copies that time into
        // the text.
        String shown = picker.getCurrentHour() + " : " + picker.getCurrentMinute();
        dialog().findViewById(R.id.gettimebtn).performClick();
        assertEquals(shown, ((TextView) text).getText().toString());
    }

    @Test
    public void aNewRestaurantIsNotPermittedAndTheOwnerCanCallOrWriteForIt() throws Exception {
        rr2 d = open("9");
        // The owner sees the id after the name, where a visitor sees only the name.
        assertEquals("Noodle House ( id1 )", text(d, R.id.rrname));
        Backend.waitFor(() -> d.findViewById(R.id.rrnotely).getVisibility() == View.VISIBLE);
        d.findViewById(R.id.moreuseablebtn).performClick();
        View call = d.findViewById(R.id.callnowtv);
        assertEquals(View.VISIBLE, call.getVisibility());
        call.performClick();
        // The first call, made without CALL_PHONE, only shows a toast; after the grant the same
        // click starts ACTION_CALL.
        assertEquals("Please allow the permission to call", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        call.performClick();
        Intent dial = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:0900000000", dial.getDataString());
        d.findViewById(R.id.gofbtxt).performClick();
        Intent fb = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, fb.getAction());
        assertEquals("http://www.facebook.com/example-page/", fb.getDataString());
        // Opening one's own restaurant does not raise the view count.
        assertEquals("[{\"view\":\"0\"}]", Backend.sql("SELECT view FROM restaurants"));
    }

    @Test
    public void theOwnerEditsTheDetailsAndTimes() throws Exception {
        rr2 d = open("9");
        d.findViewById(R.id.rrpopupmenu).performClick();
        popup(0);
        AlertDialog edit = dialog();
        assertEquals("Noodle House", ((EditText) edit.findViewById(R.id.restaurantname)).getText().toString());
        ((EditText) edit.findViewById(R.id.restaurantname)).setText("Noodle Palace");
        ((EditText) edit.findViewById(R.id.rphoneed)).setText("0977777");
        ((EditText) edit.findViewById(R.id.placedes)).setText("Hand-pulled noodles");
        ((CheckBox) edit.findViewById(R.id.lunchcb)).setChecked(false);
        ((CheckBox) edit.findViewById(R.id.dinnercb)).setChecked(true);
        // The time is first checked with OK pressed and the picker left alone, then set to 9:30
        // and 22:15.
        unmoved(edit.findViewById(R.id.opentimetext));
        time(edit.findViewById(R.id.opentimetext), 9, 30);
        time(edit.findViewById(R.id.closetimetext), 22, 15);
        assertEquals("9 : 30", ((TextView) edit.findViewById(R.id.opentimetext)).getText().toString());
        edit.findViewById(R.id.rrupload).performClick();
        Backend.waitFor(() -> !edit.isShowing());
        // Shown times are "9 : 30", but they are stored zero-padded as "09:30:00"; breakfast keeps
        // its seeded true, lunch and dinner follow the boxes, and the name is stored encoded.
        assertEquals("[{\"rrname\":\"Tm9vZGxlIFBhbGFjZQ==\\n\",\"rrphone\":\"0977777\",\"rropentime\":\"09:30:00\","
                + "\"rrclosetime\":\"22:15:00\",\"breakfast\":\"true\",\"lunch\":\"false\",\"dinner\":\"true\"}]",
                Backend.sql("SELECT rrname, rrphone, rropentime, rrclosetime, breakfast, lunch, dinner FROM restaurants"));
    }

    @Test
    public void whenTheServerFailsTheOwnersEditsSayFailedAndTheirDialogsStay() throws Exception {
        item("Tea", "500", "9");
        rr2 d = open("9");
        RecyclerView items = d.findViewById(R.id.recyclerviewforrritem);
        Backend.waitFor(() -> items.getChildCount() == 1 && d.findViewById(R.id.rrnotely).getVisibility() == View.VISIBLE);
        // The tables are renamed only after the page has loaded, so only the owner's writes fail.
        Backend.sql("ALTER TABLE restaurants RENAME TO restaurants_down");
        Backend.sql("ALTER TABLE rr_items RENAME TO rr_items_down");
        d.findViewById(R.id.rrpopupmenu).performClick();
        popup(0);
        AlertDialog edit = dialog();
        edit.findViewById(R.id.rrupload).performClick();
        // "Failed " with a trailing space for the detail edit; the item update uses "Failed Please
        // come back".
        Backend.waitFor(() -> ShadowToast.showedToast("Failed "));
        assertTrue(edit.isShowing());

        items.getChildAt(0).findViewById(R.id.menuimg).performClick();
        popup(0);
        AlertDialog update = dialog();
        update.findViewById(R.id.rrnewitemaddbtn).performClick();
        Backend.waitFor(() -> ShadowToast.showedToast("Failed Please come back"));
        assertTrue(update.isShowing());
        // Reset so the later check for "Failed " cannot match the earlier edit toast.
        ShadowToast.reset();
        items.getChildAt(0).findViewById(R.id.menuimg).performClick();
        popup(1);
        yes();
        Backend.waitFor(() -> ShadowToast.showedToast("Failed "));
        Backend.sql("ALTER TABLE restaurants_down RENAME TO restaurants");
        Backend.sql("ALTER TABLE rr_items_down RENAME TO rr_items");
    }

    @Test
    public void theOwnerChangesTheMainImage() throws Exception {
        Backend.sql("UPDATE restaurants SET rrurl = 'http://travelapp.example/Image/Restaurant/old.jpg'");
        rr2 d = open("9");
        d.findViewById(R.id.rrpopupmenu).performClick();
        popup(1);
        AlertDialog change = dialog();
        View upload = change.findViewById(R.id.hhupload);
        // Upload stays INVISIBLE until a photo has been picked.
        assertEquals(View.INVISIBLE, upload.getVisibility());
        change.findViewById(R.id.selectphotobtnforhhupdate).performClick();
        pick(d);
        assertEquals(View.VISIBLE, upload.getVisibility());
        upload.performClick();
        Backend.waitFor(() -> !change.isShowing());
        assertEquals("success", ShadowToast.getTextOfLatestToast());
        // The old image path, fetched from StubServer.HOST, now returns bytes, which shows the
        // upload was written under the existing file name.
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + StubServer.HOST + "/Image/Restaurant/old.jpg").openConnection();
        try (InputStream in = c.getInputStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }
    }

    @Test
    public void theOwnerUpdatesAndDeletesMenuItemsAndDeletesAPhoto() throws Exception {
        item("Fried rice", "2000", "9");
        item("Tea", "500", "9");
        photo("Front", "9");
        rr2 d = open("9");
        RecyclerView items = d.findViewById(R.id.recyclerviewforrritem);
        Backend.waitFor(() -> items.getChildCount() == 2);
        View menu = items.getChildAt(0).findViewById(R.id.menuimg);
        assertEquals(View.VISIBLE, menu.getVisibility());
        menu.performClick();
        popup(0);
        AlertDialog update = dialog();
        // The first row is "Fried rice", the first insert, which is why the query reads rritemid
        // 1.
        assertEquals("Fried rice", ((EditText) update.findViewById(R.id.rrnewitemname)).getText().toString());
        ((EditText) update.findViewById(R.id.rrnewitemname)).setText("Fried noodles");
        ((EditText) update.findViewById(R.id.rrnewitemprice)).setText("2500");
        update.findViewById(R.id.rrnewitemaddbtn).performClick();
        Backend.waitFor(() -> !update.isShowing());
        assertEquals("[{\"rritemname\":\"RnJpZWQgbm9vZGxlcw==\\n\",\"rritemprice\":\"2500\"}]",
                Backend.sql("SELECT rritemname, rritemprice FROM rr_items WHERE rritemid = 1"));

        items.getChildAt(1).findViewById(R.id.menuimg).performClick();
        popup(1);
        assertEquals("Delete this item ?", ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        yes();
        // Deleting "Tea" after the confirmation leaves a count of 1.
        Backend.waitFor(() -> sql("SELECT COUNT(*) FROM rr_items").contains("\"1\""));

        RecyclerView photos = d.findViewById(R.id.rrimagerecycler);
        Backend.waitFor(() -> photos.getChildCount() == 1);
        View delete = photos.getChildAt(0).findViewById(R.id.deletebtn);
        // The photo's delete button shows for the owner, and the count drops to 0 only after the
        // confirmation.
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        yes();
        Backend.waitFor(() -> sql("SELECT COUNT(*) FROM rr_images").contains("\"0\""));
    }
}
