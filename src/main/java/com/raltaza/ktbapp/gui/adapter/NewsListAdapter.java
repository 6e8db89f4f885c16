package com.raltaza.ktbapp.gui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import com.raltaza.ktbapp.data.model.NewsObject;
import com.raltaza.ktbapp.gui.model.cardview.CardView;

import java.util.List;

/**
 * News list adapter used for listing news
 * 
 */
public class NewsListAdapter extends ArrayAdapter<NewsObject> {

    /** List of news objects */
    List<NewsObject> news;

    /** Resource of cardview layout */
    int resource;
    private LayoutInflater inflater;
    Context context;

    /**
     * Constructor
     * 
     * @param context
     * @param textViewResourceId
     * @param objects
     */
    public NewsListAdapter(final Context context, final int textViewResourceId,
            final List<NewsObject> objects) {
        super(context, textViewResourceId, objects);
        this.resource = textViewResourceId;
        this.news = objects;
        this.inflater =
                (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView has its previous CardView replaced; every row gets a
        // CardView built from the item at the current position.
        FrameLayout holder = (FrameLayout) convertView;
        if (convertView == null) {
            // The layout's root must be a FrameLayout for this cast. It is inflated without a
            // parent, so the root's layout_ attributes are not applied.
            holder = (FrameLayout) inflater.inflate(resource, null);
        } else {
            holder.removeViewAt(holder.getChildCount() - 1);
        }
        CardView cardView = new CardView(context, news.get(position));
        holder.addView(cardView);
        return holder;

    }

}
