/*
 * Shows a swipeable photo pager for the object under "IKOLDATAOBJECT", starting at the
 * "CURRENTPAGE" index, which defaults to 0. A core-model IKOLDataObject supplies its photos as the
 * adapter's first list, with the flag true. Any other non-null value is cast to the smart-sync
 * IKOLDataObject, whose photos go in the second list, with the flag false.
 */
package com.raltaza.ikolviewlibrary.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.raltaza.core.data.model.IKOLDataObject;
import com.raltaza.core.data.model.IKOLPhotoObject;
import com.raltaza.ikolcorelibrary.data.model.IKOLPhoto;
import com.raltaza.ikolviewlibrary.R;
import com.raltaza.ikolviewlibrary.adapters.PhotoGalleryAdapter;
import com.raltaza.ikolviewlibrary.models.UnitObject;
import com.raltaza.ikolviewlibrary.widget.HackyViewPager;

import java.util.List;

/**
 * Pages through the photos of either an IKOLDataObject or a smart-sync one (such as a UnitObject)
 * sent under "IKOLDATAOBJECT".
 */
public class PhotoGalleryActivity extends Activity {
    private HackyViewPager hvp;
    /**
     * Assigned only in the core-model branch; the smart-sync branch uses its own local list.
     */
    private List<IKOLPhotoObject> photos;

    int module = 1;

    /**
     * Start index read from "CURRENTPAGE", used only in the core-model branch.
     */
    int currenPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ikolviewlibrary_activity_photogallery);

        hvp = (HackyViewPager) findViewById(R.id.hvpPhotoGalleryActivity);

        Intent intent = getIntent();
        // instanceof is false for null, so a missing extra falls through to the else branch, where
        // the null check backs out.
        if(intent.getSerializableExtra("IKOLDATAOBJECT") instanceof IKOLDataObject){
            IKOLDataObject object = (IKOLDataObject) intent.getSerializableExtra("IKOLDATAOBJECT");

            module = intent.getIntExtra("MODULE", 1);

            photos = object.getPhotos();
            currenPage = intent.getIntExtra("CURRENTPAGE",0);

            // With no photos no adapter is set, and the pager stays empty instead of closing.
            if (!photos.isEmpty()) {
                hvp.setAdapter(new PhotoGalleryAdapter(photos, null, PhotoGalleryActivity.this,true));
                hvp.setCurrentItem(currenPage);
            }
        }else{
            com.raltaza.ikolcorelibrary.data.smartsync.model.IKOLDataObject object = (com.raltaza.ikolcorelibrary.data.smartsync.model.IKOLDataObject) intent.getSerializableExtra("IKOLDATAOBJECT");

            if (object != null) {
                List<IKOLPhoto> photos = object.getPhotos();
                if (!photos.isEmpty()) {
                    hvp.setAdapter(new PhotoGalleryAdapter(null, photos, PhotoGalleryActivity.this,false));
                    hvp.setCurrentItem(intent.getIntExtra("CURRENTPAGE",0));
                }
            } else {
                Log.e("PhotoGalleryActivity", "null UnitObject or unidentified object");
                // Logs and leaves the screen when no object was passed.
                super.onBackPressed();
            }
        }
    }

}
