/*
 * Lists notification entries built from PaymentResponseData, each in a notification_data row that
 * shows an HTML-rendered remark and its date. set_list replaces the backing list and redraws all
 * rows. setOnItemClickListener stores a listener that is passed only to holders created after the
 * call.
 */
package com.zenvetec.shridevimtk.ZENVETECAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.shridevimtk.R;
import com.zenvetec.shridevimtk.model.PaymentResponseData;

import java.util.List;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.UserViewHolder> {

    private Context mCtx;
    private List<PaymentResponseData> userList;
    private OnItemClickListener mListener;

    public NotificationsAdapter(Context mCtx, List<PaymentResponseData> userList) {
        this.mCtx = mCtx;
        this.userList = userList;
    }
    /**
     * notifyDataSetChanged carries no per-item detail, so every visible row is rebound after the
     * swap.
     */
    public void set_list(List<PaymentResponseData> productList) {
        this.userList = productList;
        notifyDataSetChanged();
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;

    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(mCtx);

        View view = inflater.inflate(R.layout.notification_data, parent, false);

        return new UserViewHolder(view, mListener);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {

        PaymentResponseData notification = userList.get(position);

        // The remark is parsed as HTML, so tags such as <b> show as styling instead of text, and
        // entities are decoded.
        holder.TextRemark.setText(Html.fromHtml(notification.getRemark()));
        holder.TextDate.setText(notification.getDate());

    }

    @Override
    public int getItemCount() {
        // The count follows whichever list set_list installed last.
        return userList.size();
    }

    class UserViewHolder extends RecyclerView.ViewHolder {
        TextView TextRemark, TextDate;

        public UserViewHolder(View itemView, final OnItemClickListener listener) {
            super(itemView);
            TextRemark = itemView.findViewById(R.id.remark);
            TextDate = itemView.findViewById(R.id.date);
        }
    }

    public interface OnItemClickListener {

        void onViewClick(int position, String Amount, int para);

    }

}
