/*
 * Shows famous-place records as cards. The mode string chosen at construction picks the card
 * layout and the image sizing, and in "near" mode it also reveals a distance label. Each bind
 * decodes the Base64 name and description once. Two click targets reuse them to open ff2, passing
 * a Bundle of the record's fields. The screen width given to the constructor is read by every new
 * ViewHolder to size its card.
 */
package com.travel.dell.traveltomyanmar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.bumptech.glide.Glide;

import java.util.List;

public class recycleradabterforff extends RecyclerView.Adapter<recycleradabterforff.ViewHolder> {
    List<GetDataAdapterforff> getDataAdapter;
    Context context;
    /**
     * The screen size is passed in by the caller, and only width is read here, when sizing cards.
     */
    int width,heigh;
    View v;
    ImageLoader imageLoader1;
    DistanceLocationequation distanceLocation;
    double getlatt,getLongg;
    String mode;
    int lastitemposition;
    OnLoadMoreListener onloadmore;
    boolean isloading;
    int visiblecount=7;
    int totalcount;
    int dataview=1;
        int loadview=0;
        int alldataview=2;

    /**
     * Looks up the card's views and applies the asset font to the title and location. It reads the
     * outer adapter's context and width, so both must be set before the first holder is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titlenametext, locationtext,viewertxt;
        public ImageView mainimage;
        public RelativeLayout relativelayout;
        TextView distancetext,viewdetail;
        CardView alllinear;
        public ViewHolder(View itemView) {
            super(itemView);
            alllinear=(CardView)itemView.findViewById(R.id.alllini);
            titlenametext = (TextView) itemView.findViewById(R.id.nameid);
            locationtext = (TextView) itemView.findViewById(R.id.locationid);
            mainimage = (ImageView) itemView.findViewById(R.id.networkImage1);
            relativelayout = (RelativeLayout) itemView.findViewById(R.id.relativelayoutff);
            viewertxt=(TextView)itemView.findViewById(R.id.viewcount);
            distancetext=(TextView)itemView.findViewById(R.id.distancekm);
            viewdetail=(TextView)itemView.findViewById(R.id.viewdetailtxt);
            // Both typefaces are loaded from assets for every holder created, not once per
            // adapter.
            Typeface typeface1 = Typeface.createFromAsset(context.getAssets(), "fonts/BAUHS93.TTF");
            Typeface typeface2 = Typeface.createFromAsset(context.getAssets(), "fonts/timesbd.ttf");

            titlenametext.setTypeface(typeface1);
            locationtext.setTypeface(typeface1);
            // Wide screens get half-width cards, for example a width of 1440 makes each card 720
            // wide.
            if(width>1080){
                alllinear.getLayoutParams().width=width/2;
                alllinear.requestLayout();
            }

        }
    }


    /**
     * tt becomes the mode. The values "town", "alltown", "db" and "near" are the only ones
     * onCreateViewHolder maps to a layout.
     */
    public recycleradabterforff(List<GetDataAdapterforff> getDataAdapter1, Context context,String tt,final int width,int heigh) {

        super();
        this.getDataAdapter = getDataAdapter1;
        this.context = context;
        mode=tt;
       this.width=width;
       this.heigh=heigh;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

      // The three checks are independent ifs. Only one matches any given mode, and "alltown" and
      // "db" share the same layout.
      if(mode.equals("town")) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ffitem2, parent, false);
        }
        if(mode.equals("alltown")||mode.equals("db")){
            v= LayoutInflater.from(parent.getContext()).inflate(R.layout.ffitem, parent, false);
        }
        if(mode.equals("near")){
            v= LayoutInflater.from(parent.getContext()).inflate(R.layout.ffitemnear, parent, false);
        }

            // v is a field, so the holder wraps whatever the matching branch last inflated.
            ViewHolder viewholder = new ViewHolder(v);

        return viewholder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
try {
    final GetDataAdapterforff getAadapter = getDataAdapter.get(position);

    // Only "near" mode reveals the distance field, shown with " km " appended, e.g. "3 km ".
    if (mode.equals("near")) {
        holder.distancetext.setVisibility(View.VISIBLE);
        holder.distancetext.setText(getAadapter.getDistance() + " km ");
    }


    // The name and description are decoded here rather than in the click handlers. The byte arrays
    // are final so both handlers can capture them.
    final byte[] bytesname = Base64.decode(String.valueOf(getAadapter.getFfname()), Base64.DEFAULT);


    final byte[] bytedes = Base64.decode(String.valueOf(getAadapter.getDescription()), Base64.DEFAULT);
    // Town mode requests a fixed 250×200 image, while the other modes fit it inside the view. Both
    // show the same placeholder while loading.
    if (mode.equals("town")) {
        Glide.with(context).load(getAadapter.getMainImage()).override(250, 200).placeholder(R.drawable.beforeimaggg).into(holder.mainimage);
    } else {
        Glide.with(context).load(getAadapter.getMainImage()).fitCenter().placeholder(R.drawable.beforeimaggg).into(holder.mainimage);
    }

    holder.titlenametext.setText(new String(bytesname));
    holder.locationtext.setText(getAadapter.getLocation());
    holder.viewertxt.setText(getAadapter.getViewcount());

    // Tapping the image opens ff2 with the record's fields as strings. Null fields become the text
    // "null" through String.valueOf.
    holder.mainimage.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            try {
                Bundle bb = new Bundle();
                bb.putString("id", String.valueOf(getAadapter.getId()));
                bb.putString("Name", String.valueOf(new String(bytesname)));
                bb.putString("Location", String.valueOf(getAadapter.getLocation()));

                bb.putString("MainURL", String.valueOf(getAadapter.getMainImage()));
                bb.putString("Des", String.valueOf(new String(bytedes)));
                bb.putString("lat", String.valueOf(getAadapter.getLat()));
                bb.putString("long", String.valueOf(getAadapter.getLongg()));
                bb.putString("cit",String.valueOf(getAadapter.getCity()));
                bb.putString("view",String.valueOf(getAadapter.getViewcount()));
                // The distance key always carries the fixed text "00" here, whatever the mode.
                bb.putString("km", "00");
                bb.putString("uid", String.valueOf(getAadapter.getUploaderid()));
                bb.putString("uname", String.valueOf(getAadapter.getUploadernameff()));




                Intent i = new Intent(context, ff2.class);
                i.putExtras(bb);
                context.startActivity(i);
            } catch (Exception e) {
                Toast.makeText(context,""+e,Toast.LENGTH_SHORT).show();
            }


        }
    });

    // The "view detail" text builds the same Bundle as the image click, so a change to the keys
    // must be made in both handlers.
    holder.viewdetail.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            try {
                Bundle bb = new Bundle();
                bb.putString("id", String.valueOf(getAadapter.getId()));
                bb.putString("Name", String.valueOf(new String(bytesname)));
                bb.putString("Location", String.valueOf(getAadapter.getLocation()));

                bb.putString("MainURL", String.valueOf(getAadapter.getMainImage()));
                bb.putString("Des", String.valueOf(new String(bytedes)));
                bb.putString("lat", String.valueOf(getAadapter.getLat()));
                bb.putString("long", String.valueOf(getAadapter.getLongg()));
                bb.putString("cit",String.valueOf(getAadapter.getCity()));
                bb.putString("view",String.valueOf(getAadapter.getViewcount()));
                bb.putString("km", "00");
                bb.putString("uid", String.valueOf(getAadapter.getUploaderid()));
                bb.putString("uname", String.valueOf(getAadapter.getUploadernameff()));




                Intent i = new Intent(context, ff2.class);
                i.putExtras(bb);
                context.startActivity(i);
            } catch (Exception e) {
                Toast.makeText(context,""+e,Toast.LENGTH_SHORT).show();
            }


        }
    });

}catch (Exception e){
    Toast.makeText(context,""+e,Toast.LENGTH_SHORT).show();
}catch (OutOfMemoryError e){
    Toast.makeText(context,""+e,Toast.LENGTH_SHORT).show();
}



    }

    @Override
    public int getItemCount() {

        // A null list yields zero rows instead of failing.
        return getDataAdapter == null ? 0 : getDataAdapter.size();
    }


}
