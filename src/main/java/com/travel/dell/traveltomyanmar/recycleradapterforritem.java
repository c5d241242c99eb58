/*
 * Shows a list of items, each with an image, a Base64-decoded name, a price and its zero-based row
 * position, and lets the user who owns an item update or delete it through a form POST. Ownership
 * comes from comparing each item's user id with the login id that each new ViewHolder reads from
 * the "detail" preferences, so the popup menu appears only on the owner's rows. Update opens a
 * dialog prefilled with the decoded name, re-encodes the edited name and posts it on a background
 * task, which dismisses the shared alertDialog field only when the server answers with status 200.
 * Delete asks for confirmation, then posts the ids and reports the result in a toast.
 */
package com.travel.dell.traveltomyanmar;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

public class recycleradapterforritem extends RecyclerView.Adapter<recycleradapterforritem.ViewHolder> {

    /**
     * Row data behind the adapter, read by position in onBindViewHolder and sized in getItemCount,
     * where null counts as zero rows.
     */
    List<Getdataadapterforrritem> getDataAdapter;
    Context context;
    DistanceLocationequation distanceLocation;
    SharedPreferences sharedPreferences;

    /**
     * loginId holds the signed-in user id, set by each ViewHolder constructor; rows whose owner id
     * equals it get the edit menu.
     */
    String towntext, foravaliable = "",loginId;
    ImageLoader imageLoader1;
    View currentView;
    /**
     * Last values submitted from the update dialog, overwritten on each click of its button before
     * the request starts.
     */
    String itemName, itemPrice, rrId, itemId;
    /**
     * The update dialog most recently opened by GOUPDATE; UPDATERR dismisses whichever dialog this
     * refers to when its request succeeds.
     */
    AlertDialog alertDialog;

    double getLongg, getlatt;


    public recycleradapterforritem(List<Getdataadapterforrritem> getDataAdapter, Context context) {

        super();
        this.getDataAdapter = getDataAdapter;
        this.context = context;
    }

    @Override
    public recycleradapterforritem.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        currentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rrcatagoriesitem, parent, false);

        ViewHolder viewholder = new ViewHolder(currentView);

        return viewholder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Any exception while binding, such as a null owner id reaching equals, is caught and
        // shown as a toast, leaving the row with whatever was set before the failure.
        try {
            final Getdataadapterforrritem getAadapter = getDataAdapter.get(position);

            // Glide scales the image to 300 by 230 pixels and shows the placeholder drawable until
            // it arrives.
            Glide.with(context).load(getAadapter.getRritemurl())
                    .override(300,230)
                    .placeholder(R.drawable.beforeimaggg)
                    .into(holder.ritemimagev);

            // Item names are stored Base64-encoded
            byte[] bytes = Base64.decode(String.valueOf(getAadapter.getRritemname()), Base64.DEFAULT);
            String namestr;
            // Decodes with the platform charset, so for example a stored "VGVh" shows as "Tea".
            namestr = new String(bytes);
            holder.ritemnametxt.setText(namestr);
            holder.ritempricetxt.setText( getAadapter.getRritemprice());

            // The visibility is set on every bind, not only once, because a recycled holder keeps
            // the previous row's state; the ViewHolder hides the menu by default.
            if (getAadapter.getUseridforrritem().equals(loginId)){
                holder.menuimage.setVisibility(View.VISIBLE);
            }else if (!getAadapter.getUseridforrritem().equals(loginId)){
                holder.menuimage.setVisibility(View.GONE);
            }

            // Shows the zero-based adapter position, so the first row reads "0".
            holder.counttxt.setText(""+position);

            holder.menuimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopupMenu popupMenu = new PopupMenu(context, holder.menuimage);
                    popupMenu.getMenuInflater().inflate(R.menu.rritemmeun, popupMenu.getMenu());
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            // Returning true below marks any menu click as handled, whichever item
                            // was chosen.
                            if (item.getItemId() == R.id.rrupdate) {
                                Toast.makeText(context, "" + item.getTitle(), Toast.LENGTH_SHORT).show();
                                // Passes the still-encoded name; GOUPDATE decodes it for the edit
                                // field.
                                GOUPDATE(getAadapter.getRritemname(),getAadapter.getRritemprice(),getAadapter.getRridd(),getAadapter.getRritemid());
                            } else if (item.getItemId() == R.id.delete) {

                                // Delete runs only after the user confirms; "No" just cancels the
                                // dialog and sends nothing.
                                AlertDialog.Builder confirmalert = new AlertDialog.Builder(context);
                                confirmalert.setMessage("Delete this item ?");
                                confirmalert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        GODELETE(getAadapter.getRritemid(),getAadapter.getRridd());
                                    }
                                });

                                confirmalert.setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                       dialogInterface.cancel();
                                    }
                                });
                                AlertDialog alad = confirmalert.create();
                               alad.show();
                            }
                            return true;
                        }
                    });
                    popupMenu.show();

                }
            });

        } catch (Exception e) {
            Toast.makeText(context, ""+e, Toast.LENGTH_SHORT).show();
        }

    }



    /**
     * Sends a form POST with the item id and its rrid on a background task, then toasts "Success"
     * or "Failed" on the main thread.
     */
    private void GODELETE(String rritemid,String rrid){
        class deleteReqAsynTask extends AsyncTask<String,Void,String>{
            @Override
            protected String doInBackground(String... strings) {
                // Argument order must match the execute call below: item id first, rrid second.
                String paramitemid = strings[0];
                String paramrid = strings[1];
                List<NameValuePair> namevaluepairs = new ArrayList<>();
                namevaluepairs.add(new BasicNameValuePair("itemid", paramitemid));
                namevaluepairs.add(new BasicNameValuePair("rrid", paramrid));

                try {
                    HttpClient httpclient = new DefaultHttpClient();
                    HttpPost httpost = new HttpPost("https://travelapp.example/rritemdelete.php");
                    httpost.setEntity(new UrlEncodedFormEntity(namevaluepairs));
                    HttpResponse res = httpclient.execute(httpost);
                    // Only status 200 counts as success; any other status or any thrown exception,
                    // such as no network, yields "Failed".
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
                Toast.makeText(context, s+" ", Toast.LENGTH_SHORT).show();
            }
        }
        deleteReqAsynTask delReqAsynTask = new deleteReqAsynTask();
        delReqAsynTask.execute(rritemid,rrid);
    }



    /**
     * Opens a dialog with the decoded name and the price prefilled; its button sends the edit
     * through UPDATERR, and the dialog stays open until that request succeeds.
     */
    private void GOUPDATE(String rritemname, String rritemprice, final String rrid, final String rritemid) {
        final View view = LayoutInflater.from(context).inflate(R.layout.rritemupdate, null);

        AlertDialog.Builder alert = new AlertDialog.Builder(context);

        byte[] inamebyte = Base64.decode(rritemname.getBytes(), Base64.DEFAULT);

        final EditText iname = view.findViewById(R.id.rrnewitemname);
        final EditText iprice = view.findViewById(R.id.rrnewitemprice);

        final Button updbtn = view.findViewById(R.id.rrnewitemaddbtn);

        iname.setText(new String(inamebyte));
        iprice.setText(rritemprice);

        updbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                itemName = String.valueOf(iname.getText());

                // Re-encodes the edited name so the server keeps the same Base64 form that
                // onBindViewHolder decodes; Base64.DEFAULT appends a newline, so "Tea" is sent as
                // "VGVh" plus a line break.
                byte[] namecode = Base64.encode(itemName.getBytes(), Base64.DEFAULT);

                String namestr = new String(namecode);

                itemPrice = String.valueOf(iprice.getText());
                itemId = String.valueOf(rritemid);
                rrId = String.valueOf(rrid);

                UPDATERR(namestr, itemPrice, rrId, itemId);

                // This toast appears at once, before the server replies; the outcome comes in a
                // later toast from UPDATERR.
                Toast.makeText(context, itemName + " " + itemPrice, Toast.LENGTH_SHORT).show();
            }
        });
        alert.setView(view);
        alertDialog = alert.create();
        alertDialog.show();
    }

    /**
     * Posts the new name, price and ids on a background task; the values are read back by index,
     * so the execute order name, price, rrid, item id must match.
     */
    private void UPDATERR(String name, String price, String rrid,String rritemid) {
        class updateReqAsynTask extends AsyncTask<String, Void, String> {
            @Override
            protected String doInBackground(String... strings) {
                String paramname = strings[0];
                String paramprice = strings[1];
                String paramrrid = strings[2];
                String paramitemid = strings[3];
                List<NameValuePair> namevaluepairs = new ArrayList<>();
                namevaluepairs.add(new BasicNameValuePair("itemid", paramitemid));
                namevaluepairs.add(new BasicNameValuePair("rrid", paramrrid));
                namevaluepairs.add(new BasicNameValuePair("itemname", paramname));
                namevaluepairs.add(new BasicNameValuePair("price", paramprice));

                try {
                    HttpClient httpclient = new DefaultHttpClient();
                    HttpPost httpost = new HttpPost("https://travelapp.example/rritemupdate.php");
                    httpost.setEntity(new UrlEncodedFormEntity(namevaluepairs));
                    HttpResponse res = httpclient.execute(httpost);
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
                // On failure the dialog stays open so the user can press the button again.
                if (s.equals("Success")) alertDialog.dismiss();
                Toast.makeText(context, s+" Please come back", Toast.LENGTH_SHORT).show();


            }

        }
        updateReqAsynTask updReqAsynTask = new updateReqAsynTask();
        updReqAsynTask.execute(name,price,rrid,rritemid);
    }

    @Override
    public int getItemCount() {

        // A null list yields zero rows instead of a crash.
        return (getDataAdapter == null ? 0 : getDataAdapter.size());
    }

    /**
     * Looks up the row's views once per holder; the constructor also refreshes the shared loginId
     * from preferences, using an empty string when no uid is stored.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView ritemnametxt, ritempricetxt,counttxt;
        ImageView ritemimagev, menuimage;

        public ViewHolder(View itemView) {
            super(itemView);

            ritemnametxt = itemView.findViewById(R.id.rritemname);
            ritempricetxt = itemView.findViewById(R.id.price);
            counttxt=itemView.findViewById(R.id.counttext);
            ritemimagev = itemView.findViewById(R.id.rritemimage);

            Typeface.createFromAsset(context.getAssets(), "fonts/BAUHS93.TTF");

            menuimage = itemView.findViewById(R.id.menuimg);

            sharedPreferences = context.getSharedPreferences("detail", Context.MODE_PRIVATE);
            loginId = sharedPreferences.getString("uid", "");
            // Hidden by default; onBindViewHolder shows it only for the owner's rows.
            menuimage.setVisibility(View.GONE);

            }

    }
}
