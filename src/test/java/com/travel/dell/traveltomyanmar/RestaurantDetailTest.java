/*
 * Drives the restaurant detail screen, rr2, through Robolectric. Each test seeds one restaurant,
 * logs a user in, opens the region list, clicks its single row and takes the rr2 that the click
 * started. Shared helpers write the logged-in user to the "detail" preferences and insert menu
 * items and photos with Backend.sql. Others count adapter rows, read texts, pick popup entries,
 * press dialog buttons and answer gallery picks. The visitor tests here log in as "5", and
 * RestaurantOwnerTest reuses the same helpers with "9".
 */
package com.travel.dell.traveltomyanmar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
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

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/** A restaurant as a visitor sees it: details, menu items, photos, comments, nearby places and hotels. */
@RunWith(RobolectricTestRunner.class)
public class RestaurantDetailTest {
    @Before
    public void setUp() throws Exception {
        // Seeding follows the reset, and open waits for exactly one row in region 1, so no other
        // restaurant may be added to that region in this class.
        Backend.reset();
        // Region 1, township 1, with "9" as the last argument; "9" is the uid that
        // RestaurantOwnerTest logs in with to get the owner's controls.
        Backend.restaurant(1, 1, "Noodle House", "9");
    }

    /** The detail of the region's only restaurant, opened from its row in the list, for a logged-in user. */
    static rr2 open(String uid) throws Exception {
        // Login comes before the list and detail are built, so the uid and name are already in the
        // preferences when those screens start.
        login(uid);
        rr l = RestaurantListTest.list("1");
        RecyclerView list = l.findViewById(R.id.recyclerviewforrr);
        // Row views appear only after the asynchronous load, so clicking child 0 before this wait
        // would hit a missing child.
        Backend.waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.rrlayout).performClick();
        // The row click starts rr2, and Backend.next hands it back typed as rr2 for the
        // assertions.
        return Backend.next(l, rr2.class);
    }

    static void login(String uid) {
        // These are the same "detail" preferences that StartTest shows Welcome reading; commit,
        // unlike apply, writes synchronously, so the values are there before the next activity is
        // built.
        RuntimeEnvironment.getApplication().getSharedPreferences("detail", Context.MODE_PRIVATE).edit()
                .putString("uid", uid).putString("uname", "Mya").commit();
    }

    static int rows(Activity a, int list) {
        RecyclerView rv = a.findViewById(list);
        // A RecyclerView has no adapter until its first load finishes, so this returns 0 rather
        // than throwing, and waitFor can poll it from the start.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    static String text(Activity a, int id) {
        // Throws a ClassCastException if the id is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Backend.sql for use inside a waitFor condition. */
    static String sql(String q, Object... args) {
        try {
            // The checked exception is rethrown unchecked so the call can sit in a condition
            // lambda; a failing query then ends the wait with an error rather than reading as a
            // false condition.
            return Backend.sql(q, args);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static String item(String name, String price, String uid) throws Exception {
        // Each item belongs to rrid 1, the seeded restaurant, and the name is stored through
        // Backend.b64 with an empty image url; for example, "Dish 1" with price "151".
        return Backend.sql("INSERT INTO rr_items (rrid, rrname, userid, rritemname, rritemprice, rritemurl)"
                + " VALUES (1, 'Noodle House', ?, ?, ?, '')", uid, Backend.b64(name), price);
    }

    static void photo(String des, String uid) throws Exception {
        // The description is both the file name in the url and the text that singelphotoview
        // shows, which is how the test expects "Kitchen" for the second photo.
        Backend.sql("INSERT INTO rr_images (rrid, rrname, userid, uploadimg, description)"
                + " VALUES (1, 'Noodle House', ?, ?, ?)", uid, "http://travelapp.example/Image/RRimage/" + des + ".jpg", des);
    }

    /** Picks the given entry of the popup menu on the screen. */
    static void popup(int entry) {
        // Takes the latest popup window the application showed and searches its content
        // depth-first for the first ListView.
        ListView menu = find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class);
        // Position and id are both the entry index; the owner tests use 0 for edit or update and 1
        // for change image or delete.
        menu.performItemClick(null, entry, entry);
    }

    static AlertDialog dialog() {
        // The cast fails if the latest dialog is not an appcompat AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void yes() {
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Answers the activity's gallery pick with a small picture. */
    static void pick(Activity a) {
        // Robolectric removes the intent from the queue as it is read, so each pick answers
        // exactly one gallery request.
        Intent gallery = shadowOf(a).getNextStartedActivityForResult().intent;
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // The 8 by 8 bitmap is encoded to PNG bytes and served for the content uri, so the
        // activity's content resolver can open it like a real gallery image.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(a.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        // Passing the original intent lets Robolectric match its request code when it delivers the
        // result to onActivityResult.
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /**
     * Searches depth-first in pre-order and returns the view itself if it already matches, or null
     * if nothing in the tree does.
     */
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        // The instanceof test sits in the loop condition, so a leaf view ends the loop before any
        // cast.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), type);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    @Test
    @Config(qualifiers = Backend.PHONE)
    public void aVisitorSeesTheDetailAndItsMenuPagedAndIsCounted() throws Exception {
        // Twelve items means the first page of ten leaves two for see-more to add.
        for (int i = 1; i <= 12; i++) {
            item("Dish " + i, "15" + i, "9");
        }
        rr2 d = open("5");
        assertEquals("Noodle House", text(d, R.id.rrname));
        assertEquals("Kamayut", text(d, R.id.locationtext));
        assertEquals("About Noodle House", text(d, R.id.welcometxt));
        // Times show as hour " : " minute with no zero padding, so eight o'clock reads "8 : 0".
        assertEquals("8 : 0", text(d, R.id.opentext));
        assertEquals("21 : 0", text(d, R.id.closetext));
        assertEquals(" Breakfast  Lunch ", text(d, R.id.avaliabletext));
        assertEquals("0", text(d, R.id.viewcount));
        // Waits first for the adapter count and then for laid-out children; a count of 10 alone
        // does not mean the rows are on screen.
        Backend.waitFor(() -> rows(d, R.id.recyclerviewforrritem) == 10);
        RecyclerView items = d.findViewById(R.id.recyclerviewforrritem);
        Backend.waitFor(() -> items.getChildCount() > 0);
        assertEquals(10, items.getChildCount());
        assertEquals("0\nDish 1\n151\n", Backend.texts(items.getChildAt(0)));
        // A visitor gets no item menu; for uid "9" RestaurantOwnerTest finds it VISIBLE.
        assertEquals(View.GONE, items.getChildAt(0).findViewById(R.id.menuimg).getVisibility());
        d.findViewById(R.id.seemorelinear).performClick();
        // 12 = the first 10 plus the 2 left over.
        Backend.waitFor(() -> rows(d, R.id.recyclerviewforrritem) == 12);
        // The view counter is written asynchronously, so it is polled; it moves from the "0" shown
        // above to "1" for this visitor.
        Backend.waitFor(() -> sql("SELECT view FROM restaurants").contains("\"1\""));

        // Adding items or photos, the owner menu and the permit note are all closed to a
        // non-owner.
        assertFalse(d.findViewById(R.id.addnewitem).isEnabled());
        assertFalse(d.findViewById(R.id.addphototext).isEnabled());
        assertEquals(View.GONE, d.findViewById(R.id.rrpopupmenu).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.rrnotely).getVisibility());
    }

    @Test
    public void nearbyPlacesAndHotelsShowAndTheMapAndMainPhotoOpen() throws Exception {
        // Shwedagon and Golden Inn share the restaurant's township, while Far Away Hill is in
        // region 2 with a different latitude and must not appear.
        Backend.place(1, 1, "Shwedagon", "9");
        Backend.hotel(1, 1, "Golden Inn", "9");
        Backend.place(2, 3, "Far Away Hill", "9");
        Backend.sql("UPDATE places SET fflatitude = '21.97' WHERE name = ?", Backend.b64("Far Away Hill"));
        Backend.sql("UPDATE restaurants SET rrurl = 'http://travelapp.example/Image/Restaurant/1.jpg'");
        rr2 d = open("5");
        Backend.waitFor(() -> rows(d, R.id.recyclerviewforff) == 1 && rows(d, R.id.recyclerforHotel) == 1);
        Backend.waitFor(() -> Backend.texts(d.findViewById(R.id.recyclerforHotel)).contains("Golden Inn"));
        assertTrue(Backend.texts(d.findViewById(R.id.recyclerviewforff)).contains("Shwedagon"));
        RecyclerView.Adapter<?> hotels = ((RecyclerView) d.findViewById(R.id.recyclerforHotel)).getAdapter();
        d.findViewById(R.id.seemorelinear).performClick(); // the next menu page loads what is near again
        // The counts are already 1 before the click, so the test waits for a new hotel adapter to
        // tell that the reload finished.
        Backend.waitFor(() -> ((RecyclerView) d.findViewById(R.id.recyclerforHotel)).getAdapter() != hotels);
        // After the reload the far place is still left out, and neither list has doubled.
        assertEquals(1, rows(d, R.id.recyclerviewforff));
        assertEquals(1, rows(d, R.id.recyclerforHotel));

        d.findViewById(R.id.viewmap).performClick();
        Intent map = shadowOf(d).getNextStartedActivity();
        assertEquals(MapsActivity.class.getName(), map.getComponent().getClassName());
        // "r2" is the Position value that the list's near-me sends as "rr".
        assertEquals("r2", map.getStringExtra("Position"));
        assertEquals("Noodle House", map.getStringExtra("name"));
        assertEquals("16.82", map.getStringExtra("lat"));
        assertEquals("96.15", map.getStringExtra("long"));

        d.findViewById(R.id.mainphotorr).performClick();
        Intent one = shadowOf(d).getNextStartedActivity();
        assertEquals(singelphotoview.class.getName(), one.getComponent().getClassName());
        assertEquals("http://travelapp.example/Image/Restaurant/1.jpg", one.getStringExtra("url"));
    }

    @Test
    public void photosShowOneAtATimeAndAllAndCommentsPost() throws Exception {
        photo("Front", "9");
        photo("Kitchen", "9");
        Backend.sql("INSERT INTO rr_comments (rrid, cmt_name, cmt, uid) VALUES (1, 'Aung', ?, '4')", Backend.b64("Tasty"));
        rr2 d = open("5");
        RecyclerView photos = d.findViewById(R.id.rrimagerecycler);
        Backend.waitFor(() -> rows(d, R.id.rrimagerecycler) == 2 && photos.getChildCount() == 2);
        // Visitors cannot delete photos; the owner test finds this button VISIBLE.
        assertEquals(View.GONE, photos.getChildAt(0).findViewById(R.id.deletebtn).getVisibility());
        photos.getChildAt(1).findViewById(R.id.ffnetworkimage).performClick();
        singelphotoview one = Backend.next(d, singelphotoview.class);
        assertEquals("Kitchen", text(one, R.id.texttt));

        d.findViewById(R.id.seemorephoto).performClick();
        Seeallphoto all = Backend.next(d, Seeallphoto.class);
        ViewPager pager = all.findViewById(R.id.imageviewpager);
        Backend.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);

        Backend.waitFor(() -> rows(d, R.id.rrrecyclercmt) == 1);
        assertTrue(Backend.texts(d.findViewById(R.id.rrrecyclercmt)).contains("Tasty"));
        ((EditText) d.findViewById(R.id.rrcmtedittext)).setText("Good tea");
        d.findViewById(R.id.rrcmtsenttext).performClick();
        Backend.waitFor(() -> rows(d, R.id.rrrecyclercmt) == 2);
        // ORDER BY id DESC puts the new comment first; its name comes from the "uname" that login
        // wrote and its uid from "uid", and the comment itself is stored encoded.
        assertTrue(Backend.sql("SELECT cmt_name, cmt, uid FROM rr_comments WHERE rrid = 1 ORDER BY id DESC")
                .startsWith("[{\"cmt_name\":\"Mya\",\"cmt\":\"R29vZCB0ZWE=\\n\",\"uid\":\"5\"}"));
        // On success the input box is cleared.
        assertEquals("", text(d, R.id.rrcmtedittext));
        // Renaming the table makes the next post fail; on failure a "Failed" toast shows and the
        // typed text stays for a retry.
        Backend.sql("ALTER TABLE rr_comments RENAME TO rr_comments_down");
        ((EditText) d.findViewById(R.id.rrcmtedittext)).setText("Slow service");
        d.findViewById(R.id.rrcmtsenttext).performClick();
        Backend.waitFor(() -> ShadowToast.showedToast("Failed"));
        assertEquals("Slow service", text(d, R.id.rrcmtedittext));
        // Restores the table name for any later use within this test.
        Backend.sql("ALTER TABLE rr_comments_down RENAME TO rr_comments");
    }

    @Test
    public void whenTheMenuFailsToLoadItOffersARetryAndStillShowsWhatIsNear() throws Exception {
        Backend.place(1, 1, "Shwedagon", "9");
        // Without the items table only the menu request fails; the next wait shows that the nearby
        // places still load on their own.
        Backend.sql("DROP TABLE rr_items");
        rr2 d = open("5");
        Backend.waitFor(() -> "Retry".equals(text(d, R.id.seemore)));
        Backend.waitFor(() -> rows(d, R.id.recyclerviewforff) == 1);
    }
}
