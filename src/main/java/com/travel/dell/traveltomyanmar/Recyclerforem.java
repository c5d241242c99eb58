/*
 * Binds a list of emergency contacts to RecyclerView rows that show a name and phone number.
 * Tapping a row's call view dials that number when CALL_PHONE is already granted. The town string
 * given to the constructor decides in onCreateViewHolder which of two row layouts is inflated. The
 * nested ViewHolder looks up the row's views once, so onBindViewHolder only fills them in.
 */
package com.travel.dell.traveltomyanmar;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

public class Recyclerforem extends RecyclerView.Adapter<Recyclerforem.ViewHolder> {
    /**
     * Read on every bind and for the item count. The adapter keeps the caller's list reference
     * rather than making its own list.
     */
    List<DataAdapterforemergency> emergencyContacts;
    Context context;
    /**
     * Layout selector: "town" picks emergencyitem2 and "alltown" picks emergencyitem.
     */
    String townn;
    Activity activity;
    /**
     * Last row view inflated. For any other town value it is not reassigned, so the holder wraps
     * whatever it held before, which is null on the first call.
     */
    View v;

    public Recyclerforem(List<DataAdapterforemergency> emergencyContacts,Context context,String town){
        this.emergencyContacts=emergencyContacts;
        this.context=context;
        townn=town;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(townn.equals("town")){
            v= LayoutInflater.from(parent.getContext()).inflate(R.layout.emergencyitem2,parent,false);
        }
        if(townn.equals("alltown")) {
             v= LayoutInflater.from(parent.getContext()).inflate(R.layout.emergencyitem,parent,false);
        }
        ViewHolder viewholder=new ViewHolder(v);
        return viewholder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final DataAdapterforemergency em=emergencyContacts.get(position);
        // Concatenating with "" turns the getter results into text, so a null value is shown as
        // "null".
        holder.ename.setText(""+em.getEmname());
        holder.ph.setText(""+em.getEmphone());
        holder.callem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent callintent = new Intent(Intent.ACTION_CALL);
                callintent.setData(Uri.parse("tel:"+em.getEmphone()));
                // This adapter only checks the permission and never requests it. Without the
                // permission, a tap shows the toast instead of dialing.
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) !=
                        PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(context, "Please allow the permission to call", Toast.LENGTH_LONG).show();
                } else {
                    // The call is started from the clicked view's context rather than the stored
                    // one.
                    v.getContext().startActivity(callintent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return emergencyContacts.size();
    }

    /**
     * Holds the row's TextViews, found by id when the holder is created. onBindViewHolder fills
     * ename and ph and attaches the click listener to callem.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView ename,ph,lat,callem;
        public ViewHolder(View itemView) {
            super(itemView);
            ename=(TextView)itemView.findViewById(R.id.emname);
            ph=(TextView)itemView.findViewById(R.id.emphone);
            lat=(TextView)itemView.findViewById(R.id.gomap);
            callem=(TextView)itemView.findViewById(R.id.tocall);
        }
    }
}
