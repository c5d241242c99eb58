/*
 * Shows a swipeable gallery of photos for one place, chosen by the "from" extra of the launching
 * intent: "ff2", "hh2" and "rr2" each pick their own endpoint, id extra and JSON field names.
 * onCreate reads the extras and fires one Volley request. On success the callback clears the
 * shared list and hides the progress bar and retry text, then a parser fills the list and sets a
 * ViewPager adapter over it. On failure the retry text is shown, and TryAgain repeats the same
 * branch using the saved bundle.
 */
package com.travel.dell.traveltomyanmar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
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

public class Seeallphoto extends AppCompatActivity {
ViewPager photopager;


    Bundle seebundle;
    /**
     * Each base URL ends in "?" so the request methods can append the query string directly.
     */
    private String ffimageurl="http://travel-api.example/famousplaceimage.php?";
    private String hhimageurl="http://travel-api.example/hhimage.php?";
    private String rrimageurl="http://travel-api.example/rrimage.php?";
private String ffid="";
    private String fromstr="";
    private String rrid="";
    private String hhid="";

    /**
     * All three sources share this list, and each success callback clears it before parsing, so a
     * retry replaces the photos instead of appending to them.
     */
    private List<GetDataAdapterforffimage>dataadapterseephoto;
    /**
     * There is one queue per source, and only the queue for the branch that runs is ever created.
     */
    RequestQueue requestQueue,requestqueuerr,requestqueuehh;
   JsonArrayRequest jsonArrayRequest,jsonarrayrequestrr,jsonArrayrequesthh;

    ProgressBar progressBar;

    TextView fortry;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seeallphoto);
        photopager=(ViewPager)findViewById(R.id.imageviewpager);
progressBar=(ProgressBar)findViewById(R.id.progressbar);
        fortry=(TextView)findViewById(R.id.tryagain);
        dataadapterseephoto=new ArrayList<>();
        // A missing extras bundle or "from" value throws in here and is caught below, so the
        // exception text appears as a toast and no request is sent.
        try {
            Intent seeintent = getIntent();
            seebundle = seeintent.getExtras();
            fromstr=seebundle.getString("from");
            // Any other "from" value matches no branch, so the progress bar stays up and nothing
            // is loaded.
            if (fromstr.equals("ff2")){
                ffid=seebundle.getString("ffid");
                JSON_DATA();
            }
            else if (fromstr.equals("hh2")){
                hhid=seebundle.getString("hhid");
                JSONDATAHH();
            }
            else if (fromstr.equals("rr2")){
                rrid=seebundle.getString("rrid");

                JSONDATARR();




            }

        }
        catch (Exception e){
            Toast.makeText(getApplicationContext(),""+e,Toast.LENGTH_SHORT).show();
        }



    }
    private void JSONDATARR(){
        // With rrid "7" the URL becomes rrimage.php?start=0&end=3&rrid=7.
        jsonarrayrequestrr=new JsonArrayRequest(rrimageurl+"start="+0+"&end="+3+"&rrid="+rrid, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {

                // Clearing before parsing keeps items from an earlier attempt out of the list.
                dataadapterseephoto.clear();
                progressBar.setVisibility(View.GONE);
                fortry.setVisibility(View.GONE);
                JSONDATA_AFTERRR(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // A failed request lands here, and the retry text becomes visible so the user can
                // call TryAgain.
                progressBar.setVisibility(View.GONE);
                fortry.setVisibility(View.VISIBLE);
            }
        });
        // The queue is made once, on the first call, and stopped in onDestroy.
        if (requestqueuerr == null) requestqueuerr= Volley.newRequestQueue(this);
        requestqueuerr.add(jsonarrayrequestrr);
    }

    /**
     * Turns each array element into one photo entry, reading "uploadimg" and "description". A
     * JSONException on an element is only logged, and the entry is still added with whatever
     * fields were set before the failure.
     */
    private void JSONDATA_AFTERRR(JSONArray j){
        for (int i=0;i<j.length();i++){
            GetDataAdapterforffimage GetDataAdapter2=new GetDataAdapterforffimage();

            JSONObject json=null;
            try {
                json=j.getJSONObject(i);
                GetDataAdapter2.setFfimage_url(json.getString("uploadimg"));
                GetDataAdapter2.setFfdes(json.getString("description"));


            } catch (JSONException e) {
                e.printStackTrace();
            }
            dataadapterseephoto.add(GetDataAdapter2);
            // The adapter is rebuilt after every added item, so once the loop ends the pager
            // covers the whole list. An empty array sets no adapter at all.
            photopager.setAdapter(new recycleradapterforseeallphoto(this,dataadapterseephoto));
        }
    }
    private void JSONDATAHH(){

        // Same shape as the rr request but with the hh endpoint and hhid, also asking for start 0
        // to end 3.
        jsonArrayrequesthh=new JsonArrayRequest(hhimageurl+"start="+0+"&end="+3+"&hhid="+hhid, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {

                dataadapterseephoto.clear();
                progressBar.setVisibility(View.GONE);
                fortry.setVisibility(View.GONE);
                JSONDATA_AFTERHH(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                progressBar.setVisibility(View.GONE);
                fortry.setVisibility(View.VISIBLE);

            }
        });
        if (requestqueuehh == null) requestqueuehh= Volley.newRequestQueue(this);
        requestqueuehh.add(jsonArrayrequesthh);
    }
    /**
     * Hotel results use different keys, "uploadimage" and "shorttext", but they fill the same
     * entry type and the same shared list.
     */
    private void JSONDATA_AFTERHH(JSONArray j){
        for (int i=0;i<j.length();i++){
            GetDataAdapterforffimage GetDataAdapter2=new GetDataAdapterforffimage();

            JSONObject json=null;
            try {
                json=j.getJSONObject(i);
                GetDataAdapter2.setFfimage_url(json.getString("uploadimage"));
                GetDataAdapter2.setFfdes(json.getString("shorttext"));


            } catch (JSONException e) {
                e.printStackTrace();
            }
            dataadapterseephoto.add(GetDataAdapter2);
            photopager.setAdapter(new recycleradapterforseeallphoto(this,dataadapterseephoto));
        }
    }
    private void JSON_DATA() {
        // The ff request asks for start 0 to end 15, a wider range than the other two sources.
        jsonArrayRequest = new JsonArrayRequest(ffimageurl+ "start=" + 0 + "&end=" + 15 + "&ffid=" + ffid, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {

                dataadapterseephoto.clear();
                progressBar.setVisibility(View.GONE);
                fortry.setVisibility(View.GONE);
                JSONDATA_AFTER(response);

            }


        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                fortry.setVisibility(View.VISIBLE);
            }
        });

        if (requestQueue == null) requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(jsonArrayRequest);


    }
    /**
     * Parses with the same keys as JSONDATA_AFTERRR.
     */
    private void JSONDATA_AFTER(JSONArray j) {

        for (int i = 0; i < j.length(); i++) {
            GetDataAdapterforffimage GetDataAdapter2 = new GetDataAdapterforffimage();

            JSONObject json = null;
            try {
                json = j.getJSONObject(i);
                GetDataAdapter2.setFfimage_url(json.getString("uploadimg"));
                GetDataAdapter2.setFfdes(json.getString("description"));


            } catch (JSONException e) {
                e.printStackTrace();
            }
            dataadapterseephoto.add(GetDataAdapter2);
            photopager.setAdapter(new recycleradapterforseeallphoto(this,dataadapterseephoto));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks skip queues for sources this activity never used.
        if (requestQueue != null) requestQueue.stop();
        if (requestqueuerr != null) requestqueuerr.stop();
        if (requestqueuehh != null) requestqueuehh.stop();
    }

    /**
     * Shows the progress bar again and reissues the request for the same source, rereading the id
     * from the bundle saved in onCreate. If onCreate failed before fromstr was assigned, fromstr
     * is still empty and no branch runs.
     */
    public void TryAgain(View v){

        progressBar.setVisibility(View.VISIBLE);
        fortry.setVisibility(View.GONE);

        if (fromstr.equals("ff2")){
            ffid=seebundle.getString("ffid");
            JSON_DATA();
        }
        else if (fromstr.equals("hh2")){
            hhid=seebundle.getString("hhid");
            JSONDATAHH();
        }
        else if (fromstr.equals("rr2")){
            rrid=seebundle.getString("rrid");

            JSONDATARR();




        }
    }

}
