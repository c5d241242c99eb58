/*
 * Binds comment rows to the ffcmtitem layout: each row shows the writer name as stored and the
 * comment text after Base64 decoding with Base64.DEFAULT.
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

public class hhcmtrecycler extends RecyclerView.Adapter<hhcmtrecycler.ViewHolder> {

        List<Getdataadforhhcmt> getDataAdapterforhcmts;
        Context context;

        /**
         * Only an hh2 can be passed in. The list is stored by reference, so changes made to it
         * appear after a notify.
         */
        public hhcmtrecycler(hh2 context1, List<Getdataadforhhcmt> getProductList){

        super();

        this.getDataAdapterforhcmts = getProductList;
                context=context1;

        }

@Override
public hhcmtrecycler.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ffcmtitem, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
        }

@Override
public void onBindViewHolder(hhcmtrecycler.ViewHolder holder, int position) {

        Getdataadforhhcmt cmttt = getDataAdapterforhcmts.get(position);
    // String.valueOf passes a null comment on as the text "null". Invalid Base64 makes decode
    // throw IllegalArgumentException.
    byte[] byteArraydecode= Base64.decode(String.valueOf(cmttt.getHhcmttext()),Base64.DEFAULT);

    holder.cmtuploadername.setText(cmttt.getCmt_name());
    holder.comment.setText(new String(byteArraydecode));
}

@Override
public int getItemCount() {

        return getDataAdapterforhcmts.size();
        }

/**
 * Both TextViews are found once per inflated row and reused on each bind.
 */
public class ViewHolder extends RecyclerView.ViewHolder{

    TextView cmtuploadername,comment;

    public ViewHolder(View itemView) {

        super(itemView);


        cmtuploadername = (TextView) itemView.findViewById(R.id.cmtwriter) ;
        comment = (TextView) itemView.findViewById(R.id.cmttext);



    }
}
}
