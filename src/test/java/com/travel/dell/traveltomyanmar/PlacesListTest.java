/*
 * Tests a region's place list, reached the way the app reaches it. place inserts rows with
 * Base64-encoded text and answers the new id. openList follows the region page's see-more click
 * and waits for the first page. screen reads the list's text. The tests cover township filtering,
 * search by suggestion or typed name, refresh after a failed township load or while offline,
 * paging on scroll, and the map intent. click and find are shared view helpers that other test
 * classes use too.
 */
package com.travel.dell.traveltomyanmar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Base64;

/** The places of a region (ff), by township, by name, page by page, and near me. */
@RunWith(RobolectricTestRunner.class)
public class PlacesListTest {
    @Before
    public void setUp() throws Exception {
        Backend.reset();
    }

    /** A place of region 1 in the given township (1 Kamayut, 2 Bahan), uploaded by user 7; answers its id. */
    static int place(String name, int township) throws Exception {
        // Name and description go through Backend.b64 because the screens show them decoded. The
        // township argument fills ffcityid, and the fixed ffttid of 1 puts every row in region 1.
        // parseInt reads the id that Backend.sql answers as text.
        return Integer.parseInt(Backend.sql("INSERT INTO places (name, location, description, main_image, fflatitude,"
                + " fflongitude, ffcity, ffcityid, ffttid, uploaderid, uploadername) VALUES (?, ?, ?, '', '16.80', '96.15',"
                + " 'Yangon', ?, 1, '7', 'Aung')", Backend.b64(name), "Township " + township, Backend.b64(name + " is old"), township));
    }

    /** The region page's "see more" of its places, followed to ff; waits for the first page. */
    static ff openList() throws Exception {
        // Starting from the region page with Town 1 means the list gets the extras the app itself
        // passes, not hand-built ones.
        Towntwo town = Robolectric.buildActivity(Towntwo.class,
                new Intent().putExtra("Town", "1")).setup().get();
        town.findViewById(R.id.famousplaceseemore).performClick();
        ff list = Backend.next(town, ff.class);
        // seemorelinear showing is taken as the sign that the first page has loaded.
        Backend.waitFor(() -> list.findViewById(R.id.seemorelinear).isShown());
        return list;
    }

    static String screen(ff list) {
        return Backend.texts(list.findViewById(R.id.recyclerviewforff));
    }

    @Test
    public void theRegionsPlacesShowAndATownshipFiltersThem() throws Exception {
        place("Shwedagon Pagoda", 1);
        place("Kandawgyi Lake", 2);
        // A row for region 3 that must not appear in region 1's list.
        Backend.sql("INSERT INTO places (name, ffcityid, ffttid) VALUES (?, 3, 2)", Backend.b64("Mandalay Hill"));
        ff list = openList();
        String texts = screen(list);
        assertTrue(texts, texts.contains("Shwedagon Pagoda") && texts.contains("Kandawgyi Lake"));
        assertFalse(texts.contains("Mandalay Hill"));

        Spinner townships = list.ffcityspinner;
        // Three spinner entries, with Bahan, township 2, at position 2.
        assertEquals(3, townships.getCount());
        assertEquals("Bahan", townships.getItemAtPosition(2));
        // Passing false selects without animation; the selection listener then loads the filtered
        // list.
        townships.setSelection(2, false);
        // Only the township 2 place remains, and its card reads as name, location, 0 and View
        // detail, in that order.
        Backend.waitFor(() -> screen(list).equals("Kandawgyi Lake\nTownship 2\n0\nView detail\n"));
    }

    @Test
    public void aSuggestionOrATypedNameFindsThePlace() throws Exception {
        String longName = "Shwedagon Pagoda, the golden stupa on Singuttara Hill (Yangon)";
        place(longName, 1);
        place("Kandawgyi Lake", 2);
        ff list = openList();
        // The SearchView is looked up by walking the decor view with find, not by id.
        SearchView search = find(list.getWindow().getDecorView(), SearchView.class);
        SearchView.SearchAutoComplete box = search.findViewById(R.id.search_src_text);
        search.setIconified(false);
        // Typing Kand leaves exactly one suggestion, checked on the next line.
        box.setText("Kand");
        Backend.waitFor(() -> box.getAdapter().getCount() == 1);
        // A throwaway ListView holding the suggestion adapter serves as the parent, so position 0
        // in the click is that single suggestion.
        ListView suggestions = new ListView(list);
        suggestions.setAdapter(box.getAdapter());
        box.getOnItemClickListener().onItemClick(suggestions, null, 0, 0);
        Backend.waitFor(() -> screen(list).startsWith("Kandawgyi Lake") && !screen(list).contains("Shwedagon"));

        // its Base64 runs over 76 characters, so a line break sits inside it
        long threads = Backend.dispatchers();
        search.setQuery(longName, true);
        Backend.waitFor(() -> screen(list).startsWith(longName) && !screen(list).contains("Kandawgyi"));
        search.setQuery("Kandawgyi", true);
        Backend.waitFor(() -> screen(list).startsWith("Kandawgyi Lake"));
        assertEquals(threads, Backend.dispatchers());
    }

    @Test
    public void aFailedTownshipListOffersRefreshAndThenLists() throws Exception {
        place("Shwedagon Pagoda", 1);
        // Renaming townships makes the screen's township load fail, so it shows the refresh view.
        Backend.sql("ALTER TABLE townships RENAME TO townships_down");
        // Built with the Town and ppage extras that the region page's see-more passes, as
        // RegionTest checks.
        ff list = Robolectric.buildActivity(ff.class,
                new Intent().putExtra("Town", "1").putExtra("ppage", "ttwo")).setup().get();
        View refresh = list.findViewById(R.id.litorefresh);
        Backend.waitFor(refresh::isShown);
        assertFalse(list.findViewById(R.id.ffprogress).isShown());

        Backend.sql("ALTER TABLE townships_down RENAME TO townships");
        refresh.performClick();
        Backend.waitFor(() -> screen(list).contains("Shwedagon Pagoda"));
        // fflist holds exactly one place after the refresh, so the retry did not add it twice.
        assertEquals(1, list.fflist.size());
    }

    @Test
    public void scrollingToTheBottomLoadsTheNextPage() throws Exception {
        // Twelve places are more than the first page of ten.
        for (int i = 1; i <= 12; i++) {
            place("Place " + i, 1);
        }
        ff list = openList();
        RecyclerView cards = list.findViewById(R.id.recyclerviewforff);
        // The first load shows exactly ten cards.
        assertEquals(10, cards.getAdapter().getItemCount());
        ScrollView scroll = list.findViewById(R.id.ffscrollview);
        // The content's bottom minus the visible height is the largest scroll y, so this brings
        // the bottom into view and triggers the next page.
        scroll.scrollTo(0, scroll.getChildAt(0).getBottom() - scroll.getHeight());
        // Ten plus the two left over gives 12.
        Backend.waitFor(() -> cards.getAdapter().getItemCount() == 12);
        assertTrue(screen(list).contains("Place 12"));
    }

    @Test
    public void nearMeOpensTheMapOfTheRegion() throws Exception {
        ff list = openList();
        list.findViewById(R.id.nearmebtn).performClick();
        Intent map = shadowOf(list).getNextStartedActivity();
        assertEquals(MapsActivity.class.getName(), map.getComponent().getClassName());
        // The map gets the calling screen's name, the region number and cc 0 as string extras.
        assertEquals("ff", map.getStringExtra("Position"));
        assertEquals("1", map.getStringExtra("TownName"));
        assertEquals("0", map.getStringExtra("cc"));
    }

    @Test
    public void offlineTheRefreshPanelShowsAndOnWifiItLists() throws Exception {
        place("Shwedagon Pagoda", 1);
        // With wifiOnly(false) the screen shows the No Internet Connection toast at once and opens
        // its refresh view.
        Backend.wifiOnly(false);
        ff list = Robolectric.buildActivity(ff.class,
                new Intent().putExtra("Town", "1").putExtra("ppage", "ttwo")).setup().get();
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        View refresh = list.findViewById(R.id.litorefresh);
        assertTrue(refresh.isShown());

        Backend.wifiOnly(true);
        // Refresh is pressed only after wifiOnly(true), so this load succeeds.
        refresh.performClick();
        Backend.waitFor(() -> screen(list).contains("Shwedagon Pagoda"));
        assertFalse(refresh.isShown());
    }

    /** fftest, started by an intent, lists every place of every region. */
    @Test
    public void theTestListShowsAllPlaces() throws Exception {
        place("Shwedagon Pagoda", 1);
        // A place in region 3 with no township 1 link; fftest must still list it alongside the
        // region 1 place.
        Backend.sql("INSERT INTO places (name, location, description, ffcityid, ffttid) VALUES (?, 'Mandalay', ?, 3, 2)",
                Backend.b64("Mandalay Hill"), Backend.b64("A hill"));
        fftest all = Robolectric.buildActivity(fftest.class, new Intent()).setup().get();
        RecyclerView cards = all.findViewById(R.id.recyclerviewforff);
        // The condition checks for two laid-out children, one per place.
        Backend.waitFor(() -> cards.getChildCount() == 2);
        String texts = Backend.texts(cards);
        assertTrue(texts, texts.contains("Shwedagon Pagoda") && texts.contains("Mandalay Hill"));
    }

    /** Clicks the view on the screen that shows the given text. */
    static void click(Activity screen, String text) {
        // Only touchable views are searched, and every one whose text matches is clicked, not just
        // the first.
        for (View v : screen.getWindow().getDecorView().getTouchables()) {
            if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
                v.performClick();
            }
        }
    }

    /**
     * Depth-first search that answers the root if it matches, otherwise the first match in child
     * order, or null when there is none.
     */
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
