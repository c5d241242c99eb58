/*
 * First registration step: collects a name, a foreigner flag, a town and a city, then hands them
 * to Frame3 in an argument bundle. onCreateView stores the hosting activity in context, and
 * onStart later uses context to look up views, so onCreateView must have run first. onStart sends
 * the town request with Jsondatatt. Choosing a town sends Jsondataforcc for that town's cities.
 * The two spinner listeners record the chosen ids and set the ttboo and ccboo flags, which the
 * next button checks before it replaces this fragment with Frame3.
 */
package com.travel.dell.traveltomyanmar;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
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

public class Frame2 extends Fragment {

    /**
     * Hosting activity, set in onCreateView; used for view lookups, toasts, spinner adapters and
     * the Volley queues.
     */
    Activity context;


    EditText nameedt;
    CheckBox foreignercb;
    Spinner ccsp, ttsp;
    /**
     * Set true by the spinner listeners only while a real town and a real city entry are selected;
     * the next button needs both.
     */
    Boolean ccboo = false,ttboo=false;
    JsonArrayRequest jsonArrayRequestregion;
    RequestQueue queueregion;
    /**
     * Base URL of the city query; Jsondataforcc appends pid= and the chosen town id.
     */
    String curl = "http://travelapi.example/ffcityfornewadd.php?";
    /**
     * Town lists filled side by side, except that ttnamemyan starts with a "select" entry that
     * ttnameid lacks, so spinner position p maps to ttnameid at p - 1.
     */
    List<String> ttnameid, ttnamemyan;
    /**
     * City lists filled side by side, each starting with a placeholder ("select" and "0"), so one
     * spinner position indexes both lists directly.
     */
    List<String> ccid, ccnamemyan;
    /**
     * ttid is the selected town's id that is sent on to Frame3.
     */
    String ttstr,ttid;
    /**
     * ccidstr is the selected city's id that is sent on to Frame3.
     */
    String ccstr,ccidstr;
    String usertype = "";
    Button backbtn, nextbtn;
    String btype = "";
    /**
     * Mirrors the foreigner checkbox and is sent as the string "true" or "false".
     */
    Boolean foreignerboo = false;

    @Override
    public void onStart() {
        super.onStart();

        // Any exception here, such as a missing argument bundle or view, is shown as a toast
        // instead of ending the activity.
        try {
            Bundle getbundle = getArguments();
            usertype = getbundle.getString("usertype");
            btype = getbundle.getString("btype");
            // The lists are rebuilt on every onStart, so spinner data from an earlier start is
            // dropped and fetched again.
            ttnameid = new ArrayList<String>();
            ttnamemyan = new ArrayList<String>();
            ccid = new ArrayList<String>();
            ccnamemyan = new ArrayList<String>();
            nameedt = (EditText) context.findViewById(R.id.nameet);
            foreignercb = (CheckBox) context.findViewById(R.id.foreignercheck);
            ccsp = (Spinner) context.findViewById(R.id.cityspinner);
            ttsp = (Spinner) context.findViewById(R.id.taingspinner);
            nextbtn = (Button) context.findViewById(R.id.frame2nextbtn);
            nextbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every check runs and shows its own toast, so one click with nothing filled
                    // in shows three messages.
                    if (String.valueOf(nameedt.getText()).equals("")) {
                        Toast.makeText(context, "Please fill  name !!", Toast.LENGTH_SHORT).show();
                    }
                    if (ttboo == false) {
                        ttboo=false;
                        Toast.makeText(context, "Please select Town name !!", Toast.LENGTH_SHORT).show();
                    }else{
                        ttboo=true;
                    }
                    if (ccboo == false) {
                        ccboo=false;
                        Toast.makeText(context, "Please select city!!", Toast.LENGTH_SHORT).show();
                    }else{
                        ccboo=true;
                    }
                    // Navigates only when town, city and name are all present; the
                    // non-short-circuit & evaluates every operand, none of which has side effects.
                    if (ccboo == true & ttboo==true & !String.valueOf(nameedt.getText()).equals("")) {
                        Bundle sentbundle = new Bundle();
                        sentbundle.putString("usertype", usertype);
                        sentbundle.putString("btype", btype);
                        sentbundle.putString("foreigner", String.valueOf(foreignerboo));
                        sentbundle.putString("ttid", ttid);
                        sentbundle.putString("ccid", ccidstr);
                        sentbundle.putString("name", String.valueOf(nameedt.getText()));
                        Fragment nextframe = new Frame3();
                        nextframe.setArguments(sentbundle);
                        FragmentManager fm = getFragmentManager();
                        FragmentTransaction ft = fm.beginTransaction();
                        // The animations apply to the replace that follows, so this call must come
                        // before ft.replace.
                        ft.setCustomAnimations(R.anim.bb, R.anim.aa);
                        ft.replace(R.id.mainframe, nextframe);
                        ft.commit();
                    }


                }
            });
            foreignercb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    foreignerboo = isChecked;
                }
            });

            // The town request runs asynchronously; the listeners below are attached before its
            // response fills the spinner.
            Jsondatatt();



            ttsp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The city lists are emptied first because Jsondataforcc appends to them;
                    // without this, cities of earlier towns would pile up behind the new ones.
                    ccnamemyan.clear();
                    ccid.clear();
                    // With an ArrayAdapter the item id equals the position. Example: position 3
                    // reads ttnamemyan[3] for the name and ttnameid[2] for the id, because of the
                    // one-entry offset.
                    long itemidtt = parent.getItemIdAtPosition(position);
                    if(ttnamemyan.get((int)itemidtt).equals("select")){
                        ttboo=false;
                    }else{
                        ttboo=true;
                        Jsondataforcc(ttnameid.get((int)itemidtt-1));
                        ttid=ttnameid.get((int)itemidtt-1);
                        ttstr=ttnamemyan.get((int)itemidtt);
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            ccsp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    long itemidcc = parent.getItemIdAtPosition(position);
                    // Position 0 is the "select" placeholder and clears ccboo; any other position
                    // reads the name and id at the same index.
                    if(ccnamemyan.get((int)itemidcc).equals("select")){
                        ccboo=false;
                    }else{
                        ccboo=true;
                        ccstr=ccnamemyan.get((int)itemidcc);
                        ccidstr=String.valueOf(ccid.get((int)itemidcc));

                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

        }catch(Exception e){
            Toast.makeText(context, ""+e, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches the town array, adds "select" and then each object's pnamemyann and pid to the town
     * lists, and binds the names to the town spinner. An object that fails to parse is skipped
     * after its stack trace is printed. The error listener does nothing, so a failed request
     * leaves the spinner empty.
     */
    private void Jsondatatt() {
        jsonArrayRequestregion = new JsonArrayRequest("http://travelapi.example/Pyinal.php",
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        ttnamemyan.add("select");
                        for (int a = 0; a < response.length(); a++) {
                            try {
                                JSONObject json = response.getJSONObject(a);
                                ttnamemyan.add(json.getString("pnamemyann").toString());
                                ttnameid.add(json.getString("pid").toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        ArrayAdapter<String> tsad = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item,ttnamemyan);
                        ttsp.setAdapter(tsad);
                        ttboo=true;
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        // A new request queue is created on every call.
        queueregion = Volley.newRequestQueue(context);
        queueregion.add(jsonArrayRequestregion);
    }

    /**
     * Requests the cities of one town id. The response adds the "select"/"0" pair first and then
     * each object's cname and cid, so both lists keep the same indices. It then binds a new
     * adapter to the city spinner. Because entries are appended, the caller must clear both lists
     * beforehand.
     */
    private void Jsondataforcc(String pid) {

        jsonArrayRequestregion = new JsonArrayRequest(curl + "pid=" + pid, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                ccnamemyan.add("select");
                ccid.add("0");
                for (int b = 0; b < response.length(); b++) {
                    try {
                        JSONObject json = response.getJSONObject(b);
                        ccnamemyan.add(json.getString("cname").toString());
                        ccid.add(json.getString("cid").toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                ArrayAdapter<String> tsad = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, ccnamemyan);
                ccsp.setAdapter(tsad);
                ccboo=true;
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        queueregion = Volley.newRequestQueue(context);
        queueregion.add(jsonArrayRequestregion);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The activity is stored before the layout is returned so that onStart's findViewById
        // calls reach this fragment's inflated views.
        context = getActivity();
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.activity_frame2, container, false);
    }
}
