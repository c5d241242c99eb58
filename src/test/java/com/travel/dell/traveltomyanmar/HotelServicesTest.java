/*
 * Tests the services editor hhserviceinsert, opened from Sedona's hh2 screen for the hotel through
 * addservicebtn or for a room through its popup menu. The editor shows a catalogue list and a list
 * of chosen services. tap clicks a row in either list, add creates a catalogue entry through a
 * dialog, and Save writes the choice. After a save, the tests check the row counts in
 * hotel_services or room_services and what the reopened hh2 shows. A renamed table makes the save
 * fail.
 */
package com.travel.dell.traveltomyanmar;

import static com.travel.dell.traveltomyanmar.Backend.b64;
import static com.travel.dell.traveltomyanmar.HotelRows.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Hotel services: the owner chooses the hotel's and a room's services from the catalogue; hh2 shows them. */
@RunWith(RobolectricTestRunner.class)
public class HotelServicesTest {
    int id;

    @Before
    public void setUp() throws Exception {
        Backend.reset();
        id = sedona();
    }

    /** Clicks the row of a services list that shows this text (its view with the given id). */
    static void tap(hhserviceinsert s, int list, String text, int view) throws Exception {
        RecyclerView r = (RecyclerView) s.findViewById(list);
        // Matching the text with its newline keeps Spa from matching a longer label that starts
        // with it, such as Spa bath.
        Backend.waitFor(() -> Backend.texts(r).contains(text + "\n"));
        // If no child shows the text, tap returns without clicking.
        for (int i = 0; i < r.getChildCount(); i++) {
            if (Backend.texts(r.getChildAt(i)).contains(text + "\n")) {
                r.getChildAt(i).findViewById(view).performClick();
                // The at-once satisfied wait lets the screen settle after the click before the
                // next step.
                Backend.waitFor(() -> true);
                return;
            }
        }
    }

    static void add(hhserviceinsert s, String service) {
        clickText(s, "Add new service");
        // The text field is found from the upload button's root view, the add dialog's window.
        View add = dialog().findViewById(R.id.serviceupload);
        ((EditText) add.getRootView().findViewById(R.id.newservicetextedt)).setText(service);
        add.performClick();
    }

    @Test
    public void aFailedSaveSaysSoAndKeepsTheChoice() throws Exception {
        hh2 d = open("Sedona", "5");
        d.findViewById(R.id.addservicebtn).performClick();
        hhserviceinsert s = Backend.next(d, hhserviceinsert.class);
        // The seeded hotel services, Free Wi-Fi and Laundry, appear in the chosen list, each
        // followed by its Cancel button.
        waitText(s, "Laundry\nCancel\n");
        Backend.sql("ALTER TABLE hotel_services RENAME TO hotel_services_down");
        clickText(s, "Save");
        Backend.waitFor(() -> "Failed".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure both chosen services are still listed, so the owner's choice is kept.
        assertTrue(texts(s).contains("Free Wi-Fi\nCancel\n") && texts(s).contains("Laundry\nCancel\n"));
    }

    @Test
    public void theHotelsServicesAreChosenFromTheCatalogueAndShown() throws Exception {
        hh2 d = open("Sedona", "5");
        d.findViewById(R.id.addservicebtn).performClick();
        hhserviceinsert s = Backend.next(d, hhserviceinsert.class);
        waitText(s, "Airport shuttle");
        assertTrue(texts(s).contains("Free Wi-Fi\nCancel\n"));
        add(s, "Spa");
        tap(s, R.id.hhserviceinsertrecycler, "Spa", R.id.servicelinear);
        tap(s, R.id.hhserviceinsertrecycler, "Swimming pool", R.id.servicelinear);
        tap(s, R.id.hhselectedservicerecycler, "Laundry", R.id.cancel);
        clickText(s, "Save");
        // Three rows: Free Wi-Fi kept, Spa and Swimming pool added, Laundry removed, i.e. 2 + 2 −
        // 1.
        Backend.waitFor(() -> q("SELECT COUNT(*) AS n FROM hotel_services").contains("\"3\""));
        // Only the new Spa has a sid above 8; it is stored Base64-encoded, with any newline
        // escaped as in the JSON text.
        assertEquals("[{\"service\":\"" + b64("Spa").replace("\n", "\\n") + "\"}]",
                q("SELECT service FROM services WHERE sid > 8"));
        hh2 again = open("Sedona", "5");
        waitText(again, "Spa");
        String shown = Backend.texts(again.findViewById(R.id.hhservicerecycler));
        assertTrue(shown, shown.contains("Free Wi-Fi") && shown.contains("Swimming pool") && !shown.contains("Laundry"));
    }

    @Test
    public void aRoomsServicesAreChosenAndShownUnderIt() throws Exception {
        hh2 d = open("Sedona", "5");
        RecyclerView rooms = (RecyclerView) d.findViewById(R.id.roomrecyclerview);
        Backend.waitFor(() -> rooms.getChildCount() == 2);
        rooms.getChildAt(0).findViewById(R.id.popupimg).performClick();
        menu("Update Service");
        hhserviceinsert s = Backend.next(d, hhserviceinsert.class);
        RecyclerView catalogue = (RecyclerView) s.findViewById(R.id.hhserviceinsertrecycler);
        Backend.waitFor(() -> Backend.texts(catalogue).contains("Television"));
        RecyclerView.Adapter<?> first = catalogue.getAdapter();
        add(s, "Spa");
        // Adding a service gives the catalogue a new adapter; waiting for it makes the next check
        // read the reloaded list.
        Backend.waitFor(() -> catalogue.getAdapter() != first);
        assertFalse(Backend.texts(catalogue).contains("Airport shuttle"));
        tap(s, R.id.hhserviceinsertrecycler, "Air conditioning", R.id.servicelinear);
        clickText(s, "Save");
        // Hot water and the added Air conditioning on the Double, plus the Suite's Mini bar, make
        // three room_services rows.
        Backend.waitFor(() -> q("SELECT COUNT(*) AS n FROM room_services").contains("\"3\""));
        hh2 again = open("Sedona", "5");
        RecyclerView r = (RecyclerView) again.findViewById(R.id.roomrecyclerview);
        // Room 0 is the Double: it must show the added service and keep its seeded Hot water.
        Backend.waitFor(() -> r.getChildCount() == 2 && Backend.texts(r.getChildAt(0)).contains("Air conditioning"));
        assertTrue(Backend.texts(r.getChildAt(0)).contains("Hot water"));
    }
}
