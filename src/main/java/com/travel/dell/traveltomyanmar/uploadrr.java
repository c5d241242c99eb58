/*
 * Shows a paged list of records belonging to the uploader whose id is read from the "detail"
 * shared preferences. On each start it looks up its views through the host activity, builds an
 * empty list and adapter, and requests the first page over Volley with start and end set to zero.
 * The "see more" row requests further pages, passing the current item count as start and the last
 * fully visible position as end. Each JSON response is parsed into objects that are appended to
 * the same list the adapter reads, so rows accumulate across pages.
 */
package com.travel.dell.traveltomyanmar;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class uploadrr extends Fragment {

    ProgressBar seemoreprogress;
    TextView seemorebtn;
    LinearLayout seemoreli;
    public static RecyclerView recyclerViewrr;
    RecyclerView.LayoutManager recyclerViewLayoutrr;
    RecyclerView.Adapter recyclerAdapterrr;
    JsonArrayRequest jsonArrayRequestrr;
    Activity activity;
    RequestQueue requestQueuerr;
    List<Getdataadapterforrr> GetDataAdapter1rr;
    String urlrr = "http://travelapi.example/rrallforuploader.php?";
    /**
     * Paging parameters taken from the layout manager at each "see more" click and passed to
     * JSON_DATARR as start and end.
     */
    int requestcount, lastVisiblePosition;
    SharedPreferences sharedPreferences;
    String uploaderid;
    @Override
    public void onStart() {
        super.onStart();
        // activity is assigned in onCreateView, which the fragment lifecycle runs before onStart,
        // so it is set here.
        sharedPreferences = activity.getSharedPreferences("detail", Context.MODE_PRIVATE);
        uploaderid = sharedPreferences.getString("uid", "");
        seemorebtn = (TextView) activity.findViewById(R.id.seemore);
        seemoreli = (LinearLayout) activity.findViewById(R.id.seemorelinear);
        seemoreprogress = (ProgressBar) activity.findViewById(R.id.seemoreprogress);
        recyclerViewrr = (RecyclerView) activity.findViewById(R.id.recyclerviewforrr);
        // A fresh list and adapter on every start means returning to the fragment reloads from the
        // first page instead of appending to old rows.
        GetDataAdapter1rr = new ArrayList<>();
        recyclerViewLayoutrr = new LinearLayoutManager(activity);
        recyclerViewrr.setLayoutManager(recyclerViewLayoutrr);
        recyclerAdapterrr = new recycleradapterforrr(GetDataAdapter1rr, activity, "alltown", 0, 0);
        recyclerViewrr.setAdapter(recyclerAdapterrr);
        // The "see more" row stays hidden until the first response arrives, so it cannot be
        // clicked before any page has loaded.
        seemoreli.setVisibility(View.GONE);
        JSON_DATARR(0, 0);
        // The request is asynchronous, so this hides the spinner right away rather than after the
        // response.
        seemoreprogress.setVisibility(View.GONE);
        seemoreli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the row blocks duplicate requests while one is in flight; both the
                // success and error callbacks enable it again.
                seemoreli.setEnabled(false);
                seemoreprogress.setVisibility(View.VISIBLE);
                LinearLayoutManager lla = (LinearLayoutManager) recyclerViewrr.getLayoutManager();
                // With 10 rows loaded and row 9 the last fully visible, the request carries
                // start=10&end=9; if no row is fully visible, end is -1.
                requestcount = lla.getItemCount();
                lastVisiblePosition = lla.findLastCompletelyVisibleItemPosition();
                JSON_DATARR(requestcount, lastVisiblePosition);

            }
        });
    }

    private void JSON_DATARR(int startlimit, int endlimit) {
        // Builds the query by plain concatenation onto a base URL that already ends in "?", adding
        // start, end and uid.
        jsonArrayRequestrr = new JsonArrayRequest(urlrr+"start="+startlimit+"&end="+endlimit+"&uid="+uploaderid,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray array) {
                        // Restores the label, which the error callback may have changed to
                        // "Retry".
                        seemorebtn.setText("See more");
                        seemoreli.setEnabled(true);
                        seemoreli.setVisibility(View.VISIBLE);
                        seemoreprogress.setVisibility(View.GONE);
                        seemorebtn.setVisibility(View.VISIBLE);
                        JSONDATA_AFTERRR(array);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                seemoreli.setEnabled(true);
                seemoreprogress.setVisibility(View.GONE);
                // A retry simply clicks the row again, which recomputes start from the item count,
                // so the same page is requested.
                seemorebtn.setText("Retry");
            }
        });

        // The queue is created lazily once and reused for every page until onDestroy stops it.
        if (requestQueuerr == null) requestQueuerr = Volley.newRequestQueue(activity);
        requestQueuerr.add(jsonArrayRequestrr);
    }

    /**
     * Converts each array element into one item and appends it to the list the adapter displays.
     */
    private void JSONDATA_AFTERRR(JSONArray array) {
        for(int i = 0; i<array.length(); i++) {

            Getdataadapterforrr GetDataAdapter2 = new Getdataadapterforrr();
            JSONObject json = null;
            try {
                json = array.getJSONObject(i);

                GetDataAdapter2.setRid(json.getString("rrid"));

                GetDataAdapter2.setRname(json.getString("rrname"));

                GetDataAdapter2.setRlocation(json.getString("rrlocation"));

                GetDataAdapter2.setRurl(json.getString("rrurl"));

                GetDataAdapter2.setOpentime(json.getString("rropentime"));

                GetDataAdapter2.setClosetime(json.getString("rrclosetime"));

                GetDataAdapter2.setRlat(json.getString("rrlatitude"));

                GetDataAdapter2.setRlong(json.getString("rrlongitude"));

                GetDataAdapter2.setRdes(json.getString("rrdescription"));

                GetDataAdapter2.setRphone(json.getString("rrphone"));

                GetDataAdapter2.setRcity(json.getString("rrcity"));

                GetDataAdapter2.setRcityid(json.getString("rrcityid"));

                GetDataAdapter2.setRttid(json.getString("rrttid"));

                GetDataAdapter2.setUserid(json.getString("uid"));

                GetDataAdapter2.setUsername(json.getString("uname"));

                GetDataAdapter2.setViewamount(json.getString("view"));

                GetDataAdapter2.setBreakfast(json.getString("breakfast"));

                GetDataAdapter2.setLunch(json.getString("lunch"));

                GetDataAdapter2.setDinner(json.getString("dinner"));

            } catch (JSONException e) {
                // When a key is missing, the fields set before it stay filled and the item is
                // still appended below.
                Toast.makeText(activity, "Error try again", Toast.LENGTH_SHORT).show();
            }
            GetDataAdapter1rr.add(GetDataAdapter2);
            // Called once per element, so the adapter is refreshed after every appended row.
            recyclerAdapterrr.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatcher threads when the fragment is destroyed.
        if (requestQueuerr != null) requestQueuerr.stop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the host activity for onStart, the click listener and the Volley callbacks.
        activity = getActivity();
        return inflater.inflate(R.layout.activity_uploadrr, container, false);
    }
}
