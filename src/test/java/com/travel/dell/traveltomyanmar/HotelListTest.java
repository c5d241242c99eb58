/*
 * Opens region 1's hotel list and checks what it shows as its loads arrive. The seed has four
 * hotels: Lotus Inn, Sedona and ရွှေ Inn show in region 1, and Mandalay Hill must not. Tests cover
 * the township spinner in the action bar, search suggestions and queries, the next page on scroll
 * and a search racing it. Others rebind a recycled row, retry after a failed township load or with
 * no connection, and follow the near-me map intent.
 */
package com.travel.dell.traveltomyanmar;

import static com.travel.dell.traveltomyanmar.HotelRows.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The hotels of a region, by township, searched, paged, and near me. */
@RunWith(RobolectricTestRunner.class)
public class HotelListTest {
    @Before
    public void setUp() throws Exception {
        Backend.reset();
        hotel("Lotus Inn", 1, "5");
        hotel("Sedona", 1, "5");
        hotel("ရွှေ Inn", 2, "6");
        hotel("Mandalay Hill", 3, "6");
    }

    @Test
    public void listsTheRegionsHotelsThenOneTownships() throws Exception {
        hh l = list("1");
        // ရွှေ Inn is waited for because it is in a different township from the other two and
        // proves the whole region is listed.
        waitText(l, "ရွှေ Inn");
        // One row's text in order: name, address and township, price, breakfast, services and view
        // count.
        assertTrue(texts(l).contains("Lotus Inn\nMain Road , Kamayut\nPrice: \n30000\nBreakfast included\nWifi ,Bar\nViews: \n0\n"));
        assertFalse(texts(l).contains("Mandalay Hill"));
        // The township spinner sits in the action bar's custom view; it holds three entries, and
        // the third is Bahan.
        Spinner townships = (Spinner) l.getSupportActionBar().getCustomView().findViewById(R.id.ffcityspinner);
        Backend.waitFor(() -> townships.getAdapter() != null && townships.getAdapter().getCount() == 3);
        assertEquals("Bahan", townships.getAdapter().getItem(2));
        townships.setSelection(2, false); // as the dropdown does; the one-argument form also calls the listener at once here
        // Choosing Bahan leaves only ရွှေ Inn, one row.
        Backend.waitFor(() -> texts(l).contains("ရွှေ Inn") && rows(l).getAdapter().getItemCount() == 1);
        assertFalse(texts(l).contains("Sedona"));
    }

    @Test
    public void searchFindsByPartOfTheName() throws Exception {
        hh l = list("1");
        waitText(l, "Sedona");
        SearchView search = (SearchView) find(l.getWindow().getDecorView(), v -> v instanceof SearchView);
        // The suggestions hold all four seeded names, Mandalay Hill included, even though the list
        // shows three.
        android.widget.ListAdapter names = ((SearchView.SearchAutoComplete) search.findViewById(R.id.search_src_text)).getAdapter();
        Backend.waitFor(() -> names.getCount() == 4);
        assertEquals("ရွှေ Inn", names.getItem(2));
        search.setQuery("ရွှေ", true); // its Base64 holds a '+'
        Backend.waitFor(() -> !texts(l).contains("Sedona"));
        waitText(l, "ရွှေ Inn");
        assertFalse(texts(l).contains("Lotus Inn"));
    }

    /**
     * Ten more hotels in Bahan raise region 1 to 13: the first page shows 10 and the next page
     * brings the other 3.
     */
    static void guestHouses() throws Exception {
        for (int i = 0; i < 10; i++) {
            hotel("Guest House " + i, 2, "6");
        }
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        guestHouses();
        hh l = list("1");
        Backend.waitFor(() -> rows(l).getAdapter().getItemCount() == 10);
        ScrollView scroll = (ScrollView) l.findViewById(R.id.hhscrollview);
        // A far-out position is clamped to the bottom, which asks for the next page.
        scroll.scrollTo(0, 100000);
        Backend.waitFor(() -> rows(l).getAdapter().getItemCount() == 13);
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h100dp")
    public void scrollingToTheEndBeforeTheFirstPageArrivesWaitsForIt() throws Exception {
        hh l = list("1");
        ((ScrollView) l.findViewById(R.id.hhscrollview)).scrollTo(0, 100000);
        waitText(l, "Sedona");
    }

    @Test
    public void aRowBoundAgainShowsItsNewHotelsBreakfast() throws Exception {
        // Lotus Inn loses its breakfast, so row 0 lacks the label and binding that holder to
        // Sedona at position 1 must bring it back.
        Backend.sql("UPDATE hotels SET breakfast = 'false' WHERE hotelname = ?", Backend.b64("Lotus Inn"));
        hh l = list("1");
        waitText(l, "Sedona");
        RecyclerView.ViewHolder row = rows(l).getChildViewHolder(rows(l).getChildAt(0));
        assertFalse(Backend.texts(row.itemView).contains("Breakfast included"));
        rows(l).getAdapter().bindViewHolder(row, 1); // as scrolling does with a recycled row
        assertTrue(Backend.texts(row.itemView).contains("Breakfast included"));
    }

    @Test
    public void whenTheTownshipsFailItOffersARetry() throws Exception {
        // With townships renamed the list shows litorefresh; after restoring, the retry must
        // reload the townships, the three rows and the four suggestions.
        Backend.sql("ALTER TABLE townships RENAME TO townships_down");
        hh l = list("1");
        View retry = l.findViewById(R.id.litorefresh);
        Backend.waitFor(() -> retry.getVisibility() == View.VISIBLE);
        Backend.sql("ALTER TABLE townships_down RENAME TO townships");
        retry.performClick();
        Spinner townships = (Spinner) l.getSupportActionBar().getCustomView().findViewById(R.id.ffcityspinner);
        Backend.waitFor(() -> townships.getAdapter() != null && townships.getAdapter().getCount() == 3);
        Backend.waitFor(() -> texts(l).contains("Sedona") && rows(l).getAdapter().getItemCount() == 3);
        assertEquals(4, ((SearchView.SearchAutoComplete) l.findViewById(R.id.search_src_text)).getAdapter().getCount());
    }

    @Test
    public void aSearchWhileAPageLoadsShowsOnlyWhatItFinds() throws Exception {
        guestHouses();
        hh l = list("1");
        Backend.waitFor(() -> rows(l).getAdapter().getItemCount() == 10);
        ScrollView scroll = (ScrollView) l.findViewById(R.id.hhscrollview);
        // Scrolls until seemoreprogress shows, so the search below starts while the second page is
        // still pending.
        Backend.waitFor(() -> { // the next page is asked for, and not yet here
            scroll.scrollTo(0, 100000);
            return l.findViewById(R.id.seemoreprogress).getVisibility() == View.VISIBLE;
        });
        ((SearchView) find(l.getWindow().getDecorView(), v -> v instanceof SearchView)).setQuery("Guest", true);
        // The search for "Guest" finds the ten guest houses; the sleep and one idle give the
        // pending page time to land, and the count must stay 10.
        Backend.waitFor(() -> rows(l).getAdapter().getItemCount() == 10 && !texts(l).contains("Sedona"));
        Thread.sleep(500);
        Backend.waitFor(() -> true);
        assertEquals(10, rows(l).getAdapter().getItemCount());
    }

    @Test
    public void nearMeOpensTheMapOfTheRegion() throws Exception {
        hh l = list("1");
        waitText(l, "Sedona");
        l.findViewById(R.id.nearmebtn).performClick();
        Intent map = shadowOf(l).getNextStartedActivity();
        assertEquals(MapsActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("hh", map.getStringExtra("Position"));
        assertEquals("1", map.getStringExtra("TownName"));
        assertEquals("0", map.getStringExtra("cc"));
    }

    @Test
    public void withNoConnectionItSaysSoAndRetries() throws Exception {
        // With only Wi-Fi, disconnected, the screen toasts and shows the retry straight away, so
        // no wait is needed before the asserts.
        Backend.wifiOnly(false);
        hh l = list("1");
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        View retry = l.findViewById(R.id.litorefresh);
        assertEquals(View.VISIBLE, retry.getVisibility());
        Backend.wifiOnly(true);
        retry.performClick();
        // Once Wi-Fi is connected the retry loads the list.
        waitText(l, "Sedona");
    }
}
