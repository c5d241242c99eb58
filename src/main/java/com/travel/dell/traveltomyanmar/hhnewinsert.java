/*
 * Collects a new hotel, motel or guest house listing and posts it, with one photo, to a web
 * server. onCreate wires the form: checkbox listeners copy their states into Boolean fields, a
 * first Volley request fills the state/division spinner, and each pick there starts a second
 * request that fills the township spinner. The upload button checks the fields, then
 * ImageUploadToServerFunction compresses the chosen bitmap and an AsyncTask sends every value
 * through ImageProcessClass as a URL-encoded POST. The coordinates must arrive as intent extras,
 * and a photo must be picked first because the bitmap field is read at upload time.
 */
package com.travel.dell.traveltomyanmar;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;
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

public class hhnewinsert extends AppCompatActivity {
    Button hhuploadbtn,selectphototbtn;
    EditText hhnewnameet,hhnewphoneet,hhnewaddresset,oneet,twoet,disrateet,deset;
    CheckBox breakfcb,wificb,carcb,petcb,bcb,discb,tliancecb;
    TextView hratedisplay,tliancetxt;
    RatingBar hrating;
    ImageView selectedimg;
    /**
     * hhalert holds the exit-confirmation dialog so its "No" button can dismiss it; al is not used
     * in the shown code.
     */
    AlertDialog al,hhalert;
    Spinner ccsp,ttsp,typesp;
    /**
     * ttnameid holds state/division ids with no placeholder, while ttnamemyan holds their names
     * behind a leading "select" entry, so name index i matches id index i-1.
     */
    List<String> ttnameid;
    List<String> ttnamemyan;
    /**
     * ccid and ccnamemyan both start with a placeholder ("0" and "select"), so township names and
     * ids share the same index.
     */
    List<String> ccid;
    List<String> ccnamemyan;
    JsonArrayRequest jsonArrayRequestregion;
    RequestQueue queueregion;
    SharedPreferences sharedPreferences;
    Bitmap bitmap;
    String ServerUploadPathforhhnewplace = "http://hoteldirectory.example/hhnewinsert.php";
    /**
     * The name, address and description strings are stored Base64-encoded by the upload click
     * handler, and are sent in that form.
     */
    String userid,username,hhnewnamestr,hhnewphonestr,hhaddressstr,onestr,twostr,desstr,disratestr,ttstr,ccstr,ccidstr,ttid,hhlat,hhlong;
    String htype = "";
    ProgressDialog pdialog;
    LinearLayout dislayout;
    /**
     * These flags mirror the form state: imageboo is set once a photo loads, ccboo and ttboo track
     * the spinner picks, and the rest copy the checkboxes.
     */
    Boolean imageboo =false,ccboo=false,ttboo=false,lianceboo=false,breakfastboo=false,wifiboo=false,carboo=false,petboo=false,barboo=false,disboo=false;
    /**
     * Used by bufferedWriterDataFN to skip the "&" separator before the first written pair; it
     * lives on the activity, not on each request.
     */
    boolean check = true;
    /**
     * Stays 0 until the rating bar reports a change, and 0 blocks the upload.
     */
    float ratedou;
    List<String> typelist;
    //url for township
    String curl = "http://hoteldirectory.example/ffcityfornewadd.php?";
    @Override
    public void onBackPressed() {
        AlertDialog.Builder confirmalert = new AlertDialog.Builder(this);
        confirmalert.setMessage("This data will clear when you exit .Are you sure to exist?");
        confirmalert.setPositiveButton("Exist", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Calls the superclass handler directly, since calling onBackPressed here would
                // show the dialog again.
                hhnewinsert.super.onBackPressed();
            }
        });
        confirmalert.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                hhalert.dismiss();
            }
        });
        hhalert = confirmalert.create();
        hhalert.show();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hhnewinsert);
        ttnameid = new ArrayList<>();
        ttnamemyan=new ArrayList<>();
        ccid=new ArrayList<>();
        ccnamemyan=new ArrayList<>();
        typelist=new ArrayList<>();
        // The user name and id saved under "detail" are sent with the upload; an absent key gives
        // an empty string.
        sharedPreferences=getSharedPreferences("detail",MODE_PRIVATE);
        username=sharedPreferences.getString("uname","");
        userid=sharedPreferences.getString("uid","");
        tliancecb=(CheckBox) findViewById(R.id.tliancecheck);
        tliancetxt=(TextView)findViewById(R.id.tliance);
        hrating=(RatingBar) findViewById(R.id.hhratingbar);
        hratedisplay=(TextView) findViewById(R.id.hratedisplaytext);
        hhnewnameet=(EditText) findViewById(R.id.hhnewname);
        hhnewphoneet=(EditText) findViewById(R.id.hhnewphone);
        hhnewaddresset=(EditText) findViewById(R.id.hhnewaddress);
        oneet=(EditText) findViewById(R.id.oneadault);
        twoet=(EditText) findViewById(R.id.twoadult);
        breakfcb=(CheckBox) findViewById(R.id.breakfastcb);
        wificb=(CheckBox) findViewById(R.id.wfcb);
        carcb=(CheckBox) findViewById(R.id.cpcb);
        petcb=(CheckBox) findViewById(R.id.petallowcb);
        bcb=(CheckBox) findViewById(R.id.barcb);
        discb=(CheckBox) findViewById(R.id.discoutcb);
        dislayout=(LinearLayout)findViewById(R.id.discoutlayout);
        disrateet=(EditText) findViewById(R.id.hhdiscountrate);
        deset=(EditText) findViewById(R.id.hhdes);
        hhuploadbtn=(Button)findViewById(R.id.hhupload);
        ccsp=(Spinner)findViewById(R.id.cityspinner);
        ttsp=(Spinner) findViewById(R.id.taingspinner);
        selectedimg=(ImageView) findViewById(R.id.hhselectedphoto);
        selectphototbtn=(Button)findViewById(R.id.selectphotobtnforhhnew);
        typesp=(Spinner) findViewById(R.id.typespinner);
        // Position 0 is a placeholder that the upload check rejects, so a real type must be
        // chosen.
        typelist.add("Select type");
        typelist.add("Hotel");
        typelist.add("Motel");
        typelist.add("Guest House");
        typesp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Keeps the displayed text itself, e.g. "Guest House", which is sent as the "type"
                // parameter.
                htype=(String)parent.getItemAtPosition(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        ArrayAdapter<String> typead=new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item,typelist);
        typesp.setAdapter(typead);
        Intent ii=getIntent();
        // getExtras must return a bundle, and the calling screen must supply "latitude" and
        // "longitude" strings, since they are read here without checks.
        Bundle bb=ii.getExtras();
        hhlat=bb.getString("latitude");
        hhlong=bb.getString("longitude");
        selectphototbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    // Without storage permission the click only shows a message and asks for it;
                    // the user must tap again after granting to open the picker.
                    if (ActivityCompat.checkSelfPermission(hhnewinsert.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(hhnewinsert.this, "Please allow the permission to file ", Toast.LENGTH_LONG).show();
                        askpermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,1);
                        return;
                    }
                    else{
                        // Request code 1 is matched in onActivityResult to take the chosen image.
                        startActivityForResult(Intent.createChooser(intent, "Select image"), 1);
                    }

                }catch(Exception ex)
                {
                }
            }
        });
        tliancecb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                lianceboo=isChecked;
            }
        });
        //get breakfast
        breakfcb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                breakfastboo=isChecked;
            }
        });
        //get wifi
        wificb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                wifiboo=isChecked;
            }
        });
        //get car park
        carcb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                carboo=isChecked;
            }
        });
        //get pet
        petcb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                petboo=isChecked;
            }
        });
        //get bar
        bcb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                barboo=isChecked;
            }
        });
        //get discount if input rate of discount
        dislayout.setVisibility(View.GONE);
        // The discount-rate input is shown only while the box is checked; disboo later decides
        // whether that rate or "false" is sent.
        discb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked)
                {
                    dislayout.setVisibility(View.VISIBLE);
                    disboo=isChecked;
                }
                else
                {
                    dislayout.setVisibility(View.GONE);
                    disboo=isChecked;
                }
            }
        });
        //load state/division names and ids
        Jsondatatt();
        ttsp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Clears the old township lists so the next response does not append to names from
                // a previous state.
                ccnamemyan.clear();
                ccid.clear();
                long itemid= parent.getItemIdAtPosition(position);
                // Index 0 is "select", so a real pick at position 3 reads name index 3 and id
                // index 2, because ttnameid has no placeholder.
                String tt= ttnamemyan.get((int)itemid);
                if(tt.equals("select"))
                {
                    ttboo=false;
                }
                else
                {
                    ttboo=true;
                    // Fetches the townships for the chosen state id; the response later rebuilds
                    // the township spinner.
                    Jsondataforcc(ttnameid.get((int)itemid-1));
                    ttid=ttnameid.get((int)itemid-1);
                    ttstr=ttnamemyan.get((int)itemid);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        ccsp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                long itemid=parent.getItemIdAtPosition(position);
                // Both township lists carry a placeholder, so name and id use the same index here.
                String cc= ccnamemyan.get((int)itemid);
                //if is equals select hold
                if(cc.equals("select"))
                {
                    ccboo=false;
                }
                else
                {
                    ccboo=true;
                    ccstr=ccnamemyan.get((int)itemid);
                    // The chosen township id is kept as text because it is sent as a form value.
                    ccidstr=String.valueOf(ccid.get((int)itemid));
                    Toast.makeText(getApplicationContext(),ccid.get((int)itemid)+ccnamemyan.get((int)itemid),Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        hhuploadbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoToUPLOAD();
            }
            private void GoToUPLOAD() {
                // The text is encoded with Base64.DEFAULT, which adds line breaks to the output,
                // and this encoded form is what the checks below and the server receive.
                byte[] namecode= Base64.encode(String.valueOf(hhnewnameet.getText()).getBytes(),Base64.DEFAULT);
                byte[] addcode= Base64.encode(String.valueOf(hhnewaddresset.getText()).getBytes(),Base64.DEFAULT);
                byte[] descode= Base64.encode(String.valueOf(deset.getText()).getBytes(),Base64.DEFAULT);
                hhnewnamestr=new String(namecode);
                hhnewphonestr=String.valueOf(hhnewphoneet.getText());
                hhaddressstr=new String(addcode);
                onestr=String.valueOf(oneet.getText());
                twostr=String.valueOf(twoet.getText());
                disratestr=String.valueOf(disrateet.getText());
                desstr=new String(descode);
                // Each failed check shows its own toast, so several messages can appear for one
                // tap; the combined test below decides whether to upload.
                if(htype.equals("Select type")||htype.equals(""))
                {
                    Toast.makeText(getApplicationContext(),"Select type",Toast.LENGTH_SHORT).show();
                }
                if (hhnewnamestr.equals("")){
                    Toast.makeText(getApplicationContext(),"Fill hotel name",Toast.LENGTH_SHORT).show();
                }
                if(hhnewphonestr.equals(""))
                {
                    Toast.makeText(getApplicationContext(),"Fill phone number",Toast.LENGTH_SHORT).show();
                }
                if(hhaddressstr.equals(""))
                {
                    Toast.makeText(getApplicationContext(),"Fill hotel address",Toast.LENGTH_SHORT).show();
                }
                // A rating of 0 means the bar was never moved, so the star rating is treated as
                // missing.
                if(ratedou == 0)
                {
                    Toast.makeText(getApplicationContext(),"Select rate",Toast.LENGTH_SHORT).show();
                }
                if(onestr.equals("")||twostr.equals(""))
                {
                    Toast.makeText(getApplicationContext(),"Fill Standard room price",Toast.LENGTH_SHORT).show();
                }
                if(desstr.equals(""))
                {
                    Toast.makeText(getApplicationContext(),"Fill Description",Toast.LENGTH_SHORT).show();
                }
                if(!ttboo)
                {
                    Toast.makeText(getApplicationContext(),"Select State/ division",Toast.LENGTH_SHORT).show();
                }
                if(!ccboo)
                {
                    Toast.makeText(getApplicationContext(),"Select Township",Toast.LENGTH_SHORT).show();
                }
                if(!imageboo)
                {
                    Toast.makeText(getApplicationContext(),"Select Image",Toast.LENGTH_SHORT).show();
                }
                // Uploads only when every check above passes, including a picked image, so the
                // bitmap field is set before compression reads it.
                if(!htype.equals("")&&!htype.equals("Select type")&&imageboo&&ccboo&&ttboo&&!desstr.equals("") && !onestr.equals("") &&
                        !twostr.equals("") && !hhaddressstr.equals("") && !hhnewphonestr.equals("")  &&!hhnewnamestr.equals("") &&ratedou != 0)
                {
                    ImageUploadToServerFunction();
                }
            }
        });
        hrating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                 // Shows the value as a float string, e.g. 3.5 stars gives "3.5", the same text
                 // later sent as "rate".
                 hratedisplay.setText(rating+"");
                        ratedou=rating;
            }
        });
    }
@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only a successful return from the chooser started with code 1 that carries an
        // image Uri.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null && data.getData() != null)
            {Uri uri = data.getData();
                try{
                    // The decoded bitmap is kept in a field so the upload can compress it later; a
                    // read failure leaves imageboo unchanged, so the upload stays blocked.
                    bitmap= MediaStore.Images.Media.getBitmap(getContentResolver(),uri);
                    selectedimg.setImageBitmap(bitmap);
                    selectedimg.setVisibility(View.VISIBLE);
                    imageboo=true;
                }
                catch (IOException e){
                    e.printStackTrace();
                }
            }
    }
    /**
     * Each branch ends in a permission request with the given code; when the permission is already
     * held, a short toast is shown before the request.
     */
    private void askpermission(String permission,int requestcode)
    {
        if(ContextCompat.checkSelfPermission(hhnewinsert.this,permission) != PackageManager.PERMISSION_GRANTED)
        {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission))
            {
                ActivityCompat.requestPermissions(this,new String[]{permission},requestcode);
            }
            else
            {
                ActivityCompat.requestPermissions(this,new String[]{permission},requestcode);
            }
        }
        else
        {
            Toast.makeText(this,"Please permission",Toast.LENGTH_SHORT).show();
            ActivityCompat.requestPermissions(this,new String[]{permission},requestcode);
        }
    }
    /**
     * Loads the townships of one state/division and installs them in ccsp; the caller must have
     * cleared ccnamemyan and ccid first.
     */
    private void Jsondataforcc(String s){
        jsonArrayRequestregion = new JsonArrayRequest(curl+"pid="+s,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray jsonArray) {
                        // The placeholder goes first so that spinner position 0 maps to "select"
                        // and the id "0".
                        ccnamemyan.add("select");
                        ccid.add("0");
                        for (int ii = 0;ii<jsonArray.length();ii++){
                            try{
                                JSONObject ob = jsonArray.getJSONObject(ii);
                                // An entry missing "cname" or "cid" throws inside the add calls,
                                // so one list can grow without the other for that entry.
                                ccnamemyan.add(ob.getString("cname").toString());
                                ccid.add(ob.getString("cid").toString());

                            }
                            catch (JSONException e){
                                e.printStackTrace();
                            }
                        }
                        ArrayAdapter<String> tsad = new ArrayAdapter<String>(hhnewinsert.this,
                                android.R.layout.simple_spinner_dropdown_item,ccnamemyan);
                        ccsp.setAdapter(tsad);
                        // ccboo is set true after the load, and the township listener then sets it
                        // again from the actual pick.
                        ccboo=true;
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });

        // A new request queue is created on every call instead of reusing queueregion.
        queueregion = Volley.newRequestQueue(this);
        queueregion.add(jsonArrayRequestregion);
    }
    /**
     * Loads every state/division for ttsp; names go to ttnamemyan behind "select" and ids go to
     * ttnameid with no placeholder, which is why the state listener subtracts one from the index.
     */
    private void Jsondatatt(){
        jsonArrayRequestregion = new JsonArrayRequest("http://hoteldirectory.example/Pyinal.php",
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray jsonArray) {
                        ttnamemyan.add("select");
                        for (int ii = 0;ii<jsonArray.length();ii++){
                            try{
                                JSONObject ob = jsonArray.getJSONObject(ii);
                                ttnamemyan.add(ob.getString("pnamemyann").toString());
                                ttnameid.add(ob.getString("pid").toString());

                            }
                            catch (JSONException e){
                                e.printStackTrace();
                            }
                        }
                        ArrayAdapter<String> tsad = new ArrayAdapter<String>(hhnewinsert.this,
                                android.R.layout.simple_spinner_dropdown_item,ttnamemyan);
                        ttsp.setAdapter(tsad);
                        // ttboo is set true after the load, and the state listener then sets it
                        // again from the actual pick.
                        ttboo=true;
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });

        queueregion = Volley.newRequestQueue(this);
        queueregion.add(jsonArrayRequestregion);
    }
    /**
     * Compresses the picked bitmap on the calling thread, then starts an AsyncTask that posts all
     * form values with the image and reacts to the server reply.
     */
    private void ImageUploadToServerFunction(){
        ByteArrayOutputStream byteArrayOutputStreamObject;
        byteArrayOutputStreamObject = new ByteArrayOutputStream();
        // Converting bitmap image to jpeg format, so by default image will upload in jpeg format.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, byteArrayOutputStreamObject);
        byte[] byteArrayVar = byteArrayOutputStreamObject.toByteArray();
        // The JPEG bytes become Base64 text so they fit in a URL-encoded form field named
        // "imagepath".
        final String ConvertImage = Base64.encodeToString(byteArrayVar, Base64.DEFAULT);
        class AsyncTaskUploadClass extends AsyncTask<Void,Void,String> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                //set dialog
                pdialog = ProgressDialog.show(hhnewinsert.this,"Image is Uploading","Please Wait",false,false);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                pdialog.dismiss();
                // Any non-empty reply counts as success; ImageHttpRequest returns an empty string
                // for a non-200 status or any exception.
                if(!result.equals(""))
                {
                    selectedimg.setVisibility(View.GONE);
                    // Finishes this form before opening the profile screen so back navigation does
                    // not return to the submitted form.
                    finish();
                    Intent i=new Intent(hhnewinsert.this,Userprofile.class);
                    startActivity(i);
                    Toast.makeText(hhnewinsert.this,"You uploaded hotel .please view in user profile Hotel",Toast.LENGTH_LONG).show();
                }
                else
                {
                    Toast.makeText(hhnewinsert.this," Try again",Toast.LENGTH_LONG).show();
                }
            }
            @Override
            protected String doInBackground(Void... params) {
                ImageProcessClass imageProcessClass = new ImageProcessClass();
                //parametre in server
                HashMap<String,String> HashMapParams = new HashMap<String,String>();
                HashMapParams.put("hname",hhnewnamestr);
                HashMapParams.put("rate", String.valueOf(ratedou));
                HashMapParams.put("location",hhaddressstr);
                HashMapParams.put("phone",hhnewphonestr);
                HashMapParams.put("one",onestr);
                HashMapParams.put("two",twostr);
                HashMapParams.put("breakfast",String.valueOf(breakfastboo));
                HashMapParams.put("wifi",String.valueOf(wifiboo));
                HashMapParams.put("car",String.valueOf(carboo));
                HashMapParams.put("pet",String.valueOf(petboo));
                HashMapParams.put("bar",String.valueOf(barboo));
                // Sends the typed discount rate only when the discount box is checked, otherwise
                // the literal "false".
                HashMapParams.put("dis",disboo ? disratestr : "false");
                HashMapParams.put("hcity",ccstr);
                HashMapParams.put("hlat",hhlat);
                HashMapParams.put("hlongg",hhlong);
                HashMapParams.put("uid",userid);
                HashMapParams.put("hcityid",ccidstr);
                HashMapParams.put("httid",ttid);
                HashMapParams.put("hdes",desstr);
                HashMapParams.put("uname",username);
                HashMapParams.put("imagepath",ConvertImage);
                HashMapParams.put("liance",String.valueOf(lianceboo));
                HashMapParams.put("type",htype);
                // The returned text is handed to onPostExecute to choose between success and
                // retry.
                String FinalData = imageProcessClass.ImageHttpRequest(ServerUploadPathforhhnewplace, HashMapParams);
                return FinalData;
            }
        }
        AsyncTaskUploadClass AsyncTaskUploadClassOBJ = new AsyncTaskUploadClass();

        AsyncTaskUploadClassOBJ.execute();
    }
    //Http request class
    public class ImageProcessClass{
        /**
         * Sends PData as an application-style URL-encoded POST body and returns the reply body
         * with its line breaks removed; any exception is printed and yields whatever was read so
         * far, usually an empty string.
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
                // Both limits are 19000 ms, so a stalled connect or read fails after 19 seconds.
                httpURLConnectionObject.setReadTimeout(19000);
                httpURLConnectionObject.setConnectTimeout(19000);
                httpURLConnectionObject.setRequestMethod("POST");
                httpURLConnectionObject.setDoInput(true);
                httpURLConnectionObject.setDoOutput(true);
                OutPutStream = httpURLConnectionObject.getOutputStream();
                bufferedWriterObject = new BufferedWriter(new OutputStreamWriter(OutPutStream, "UTF-8"));
                // The whole body is built before writing, so a value that cannot be encoded fails
                // before any byte is sent.
                bufferedWriterObject.write(bufferedWriterDataFN(PData));
                bufferedWriterObject.flush();
                bufferedWriterObject.close();
                OutPutStream.close();
                RC = httpURLConnectionObject.getResponseCode();
                // Only a 200 reply is read; any other status leaves the builder empty.
                if (RC == HttpURLConnection.HTTP_OK) {
                    bufferedReaderObject = new BufferedReader(new InputStreamReader(httpURLConnectionObject.getInputStream()));
                    stringBuilder = new StringBuilder();
                    String RC2;
                    while ((RC2 = bufferedReaderObject.readLine()) != null){
                        // readLine drops the line terminators, so a reply of "ok\n1" is returned
                        // as "ok1".
                        stringBuilder.append(RC2);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return stringBuilder.toString();
        }
        /**
         * Joins the entries as key=value pairs separated by "&", each side URL-encoded in UTF-8,
         * e.g. {"hname":"a b"} gives "hname=a+b"; pair order follows HashMap iteration, not
         * insertion.
         */
        private String bufferedWriterDataFN(HashMap<String, String> HashMapParams) throws UnsupportedEncodingException {
            StringBuilder stringBuilderObject;
            stringBuilderObject = new StringBuilder();
            for (Map.Entry<String, String> KEY : HashMapParams.entrySet()) {
                if (check)
                    check = false;
                else
                    stringBuilderObject.append("&");
                stringBuilderObject.append(URLEncoder.encode(KEY.getKey(), "UTF-8"));
                stringBuilderObject.append("=");
                // URLEncoder.encode throws on a null value, so each map value (such as ccstr or
                // ttid) must be set before the upload.
                stringBuilderObject.append(URLEncoder.encode(KEY.getValue(), "UTF-8"));
            }
            return stringBuilderObject.toString();
        }
    }
}
