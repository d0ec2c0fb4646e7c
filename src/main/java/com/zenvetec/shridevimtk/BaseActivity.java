/*
 * Passes each subclass activity's base context through LocaleHelper.onAttach and attaches the
 * result.
 */
package com.zenvetec.shridevimtk;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
}
