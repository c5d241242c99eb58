/*
 * Activity that collects one room for a given hh id and posts it to the server. The form has
 * spinners for type, beds, view, adults and children, a price, an optional discount, a room number
 * and one picked photo. Spinner listeners copy each selection into string fields as it changes,
 * and the Next button reads the text fields and calls ImageUploadToServerFunction. That method
 * requires a bitmap set by onActivityResult, turns it into Base64 JPEG text, and runs an AsyncTask
 * whose background step posts every field through ImageProcessClass as a URL-encoded form. An
 * empty response means failure and keeps the form open; anything else closes the activity.
 */
package com.travel.dell.traveltomyanmar;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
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
import android.widget.Spinner;
import android.widget.Toast;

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

public class hhroominsert extends AppCompatActivity{

    /**
     * Form values as sent to the server: the spinner ones are set by the selection listeners, the
     * text ones when Next is pressed.
     */
    String hhid,roomtypestr,bedstr,adultstr,childstr,pricestr,discountstr,viewstr;
    Spinner roomtypesp,bedsp,childsp,adaultsp,viewsp;
    List<String> roomtype,bedcount,childcount,adultcount,roomview;
    EditText discoutet,priceet,roomnumberet;
    CheckBox discountchb;
    LinearLayout dislayout;
    String roomnumberstr;
    /**
     * Mirrors the discount checkbox and decides whether discountstr is the typed amount or the
     * text "false".
     */
    Boolean disboo = false;
    Button nextbt,toselectimage;
    ImageView selectedroomimage;
    /**
     * Photo chosen through the picker; it is null until onActivityResult succeeds, and the upload
     * refuses to start while it is null.
     */
    Bitmap bitmap;
    ProgressDialog pdialog;
    /**
     * Endpoint that receives the room form post.
     */
    String ServerUploadPathforhhroom = "http://travelapp.example/roominsert.php" ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hhroominsert);

        //set instance var of ui
        nextbt =(Button)findViewById(R.id.hhroomnext);
        discoutet = (EditText)findViewById(R.id.discountet);
        discountchb =(CheckBox)findViewById(R.id.discountcheck);
        roomnumberet = (EditText)findViewById(R.id.roomnumber);
        priceet = (EditText)findViewById(R.id.priceedt);
        roomtypesp = (Spinner)findViewById(R.id.roomtyptspi);
        childsp = (Spinner)findViewById(R.id.childspi);
        adaultsp = (Spinner)findViewById(R.id.adultspi);
        viewsp = (Spinner)findViewById(R.id.viewspi);
        bedsp = (Spinner)findViewById(R.id.bedspi);
        selectedroomimage = (ImageView)findViewById(R.id.hhselectedroomphoto);
        toselectimage = (Button)findViewById(R.id.selectphotobtnforhhroom);
        dislayout = (LinearLayout)findViewById(R.id.disli) ;

        //intent to hhid
        Intent ii = getIntent();
        // The launching intent must carry an "hhid" extra; with no extras at all getExtras()
        // returns null and this line throws.
        hhid = ii.getExtras().getString("hhid");

        //room type catergory
        roomtype = new ArrayList<>();
        // Index 0 is a prompt but still an ordinary item, so roomtypestr holds "Select room type"
        // until the user picks another entry.
        roomtype.add("Select room type");
        roomtype.add("Single");
        roomtype.add("Double");
        roomtype.add("Triple");
        roomtype.add("Quad");
        roomtype.add("Queen");
        roomtype.add("King");
        roomtype.add("Twin");
        roomtype.add("Bungalow");
        roomtype.add("Hollywood Twin");
        roomtype.add("Double-Double");
        roomtype.add("Suite/Executive suite");
        roomtype.add("Mini / Junior Suite");
        roomtype.add("Presidential Suite");
        roomtype.add("Studio");
        roomtype.add("Apartments");
        roomtype.add("Connecting");
        roomtype.add("Murphy");
        roomtype.add("Accessible");
        roomtype.add("Cabana");
        roomtype.add("Adjoining");
        roomtype.add("Adjacent");
        roomtype.add("Villa");
        roomtype.add("Triple");
        roomtype.add("Premier");
        roomtype.add("Deluxe");


        //to show this type
        ArrayAdapter<String> roomtypearr = new ArrayAdapter<>(hhroominsert.this, android.R.layout.simple_spinner_dropdown_item,roomtype);
        roomtypesp.setAdapter(roomtypearr);


        //array for choising count of bed to spinner
        bedcount = new ArrayList<>();
        // Bed counts "1" to "5" as strings; the chosen text is sent unchanged.
        for(int iii = 1;iii<=5;iii++){
            bedcount.add(""+iii);
        }


        //to show this type
        ArrayAdapter<String> bedarr = new ArrayAdapter<>(hhroominsert.this, android.R.layout.simple_spinner_dropdown_item,bedcount);
        bedsp.setAdapter(bedarr);

        //array for roomview to spinner
        roomview = new ArrayList<>();
        roomview.add("No view");
        roomview.add("Sea view");
        roomview.add("River view");
        roomview.add("Lake view");
        roomview.add("Garden view");

        //to show this type
        ArrayAdapter<String> roomviewarr = new ArrayAdapter<>(hhroominsert.this, android.R.layout.simple_spinner_dropdown_item,roomview);
        viewsp.setAdapter(roomviewarr);



        //array for children to spinner
        childcount = new ArrayList<>();

        // Children run from 0 to 10 (eleven entries) and adults below from 1 to 10 (ten entries).
        for(int iii=0;iii<=10;iii++){
            childcount.add(""+iii);

        }

        //array for adault to spinner
        adultcount = new ArrayList<>();

        for(int iii = 1;iii<=10;iii++){
            adultcount.add(""+iii);

        }



        //set to adpater
        ArrayAdapter<String> childarr =new ArrayAdapter<>(hhroominsert.this,android.R.layout.simple_spinner_dropdown_item,childcount);
        childsp.setAdapter(childarr);

        ArrayAdapter<String> adultarrr =new ArrayAdapter<>(hhroominsert.this,android.R.layout.simple_spinner_dropdown_item,adultcount);
        adaultsp.setAdapter(adultarrr);

        //first is disappear
        dislayout.setVisibility(View.GONE);
        // Each toggle updates both the layout's visibility and disboo, so the two stay in step.
        discountchb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                //change visible of dis-layout if there is discount of price
                if(b) {
                    dislayout.setVisibility(View.VISIBLE);
                    disboo=b;

                } else {
                    dislayout.setVisibility(View.GONE);
                    disboo=b;

                }

            }

        });

        //child amount and other amount is changed
        childsp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // A Spinner reports its initial selection once laid out, so each string field gets the
            // first item even if the user never touches that spinner.
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                //to know what amount select
                childstr =String.valueOf(adapterView.getItemAtPosition(i));

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        adaultsp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                //to know what amount select
                adultstr =String.valueOf(adapterView.getItemAtPosition(i));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        roomtypesp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                //to know what room type select
                roomtypestr =String.valueOf(adapterView.getItemAtPosition(i));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        bedsp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                //to know what amount select
                bedstr =String.valueOf(adapterView.getItemAtPosition(i));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        viewsp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                //to know what view select
                viewstr =String.valueOf(adapterView.getItemAtPosition(i));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        nextbt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //to get string from discoutet edittext
                pricestr=String.valueOf(priceet.getText());


                // With the box ticked the typed discount is sent, possibly empty, e.g. "10";
                // unticked, the literal "false" is sent instead.
                if(disboo){
                    discountstr = String.valueOf(discoutet.getText());
                }else {
                    discountstr = String.valueOf(disboo);

                }

                roomnumberstr =String.valueOf(roomnumberet.getText());

                //to xcall uploader to server
                ImageUploadToServerFunction();

            }
        });

        toselectimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{

                    // Lets any app that can supply an image answer; request code 1 is what
                    // onActivityResult checks for.
                    Intent ii =new Intent();
                    ii.setType("image/*");
                    ii.setAction(Intent.ACTION_GET_CONTENT);

                    startActivityForResult(Intent.createChooser(ii,"Select image"),1);

                }catch (Exception exception){

                }


            }
        });


    }


    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data){
        super.onActivityResult(requestCode,resultCode,data);
        // Only a successful pick that carries a content URI is accepted; cancelling leaves any
        // earlier bitmap in place.
        if(requestCode ==1 && resultCode == RESULT_OK && data!=null && data.getData() !=null){
            Uri uri = data.getData();
            try {
                // Decodes the full image on the UI thread; an IOException leaves bitmap unchanged
                // and is only logged.
                bitmap =MediaStore.Images.Media.getBitmap(getContentResolver(),uri);


                selectedroomimage.setImageBitmap(bitmap);
                selectedroomimage.setVisibility(View.VISIBLE);

            }catch (IOException exception){
                exception.printStackTrace();
            }
        }
    }



    //to upload image to server
    private void ImageUploadToServerFunction(){

        //no image selected yet, nothing to upload
        if(bitmap == null){
            Toast.makeText(hhroominsert.this," Select image",Toast.LENGTH_LONG).show();
            return;
        }

        ByteArrayOutputStream byteArrayOutputStreamObject ;
        byteArrayOutputStreamObject = new ByteArrayOutputStream();
        //to change image format
        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, byteArrayOutputStreamObject);
        byte[] byteArrayVar = byteArrayOutputStreamObject.toByteArray();
        // Declared final so the local task class can capture it.
        final String ConvertImage = Base64.encodeToString(byteArrayVar, Base64.DEFAULT);
        class AsyncTaskUploadClass extends AsyncTask<Void,Void,String> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                //Showing progress dialog at image upload time.
                pdialog = ProgressDialog.show(hhroominsert.this,"Room data is Uploading","Please Wait",false,false);
            }
            @Override
            protected void onPostExecute(String string1) {
                super.onPostExecute(string1);
                //Dismiss the progress dialog after done uploading.
                pdialog.dismiss();
                // ImageHttpRequest returns "" on a non-200 status or any exception, so empty text
                // is the only failure signal and any non-empty body counts as success.
                if(string1.equals("")){
                    Toast.makeText(hhroominsert.this," Try again",Toast.LENGTH_LONG).show();
                }
                else{
                    //to hide the selected image
                    selectedroomimage.setVisibility(View.GONE);

                    //to end this activity
                    finish();

                    Toast.makeText(hhroominsert.this," Success .please refresh and come back!!",Toast.LENGTH_LONG).show();
                }
            }
            @Override
            protected String doInBackground(Void... params) {
                ImageProcessClass imageProcessClass = new ImageProcessClass();
                // Fields are read here on the worker thread after the UI set them; HashMap gives
                // no fixed key order in the body.
                HashMap<String,String> HashMapParams = new HashMap<String,String>();
                HashMapParams.put("roomtype", roomtypestr);
                HashMapParams.put("roomview", viewstr);
                HashMapParams.put("bed", bedstr);
                HashMapParams.put("adult", adultstr);
                HashMapParams.put("child", childstr);
                HashMapParams.put("price", pricestr);
                HashMapParams.put("discount", discountstr);
                HashMapParams.put("roomnumber", roomnumberstr);
                HashMapParams.put("hhid",hhid);
                // Despite the key name, this carries the Base64 image data itself.
                HashMapParams.put("imagepath", ConvertImage);
                String FinalData = imageProcessClass.ImageHttpRequest(ServerUploadPathforhhroom, HashMapParams);
                return FinalData;
            }
        }
        AsyncTaskUploadClass AsyncTaskUploadClassOBJ = new AsyncTaskUploadClass();
        AsyncTaskUploadClassOBJ.execute();
    }

    //posts form data to the server and returns the response body
    public class ImageProcessClass{
        /**
         * Returns the response lines of a 200 reply joined with the line breaks dropped; for any
         * other status, or on any exception, it returns an empty string.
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
                // 19 second limits for connecting and for each read.
                httpURLConnectionObject.setReadTimeout(19000);
                httpURLConnectionObject.setConnectTimeout(19000);
                httpURLConnectionObject.setRequestMethod("POST");
                httpURLConnectionObject.setDoInput(true);
                httpURLConnectionObject.setDoOutput(true);
                // The body must be written and the stream closed before getResponseCode, which
                // completes the request and waits for the reply.
                OutPutStream = httpURLConnectionObject.getOutputStream();
                bufferedWriterObject = new BufferedWriter(
                        new OutputStreamWriter(OutPutStream, "UTF-8"));
                bufferedWriterObject.write(bufferedWriterDataFN(PData));
                bufferedWriterObject.flush();
                bufferedWriterObject.close();
                OutPutStream.close();
                RC = httpURLConnectionObject.getResponseCode();
                if (RC == HttpURLConnection.HTTP_OK) {
                    bufferedReaderObject = new BufferedReader(new InputStreamReader(httpURLConnectionObject.getInputStream()));
                    stringBuilder = new StringBuilder();
                    String RC2;
                    while ((RC2 = bufferedReaderObject.readLine()) != null){
                        stringBuilder.append(RC2);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return stringBuilder.toString();
        }
        /**
         * Builds the form body by prefixing every pair with "&", so entries a=1 and b="x y" give
         * "&a=1&b=x+y" in map order; a null value makes URLEncoder throw, which ImageHttpRequest
         * catches and turns into an empty result.
         */
        private String bufferedWriterDataFN(HashMap<String, String> HashMapParams) throws UnsupportedEncodingException {
            StringBuilder stringBuilderObject= new StringBuilder();
            for (Map.Entry<String, String> KEY : HashMapParams.entrySet()) {

                stringBuilderObject.append("&");
                stringBuilderObject.append(URLEncoder.encode(KEY.getKey(),"UTF-8"));
                stringBuilderObject.append("=");
                stringBuilderObject.append(URLEncoder.encode(KEY.getValue(),"UTF-8"));

            }
            return stringBuilderObject.toString();
        }

    }
}
