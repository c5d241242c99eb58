/*
 * Tests MapsActivity, opened from the three list screens or directly with the extras TownName,
 * Position and cc. Each test seeds rows through Backend, waits for the card pager to fill, then
 * checks markers, the camera and the detail intents that the cards start. Selecting a card makes
 * the map mark it and centre on it. Other tests cover Retry after a failed load, the location
 * permission request, and the location listener's lifetime. Location fixes are delivered through
 * Robolectric's LocationManager shadow.
 */
package com.travel.dell.traveltomyanmar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The map near me from the places, hotels and restaurants lists: cards, markers, see more, detail. */
@RunWith(RobolectricTestRunner.class)
public class MapsNearMeTest {
    @Before
    public void setUp() throws Exception {
        Backend.reset();
    }

    /** The map the stand-in fragment hands to the activity. */
    static GoogleMap map(MapsActivity maps) throws Exception {
        // A one-element array lets the callback lambda hand the map out; waitFor polls until the
        // callback has run.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) maps.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        Backend.waitFor(() -> map[0] != null);
        return map[0];
    }

    static Marker last(GoogleMap map) {
        // The most recently added marker, which shows what the last card selection or fix placed;
        // callers use it only once a marker is expected.
        return map.getMarkers().get(map.getMarkers().size() - 1);
    }

    /** The card (page) of the pager that shows the text. */
    static View card(ViewPager cards, String text) {
        // Only pages the pager has created are its children, so a card is found only once it is
        // current or next to the current one.
        for (int i = 0; i < cards.getChildCount(); i++) {
            if (Backend.texts(cards.getChildAt(i)).contains(text)) {
                return cards.getChildAt(i);
            }
        }
        throw new AssertionError("no card shows " + text);
    }

    @Test
    public void placesNearMeFillTheCardsAndSeeMoreLoadsTheNextPage() throws Exception {
        // Eleven places at latitudes 16.01 to 16.11 in 0.01 steps, e.g. Place 10 at 16 + 10 /
        // 100.0 = 16.10.
        for (int i = 1; i <= 11; i++) {
            String id = Backend.place(1, 1, "Place " + i, "9");
            Backend.sql("UPDATE places SET fflatitude = ? WHERE id = ?", String.valueOf(16 + i / 100.0), id);
        }
        // Mandalay Hill is seeded with other numbers and is expected never to appear: 10 cards at
        // first, then 11.
        Backend.place(2, 3, "Mandalay Hill", "9");
        ff list = Robolectric.buildActivity(ff.class, new Intent().putExtra("Town", "1").putExtra("ppage", "ttwo"))
                .setup().get();
        list.findViewById(R.id.nearmebtn).performClick();
        MapsActivity maps = Backend.next(list, MapsActivity.class);
        GoogleMap map = map(maps);
        ViewPager cards = maps.findViewById(R.id.pagerforffmap);
        // The first page holds 10 of the 11 places; the 11th comes only with See more.
        Backend.waitFor(() -> cards.getAdapter().getCount() == 10);
        assertEquals(10, map.getMarkers().size());
        assertTrue(Backend.texts(cards).contains("Place 1"));

        // Selecting card 9, Place 10, adds its marker last and moves the camera to its latitude
        // 16.10.
        cards.setCurrentItem(9);
        assertEquals("Place 10", last(map).getTitle());
        assertEquals(16.10, map.getCameraPosition().target.latitude, 1e-9);
        View more = maps.findViewById(R.id.loadmoreli);
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        Backend.waitFor(() -> cards.getAdapter().getCount() == 11);
        // With nothing further to load, the See more row hides.
        assertEquals(View.GONE, more.getVisibility());

        cards.setCurrentItem(10);
        // The new page is created only once it is current, so the test waits for its text before
        // clicking it.
        Backend.waitFor(() -> Backend.texts(cards).contains("Place 11"));
        card(cards, "Place 11").performClick();
        Intent detail = shadowOf(maps).getNextStartedActivity();
        assertEquals(ff2.class.getName(), detail.getComponent().getClassName());
        assertEquals("Place 11", detail.getStringExtra("Name"));
    }

    @Test
    public void hotelsNearMeMarkTheCardSwipedToAndItsDetailOpensTheHotel() throws Exception {
        Backend.hotel(1, 1, "Golden Inn", "9");
        String second = Backend.hotel(1, 2, "Royal Inn", "9");
        // Royal Inn gets its own coordinate, 16.9 and 96.2, so its marker and the camera position
        // can be recognised.
        Backend.sql("UPDATE hotels SET hotellatitude = '16.9', hotellongitude = '96.2' WHERE hotel_id = ?", second);
        Backend.hotel(2, 3, "Mandalay Inn", "9");
        hh list = Robolectric.buildActivity(hh.class, new Intent().putExtra("Town", "1").putExtra("Page", "two"))
                .setup().get();
        list.findViewById(R.id.nearmebtn).performClick();
        MapsActivity maps = Backend.next(list, MapsActivity.class);
        GoogleMap map = map(maps);
        ViewPager cards = maps.findViewById(R.id.pagerforffmap);
        Backend.waitFor(() -> cards.getAdapter().getCount() == 2);
        // Hotel cards start with no markers; one appears when a card is selected.
        assertTrue(map.getMarkers().isEmpty());

        cards.setCurrentItem(1);
        assertEquals("Royal Inn", last(map).getTitle());
        assertEquals(16.9, last(map).getPosition().latitude, 1e-9);
        assertEquals(96.2, map.getCameraPosition().target.longitude, 1e-9);
        Backend.waitFor(() -> Backend.texts(cards).contains("Royal Inn"));
        card(cards, "Royal Inn").findViewById(R.id.detailbtn).performClick();
        Intent detail = shadowOf(maps).getNextStartedActivity();
        assertEquals(hh2.class.getName(), detail.getComponent().getClassName());
        // The id in the detail intent is the one Backend.hotel answered for Royal Inn.
        assertEquals(second, detail.getStringExtra("id"));
        assertEquals("Royal Inn", detail.getStringExtra("name"));
    }

    @Test
    public void restaurantsNearMeKeepTheTownshipPickedInTheList() throws Exception {
        Backend.restaurant(1, 1, "Noodle House", "9");
        String second = Backend.restaurant(1, 1, "Tea Shop", "9");
        Backend.restaurant(1, 2, "Bahan Grill", "9");
        rr list = Robolectric.buildActivity(rr.class, new Intent().putExtra("Town", "1").putExtra("ppage", "ttwo"))
                .setup().get();
        // The township spinner sits in the action bar's custom view, not in the activity's layout.
        Spinner townships = list.getSupportActionBar().getCustomView().findViewById(R.id.ffcityspinner);
        Backend.waitFor(() -> townships.getAdapter() != null && townships.getAdapter().getCount() == 3);
        // Selecting without animation and idling the main looper runs the selection listener
        // before near me is pressed, so the map gets the township picked in the list.
        townships.setSelection(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewById(R.id.nearmebtn).performClick();
        MapsActivity maps = Backend.next(list, MapsActivity.class);
        GoogleMap map = map(maps);
        ViewPager cards = maps.findViewById(R.id.pagerforffmap);
        // Two cards: the two restaurants sharing the picked township; Bahan Grill is seeded with
        // another township.
        Backend.waitFor(() -> cards.getAdapter().getCount() == 2);

        cards.setCurrentItem(1);
        assertEquals("Tea Shop", last(map).getTitle());
        Backend.waitFor(() -> Backend.texts(cards).contains("Tea Shop"));
        card(cards, "Tea Shop").findViewById(R.id.viewdetialrr).performClick();
        Intent detail = shadowOf(maps).getNextStartedActivity();
        assertEquals(rr2.class.getName(), detail.getComponent().getClassName());
        assertEquals(second, detail.getStringExtra("rid"));
    }

    @Test
    public void aFailedLoadOffersRetry() throws Exception {
        // Dropping places makes the first load fail, which is expected to show Retry in the
        // see-more text.
        Backend.sql("DROP TABLE places");
        MapsActivity maps = Robolectric.buildActivity(MapsActivity.class, new Intent()
                .putExtra("TownName", "1").putExtra("Position", "ff").putExtra("cc", "0")).setup().get();
        ViewPager cards = maps.findViewById(R.id.pagerforffmap);
        TextView more = maps.findViewById(R.id.seemoretxt);
        Backend.waitFor(() -> more.isShown() && more.getText().toString().contains("Retry"));

        // Backend.reset is relied on to bring the places table back before the Retry click.
        Backend.reset();
        Backend.place(1, 1, "Shwedagon", "9");
        maps.findViewById(R.id.loadmoreli).performClick();
        Backend.waitFor(() -> cards.getAdapter().getCount() == 1);
        // After a successful retry that finds one place, the see-more text hides.
        assertTrue(!more.isShown());
    }

    @Test
    public void myLocationShowsOnceAFixArrives() throws Exception {
        // Both permissions are granted before the activity starts, so it asks for none, as the
        // check below confirms.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager gps = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MapsActivity maps = Robolectric.buildActivity(MapsActivity.class, new Intent()
                .putExtra("TownName", "1").putExtra("Position", "hh").putExtra("cc", "0")).setup().get();
        GoogleMap map = map(maps);
        View mine = maps.findViewById(R.id.mylocationbtn);
        // No fix has arrived yet, so the my-location button is hidden.
        assertEquals(View.GONE, mine.getVisibility());
        assertTrue(shadowOf(maps).getLastRequestedPermission() == null);

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(16.78);
        fix.setLongitude(96.16);
        // The simulated fix reaches the activity's listener, which adds a Your Current Location
        // marker at 16.78 and shows the button.
        shadowOf(gps).simulateLocation(fix);
        Backend.waitFor(() -> mine.getVisibility() == View.VISIBLE);
        assertEquals("Your Current Location", last(map).getTitle());
        assertEquals(16.78, last(map).getPosition().latitude, 1e-9);

        // Pressing the button re-centres the camera on the fix, longitude 96.16.
        mine.performClick();
        assertEquals("Your Current Location", last(map).getTitle());
        assertEquals(96.16, map.getCameraPosition().target.longitude, 1e-9);
    }

    @Test
    public void aFixBeforeTheMapIsReadyIsSkippedAndClosingStopsTheFixes() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager gps = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Only create() runs here, so the map is not ready when the fix below is delivered.
        ActivityController<MapsActivity> screen = Robolectric.buildActivity(MapsActivity.class, new Intent()
                .putExtra("TownName", "1").putExtra("Position", "hh").putExtra("cc", "0")).create();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(16.78);
        fix.setLongitude(96.16);
        // The fix is handed over directly before the map exists and must be skipped, leaving no
        // marker once the map is ready.
        screen.get().onLocationChanged(fix);
        MapsActivity maps = screen.start().resume().get();
        assertTrue(map(maps).getMarkers().isEmpty());
        // After resuming, the activity itself is registered as a location listener.
        assertTrue(shadowOf(gps).getLocationUpdateListeners().contains(maps));
        // Tearing the screen down must remove it from the LocationManager's listeners.
        screen.pause().stop().destroy();
        assertTrue(shadowOf(gps).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void aPlaceWithoutACoordinateGetsNoCard() throws Exception {
        Backend.place(1, 1, "Shwedagon", "9");
        // Sule's latitude is blanked using the id place answers; only Shwedagon should then get a
        // card and a marker.
        Backend.sql("UPDATE places SET fflatitude = '' WHERE id = ?", Backend.place(1, 1, "Sule", "9"));
        MapsActivity maps = Robolectric.buildActivity(MapsActivity.class, new Intent()
                .putExtra("TownName", "1").putExtra("Position", "ff").putExtra("cc", "0")).setup().get();
        ViewPager cards = maps.findViewById(R.id.pagerforffmap);
        Backend.waitFor(() -> Backend.texts(cards).contains("Shwedagon"));
        assertEquals(1, cards.getAdapter().getCount());
        assertEquals(1, map(maps).getMarkers().size());
    }

    @Test
    public void withoutLocationPermissionTheMapAsksForItOrOnceRefusedSaysWhy() {
        Intent near = new Intent().putExtra("TownName", "1").putExtra("Position", "ff").putExtra("cc", "0");
        MapsActivity maps = Robolectric.buildActivity(MapsActivity.class, near).setup().get();
        // Without a granted permission, starting the activity requests fine location and keeps the
        // location button hidden.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(maps).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(View.GONE, maps.findViewById(R.id.mylocationbtn).getVisibility());

        // With the rationale flag set, a second start shows the explanatory toast instead of
        // requesting again.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        MapsActivity again = Robolectric.buildActivity(MapsActivity.class, near).setup().get();
        assertTrue(shadowOf(again).getLastRequestedPermission() == null);
        assertEquals("Please permission to know you current location!!", ShadowToast.getTextOfLatestToast());
    }
}
