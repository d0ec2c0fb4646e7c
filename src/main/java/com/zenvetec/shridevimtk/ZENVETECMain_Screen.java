/*
 * Builds the start screen. onCreate finds the four lists and wires the deposit and support
 * buttons, and every onResume asks the server for the dashboard again. A good answer is first
 * saved to ShareprefManager, so the other screens read its settings from storage; then the wallet
 * label and the four lists are filled. A failed or empty answer only shows a toast and keeps
 * whatever the lists showed before.
 */
package com.zenvetec.shridevimtk;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.shridevimtk.ZENVETECAdapter.GReferal;
import com.zenvetec.shridevimtk.ZENVETECAdapter.NewsAdapter;
import com.zenvetec.shridevimtk.ZENVETECAdapter.NotificationsAdapter;
import com.zenvetec.shridevimtk.api.RetrofitClient;
import com.zenvetec.shridevimtk.api.api;
import com.zenvetec.shridevimtk.model.DashboardResponse;
import com.zenvetec.shridevimtk.storage.ShareprefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The start: asks the server for the dashboard, stores its settings for the other screens and
 * lists the markets, starline markets, news and notifications.
 */
public class ZENVETECMain_Screen extends BaseActivity {
    TextView wallet;
    /**
     * AppTesting.startApp reads games directly and waits until it has an adapter, so these fields
     * must keep package access.
     */
    RecyclerView games, starline, news, notifications;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_screen);
        wallet = findViewById(R.id.wallet);
        games = list(R.id.recycler_view);
        starline = list(R.id.starlinebids);
        news = list(R.id.slider);
        notifications = list(R.id.notifications);

        // The listeners are set once in onCreate, while the data is refreshed in onResume.
        findViewById(R.id.addpoints).setOnClickListener(v -> startActivity(new Intent(this, ZENVETECAddPoint.class)));
        findViewById(R.id.supportCard).setOnClickListener(v -> startActivity(new Intent(this, AISupportActivity.class)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asked again on every return, so the wallet shows what a bid or a deposit left.
        RetrofitClient.getRetrofit().create(api.class).DASHBOARD().enqueue(new Callback<DashboardResponse>() {
            @Override
            public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    DashboardResponse dashboard = response.body();
                    // Each key in the settings map overwrites the stored value of the same name.
                    // Keys missing from this answer keep their older stored values.
                    ShareprefManager.setExamData(dashboard.getSettings(), ZENVETECMain_Screen.this);
                    // The wallet label is read from the same settings map that was just stored, so
                    // the stored value and the shown value agree.
                    wallet.setText("₹ " + dashboard.getSettings().get("wallet"));
                    // The third argument is "0" for the ordinary games list and "1" for the
                    // starline list.
                    games.setAdapter(new GReferal(ZENVETECMain_Screen.this, dashboard.getGames(), "0"));
                    starline.setAdapter(new GReferal(ZENVETECMain_Screen.this, dashboard.getStarline(), "1"));
                    news.setAdapter(new NewsAdapter(ZENVETECMain_Screen.this, dashboard.getNews()));
                    notifications.setAdapter(new NotificationsAdapter(ZENVETECMain_Screen.this, dashboard.getNotifications()));
                } else {
                    Toast.makeText(ZENVETECMain_Screen.this, "Server Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DashboardResponse> call, Throwable t) {
                Toast.makeText(ZENVETECMain_Screen.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Finds a RecyclerView and gives it a vertical LinearLayoutManager, then returns it so
     * onCreate can keep it in a field.
     */
    private RecyclerView list(int id) {
        RecyclerView recyclerView = findViewById(id);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        return recyclerView;
    }
}
