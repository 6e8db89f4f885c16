/*
 * Shows Magazine entries as rows with a title, a date and a thumbnail that Picasso loads from each
 * magazine's image URL. Each row also has a read button that opens the magazine's link in whatever
 * app handles ACTION_VIEW. The constructor measures the screen through getScreenSize before
 * creating the ImageLoaderGenius with that size, so the context must be an Activity.
 */
package com.raltaza.ktbapp.gui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltaza.ktbapp.R;
import com.raltaza.ktbapp.data.model.Magazine;
import com.raltaza.ktbapp.util.suggestionlazyload.ImageLoaderGenius;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MagazineListAdapter extends ArrayAdapter<Magazine> {
	Context context;
	ImageLoaderGenius loader;
	private LayoutInflater inflater;
    private int resource;
    private List<Magazine> magazines;
    private int screenWidth;
    private int screenHeight;

    @SuppressWarnings("deprecation")
	public MagazineListAdapter(Context context, int textViewResourceId, List<Magazine> magazines) {
        super(context, textViewResourceId, magazines);
        inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        resource = textViewResourceId;
        this.magazines = magazines;
        this.context = context;
        getScreenSize();
        loader = new ImageLoaderGenius(context,screenWidth,screenHeight);
    }
    
	public void getScreenSize() 
	{
    	Activity a = (Activity) context;
    	Display display = a.getWindowManager().getDefaultDisplay();
   		screenWidth = display.getWidth();
	    screenHeight = display.getHeight();
	}

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        FrameLayout root;

        if (convertView == null) {
            // The row layout passed as textViewResourceId must have a FrameLayout root, because
            // both fresh and recycled views are cast to it.
            root = (FrameLayout) inflater.inflate(resource, null);
        } else {
            root = (FrameLayout) convertView;
        }
        
        View readButton = root
				.findViewById(R.id.magazineRowBtnRead);

		// The listener is set on every call, so a recycled row opens the link of the position it
		// now shows, not the one it was created for.
		readButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(android.content.Intent.ACTION_VIEW, 
					    Uri.parse(magazines.get(position).getLink()));
				context.startActivity(intent);
			}
		});
        
        ImageView thumb = (ImageView) root
				.findViewById(R.id.magazineThumb);

		TextView title = (TextView) root.findViewById(R.id.magazineRowTitle);
		TextView subTitle = (TextView) root.findViewById(R.id.magazineRowSubTitle);
		
		
		title.setText(magazines.get(position).getTitle());
		subTitle.setText(magazines.get(position).getDate());


		// Picasso loads asynchronously and, for a recycled ImageView, replaces any load still
		// pending for that view.
		Picasso.with(this.context).load(magazines.get(position).getImageUrl()).into(thumb);
        
        return root;
    }

}
