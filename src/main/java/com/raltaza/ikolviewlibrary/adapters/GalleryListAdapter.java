/*
 * Lists data objects, each row showing a thumbnail and a title with a photo count. For every row
 * it queries the photos whose parent is that object's id, passing the module value. The first
 * photo is loaded with Picasso, and the count of all returned photos is appended in bold. Rows
 * with no photos have any pending load cancelled and the image cleared.
 */
package com.raltaza.ikolviewlibrary.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raltaza.ikolcorelibrary.data.model.IKOLPhoto;
import com.raltaza.ikolcorelibrary.data.smartsync.SmartSyncDataBaseHelper;
import com.raltaza.ikolcorelibrary.data.smartsync.model.IKOLDataObject;
import com.raltaza.ikolcorelibrary.util.IKOLWindowManager;
import com.raltaza.ikolviewlibrary.R;
import com.raltaza.ikolviewlibrary.widget.AspectRatioImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GalleryListAdapter extends BaseAdapter {
    LayoutInflater inflater;
    Context context;
    public List<IKOLDataObject> objects;
    /**
     * Passed as the second argument of every photo lookup in getView.
     */
    int module = 10;

    static class ViewHolder {
        public AspectRatioImageView arivArrow;
        public AspectRatioImageView arivImage;
        public TextView text;
    }


    // Constructor
    public GalleryListAdapter(List<IKOLDataObject> objects, Context context) {
        this.objects=objects;
        this.context=context;
        inflater = LayoutInflater.from(context);

        if (!IKOLWindowManager.isInitialised())
            IKOLWindowManager.initialise(context);
    }

    public int getCount() {
        return objects == null ? 0 : objects.size();
    }

    public IKOLDataObject getItem(int position) {
        return objects.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final IKOLDataObject iKOLDataObject = objects.get(position);
        final ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.ikolviewlibrary_listview_row_3, parent, false);

            holder = new ViewHolder();
            holder.text = (TextView) convertView.findViewById(R.id.tvListviewCompaniesTitle);
            holder.arivImage = (AspectRatioImageView) convertView.findViewById(R.id.arivCompaniesSatsoTradePortalImage);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // One database query per row; its size also feeds the count shown in the title.
        List <IKOLPhoto> iPhoto = SmartSyncDataBaseHelper.getInstance(context).getPhotosByParentId(iKOLDataObject.getId(),module);

        if(!iPhoto.isEmpty()) {
            IKOLPhoto iKOLPhoto=iPhoto.get(0);
            Picasso.with(context).load(iKOLPhoto.getL_link()).into(holder.arivImage);
        } else {
            // Cancelling and clearing stop a recycled view from showing the image of the row it
            // held before.
            Picasso.with(context).cancelRequest(holder.arivImage);
            holder.arivImage.setImageDrawable(null);
        }
        // The text is parsed as HTML, so a title "Summer" with 3 photos shows as "Summer ( 3 )"
        // with the 3 in bold. Markup inside the title is interpreted too.
        holder.text.setText(Html.fromHtml(iKOLDataObject.getTitle()+ " ( "+"<b>" + iPhoto.size()+ "</b>" + " )"));

        return convertView;
    }

}
