/*
 * Gathers the form for a place photo and hands it to the shared upload in Imageuploadactivity.
 * onCreate wires the picker, takes the place id and name from the starting intent, and reads the
 * uploader's id and name from the detail preferences. The upload button builds a fresh form from
 * those values plus the typed description.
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

/**
 * Lets the owner of a place add a photo with a description. Started by ff2 with extras ffid and
 * ffname.
 */
public class ffphotoadd extends Imageuploadactivity {

    String ffid, ffname, uploadername, uploaderid;
    TextView placenametxt;
    Button toselectimage, uploadbtn;
    EditText deset;
    SharedPreferences sharedPreferences;
    String ServerUploadPathforffphoto = "http://travelapi.example/famousplaceimageinsert.php";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ffphotoadd);

        placenametxt = (TextView) findViewById(R.id.ffphotoplacename);
        toselectimage = (Button) findViewById(R.id.ffphotoselectbtn);
        deset = (EditText) findViewById(R.id.ffphotodes);
        uploadbtn = (Button) findViewById(R.id.ffphotouploadbtn);
        pickimage(toselectimage, (ImageView) findViewById(R.id.ffphotoselected));

        // These extras are read once, here; the form reuses the stored values on every click.
        Bundle bb = getIntent().getExtras();
        ffid = bb.getString("ffid");
        ffname = bb.getString("ffname");
        placenametxt.setText(ffname);

        // A missing uid or uname falls back to an empty string, and that empty value is still
        // posted.
        sharedPreferences = getSharedPreferences("detail", MODE_PRIVATE);
        uploadername = sharedPreferences.getString("uname", "");
        uploaderid = sharedPreferences.getString("uid", "");

        uploadbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap<String, String> HashMapParams = new HashMap<String, String>();
                HashMapParams.put("ffid", ffid);
                HashMapParams.put("ffname", ffname);
                // String.valueOf turns an empty field into "", so a blank description is still
                // sent.
                HashMapParams.put("description", String.valueOf(deset.getText()));
                HashMapParams.put("uid", uploaderid);
                HashMapParams.put("uname", uploadername);
                // Quality 60 here, against 40 in hhphotoadd, rrphotoadd and rraddnewitem, so these
                // photos upload larger.
                ImageUploadToServerFunction(ServerUploadPathforffphoto, HashMapParams, 60, "Photo is Uploading");
            }
        });
    }
}
