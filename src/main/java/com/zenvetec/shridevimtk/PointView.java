package com.zenvetec.shridevimtk;

import android.os.Bundle;
import android.widget.TextView;

/**
 * The QR deposit tab: shows the amount it was opened with.
 */
public class PointView extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pointview);
        TextView amount = findViewById(R.id.amount);
        amount.setText("₹ " + getIntent().getStringExtra("amount"));
    }
}
