/*
 * Shows a numbered list of room services, decoding each stored service name from Base64 before
 * displaying it.
 */
package com.travel.dell.traveltomyanmar;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class recycleradapterforroomservice extends RecyclerView.Adapter<recycleradapterforroomservice.ViewHolder> {
    Context cservice;
    List<GetDataadapterforRoomservice> getdataadapterhhroomservicess;
    /**
     * Keeps the caller's list itself, so the caller must notify the adapter after changing it.
     */
    public recycleradapterforroomservice(Context hh2,List<GetDataadapterforRoomservice> getdataadapterhhservices) {
        super();
        this.cservice = hh2;
        this.getdataadapterhhroomservicess = getdataadapterhhservices;
        }
    @Override
    public recycleradapterforroomservice.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hhserviceitem,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GetDataadapterforRoomservice hhserv = getdataadapterhhroomservicess.get(position);
        // Decodes with default flags and builds the text in the platform charset. Input that is
        // not valid Base64 makes decode throw IllegalArgumentException.
        byte[] byteservice = Base64.decode(hhserv.getServicename().getBytes(),Base64.DEFAULT);
        holder.servicetext.setText(new String(byteservice));
        // Numbering is one-based, so position 0 shows 1.
        holder.no.setText(""+(position+1));
    }

    @Override
    public int getItemCount() {
        // The list is not null-checked, so it must be non-null.
        return getdataadapterhhroomservicess.size();
    }
   public class ViewHolder extends RecyclerView.ViewHolder{
        TextView no,servicetext;
       public ViewHolder(View itemView) {
           super(itemView);
           no = (TextView)itemView.findViewById(R.id.hhservicecount);
           servicetext = (TextView)itemView.findViewById(R.id.hhservicetext);
       }
   }
}
