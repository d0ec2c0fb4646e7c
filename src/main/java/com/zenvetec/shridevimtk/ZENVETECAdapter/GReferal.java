/*
 * Lists game entries in a RecyclerView, one greferal row each, with name, result, formatted open
 * and close times, and a status taken from the market status and the current clock.
 * onBindViewHolder chooses running, closed or holiday and records the outcome in marketRunning.
 * The play button's click handler reads a copy of that value and either warns with a toast and a
 * short vibration or starts a stage activity. The para string set at construction switches both
 * the status rule and the activity that is launched. set_list swaps the whole list and redraws
 * every row.
 */
package com.zenvetec.shridevimtk.ZENVETECAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.shridevimtk.MMAPPSGGameStage;
import com.zenvetec.shridevimtk.ZENVETECChart;
import com.zenvetec.shridevimtk.ZENVETECGameStage;
import com.zenvetec.shridevimtk.R;
import com.zenvetec.shridevimtk.model.DashboardGame;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class GReferal extends RecyclerView.Adapter<GReferal.UserViewHolder> {

    /**
     * Only the value "1" is tested. Any other value, null included, selects the open-and-close
     * rule and MMAPPSGGameStage.
     */
    String para;
    private Context mCtx;
    private List<DashboardGame> userList;
    private OnItemClickListener mListener;

    public GReferal(Context mCtx, List<DashboardGame> userList, String para) {
        this.mCtx = mCtx;
        this.userList = userList;
        this.para = para;
    }
    public void set_list(List<DashboardGame> productList) {
        this.userList = productList;
        notifyDataSetChanged();
    }
    /**
     * Only holders created after this call receive the new listener, because onCreateViewHolder
     * passes mListener at creation.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;

    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(mCtx);

        View view = inflater.inflate(R.layout.greferal, parent, false);

        return new UserViewHolder(view, mListener);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {

        DashboardGame game = userList.get(position);

        holder.TextName.setText(game.getGame_name());
        holder.TextResult.setText(game.getResult());

        // Times come in as 24-hour "HH:mm" and are shown on a 12-hour clock with a marker. For
        // example, "14:30" becomes "02:30 PM" in an English locale.
        SimpleDateFormat parseFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        SimpleDateFormat displayFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());

        try {
            Date date1 = parseFormat.parse(game.getTime1());

            Date date2 = parseFormat.parse(game.getTime2());

            holder.TextTime1.setText("Open: " + displayFormat.format(date1));
            holder.TextTime2.setText("Close: " + displayFormat.format(date2));

        } catch (ParseException e) {
            // If either time fails to parse, both labels fall back to the raw strings, so the row
            // still shows something.
            e.printStackTrace();
            holder.TextTime1.setText("Open: " + game.getTime1());
            holder.TextTime2.setText("Close: " + game.getTime2());
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

        // With strict parsing, out-of-range values such as "25:00" throw ParseException, which
        // sends the row to the closed branch.
        dateFormat.setLenient(false);

        String marketStatus = game.getMarket_status();

        // A missing status is treated like "0", the holiday case.
        if (marketStatus == null) {
            marketStatus = "0";
        }

        // "2" means not running. Only the two running branches change it to "1", and the play
        // handler depends on that.
        String marketRunning = "2";

        if (!marketStatus.equals("0")) {

            try {
                String openTimeStr = game.getOpen_time();
                String closeTimeStr = game.getClose_time();

                // Only the first five characters are kept, so "10:00:00" is parsed as "10:00".
                // Shorter strings pass through unchanged.
                if (openTimeStr != null && openTimeStr.length() >= 5) openTimeStr = openTimeStr.substring(0, 5);
                if (closeTimeStr != null && closeTimeStr.length() >= 5) closeTimeStr = closeTimeStr.substring(0, 5);
                Date openTime = dateFormat.parse(openTimeStr);
                Date closeTime = dateFormat.parse(closeTimeStr);

                Calendar nowCal = Calendar.getInstance();
                // The current time is rebuilt as an "HH:mm" string and parsed with the same
                // format. All three Dates then share one base day and compare by hour and minute
                // only, ignoring seconds.
                String hhmm = String.format(Locale.getDefault(), "%02d:%02d", nowCal.get(Calendar.HOUR_OF_DAY), nowCal.get(Calendar.MINUTE));
                Date currentTime = dateFormat.parse(hhmm);

                // With para "1" only the close time matters. For example, with close "18:00", a
                // current time of "17:59" is running and "18:00" is closed.
                if (para != null && para.equals("1")) {
                    if (currentTime.before(closeTime)) {
                        holder.TextStatus.setText(mCtx.getString(R.string.market_running));
                        holder.TextStatus.setTextColor(Color.parseColor("#088E0C"));
                        holder.play.setVisibility(View.VISIBLE);
                        holder.close.setVisibility(View.GONE);
                        marketRunning = "1";
                    } else {
                        holder.TextStatus.setText(mCtx.getString(R.string.market_close));
                        holder.TextStatus.setTextColor(Color.parseColor("#971307"));
                        holder.play.setVisibility(View.GONE);
                        holder.close.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Both comparisons are strict, so the exact opening minute and the exact
                    // closing minute both count as closed. With open "10:00" and close "12:00",
                    // "10:00" is closed and "10:01" is running.
                    if (currentTime.after(openTime) && currentTime.before(closeTime)) {
                        holder.TextStatus.setText(mCtx.getString(R.string.market_running));
                        holder.TextStatus.setTextColor(Color.parseColor("#088E0C"));
                        holder.play.setVisibility(View.VISIBLE);
                        holder.close.setVisibility(View.GONE);
                        marketRunning = "1";
                    } else {
                        holder.TextStatus.setText(mCtx.getString(R.string.market_close));
                        holder.TextStatus.setTextColor(Color.parseColor("#971307"));
                        holder.play.setVisibility(View.GONE);
                        holder.close.setVisibility(View.VISIBLE);
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
                // An unparseable time shows the row as closed and leaves marketRunning at "2".
                holder.TextStatus.setText(mCtx.getString(R.string.market_close));
                holder.TextStatus.setTextColor(Color.parseColor("#971307"));
                holder.play.setVisibility(View.GONE);
                holder.close.setVisibility(View.VISIBLE);
            }
        } else {
            // A market status of 0 (or none) marks a holiday.
            holder.TextStatus.setText(mCtx.getString(R.string.holiday));
            holder.TextStatus.setTextColor(Color.parseColor("#BD2014"));
            holder.play.setVisibility(View.GONE);
            holder.close.setVisibility(View.VISIBLE);
        }

        // The lambda below can capture only an effectively final local, and marketRunning is
        // reassigned above, so this copy is needed.
        String marketState = marketRunning;

        holder.play.setOnClickListener(view -> {
            // A status of "0" only vibrates and warns. Otherwise the captured state decides
            // whether anything opens.
            if(!game.getMarket_status().equals("0")){

                // When the market is not running, the handler shows the close message, vibrates
                // for 100 ms and returns before any activity is started.
                if (marketState.equals("2")) {
                    Toast.makeText(mCtx, mCtx.getString(R.string.market_close), Toast.LENGTH_SHORT).show();

                    Vibrator vibrator = (Vibrator) mCtx.getSystemService(Context.VIBRATOR_SERVICE);

                    if (vibrator != null) {
                        vibrator.vibrate(100);
                    }

                    return;
                }

                // Only the "1" path forwards para to the opened activity.
                if (para != null && para.equals("1")){
                    Intent intent = new Intent(mCtx, ZENVETECGameStage.class);
                    intent.putExtra("gamename", game.getGame_name());
                    intent.putExtra("opentime", game.getOpen_time());
                    intent.putExtra("closetime", game.getClose_time());
                    intent.putExtra("para", para);
                    // mCtx may not be an Activity, and starting an activity from another kind of
                    // context needs the new-task flag.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mCtx.startActivity(intent);
                }else {
                    Intent intent = new Intent(mCtx, MMAPPSGGameStage.class);
                    intent.putExtra("gamename", game.getGame_name());
                    intent.putExtra("opentime", game.getOpen_time());
                    intent.putExtra("closetime", game.getClose_time());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mCtx.startActivity(intent);
                }
            }else {
                Vibrator vibrator = (Vibrator) mCtx.getSystemService(Context.VIBRATOR_SERVICE);

                if (vibrator != null) {
                    vibrator.vibrate(100);
                }

                Toast.makeText(mCtx, mCtx.getString(R.string.market_close), Toast.LENGTH_SHORT).show();
            }
        });

        // The chart link opens ZENVETECChart for this game whatever the market status is.
        holder.TextChart.setOnClickListener(view -> {
            Intent intent = new Intent(mCtx, ZENVETECChart.class);
            intent.putExtra("gamename", game.getGame_name());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mCtx.startActivity(intent);
        });

        // The close button never navigates. It only vibrates and shows the close message.
        holder.close.setOnClickListener(view -> {

            Vibrator vibrator = (Vibrator) mCtx.getSystemService(Context.VIBRATOR_SERVICE);

            if (vibrator != null) {
                vibrator.vibrate(100);
            }

            Toast.makeText(mCtx, mCtx.getString(R.string.market_close), Toast.LENGTH_SHORT).show();

        });

    }


    @Override
    public int getItemCount() {
        return userList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever the list is reordered.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView reuses a holder only for the same
        // position and never across rows.
        return position;
    }


    class UserViewHolder extends RecyclerView.ViewHolder {
        LinearLayout TextChart;
        CardView play, close;
        TextView TextName, TextTime1, TextTime2, TextResult, TextStatus;

        public UserViewHolder(View itemView, final OnItemClickListener listener) {
            super(itemView);
            TextName = itemView.findViewById(R.id.gamename1);
            TextTime1 = itemView.findViewById(R.id.time1);
            TextTime2 = itemView.findViewById(R.id.time2);
            TextResult = itemView.findViewById(R.id.result);
            TextStatus = itemView.findViewById(R.id.availble);
            play = itemView.findViewById(R.id.playLayout);
            close = itemView.findViewById(R.id.close);
            TextChart = itemView.findViewById(R.id.chart);

        }
    }

    public interface OnItemClickListener {

        void onViewClick(int position, String Amount, int para);

    }

}
