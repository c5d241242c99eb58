/*
 * Fetches a JSON array of places from a fixed endpoint with Volley and lists them in a
 * RecyclerView. JSON_DATA sends the request, and its response goes to JSONDATA_AFTER. That method
 * turns each object into a GetDataAdapterforff and appends it to the list the adapter was built
 * on. It then notifies the adapter once, so the rows appear only after the whole response is
 * processed.
 */
package com.travel.dell.traveltomyanmar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

public class fftest extends AppCompatActivity {

    public RecyclerView recyclerViewfamousplace;
    private  List<GetDataAdapterforff> GetDataAdapter1famousplace;
    RecyclerView.LayoutManager recyclerViewLayoutfamousplace;
    RecyclerView.Adapter recyclerAdapterfamousplace;
    RequestQueue requestQueuefamousplace ;
    JsonArrayRequest jsonArrayRequestfamousplace ;

    String urlfamous = "http://travelapp.example/famousplacealltest.php";

    /**
     * JSON key names for the text and image fields; the remaining keys are written inline where
     * they are read.
     */
    String JSON_Name="name", JSON_Location="location", JSON_Description="description", JSON_MainImage="main_image",JSON_Image2="image2",JSON_Image3="image3";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fftest);



        Intent forpage=getIntent();
        forpage.getExtras();

        recyclerViewfamousplace = (RecyclerView) findViewById(R.id.recyclerviewforff);
        //ArrayList to add place list in recycle view
        GetDataAdapter1famousplace = new ArrayList<>();
        // layout manager
        recyclerViewLayoutfamousplace = new LinearLayoutManager(this);
        recyclerViewfamousplace.setLayoutManager(recyclerViewLayoutfamousplace);

        // The adapter holds the same list instance that JSONDATA_AFTER appends to, so notifying it
        // is enough to show new rows.
        recyclerAdapterfamousplace = new recycleradabterforff(GetDataAdapter1famousplace,this,"alltown",0,0);
        recyclerViewfamousplace.setAdapter(recyclerAdapterfamousplace);

        JSON_DATA(0,0,"0");


    }

    private void JSON_DATA(int start, int end,String cityid) {

        try {
            // Sends a GET for a JSON array; a network or parse error is shown as a toast with the
            // error text.
            jsonArrayRequestfamousplace = new JsonArrayRequest(urlfamous,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            JSONDATA_AFTER(response);

                        }

                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Toast.makeText(getApplicationContext(), error + "", Toast.LENGTH_SHORT).show();
                        }
                    });

            // A new request queue is created for each call.
            requestQueuefamousplace = Volley.newRequestQueue(this);

            requestQueuefamousplace.add(jsonArrayRequestfamousplace);
        }
        catch(Exception e)
        {
            Toast.makeText(getApplicationContext(),e+" ",Toast.LENGTH_SHORT).show();
        }

    }



    /**
     * Copies each object field by field. A JSONException on one object shows a toast and skips it,
     * because the add comes after every read, so no half-filled item is listed.
     */
    private void JSONDATA_AFTER(JSONArray array) {
        try{
        for(int i = 0; i<array.length(); i++) {

            GetDataAdapterforff GetDataAdapter2 =new GetDataAdapterforff() ;


            try {
                JSONObject json = array.getJSONObject(i);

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
                Toast.makeText(getApplicationContext(), "Error try again", Toast.LENGTH_SHORT).show();
            }

        }

        // Notifies once after the loop rather than per item, so the list redraws a single time.
        recyclerAdapterfamousplace.notifyDataSetChanged();
    }
    catch(Exception e)
    {
        Toast.makeText(getApplicationContext(),e+" ",Toast.LENGTH_SHORT).show();
    }
    }


}
