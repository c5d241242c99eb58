/*
 * Shows comments as rows from ffcmtitem. Each row shows the writer's name as given and the comment
 * text decoded from Base64.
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

/**
 * The context passed in is stored in c but not read by any method here.
 */
public class recycleradapterforffcmt extends RecyclerView.Adapter<recycleradapterforffcmt.ViewHolder> {

    List<GetDataAdapterforfamousplacecmt> getDataAdapterforfcmts;
    Context c;
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView cmtuploadername, comment;
        public ViewHolder(View itemView) {
            super(itemView);
            cmtuploadername=(TextView)itemView.findViewById(R.id.cmtwriter);
            comment=(TextView)itemView.findViewById(R.id.cmttext);
        }
    }
    public recycleradapterforffcmt(Context context,List<GetDataAdapterforfamousplacecmt> dataadapterforffcmt) {
        getDataAdapterforfcmts=dataadapterforffcmt;
        c=context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.ffcmtitem,parent,false);
        ViewHolder holder=new ViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {


        GetDataAdapterforfamousplacecmt cmt=getDataAdapterforfcmts.get(position);


        // Only the comment text is Base64-encoded. String.valueOf turns a null text into "null"
        // before decoding, and a malformed string throws, since this bind has no try.
        byte[] byteArraydecode = Base64.decode(String.valueOf(cmt.getCmttext()), Base64.DEFAULT);

        // The writer name is displayed without decoding.
        holder.cmtuploadername.setText(cmt.getCmt_name());
        holder.comment.setText(new String(byteArraydecode));


    }

    @Override
    public int getItemCount() {
        // One row per comment, and a null list throws here.
        return getDataAdapterforfcmts.size();
    }
}
