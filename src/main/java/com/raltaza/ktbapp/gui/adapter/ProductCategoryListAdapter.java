/*
 * Feeds a ListView with one row per product category, followed by one extra summary row. The
 * constructor records the screen size, builds a localized date string from AppManager's day, month
 * and year, and sums quantity and weight across all categories once, so later changes to the list
 * do not update these totals. getCount reports one more than the list size, and getItemViewType
 * marks that final position as type 1. getView fills ordinary rows from the category at the
 * position, while the final row shows the precomputed date and the totals.
 */
package com.raltaza.ktbapp.gui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.raltaza.core.util.IKOLCommands;
import com.raltaza.ktbapp.R;
import com.raltaza.ktbapp.data.model.ProductCategory;
import com.raltaza.ktbapp.util.manager.AppManager;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Product category list adapter is used to list product categories
 * 
 */
public class ProductCategoryListAdapter extends ArrayAdapter<ProductCategory> {

    /** Resource of product category list adapter */
    int resource;
    /**
     * Obtained from the system service in the constructor and reused by getView for every inflate.
     */
    private LayoutInflater inflater;

    /** All products */
    List<ProductCategory> products;

    /** Quantity in total */
    int toplamAdet = 0;

    /** Weight in total */
    double toplamKg = 0;

    /** Context of application */
    Context context;

    /** Data string */
    String data = "";

    /** Date string */
    String date = "";

    /** Calendar */
    private Calendar cal;

    /**
     * Filled by getScreenSize during construction; getView divides it by R_TLLBL_WIDTH_SCALE to
     * size the quantity title label.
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
     *            lists of product category
     * @param context
     *            application's context
     * @param resource
     *            resource layout
     */
    public ProductCategoryListAdapter(final List<ProductCategory> products,
            final Context context, final int resource) {
        super(context, resource, products);
        this.inflater =
                (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.resource = resource;
        this.context = context;
        this.products = products;
        // Must run after context is assigned, because getScreenSize casts that field to Activity;
        // a non-Activity context throws ClassCastException here.
        getScreenSize();
        // Initialize Calendar
        Locale local = context.getResources().getConfiguration().locale;
        this.cal = Calendar.getInstance(local);

        // AppManager's month is passed minus one because Calendar months count from zero, so a
        // month value of 3 selects index 2, the third month; only year, month and day are set, so
        // the time fields keep the current time.
        cal.set(AppManager.getInstance().getYear(), AppManager.getInstance()
                .getMonth() - 1, AppManager.getInstance().getDay());
        // Joins the day number, full month name, year and full weekday name with spaces, all in
        // the device locale; this string is computed once and shown in the summary row.
        date =
                AppManager.getInstance().getDay()
                        + " "
                        + cal.getDisplayName(Calendar.MONTH, Calendar.LONG,
                                local) + " " + AppManager.getInstance().getYear()
                        + " "
                        + cal.getDisplayName(Calendar.DAY_OF_WEEK,
                                Calendar.LONG, local);

        // The sums run once over the whole list: getQuantity is added as an int and getWieght as a
        // double, so categories of 4 units/2.5 and 6 units/1.25 give totals of 10 and 3.75.
        for (ProductCategory item : products) {
            toplamAdet += item.getQuantity();
            toplamKg += item.getWieght();
        }

    }

    /**
     * Rows of type 0 reuse convertView when the ListView passes one, and with two view types that
     * is always an earlier category row; the summary row is inflated fresh on every call.
     */
    @Override
    public View getView(final int position, View convertView,
            final ViewGroup parent) {
        View view = convertView;
        // A default DecimalFormat follows the default locale, with grouping and at most three
        // fraction digits, so 1234.5678 prints as 1,234.568 in an English locale.
        DecimalFormat f = new DecimalFormat();
        TextView textView = new TextView(context);
        // Set data
        this.data =
                String.valueOf(toplamAdet)
                        + " "
                        + context.getResources().getString(
                                R.string.units_in_total) + " "
                        + f.format(toplamKg) + "Kg";
        textView.setText(AppManager.getInstance().getDate() + " "
                + context.getResources().getString(R.string.units_in_total)
                + " "
                + context.getResources().getString(R.string.units_in_total)
                + " "
                + context.getResources().getString(R.string.total_kg) + "Kg");
        // Type 0 covers every position except the last one, so this branch only sees real
        // categories; the last position falls through to the summary branch.
        if (getItemViewType(position) == 0) {
            if (convertView == null) {
                view = inflater.inflate(resource, null);
            }
            // Alternate cell backgrounds
            if (position % 2 == 0) {
                // Even positions get one background and odd positions the other; because the
                // background is reapplied here, a recycled row never keeps the stripe of its old
                // position.
                view.setBackgroundResource(R.drawable.cell_background_0);
            } else {
                view.setBackgroundResource(R.drawable.cell_background_1);
            }

            // Fill the row unless it is the last one
            if (position != getCount() - 1) {
                // Load font
                Typeface.createFromAsset(context.getAssets(),
                        "font/MYRIADPRO-BOLD.OTF");

                // Get view elements
                TableLayout tableLayout =
                        (TableLayout) view
                                .findViewById(R.id.tableHolderProductRow);
                TextView textViewTitle =
                        (TextView) view.findViewById(R.id.lblProductRow);
                TextView textViewSold =
                        (TextView) view
                                .findViewById(R.id.lblProductCatSoldValProductRow);
                TextView textViewImport =
                        (TextView) view
                                .findViewById(R.id.lblQuantityValProductRow);
                TextView textViewImportTitle =
                        (TextView) view
                                .findViewById(R.id.lblQuantityProductRow);
                TextView textViewTotal =
                        (TextView) view
                                .findViewById(R.id.lblTotalValProductRow);

                // The width is the screen width divided by 2.28 and truncated, so 720 px becomes
                // 315 px; the two -1 values keep the label's current left margin and height.
                sizeViewTable(textViewImportTitle, -1, -1,
                        (int) (screenWidth / R_TLLBL_WIDTH_SCALE),
                        Gravity.LEFT);

                // Set view properties
                textViewSold.setText(String.valueOf(products.get(position)
                        .getSold_quantity()));
                textViewTitle.setText(IKOLCommands
                        .getCapitalizedString(products.get(position).getTitle()));
                textViewImport.setText(String.valueOf(products.get(position)
                        .getQuantity()));
                // Each row's weight goes through the same DecimalFormat as the footer total,
                // followed by " Kg".
                textViewTotal.setText(f.format(products.get(position)
                        .getWieght()) + " Kg");
            }
        } else {
            if (1 == getItemViewType(position)) {
                // The summary row shows data, rebuilt at the start of this call, and date, built
                // in the constructor.
                view = inflater.inflate(R.layout.lastrow_layout, null);
                TextView dateView = (TextView) view.findViewById(R.id.lastRowDate);
                TextView dataView = (TextView) view.findViewById(R.id.lastRowData);
                dateView.setText(date);
                dataView.setText(data);
            }

        }
        return (view);

    }

    /**
     * Only the position equal to getCount() - 1, the appended row, reports type 1; an empty list
     * therefore still shows the summary row at position 0.
     */
    @Override
    public int getItemViewType(final int position) {
        return (position == getCount() - 1 ? 1 : 0);
    }

    @Override
    public int getViewTypeCount() {
        // Two types let the ListView keep category rows and the summary row in separate recycle
        // pools, so a summary view is never passed back as convertView for a category row.
        return 2;
    }

    /**
     * Resize a view; a value of -1 leaves the property unchanged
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
    public void sizeView(final View v, final int left, final int height,
            final int width, final int gravity) {
        // The cast requires the view's parent to be a FrameLayout; any other parent type throws
        // ClassCastException.
        FrameLayout.LayoutParams lp =
                (FrameLayout.LayoutParams) v.getLayoutParams();
        // Because -1 means "leave unchanged", this method cannot set the width or height to
        // MATCH_PARENT, which also equals -1.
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
        // Setting the params again makes the view request a new layout with the changed values.
        v.setLayoutParams(lp);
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
        // Uses the same -1 rule as sizeView, but the view must sit in a TableRow so that its
        // params cast to TableRow.LayoutParams.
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

    /**
     * Gets screen width and height
     */
    public void getScreenSize() {
        // Works only when the adapter was built with an Activity context.
        Activity a = (Activity) context;
        Display display = a.getWindowManager().getDefaultDisplay();

        this.screenWidth = display.getWidth();
        this.screenHeight = display.getHeight();

    }

    @Override
    public int getCount() {
        // super.getCount counts the list handed to the constructor; the added one is the summary
        // row.
        return super.getCount() + 1;
    }
}
