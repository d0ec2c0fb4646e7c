/*
 * Shows one market's result chart. The market name arrives in the intent extra gamename, is put in
 * the title, and is sent as the query of the chart request. The server's list of dated results
 * goes to GameResult along with the same name. A refused answer or a network failure only shows a
 * toast and leaves the list empty.
 */
package com.zenvetec.shridevimtk;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.shridevimtk.ZENVETECAdapter.GameResult;
import com.zenvetec.shridevimtk.api.RetrofitClient;
import com.zenvetec.shridevimtk.api.api;
import com.zenvetec.shridevimtk.model.DashboardGameResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The result chart of one market, opened from its row in the market list.
 */
public class ZENVETECChart extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart);
        String gamename = getIntent().getStringExtra("gamename");
        TextView namee = findViewById(R.id.namee);
        namee.setText(gamename);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        // The list needs a layout manager before the adapter set in the callback can lay out any
        // rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Retrofit on Android runs the callbacks on the main thread, so the views can be touched
        // directly inside them.
        RetrofitClient.getRetrofit().create(api.class).CHART(gamename).enqueue(new Callback<List<DashboardGameResult>>() {
            @Override
            public void onResponse(Call<List<DashboardGameResult>> call, Response<List<DashboardGameResult>> response) {
                // A 2xx answer whose body parsed to null counts as a server error, the same as a
                // non-2xx status.
                if (response.isSuccessful() && response.body() != null) {
                    recyclerView.setAdapter(new GameResult(ZENVETECChart.this, response.body(), gamename));
                } else {
                    Toast.makeText(ZENVETECChart.this, "Server Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<DashboardGameResult>> call, Throwable t) {
                // The toast shows the exception's own message, which may be null for some
                // failures.
                Toast.makeText(ZENVETECChart.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
