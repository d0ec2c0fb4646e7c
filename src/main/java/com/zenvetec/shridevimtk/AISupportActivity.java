/*
 * Runs a support chat screen. Typed text, the five quick buttons and an automatic "hi" at start
 * all go through sendMessageToBot. That method first shows the text as a user row. It then posts a
 * JSON body with message and user_id, and appends the reply as a bot row using the type the server
 * returns. The list and adapter are shared state, and rows are added only through addMessage,
 * which keeps the two in step.
 */
package com.zenvetec.shridevimtk;

import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenvetec.shridevimtk.ZENVETECAdapter.ChatAdapter;
import com.zenvetec.shridevimtk.api.RetrofitClient;
import com.zenvetec.shridevimtk.api.api;
import com.zenvetec.shridevimtk.model.ChatModel;
import com.zenvetec.shridevimtk.model.ChatResponse;
import com.zenvetec.shridevimtk.storage.ShareprefManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AISupportActivity extends AppCompatActivity {
    TextView btnDeposit, btnWithdraw, btnGame, btnRate, btnAdmin;
    RecyclerView recyclerView;
    EditText etMessage;
    ImageView sendBtn;

    ChatAdapter adapter;
    /**
     * Backing list handed to the adapter by reference; rows are only ever appended here, never
     * removed.
     */
    List<ChatModel> list;

    api apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai_support);

        recyclerView = findViewById(R.id.chatRecycler);
        etMessage = findViewById(R.id.etMessage);
        sendBtn = findViewById(R.id.sendBtn);

        // 🔥 QUICK BUTTONS
        btnDeposit = findViewById(R.id.btnDeposit);
        btnWithdraw = findViewById(R.id.btnWithdraw);
        btnGame = findViewById(R.id.btnGame);
        btnRate = findViewById(R.id.btnRate);
        btnAdmin = findViewById(R.id.btnAdmin);

        list = new ArrayList<>();
        adapter = new ChatAdapter(this, list);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // One service instance is built per activity and reused for every message.
        apiService = RetrofitClient.getRetrofit().create(api.class);

        // 🔥 SEND BUTTON
        sendBtn.setOnClickListener(view -> {
            // Trimming means whitespace-only input is ignored and the field is left as it was.
            String msg = etMessage.getText().toString().trim();

            if (!msg.isEmpty()) {
                sendMessageToBot(msg);
                etMessage.setText("");
            }
        });

        // 🔥 QUICK BUTTON CLICKS
        btnDeposit.setOnClickListener(v -> sendMessageToBot("deposit"));
        // Each quick button sends a fixed keyword, which also appears in the chat as if the user
        // had typed it.
        btnWithdraw.setOnClickListener(v -> sendMessageToBot("withdraw"));
        btnGame.setOnClickListener(v -> sendMessageToBot("game"));
        btnRate.setOnClickListener(v -> sendMessageToBot("rate"));
        btnAdmin.setOnClickListener(v -> sendMessageToBot("admin"));

        // 🔥 WELCOME MESSAGE
        sendMessageToBot("hi");
    }

    /**
     * Shows the message as a user row right away, then sends it; the bot row is added later from
     * the callback, so replies appear in the order responses arrive.
     */
    private void sendMessageToBot(String msg) {

        addMessage(msg, "user", "text");

        // 🔥 REQUEST BODY
        JsonObject body = new JsonObject();
        body.addProperty("message", msg);
        // user_id is the stored USERNAME preference.
        body.addProperty("user_id", ShareprefManager.getExamData("USERNAME", this));

        apiService.sendMessage(body).enqueue(new Callback<ChatResponse>() {
            @Override
            public void onResponse(Call<ChatResponse> call, Response<ChatResponse> response) {
                // A non-2xx status or a missing body both produce the same generic error row.
                if (response.isSuccessful() && response.body() != null) {

                    String reply = response.body().getReply();
                    // The reply type is stored on the row so the adapter can pick how to show it;
                    // the user's own rows always use "text".
                    String type = response.body().getType();

                    addMessage(reply, "bot", type);

                } else {
                    addMessage("❌ Server Error", "bot", "text");
                }
            }

            @Override
            public void onFailure(Call<ChatResponse> call, Throwable t) {
                Log.e("API_ERROR", String.valueOf(t.getMessage()));
                // String concatenation turns a null exception message into the text "null" in the
                // chat row.
                addMessage("❌ " + t.getMessage(), "bot", "text");
            }
        });
    }

    /**
     * The add must come before the notify, because the new position is computed from the grown
     * size, e.g. 3 rows gives position 2.
     */
    private void addMessage(String msg, String sender, String type) {
        list.add(new ChatModel(msg, sender, type));
        adapter.notifyItemInserted(list.size() - 1);
        recyclerView.smoothScrollToPosition(list.size() - 1);
    }
}
