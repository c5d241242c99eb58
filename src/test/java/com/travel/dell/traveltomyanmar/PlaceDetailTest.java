/*
 * Robolectric tests for ff2, the page of one place. setUp seeds a single place in region 1 and
 * keeps its id. openDetail logs in as a given user, opens the region's list and follows the first
 * card's detail link. Tests add photos, comments and nearby hotels and restaurants through
 * Backend.sql, and check what each list on the page shows. Some tests rename a table so that the
 * server call fails, check the failure path, then rename it back. ask runs a query with the place
 * id bound, and popupList finds the owner's popup menu among the window roots.
 */
package com.travel.dell.traveltomyanmar;

import static com.travel.dell.traveltomyanmar.Backend.b64;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A place's page (ff2): what it shows, a comment, the owner's edit, the map. */
@RunWith(RobolectricTestRunner.class)
public class PlaceDetailTest {
    /**
     * Id of the seeded place, bound as the parameter in ask, photo and comment.
     */
    int id;

    @Before
    public void setUp() throws Exception {
        Backend.reset();
        id = PlacesListTest.place("Shwedagon Pagoda", 1);
    }

    /** Logs in as the given user, opens the region's list and the first card's detail. */
    static ff2 openDetail(String uid) throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("detail", Context.MODE_PRIVATE).edit()
                .putString("uid", uid).putString("uname", uid.equals("7") ? "Aung" : "Mya").commit();
        ff list = PlacesListTest.openList();
        RecyclerView cards = list.findViewById(R.id.recyclerviewforff);
        cards.getChildAt(0).findViewById(R.id.viewdetailtxt).performClick();
        return Backend.next(list, ff2.class);
    }

    static String texts(ff2 detail, int id) {
        return Backend.texts(detail.findViewById(id));
    }

    /**
     * Comments stay in insertion order, photos are listed newest first, and nearby hotels and
     * restaurants are sorted by distance with far rows left out.
     */
    @Test
    @Config(qualifiers = Backend.PHONE)
    public void thePlaceShowsWithItsPhotosCommentsAndWhatIsNear() throws Exception {
        photo(id, "Sunset view", "Mya");
        photo(id, "Morning", "Aung");
        comment(id, "Mya", "Lovely at night");
        comment(id, "Aung", "Go early");
        // Three more comments, "Visit 3" to "Visit 5" by Ko, making five in all, all expected in
        // order.
        for (int i = 3; i <= 5; i++) {
            comment(id, "Ko", "Visit " + i);
        }
        // Each row adds one hotel and one tea house at the given latitude and longitude 96.16;
        // Mandalay's latitude is far from the others and must not appear.
        for (String[] near : new String[][] {{"Sule", "16.81"}, {"Inya", "16.85"}, {"Mandalay", "21.97"}}) {
            // Names go in through b64 while the screen is checked for plain text, so the page
            // decodes them before showing them.
            Backend.sql("INSERT INTO hotels (hotelname, hotellocation, rate, discount, hotellatitude, hotellongitude)"
                    + " VALUES (?, ?, '3', 'false', ?, '96.16')", b64(near[0] + " Hotel"), b64("Road"), near[1]);
            Backend.sql("INSERT INTO restaurants (rrname, rrlocation, rropentime, rrclosetime, rrlatitude, rrlongitude)"
                    + " VALUES (?, 'Bahan', '07:00', '21:00', ?, '96.16')", b64(near[0] + " Tea House"), near[1]);
        }
        ff2 detail = openDetail("9");

        assertEquals("Shwedagon Pagoda", ((TextView) detail.findViewById(R.id.titleid)).getText().toString());
        assertEquals("Township 1", ((TextView) detail.findViewById(R.id.locationid2)).getText().toString());
        assertEquals("Shwedagon Pagoda is old", ((TextView) detail.findViewById(R.id.descriptionid)).getText().toString());
        // The page shows "0" views, while the stored count later becomes "1", so the visit is
        // counted on the server after the page has read the old value.
        assertEquals("0", ((TextView) detail.findViewById(R.id.viewcount)).getText().toString());
        assertFalse(detail.findViewById(R.id.popupimg).isShown());
        Backend.waitFor(() -> texts(detail, R.id.ffrecyclercmt).equals("Mya\nLovely at night\nAung\nGo early\nKo\nVisit 3\nKo\nVisit 4\nKo\nVisit 5\n")
                && texts(detail, R.id.recyclerviewforrr).contains("Inya Tea House"));
        // Morning was inserted after Sunset view but is listed first.
        assertEquals("Morning\nPhoto by -Aung\nSunset view\nPhoto by -Mya\n", texts(detail, R.id.ffimagerecycler));
        for (String near : new String[] {texts(detail, R.id.recyclerforHotel), texts(detail, R.id.recyclerviewforrr)}) {
            // Sule comes before Inya, and "1 Km" comes before "5 Km", in both the hotel list and
            // the restaurant list.
            assertTrue(near, near.indexOf("Sule") < near.indexOf("Inya") && near.indexOf("1 Km\n") < near.indexOf("5 Km\n")
                    && near.contains("1 Km\n") && !near.contains("Mandalay"));
        }
        Backend.waitFor(() -> ask("SELECT view FROM places WHERE id = ?").equals("[{\"view\":\"1\"}]"));
    }

    /**
     * Wraps the checked exception, so the waitFor lambda can call ask; the query must have exactly
     * one placeholder, which takes the place id.
     */
    String ask(String q) {
        try {
            return Backend.sql(q, id);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static void photo(int place, String description, String by) throws Exception {
        // Only the username and description vary; the image URL, the empty ffname and uploader '9'
        // are fixed.
        Backend.sql("INSERT INTO place_images (ffid, ffname, userid, username, uploadimg, description)"
                + " VALUES (?, '', '9', ?, 'http://travelapi.example/Image/Placephoto/1.jpg', ?)", place, by, description);
    }

    static void comment(int place, String by, String text) throws Exception {
        // The comment text is stored through b64 with uid '9', as the app stores a posted comment.
        Backend.sql("INSERT INTO place_comments (ffid, cmt_name, cmt, uid) VALUES (?, ?, ?, '9')", place, by, b64(text));
    }

    @Test
    public void aPostedCommentIsStoredAndShown() throws Exception {
        comment(id, "Aung", "Go early");
        ff2 detail = openDetail("9");
        Backend.waitFor(() -> texts(detail, R.id.ffrecyclercmt).equals("Aung\nGo early\n"));
        EditText box = detail.findViewById(R.id.ffcmtedittext);
        box.setText("Go at sunset");
        detail.findViewById(R.id.ffcmtsenttext).performClick();
        Backend.waitFor(() -> texts(detail, R.id.ffrecyclercmt).equals("Aung\nGo early\nMya\nGo at sunset\n"));
        // The box is cleared after a comment is stored.
        assertEquals("", box.getText().toString());
        // The stored cmt is the encoded form of the typed text, not the text itself.
        assertEquals("[{\"cmt_name\":\"Mya\",\"cmt\":\"R28gYXQgc3Vuc2V0\\n\",\"uid\":\"9\"}]",
                ask("SELECT cmt_name, cmt, uid FROM place_comments WHERE ffid = ? AND cmt_name = 'Mya'"));

        // a comment the server fails to store stays in the box
        Backend.sql("ALTER TABLE place_comments RENAME TO comments_down");
        box.setText("Go at noon");
        detail.findViewById(R.id.ffcmtsenttext).performClick();
        Backend.waitFor(() -> "Failed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Go at noon", box.getText().toString());
        Backend.sql("ALTER TABLE comments_down RENAME TO place_comments");
    }

    @Test
    public void theOwnerEditsNameAndDescriptionAndTheListShowsIt() throws Exception {
        ff2 detail = openDetail("7");
        View edit = detail.findViewById(R.id.popupimg);
        assertTrue(edit.isShown());
        edit.performClick();
        ListView menu = popupList();
        // Item 0 of the owner's popup opens the edit dialog, prefilled with the current name.
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.placenamedt);
        assertEquals("Shwedagon Pagoda", name.getText().toString());
        name.setText("Shwedagon Zedi");
        ((EditText) dialog.findViewById(R.id.ff2description)).setText("Golden");
        Backend.sql("ALTER TABLE places RENAME TO places_down");
        dialog.findViewById(R.id.ffupdatebtn).performClick();
        // The failure and success toasts end with a space, and the exact strings are matched; on
        // failure the dialog stays open with the edits.
        Backend.waitFor(() -> "Failed ".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
        Backend.sql("ALTER TABLE places_down RENAME TO places");
        dialog.findViewById(R.id.ffupdatebtn).performClick();
        Backend.waitFor(() -> "Success ".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isShowing());

        String list = PlacesListTest.screen(PlacesListTest.openList());
        assertTrue(list, list.startsWith("Shwedagon Zedi\n"));
        assertEquals("[{\"description\":\"R29sZGVu\\n\"}]", ask("SELECT description FROM places WHERE id = ?"));
    }

    /** The list of the popup window on screen (the support PopupMenu's items). */
    static ListView popupList() throws Exception {
        // The last root name is the window added most recently, the popup; an empty array would
        // throw ArrayIndexOutOfBoundsException.
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        String[] names = windows.getViewRootNames();
        return PlacesListTest.find(windows.getRootView(names[names.length - 1]), ListView.class);
    }

    @Test
    public void theMapButtonOpensTheMapOfThePlaceAndBookmarkSavesIt() throws Exception {
        ff2 detail = openDetail("9");
        View bookmark = detail.findViewById(R.id.tobookmark);
        // checkedPerformClick fails if the view cannot take a click; after saving, the bookmark is
        // disabled, so it cannot be saved twice.
        shadowOf(bookmark).checkedPerformClick();
        assertEquals("Saved1", ShadowToast.getTextOfLatestToast());
        assertFalse(bookmark.isEnabled());
        // The bookmark is stored in the local dbhforff database, and the place is its first entry.
        assertEquals("Shwedagon Pagoda", new dbhforff(detail).getdataofff().get(0).getFfname());
        PlacesListTest.click(detail, "Map");
        Intent map = shadowOf(detail).getNextStartedActivity();
        assertEquals(MapsActivity.class.getName(), map.getComponent().getClassName());
        // Position "f2" with the name and coordinate extras is what MapsActivity gets from a place
        // page.
        assertEquals("f2", map.getStringExtra("Position"));
        assertEquals("Shwedagon Pagoda", map.getStringExtra("name"));
        assertEquals("16.80", map.getStringExtra("lat"));
        assertEquals("96.15", map.getStringExtra("long"));
    }
}
