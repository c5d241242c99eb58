package com.travel.dell.traveltomyanmar;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;

//owner adds a photo with its description to a hotel; hh2 lists it from hhimage.php
public class hhphotoadd extends AppCompatActivity {

    String hhid,hhname,uid;
    EditText photodeset;
    Button uploadbt,toselectimage;
    ImageView selectedphoto;
    Bitmap bitmap;
    ProgressDialog pdialog;
    String ServerUploadPathforhhphoto = "http://travelguide.example/hhimageinsert.php" ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hhphotoadd);

        photodeset = (EditText)findViewById(R.id.hhphotodes);
        uploadbt = (Button)findViewById(R.id.hhphotoupload);
        toselectimage = (Button)findViewById(R.id.selectphotobtnforhhphoto);
        selectedphoto = (ImageView)findViewById(R.id.hhselectedphotoadd);

        Bundle bb = getIntent().getExtras();
        hhid = bb.getString("hhid");
        hhname = bb.getString("hhname");
        setTitle(hhname);
        SharedPreferences sharedPreferences = getSharedPreferences("detail",MODE_PRIVATE);
        uid = sharedPreferences.getString("uid","");

        toselectimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent ii =new Intent();
                ii.setType("image/*");
                ii.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(ii,"Select image"),1);
            }
        });

        uploadbt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageUploadToServerFunction(String.valueOf(photodeset.getText()));
            }
        });
    }

    @Override
    protected void onActivityResult(int RC,int RQC,Intent i){
        super.onActivityResult(RC,RQC,i);
        if(RC ==1 && RQC == RESULT_OK && i!=null && i.getData() !=null){
            Uri uri = i.getData();
            try {
                bitmap =MediaStore.Images.Media.getBitmap(getContentResolver(),uri);
                selectedphoto.setImageBitmap(bitmap);
                selectedphoto.setVisibility(View.VISIBLE);
            }catch (IOException exception){
                exception.printStackTrace();
            }
        }
    }

    //to upload image and its description to server
    private void ImageUploadToServerFunction(final String shorttext){

        //no image selected yet, nothing to upload
        if(bitmap == null){
            Toast.makeText(hhphotoadd.this," Select image",Toast.LENGTH_LONG).show();
            return;
        }

        ByteArrayOutputStream byteArrayOutputStreamObject = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, byteArrayOutputStreamObject);
        byte[] byteArrayVar = byteArrayOutputStreamObject.toByteArray();
        final String ConvertImage = Base64.encodeToString(byteArrayVar, Base64.DEFAULT);
        class AsyncTaskUploadClass extends AsyncTask<Void,Void,String> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                pdialog = ProgressDialog.show(hhphotoadd.this,"Photo is Uploading","Please Wait",false,false);
            }
            @Override
            protected void onPostExecute(String string1) {
                super.onPostExecute(string1);
                pdialog.dismiss();
                if(string1.equals("")){
                    Toast.makeText(hhphotoadd.this," Try again",Toast.LENGTH_LONG).show();
                }
                else{
                    finish();
                    Toast.makeText(hhphotoadd.this," Success .please refresh and come back!!",Toast.LENGTH_LONG).show();
                }
            }
            @Override
            protected String doInBackground(Void... params) {
                HashMap<String,String> HashMapParams = new HashMap<String,String>();
                HashMapParams.put("hhid",hhid);
                HashMapParams.put("hhname",hhname);
                HashMapParams.put("uid",uid);
                HashMapParams.put("shorttext",shorttext);
                HashMapParams.put("imagepath", ConvertImage);
                return new ImageProcessClass().ImageHttpRequest(ServerUploadPathforhhphoto, HashMapParams);
            }
        }
        new AsyncTaskUploadClass().execute();
    }
}
