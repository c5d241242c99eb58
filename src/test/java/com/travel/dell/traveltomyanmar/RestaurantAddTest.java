/*
 * Tests the restaurant owner's add screens against the Backend, starting from one existing
 * restaurant owned by user 9. form logs user 9 in and builds the insert form with the coordinates
 * a map pick hands on. served fetches a stored image url from the stub server. The tests fill and
 * upload a restaurant, then check the stored row and where it lists. They also check the form's
 * error messages and file permission request, and that a new menu item and a new photo show on the
 * detail page.
 */
package com.travel.dell.traveltomyanmar;

import static com.travel.dell.traveltomyanmar.RestaurantDetailTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

/** Adding a restaurant from a map pick (rrnewinsert), a menu item (rraddnewitem), a photo (rrphotoadd). */
@RunWith(RobolectricTestRunner.class)
public class RestaurantAddTest {
    @Before
    public void setUp() throws Exception {
        Backend.reset();
        // With one restaurant already there, the uploaded one becomes rrid 2 and the profile shows
        // two.
        Backend.restaurant(1, 1, "Noodle House", "9");
    }

    /** rrnewinsert as MapsActivity's "next" starts it after a pick. */
    static rrnewinsert form() {
        // login comes from RestaurantDetailTest through the static import.
        login("9");
        // The coordinates are passed as strings, as the form reads them.
        Intent fromMap = new Intent(RuntimeEnvironment.getApplication(), rrnewinsert.class)
                .putExtra("latitude", String.valueOf(16.85)).putExtra("longitude", String.valueOf(96.17));
        return Robolectric.buildActivity(rrnewinsert.class, fromMap).setup().get();
    }

    static int served(String url) throws Exception {
        // Replacing the first //host/ with the stub's host keeps the path, so the stored url is
        // fetched from the stub server; answers the HTTP status code.
        return ((HttpURLConnection) new URL(url.replaceFirst("//[^/]+/", "//" + stubserver.StubServer.HOST + "/")).openConnection())
                .getResponseCode();
    }

    @Test
    public void anOwnerAddsARestaurantAndTheProfileAndTheRegionListIt() throws Exception {
        rrnewinsert a = form();
        assertEquals("16.85", text(a, R.id.latitudetext));
        assertEquals("Mya", text(a, R.id.uploadername));
        Spinner states = a.findViewById(R.id.taingspinner);
        // The states adapter fills after a fetch; four entries are expected.
        Backend.waitFor(() -> states.getAdapter() != null && states.getAdapter().getCount() == 4);
        states.setSelection(1, false);
        Spinner townships = a.findViewById(R.id.cityspinner);
        // Choosing state 1 loads its townships; there are three entries, and position 2 is Bahan.
        Backend.waitFor(() -> townships.getAdapter() != null && townships.getAdapter().getCount() == 3);
        townships.setSelection(2, false);
        // The toast text is the chosen township's id followed directly by its name.
        Backend.waitFor(() -> "2Bahan".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) a.findViewById(R.id.restaurantname)).setText("Golden Duck");
        ((EditText) a.findViewById(R.id.rphoneed)).setText("0911111");
        ((EditText) a.findViewById(R.id.placedes)).setText("Roast duck");
        ((CheckBox) a.findViewById(R.id.breakfastcb)).setChecked(true);
        ((CheckBox) a.findViewById(R.id.dinnercb)).setChecked(true);
        // RestaurantOwnerTest.time sets the open time to 7:05 and the close time to 20:00.
        RestaurantOwnerTest.time(a.findViewById(R.id.opentimetext), 7, 5);
        RestaurantOwnerTest.time(a.findViewById(R.id.closetimetext), 20, 0);
        // The file permission is granted first, so the image click goes on to the picker instead
        // of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        a.findViewById(R.id.imageselecttext).performClick();
        pick(a);
        a.findViewById(R.id.rrupload).performClick();
        Backend.waitFor(a::isFinishing);
        assertEquals("You uploaded restaurant .please view in user profile Restaurant", ShadowToast.getTextOfLatestToast());
        // Name and description are stored encoded, ending in a newline. 7:05 becomes 07:05:00.
        // State 1 gives rrttid 1 and Bahan gives rrcityid 2. Unchecked lunch is false and permit
        // is false for the new row.
        String row = Backend.sql("SELECT rrname, rrdescription, rrphone, rropentime, rrclosetime, rrlatitude, rrlongitude,"
                + " rrcity, rrcityid, rrttid, uid, uname, breakfast, lunch, dinner, permit FROM restaurants WHERE rrid = 2");
        assertEquals("[{\"rrname\":\"R29sZGVuIER1Y2s=\\n\",\"rrdescription\":\"Um9hc3QgZHVjaw==\\n\",\"rrphone\":\"0911111\","
                + "\"rropentime\":\"07:05:00\",\"rrclosetime\":\"20:00:00\",\"rrlatitude\":\"16.85\",\"rrlongitude\":\"96.17\","
                + "\"rrcity\":\"Bahan\",\"rrcityid\":\"2\",\"rrttid\":\"1\",\"uid\":\"9\",\"uname\":\"Mya\",\"breakfast\":\"true\","
                + "\"lunch\":\"false\",\"dinner\":\"true\",\"permit\":\"false\"}]", row);
        // Splitting the JSON text on quotes gives pieces with the url at index 3, for example [{,
        // rrurl, :, url, }].
        String url = Backend.sql("SELECT rrurl FROM restaurants WHERE rrid = 2").split("\"")[3];
        assertEquals(200, served(url));

        // After the upload the next screen is the profile, where the restaurants tab is opened.
        Userprofile profile = Backend.next(a, Userprofile.class);
        profile.findViewById(R.id.rrrbtn).performClick();
        Backend.waitFor(() -> ProfileTest.rows(profile, R.id.recyclerviewforrr) == 2);
        RecyclerView mine = profile.findViewById(R.id.recyclerviewforrr);
        // Scrolling to position 1 makes the list bind the second row, the new restaurant.
        mine.scrollToPosition(1);
        Backend.waitFor(() -> Backend.texts(mine).contains("Golden Duck"));
        rr region = RestaurantListTest.list("1");
        Backend.waitFor(() -> RestaurantListTest.rows(region) == 2);
        // The township spinner of the restaurant list sits in the action bar's custom view.
        Spinner regionTownships = region.getSupportActionBar().getCustomView().findViewById(R.id.ffcityspinner);
        regionTownships.setSelection(2, false);
        Backend.waitFor(() -> RestaurantListTest.rows(region) == 1
                && Backend.texts(region.findViewById(R.id.recyclerviewforrr)).contains("Golden Duck\nBahan\nOpen \n7 : 5\nClose \n20 : 0\nBreakfast  Dinner \n"));
    }

    @Test
    public void theFormSaysWhatIsMissingAndAsksForTheFilePermission() throws Exception {
        rrnewinsert a = form();
        Spinner states = a.findViewById(R.id.taingspinner);
        Backend.waitFor(() -> states.getAdapter() != null);
        a.findViewById(R.id.imageselecttext).performClick();
        assertEquals("Please allow the permission to file ", ShadowToast.getTextOfLatestToast());
        // With the permission not granted, the click starts the system permission request for a
        // result.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(a).getNextStartedActivityForResult().intent.getAction());
        a.findViewById(R.id.rrupload).performClick();
        // A single upload click shows one toast per missing field, so each is checked with
        // showedToast, not only the latest.
        for (String t : new String[] {"fill restaurant name", "fill description", "fill phone number", "Select State/ division",
                "Select Township", "Select Image", "select close time", "select open time"}) {
            assertTrue(t, ShadowToast.showedToast(t));
        }
        // The restaurant count is still 1, so nothing was inserted.
        assertTrue(Backend.sql("SELECT COUNT(*) FROM restaurants").contains("\"1\""));
        RestaurantOwnerTest.time(a.findViewById(R.id.closetimetext), 20, 0);
        // Setting only the close time leaves the open time as it was.
        RestaurantOwnerTest.unmoved(a.findViewById(R.id.opentimetext));
    }

    @Test
    public void theOwnerAddsAMenuItemAndItShowsWithItsPriceAndImage() throws Exception {
        // An existing item makes the new one the second child and rritemid 2.
        item("Tea", "500", "9");
        rr2 d = open("9");
        d.findViewById(R.id.addnewitem).performClick();
        rraddnewitem a = Backend.next(d, rraddnewitem.class);
        assertEquals("Noodle House", text(a, R.id.rritemrrname));
        a.findViewById(R.id.rrnewitemaddbtn).performClick();
        // Submitting with the name and price still empty shows this toast.
        assertEquals("fill item name and price", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.rrnewitemname)).setText("Mohinga");
        ((EditText) a.findViewById(R.id.rrnewitemprice)).setText("1200");
        a.findViewById(R.id.rritemselectbtn).performClick();
        pick(a);
        a.findViewById(R.id.rrnewitemaddbtn).performClick();
        Backend.waitFor(a::isFinishing);

        rr2 again = open("9");
        RecyclerView items = again.findViewById(R.id.recyclerviewforrritem);
        Backend.waitFor(() -> items.getChildCount() == 2);
        assertEquals("1\nMohinga\n1200\n", Backend.texts(items.getChildAt(1)));
        String url = Backend.sql("SELECT rritemurl FROM rr_items WHERE rritemid = 2").split("\"")[3];
        // The item image is stored under the Restaurant image path and the stub server serves it.
        assertTrue(url, url.contains("/Image/Restaurant/"));
        assertEquals(200, served(url));
    }

    @Test
    public void theOwnerAddsAPhotoAndItShowsInTheDetail() throws Exception {
        // An existing photo makes the upload the second strip child and img_id 2.
        photo("Front", "9");
        rr2 d = open("9");
        d.findViewById(R.id.addphototext).performClick();
        rrphotoadd a = Backend.next(d, rrphotoadd.class);
        assertEquals("Noodle House", text(a, R.id.rrphotorrname));
        a.findViewById(R.id.rrphotoselectbtn).performClick();
        pick(a);
        // After the pick, the selected-image view is visible.
        assertEquals(View.VISIBLE, a.findViewById(R.id.rrphotoselected).getVisibility());
        ((EditText) a.findViewById(R.id.rrphotodes)).setText("Dining hall");
        a.findViewById(R.id.rrphotouploadbtn).performClick();
        Backend.waitFor(a::isFinishing);

        rr2 again = open("9");
        RecyclerView photos = again.findViewById(R.id.rrimagerecycler);
        Backend.waitFor(() -> photos.getChildCount() == 2);
        assertEquals("Dining hall", ((TextView) photos.getChildAt(1).findViewById(R.id.imgname)).getText().toString());
        String url = Backend.sql("SELECT uploadimg FROM rr_images WHERE img_id = 2").split("\"")[3];
        assertEquals(200, served(url));
    }
}
