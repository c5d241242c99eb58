/*
 * Picks one image and sends it with a form to a server, shared by subclass screens. A subclass
 * first calls pickimage to wire its button and preview. The gallery result comes back in
 * onActivityResult, which decodes it into the bitmap field. Later ImageUploadToServerFunction
 * reads that bitmap, adds it to the form and posts it on a background task through
 * ImageProcessClass. The bitmap is the state that links the two steps.
 */
package com.travel.dell.traveltomyanmar;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;

//the upload screens' shared part: pick a photo from the gallery, then post it with the screen's form
public abstract class Imageuploadactivity extends AppCompatActivity {

    /**
     * Null until a gallery pick decodes; each new pick replaces the previous image.
     */
    Bitmap bitmap;
    ImageView selectedimage;
    /**
     * Set when the upload starts and dismissed when the result arrives.
     */
    ProgressDialog pdialog;

    //the button opens the gallery; the picked photo shows in the image view
    void pickimage(Button toselectimage, ImageView selected) {
        selectedimage = selected;
        toselectimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // Request code 1 ties this launch to the check in onActivityResult; the chooser
                // lists every app that can return an image.
                startActivityForResult(Intent.createChooser(intent, "Select image"), 1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a result with no URI is ignored, and any
        // earlier bitmap stays in place.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            try {
                // If decoding fails, the exception is only printed and the bitmap keeps its
                // previous value.
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                selectedimage.setImageBitmap(bitmap);
                selectedimage.setVisibility(View.VISIBLE);
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
    }

    //posts the form with the photo as JPEG in imagepath; the screen closes once the server answers
    void ImageUploadToServerFunction(final String url, final HashMap<String, String> form, int quality,
                                     final String title) {
        // Without a picked image nothing is sent and no task starts.
        if (bitmap == null) {
            Toast.makeText(this, " Select image", Toast.LENGTH_LONG).show();
            return;
        }
        ByteArrayOutputStream byteArrayOutputStreamObject = new ByteArrayOutputStream();
        // quality runs from 0 to 100 and is chosen by each screen; a lower value gives a smaller
        // upload.
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStreamObject);
        // The photo goes into the caller's own map, so the map passed in now also holds imagepath.
        form.put("imagepath", Base64.encodeToString(byteArrayOutputStreamObject.toByteArray(), Base64.DEFAULT));
        class AsyncTaskUploadClass extends AsyncTask<Void, Void, String> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Not cancelable, so the user waits for the server's answer.
                pdialog = ProgressDialog.show(Imageuploadactivity.this, title, "Please Wait", false, false);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                pdialog.dismiss();
                // ImageHttpRequest returns an empty string on any failure or non-200 status, so
                // empty means try again and any other reply counts as success.
                if (result.equals("")) {
                    Toast.makeText(Imageuploadactivity.this, " Try again", Toast.LENGTH_LONG).show();
                } else {
                    finish();
                    Toast.makeText(Imageuploadactivity.this, " Success .please refresh and come back!!", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            protected String doInBackground(Void... params) {
                // Runs off the main thread because the HTTP call blocks.
                return new ImageProcessClass().ImageHttpRequest(url, form);
            }
        }
        new AsyncTaskUploadClass().execute();
    }
}
