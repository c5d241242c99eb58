/*
 * Builds a hotel photo upload from the hhid and hhname extras, the stored uid and the typed text,
 * then passes it to the shared upload at JPEG quality 40.
 */
package com.travel.dell.traveltomyanmar;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import java.util.HashMap;

//owner adds a photo with its description to a hotel; hh2 lists it from hhimage.php
public class hhphotoadd extends Imageuploadactivity {

    String hhid,hhname,uid;
    EditText photodeset;
    Button uploadbt,toselectimage;
    String ServerUploadPathforhhphoto = "http://travelguide.example/hhimageinsert.php" ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hhphotoadd);

        photodeset = (EditText)findViewById(R.id.hhphotodes);
        uploadbt = (Button)findViewById(R.id.hhphotoupload);
        toselectimage = (Button)findViewById(R.id.selectphotobtnforhhphoto);
        pickimage(toselectimage, (ImageView)findViewById(R.id.hhselectedphotoadd));

        Bundle bb = getIntent().getExtras();
        hhid = bb.getString("hhid");
        hhname = bb.getString("hhname");
        // The hotel name is shown as the window title; this screen has no separate name label.
        setTitle(hhname);
        SharedPreferences sharedPreferences = getSharedPreferences("detail",MODE_PRIVATE);
        // A missing uid is posted as an empty string.
        uid = sharedPreferences.getString("uid","");

        uploadbt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap<String,String> HashMapParams = new HashMap<String,String>();
                HashMapParams.put("hhid",hhid);
                HashMapParams.put("hhname",hhname);
                HashMapParams.put("uid",uid);
                // The text goes under shorttext, not under description as in ffphotoadd and
                // rrphotoadd, so each server script reads its own key.
                HashMapParams.put("shorttext",String.valueOf(photodeset.getText()));
                ImageUploadToServerFunction(ServerUploadPathforhhphoto, HashMapParams, 40, "Photo is Uploading");
            }
        });
    }
}
