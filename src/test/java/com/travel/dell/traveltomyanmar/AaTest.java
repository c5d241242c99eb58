/*
 * Tests aa end to end under Robolectric against Backend, which setUp resets and seeds with two
 * hotels in town 1. The first test waits for the pager to fill, opens one card's detail and checks
 * the extras it passes, then clicks the three buttons by their labels. The second checks that
 * destroying the screen leaves exactly one timer fewer. The third drops the hotels table to force
 * a server error, then reseeds and checks that the refresh button reloads the pager.
 */
package com.travel.dell.traveltomyanmar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** aa, a region's hotels pager and its buttons to places, hotels and emergency contacts. */
@RunWith(RobolectricTestRunner.class)
public class AaTest {
    /**
     * The value Backend.hotel returns for the first hotel; the detail intent must later carry it
     * as the id extra.
     */
    String golden;

    @Before
    public void setUp() throws Exception {
        Backend.reset();
        golden = Backend.hotel(1, 1, "Golden Inn", "9");
        // A second hotel in the same town, so the pager must reach a count of 2.
        Backend.hotel(1, 2, "Royal Inn", "9");
    }

    /**
     * Passes both Name and TownName, and setup runs the lifecycle up to resumed, so views can be
     * found and clicked.
     */
    static aa open() {
        return Robolectric.buildActivity(aa.class, new Intent().putExtra("Name", "Yangon").putExtra("TownName", "1"))
                .setup().get();
    }

    /** Clicks the button showing the text and answers the intent it started. */
    static Intent click(aa screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Takes the first match. The search is a case-insensitive test for contained text, so each
        // label must be unique on screen.
        found.get(0).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void theHotelsReachThePagerAndTheButtonsOpenTheRegionsLists() throws Exception {
        aa screen = open();
        assertEquals("Yangon", ((TextView) screen.findViewById(R.id.titlename)).getText().toString());
        ViewPager pager = screen.findViewById(R.id.pagerforaa);
        // Loading is asynchronous, so the test polls until the adapter exists and holds both
        // hotels before it reads any page.
        Backend.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        Backend.waitFor(() -> Backend.texts(pager).contains("Golden Inn"));
        // Only direct children of the pager count as cards, so the match is a whole page, not a
        // nested text view.
        View card = HotelRows.find(pager, v -> v.getParent() == pager && Backend.texts(v).contains("Golden Inn"));
        // A newly seeded hotel shows a view count of 0.
        assertEquals("0", ((TextView) card.findViewById(R.id.viewcount)).getText().toString());
        card.findViewById(R.id.detailbtn).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(hh2.class.getName(), detail.getComponent().getClassName());
        assertEquals(golden, detail.getStringExtra("id"));
        assertEquals("About Golden Inn", detail.getStringExtra("des"));
        assertEquals("9", detail.getStringExtra("userid"));
        assertEquals("Kamayut", detail.getStringExtra("city"));
        assertEquals("16.81", detail.getStringExtra("latitude"));
        assertEquals("96.14", detail.getStringExtra("longitude"));

        Intent places = click(screen, "Famous places");
        assertEquals(ff.class.getName(), places.getComponent().getClassName());
        assertEquals("1", places.getStringExtra("Town"));
        // For ppage only presence is checked, while the hh intent must carry the fixed value two
        // under Page.
        assertTrue(places.getStringExtra("ppage") != null);
        Intent hotels = click(screen, "Hotels");
        assertEquals(hh.class.getName(), hotels.getComponent().getClassName());
        assertEquals("1", hotels.getStringExtra("Town"));
        assertEquals("two", hotels.getStringExtra("Page"));
        assertEquals(emergency.class.getName(), click(screen, "Emergency").getComponent().getClassName());
    }

    @Test
    public void thePagerTimerStopsWithTheScreen() throws Exception {
        // No Name extra here; only TownName is needed to load the pager.
        ActivityController<aa> screen = Robolectric.buildActivity(aa.class, new Intent().putExtra("TownName", "1")).setup();
        ViewPager pager = screen.get().findViewById(R.id.pagerforaa);
        Backend.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        // The baseline is taken while the screen is alive, so the later count is compared against
        // it.
        long timers = Backend.timers();
        screen.destroy();
        // Exactly one timer fewer must remain after destroy, tying one timer to this screen's
        // lifetime.
        Backend.waitFor(() -> Backend.timers() == timers - 1);
    }

    @Test
    public void aServerFailureOffersRefresh() throws Exception {
        // Removing the hotels table makes the hotel request fail, which should show the error
        // toast and the refresh button.
        Backend.sql("DROP TABLE hotels");
        aa screen = open();
        View refresh = screen.findViewById(R.id.refreshbtn);
        Backend.waitFor(refresh::isShown);
        assertEquals("Server Error", ShadowToast.getTextOfLatestToast());

        // After a reset, one hotel is seeded, so the refresh must bring the pager to a count of 1
        // and hide the button again.
        Backend.reset();
        Backend.hotel(1, 1, "Golden Inn", "9");
        refresh.performClick();
        ViewPager pager = screen.findViewById(R.id.pagerforaa);
        Backend.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 1);
        assertEquals(View.GONE, refresh.getVisibility());
    }
}
