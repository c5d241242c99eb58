/*
 * Lists emergency contacts. onCreate sets up a RecyclerView with a LinearLayoutManager and
 * requests a JSON array with Volley. The success callback parses each element's ename and ephone
 * into a DataAdapterforemergency and shows them through Recyclerforem. A failed request shows the
 * Volley error text in a long toast.
 */
package com.travel.dell.traveltomyanmar;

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
import org.json.JSONObject;

public class emergency extends AppCompatActivity {

    RecyclerView rvem;
    RecyclerView.LayoutManager layoutManagerem;
    RecyclerView.Adapter rvadapterem;
    List<DataAdapterforemergency> emergencyContacts;
    String urlem = "http://emergency.example/emphp.php";
    JsonArrayRequest jsonArrayRequestem;
    RequestQueue queueem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emergency);


        rvem = (RecyclerView)findViewById(R.id.emrecycler);
        emergencyContacts = new ArrayList<>();
        layoutManagerem = new LinearLayoutManager(emergency.this);
        rvem.setLayoutManager(layoutManagerem);


        requestEmergencyData();

    }

    private void requestEmergencyData(){

        jsonArrayRequestem = new JsonArrayRequest(urlem, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                parseEmergencyData(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(),error.toString(),Toast.LENGTH_LONG).show();
            }
        });

        queueem = Volley.newRequestQueue(emergency.this);
        queueem.add(jsonArrayRequestem);
    }

    /**
     * The adapter is rebuilt and set again after every element, so after the loop it holds all
     * entries. An empty array sets no adapter at all, and the list stays blank.
     */
    private void parseEmergencyData(JSONArray response) {
        for (int i = 0; i < response.length(); i++) {
            DataAdapterforemergency da = new DataAdapterforemergency();
            try {
                JSONObject json = response.getJSONObject(i);
                da.setEmname(json.getString("ename"));
                da.setEmphone(json.getString("ephone"));
            } catch (Exception e) {
                // A parse failure only shows the exception text. The loop goes on to the next
                // element.
                Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
            }
            // The element is added even when parsing failed above, with whichever of the two
            // fields were set before the failure.
            emergencyContacts.add(da);
            rvadapterem = new Recyclerforem(emergencyContacts, emergency.this,"town");
            rvem.setAdapter(rvadapterem);
        }
    }
}
