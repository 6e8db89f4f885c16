/*
 * Holds UI state shared across fragments in one lazily created instance. The state covers loaded
 * lists of magazines, announcements, bulletins, products and product categories, plus the selected
 * announcement, the chosen product, the web title and page, and the selected tab. Callers reach
 * the object through getInstance and read or replace each value with its getter and setter;
 * nothing here loads or validates data. Setters keep the reference they are given, so later
 * changes a caller makes to a passed list show through every getter.
 */
package com.raltaza.ktbapp.gui.fragment.manager;

import com.raltaza.ktbapp.data.model.Anouncement;
import com.raltaza.ktbapp.data.model.BulletinItem;
import com.raltaza.ktbapp.data.model.Magazine;
import com.raltaza.ktbapp.data.model.Product;
import com.raltaza.ktbapp.data.model.ProductCategory;
import com.raltaza.ktbapp.data.model.SoldProductCategory;

import java.util.List;

public class ArguementManager {
	/**
	 * Package-visible, so classes in this package can read or replace it; the private constructor
	 * leaves getInstance as the only way to create it.
	 */
	static ArguementManager instance;

	private ArguementManager() {
	}
	
	private List<Magazine> magazines;
	
	private Anouncement selectedAnnouncement;
	
	private List<Anouncement> announcements;

	private List<BulletinItem> bulletins;
	private List<String> bulletinTitles;

	/**
	 * Starts at the tag that OnTabsClickListener maps to the daily product category parse, so that
	 * tab counts as selected before any click.
	 */
	private String selectedTab = "PRODUCT_CAT_LIST";
	
	private List<ProductCategory> saleProductCategories;

	private Product choosenProduct;
	/**
	 * Both start as empty strings, so their getters return non-null text until a caller stores
	 * null.
	 */
	private String webTitle = "";
	private String webPage = "";
	/**
	 * True until a caller clears it; nothing in this class changes it.
	 */
	private boolean firstTimeTabsFragment = true;

	private List<Product> products;

	private List<SoldProductCategory> soldProductCategories;
	private List<SoldProductCategory> notSoldProductCategories;
	private List<ProductCategory> productCategories;

	/**
	 * Static and not tied to the singleton, so it keeps its value even if instance is replaced.
	 */
	public static boolean sDisableFragmentAnimations = false;

	public List<Magazine> getMagazines() {
		return magazines;
	}

	public void setMagazines(List<Magazine> magazines) {
		this.magazines = magazines;
	}

	public Anouncement getSelectedAnnouncement() {
		return selectedAnnouncement;
	}

	public void setSelectedAnnouncement(Anouncement selectedAnnouncement) {
		this.selectedAnnouncement = selectedAnnouncement;
	}

	public List<Anouncement> getAnnouncements() {
		return announcements;
	}

	public void setAnnouncements(List<Anouncement> announcements) {
		this.announcements = announcements;
	}

	public List<BulletinItem> getBulletins() {
		return bulletins;
	}

	public void setBulletins(List<BulletinItem> bulletins) {
		this.bulletins = bulletins;
	}

	public List<String> getBulletinTitles() {
		return bulletinTitles;
	}

	public void setBulletinTitles(List<String> bulletinTitles) {
		this.bulletinTitles = bulletinTitles;
	}

	public String getSelectedTab() {
		return selectedTab;
	}

	public void setSelectedTab(String selectedTab) {
		this.selectedTab = selectedTab;
	}

	public List<ProductCategory> getSaleProductCategories() {
		return saleProductCategories;
	}

	public void setSaleProductCategories(
			List<ProductCategory> saleProductCategories) {
		this.saleProductCategories = saleProductCategories;
	}

	public Product getChoosenProduct() {
		return choosenProduct;
	}

	public void setChoosenProduct(Product _choosenProduct) {
		choosenProduct = _choosenProduct;
	}

	public String getWebTitle() {
		return webTitle;
	}

	public void setWebTitle(String webTitle) {
		this.webTitle = webTitle;
	}

	public String getWebPage() {
		return webPage;
	}

	public void setWebPage(String webPage) {
		this.webPage = webPage;
	}

	public boolean isFirstTimeTabsFragment() {
		return firstTimeTabsFragment;
	}

	public void setFirstTimeTabsFragment(boolean firstTimeTabsFragment) {
		this.firstTimeTabsFragment = firstTimeTabsFragment;
	}

	public List<Product> getProducts() {
		return products;
	}

	public void setProducts(List<Product> products) {
		this.products = products;
	}

	public List<SoldProductCategory> getSoldProductCategories() {
		return soldProductCategories;
	}

	public void setSoldProductCategories(
			List<SoldProductCategory> soldProductCategories) {
		this.soldProductCategories = soldProductCategories;
	}

	public List<SoldProductCategory> getNotSoldProductCategories() {
		return notSoldProductCategories;
	}

	public void setNotSoldProductCategories(
			List<SoldProductCategory> notSoldProductCategories) {
		this.notSoldProductCategories = notSoldProductCategories;
	}

	public List<ProductCategory> getProductCategories() {
		return productCategories;
	}

	public void setProductCategories(List<ProductCategory> productCategories) {
		this.productCategories = productCategories;
	}

	/**
	 * Creates the instance on the first call and returns that same object on later calls for as
	 * long as the field holds it.
	 */
	public static ArguementManager getInstance() {
		if (instance == null)
			instance = new ArguementManager();

		return instance;
	}

	/**
	 * Static like the animation flag, and null until some caller assigns it.
	 */
	public static String productID;

}
