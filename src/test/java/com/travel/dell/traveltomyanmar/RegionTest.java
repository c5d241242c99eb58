/*
 * Tests a region's page and the emergency screen. setUp fills the backend with places, hotels and
 * a restaurant split across regions. waitForRows waits until a list has a given row count and at
 * least one laid-out child. The tests check which items show, the extras each click hands on,
 * retry after the places table fails, leaving a page opened without a Town, and the permission
 * check before a call.
 */
package com.travel.dell.traveltomyanmar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A region's page (places, hotels, restaurants, emergency contacts) and the emergency screen. */
@RunWith(RobolectricTestRunner.class)
public class RegionTest {
    @Before
    public void setUp() throws Exception {
        Backend.reset();
        // Region 1 gets two places, one hotel and one restaurant. The hotel with a first argument
        // of 2 must stay off region 1's page.
        Backend.place(1, 1, "Shwedagon", "9");
        Backend.place(1, 2, "Sule", "9");
        Backend.hotel(1, 1, "Golden Inn", "9");
        Backend.hotel(2, 3, "Mandalay Inn", "9");
        Backend.restaurant(1, 2, "Noodle House", "9");
    }

    static void waitForRows(RecyclerView list, int rows) throws Exception {
        // Requiring a laid-out child as well as the count means rows can be clicked once this
        // returns.
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows
                && list.getChildCount() > 0);
    }

    @Test
    public void aRegionShowsItsListsAndSeeMoreOpensThem() throws Exception {
        Towntwo region = Robolectric.buildActivity(Towntwo.class, new Intent().putExtra("Town", "1")).setup().get();
        RecyclerView places = region.findViewById(R.id.recyclerviewforff);
        RecyclerView hotels = region.findViewById(R.id.recyclerforHotel);
        RecyclerView restaurants = region.findViewById(R.id.recyclerviewforrr);
        RecyclerView contacts = region.findViewById(R.id.emrecycler);
        // The two contacts come from the emergency table's own data, not from setUp; their text
        // includes the police entry and 199.
        waitForRows(contacts, 2);
        waitForRows(places, 2);
        waitForRows(hotels, 1);
        waitForRows(restaurants, 1);
        String shown = Backend.texts(region.getWindow().getDecorView());
        for (String text : new String[] {"Shwedagon", "Sule", "Golden Inn", "Noodle House", "Yangon Police", "199"}) {
            assertTrue(text, shown.contains(text));
        }
        // The region 2 hotel does not appear on region 1's page.
        assertTrue(!shown.contains("Mandalay Inn"));

        // a row opens its page with the owner's fields, as the list screens hand them on
        places.getChildAt(0).findViewById(R.id.viewdetailtxt).performClick();
        // A place row hands on its uploader's uid and name.
        Intent place = shadowOf(region).getNextStartedActivity();
        assertEquals("9", place.getStringExtra("uid"));
        assertEquals("Mya", place.getStringExtra("uname"));
        hotels.getChildAt(0).findViewById(R.id.hhnewlayout).performClick();
        Intent hotel = shadowOf(region).getNextStartedActivity();
        // A hotel row hands on its description and owner id under its own extra names.
        assertEquals("About Golden Inn", hotel.getStringExtra("des"));
        assertEquals("9", hotel.getStringExtra("userid"));

        region.findViewById(R.id.famousplaceseemore).performClick();
        Intent places2 = shadowOf(region).getNextStartedActivity();
        assertEquals(ff.class.getName(), places2.getComponent().getClassName());
        assertEquals("1", places2.getStringExtra("Town"));
        // The see-more intent carries the Town and ppage extras that PlacesListTest builds by
        // hand.
        assertEquals("ttwo", places2.getStringExtra("ppage"));
        region.findViewById(R.id.hotelseemore).performClick();
        assertEquals(hh.class.getName(), shadowOf(region).getNextStartedActivity().getComponent().getClassName());
        region.findViewById(R.id.restaurantseemore).performClick();
        assertEquals(rr.class.getName(), shadowOf(region).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void retryingThePlacesKeepsEachLaterEntryOnce() throws Exception {
        // Only the places table is hidden, so hotels, restaurants and contacts still load on the
        // first try.
        Backend.sql("ALTER TABLE places RENAME TO places_down");
        Towntwo region = Robolectric.buildActivity(Towntwo.class, new Intent().putExtra("Town", "1")).setup().get();
        RecyclerView hotels = region.findViewById(R.id.recyclerforHotel);
        RecyclerView restaurants = region.findViewById(R.id.recyclerviewforrr);
        RecyclerView contacts = region.findViewById(R.id.emrecycler);
        View retry = region.findViewById(R.id.tryagain);
        waitForRows(contacts, 2);
        // The retry view shows once the contacts have loaded and the places load has failed.
        assertTrue(retry.isShown());

        Backend.sql("ALTER TABLE places_down RENAME TO places");
        // A third contact added before the retry shows that retry also reloads the contacts.
        Backend.sql("INSERT INTO emergency (pid, ename, ephone) VALUES (1, 'Fire', '191')");
        retry.performClick();
        waitForRows(region.findViewById(R.id.recyclerviewforff), 2);
        waitForRows(contacts, 3);
        // Hotels and restaurants stay at one row each, so the retry did not append them again.
        assertEquals(1, hotels.getAdapter().getItemCount());
        assertEquals(1, restaurants.getAdapter().getItemCount());
    }

    @Test
    public void backFromARegionOpenedWithoutATownCloses() {
        // Built with no intent extras, so there is no Town.
        Towntwo region = Robolectric.buildActivity(Towntwo.class).setup().get();
        region.onBackPressed();
        assertTrue(region.isFinishing());
    }

    @Test
    public void theEmergencyScreenListsEveryContactAndCalls() throws Exception {
        emergency screen = Robolectric.buildActivity(emergency.class).setup().get();
        RecyclerView contacts = screen.findViewById(R.id.emrecycler);
        // Four contacts, more than region 1's two, since this screen lists every contact.
        waitForRows(contacts, 4);
        assertTrue(Backend.texts(contacts).contains("Yangon General Hospital"));

        View call = contacts.getChildAt(0).findViewById(R.id.tocall);
        // Without CALL_PHONE granted, the click only shows a toast.
        call.performClick();
        assertEquals("Please allow the permission to call", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        call.performClick();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        // Once the permission is granted, the first contact's number is called directly with
        // ACTION_CALL rather than shown in a dialler.
        assertEquals("tel:199", dial.getDataString());
    }
}
