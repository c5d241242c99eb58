/*
 * A RecyclerView adapter that shows a list of photos, each loaded with Glide and opening a
 * single-photo screen when tapped. The condition string given at construction picks the mode.
 * "ff2" adds an uploader credit to each item. "rr2" hides the credit and shows a delete button
 * only on items whose uploader id matches the user id stored in shared preferences. Confirming a
 * delete posts the item's ids and file path from a background task and reports the result in a
 * toast. Each ViewHolder constructor loads that stored id into an adapter field, and binding
 * compares against that field.
 */
package com.travel.dell.traveltomyanmar;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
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

public class ffimagerecycler extends RecyclerView.Adapter<ffimagerecycler.ViewHolder>{
    Context context;
   /**
    * Mode selector; with any value other than "ff2" or "rr2", binding leaves both the uploader
    * text and the delete button as the holder set them.
    */
   String condition="";
    List<GetDataAdapterforffimage> getdataadapterforffimage;
    SharedPreferences sharedPreferences;
    String uploadername="";
    /**
     * Filled by every ViewHolder constructor from the "uid" preference, defaulting to empty, and
     * compared with each item's uploader id in "rr2" mode.
     */
    String uploaderid="";

    public ffimagerecycler(Context context, List<GetDataAdapterforffimage> getdataadapterforffimage, String condition){
        super();
        // The list is kept by reference, so getItemCount reflects whatever that list holds at the
        // time.
        this.getdataadapterforffimage = getdataadapterforffimage;
        this.context=context;
        this.condition=condition;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ffimageshow, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Any Exception or OutOfMemoryError while binding is shown as a toast for that item rather
        // than propagating.
        try {
            final GetDataAdapterforffimage getAdapter = getdataadapterforffimage.get(position);
            Glide.with(context).load(getAdapter.getFfimage_url()).fitCenter().placeholder(R.drawable.beforeimaggg).into(holder.ffimage);
            holder.ffimagename.setText(getAdapter.getFfdes());
            // The listener captures this position's item, so the bundle carries its own "url" and
            // "des" values to singelphotoview.
            holder.ffimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", getAdapter.getFfimage_url());
                    bundle.putString("des", getAdapter.getFfdes());
                    Intent photos = new Intent(context, singelphotoview.class);
                    photos.putExtras(bundle);
                    context.startActivity(photos);
                }
            });
            // A null condition would throw here, and the catch below turns that into a toast.
            if (condition.equals("ff2")) {
                holder.uploadername.setText("Photo by -" + getAdapter.getIusername());

            }
            else if (condition.equals("rr2")){
                holder.uploadername.setVisibility(View.GONE);
                final String imguid=getAdapter.getFfimage_uploaderid();
                final String imgid=getAdapter.getImgid();
                final String  imgrid=getAdapter.getFfid();
                // Keeps the URL text after the first "Image/RRimage/". For example,
                // ".../Image/RRimage/a.jpg" gives "a.jpg". A URL without that marker throws
                // ArrayIndexOutOfBoundsException, so the delete button for that item is never
                // wired.
                final String path=getAdapter.getFfimage_url().split("Image/RRimage/")[1];
                // Visibility is set in both branches because holders are reused. A holder that
                // showed the button for the user's own photo must hide it when rebound to someone
                // else's.
                if (imguid.equals(uploaderid)){
                    holder.deletebtn.setVisibility(View.VISIBLE);

                }else if (!(imguid.equals(uploaderid))){
                    holder.deletebtn.setVisibility(View.GONE);

                }
                // Re-set on each "rr2" bind, so the captured ids always belong to the item
                // currently shown in this holder.
                holder.deletebtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder confirmalert = new AlertDialog.Builder(context);
                        confirmalert.setMessage("Delete this photo?");
                        confirmalert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The delete request is sent only after the user confirms with
                                // "Yes".
                                GODELETE(imgid,imgrid,imguid,path);
                            }
                        });

                        confirmalert.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                        AlertDialog dialog = confirmalert.create();
                        dialog.show();
                    }
                });

            }
        }
        catch (OutOfMemoryError e)
        {
            Toast.makeText(context,""+e,Toast.LENGTH_SHORT).show();
        }
        catch(Exception e)
        {
            Toast.makeText(context,""+e,Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs the delete request on an AsyncTask declared locally. The execute arguments are passed
     * in the same order that doInBackground reads params[0] to params[3].
     */
    private void GODELETE(String simgid,String simgrid,String simguid,String path){
        class deleterrimgReqAsynTask extends AsyncTask<String, Void, String> {


            @Override
            protected String doInBackground(String... params) {
                String paramimgid = params[0];
                String paramrid = params[1];
                String paramuid = params[2];
                String parampath = params[3];
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                nameValuePairs.add(new BasicNameValuePair("imgid", paramimgid));
                nameValuePairs.add(new BasicNameValuePair("rid", paramrid));
                nameValuePairs.add(new BasicNameValuePair("uid", paramuid));
                nameValuePairs.add(new BasicNameValuePair("path", parampath));

                try {
                    HttpClient httpclient = new DefaultHttpClient();
                    HttpPost httpost = new HttpPost("https://travel-server.example/rrimagedelete.php");
                    // The four values are sent as a form-encoded POST body named imgid, rid, uid
                    // and path.
                    httpost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                    HttpResponse res = httpclient.execute(httpost);
                    // Any status other than 200, or any exception, yields "Failed". The response
                    // body is not read.
                    if (res.getStatusLine().getStatusCode() != HttpStatus.SC_OK) return "Failed";
                    res.getEntity();
                } catch (Exception e) {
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
                // On success the toast reads "Success" joined to the message. The adapter's list
                // is left unchanged, so the photo stays visible until the data is reloaded.
                Toast.makeText(context, s.equals("Success") ? s + "This image is deleted . Please refresh" : s, Toast.LENGTH_SHORT).show();
            }
        }

        deleterrimgReqAsynTask delReqAsynTask = new deleterrimgReqAsynTask();
        delReqAsynTask.execute(simgid, simgrid, simguid,path);
    }



    @Override
    public int getItemCount() {
        return getdataadapterforffimage.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Each holder loads its own copy of this font from the app's assets.
         */
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/BAUHS93.TTF");
        ImageView ffimage;
        TextView ffimagename;
        TextView deletebtn;
        TextView uploadername;


        public ViewHolder(View itemView) {
            super(itemView);
            ffimage = (ImageView) itemView.findViewById(R.id.ffnetworkimage);
            ffimagename = (TextView) itemView.findViewById(R.id.imgname);
            uploadername=(TextView)itemView.findViewById(R.id.uploadernametext);
            ffimagename.setTypeface(typeface);
            uploadername.setTypeface(typeface);
            deletebtn =(TextView) itemView.findViewById(R.id.deletebtn);
            // Hidden by default, so items bound in a mode other than "rr2" never show the delete
            // button.
            deletebtn.setVisibility(View.GONE);
            // Every new holder re-reads the stored "uid" into the shared adapter field before any
            // binding uses it.
            sharedPreferences=context.getSharedPreferences("detail",Context.MODE_PRIVATE);
            uploaderid = sharedPreferences.getString("uid", "");
        }

    }
}
