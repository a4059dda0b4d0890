/*
 * Activity that shows the app_fragments_activity layout. On start it reads the menuId extra and
 * writes the same value back into the extras bundle. Its other overrides call through to
 * AppCompatActivity.
 */
package com.melvavik.demo.core;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.melvavik.demo.R;

@Deprecated
public class AppFragmentsActivity extends AppCompatActivity {

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
    }

    @Override
    public void onBackPressed() {
        getSupportActionBar();
        super.onBackPressed();


    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_fragments_activity);

    }

    @Override
    public void onStart() {
        super.onStart();
        Bundle extras = getIntent().getExtras();
        // getInt yields 0 when the extras hold no menuId entry.
        int menuId = extras.getInt("menuId");
        extras.putInt("menuId", menuId);
    }
}
