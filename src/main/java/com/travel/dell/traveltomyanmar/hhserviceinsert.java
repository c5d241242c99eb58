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

    JsonArrayRequest jsonArrayservice, jsonArrayRequestselectedservice;
    RequestQueue queueservice, queueselectedservice;

    public static RecyclerView recyclerViewselectedservice;
    public static RecyclerView recyclerViewservice;

    RecyclerView.Adapter adapterselectedservice;
    public RecyclerView.Adapter adapterrservice;

    public List<Getdataadapterforservices> GetDataAdapterservice;
    public static List<Getdataadapterforselectedservice> selectedservice;

    int i;
    String wcomef, roomid;
    String hhhidd;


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

        try {
            Intent x = getIntent();
            Bundle b = x.getExtras();
            wcomef = b.getString("from");
            roomid = b.getString("roomid");
            hhhidd = b.getString("hhid");

            Toast.makeText(getApplicationContext(), "" + hhhidd, Toast.LENGTH_SHORT).show();
        } catch (Exception x) {
            Toast.makeText(getApplicationContext(), "" + x, Toast.LENGTH_SHORT).show();
        }

        selectedservice.clear();
        GetDataAdapterservice.clear();

        recyclerViewservice = (RecyclerView) findViewById(R.id.hhserviceinsertrecycler);
        recyclerViewselectedservice = (RecyclerView) findViewById(R.id.hhselectedservicerecycler);
        savetxt = (TextView) findViewById(R.id.save);
        addnewservice = (TextView) findViewById(R.id.addnewservicetxt);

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
        adapterselectedservice = new recycleradapterforselectedservices(selectedservice, hhserviceinsert.this);
        recyclerViewselectedservice.setAdapter(adapterselectedservice);

        if (wcomef.equals("roomservice")) {
            GETSELECTEDSERVICE(getselectedroomserviceurl);
            Jsondata(getroomserviceurl);
        } else if (wcomef.equals("hh2")) {
            GETSELECTEDSERVICE(getselectedserviceurl);
            Jsondata(getserviceurl);
        }
    }

    private void ADDVIEW() {
        View view = LayoutInflater.from(this).inflate(R.layout.addnewservice, null);
        AlertDialog.Builder alertbuilder = new AlertDialog.Builder(this);
        final EditText servicetext = (EditText) view.findViewById(R.id.newservicetextedt);
        Button addservicebtn = (Button) view.findViewById(R.id.serviceupload);

        addservicebtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                byte[] byteservice = Base64.encode(String.valueOf(servicetext.getText()).getBytes(), Base64.DEFAULT);
                String servicetxt = new String(byteservice);

                ADDSERVICE(servicetxt);
            }
        });

        alertbuilder.setView(view);
        AlertDialog alertDialog = alertbuilder.create();
        alertDialog.show();
    }

    private void GETSELECTEDSERVICE(String getselectedserviceurll) {

        jsonArrayRequestselectedservice = new JsonArrayRequest(getselectedserviceurll + "hhid=" + hhhidd + "&roomid=" + roomid, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                JSONARRRSELECTEDSERVICE(response);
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

    private void JSONARRRSELECTEDSERVICE(JSONArray array) {
        for (int iiii = 0; iiii < array.length(); iiii++) {
            Getdataadapterforselectedservice rr = new Getdataadapterforselectedservice();
            JSONObject job = null;

            try {
                job = array.getJSONObject(iiii);
                rr.setSid(job.getString("sid"));
                rr.setService(job.getString("service"));

            } catch (Exception e) {
            }
            selectedservice.add(rr);
            adapterselectedservice.notifyDataSetChanged();
        }
    }

    public void sentservice() {

    }

    private void ADDSERVICE(String servicetxt) {

        final String paramservice = servicetxt;


        class addserviceAsyn extends AsyncTask<String, Void, String> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                serviceprogressDialog = ProgressDialog.show(hhserviceinsert.this, "Please wait", "Adding ", false, false);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                serviceprogressDialog.dismiss();
                GetDataAdapterservice.clear();
                Jsondata(wcomef.equals("roomservice") ? getroomserviceurl : getserviceurl);
            }

            @Override
            protected String doInBackground(String... params) {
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
        addasyn.execute(paramservice);

    }

    private void Jsondata(String getserviceurll) {
        jsonArrayservice = new JsonArrayRequest(getserviceurll + "hhid=" + hhhidd + "&roomid=" + roomid, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                JSONARRR(response);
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

    private void JSONARRR(JSONArray array) {
        for (int iiii = 0; iiii < array.length(); iiii++) {
            Getdataadapterforservices rr = new Getdataadapterforservices();
            JSONObject job = null;

            try {
                job = array.getJSONObject(iiii);
                rr.setSid(job.getString("sid"));
                rr.setService(job.getString("service"));

            } catch (Exception e) {
            }
            GetDataAdapterservice.add(rr);
            adapterrservice = new recycleradapterforservices(GetDataAdapterservice, hhserviceinsert.this);
            recyclerViewservice.setAdapter(adapterrservice);
        }
    }

    public void Saveservice(View view) {
        if (wcomef.equals("roomservice")) {
            DeleteRoomService(hhhidd);
        } else if (wcomef.equals("hh2")) {
            Deleteservice(hhhidd);
        }
    }

    private void DeleteRoomService(String hhhidd) {
        savetxt.setVisibility(View.GONE);
        String paramhhid = hhhidd;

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
                namevaluepairs.add(new BasicNameValuePair("roomid", roomid));

                try {
                    HttpClient httpclient = new DefaultHttpClient();

                    HttpPost httpost = new HttpPost("http://travelservice.example/hhroomservicedelete.php");
                    httpost.setEntity(new UrlEncodedFormEntity(namevaluepairs));
                    HttpResponse res = httpclient.execute(httpost);
                    if (res.getStatusLine().getStatusCode() != 200) return "Failed";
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

                    Toast.makeText(hhserviceinsert.this, s, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(hhserviceinsert.this, "" + e, Toast.LENGTH_SHORT).show();
                }
            }
        }
        deleteRoomSReqAsynTask deleteRSPostReqAsynTask = new deleteRoomSReqAsynTask();
        deleteRSPostReqAsynTask.execute(paramhhid);
    }

    private void Deleteservice(String hhhidd) {
        savetxt.setVisibility(View.GONE);
        String paramhhid = hhhidd;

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
                    if (res.getStatusLine().getStatusCode() != 200) return "Failed";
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

    private void SentToserverhhservice(final int ii, final String hhhid, final String sid, final String service) {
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

                    HttpPost httpost = new HttpPost("http://travelservice.example/hhserviceinsert.php");
                    httpost.setEntity(new UrlEncodedFormEntity(namevaluepairs));
                    HttpResponse res = httpclient.execute(httpost);
                    if (res.getStatusLine().getStatusCode() != 200) return "Failed";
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

                    if (s.equals("Success")) selectedservice.remove(i + 1);
                    adapterselectedservice.notifyDataSetChanged();
                    Toast.makeText(hhserviceinsert.this, s, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(hhserviceinsert.this, "" + e, Toast.LENGTH_SHORT).show();
                }
            }
        }
        SendPostReqAsynTask sendPostReqAsynTask = new SendPostReqAsynTask();
        sendPostReqAsynTask.execute(String.valueOf(hhhid), sid, service);

    }

    private void SentToserverhhroomservice(final int ii, final String hhhid, final String sid, final String service, final String roomidd) {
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
                namevaluepairs.add(new BasicNameValuePair("roomid", paramroomid));
                namevaluepairs.add(new BasicNameValuePair("hhid", paramhhid));
                namevaluepairs.add(new BasicNameValuePair("sid", paramsid));
                namevaluepairs.add(new BasicNameValuePair("service", paramfservice));

                try {
                    HttpClient httpclient = new DefaultHttpClient();

                    HttpPost httpost = new HttpPost("http://travelservice.example/hhroomserviceinsert.php");
                    httpost.setEntity(new UrlEncodedFormEntity(namevaluepairs));
                    HttpResponse res = httpclient.execute(httpost);
                    if (res.getStatusLine().getStatusCode() != 200) return "Failed";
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

                    if (s.equals("Success")) selectedservice.remove(i + 1);
                    adapterselectedservice.notifyDataSetChanged();
                    Toast.makeText(hhserviceinsert.this, s, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(hhserviceinsert.this, "" + e, Toast.LENGTH_SHORT).show();
                }
            }
        }
        SendPostReqAsynTaskRoom sendPostReqAsynTask = new SendPostReqAsynTaskRoom();
        sendPostReqAsynTask.execute(String.valueOf(hhhid), sid, service, roomidd);

    }

    public class recycleradapterforservices extends RecyclerView.Adapter<recycleradapterforservices.ViewHolder> {

        private List<Getdataadapterforservices> serviceadapterr;
        Context contexttt;
        Getdataadapterforselectedservice rrrr;

        public recycleradapterforservices(List<Getdataadapterforservices> Adapterrrr, Context regionfrag) {
            super();
            serviceadapterr = Adapterrrr;
            contexttt = regionfrag;
        }

        @Override
        public recycleradapterforservices.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.serviceitem, parent, false);
            recycleradapterforservices.ViewHolder holder = new recycleradapterforservices.ViewHolder(v);
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            final Getdataadapterforservices rrr = GetDataAdapterservice.get(position);
            byte[] servicebyte = Base64.decode(rrr.getService().getBytes(), Base64.DEFAULT);
            holder.service.setText(new String(servicebyte));

            rrrr = new Getdataadapterforselectedservice();

            holder.serviceli.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        rrrr.setSid(rrr.getSid());
                        rrrr.setService(rrr.getService());

                        selectedservice.add(rrrr);
                        serviceadapterr.remove(position);
                        adapterselectedservice.notifyDataSetChanged();
                        adapterrservice.notifyDataSetChanged();
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "" + e, Toast.LENGTH_SHORT).show();
                    }

                }
            });

        }

        @Override
        public int getItemCount() {
            return serviceadapterr.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView service;
            LinearLayout serviceli;

            public ViewHolder(View itemView) {
                super(itemView);
                serviceli = (LinearLayout) itemView.findViewById(R.id.servicelinear);
                service = (TextView) itemView.findViewById(R.id.servicetxt);

                Typeface type = Typeface.createFromAsset(contexttt.getAssets(), "fonts/BAUHS93.TTF");
            }
        }
    }

    public class recycleradapterforselectedservices extends RecyclerView.Adapter<recycleradapterforselectedservices.ViewHolder> {

        Context contextt;

        public recycleradapterforselectedservices(List<Getdataadapterforselectedservice> Adapter1, Context regionfrag) {
            super();
            contextt = regionfrag;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.selectedserviceitem, parent, false);
            ViewHolder holder = new ViewHolder(v);
            return holder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            final Getdataadapterforselectedservice rrrrr = selectedservice.get(position);
            byte[] seletedbyte = Base64.decode(rrrrr.getService(), Base64.DEFAULT);
            holder.selectservice.setText(new String(seletedbyte));
            holder.counttt.setText("" + (position));
            holder.selectservice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            holder.canceltext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (GetDataAdapterservice.size() <= 0) {
                            GetDataAdapterservice = new ArrayList<Getdataadapterforservices>();
                            Getdataadapterforservices ss = new Getdataadapterforservices();
                            ss.setSid(rrrrr.getSid());
                            ss.setService(rrrrr.getService());
                            GetDataAdapterservice.add(ss);
                            adapterrservice = new recycleradapterforservices(GetDataAdapterservice, contextt);
                            recyclerViewservice.setAdapter(adapterrservice);
                            selectedservice.remove(position);
                            adapterselectedservice.notifyDataSetChanged();
                        } else if (GetDataAdapterservice.size() > 0) {
                            Getdataadapterforservices ss = new Getdataadapterforservices();
                            ss.setSid(rrrrr.getSid());
                            ss.setService(rrrrr.getService());
                            GetDataAdapterservice.add(ss);
                            adapterrservice.notifyDataSetChanged();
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

            TextView selectservice, counttt;
            TextView canceltext;
            LinearLayout selectserviceli;

            public ViewHolder(View itemView) {
                super(itemView);
                selectserviceli = (LinearLayout) itemView.findViewById(R.id.selectedservicelinear);
                selectservice = (TextView) itemView.findViewById(R.id.selectedservicetxt);
                counttt = (TextView) itemView.findViewById(R.id.countt);
                canceltext = (TextView) itemView.findViewById(R.id.cancel);

                Typeface type = Typeface.createFromAsset(contextt.getAssets(), "fonts/BAUHS93.TTF");
            }
        }
    }
}
