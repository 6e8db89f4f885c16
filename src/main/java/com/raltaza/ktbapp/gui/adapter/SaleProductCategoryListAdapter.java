/*
 * Lists product categories for sales, one row per category, followed by an extra summary row. The
 * constructor formats a localized date from AppManager's day, month and year, records the screen
 * size, and totals quantity and weight across the list, adding the weights through BigDecimal.
 * getCount adds one to the list size, and getItemViewType marks that last position as type 1.
 * getView fills category rows from the list or builds the summary row from the stored date and the
 * totals.
 */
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
import android.widget.TableRow;
import android.widget.TextView;

import com.raltaza.core.util.IKOLCommands;
import com.raltaza.ktbapp.R;
import com.raltaza.ktbapp.data.model.ProductCategory;
import com.raltaza.ktbapp.util.manager.AppManager;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Adapter for listing product categories
 * 
 */
public class SaleProductCategoryListAdapter extends
        ArrayAdapter<ProductCategory> {

    /** Adapter resources */
    int resource;

    /**
     * Fetched once in the constructor and used for every row and summary inflate.
     */
    private LayoutInflater inflater;

    /** List of products */
    List<ProductCategory> products;

    /** Quantity in total */
    int toplamAdet = 0;

    /** Context of application */
    Context context;

    /** Weight in total */
    double toplamKg = 0;

    /** Data string */
    String data = "";

    /** Date string */
    String date = "";

    /** Calendar */
    private Calendar cal;

    /**
     * Set by getScreenSize from the default display of the Activity context.
     */
    private int screenWidth;
    private int screenHeight;

    /** Relative layout title label left margin scale */
    public static final float R_TLL_L_MARGIN_SCALE = 3.55f;

    /** Relative layout title label width scale */
    public static final float R_TLLBL_WIDTH_SCALE = 2.28f;

    /**
     * Constructor
     * 
     * @param products
     *            sale products list
     * @param context
     *            application's context
     * @param resource
     *            resource layout
     */
    public SaleProductCategoryListAdapter(
            final List<ProductCategory> products, final Context context,
            final int resource) {
        super(context, resource, products);
        this.inflater =
                (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.resource = resource;
        this.context = context;
        this.products = products;
        // Initialize Calendar
        Locale local = context.getResources().getConfiguration().locale;
        // Only year, month and day are set next; the other calendar fields keep the current time.
        this.cal = Calendar.getInstance(local);

        // The month minus one is needed because Calendar months start at zero.
        cal.set(AppManager.getInstance().getYear(), AppManager.getInstance()
                .getMonth() - 1, AppManager.getInstance().getDay());
        // Built once: the day, the full month name, the year and the full weekday name in the
        // device locale.
        date =
                AppManager.getInstance().getDay()
                        + " "
                        + cal.getDisplayName(Calendar.MONTH, Calendar.LONG,
                                local) + " " + AppManager.getInstance().getYear()
                        + " "
                        + cal.getDisplayName(Calendar.DAY_OF_WEEK,
                                Calendar.LONG, local);
        // Casts context to Activity, so the adapter needs an Activity context.
        getScreenSize();
        for (ProductCategory item : products) {
            toplamAdet += item.getQuantity();
            // Each step goes through BigDecimal.valueOf, which uses the double's shortest decimal
            // string, so 0.1 plus 0.2 yields 0.3 rather than 0.30000000000000004.
            toplamKg =
                    BigDecimal.valueOf(toplamKg)
                            .add(BigDecimal.valueOf(item.getWieght()))
                            .doubleValue();
        }

    }

    @Override
    public View getView(final int position, View convertView,
            final ViewGroup parent) {
        View view = convertView;
        // toplamKg is joined as a plain double, so 12.5 shows as "12.5Kg" and a whole 3 as
        // "3.0Kg".
        this.data =
                String.valueOf(toplamAdet)
                        + " "
                        + context.getResources().getString(
                                R.string.units_in_total) + " " + toplamKg
                        + "Kg";
        // Positions 0 to size-1 are category rows; only the appended last position takes the else
        // branch.
        if (getItemViewType(position) == 0) {
            System.out.println(position);
            if (convertView == null) {
                // A recycled convertView from the category pool is reused; the cast requires the
                // layout's root to be a LinearLayout.
                view = (LinearLayout) inflater.inflate(resource, null);
            }

            // Alternate cell backgrounds
            if (position % 2 == 0) {
                // Backgrounds alternate by position parity and are reapplied on every call, so
                // recycled rows match their new position.
                view.setBackgroundResource(R.drawable.cell_background_0);
            } else {
                view.setBackgroundResource(R.drawable.cell_background_1);
            }

            // Get view elements
            TextView textViewTitle =
                    (TextView) view.findViewById(R.id.lblSaleRow);
            TextView textViewQuantity =
                    (TextView) view.findViewById(R.id.lblQuantityValSaleRow);
            TextView textViewTotal =
                    (TextView) view.findViewById(R.id.lblTotalValSaleRow);

            ProductCategory object = products.get(position);

            textViewTitle.setText(IKOLCommands.getCapitalizedString(object
                    .getTitle()));
            textViewQuantity.setText(String.valueOf(object.getQuantity()));
            // The weight is printed with String.valueOf, so 2.5 shows as "2.5 Kg".
            textViewTotal.setText(String.valueOf(object.getWieght()) + " Kg");
        } else {
            if (1 == getItemViewType(position)) {
                // The summary row is inflated fresh each time and filled with the constructor's
                // date and the data built above.
                view = inflater.inflate(R.layout.lastrow_layout, null);
                TextView dateView =
                        (TextView) view.findViewById(R.id.lastRowDate);
                TextView dataView =
                        (TextView) view.findViewById(R.id.lastRowData);
                dateView.setText(date);
                dataView.setText(data);
            }

        }
        return (view);

    }

    /**
     * Resize a view; a value of -1 leaves the property unchanged
     * 
     * @param view
     *            View that will be resized
     * @param left
     *            Left margin
     * @param height
     *            View's height
     * @param width
     *            View's width
     * @param gravity
     *            View's gravity
     */
    public void sizeView(final View view, final int left, final int height,
            final int width, final int gravity) {
        // The parent must be a FrameLayout for this cast, and since -1 means "unchanged",
        // MATCH_PARENT (also -1) cannot be set here.
        FrameLayout.LayoutParams lp =
                (FrameLayout.LayoutParams) view.getLayoutParams();
        if (left != -1) {
            lp.leftMargin = left;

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
        view.setLayoutParams(lp);
    }

    /**
     * Resize a view inside a TableRow; a value of -1 leaves the property
     * unchanged
     * 
     * @param v
     *            View that will be resized
     * @param left
     *            Left margin
     * @param height
     *            View's height
     * @param width
     *            View's width
     * @param gravity
     *            View's gravity
     */
    public void sizeViewTable(final View v, final int left, final int height,
            final int width, final int gravity) {
        // The view must sit in a TableRow; the -1 values leave properties as they are, as in
        // sizeView.
        TableRow.LayoutParams lp =
                (TableRow.LayoutParams) v.getLayoutParams();
        if (left != -1) {
            lp.leftMargin = left;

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

    @Override
    public int getCount() {
        // The extra one is the summary row, so an empty list still shows one row.
        return (super.getCount() + 1);
    }

    @Override
    public int getItemViewType(final int position) {
        // Only the last position, the summary row, is type 1.
        return (position == getCount() - 1 ? 1 : 0);
    }

    @Override
    public int getViewTypeCount() {
        // Category rows and the summary row are kept in separate recycle pools.
        return 2;
    }

    /** Gets screen width and height */
    public void getScreenSize() {
        Rect rect = new Rect();
        Activity a = (Activity) context;
        Display display = a.getWindowManager().getDefaultDisplay();

        this.screenWidth = display.getWidth();
        this.screenHeight = display.getHeight();

    }
}
