/*
 * Robolectric tests that the map opened from a place, hotel or restaurant detail screen shows only
 * that item. setUp seeds one row of each kind and then starts a Towntwo activity for town "1", so
 * its lists can load those rows. Each test calls detail() to go from a list row to the matching
 * detail activity. It then calls assertOneMarker, which taps "Map", gets the MapsActivity that
 * starts, and checks its GoogleMap's markers, camera and pager card.
 */
package com.travel.dell.traveltomyanmar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The map of one place, hotel or restaurant, opened from its detail screen. */
@RunWith(RobolectricTestRunner.class)
public class MapsOnePlaceTest {
    /**
     * Created again for each test in setUp; detail() reads its RecyclerViews.
     */
    Towntwo region;

    @Before
    public void setUp() throws Exception {
        // Reset runs first, the three rows are seeded next, and the activity is built last, so the
        // lists load with the seeded data in place.
        Backend.reset();
        Backend.place(1, 1, "Shwedagon", "9");
        Backend.hotel(1, 1, "Golden Inn", "9");
        Backend.restaurant(1, 1, "Noodle House", "9");
        // setup() takes the activity through create, start and resume, so its lists begin loading
        // before any test body runs.
        region = Robolectric.buildActivity(Towntwo.class, new Intent().putExtra("Town", "1")).setup().get();
    }

    /** Opens the detail screen from the first row of a region page's list. */
    <T extends Activity> T detail(int list, int row, Class<T> type) throws Exception {
        RecyclerView rows = region.findViewById(list);
        // Rows are added to the list after it loads; without this wait getChildAt(0) would return
        // null.
        Backend.waitFor(() -> rows.getChildCount() > 0);
        // row is the id of the clickable view inside a list item; it differs per list: a text for
        // places and a layout for hotels and restaurants.
        rows.getChildAt(0).findViewById(row).performClick();
        return Backend.next(region, type);
    }

    /** Clicks the detail screen's "Map" and checks the map's one marker and camera. */
    static void assertOneMarker(Activity detail, View map, String title, double lat, double lng) throws Exception {
        // With a null view, the Map control is found by its visible text "Map"; found.get(0)
        // throws if no view carries that text, which fails the test.
        if (map == null) {
            ArrayList<View> found = new ArrayList<>();
            detail.getWindow().getDecorView().findViewsWithText(found, "Map", View.FIND_VIEWS_WITH_TEXT);
            map = found.get(0);
        }
        map.performClick();
        MapsActivity maps = Backend.next(detail, MapsActivity.class);
        GoogleMap shown = MapsNearMeTest.map(maps);
        // Exactly one marker, so the map must not add other nearby items in this mode.
        assertEquals(1, shown.getMarkers().size());
        Marker marker = shown.getMarkers().get(0);
        assertEquals(title, marker.getTitle());
        assertEquals(lat, marker.getPosition().latitude, 1e-9);
        assertEquals(lng, marker.getPosition().longitude, 1e-9);
        // Only the camera latitude is compared with the marker. The zoom must be exactly 12, hence
        // the zero tolerance.
        assertEquals(lat, shown.getCameraPosition().target.latitude, 1e-9);
        assertEquals(12f, shown.getCameraPosition().zoom, 0);
        assertEquals(View.GONE, maps.findViewById(R.id.cardforpager).getVisibility());
    }

    @Test
    public void aPlacesMapShowsItsOneMarker() throws Exception {
        ff2 place = detail(R.id.recyclerviewforff, R.id.viewdetailtxt, ff2.class);
        assertOneMarker(place, null, "Shwedagon", 16.80, 96.13);
    }

    @Test
    public void aHotelsMapShowsItsOneMarker() throws Exception {
        hh2 hotel = detail(R.id.recyclerforHotel, R.id.hhrelative, hh2.class);
        assertOneMarker(hotel, null, "Golden Inn", 16.81, 96.14);
    }

    @Test
    public void aRestaurantsMapShowsItsOneMarker() throws Exception {
        rr2 restaurant = detail(R.id.recyclerviewforrr, R.id.rrlayout, rr2.class);
        // The restaurant screen's Map view has its own id, so it is passed in directly instead of
        // being searched for by text.
        assertOneMarker(restaurant, restaurant.findViewById(R.id.viewmap), "Noodle House", 16.82, 96.15);
    }
}
