/*
 * Lists products one per row and appends one footer row whose layout depends on
 * FragmentTags.STATE. The constructor parses each product's weight string as an integer and adds
 * it to an overall total, and it also counts and sums separately the items whose condition is "OK"
 * or "RED"; these totals are fixed once construction ends. getCount and getItemViewType read the
 * products field, so the footer sits at position products.size(). getView fills a product row with
 * weight, region, type, price and a condition icon, or builds a footer with a localized date from
 * AppManager and either the overall totals or the OK/RED totals.
 */
package com.raltaza.ktbapp.gui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltaza.ktbapp.R;
import com.raltaza.ktbapp.data.model.Product;
import com.raltaza.ktbapp.gui.fragment.FragmentTags;
import com.raltaza.ktbapp.util.KTBUtil;
import com.raltaza.ktbapp.util.manager.AppManager;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Product list adapter is used listing products
 * 
 */
public class ProductListAdapter extends ArrayAdapter<Product> {

    private int toplamAdet = 0;
    /**
     * Integer sum of every product's weight, whatever its condition.
     */
    private int toplamKg = 0;
    /**
     * Count and weight sum for products whose condition equals "OK" exactly.
     */
    private int toplamAlinanKg = 0;
    private int toplamAlinanAdet = 0;
    /**
     * Count and weight sum for products whose condition equals "RED" exactly.
     */
    private int toplamReddkg = 0;
    private int toplamReddAdet = 0;

    /** List of products */
    List<Product> products;

    /** Layout inflater */
    private LayoutInflater inflater;

    /** Resource of product list adapter */
    private int resource;

    /** Makes date format */
    private Calendar cal;

    /**
     * Returns the field itself, the same list getView reads from.
     */
    public List<Product> getProducts() {
        return products;
    }

    /**
     * Replacing the list changes what getCount and getView read, but the totals from the
     * constructor are not recomputed and the ArrayAdapter's own list stays the one passed to
     * super.
     */
    public void setProducts(List<Product> products) {
        this.products = products;
    }

    private Context context;
    Locale local;

    /**
     * Constructor
     * 
     * @param context
     *            application's context
     * @param resource
     *            resource layout
     * @param products
     *            list of products
     */
    public ProductListAdapter(final Context context, final int resource,
            final List<Product> products) {
        super(context, resource, products);
        this.inflater =
                (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.resource = resource;
        this.products = products;
        this.context = context;

        // Weights "10" OK, "5" RED and "3" with another condition give received 1 item/10,
        // rejected 1 item/5 and overall 18; a weight such as "2.5" makes Integer.parseInt throw
        // NumberFormatException, and a null condition throws NullPointerException.
        for (Product item : products) {
            if (item.getCondition().equals("OK")) {
                this.toplamAlinanAdet++;
                this.toplamAlinanKg += Integer.parseInt(item.getWeight());
            }
            if (item.getCondition().equals("RED")) {
                this.toplamReddAdet++;
                this.toplamReddkg += Integer.parseInt(item.getWeight());
            }

            this.toplamKg += Integer.parseInt(item.getWeight());
        }
        // This locale is used to capitalize region and type text and to name the month and weekday
        // in the footer.
        local = getContext().getResources().getConfiguration().locale;
    }

    @Override
    public View getView(final int position, View convertView,
            final ViewGroup parent) {
        DecimalFormat f = new DecimalFormat();
        View view = convertView;
        TextView textView = new TextView(getContext());
        // Product rows reuse convertView; the footer branch always inflates a new view.
        if (getItemViewType(position) == 0) {
            if (convertView == null) {
                view = inflater.inflate(resource, null);
            }
            TextView textViewTotal =
                    (TextView) view.findViewById(R.id.lblTotalWeightVar);
            TextView region =
                    (TextView) view.findViewById(R.id.lblProductRowRegion);
            TextView textViewTitle =
                    (TextView) view
                            .findViewById(R.id.lblType2);

            TextView textViewPrice =
                    (TextView) view.findViewById(R.id.lblPriceVar);
            ImageView conditionImage =
                    (ImageView) view.findViewById(R.id.productRowImgCondition);

            textView.setText(String.valueOf(products.size())
                    + " "
                    + Integer.toString(this.toplamAdet)
                    + " "
                    + context.getResources().getString(
                            R.string.units_in_total) + " " + this.toplamKg
                    + " Kg");
            // Only the three known conditions set an icon; any other value leaves the image
            // empty.
            conditionImage.setImageDrawable(null);
            // The comparison is exact and case-sensitive, so a condition of "ok" shows no icon.
            if (products
                    .get(position)
                    .getCondition()
                    .equals("RED")) {
                conditionImage
                        .setImageResource(R.drawable.cross_icon_detail_screen);
            }

            if (products
                    .get(position)
                    .getCondition()
                    .equals(context.getResources().getString(R.string.in_sell))) {
                conditionImage
                        .setImageResource(R.drawable.circle_icon_detail_screen);
            }

            if (products
                    .get(position)
                    .getCondition()
                    .equals("OK")) {
                conditionImage
                        .setImageResource(R.drawable.check_icon_detail_screen);
            }
            System.out.println(products.get(position).getRegion());
            // Here the weight is parsed as a double, unlike in the constructor, so the row keeps
            // decimals; "1234.5" shows as 1,234.5 Kg in an English locale.
            textViewTotal.setText(String.valueOf(f.format(Double
                    .parseDouble(products
                            .get(position).getWeight())))
                    + " Kg");
            // A null or empty region clears the field, so a recycled row does not keep the
            // previous product's region.
            if (products.get(position).getRegion() != null
                    && !products.get(position).getRegion().isEmpty())
                region.setText(KTBUtil.getCapitalizedString((products
                        .get(position).getRegion()),local));
            else
                region.setText("");
            if (products.get(position).getType2() != null
                    && !products.get(position).getType2().isEmpty())
                textViewTitle.setText(KTBUtil.getCapitalizedString((products
                        .get(position).getType2()),local));
            else
                textViewTitle.setText("");
            // The price is shown through String.valueOf with " TL" appended, without the
            // DecimalFormat grouping used for weights.
            textViewPrice.setText(String.valueOf(products.get(position)
                    .getPrice()) + " TL");
        } else {
            if (1 == getItemViewType(position)) {
                // Any state other than "P_PERSONAL" gets the general footer with the item count
                // and overall weight.
                if (!(FragmentTags.STATE.equals("P_PERSONAL"))) {
                    view = inflater.inflate(R.layout.lastrow_layout, null);
                    TextView dataView =
                            (TextView) view.findViewById(R.id.lastRowData);
                    TextView dateView =
                            (TextView) view.findViewById(R.id.lastRowDate);
                    this.cal = Calendar.getInstance(this.local);
                    // The month minus one maps AppManager's month onto Calendar's zero-based
                    // months before the names are looked up.
                    cal.set(AppManager.getInstance().getYear(), AppManager
                            .getInstance().getMonth() - 1, AppManager
                            .getInstance().getDay());
                    // The footer count is the size of the list, and the int weight total passes
                    // through DecimalFormat for grouping.
                    dataView.setText(String.valueOf(products.size()) + " "
                            + context.getResources().getString(R.string.units_in_total) + " " + f.format(this.toplamKg) + " Kg");
                    dateView.setText(AppManager.getInstance().getDay()
                            + " "
                            + cal.getDisplayName(Calendar.MONTH,
                                    Calendar.LONG, local) + " "
                            + AppManager.getInstance().getYear() + " "
                            + cal.getDisplayName(Calendar.DAY_OF_WEEK,
                                    Calendar.LONG, local));
                } else {
                    view =
                            inflater.inflate(R.layout.personal_product_last_row,
                                    null);

                    TextView dateView =
                            (TextView) view.findViewById(R.id.personalDate);
                    
                    TextView fail =
                            (TextView) view.findViewById(R.id.personalFail);
                    TextView bought =
                            (TextView) view.findViewById(R.id.personalBought);
                    
                    cal = Calendar.getInstance(this.local);
                    cal.set(AppManager.getInstance().getYear(), AppManager
                            .getInstance().getMonth() - 1, AppManager
                            .getInstance().getDay());

                    // The view found as personalFail shows the "OK" count and weight with
                    // in_total_received; the next line puts the "RED" count and weight, with
                    // in_total_rejected, into personalBought.
                    fail.setText(String.valueOf(toplamAlinanAdet) + " "+context.getResources().getString(R.string.in_total_received)+ " " + context.getResources().getString(R.string.units_in_total)+ " " + f.format(this.toplamAlinanKg)+" Kg");
                    bought.setText(String.valueOf(toplamReddAdet) + " "+context.getResources().getString(R.string.in_total_rejected)+ " " + context.getResources().getString(R.string.units_in_total)+ " " + f.format(this.toplamReddkg)+" Kg");
                    dateView.setText(AppManager.getInstance().getDay()
                            + " "
                            + cal.getDisplayName(Calendar.MONTH,
                                    Calendar.LONG, local) + " "
                            + AppManager.getInstance().getYear() + " "
                            + cal.getDisplayName(Calendar.DAY_OF_WEEK,
                                    Calendar.LONG, local));
                }

            }

        }

        return (view);
    }

    @Override
    public int getCount() {
        // Size of the products field plus the footer row, so an empty list still yields one row,
        // the footer.
        return (products.size() + 1);
    }

    @Override
    public int getItemViewType(final int position) {
        // Only the last position, the footer, reports type 1.
        return (position == getCount() - 1 ? 1 : 0);
    }

    @Override
    public int getViewTypeCount() {
        // Product rows and footers go into separate recycle pools.
        return 2;
    }
}
