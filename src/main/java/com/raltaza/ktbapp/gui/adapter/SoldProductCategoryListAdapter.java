package com.raltaza.ktbapp.gui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.raltaza.core.util.IKOLCommands;
import com.raltaza.ktbapp.R;
import com.raltaza.ktbapp.data.model.SoldProductCategory;
import com.raltaza.ktbapp.util.manager.AppManager;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Class that handles the list items and brings orientation functionality to the
 * list of sold product categories
 */
public class SoldProductCategoryListAdapter extends ArrayAdapter<SoldProductCategory> {

    // FIELDS

    private LayoutInflater inflater;
    private Calendar cal;
    private int screenWidth;
    private int screenHeight;
    Context context;
    int resource;
    int toplamAdet =0;
    double toplamKg =0;
    private String data;
    String date ="";
    List<SoldProductCategory> products;
    /**
     * CONSTRUCTOR
     *  @param context
     * @param resource
     * @param products    list to represent
     */
    public SoldProductCategoryListAdapter(
            List<SoldProductCategory> products,
            Context context,
            int resource) {
        
        // ArrayAdapter keeps this same list, so super.getCount() equals products.size() and every
        // position below it maps to a product.
        super(context, resource, products);
        inflater = (LayoutInflater) context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.resource = resource;
        this.context = context;
        this.products = products ;
        // Casts context to Activity, so this adapter must be built with an Activity context.
        getScreenSize();
        Locale local = context.getResources().getConfiguration().locale;
        cal = Calendar.getInstance(local);
        // Calendar months are zero-based, hence the minus one; the result feeds only the month and
        // weekday names below.
        cal.set(AppManager.getInstance().getYear(), AppManager.getInstance().getMonth() - 1, AppManager.getInstance().getDay());
        // Summary date as "day, long month name, year, long weekday", with names in the device
        // locale.
        date  = AppManager.getInstance().getDay()+" "+
                cal.getDisplayName(java.util.Calendar.MONTH, java.util.Calendar.LONG, local)+" "
                +AppManager.getInstance().getYear() +" "+  cal.getDisplayName(java.util.Calendar.DAY_OF_WEEK, java.util.Calendar.LONG, local);
        
        // Totals are summed once here; an empty list gives 0 and 0.0, and later changes to the
        // list are not reflected.
        for(SoldProductCategory p : products){
        	toplamAdet= toplamAdet+p.getQuantity();
        	toplamKg = toplamKg+p.getWieght();
        }

    }
    
    
    /**
     * Method that handles the layout of the items depending on the type
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View root = convertView;
        DecimalFormat df = new DecimalFormat();
        // Summary text built from the constructor totals; default DecimalFormat keeps up to three
        // decimals, e.g. 1234.5678 becomes "1,234.568" in an English locale.
        data = toplamAdet+" Adet Toplam "+df.format(toplamKg)+"Kg";
        
        // Type 0 covers every product row; only the final extra position is type 1.
        if(getItemViewType(position) == 0){
            
            // A recycled view is reused only for type 0, since getViewTypeCount keeps a separate
            // pool per type.
            if (convertView == null)
                root = (LinearLayout) inflater.inflate(this.resource, null);
            // Alternating backgrounds by position parity give striped rows.
            if (position % 2 == 0) {
                root.setBackgroundResource(R.drawable.cell_background_0);
            } else {
                root.setBackgroundResource(R.drawable.cell_background_1);
            }
            TableLayout layout = (TableLayout) root
                    .findViewById(R.id.tableHolderSoldRow);
            
            TextView tv = (TextView) root.findViewById(R.id.lblSoldRow);
            TextView lblMost = (TextView) root
                    .findViewById(R.id.lblMostValSoldRow);
            TextView lblLeast = (TextView) root
                    .findViewById(R.id.lblLeastValSoldRow);
            TextView lblQuantity = (TextView) root
                    .findViewById(R.id.lblTotalSoldRow);
            TextView lblWeight = (TextView) root
                    .findViewById(R.id.lblTotalValSoldRow);
            SoldProductCategory object = products.get(position);
            
            tv.setText(IKOLCommands.getCapitalizedString(object.getTitle()));
            lblMost.setText(new StringBuilder().append(object.getMaxPrice())
                    .append(" TL").toString());
            lblLeast.setText(new StringBuilder().append(object.getMinPrice())
                    .append(" TL").toString());
            lblQuantity.setText(new StringBuilder().append(object.getQuantity())
                    .append(" Adet Toplam").toString());

            lblWeight.setText(new StringBuilder().append(df.format(object.getWieght()))
                    .append(" Kg").toString());
            
        }else if(1 == getItemViewType(position) ){
             // The summary row is inflated fresh on every call and ignores convertView.
             root = inflater.inflate(R.layout.lastrow_layout, null);
            TextView date = (TextView) root.findViewById(R.id.lastRowDate);
            TextView data = (TextView) root.findViewById(R.id.lastRowData);
            date.setText(this.date);
            data.setText(this.data);
        }
        return root;
    }
    
    
   
    
    /**
     * Set the position, height, width and gravity of a view
     * 
     * @param v
     *            The view to be resized
     * @param position
     *            Left margin to be applied to the view
     * @param height
     *            Height of the view
     * @param width
     *            Width of the view
     * @param gravity
     *            Gravity of the view
     */
    public void sizeView(View v, int position, int height, int width, int gravity) {
        // A value of -1 means "leave unchanged", so MATCH_PARENT (-1) cannot be set through this
        // method. The cast requires the view's parent to be a FrameLayout.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) v
                .getLayoutParams();
        if (position != -1) {
            lp.leftMargin = position;
        }
        if (height != -1) {
            lp.height = height;
        }
        if (width != -1) {
            lp.width = width;
        }
        if (gravity != -1) {
            lp.gravity = gravity;
        }
        v.setLayoutParams(lp);
    }
    
    
    /**
     * Member method to help resize table cells
     * 
     * @param v
     *            The view to be resized
     * @param position
     *            Left margin of the target view
     * @param height
     *            Height of the target view
     * @param width
     *            Width of the target view
     * @param gravity
     *            Gravity of the target view
     */
    public void sizeViewTable(View v, int position, int height, int width, int gravity) {
        // Same -1 rule as sizeView; the cast requires the view to sit inside a TableRow.
        TableRow.LayoutParams lp = (TableRow.LayoutParams) v.getLayoutParams();
        if (position != -1) {
            lp.leftMargin = position;
        }
        if (height != -1) {
            lp.height = height;
        }
        if (width != -1) {
            lp.width = width;
        }
        if (gravity != -1) {
            lp.gravity = gravity;
        }
        v.setLayoutParams(lp);
    }
    
    public void getScreenSize() {
        Rect screenRect = new Rect();
        Activity activity = (Activity) context;
        Display display = activity.getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
    }
    
    /**
     * One extra position is added for the totals and date row shown last.
     */
    public int getCount() {
        // Toplam + Bilgi metni için + 1
        return super.getCount() + 1;
    }

    // Üretilecek view hangi viewtype'a uymalı,
    // Bunun önemi view üretirken karsımıza çıkan
    // kaynak çakışmalarını önlemek
    public int getItemViewType(int position) {
        // Only the last position is the summary row; all others are product rows.
        return (position == getCount() - 1) ? 1 : 0;
    }

    // Liste için kaç tane seperate viewtype kullanacağımız
    public int getViewTypeCount() {
        // Two types keep product rows and the summary row from being recycled into each other.
        return 2;
    }
    
    
    // STATIC FINAL STATE VALUES
    
    public static final float R_TLLBL_WIDTH_SCALE = 2.28f;
    public static final float R_TLL_L_MARGIN_SCALE = 3.55f;
    
    
}
