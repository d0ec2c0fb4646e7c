/*
 * Renders one chart_new row per DashboardGameResult, showing its date and three values. The "one"
 * and "three" values are split into single characters and stacked vertically. The "two" value is
 * shown as it is and highlighted when it belongs to a fixed set of twenty values. set_list swaps
 * the list reference and rebinds all rows.
 */
package com.zenvetec.shridevimtk.ZENVETECAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.shridevimtk.R;
import com.zenvetec.shridevimtk.api.api;
import com.zenvetec.shridevimtk.model.DashboardGameResult;

import java.util.List;

public class GameResult extends RecyclerView.Adapter<GameResult.UserViewHolder> {

    private api api;
    String ins;
    private Context mCtx;
    private List<DashboardGameResult> userList;
    private OnItemClickListener mListener;

    public GameResult(Context mCtx, List<DashboardGameResult> userList, String ins) {
        this.mCtx = mCtx;
        this.userList = userList;
        this.ins = ins;
    }

    /**
     * Replaces the list reference instead of copying it. notifyDataSetChanged then rebinds every
     * visible row.
     */
    public void set_list(List<DashboardGameResult> productList) {
        this.userList = productList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;

    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(mCtx);

        View view = inflater.inflate(R.layout.chart_new, parent, false);

        return new UserViewHolder(view, mListener);

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {

        DashboardGameResult result = userList.get(position);

        // Splitting on an empty pattern breaks the value into pieces, and the first three pieces
        // are stacked below. Each value therefore needs at least three characters.
        String oneDigit[] = result.getOne().split("");
        String threeDigit[] = result.getThree().split("");

        holder.TextDate.setText(result.getDate());

        // An empty value sets empty text explicitly, so a recycled row does not keep the previous
        // row's digits.
        if(!TextUtils.isEmpty(result.getOne())) {
            holder.Textone.setText(oneDigit[0] + "\n" + oneDigit[1] + "\n" + oneDigit[2]);
        } else {
            holder.Textone.setText("");
        }

        if(!TextUtils.isEmpty(result.getThree())) {
            holder.Textthree.setText(threeDigit[0] + "\n" + threeDigit[1] + "\n" + threeDigit[2]);
        } else {
            holder.Textthree.setText("");
        }

        if(!TextUtils.isEmpty(result.getTwo())) {
            holder.Texttwo.setText(result.getTwo());

            String val = result.getTwo();
            // Highlights values whose two digits are equal, or whose second digit is the first
            // plus five modulo ten. For example, "77", "38" and "94" are colored, while "28" stays
            // black.
            if (val.equals("05") || val.equals("16") || val.equals("27") || val.equals("38") || val.equals("49") || val.equals("50") || val.equals("61") || val.equals("72") || val.equals("83") || val.equals("94") || val.equals("00") || val.equals("11") || val.equals("22") || val.equals("33") || val.equals("44") || val.equals("55") || val.equals("66") || val.equals("77") || val.equals("88") || val.equals("99")) {
                holder.Texttwo.setTextColor(Color.parseColor("#D81010"));
            } else {
                // Black is set explicitly to undo a highlight left on a recycled row.
                holder.Texttwo.setTextColor(Color.BLACK);
            }
        } else {
            holder.Texttwo.setText("");
        }

    }

    @Override
    public int getItemCount() {
        // The count follows whichever list set_list installed last.
        return userList.size();
    }

    class UserViewHolder extends RecyclerView.ViewHolder {

        ImageView ImageViews;
        TextView TextDate, Textone, Texttwo, Textthree;

        public UserViewHolder(View itemView, final OnItemClickListener listener) {
            super(itemView);

            TextDate = itemView.findViewById(R.id.date);

            Textone = itemView.findViewById(R.id.one);
            Texttwo = itemView.findViewById(R.id.two);
            Textthree = itemView.findViewById(R.id.three);

        }
    }

    public interface OnItemClickListener {
        void onViewClick(int position, String Amount, int para);
    }


}
