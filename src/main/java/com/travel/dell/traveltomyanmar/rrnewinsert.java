/*
 * Collects the details of one new restaurant on a form and posts them to a server. Coordinates
 * arrive as intent extras, and the uploader's name and id come from the "detail" shared
 * preferences. Two chained Volley requests fill the state/division spinner and then, for the
 * chosen entry, the township spinner; each list starts with a "select" placeholder. Check boxes, a
 * time-picker dialog and an image chooser store their results in fields. The upload button checks
 * those fields before a background task compresses the image and sends everything as a
 * form-encoded POST; a non-empty reply closes the form and opens the user profile.
 */
package com.travel.dell.traveltomyanmar;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps all form state in fields shared by the UI callbacks, the Volley callbacks and the upload
 * task, so each handler reads what earlier ones left behind.
 */
public class rrnewinsert extends AppCompatActivity implements View.OnClickListener {

    TextView lattext,longtext,opentext,closetext,uploadertxt,selecttext;
    ImageView selectedimg;
    EditText resnametext,rrphonetext,rrdestext;
    CheckBox bc,lc,dc;
    List<String> ttnamemyan,ttnameid;
    Spinner ttsp,ccsp;
    SharedPreferences sharedPreferences;
    AlertDialog al,rralert;
    Button uploadbtn;
    /**
     * Parallel lists for the township spinner; both get a placeholder at index 0 ("select" and
     * "0"), so one spinner position indexes both lists directly.
     */
    List<String>ccid,ccnamemyan;
    JsonArrayRequest jsonArrayRequestregion;
    Dialog pdialog;
    RequestQueue queueregion;
    /**
     * Gates read by GoUpload: imageboo is set after a bitmap decodes, and ttboo and ccboo are set
     * when a list finishes loading and then again by the spinner listeners.
     */
    Boolean imageboo=false,ccboo=false,ttboo=false;
    Bitmap bitmap;
    /**
     * Last time read from or changed on the picker; every time dialog shares these, so OK writes
     * whatever was stored here last.
     */
    int hour,min;
    /**
     * rrlat and rrlong come from intent extras; ttid, ccidstr and ccstr are filled by the spinner
     * listeners; resname and rrdes hold the Base64 text built in GoUpload; curl ends in '?' so a
     * query can be appended.
     */
    String rrlat,rrlong,curl = "https://restaurantapp.example/ffcityfornewadd.php?",uploaderid,rrphone,ttid,ccidstr,resname,rrdes,uploadername;
    String ttstr,ccstr;
    String ServerUploadPathforrr = "https://restaurantapp.example/rrnewinsert.php";

    @Override
    public void onBackPressed() {
        // Asks for confirmation instead of leaving at once; only the positive button runs the
        // inherited back behaviour, which closes the screen and drops the unsent form.
        AlertDialog.Builder confirmalert=new AlertDialog.Builder(this);
        confirmalert.setMessage("This data will clear when you exit .Are you sure to exist?");
        confirmalert.setPositiveButton("Exist", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The qualified rrnewinsert.super is needed because a plain super here would refer
                // to the anonymous listener's parent class.
                rrnewinsert.super.onBackPressed();
            }
        });
        confirmalert.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // rralert is assigned below before the dialog is shown, so it is set whenever this
                // button can be pressed.
                rralert.dismiss();
            }
        });

        rralert=confirmalert.create();
        rralert.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rrnewinsert);

        // The lists exist before any request is sent because the Volley callbacks append to them.
        ttnameid=new ArrayList<String>();
        ttnamemyan=new ArrayList<String>();
        ccid=new ArrayList<String>();
        ccnamemyan=new ArrayList<String>();

        // Name and id fall back to empty strings when nothing has been saved under those keys.
        sharedPreferences=getSharedPreferences("detail",MODE_PRIVATE);
        uploadername=sharedPreferences.getString("uname","");
        uploaderid=sharedPreferences.getString("uid","");
        resnametext=(EditText)findViewById(R.id.restaurantname);
        lattext=(TextView)findViewById(R.id.latitudetext);
        longtext=(TextView)findViewById(R.id.longitudetext);
        bc=(CheckBox)findViewById(R.id.breakfastcb);
        lc=(CheckBox)findViewById(R.id.lunchcb);
        dc=(CheckBox)findViewById(R.id.dinnercb);
        uploadertxt=(TextView)findViewById(R.id.uploadername);
        rrphonetext=(EditText)findViewById(R.id.rphoneed);
        selecttext=(TextView)findViewById(R.id.imageselecttext);
        selectedimg=(ImageView)findViewById(R.id.pimage);
        rrdestext=(EditText)findViewById(R.id.placedes);
        uploadbtn=(Button)findViewById(R.id.rrupload);
        ccsp=(Spinner)findViewById(R.id.cityspinner);
        ttsp=(Spinner)findViewById(R.id.taingspinner);
        opentext=(TextView)findViewById(R.id.opentimetext);
        closetext=(TextView)findViewById(R.id.closetimetext);
        opentext.setOnClickListener(this);
        closetext.setOnClickListener(this);
        uploadbtn.setOnClickListener(this);
        selecttext.setOnClickListener(this);

        Intent ii=getIntent();
        // The caller must pass latitude and longitude extras; getExtras() returns null when the
        // intent has no extras, and reading from it would then throw.
        Bundle bb = ii.getExtras();
        rrlat = bb.getString("latitude");
        rrlong = bb.getString("longitude");
        lattext.setText(rrlat);
        longtext.setText(rrlong);
        uploadertxt.setText(uploadername);

        // Each meal box only mirrors its checked state into a field; the fields are sent as "true"
        // or "false" strings at upload time.
        bc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                breakfast=b;
            }
        });

        lc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
               lunch=b;
            }
        });

        dc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
              dinner=b;
            }
        });

        Jsondatatt();
        ttsp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Old township entries are cleared first so the next response rebuilds both lists
                // from the placeholder up; on the placeholder branch they are left empty.
                ccnamemyan.clear();
                ccid.clear();
                // ArrayAdapter reports the position as the item id, so itemid equals i here.
                long itemid=adapterView.getItemIdAtPosition(i);
                // Setting the adapter makes the spinner report position 0, the placeholder, which
                // turns off the flag the loader just set.
                if (ttnamemyan.get((int)itemid).equals("select")){
                    ttboo=false;
                }else {
                    ttboo=true;
                    // ttnameid has no "select" entry, so its indices are shifted by one
                    Jsondataforcc(ttnameid.get((int)itemid-1));
                    // For example, choosing position 2 sends ttnameid[1] as the pid query and
                    // stores that id together with the name at position 2.
                    ttid=ttnameid.get((int)itemid-1);
                    ttstr=ttnamemyan.get((int)itemid);

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        ccsp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                long itemid=adapterView.getItemIdAtPosition(i);
                // Position 0 is the placeholder with id "0"; any other position takes its name and
                // id from the same index of the two lists.
                if (ccnamemyan.get((int)itemid).equals("select")){
                    ccboo=false;
                }else {
                    ccboo=true;
                    ccstr=ccnamemyan.get((int)itemid);
                    ccidstr=String.valueOf(ccid.get((int)itemid));
                    // Shows the chosen id followed directly by its name.
                    Toast.makeText(getApplicationContext(),ccid.get((int)itemid)+ccnamemyan.get((int)itemid),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


    }

    private void Jsondatatt() {
        jsonArrayRequestregion=new JsonArrayRequest("http://restaurantapp.example/Pyinal.php",
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // The placeholder goes only into the name list, which is what makes the id
                        // list run one index lower.
                        ttnamemyan.add("select");
                        for (int ii=0;ii<response.length();ii++){
                            // An entry whose key lookup throws is logged and the loop goes on with
                            // the next entry.
                            try {
                                JSONObject ob=response.getJSONObject(ii);
                                ttnamemyan.add(ob.getString("pnamemyann").toString());
                                ttnameid.add(ob.getString("pid").toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        ArrayAdapter<String> tsad=new ArrayAdapter<String>(rrnewinsert.this,android.R.layout.simple_spinner_dropdown_item,ttnamemyan);
                        ttsp.setAdapter(tsad);
                        ttboo=true;
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        // Each call builds its own Volley queue; Volley delivers the listeners on the main thread,
        // so they can set adapters and flags directly.
        queueregion= Volley.newRequestQueue(this);
        queueregion.add(jsonArrayRequestregion);
    }

    /**
     * Fetches the townships for one state/division id, sent as pid in the query string; each
     * response object gives a name under "cname" and an id under "cid".
     */
    private void Jsondataforcc(String s) {
        jsonArrayRequestregion=new JsonArrayRequest(curl+"pid="+s,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        ccnamemyan.add("select");
                        ccid.add("0");
                        for (int ii=0;ii<response.length();ii++){
                            try {
                                JSONObject ob=response.getJSONObject(ii);
                                ccnamemyan.add(ob.getString("cname").toString());
                                ccid.add(ob.getString("cid").toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        ArrayAdapter<String> tsad=new ArrayAdapter<String>(rrnewinsert.this,android.R.layout.simple_spinner_dropdown_item,ccnamemyan);
                        // A fresh adapter resets the township spinner, whose listener then reports
                        // position 0 and clears ccboo again.
                        ccsp.setAdapter(tsad);
                        ccboo=true;
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        queueregion= Volley.newRequestQueue(this);
        queueregion.add(jsonArrayRequestregion);
    }

    @Override
    public void onClick(View view) {
        // One handler serves the two time labels, the upload button and the image prompt, chosen
        // by view id.
        int id=view.getId();
        switch (id){
            case R.id.opentimetext:
                GoTimedialog("OpenTime");
                break;
            case R.id.closetimetext:
                GoTimedialog("CloseTime");
                break;
            case R.id.rrupload:
                GoUpload();
                break;
            case R.id.imageselecttext:
                selectimage();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one selectimage uses; a cancelled pick or a result without a
        // content Uri leaves the earlier bitmap and flag as they were.
        if (requestCode==1 && resultCode==RESULT_OK && data!=null && data.getData()!=null){
            Uri uri=data.getData();
            try {
                // The full-size bitmap is kept in a field for the later JPEG compression in the
                // upload step.
                bitmap= MediaStore.Images.Media.getBitmap(getContentResolver(),uri);
                selectedimg.setImageBitmap(bitmap);
                selectedimg.setVisibility(View.VISIBLE);
                // The flag is set only after decoding succeeds, so an IOException leaves it
                // unchanged.
                imageboo=true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens a chooser for any image type; without storage write permission it asks for that
     * instead, and the prompt must be tapped again to pick an image.
     */
    public void selectimage(){
        try {
            Intent intent=new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED){
                Toast.makeText(this,"Please allow the permission to file ",Toast.LENGTH_LONG).show();
                askpermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,1);

            }else {
                startActivityForResult(Intent.createChooser(intent,"Select image"),1);
            }
        }catch (Exception e){

        }
    }

    /**
     * Requests the given permission with request code i in every branch; the branches differ only
     * in the extra toast shown when it is already granted.
     */
    private void askpermission(String permission, int i) {
        if (ContextCompat.checkSelfPermission(this,
                permission)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    permission)) {
                ActivityCompat.requestPermissions(this,
                        new String[]{permission},
                        i);
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{permission},
                        i);
            }
        }else {
            Toast.makeText(this,"Please permission",Toast.LENGTH_SHORT).show();
            ActivityCompat.requestPermissions(this,
                    new String[]{permission},
                    i);
        }
    }

    /**
     * Reads the form, Base64-encodes name and description, shows one toast per missing item and
     * uploads only when every check passes, so several toasts can queue at once.
     */
    private void GoUpload() {
        // getBytes() uses the platform default charset, and Base64.DEFAULT adds newline characters
        // to its output, which reach the server as part of the value.
        byte[] bytename= Base64.encode(String.valueOf(resnametext.getText()).getBytes(),Base64.DEFAULT);
        byte[] bytedes=Base64.encode(String.valueOf(rrdestext.getText()).getBytes(),Base64.DEFAULT);
        resname=new String(bytename);
        rrdes=new String(bytedes);
        rrphone=String.valueOf(rrphonetext.getText());
        if (resname.equals("")){ Toast.makeText(getApplicationContext(),"fill restaurant name",Toast.LENGTH_SHORT).show();
        }if (rrdes.equals("")){Toast.makeText(getApplicationContext(),"fill description",Toast.LENGTH_SHORT).show();
        }if (rrphone.equals("")){ Toast.makeText(getApplicationContext(),"fill phone number",Toast.LENGTH_SHORT).show();}
        if (!ttboo){Toast.makeText(getApplicationContext(),"Select State/ division",Toast.LENGTH_SHORT).show();}
        if (!ccboo){Toast.makeText(getApplicationContext(),"Select Township",Toast.LENGTH_SHORT).show();}
        if (!imageboo){Toast.makeText(getApplicationContext(),"Select Image",Toast.LENGTH_SHORT).show();}
        if (closetime.equals("")){Toast.makeText(getApplicationContext(),"select close time",Toast.LENGTH_SHORT).show();}
        if (opentime.equals("")){Toast.makeText(getApplicationContext(),"select open time",Toast.LENGTH_SHORT).show();}
        // The combined condition repeats each check above, so the upload needs an image, both
        // spinner choices, both times and non-empty text fields.
        if (!opentime.equals("") && imageboo && !closetime.equals("") && !rrphone.equals("") && !rrdes.equals("") && !resname.equals("") && ttboo && ccboo){

            ImageUploadToServerFunction();
        }
    }

    /**
     * Compresses the chosen bitmap to JPEG at quality 40, Base64-encodes it, and posts it with the
     * form fields from an AsyncTask so the network call stays off the main thread.
     */
    private void ImageUploadToServerFunction() {
        ByteArrayOutputStream byteArrayOutputStreamObject;
        byteArrayOutputStreamObject = new ByteArrayOutputStream();

        // Converting bitmap image to jpeg format, so by default image will upload in jpeg format.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, byteArrayOutputStreamObject);

        byte[] byteArrayVar = byteArrayOutputStreamObject.toByteArray();

        final String ConvertImage = Base64.encodeToString(byteArrayVar, Base64.DEFAULT);

        // SuppressLint silences the static-field-leak lint check raised for a task class that
        // holds the activity.
        @SuppressLint("StaticFieldLeak")
        class AsyncTaskUploadClass extends AsyncTask<Void,Void,String> {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The progress dialog cannot be cancelled by the user and is kept in pdialog so
                // onPostExecute can dismiss it.
                pdialog = ProgressDialog.show(rrnewinsert.this,"Image is Uploading","Please Wait",false,false);
            }

            @Override
            protected void onPostExecute(String result) {

                super.onPostExecute(result);

                // Dismiss the progress dialog after done uploading.
                pdialog.dismiss();

                // On a non-empty server reply, hide the image and go to the user profile.
                if(!result.equals("")){
                    selectedimg.setVisibility(View.GONE);
                    // finish() only marks this screen to close, so the profile activity started
                    // next still launches.
                    finish();
                    Intent i=new Intent(rrnewinsert.this,Userprofile.class);
                    startActivity(i);
                    Toast.makeText(rrnewinsert.this,"You uploaded restaurant .please view in user profile Restaurant",Toast.LENGTH_LONG).show();
                }



            }

            @Override
            protected String doInBackground(Void... params) {
                // Runs on a worker thread; every value comes from fields set earlier on the main
                // thread, and the image string is a captured final local.
                ImageProcessClass imageProcessClass = new ImageProcessClass();

                HashMap<String,String> HashMapParams = new HashMap<String,String>();
                HashMapParams.put("rname", resname);
                HashMapParams.put("rredes", rrdes);
                HashMapParams.put("imagepath",ConvertImage);
                HashMapParams.put("rlat", rrlat);
                HashMapParams.put("rlongg",rrlong);
                HashMapParams.put("rttid",ttid);
                HashMapParams.put("rcityid",ccidstr);
                HashMapParams.put("rcity",ccstr);
                HashMapParams.put("open",opentime);
                HashMapParams.put("close",closetime);
                // Meal flags go out as the strings "true" or "false".
                HashMapParams.put("breakfast",String.valueOf(breakfast));
                HashMapParams.put("lunch",String.valueOf(lunch));
                HashMapParams.put("dinner",String.valueOf(dinner));
                HashMapParams.put("uid",uploaderid);
                HashMapParams.put("phone",rrphone);
                HashMapParams.put("uname",uploadername);

                // An empty string comes back after any non-200 reply or exception, which
                // onPostExecute treats as failure, leaving the form open.
                String FinalData = imageProcessClass.ImageHttpRequest(ServerUploadPathforrr, HashMapParams);

                return FinalData;
            }
        }
        AsyncTaskUploadClass AsyncTaskUploadClassOBJ = new AsyncTaskUploadClass();

        AsyncTaskUploadClassOBJ.execute();
    }

    /**
     * Inner class, so it can read and clear the activity's firstParam field while building the
     * request body.
     */
    public class ImageProcessClass{

        /**
         * Posts PData as a form-encoded body and returns the response lines joined without line
         * breaks, or an empty string when the status is not 200 or anything throws.
         */
        public String ImageHttpRequest(String requestURL,HashMap<String, String> PData) {

            StringBuilder stringBuilder = new StringBuilder();

            try {

                URL url;
                HttpURLConnection httpURLConnectionObject ;
                OutputStream OutPutStream;
                BufferedWriter bufferedWriterObject ;
                BufferedReader bufferedReaderObject ;
                int RC ;

                url = new URL(requestURL);

                httpURLConnectionObject = (HttpURLConnection) url.openConnection();

                // Both timeouts are 19000 ms, so a stalled connect or read gives up after about 19
                // seconds and ends in the catch.
                httpURLConnectionObject.setReadTimeout(19000);

                httpURLConnectionObject.setConnectTimeout(19000);

                httpURLConnectionObject.setRequestMethod("POST");

                httpURLConnectionObject.setDoInput(true);

                httpURLConnectionObject.setDoOutput(true);

                // With doOutput set, the written body turns the request into a POST with a body;
                // the writer is closed before the response code is read.
                OutPutStream = httpURLConnectionObject.getOutputStream();

                bufferedWriterObject = new BufferedWriter(

                        new OutputStreamWriter(OutPutStream, "UTF-8"));

                bufferedWriterObject.write(bufferedWriterDataFN(PData));

                bufferedWriterObject.flush();

                bufferedWriterObject.close();

                OutPutStream.close();

                // getResponseCode sends the request if needed and blocks until the status line
                // arrives.
                RC = httpURLConnectionObject.getResponseCode();

                if (RC == HttpURLConnection.HTTP_OK) {

                    bufferedReaderObject = new BufferedReader(new InputStreamReader(httpURLConnectionObject.getInputStream()));

                    stringBuilder = new StringBuilder();

                    String line;

                    while ((line = bufferedReaderObject.readLine()) != null){

                        stringBuilder.append(line);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            return stringBuilder.toString();
        }

        /**
         * Joins entries as key=value pairs separated by '&', URL-encoding each side in UTF-8 and
         * following HashMap order; e.g. phone "09 1" and open "9:30" give phone=09+1&open=9%3A30
         * in either order.
         */
        private String bufferedWriterDataFN(HashMap<String, String> HashMapParams) throws UnsupportedEncodingException {

            StringBuilder stringBuilderObject;

            stringBuilderObject = new StringBuilder();

            for (Map.Entry<String, String> KEY : HashMapParams.entrySet()) {

                // firstParam is the activity field, flipped to false by the first entry so no '&'
                // comes before it.
                if (firstParam)

                    firstParam = false;
                else
                    stringBuilderObject.append("&");

                stringBuilderObject.append(URLEncoder.encode(KEY.getKey(), "UTF-8"));

                stringBuilderObject.append("=");

                stringBuilderObject.append(URLEncoder.encode(KEY.getValue(), "UTF-8"));
            }

            return stringBuilderObject.toString();
        }

    }

    boolean firstParam = true;
    boolean breakfast=false,lunch=false,dinner=false;
    /**
     * Empty means not yet chosen to GoUpload; picked times are stored as hour:minute without zero
     * padding, e.g. "9:5" for five past nine.
     */
    String opentime="",closetime="";
    /**
     * Shows a time-picker dialog titled with openclosetime and, on OK, writes the picked time to
     * the matching label and field; the label gets spaces around the colon and the field does not,
     * e.g. "14 : 30" versus "14:30".
     */
    private void  GoTimedialog(final String openclosetime) {
        View promt= LayoutInflater.from(this).inflate(R.layout.timepicker,null);
        AlertDialog.Builder alert=new AlertDialog.Builder(this);
        final TextView displaytxt=(TextView)promt.findViewById(R.id.timedisplay);
        TimePicker tpicker=(TimePicker)promt.findViewById(R.id.timepicker);
        // Starting from the picker's current time means OK still stores a time when the picker is
        // never moved.
        hour=tpicker.getCurrentHour(); min=tpicker.getCurrentMinute();
        Button okbtn=(Button)promt.findViewById(R.id.gettimebtn);
        alert.setView(promt);

        al=alert.create();
        al.show();
       displaytxt.setText(openclosetime);
        tpicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            // getHour and getMinute exist only from API 23; TargetApi quiets the lint check for
            // that call.
            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onTimeChanged(TimePicker timePicker, int i, int i1) {
                hour=timePicker.getHour();
                min=timePicker.getMinute();
            }
        });
        okbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any title other than the two known strings stores nothing and leaves the dialog
                // open.
                if (openclosetime.equals("OpenTime")){
                    opentext.setText(hour+" : "+min);
                    opentime=hour+":"+min;
                    al.cancel();
                }else if (openclosetime.equals("CloseTime")){
                    closetext.setText(hour+" : "+min);
                    closetime=hour+":"+min;
                    al.cancel();
                }

            }
        });

    }
}
