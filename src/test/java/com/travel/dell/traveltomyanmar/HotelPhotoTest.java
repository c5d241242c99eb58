/*
 * Tests adding a hotel photo. setUp opens Sedona as owner 5, then the photo form with the caption
 * Garden. The test picks an image and uploads it, waits for the form to finish, then checks the
 * stored row and that the reopened hotel lists the new photo.
 */
package com.travel.dell.traveltomyanmar;

import static com.travel.dell.traveltomyanmar.HotelRows.*;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Adding a photo: the owner's new photo shows among the hotel's photos. */
@RunWith(RobolectricTestRunner.class)
public class HotelPhotoTest {
    hhphotoadd form;

    @Before
    public void setUp() throws Exception {
        Backend.reset();
        sedona();
        hh2 d = open("Sedona", "5");
        d.findViewById(R.id.hhaddphoto).performClick();
        form = Backend.next(d, hhphotoadd.class);
        ((EditText) form.findViewById(R.id.hhphotodes)).setText("Garden");
    }

    @Test
    public void theNewPhotoShowsInTheHotel() throws Exception {
        form.findViewById(R.id.selectphotobtnforhhphoto).performClick();
        pickImage(form);
        form.findViewById(R.id.hhphotoupload).performClick();
        // The form finishing marks the upload as done; the query below would otherwise race it.
        Backend.waitFor(form::isFinishing);
        assertTrue(q("SELECT userid, shorttext FROM hotel_images ORDER BY img_id DESC LIMIT 1")
                .equals("[{\"userid\":\"5\",\"shorttext\":\"Garden\"}]"));
        hh2 d = open("Sedona", "5");
        RecyclerView photos = (RecyclerView) d.findViewById(R.id.hhimagerecycler);
        // Three photos: the two seeded ones plus Garden.
        Backend.waitFor(() -> photos.getAdapter() != null && photos.getAdapter().getItemCount() == 3);
        // Scrolling brings the third item on screen, so it is bound and its caption can be read.
        photos.scrollToPosition(2);
        Backend.waitFor(() -> Backend.texts(photos).contains("Garden"));
    }
}
