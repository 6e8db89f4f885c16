/*
 * Shows the photos of one IKOLDataObject in a grid under a styled header. onCreateView inflates
 * the layout, applies header styling from the hosting activity's intent extras, reads the object
 * from the fragment arguments under the IKOLDATAOBJECT key, and loads its photos from
 * SmartSyncDataBaseHelper into a GalleryAdapter. The header setters use views assigned in
 * onCreateView, so they work only after it has run. A click listener must be registered before
 * onCreateView to reach the grid.
 */
package com.raltaza.ikolviewlibrary.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.raltaza.ikolcorelibrary.data.model.IKOLPhoto;
import com.raltaza.ikolcorelibrary.data.smartsync.SmartSyncDataBaseHelper;
import com.raltaza.ikolcorelibrary.data.smartsync.model.IKOLDataObject;
import com.raltaza.ikolviewlibrary.R;
import com.raltaza.ikolviewlibrary.adapters.GalleryAdapter;
import com.raltaza.ikolviewlibrary.models.IKOLViewLibraryExtras;
import com.raltaza.ikolviewlibrary.widget.AspectRatioImageView;

import java.util.List;

public class GalleryFragment extends Fragment {

    TextView tvHeader;
    AspectRatioImageView arivNewsHeaderBackground;

    GridView gridView;
    GalleryAdapter galleryAdapter;
    private AdapterView.OnItemClickListener fOnItemClickListener;


    Bundle bundle;
    IKOLDataObject object;
    /**
     * Passed with the object's id to getPhotosByParentId on every photo lookup, and never changed
     * in this class.
     */
    int module=10;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View galleryView = inflater.inflate(
                R.layout.ikolviewlibrary_fragment_gallery, container, false);

        tvHeader = (TextView) galleryView.findViewById(R.id.lblFragmentGalleryListHeader);
        arivNewsHeaderBackground = (AspectRatioImageView) galleryView.findViewById(R.id.arivGalleryListHeaderBackground);

        // This runs after both header views are found, because setExtras calls the header setters
        // that use them. An intent with no extras at all keeps the layout's own header styling.
        if (getActivity().getIntent().getExtras() != null) {
            setExtras();
        }

       bundle = this.getArguments();
        if(bundle!=null)
        {
            // The key matches IKOLViewLibraryExtras.EXTRA_IKOL_DATA_OBJECT, and a missing key
            // yields null.
            object=(IKOLDataObject)bundle.getSerializable("IKOLDATAOBJECT");
            if(object!=null)
                Log.e("GalleryFragment",		" "+object.getTitle());

        }
        else
        {
            Log.e("bundle",		"null");
        }

        gridView=(GridView)galleryView.findViewById(R.id.gridViewGallery);

        // Without an object the grid gets no adapter and stays empty, and no photo query is made.
        if(object!=null)
        {
            Log.e("gridView",		" "+object.getTitle());
            List<IKOLPhoto> photos=SmartSyncDataBaseHelper.getInstance(getActivity()).getPhotosByParentId(object.getId(),module);
           galleryAdapter=new GalleryAdapter(photos,getActivity());
           gridView.setAdapter(galleryAdapter);
            // The listener is attached only here, so one registered through setOnItemClickListener
            // after the view exists never reaches the grid.
            if (fOnItemClickListener != null) {
                gridView.setOnItemClickListener(fOnItemClickListener);
            }
        }
        return galleryView;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        fOnItemClickListener = onItemClickListener;
    }

    public void setHeaderText(String text) {
        tvHeader.setText(text);
    }

    public void setHeaderTextColor(int color) {
        tvHeader.setTextColor(color);
    }

    public void setHeaderVisiblity(int visibility) {
        tvHeader.setVisibility(visibility);
    }

    public void setHeaderBackgroundImageResource(int resId) {
        arivNewsHeaderBackground.setImageResource(resId);

    }

    public void setHeaderBackgroundVisiblity(int visibility) {
        arivNewsHeaderBackground.setVisibility(visibility);
    }

    public void setHeaderBackgroundColor(int color) {
        arivNewsHeaderBackground.setBackgroundColor(color);
    }

    /**
     * Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
     * IllegalArgumentException for a string it does not recognise.
     */
    public void setHeaderBackgroundColor(String colorString) {
        arivNewsHeaderBackground.setBackgroundColor(Color
                .parseColor(colorString));
    }

    /**
     * Every value except the header text is applied even when its extra is absent, with the
     * fallback as default: text color -1 (opaque white), background color 0 (transparent), both
     * visibilities 0 (View.VISIBLE) and the events header drawable. So any intent carrying extras
     * resets all the header styling.
     */
    private void setExtras() {
        Intent intent = getActivity().getIntent();

        String headerText = intent.getStringExtra(IKOLViewLibraryExtras.EXTRA_HEADER_TEXT);

        // An empty or missing header text keeps whatever text the layout already shows.
        if (headerText != null && !headerText.equals("")) {
            setHeaderText(headerText);
        }

        int headerColor = intent.getIntExtra(
                IKOLViewLibraryExtras.EXTRA_HEADER_TEXT_COLOR, -1);

        setHeaderTextColor(headerColor);

        int headerBackGroundColor = intent.getIntExtra(
                IKOLViewLibraryExtras.EXTRA_HEADER_BACKGROUND_COLOR, 0);

        setHeaderBackgroundColor(headerBackGroundColor);

        int headerVisiblity = intent.getIntExtra(
                IKOLViewLibraryExtras.EXTRA_HEADER_TEXT_VISIBLITY, 0);

        setHeaderVisiblity(headerVisiblity);

        int backgroundResid = intent
                .getIntExtra(
                        IKOLViewLibraryExtras.EXTRA_HEADER_BACKGROUND_IMAGERESOURCE,
                        R.drawable.ikolviewlibrary_events_header_background);
        setHeaderBackgroundImageResource(backgroundResid);

        int backgorundVisibilty = intent.getIntExtra(
                IKOLViewLibraryExtras.EXTRA_HEADER_BACKGROUND_VISIBLITY, 0);
        setHeaderBackgroundVisiblity(backgorundVisibilty);
    }


}
