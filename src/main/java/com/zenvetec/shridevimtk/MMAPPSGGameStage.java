package com.zenvetec.shridevimtk;

import android.os.Bundle;

/**
 * The game stage of an ordinary (not starline) market: every card shows.
 */
public class MMAPPSGGameStage extends ZENVETECGameStage {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("para", "0");
        super.onCreate(savedInstanceState);
    }
}
