/*
 * Builds the same three-tile screen as PublishActivity from the same layout, but each tap sends a
 * "PUBLISH_DOWNLOAD_" value, so PublishListActivity fills its list with a ShelfDownloadAdapter
 * instead of a ShelfAdapter. The data source for each tile stays the same: books use
 * getNewsPapers, reports use getSecondaryMagazines and magazines use getMagazines.
 */
package com.raltaza.ikolviewlibrary.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.raltaza.ikolviewlibrary.R;
import com.raltaza.ikolviewlibrary.widget.AspectRatioImageView;

public class PublishDownlodActivity extends Activity {

    AspectRatioImageView imgBooks, imgReports, imgMagazine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because this screen reuses the publish layout, the three view ids below must exist in
        // it, or findViewById returns null and the setOnClickListener call throws.
        setContentView(R.layout.ikolviewlibrary_activity_publish);

        //kitaplar
        imgBooks = (AspectRatioImageView) findViewById(R.id.imgPublishBooks);
        imgBooks.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(PublishDownlodActivity.this, PublishListActivity.class);
                intent.putExtra("PUBLISH","PUBLISH_DOWNLOAD_BOOKS" );
                startActivity(intent);

            }
        });

        //raporlar
        imgReports = (AspectRatioImageView) findViewById(R.id.imgPublishReport);
        imgReports.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(PublishDownlodActivity.this, PublishListActivity.class);
                intent.putExtra("PUBLISH", "PUBLISH_DOWNLOAD_REPORTS");
                startActivity(intent);

            }
        });

        //dergiler

        imgMagazine = (AspectRatioImageView) findViewById(R.id.imgPublishMagazine);
        imgMagazine.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(PublishDownlodActivity.this, PublishListActivity.class);
                // This string must match the one checked in PublishListActivity.onCreate exactly,
                // or the list screen opens without loading anything.
                intent.putExtra("PUBLISH", "PUBLISH_DOWNLOAD_MAGAZINE");
                startActivity(intent);

            }
        });
    }

}
