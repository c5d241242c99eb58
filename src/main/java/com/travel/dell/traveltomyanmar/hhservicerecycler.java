/*
 * Shows a list of service records as numbered rows, each inflated from hhserviceitem.
 * onBindViewHolder decodes each record's Base64 service text and numbers the rows from 1 upward.
 */
package com.travel.dell.traveltomyanmar;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

/**
 * The list passed to the constructor is kept as is and read at bind time.
 */
public class hhservicerecycler extends RecyclerView.Adapter<hhservicerecycler.ViewHolder> {
    List<Getdataadapterhhservice> getdataadapterhhservicess;
    Context cservice;


    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView no;
        TextView servicetext;

        public ViewHolder(View itemView) {
            super(itemView);
            no=(TextView)itemView.findViewById(R.id.hhservicecount);
            servicetext=(TextView)itemView.findViewById(R.id.hhservicetext);
        }
    }
    public hhservicerecycler(Context context,List<Getdataadapterhhservice> getdataadapterhhservices) {
            getdataadapterhhservicess=getdataadapterhhservices;
        cservice=context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.hhserviceitem,parent,false);
        ViewHolder viewHolder=new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        try{

            Getdataadapterhhservice hhserv=getdataadapterhhservicess.get(position);

            // The service string is stored Base64-encoded, so its bytes are decoded before
            // display. A malformed string throws, and the catch below handles it.
            byte[] seletedbyte=Base64.decode(hhserv.getHhservice_service().getBytes(), Base64.DEFAULT);
            holder.servicetext.setText(new String(seletedbyte));
            // Numbering is 1-based, so position 0 shows "1".
            holder.no.setText(""+(position+1));
        }
        catch (Exception e){
            // Any failure in binding, such as a bad decode or a null field, is shown as a short
            // toast of the exception and the row stays partly bound.
            Toast.makeText(cservice,""+e,Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        return getdataadapterhhservicess.size();
    }
}
