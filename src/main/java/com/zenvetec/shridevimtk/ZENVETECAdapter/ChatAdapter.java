/*
 * Shows chat messages in a RecyclerView, one chat_item row per ChatModel. Each bind sets the
 * message text and then chooses background, alignment and text color from the sender and message
 * type. The list is held by reference, so callers that change it must notify the adapter.
 */
package com.zenvetec.shridevimtk.ZENVETECAdapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.shridevimtk.R;
import com.zenvetec.shridevimtk.model.ChatModel;

import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ViewHolder> {

    private Context context;
    private List<ChatModel> list;

    public ChatAdapter(Context context, List<ChatModel> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ChatAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.chat_item, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ChatAdapter.ViewHolder holder, int position) {
        ChatModel chatModel = list.get(position);

        holder.msgText.setText(chatModel.getMessage());
        // chat_item must have msgText directly inside a LinearLayout, because alignment is set on
        // that parent and the cast fails otherwise.
        LinearLayout contentView = (LinearLayout) holder.msgText.getParent();

        // Any sender other than exactly "user", null included, takes the bot branch. Both branches
        // set background, gravity and color, so a recycled row keeps none of the earlier styling.
        if ("user".equals(chatModel.getSender())) {
            holder.msgText.setBackgroundResource(R.drawable.bg_user);
            contentView.setGravity(Gravity.END);
            holder.msgText.setTextColor(Color.WHITE);
        } else { // bot
            holder.msgText.setBackgroundResource(R.drawable.bg_bot);
            contentView.setGravity(Gravity.START);
            holder.msgText.setTextColor(Color.BLACK);

            // This runs after black is set, so a bot message of type "rate" ends with this color.
            if ("rate".equals(chatModel.getMsgType())) {
                holder.msgText.setTextColor(Color.parseColor("#27AE60"));
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView msgText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            msgText = itemView.findViewById(R.id.msgText);
        }
    }
}
