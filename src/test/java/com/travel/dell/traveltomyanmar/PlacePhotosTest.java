/*
 * Runs a place's photo screens against the Backend. setUp resets it and inserts one place. picked
 * registers a generated PNG under a content uri and returns the intent a gallery would answer
 * with. photos hands back the detail page's photo strip once it has children. The tests add a
 * photo and reopen the page, open a single photo, check that an empty upload sends nothing, and
 * rename server tables to force failure messages and a retry.
 */
package com.travel.dell.traveltomyanmar;

import static com.travel.dell.traveltomyanmar.Backend.b64;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/** A place's photos: add one (ffphotoadd), see all (Seeallphoto), one photo (singelphotoview). */
@RunWith(RobolectricTestRunner.class)
public class PlacePhotosTest {
    /**
     * Row id of the place inserted in setUp, as answered by PlacesListTest.place; it is assigned
     * again before each test.
     */
    int id;

    @Before
    public void setUp() throws Exception {
        Backend.reset();
        // Township 1, so the place lands in region 1 with the fixed values that
        // PlacesListTest.place writes.
        id = PlacesListTest.place("Shwedagon Pagoda", 1);
    }

    /** A small PNG the gallery answers with for the given uri. */
    static Intent picked(String uri) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Compressing an 8x8 bitmap gives real PNG bytes the screen can decode; the quality
        // argument has no effect for PNG.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Registering the stream lets the application's content resolver open these bytes when the
        // screen reads the picked uri.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(Uri.parse(uri), new ByteArrayInputStream(png.toByteArray()));
        // Only the data uri is set, which is all the add screen reads from the result here.
        return new Intent().setData(Uri.parse(uri));
    }

    /** Waits until the place's page shows its photos. */
    static ViewGroup photos(ff2 detail) throws Exception {
        ViewGroup strip = detail.findViewById(R.id.ffimagerecycler);
        Backend.waitFor(() -> strip.getChildCount() > 0);
        return strip;
    }

    @Test
    public void anAddedPhotoShowsOnThePlaceAndInSeeAll() throws Exception {
        PlaceDetailTest.photo(id, "Sunset view", "Aung");
        ff2 detail = PlaceDetailTest.openDetail("9");
        detail.findViewById(R.id.addphototext).performClick();
        ffphotoadd add = Backend.next(detail, ffphotoadd.class);
        assertEquals("Shwedagon Pagoda", ((TextView) add.findViewById(R.id.ffphotoplacename)).getText().toString());
        add.findViewById(R.id.ffphotoselectbtn).performClick();
        // Hands the picked-image result straight to the activity that the select button started,
        // with RESULT_OK so the image is taken.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK, picked("content://media/1"));
        assertTrue(add.findViewById(R.id.ffphotoselected).isShown());
        ((EditText) add.findViewById(R.id.ffphotodes)).setText("From the east gate");
        add.findViewById(R.id.ffphotouploadbtn).performClick();
        // The upload ends by finishing the add screen, so reopening the page before that could
        // miss the new row.
        Backend.waitFor(add::isFinishing);

        // back on the place's page, opened again
        ff2 again = Robolectric.buildActivity(ff2.class, detail.getIntent()).setup().get();
        // The new photo comes first, ahead of the one inserted in the test, and each description
        // is followed by its uploader line.
        assertEquals("From the east gate\nPhoto by -Mya\nSunset view\nPhoto by -Aung\n", Backend.texts(photos(again)));
        again.findViewById(R.id.seeallimage).performClick();
        Seeallphoto all = Backend.next(again, Seeallphoto.class);
        ViewPager pager = all.findViewById(R.id.imageviewpager);
        // The adapter is attached after the fetch, so the null check guards the count until then;
        // 2 is the inserted photo plus the upload.
        Backend.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        String pages = Backend.texts(pager);
        assertTrue(pages, pages.contains("From the east gate") && pages.contains("Sunset view"));
        // Backend.sql answers with the result as text, so contains checks that the stored upload
        // url points under the server's Image path.
        String url = Backend.sql("SELECT uploadimg FROM place_images WHERE description = ?", "From the east gate");
        assertTrue(url, url.contains("http://travelapi.example/Image/"));
    }

    @Test
    public void withNoImageChosenNothingIsSent() throws Exception {
        // Built directly with the ffid and ffname extras, so no photo has been picked before the
        // upload click.
        ffphotoadd add = Robolectric.buildActivity(ffphotoadd.class,
                new Intent().putExtra("ffid", String.valueOf(id)).putExtra("ffname", "Shwedagon Pagoda")).setup().get();
        add.findViewById(R.id.ffphotouploadbtn).performClick();
        // The leading space is part of the toast text as the screen shows it.
        assertEquals(" Select image", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        // An empty JSON array means place_images holds no row at all, so nothing reached the
        // server.
        assertEquals("[]", Backend.sql("SELECT * FROM place_images"));
    }

    @Test
    public void aPhotoOpensAloneWithItsDescription() throws Exception {
        PlaceDetailTest.photo(id, "Sunset view", "Mya");
        PlaceDetailTest.photo(id, "Morning", "Aung");
        ff2 detail = PlaceDetailTest.openDetail("9");
        // The first card opens Morning, the photo inserted last, which matches the newest-first
        // order of the strip.
        photos(detail).getChildAt(0).findViewById(R.id.ffnetworkimage).performClick();
        singelphotoview one = Backend.next(detail, singelphotoview.class);
        assertEquals("Morning", ((TextView) one.findViewById(R.id.texttt)).getText().toString());
        assertEquals("http://travelapi.example/Image/Placephoto/1.jpg", one.getIntent().getStringExtra("url"));
        // The Close button is found by its label, since the test has no id for it.
        PlacesListTest.click(one, "Close");
        assertTrue(one.isFinishing());
    }

    /** The same photo strip on a restaurant's page, where the owner deletes a photo. */
    @Test
    public void aPhotoDeleteTheServerFailsIsNotToldAsDone() throws Exception {
        // One restaurant owned by user 9; the page is then opened as that user so the delete
        // button is on each photo.
        Backend.restaurant(1, 1, "Noodle House", "9");
        RestaurantDetailTest.photo("Front", "9");
        rr2 page = RestaurantDetailTest.open("9");
        ViewGroup strip = page.findViewById(R.id.rrimagerecycler);
        Backend.waitFor(() -> strip.getChildCount() == 1);
        // With the table renamed, the server's delete query fails while the strip already on
        // screen stays.
        Backend.sql("ALTER TABLE rr_images RENAME TO rr_images_down");
        strip.getChildAt(0).findViewById(R.id.deletebtn).performClick();
        RestaurantDetailTest.yes();
        // Success must not be reported: the test only goes on once the latest toast reads Failed.
        Backend.waitFor(() -> "Failed".equals(ShadowToast.getTextOfLatestToast()));
        Backend.sql("ALTER TABLE rr_images_down RENAME TO rr_images");
        // The table is restored before counting; a count of 1 shows the row survived the failed
        // delete.
        assertEquals("[{\"c\":\"1\"}]", Backend.sql("SELECT COUNT(*) c FROM rr_images"));
    }

    @Test
    public void seeAllOffersTryAgainWhenTheServerFails() throws Exception {
        PlaceDetailTest.photo(id, "Sunset view", "Mya");
        PlaceDetailTest.photo(id, "Morning", "Aung");
        // Renaming hides both photos from the first fetch, which must then fail.
        Backend.sql("ALTER TABLE place_images RENAME TO gone");
        Seeallphoto all = Robolectric.buildActivity(Seeallphoto.class,
                new Intent().putExtra("ffid", String.valueOf(id)).putExtra("from", "ff2")).setup().get();
        View again = all.findViewById(R.id.tryagain);
        Backend.waitFor(again::isShown);
        // Once the try-again view shows, the progress bar must already be hidden.
        assertFalse(all.findViewById(R.id.progressbar).isShown());

        Backend.sql("ALTER TABLE gone RENAME TO place_images");
        // The retry comes after the table is restored, so this fetch succeeds and both pages load.
        again.performClick();
        ViewPager pager = all.findViewById(R.id.imageviewpager);
        Backend.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        assertTrue(Backend.texts(pager).contains("Morning"));
        // A successful reload hides the try-again view again.
        assertFalse(again.isShown());
    }
}
