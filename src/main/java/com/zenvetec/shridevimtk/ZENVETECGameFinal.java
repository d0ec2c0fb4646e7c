package com.zenvetec.shridevimtk;

import android.os.Bundle;
import android.widget.TextView;

/**
 * The entry screen that a game card opens; it shows the market it was opened for.
 */
public class ZENVETECGameFinal extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_final);
        TextView namee = findViewById(R.id.namee);
        namee.setText(getIntent().getStringExtra("gamename"));
    }
}
