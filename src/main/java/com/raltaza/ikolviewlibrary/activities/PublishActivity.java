/*
 * Shows a publications screen with three image tiles. Tapping a tile opens PublishListActivity
 * with a "PUBLISH" string extra that names the chosen kind. PublishListActivity compares these
 * values exactly in its onCreate, and a value it does not match starts that screen without loading
 * any list.
 */
package com.raltaza.ikolviewlibrary.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.raltaza.ikolviewlibrary.R;
import com.raltaza.ikolviewlibrary.widget.AspectRatioImageView;

/**
 * Yayınlarımız
 */
public class PublishActivity extends Activity {

    /**
     * Each tile is looked up once in onCreate and kept only so that its click listener can be set.
     */
    AspectRatioImageView imgBooks, imgReports, imgMagazine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ikolviewlibrary_activity_publish);

        //kitaplar
        imgBooks = (AspectRatioImageView) findViewById(R.id.imgPublishBooks);
        imgBooks.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(PublishActivity.this, PublishListActivity.class);
                // "BOOKS" sends the list screen to callBooks, which reads getNewsPapers and builds
                // a ShelfAdapter with module 12.
                intent.putExtra("PUBLISH", "BOOKS");
                startActivity(intent);

            }
        });

        //raporlar
        imgReports = (AspectRatioImageView) findViewById(R.id.imgPublishReport);
        imgReports.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(PublishActivity.this, PublishListActivity.class);
                // "REPORTS" sends the list screen to callReports, whose data comes from
                // getSecondaryMagazines.
                intent.putExtra("PUBLISH", "REPORTS");
                startActivity(intent);

            }
        });

        //dergiler

        imgMagazine = (AspectRatioImageView) findViewById(R.id.imgPublishMagazine);
        imgMagazine.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(PublishActivity.this, PublishListActivity.class);
                intent.putExtra("PUBLISH", "MAGAZINE");
                startActivity(intent);

            }
        });
    }

}
