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

/**
 * Lets the owner of a place add a photo with a description. Started by ff2 with extras ffid and
 * ffname.
 */
public class ffphotoadd extends AppCompatActivity {

    String ffid, ffname, desstr, uploadername, uploaderid;
    TextView placenametxt;
    Button toselectimage, uploadbtn;
    ImageView selectedimage;
    EditText deset;
    Bitmap bitmap;
    ProgressDialog pdialog;
    SharedPreferences sharedPreferences;
    String ServerUploadPathforffphoto = "http://travelapi.example/famousplaceimageinsert.php";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ffphotoadd);

        placenametxt = (TextView) findViewById(R.id.ffphotoplacename);
        toselectimage = (Button) findViewById(R.id.ffphotoselectbtn);
        selectedimage = (ImageView) findViewById(R.id.ffphotoselected);
        deset = (EditText) findViewById(R.id.ffphotodes);
        uploadbtn = (Button) findViewById(R.id.ffphotouploadbtn);

        Bundle bb = getIntent().getExtras();
        ffid = bb.getString("ffid");
        ffname = bb.getString("ffname");
        placenametxt.setText(ffname);

        sharedPreferences = getSharedPreferences("detail", MODE_PRIVATE);
        uploadername = sharedPreferences.getString("uname", "");
        uploaderid = sharedPreferences.getString("uid", "");

        toselectimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent ii = new Intent();
                ii.setType("image/*");
                ii.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(ii, "Select image"), 1);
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

    private void ImageUploadToServerFunction() {
        if (bitmap == null) {
            Toast.makeText(ffphotoadd.this, " Select image", Toast.LENGTH_LONG).show();
            return;
        }
        ByteArrayOutputStream byteArrayOutputStreamObject = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, byteArrayOutputStreamObject);
        byte[] byteArrayVar = byteArrayOutputStreamObject.toByteArray();
        final String ConvertImage = Base64.encodeToString(byteArrayVar, Base64.DEFAULT);
        class AsyncTaskUploadClass extends AsyncTask<Void, Void, String> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                pdialog = ProgressDialog.show(ffphotoadd.this, "Photo is Uploading", "Please Wait", false, false);
            }

            @Override
            protected void onPostExecute(String string1) {
                super.onPostExecute(string1);
                pdialog.dismiss();
                if (string1.equals("")) {
                    Toast.makeText(ffphotoadd.this, " Try again", Toast.LENGTH_LONG).show();
                } else {
                    finish();
                    Toast.makeText(ffphotoadd.this, " Success .please refresh and come back!!", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            protected String doInBackground(Void... params) {
                ImageProcessClass imageProcessClass = new ImageProcessClass();
                HashMap<String, String> HashMapParams = new HashMap<String, String>();
                HashMapParams.put("ffid", ffid);
                HashMapParams.put("ffname", ffname);
                HashMapParams.put("description", desstr);
                HashMapParams.put("uid", uploaderid);
                HashMapParams.put("uname", uploadername);
                HashMapParams.put("imagepath", ConvertImage);
                return imageProcessClass.ImageHttpRequest(ServerUploadPathforffphoto, HashMapParams);
            }
        }
        new AsyncTaskUploadClass().execute();
    }
}
