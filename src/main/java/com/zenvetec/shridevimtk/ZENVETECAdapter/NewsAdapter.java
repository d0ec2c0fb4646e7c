/*
 * Shows news items in a RecyclerView, reusing the referal row layout and putting only each item's
 * getTeam1 value into its gamename1 text view. The list is held by reference, so later changes
 * show up once the adapter is notified.
 */
package com.zenvetec.shridevimtk.ZENVETECAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.shridevimtk.R;
import com.zenvetec.shridevimtk.model.NewsResponseData;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsViewHolder> {

    Context context;
    List<NewsResponseData> list;

    public NewsAdapter(Context context, List<NewsResponseData> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public NewsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.referal, parent, false);

        return new NewsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsViewHolder holder, int position) {
        // The item is read from the list on every bind, and no other field of it is displayed.
        holder.title.setText(list.get(position).getTeam1());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class NewsViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        public NewsViewHolder(@NonNull View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.gamename1);
        }
    }
}
