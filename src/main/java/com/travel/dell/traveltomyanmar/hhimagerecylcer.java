/*
 * Binds a list of uploaded photo records to RecyclerView rows. Each row shows a caption and a
 * Glide-loaded image, opens a full-screen viewer when tapped, and lets the uploader delete the
 * photo. Each ViewHolder constructor reads the stored user id from the "detail" preferences into
 * the adapter-wide uploaderid. onBindViewHolder then compares that id with each record's uploader
 * id to show or hide the delete label. A confirmed delete runs GODELETE, which posts the image ids
 * and the file's relative path on a background AsyncTask and reports the outcome in a toast; the
 * list itself is not changed, so the row stays until the data is reloaded.
 */
package com.travel.dell.traveltomyanmar;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class hhimagerecylcer extends RecyclerView.Adapter<hhimagerecylcer.ViewHolder>{
    /**
     * Backing list: each row position is an index into it, and getItemCount returns its size.
     */
    List<GetDataAdforhhimage> hhimages;
    Context hhc;
    ImageLoader loader;
    SharedPreferences sharedPreferences;
    String uploadername="";
    /**
     * Current user's id, reloaded from preferences by every ViewHolder constructor; it stays empty
     * when no "uid" is stored, so only records with an empty uploader id would show the delete
     * label.
     */
    String uploaderid = "";
    public hhimagerecylcer(Context hhc, List<GetDataAdforhhimage> getDataAdforhhimages) {
        this.hhimages=getDataAdforhhimages;
        this.hhc=hhc;
    }

    @Override
    public hhimagerecylcer.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hhimage,parent,false);
        hhimagerecylcer.ViewHolder viewHolder = new hhimagerecylcer.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final hhimagerecylcer.ViewHolder holder, int position) {


        final GetDataAdforhhimage adhhimage = hhimages.get(position);
        holder.hhdetail.setText(adhhimage.getShorttext());
        // fitCenter scales the whole photo to fit inside the view, and the placeholder drawable
        // shows while the request is in flight.
        Glide.with(hhc).load(adhhimage.getUploadimageurl()).fitCenter().placeholder(R.drawable.beforeimaggg).into(holder.hhimage);

        final String imguid= adhhimage.getImguid();
        final String imgid= adhhimage.getImgid();
        final String imghid= adhhimage.getImghhid();
        // Server-relative file path is the part after "Image/HHimage/", e.g.
        // ".../Image/HHimage/a1.jpg" gives "a1.jpg"; the URL must contain that segment, otherwise
        // index 1 is out of range and binding throws.
        final String path= adhhimage.getUploadimageurl().split("Image/HHimage/")[1];

        //to test whether user real uploder of this image
        //to remove delete button from unuploder
        if(imguid.equals(uploaderid)){
            holder.deletetxt.setVisibility(View.VISIBLE);
        }else if(!imguid.equals(uploaderid))
        {
            holder.deletetxt.setVisibility(View.GONE);
        }


        //single image view
        holder.hhimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The viewer activity receives the image URL and caption under the keys "url" and
                // "des".
                Bundle bundle = new Bundle();
                bundle.putString("url",adhhimage.getUploadimageurl());
                bundle.putString("des",adhhimage.getShorttext());

                Intent ii = new Intent(hhc,singelphotoview.class);
                ii.putExtras(bundle);
                hhc.startActivity(ii);

            }
        });

        // to delete this image
        holder.deletetxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The dialog is built on the adapter's context, so that context must be an
                // activity that can host a dialog.
                android.support.v7.app.AlertDialog.Builder confirmalert = new android.support.v7.app.AlertDialog.Builder(hhc);
                confirmalert.setMessage("Delete this photo?");

                confirmalert.setPositiveButton("Yes", new DialogInterface.OnClickListener()
                {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        //to start deletion of image
                        GODELETE(imgid,imghid,imguid,path);
                    }
                });

                confirmalert.setNegativeButton("No", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i)
                    {

                        dialogInterface.cancel();
                    }
                });
                android.support.v7.app.AlertDialog alad = confirmalert.create();
                alad.show();



            }
        });


    }

    //to send a delete request for this image to the server
    private void GODELETE(final String simgid,final String simghid,final String simguid,final String path){

        //to delete this image at image url
        class deleteReqAsynTask extends AsyncTask<String,Void,String> {

            /**
             * Parameters arrive in the order given to execute: image id, hh id, uploader id, then
             * path.
             */
            @Override
            protected  String doInBackground(String... strings) {
                //to get parameter to server
                String paramimgid = strings[0];
                String paramhid = strings[1];
                String paramuid = strings[2];
                String parampath = strings[3];

                // Sent as a URL-encoded form body with the keys imgid, hid, uid and path.
                List<NameValuePair> namevaluepairs = new ArrayList<>();
                namevaluepairs.add(new BasicNameValuePair("imgid",paramimgid));
                namevaluepairs.add(new BasicNameValuePair("hid",paramhid));
                namevaluepairs.add(new BasicNameValuePair("uid",paramuid));
                namevaluepairs.add(new BasicNameValuePair("path",parampath));

                try {
                    HttpClient httpclient = new DefaultHttpClient();
                    HttpPost httpost = new HttpPost("http://travelapp.example/hhimagedelete.php");
                    httpost.setEntity(new UrlEncodedFormEntity(namevaluepairs));
                    HttpResponse res = httpclient.execute(httpost);
                    // Any status other than 200 counts as failure; the body is never read, so any
                    // 200 is taken as success whatever the server wrote.
                    if (res.getStatusLine().getStatusCode() != HttpStatus.SC_OK) return "Failed";
                    res.getEntity();

                }catch (Exception exception){
                    // Network and encoding errors also map to "Failed", so onPostExecute gets one
                    // of exactly two strings.
                    return "Failed";
                }

                return "Success";
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // Runs on the UI thread; on success the text is "Success" followed directly by the
                // refresh hint, otherwise just "Failed".
                Toast.makeText(hhc,s.equals("Success") ? s+"This image is deleted . Please refresh" : s,Toast.LENGTH_SHORT).show();

            }
        }

        // A new task is created per delete because an AsyncTask instance can be executed only
        // once.
        deleteReqAsynTask delReqAsynTask = new deleteReqAsynTask();
        delReqAsynTask.execute(simgid,simghid,simguid,path);

    }
    @Override
    public int getItemCount() {
        return hhimages.size();
    }

    /**
     * Holds the three row views, and its constructor also refreshes the adapter's uploaderid and
     * hides the delete label until a bind decides.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        ImageView hhimage;
        TextView hhdetail,deletetxt;
        public ViewHolder(View itemView) {
            super(itemView);
            hhimage = (ImageView)itemView.findViewById(R.id.hhnetworkimage);
            hhdetail =(TextView)itemView.findViewById(R.id.hdetail);
            deletetxt = (TextView)itemView.findViewById(R.id.deletebtn);

            sharedPreferences = hhc.getSharedPreferences("detail",Context.MODE_PRIVATE);
            uploaderid =sharedPreferences.getString("uid","");
            deletetxt.setVisibility(View.GONE);




        }
    }
}
