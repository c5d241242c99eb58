/*
 * Lists the places uploaded by the signed-in user, taking the user id from the "detail"
 * preferences and fetching pages of JSON from the server with Volley. onCreateView only inflates
 * the layout and keeps the activity. onStart then finds the views through that activity, sends the
 * first request and attaches the adapter. Each reply is parsed by JSONDATA_AFTER and appended to
 * one shared list, so the "See more" row grows the list rather than replacing it. The request
 * queue is built on first use and stopped in onDestroy.
 */
package com.travel.dell.traveltomyanmar;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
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

public class Uploadff extends Fragment {
    public static RecyclerView recyclerViewfamousplace;
    Activity activity;
    String JSON_Name ="name";
    int heigh,width;
    TextView mmorfort,nearme,namet;
    String JSON_Location = "location";
    String JSON_Description ="description";
    String JSON_MainImage = "main_image";
    String JSON_Image2 = "image2";
    String JSON_Image3 = "image3";

    int requestcount;
    /**
     * The base URL already ends in "?", so JSON_DATA appends the parameters straight after it.
     */
    String urlfamous="http://travelapp.example/famousplaceallforuploader.php?";
    JsonArrayRequest jsonArrayRequestfamousplace;
    RequestQueue requestQueuefamousplace;
    RecyclerView.Adapter recyclerAdapterfamousplace;
    /**
     * Backing list shared with the adapter; rows are only appended to it, and the adapter is told
     * after each batch.
     */
    private List<GetDataAdapterforff> GetDataAdapter1famousplace ;
    RecyclerView.LayoutManager recyclerViewLayoutfamousplace;
    SharedPreferences sharedPreferences;
    LinearLayout seemoreli;
    int lastVisiblePosition;
    TextView seemorebtn,usertypet;
    ProgressBar seemoreprogress;
    /**
     * Filled from the "uid" preference in onStart; it is empty when none is stored, and the
     * request then ends with "uid=" and no value.
     */
    String uploaderid="";
    @Override
    public void onStart() {
        super.onStart();
        sharedPreferences = activity.getSharedPreferences("detail",Context.MODE_PRIVATE);

        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        width = metrics.widthPixels;
        heigh = metrics.heightPixels;

        // Views are looked up through the activity rather than the fragment's own view, which
        // works because by onStart the inflated layout is attached to the activity's window.
        seemorebtn = activity.findViewById(R.id.seemoreff);
        seemoreli = activity.findViewById(R.id.seemorelinearff);
        seemoreprogress = activity.findViewById(R.id.seemoreprogressff);
        recyclerViewfamousplace = activity.findViewById(R.id.recyclerviewforff);
        // A fresh list on every onStart, so coming back to this screen loads again from offset 0
        // instead of adding to old rows.
        GetDataAdapter1famousplace = new ArrayList<>();
        recyclerViewLayoutfamousplace = new LinearLayoutManager(activity);
        recyclerViewfamousplace.setLayoutManager(recyclerViewLayoutfamousplace);

        uploaderid = sharedPreferences.getString("uid","");

        // The "See more" row stays hidden until a successful response makes it visible.
        seemoreli.setVisibility(View.GONE);
        seemoreprogress.setVisibility(View.GONE);

        // The first request goes out before the adapter exists. Volley delivers replies on the
        // main thread, which is still running this method, so the adapter below is set before
        // JSONDATA_AFTER uses it.
        JSON_DATA(0, 0);
        recyclerAdapterfamousplace = new recycleradabterforff(GetDataAdapter1famousplace, activity,"alltown",width,heigh);
        recyclerViewfamousplace.setAdapter(recyclerAdapterfamousplace);

        seemoreli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled while a page loads so that repeated taps do not queue several requests
                // for the same offset; both callbacks enable it again.
                seemoreli.setEnabled(false);
                seemoreprogress.setVisibility(View.VISIBLE);
                LinearLayoutManager lla = (LinearLayoutManager) recyclerViewfamousplace.getLayoutManager();
                // The loaded item count becomes start and the last fully visible position becomes
                // end, or -1 if no row is fully visible. For example, with 10 rows loaded and rows
                // 0 to 4 fully shown, the query is start=10&end=4.
                requestcount = lla.getItemCount();
                lastVisiblePosition = lla.findLastCompletelyVisibleItemPosition();
                JSON_DATA(requestcount,lastVisiblePosition);
            }
        });

    }
    /**
     * Only builds and queues the request; all screen feedback is in the callbacks, because this
     * returns before any reply.
     */
    private void JSON_DATA(int start, int lastposition) {
        try {
            jsonArrayRequestfamousplace = new JsonArrayRequest(urlfamous
                    +"start=" +start+"&end="+lastposition+"&uid="+uploaderid,
            new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    seemorebtn.setText("See more");
                    seemoreli.setEnabled(true);
                    seemoreli.setVisibility(View.VISIBLE);
                    seemoreprogress.setVisibility(View.GONE);
                    seemorebtn.setVisibility(View.VISIBLE);
                    JSONDATA_AFTER(response);
                }
            },
            new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On failure only the label changes to "Retry" and the row is enabled again.
                    // The row keeps its earlier visibility, so after a failed first load it stays
                    // hidden.
                    seemoreli.setEnabled(true);
                    seemoreprogress.setVisibility(View.GONE);
                    seemorebtn.setText("Retry");
                }
            });
            if (requestQueuefamousplace == null) requestQueuefamousplace = Volley.newRequestQueue(activity);
            requestQueuefamousplace.add(jsonArrayRequestfamousplace);
        } catch (Exception e) {
            Toast.makeText(activity, ""+e+" ", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Turns each object in the reply into a GetDataAdapterforff and appends it, then refreshes the
     * adapter once after the loop.
     */
    private void JSONDATA_AFTER(JSONArray array) {
        try {
            for (int i=0; i<array.length(); i++) {

                GetDataAdapterforff GetDataAdapter2 = new GetDataAdapterforff();
                JSONObject json = null;
                try {
                    // getString throws when a key is missing. The inner catch then shows a toast
                    // and skips only this item, since the add comes after all the reads.
                    json = array.getJSONObject(i);

                    GetDataAdapter2.setId(json.getString("id"));
                    GetDataAdapter2.setFfname(json.getString(JSON_Name));
                    GetDataAdapter2.setLocation(json.getString(JSON_Location));
                    GetDataAdapter2.setDescription(json.getString(JSON_Description));
                    GetDataAdapter2.setMainImage(json.getString(JSON_MainImage));
                    GetDataAdapter2.setLat(json.getString("fflatitude"));
                    GetDataAdapter2.setLongg(json.getString("fflongitude"));
                    GetDataAdapter2.setCity(json.getString("ffcity"));
                    GetDataAdapter2.setUploaderid(json.getString("uploaderid"));
                    GetDataAdapter2.setViewcount(json.getString("view"));

                    GetDataAdapter2.setUploadernameff(json.getString("uploadername"));

                        GetDataAdapter1famousplace.add(GetDataAdapter2);

                } catch (JSONException e) {
                    Toast.makeText(activity, "Error try again", Toast.LENGTH_SHORT).show();

                }
            }
            recyclerAdapterfamousplace.notifyDataSetChanged();
        }
        catch (Exception e){
            Toast.makeText(activity, ""+e+" ", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        // Stops the queue's dispatchers; the null check covers a fragment that never sent a
        // request.
        if (requestQueuefamousplace != null) requestQueuefamousplace.stop();
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept for onStart, which needs it for preferences, view lookups and the request queue.
        activity = getActivity();
        View v = inflater.inflate(R.layout.uploadff,container,false);
        return v;
    }
}
