/*
 * Shows two lists of services, the available ones and the chosen ones, for the hhid and roomid
 * passed in the launching Intent, and writes the chosen set back to a PHP backend. The "from"
 * extra selects either the room endpoints or the non-room endpoints. onCreate loads both lists
 * through Volley into fields that both nested adapters read, and tapping a row moves an entry from
 * one list to the other. Saving first posts a delete for the existing rows, then the delete task's
 * onPostExecute posts one insert for each chosen entry. Service names are kept Base64-encoded in
 * both lists and are decoded only when a row is bound.
 */
package com.travel.dell.traveltomyanmar;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class hhserviceinsert extends AppCompatActivity {

    /**
     * Volley requests and queues. Each load builds a fresh queue with Volley.newRequestQueue
     * rather than sharing one queue across calls.
     */
    JsonArrayRequest jsonArrayservice, jsonArrayRequestselectedservice;
    RequestQueue queueservice, queueselectedservice;

    /**
     * These are static so the nested adapters and callbacks reach the same views. onCreate
     * reassigns them each time the activity is created.
     */
    public static RecyclerView recyclerViewselectedservice;
    public static RecyclerView recyclerViewservice;

    RecyclerView.Adapter adapterselectedservice;
    /**
     * This adapter is replaced by JSONARRSERVICE and by the cancel handler. It stays null until
     * one of them runs with at least one entry.
     */
    public RecyclerView.Adapter adapterservice;

    /**
     * Available services. recycleradapterforservices reads this field when it binds a row. Because
     * the cancel handler may swap in a new list, the adapter must be rebuilt whenever this
     * reference changes.
     */
    public List<Getdataadapterforservices> GetDataAdapterservice;
    /**
     * Chosen services, static and shared with both adapters. onCreate clears it so entries from an
     * earlier instance do not carry over. On save, inserts are started from the last entry to the
     * first.
     */
    public static List<Getdataadapterforselectedservice> selectedservice;

    /**
     * Loop counter shared between the save loops and the insert callbacks. The callbacks read it
     * only after the loop has ended.
     */
    int i;
    /**
     * fromstr selects the endpoint family: "roomservice" uses the room endpoints and "hh2" uses
     * the others. Any other value loads and saves nothing.
     */
    String fromstr, roomid;
    String hhid;


    /**
     * Each base URL ends in '?' so that Jsondata and GETSELECTEDSERVICE can append
     * "hhid=...&roomid=..." directly.
     */
    String getserviceurl = "http://travelservice.example/service.php?";
    String getselectedserviceurl = "http://travelservice.example/selectedservice.php?";
    String getroomserviceurl = "http://travelservice.example/serviceroom.php?";
    String getselectedroomserviceurl = "http://travelservice.example/selectedserviceroom.php?";

    TextView addnewservice;
    TextView savetxt;

    ProgressDialog dialog;
    ProgressDialog serviceprogressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hhserviceinsert);

        GetDataAdapterservice = new ArrayList<>();
        selectedservice = new ArrayList<>();

        // Reading the extras is wrapped in a try block. If the Bundle is missing, the exception is
        // shown as a toast instead of ending onCreate here, and fromstr stays null.
        try {
            Intent x = getIntent();
            Bundle b = x.getExtras();
            fromstr = b.getString("from");
            roomid = b.getString("roomid");
            hhid = b.getString("hhid");

            Toast.makeText(getApplicationContext(), "" + hhid, Toast.LENGTH_SHORT).show();
        } catch (Exception x) {
            Toast.makeText(getApplicationContext(), "" + x, Toast.LENGTH_SHORT).show();
        }

        selectedservice.clear();
        GetDataAdapterservice.clear();

        recyclerViewservice = (RecyclerView) findViewById(R.id.hhserviceinsertrecycler);
        recyclerViewselectedservice = (RecyclerView) findViewById(R.id.hhselectedservicerecycler);
        savetxt = (TextView) findViewById(R.id.save);
        addnewservice = (TextView) findViewById(R.id.addnewservicetxt);

        // Available services are shown as a two-column grid. Chosen services are shown as a
        // vertical list.
        recyclerViewservice.setLayoutManager(new GridLayoutManager(this, 2));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewselectedservice.setLayoutManager(new LinearLayoutManager(this));

        addnewservice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ADDVIEW();
            }
        });
        // The chosen-list adapter is attached before any load starts, so JSONARRSELECTEDSERVICE
        // can notify it as the response arrives.
        adapterselectedservice = new recycleradapterforselectedservices(selectedservice, hhserviceinsert.this);
        recyclerViewselectedservice.setAdapter(adapterselectedservice);

        // Both loads run at once on separate queues, and either may finish first. If fromstr
        // matches neither value, nothing is requested and both lists stay empty.
        if (fromstr.equals("roomservice")) {
            GETSELECTEDSERVICE(getselectedroomserviceurl);
            Jsondata(getroomserviceurl);
        } else if (fromstr.equals("hh2")) {
            GETSELECTEDSERVICE(getselectedserviceurl);
            Jsondata(getserviceurl);
        }
    }

    /**
     * Opens a dialog where the user types a new service name. The typed text is Base64-encoded
     * before it is posted, so it matches the encoded form that the lists store and the adapters
     * decode.
     */
    private void ADDVIEW() {
        View view = LayoutInflater.from(this).inflate(R.layout.addnewservice, null);
        AlertDialog.Builder alertbuilder = new AlertDialog.Builder(this);
        final EditText servicetext = (EditText) view.findViewById(R.id.newservicetextedt);
        Button addservicebtn = (Button) view.findViewById(R.id.serviceupload);

        addservicebtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Uses the platform default charset and Base64.DEFAULT, which ends the output with
                // a newline. For example, "Tea" becomes "VGVh" followed by a newline.
                byte[] byteservice = Base64.encode(String.valueOf(servicetext.getText()).getBytes(), Base64.DEFAULT);
                String servicetxt = new String(byteservice);

                ADDSERVICE(servicetxt);
            }
        });

        alertbuilder.setView(view);
        AlertDialog alertDialog = alertbuilder.create();
        alertDialog.show();
    }

    /**
     * Loads the services already chosen for this hhid and roomid. Request errors are dropped,
     * which leaves the chosen list as it was.
     */
    private void GETSELECTEDSERVICE(String url) {

        // For example, hhid "5" and roomid "2" on the room path give
        // selectedserviceroom.php?hhid=5&roomid=2. When roomid was absent from the extras, string
        // concatenation writes the text "null".
        jsonArrayRequestselectedservice = new JsonArrayRequest(url + "hhid=" + hhid + "&roomid=" + roomid, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                JSONARRSELECTEDSERVICE(response);
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
        queueselectedservice = Volley.newRequestQueue(this);
        queueselectedservice.add(jsonArrayRequestselectedservice);
    }

    /**
     * Appends one entry per array element and notifies the adapter after each one. An element that
     * is not an object, or that lacks "sid" or "service", still adds an entry. That entry holds
     * only the fields set before the exception.
     */
    private void JSONARRSELECTEDSERVICE(JSONArray array) {
        for (int index = 0; index < array.length(); index++) {
            Getdataadapterforselectedservice selected = new Getdataadapterforselectedservice();
            JSONObject job = null;

            try {
                job = array.getJSONObject(index);
                selected.setSid(job.getString("sid"));
                selected.setService(job.getString("service"));

            } catch (Exception e) {
            }
            selectedservice.add(selected);
            adapterselectedservice.notifyDataSetChanged();
        }
    }

    public void sentservice() {

    }

    /**
     * Posts a new service name to the add endpoint in the background, then reloads the available
     * list so the new entry appears.
     */
    private void ADDSERVICE(String servicetxt) {



        class addserviceAsyn extends AsyncTask<String, Void, String> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                // This dialog cannot be cancelled, so it blocks input until onPostExecute
                // dismisses it.
                serviceprogressDialog = ProgressDialog.show(hhserviceinsert.this, "Please wait", "Adding ", false, false);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                serviceprogressDialog.dismiss();
                // The list is cleared before reloading because JSONARRSERVICE appends to it.
                // Without the clear, every existing entry would appear twice.
                GetDataAdapterservice.clear();
                Jsondata(fromstr.equals("roomservice") ? getroomserviceurl : getserviceurl);
            }

            @Override
            protected String doInBackground(String... params) {
                // Returns "Success" even when posting throws, because each exception is only
                // printed. As a result, the reload in onPostExecute always follows.
                String paramservice = params[0];

                List<NameValuePair> namevaluepairs = new ArrayList<NameValuePair>();
                namevaluepairs.add(new BasicNameValuePair("service", paramservice));
                HttpClient httpclient = new DefaultHttpClient();

                HttpPost httpost = new HttpPost("http://travelservice.example/newserviceadd.php");

                try {
                    httpost.setEntity(new UrlEncodedFormEntity(namevaluepairs));
                    HttpResponse res = httpclient.execute(httpost);
                    HttpEntity entity = res.getEntity();


                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return "Success";

            }
        }
        addserviceAsyn addasyn = new addserviceAsyn();
        addasyn.execute(servicetxt);

    }

    /**
     * Loads the available services using the same query string as GETSELECTEDSERVICE. Request
     * errors are ignored.
     */
    private void Jsondata(String url) {
        jsonArrayservice = new JsonArrayRequest(url + "hhid=" + hhid + "&roomid=" + roomid, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                JSONARRSERVICE(response);
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
        queueservice = Volley.newRequestQueue(this);
        queueservice.add(jsonArrayservice);
    }

    /**
     * Appends each element to GetDataAdapterservice and installs a new adapter on every iteration,
     * so the view ends with an adapter over the full list. An empty array sets no adapter and
     * leaves adapterservice as it was, which may be null.
     */
    private void JSONARRSERVICE(JSONArray array) {
        for (int index = 0; index < array.length(); index++) {
            Getdataadapterforservices service = new Getdataadapterforservices();
            JSONObject job = null;

            try {
                job = array.getJSONObject(index);
                service.setSid(job.getString("sid"));
                service.setService(job.getString("service"));

            } catch (Exception e) {
            }
            GetDataAdapterservice.add(service);
            adapterservice = new recycleradapterforservices(GetDataAdapterservice, hhserviceinsert.this);
            recyclerViewservice.setAdapter(adapterservice);
        }
    }

    /**
     * Starts a save. It deletes the server rows for hhid, plus roomid on the room path, and the
     * delete task then posts each chosen entry. The View argument is not read, and any other
     * fromstr does nothing.
     */
    public void Saveservice(View view) {
        if (fromstr.equals("roomservice")) {
            DeleteRoomService(hhid);
        } else if (fromstr.equals("hh2")) {
            Deleteservice(hhid);
        }
    }

    /**
     * Hides the save text so it cannot be tapped again while the requests run. Nothing in this
     * class shows it again.
     */
    private void DeleteRoomService(String hhid) {
        savetxt.setVisibility(View.GONE);
        String paramhhid = hhid;

        class deleteRoomSReqAsynTask extends AsyncTask<String, Void, String> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(String... params) {
                String paramhhid = params[0];

                List<NameValuePair> namevaluepairs = new ArrayList<NameValuePair>();
                namevaluepairs.add(new BasicNameValuePair("hhid", paramhhid));
                // roomid is read from the activity field, not passed through execute. It holds
                // whatever the Intent supplied.
                namevaluepairs.add(new BasicNameValuePair("roomid", roomid));

                try {
                    HttpClient httpclient = new DefaultHttpClient();

                    HttpPost httpost = new HttpPost("http://travelservice.example/hhroomservicedelete.php");
                    httpost.setEntity(new UrlEncodedFormEntity(namevaluepairs));
                    HttpResponse res = httpclient.execute(httpost);
                    // A status other than 200, or any exception, counts as "Failed". The response
                    // body is not read.
                    if (res.getStatusLine().getStatusCode() != HttpStatus.SC_OK) return "Failed";
                    HttpEntity entity = res.getEntity();


                } catch (Exception e) {
                    return "Failed";
                }


                return "Success";

            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // Inserts are started whether the delete returned "Success" or "Failed"; s only
                // feeds the closing toast. Entries are walked from last to first: with three
                // chosen entries, i goes 2, 1, 0, and each call starts its own AsyncTask.
                try {
                    i = selectedservice.size() - 1;
                    while (i >= 0) {
                        try {
                            savetxt.setVisibility(View.GONE);
                            SentToserverhhroomservice(i, String.valueOf(paramhhid), selectedservice.get(i).getSid(), selectedservice.get(i).getService(), String.valueOf(roomid));
                        } catch (Exception e) {
                            Toast.makeText(getApplicationContext(), "" + e, Toast.LENGTH_SHORT).show();
                        }
                        i--;
                    }

                    // This toast reports the delete result only. Each insert shows its own toast
                    // when it finishes.
                    Toast.makeText(hhserviceinsert.this, s, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(hhserviceinsert.this, "" + e, Toast.LENGTH_SHORT).show();
                }
            }
        }
        deleteRoomSReqAsynTask deleteRSPostReqAsynTask = new deleteRoomSReqAsynTask();
        deleteRSPostReqAsynTask.execute(paramhhid);
    }

    /**
     * Same flow as DeleteRoomService, but for the non-room endpoints. The delete posts only hhid,
     * and each insert posts hhid, sid and service.
     */
    private void Deleteservice(String hhid) {
        savetxt.setVisibility(View.GONE);
        String paramhhid = hhid;

        class deleteReqAsynTask extends AsyncTask<String, Void, String> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();

            }

            @Override
            protected String doInBackground(String... params) {
                String paramhhid = params[0];

                List<NameValuePair> namevaluepairs = new ArrayList<NameValuePair>();
                namevaluepairs.add(new BasicNameValuePair("hhid", paramhhid));

                try {
                    HttpClient httpclient = new DefaultHttpClient();

                    HttpPost httpost = new HttpPost("http://travelservice.example/hhservicedelete.php");
                    httpost.setEntity(new UrlEncodedFormEntity(namevaluepairs));
                    HttpResponse res = httpclient.execute(httpost);
                    if (res.getStatusLine().getStatusCode() != HttpStatus.SC_OK) return "Failed";
                    HttpEntity entity = res.getEntity();


                } catch (Exception e) {
                    return "Failed";
                }


                return "Success";

            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                try {
                    // This whole loop runs inside a single UI-thread callback. It therefore
                    // finishes before any insert task's onPostExecute can run.
                    i = selectedservice.size() - 1;
                    while (i >= 0) {
                        try {
                            savetxt.setVisibility(View.GONE);
                            SentToserverhhservice(i, String.valueOf(paramhhid), selectedservice.get(i).getSid(), selectedservice.get(i).getService());
                        } catch (Exception e) {
                            Toast.makeText(getApplicationContext(), "" + e, Toast.LENGTH_SHORT).show();
                        }
                        i--;
                    }

                    Toast.makeText(hhserviceinsert.this, s, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(hhserviceinsert.this, "" + e, Toast.LENGTH_SHORT).show();
                }
            }
        }
        deleteReqAsynTask deletePostReqAsynTask = new deleteReqAsynTask();
        deletePostReqAsynTask.execute(paramhhid);
    }

    /**
     * Posts one chosen entry to the insert endpoint. The entry's position arrives as ii, while the
     * result callback indexes with the field i.
     */
    private void SentToserverhhservice(final int ii, final String hhid, final String sid, final String service) {
        savetxt.setVisibility(View.GONE);
        class SendPostReqAsynTask extends AsyncTask<String, Void, String> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(String... params) {
                String paramhhid = params[0];
                String paramsid = params[1];
                String paramfservice = params[2];

                List<NameValuePair> namevaluepairs = new ArrayList<NameValuePair>();
                namevaluepairs.add(new BasicNameValuePair("hhid", paramhhid));
                namevaluepairs.add(new BasicNameValuePair("sid", paramsid));
                namevaluepairs.add(new BasicNameValuePair("service", paramfservice));

                try {
                    HttpClient httpclient = new DefaultHttpClient();

                    // The service value is still Base64-encoded, exactly as it is stored in
                    // selectedservice.
                    HttpPost httpost = new HttpPost("http://travelservice.example/hhserviceinsert.php");
                    httpost.setEntity(new UrlEncodedFormEntity(namevaluepairs));
                    HttpResponse res = httpclient.execute(httpost);
                    if (res.getStatusLine().getStatusCode() != HttpStatus.SC_OK) return "Failed";
                    HttpEntity entity = res.getEntity();


                } catch (Exception e) {
                    return "Failed";
                }
                return "Success";

            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                try {

                    // Runs on the UI thread after the save loop has finished, so i is -1 here and
                    // i + 1 is 0. Each successful insert therefore removes the front entry. With
                    // three entries and three successes the list empties; each "Failed" insert
                    // leaves one entry behind.
                    if (s.equals("Success")) selectedservice.remove(i + 1);
                    adapterselectedservice.notifyDataSetChanged();
                    Toast.makeText(hhserviceinsert.this, s, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(hhserviceinsert.this, "" + e, Toast.LENGTH_SHORT).show();
                }
            }
        }
        SendPostReqAsynTask sendPostReqAsynTask = new SendPostReqAsynTask();
        // With AsyncTask.execute, these tasks run one after another on the default serial
        // executor. Inserts therefore reach the server in the order the loop started them, last
        // entry first.
        sendPostReqAsynTask.execute(String.valueOf(hhid), sid, service);

    }

    /**
     * Room variant of SentToserverhhservice. It adds roomid to the posted fields and removes
     * entries from selectedservice the same way.
     */
    private void SentToserverhhroomservice(final int ii, final String hhid, final String sid, final String service, final String roomid) {
        class SendPostReqAsynTaskRoom extends AsyncTask<String, Void, String> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(String... params) {
                String paramhhid = params[0];
                String paramsid = params[1];
                String paramfservice = params[2];
                String paramroomid = params[3];

                List<NameValuePair> namevaluepairs = new ArrayList<NameValuePair>();
                // roomid is the first form field here. It is sent alongside hhid, sid and the
                // still-encoded service name.
                namevaluepairs.add(new BasicNameValuePair("roomid", paramroomid));
                namevaluepairs.add(new BasicNameValuePair("hhid", paramhhid));
                namevaluepairs.add(new BasicNameValuePair("sid", paramsid));
                namevaluepairs.add(new BasicNameValuePair("service", paramfservice));

                try {
                    HttpClient httpclient = new DefaultHttpClient();

                    HttpPost httpost = new HttpPost("http://travelservice.example/hhroomserviceinsert.php");
                    httpost.setEntity(new UrlEncodedFormEntity(namevaluepairs));
                    HttpResponse res = httpclient.execute(httpost);
                    if (res.getStatusLine().getStatusCode() != HttpStatus.SC_OK) return "Failed";
                    HttpEntity entity = res.getEntity();


                } catch (Exception e) {
                    return "Failed";
                }
                return "Success";

            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                try {

                    // Same removal rule as the non-room callback: i is -1 once the save loop ends,
                    // so each success drops the entry at index 0.
                    if (s.equals("Success")) selectedservice.remove(i + 1);
                    adapterselectedservice.notifyDataSetChanged();
                    Toast.makeText(hhserviceinsert.this, s, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(hhserviceinsert.this, "" + e, Toast.LENGTH_SHORT).show();
                }
            }
        }
        SendPostReqAsynTaskRoom sendPostReqAsynTask = new SendPostReqAsynTaskRoom();
        sendPostReqAsynTask.execute(String.valueOf(hhid), sid, service, roomid);

    }

    /**
     * Adapter for the available grid. It binds rows from GetDataAdapterservice but removes taps
     * from servicelist. Both name the same list, because every construction passes the current
     * GetDataAdapterservice.
     */
    public class recycleradapterforservices extends RecyclerView.Adapter<recycleradapterforservices.ViewHolder> {

        private List<Getdataadapterforservices> servicelist;
        Context context;
        /**
         * Reassigned on each bind. The click listener reads this field, so a tap fills the object
         * made by the most recent bind. notifyDataSetChanged after every tap then rebinds the
         * rows, which replaces it.
         */
        Getdataadapterforselectedservice selected;

        public recycleradapterforservices(List<Getdataadapterforservices> list, Context context) {
            super();
            servicelist = list;
            this.context = context;
        }

        @Override
        public recycleradapterforservices.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.serviceitem, parent, false);
            recycleradapterforservices.ViewHolder holder = new recycleradapterforservices.ViewHolder(v);
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            final Getdataadapterforservices service = GetDataAdapterservice.get(position);
            // Stored names are Base64. They are decoded here for display only; the encoded form
            // stays in the list and is what gets posted on save.
            byte[] servicebyte = Base64.decode(service.getService().getBytes(), Base64.DEFAULT);
            holder.service.setText(new String(servicebyte));

            selected = new Getdataadapterforselectedservice();

            // Tapping a row moves its entry. The entry is appended to the chosen list and removed
            // from this list at the bound position, then both adapters are refreshed so the
            // positions are rebound.
            holder.serviceli.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        selected.setSid(service.getSid());
                        selected.setService(service.getService());

                        selectedservice.add(selected);
                        servicelist.remove(position);
                        adapterselectedservice.notifyDataSetChanged();
                        adapterservice.notifyDataSetChanged();
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "" + e, Toast.LENGTH_SHORT).show();
                    }

                }
            });

        }

        @Override
        public int getItemCount() {
            // The count comes from the list passed in, which is the same list that
            // onBindViewHolder indexes.
            return servicelist.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView service;
            LinearLayout serviceli;

            public ViewHolder(View itemView) {
                super(itemView);
                serviceli = (LinearLayout) itemView.findViewById(R.id.servicelinear);
                service = (TextView) itemView.findViewById(R.id.servicetxt);

                Typeface type = Typeface.createFromAsset(context.getAssets(), "fonts/BAUHS93.TTF");
            }
        }
    }

    /**
     * Adapter for the chosen list. It reads the static selectedservice directly and does not keep
     * its list argument.
     */
    public class recycleradapterforselectedservices extends RecyclerView.Adapter<recycleradapterforselectedservices.ViewHolder> {

        Context context;

        public recycleradapterforselectedservices(List<Getdataadapterforselectedservice> list, Context context) {
            super();
            this.context = context;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.selectedserviceitem, parent, false);
            ViewHolder holder = new ViewHolder(v);
            return holder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            final Getdataadapterforselectedservice selected = selectedservice.get(position);
            // Decodes the stored Base64 name for display; the list keeps the encoded value.
            byte[] seletedbyte = Base64.decode(selected.getService(), Base64.DEFAULT);
            holder.selectservice.setText(new String(seletedbyte));
            // Shows the zero-based position, so the first row reads 0.
            holder.count.setText("" + (position));
            holder.selectservice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            // Cancel moves the entry back to the available list. When that list is empty, a fresh
            // list and adapter are built, which also covers the case where no adapter was ever set
            // because the load returned nothing. Otherwise the entry is appended and the existing
            // adapter is notified.
            holder.canceltext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (GetDataAdapterservice.size() <= 0) {
                            GetDataAdapterservice = new ArrayList<Getdataadapterforservices>();
                            Getdataadapterforservices ss = new Getdataadapterforservices();
                            ss.setSid(selected.getSid());
                            ss.setService(selected.getService());
                            GetDataAdapterservice.add(ss);
                            adapterservice = new recycleradapterforservices(GetDataAdapterservice, context);
                            recyclerViewservice.setAdapter(adapterservice);
                            // Removal uses the position captured at bind. This holds because every
                            // change calls notifyDataSetChanged, which rebinds all rows with
                            // current positions.
                            selectedservice.remove(position);
                            adapterselectedservice.notifyDataSetChanged();
                        } else if (GetDataAdapterservice.size() > 0) {
                            Getdataadapterforservices ss = new Getdataadapterforservices();
                            ss.setSid(selected.getSid());
                            ss.setService(selected.getService());
                            GetDataAdapterservice.add(ss);
                            adapterservice.notifyDataSetChanged();
                            selectedservice.remove(position);
                            adapterselectedservice.notifyDataSetChanged();
                        }

                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "from selectedservice" + e, Toast.LENGTH_SHORT).show();
                    }

                }
            });
        }
        @Override
        public int getItemCount() {
            return selectedservice.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView selectservice, count;
            TextView canceltext;
            LinearLayout selectserviceli;

            public ViewHolder(View itemView) {
                super(itemView);
                selectserviceli = (LinearLayout) itemView.findViewById(R.id.selectedservicelinear);
                selectservice = (TextView) itemView.findViewById(R.id.selectedservicetxt);
                count = (TextView) itemView.findViewById(R.id.countt);
                canceltext = (TextView) itemView.findViewById(R.id.cancel);

                Typeface type = Typeface.createFromAsset(context.getAssets(), "fonts/BAUHS93.TTF");
            }
        }
    }
}
