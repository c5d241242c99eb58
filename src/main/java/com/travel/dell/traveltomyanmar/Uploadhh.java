/*
 * Lists the hotels uploaded by the signed-in user, paging through server JSON with Volley.
 * onCreateView keeps the activity, and onStart finds the views through it, requests offset 0 and
 * attaches recyclerforhh over hotellist. Each reply is parsed by JSONARRAYHotel and appended, and
 * the "See more" row asks for the next batch. The queue is created on first use and stopped in
 * onDestroy.
 */
package com.travel.dell.traveltomyanmar;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import org.json.JSONObject;

public class Uploadhh extends Fragment{

        RecyclerView recyclerViewhotel;
        Activity activity;

        int requestcount;
        LinearLayout seemoreli;
        SharedPreferences sharedPreferences;

        int lastVisiblePosition;
        TextView seemorebtn;
        ProgressBar seemoreprogress;
        /**
         * Taken from the "uid" preference in onStart, or empty when none is stored; it goes into
         * every request URL.
         */
        String uploaderid;

        String url="http://travelapp.example/hhallforuploader.php?";
        private List<GetDataAdapterforhh> hotellist;
        RecyclerView.LayoutManager layoutManagerhotel;
        RequestQueue queuehotel;
        RecyclerView.Adapter adapterhotel;
        JsonArrayRequest requesthotel;
    @Override
    public void onStart() {
        super.onStart();
        sharedPreferences = activity.getSharedPreferences("detail",Context.MODE_PRIVATE);
        uploaderid = sharedPreferences.getString("uid","");
        // Recreated on each onStart, so every return to this screen reloads from the first batch.
        hotellist = new ArrayList<>();
        hotellist.clear();

        seemorebtn = (TextView) activity.findViewById(R.id.seemore);
        seemoreli = (LinearLayout) activity.findViewById(R.id.seemorelinear);
        seemoreprogress = (ProgressBar)activity.findViewById(R.id.seemoreprogress);

        recyclerViewhotel = activity.findViewById(R.id.recyclerforHotel);

        seemoreprogress.setVisibility(View.GONE);
        // Hidden until a request succeeds; the error callback never shows it.
        seemoreli.setVisibility(View.GONE);

        layoutManagerhotel = new LinearLayoutManager(activity);
        recyclerViewhotel.setLayoutManager(layoutManagerhotel);

        // Sent before the adapter is attached. Volley posts the reply to the main thread, which is
        // still inside this method, so adapterhotel is set by the time JSONARRAYHotel runs.
        JSONHotel(0,0);

        // The last two arguments are both 0 here, whereas the place list passes the screen width
        // and height.
        adapterhotel = new recyclerforhh(hotellist,activity,"allTown",0,0);
        recyclerViewhotel.setAdapter(adapterhotel);

        seemoreli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stays disabled until a callback answers, so a second tap cannot send the same
                // page twice.
                seemoreli.setEnabled(false);
                seemoreprogress.setVisibility(View.VISIBLE);
                LinearLayoutManager lla = (LinearLayoutManager) recyclerViewhotel.getLayoutManager();
                // The number of rows already loaded is the next start, and the last fully visible
                // position is end, or -1 if none is. With 20 rows and row 7 as the last fully
                // visible, the URL ends start=20&end=7&uid= and the stored id.
                requestcount = lla.getItemCount();
                lastVisiblePosition = lla.findLastCompletelyVisibleItemPosition();
                JSONHotel(requestcount,lastVisiblePosition);

            }
        });
    }

    /**
     * Only queues the request; the screen changes happen in the callbacks once the server answers.
     */
    private void JSONHotel(int start, int end) {
        try {
            requesthotel = new JsonArrayRequest(url
                    +"start=" +start+"&end="+end+"&uid="+uploaderid,
            new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {

                    seemorebtn.setText("See more");
                    seemoreli.setEnabled(true);
                    seemoreli.setVisibility(View.VISIBLE);
                    seemoreprogress.setVisibility(View.GONE);
                    seemorebtn.setVisibility(View.VISIBLE);
                    JSONARRAYHotel(response);
                }
            },
            new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Nothing is added on failure, so the next tap computes the same start again.
                    seemoreli.setEnabled(true);
                    seemoreprogress.setVisibility(View.GONE);
                    seemorebtn.setText("Retry");

                }
            });
            if (queuehotel == null) queuehotel = Volley.newRequestQueue(activity);
            queuehotel.add(requesthotel);
        }
        catch (Exception e){
            Toast.makeText(activity, ""+e, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Maps each reply object to a GetDataAdapterforhh by fixed key names and appends it. One try
     * surrounds the whole loop, so a missing key ends it: rows parsed before that key stay in
     * hotellist, and the notifyDataSetChanged call for that batch is not reached.
     */
    private void JSONARRAYHotel(JSONArray res) {
        try {
            for (int i=0; i<res.length();i++) {
                GetDataAdapterforhh GetDataAdapter2 = new GetDataAdapterforhh();
                JSONObject json;
                json = res.getJSONObject(i);

                GetDataAdapter2.setHid(json.getString("hotel_id"));
                GetDataAdapter2.setViewcounthh(json.getString("view"));

                GetDataAdapter2.setHotelname(json.getString("hotelname"));
                GetDataAdapter2.setRate(json.getString("rate"));
                GetDataAdapter2.setHotellocation(json.getString("hotellocation"));
                GetDataAdapter2.setPhone(json.getString("phone"));
                GetDataAdapter2.setOneprice(json.getString("oneprice"));
                GetDataAdapter2.setTwoprice(json.getString("twiceprice"));
                GetDataAdapter2.setBreakfast(json.getString("breakfast"));
                GetDataAdapter2.setWifi(json.getString("wififree"));
                GetDataAdapter2.setUrl1(json.getString("url1"));
                GetDataAdapter2.setCarpark(json.getString("carpark"));
                GetDataAdapter2.setPets(json.getString("pets"));
                GetDataAdapter2.setBar(json.getString("bar"));
                GetDataAdapter2.setHotellatitude(json.getString("hotellatitude"));
                GetDataAdapter2.setHotellongitude(json.getString("hotellongitude"));
                GetDataAdapter2.setDiscount(json.getString("discount"));
                GetDataAdapter2.setHdes(json.getString("description"));
                GetDataAdapter2.setHotelcity(json.getString("city"));
                GetDataAdapter2.setUserid(json.getString("userid"));

                hotellist.add(GetDataAdapter2);
            }
            // One refresh per batch, after every row has been appended.
            adapterhotel.notifyDataSetChanged();

        }
        catch (Exception e){
            Toast.makeText(activity, ""+e, Toast.LENGTH_SHORT).show();

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatchers; the null check covers a fragment that never queued a
        // request.
        if (queuehotel != null) queuehotel.stop();
    }

    @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // Kept for onStart, which uses it for preferences, view lookups and the request queue.
            activity = getActivity();
            // Inflate the layout for this fragment
            View v = inflater.inflate(R.layout.activity_uploadhh,container,false);
            return v;
        }
    }
