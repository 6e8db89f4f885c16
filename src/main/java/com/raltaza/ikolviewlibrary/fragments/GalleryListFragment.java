/*
 * Lists galleries fetched through SmartSyncManager in a ListView below a header styled the same
 * way as GalleryFragment's. onCreateView inflates the layout and applies header extras from the
 * hosting activity's intent. onViewCreated then starts the gallery request, and its callback hands
 * the resulting elements to prepareGridview, which builds a new GalleryListAdapter. The header
 * setters and prepareGridview use views assigned in onCreateView, so they depend on it having run
 * first.
 */
package com.raltaza.ikolviewlibrary.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.raltaza.ikolcorelibrary.data.smartsync.SmartSyncManager;
import com.raltaza.ikolcorelibrary.data.smartsync.callback.IKOLUpdateCallBack;
import com.raltaza.ikolcorelibrary.data.smartsync.model.IKOLDataObject;
import com.raltaza.ikolviewlibrary.R;
import com.raltaza.ikolviewlibrary.adapters.GalleryListAdapter;
import com.raltaza.ikolviewlibrary.models.IKOLViewLibraryExtras;
import com.raltaza.ikolviewlibrary.widget.AspectRatioImageView;

import java.util.List;

public class GalleryListFragment extends Fragment {

    private ListView lvGalleryList; // ListView'a burada erişebiliyoruz.

    /**
     * This field is public and also has a getter and setter, but prepareGridview overwrites it
     * with a fresh adapter each time the request returns, so one set from outside is replaced.
     */
    public GalleryListAdapter galleryListAdapter;

    TextView tvHeader;
    AspectRatioImageView arivNewsHeaderBackground;


    /**
     * Read only inside prepareGridview, so it must be set before the gallery request's callback
     * fires if it is to reach the list.
     */
    private AdapterView.OnItemClickListener mOnItemClickListener;
    // Fragment'a verilen argümanlar.
    Bundle bundle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,	Bundle savedInstanceState) {
        View galleryListView = inflater.inflate(R.layout.ikolviewlibrary_fragment_gallery_list, container, false);
        lvGalleryList = (ListView) galleryListView.findViewById(R.id.lvGalleryList);

        tvHeader = (TextView) galleryListView.findViewById(R.id.lblFragmentGalleryListHeader);
        arivNewsHeaderBackground = (AspectRatioImageView) galleryListView.findViewById(R.id.arivGalleryListHeaderBackground);


        bundle = this.getArguments();

        // If there is an extras in the intent then get the parameters.
        if (getActivity().getIntent().getExtras() != null) {
            // This runs after the header views are looked up, since setExtras writes to them
            // through the setters.
            setExtras();
        }

        return galleryListView;
    }

    /**
     * Like the other header setters, this uses a view found in onCreateView and fails if called
     * before that point.
     */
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

    public void setHeaderBackgroundColor(String colorString) {
        arivNewsHeaderBackground.setBackgroundColor(Color
                .parseColor(colorString));
    }

    /**
     * Works like GalleryFragment's setExtras. Only the header text is skipped when it is missing
     * or empty. Every other value falls back to its default: text color -1 (white), background
     * color 0 (transparent), visibilities 0 (View.VISIBLE) and the events header drawable.
     */
    private void setExtras() {
        Intent intent = getActivity().getIntent();

        String headerText = intent
                .getStringExtra(IKOLViewLibraryExtras.EXTRA_HEADER_TEXT);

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

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }


    // Bu android fragment yaşam döngüsünde 'view' olarak algıladığımız yapımızın
    // oluşturulduğu aşama
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 30 * 60 * 1000L is 1,800,000 milliseconds, or 30 minutes, and is passed with the
        // LOCAL_IF_FAILS policy. The L suffix keeps the argument a long.
        SmartSyncManager
                .getInstance(getActivity())
                .getGalleries(30 * 60 * 1000L,
                        SmartSyncManager.Policy.LOCAL_IF_FAILS,
                        new IKOLUpdateCallBack<IKOLDataObject>() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onFinish() {

                            }

                            // onSuccess and onFail both fill the list with whatever elements they
                            // receive, so the list is filled however the request ends. onStart and
                            // onFinish do nothing.
                            @Override
                            public void onSuccess(List<IKOLDataObject> elements) {

                                prepareGridview(elements);
                            }

                            @Override
                            public void onFail(List<IKOLDataObject> elements) {

                                prepareGridview(elements);
                            }
                        });

    }

    public GalleryListAdapter getGalleryListAdapter() {
        return galleryListAdapter;
    }
    public void setGalleryListAdapter(GalleryListAdapter galleryListAdapter) {
        this.galleryListAdapter = galleryListAdapter;
    }

    // ListView'de doldurma işlemlerini burada gerçekleştiriyoruz.
    public void prepareGridview(List<IKOLDataObject> elements) {
        // A new adapter replaces any earlier one on each call, so a repeated result never appends
        // to the old list.
        galleryListAdapter = new GalleryListAdapter(elements, getActivity());
        lvGalleryList.setAdapter(galleryListAdapter);
        if (mOnItemClickListener != null) {
            lvGalleryList.setOnItemClickListener(mOnItemClickListener);
        }
    }
}
