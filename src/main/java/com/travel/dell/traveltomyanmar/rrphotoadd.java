/*
 * Posts a photo and its description for the entry named by the rrid and rrname extras. It shows
 * that name in a label and reads the uploader id from the detail preferences. Each click builds a
 * fresh form and leaves the image, the JPEG encoding and the network call to Imageuploadactivity.
 */
package com.travel.dell.traveltomyanmar;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;

//owner adds a photo with its description to a restaurant; rr2 lists it from rrimage.php
public class rrphotoadd extends Imageuploadactivity {

    String rrid, rrname, uploaderid;
    TextView rrnametxt;
    Button toselectimage, uploadbtn;
    EditText deset;
    SharedPreferences sharedPreferences;
    String ServerUploadPathforrrphoto = "http://travelapp.example/rrimageinsert.php";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rrphotoadd);

        rrnametxt = (TextView) findViewById(R.id.rrphotorrname);
        toselectimage = (Button) findViewById(R.id.rrphotoselectbtn);
        deset = (EditText) findViewById(R.id.rrphotodes);
        uploadbtn = (Button) findViewById(R.id.rrphotouploadbtn);
        pickimage(toselectimage, (ImageView) findViewById(R.id.rrphotoselected));

        Bundle bb = getIntent().getExtras();
        // A missing extra leaves its field null. URLEncoder cannot encode null, so the request
        // fails inside ImageProcessClass and the user sees the retry toast.
        rrid = bb.getString("rrid");
        rrname = bb.getString("rrname");
        rrnametxt.setText(rrname);

        sharedPreferences = getSharedPreferences("detail", MODE_PRIVATE);
        // Only the id is read; unlike ffphotoadd, no uploader name is sent.
        uploaderid = sharedPreferences.getString("uid", "");

        uploadbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap<String, String> HashMapParams = new HashMap<String, String>();
                HashMapParams.put("rrid", rrid);
                HashMapParams.put("rrname", rrname);
                HashMapParams.put("description", String.valueOf(deset.getText()));
                HashMapParams.put("uid", uploaderid);
                // Quality 40 keeps the JPEG smaller than ffphotoadd's 60.
                ImageUploadToServerFunction(ServerUploadPathforrrphoto, HashMapParams, 40, "Photo is Uploading");
            }
        });
    }
}
