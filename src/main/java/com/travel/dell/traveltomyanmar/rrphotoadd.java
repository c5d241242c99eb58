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
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;

//owner adds a photo with its description to a restaurant; rr2 lists it from rrimage.php
public class rrphotoadd extends AppCompatActivity {

    String rrid, rrname, desstr, uploaderid;
    TextView rrnametxt;
    Button toselectimage, uploadbtn;
    ImageView selectedimage;
    EditText deset;
    Bitmap bitmap;
    ProgressDialog pdialog;
    SharedPreferences sharedPreferences;
    String ServerUploadPathforrrphoto = "http://travelapp.example/rrimageinsert.php";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rrphotoadd);

        rrnametxt = (TextView) findViewById(R.id.rrphotorrname);
        toselectimage = (Button) findViewById(R.id.rrphotoselectbtn);
        selectedimage = (ImageView) findViewById(R.id.rrphotoselected);
        deset = (EditText) findViewById(R.id.rrphotodes);
        uploadbtn = (Button) findViewById(R.id.rrphotouploadbtn);

        Bundle bb = getIntent().getExtras();
        rrid = bb.getString("rrid");
        rrname = bb.getString("rrname");
        rrnametxt.setText(rrname);

        sharedPreferences = getSharedPreferences("detail", MODE_PRIVATE);
        uploaderid = sharedPreferences.getString("uid", "");

        toselectimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent ii = new Intent();
                    ii.setType("image/*");
                    ii.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(Intent.createChooser(ii, "Select image"), 1);
                } catch (Exception exception) {
                }
            }
        });

        uploadbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                desstr = String.valueOf(deset.getText());
                ImageUploadToServerFunction();
            }
        });
    }

    @Override
    protected void onActivityResult(int RC, int RQC, Intent i) {
        super.onActivityResult(RC, RQC, i);
        if (RC == 1 && RQC == RESULT_OK && i != null && i.getData() != null) {
            Uri uri = i.getData();
            try {
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                selectedimage.setImageBitmap(bitmap);
                selectedimage.setVisibility(View.VISIBLE);
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
    }

    //to upload image to server
    private void ImageUploadToServerFunction() {
        if (bitmap == null) {
            Toast.makeText(rrphotoadd.this, " Select image", Toast.LENGTH_LONG).show();
            return;
        }
        ByteArrayOutputStream byteArrayOutputStreamObject = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, byteArrayOutputStreamObject);
        byte[] byteArrayVar = byteArrayOutputStreamObject.toByteArray();
        final String ConvertImage = Base64.encodeToString(byteArrayVar, Base64.DEFAULT);
        class AsyncTaskUploadClass extends AsyncTask<Void, Void, String> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                pdialog = ProgressDialog.show(rrphotoadd.this, "Photo is Uploading", "Please Wait", false, false);
            }

            @Override
            protected void onPostExecute(String string1) {
                super.onPostExecute(string1);
                pdialog.dismiss();
                if (string1.equals("")) {
                    Toast.makeText(rrphotoadd.this, " Try again", Toast.LENGTH_LONG).show();
                } else {
                    finish();
                    Toast.makeText(rrphotoadd.this, " Success .please refresh and come back!!", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            protected String doInBackground(Void... params) {
                ImageProcessClass imageProcessClass = new ImageProcessClass();
                HashMap<String, String> HashMapParams = new HashMap<String, String>();
                HashMapParams.put("rrid", rrid);
                HashMapParams.put("rrname", rrname);
                HashMapParams.put("description", desstr);
                HashMapParams.put("uid", uploaderid);
                HashMapParams.put("imagepath", ConvertImage);
                return imageProcessClass.ImageHttpRequest(ServerUploadPathforrrphoto, HashMapParams);
            }
        }
        new AsyncTaskUploadClass().execute();
    }
}
