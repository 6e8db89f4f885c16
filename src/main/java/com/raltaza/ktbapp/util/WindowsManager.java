/*
 * Keeps one shared, lazily created object that holds screen and layout measurements, a tablet
 * flag, a Context and a test value, each behind its own getter and setter. It does no calculation:
 * every value is stored exactly as given and returned as stored. Callers anywhere in the app reach
 * the same object through getInstance, so a value set by one screen is what every later reader
 * sees. Until a setter runs, a number reads as zero, the flag as false and the Context as null, so
 * code that sets a value must run before code that relies on it.
 */
package com.raltaza.ktbapp.util;

import android.content.Context;

public class WindowsManager {

	/**
	 * Holds the single shared instance; it stays null until the first getInstance call and is
	 * never replaced afterwards.
	 */
	private static WindowsManager windowsManager = null;
	
	private int deneme;
	private int sliderButtonWidth;
	private int ScreenWidthSize;
	private int ScreenHegihtSize;
	/**
	 * Kept as a float, unlike most fields here; nothing in this class uses it to scale the other
	 * sizes.
	 */
	private float density;
	private int logoImageOrginal_h;
	private int logoImageOrginal_w;
	private int sliderTitleImage_h;
	private int sliderTitleImage_w;
	private int controlSectionImage_h;
	private int controlSectionImage_w;
	private int rootSliderImage_h;
	private int rootSliderImage_w;
	/**
	 * This field and the next are floats while the other sizes are ints, so readers must not
	 * assume whole pixels here.
	 */
	private float controleSectionMove_H;
	private float titileSliderMove_H;
	private int controlSectionWindow_H;
	private float sliderFinishPoint;
	private int menuButton_H;
	private int menuButton_W;
	/**
	 * Defaults to false, so a device reads as non-tablet until setTablet(true) is called.
	 */
	private boolean tablet;
	private int tileOrginalHeight;
	private int tileOrginalWidth;
	private int tileHeight;
	/**
	 * Any Context stored here is kept for as long as the shared instance is reachable.
	 */
	private Context contextInternetConnection;
	private int buttonHeight;
	private int buttonWidth;
	
	/**
	 * Builds the instance on the first call and returns that same object on every later call; the
	 * fields are never reset.
	 */
	public static WindowsManager getInstance() {
		if (windowsManager == null) {
			windowsManager = new WindowsManager();
		}
		
		return windowsManager;
	}

	public int getDeneme() {
		return deneme;
	}

	public void setDeneme(int deneme) {
		this.deneme = deneme;
	}

	public int getSliderButtonWidth() {
		return sliderButtonWidth;
	}

	public void setSliderButtonWidth(int sliderButtonWidth) {
		this.sliderButtonWidth = sliderButtonWidth;
	}

	public int getScreenWidthSize() {
		return ScreenWidthSize;
	}

	/**
	 * The field name starts with a capital letter and the parameter does not, so plain assignment
	 * needs no this qualifier; setScreenHegihtSize relies on the same difference.
	 */
	public void setScreenWidthSize(int screenWidthSize) {
		ScreenWidthSize = screenWidthSize;
	}

	public int getScreenHegihtSize() {
		return ScreenHegihtSize;
	}

	public void setScreenHegihtSize(int screenHegihtSize) {
		ScreenHegihtSize = screenHegihtSize;
	}

	public float getDensity() {
		return density;
	}

	public void setDensity(float density) {
		this.density = density;
	}

	public int getLogoImageOrginal_h() {
		return logoImageOrginal_h;
	}

	public void setLogoImageOrginal_h(int logoImageOrginal_h) {
		this.logoImageOrginal_h = logoImageOrginal_h;
	}

	public int getLogoImageOrginal_w() {
		return logoImageOrginal_w;
	}

	public void setLogoImageOrginal_w(int logoImageOrginal_w) {
		this.logoImageOrginal_w = logoImageOrginal_w;
	}

	public int getSliderTitleImage_h() {
		return sliderTitleImage_h;
	}

	public void setSliderTitleImage_h(int sliderTitleImage_h) {
		this.sliderTitleImage_h = sliderTitleImage_h;
	}

	public int getSliderTitleImage_w() {
		return sliderTitleImage_w;
	}

	public void setSliderTitleImage_w(int sliderTitleImage_w) {
		this.sliderTitleImage_w = sliderTitleImage_w;
	}

	public int getControlSectionImage_h() {
		return controlSectionImage_h;
	}

	public void setControlSectionImage_h(int controlSectionImage_h) {
		this.controlSectionImage_h = controlSectionImage_h;
	}

	public int getControlSectionImage_w() {
		return controlSectionImage_w;
	}

	public void setControlSectionImage_w(int controlSectionImage_w) {
		this.controlSectionImage_w = controlSectionImage_w;
	}

	public int getRootSliderImage_h() {
		return rootSliderImage_h;
	}

	public void setRootSliderImage_h(int rootSliderImage_h) {
		this.rootSliderImage_h = rootSliderImage_h;
	}

	public int getRootSliderImage_w() {
		return rootSliderImage_w;
	}

	public void setRootSliderImage_w(int rootSliderImage_w) {
		this.rootSliderImage_w = rootSliderImage_w;
	}

	public float getControleSectionMove_H() {
		return controleSectionMove_H;
	}

	public void setControleSectionMove_H(float controleSectionMove_H) {
		this.controleSectionMove_H = controleSectionMove_H;
	}

	public float getTitileSliderMove_H() {
		return titileSliderMove_H;
	}

	public void setTitileSliderMove_H(float titileSliderMove_H) {
		this.titileSliderMove_H = titileSliderMove_H;
	}

	public int getControlSectionWindow_H() {
		return controlSectionWindow_H;
	}

	public void setControlSectionWindow_H(int controlSectionWindow_H) {
		this.controlSectionWindow_H = controlSectionWindow_H;
	}

	public float getSliderFinishPoint() {
		return sliderFinishPoint;
	}

	public void setSliderFinishPoint(float sliderFinishPoint) {
		this.sliderFinishPoint = sliderFinishPoint;
	}

	public int getMenuButton_H() {
		return menuButton_H;
	}

	public void setMenuButton_H(int menuButton_H) {
		this.menuButton_H = menuButton_H;
	}

	public int getMenuButton_W() {
		return menuButton_W;
	}

	public void setMenuButton_W(int menuButton_W) {
		this.menuButton_W = menuButton_W;
	}

	public boolean isTablet() {
		return tablet;
	}

	public void setTablet(boolean tablet) {
		this.tablet = tablet;
	}

	public int getTileOrginalHeight() {
		return tileOrginalHeight;
	}

	public void setTileOrginalHeight(int tileOrginalHeight) {
		this.tileOrginalHeight = tileOrginalHeight;
	}

	public int getTileOrginalWidth() {
		return tileOrginalWidth;
	}

	public void setTileOrginalWidth(int tileOrginalWidth) {
		this.tileOrginalWidth = tileOrginalWidth;
	}

	public int getTileHeight() {
		return tileHeight;
	}

	public void setTileHeight(int tileHeight) {
		this.tileHeight = tileHeight;
	}

	public Context getContextInternetConnection() {
		return contextInternetConnection;
	}

	public void setContextInternetConnection(Context contextInternetConnection) {
		this.contextInternetConnection = contextInternetConnection;
	}

	public int getButtonHeight() {
		return buttonHeight;
	}

	public void setButtonHeight(int buttonHeight) {
		this.buttonHeight = buttonHeight;
	}

	public int getButtonWidth() {
		return buttonWidth;
	}

	public void setButtonWidth(int buttonWidth) {
		this.buttonWidth = buttonWidth;
	}
	
	
	
}
