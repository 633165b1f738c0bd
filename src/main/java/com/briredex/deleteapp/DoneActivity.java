/*
 * Shows the finish screen after uninstalling. It reads how many apps were removed from the COUNT
 * extra, writes that number with singular or plural wording in the bundled font, and attaches a
 * completion listener to the Lottie animation. The toolbar's up button behaves like the back
 * button.
 */
package com.briredex.deleteapp;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;

import app.apps.CompletionListener;

public class DoneActivity extends AppCompatActivity {
    public LottieAnimationView animationView;
    public TextView messageText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        animationView = findViewById(R.id.lottie);
        messageText = findViewById(R.id.text);
        Intent intent = getIntent();

       // If the extra is absent the count defaults to 0, which falls to the plural branch and
       // shows "0  Apps Deleted.".
       int count =  intent.getIntExtra("COUNT",0);

        Typeface typeface = Typeface.createFromAsset(getAssets(), "font/ChunkFive-Regular.otf");
        messageText.setTypeface(typeface);

        // Only a count of exactly 1 gets the singular word; 0 and every larger number use "Apps".
        if (count == 1) {
            messageText.setText("" + count + "  App Deleted.");

        } else {
            messageText.setText("" + count + "  Apps Deleted.");
        }

        animationView.addAnimatorListener(new CompletionListener());


    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                // The home item is handled here and never reaches the superclass.
                return false;
        }
        return super.onOptionsItemSelected(item);
    }
}
