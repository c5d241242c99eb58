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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;

//owner adds a menu item (name, price, photo) to a restaurant; rr2 lists it from restaurantitemall.php
public class rraddnewitem extends AppCompatActivity {

    String rid, rname, ruserid, itemnamestr, pricestr;
    TextView rrnametxt;
    EditText itemnameet, priceet;
    Button toselectimage, addbtn;
    ImageView selectedimage;
    Bitmap bitmap;
    ProgressDialog pdialog;
    String ServerUploadPathforrritem = "http://travelapp.example/rriteminsert.php";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rraddnewitem);

        rrnametxt = (TextView) findViewById(R.id.rritemrrname);
        itemnameet = (EditText) findViewById(R.id.rrnewitemname);
        priceet = (EditText) findViewById(R.id.rrnewitemprice);
        toselectimage = (Button) findViewById(R.id.rritemselectbtn);
        selectedimage = (ImageView) findViewById(R.id.rritemselected);
        addbtn = (Button) findViewById(R.id.rrnewitemaddbtn);

        Bundle bb = getIntent().getExtras();
        rid = bb.getString("rid");
        rname = bb.getString("rname");
        ruserid = bb.getString("ruserid");
        rrnametxt.setText(rname);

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

        addbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //item names are stored Base64-encoded
                itemnamestr = new String(Base64.encode(String.valueOf(itemnameet.getText()).getBytes(), Base64.DEFAULT));
                pricestr = String.valueOf(priceet.getText());
                if (String.valueOf(itemnameet.getText()).equals("") || pricestr.equals("")) {
                    Toast.makeText(rraddnewitem.this, "fill item name and price", Toast.LENGTH_SHORT).show();
                } else {
                    ImageUploadToServerFunction();
                }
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
            Toast.makeText(rraddnewitem.this, " Select image", Toast.LENGTH_LONG).show();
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
                pdialog = ProgressDialog.show(rraddnewitem.this, "Item is Uploading", "Please Wait", false, false);
            }

            @Override
            protected void onPostExecute(String string1) {
                super.onPostExecute(string1);
                pdialog.dismiss();
                if (string1.equals("")) {
                    Toast.makeText(rraddnewitem.this, " Try again", Toast.LENGTH_LONG).show();
                } else {
                    finish();
                    Toast.makeText(rraddnewitem.this, " Success .please refresh and come back!!", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            protected String doInBackground(Void... params) {
                ImageProcessClass imageProcessClass = new ImageProcessClass();
                HashMap<String, String> HashMapParams = new HashMap<String, String>();
                HashMapParams.put("rid", rid);
                HashMapParams.put("rname", rname);
                HashMapParams.put("userid", ruserid);
                HashMapParams.put("itemname", itemnamestr);
                HashMapParams.put("price", pricestr);
                HashMapParams.put("imagepath", ConvertImage);
                return imageProcessClass.ImageHttpRequest(ServerUploadPathforrritem, HashMapParams);
            }
        }
        new AsyncTaskUploadClass().execute();
    }
}
