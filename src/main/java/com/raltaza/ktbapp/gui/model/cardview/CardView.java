/*
 * Builds a news card from card_view_layout. The card shows the first photo of a NewsObject scaled
 * to the screen width, a feather strip laid over the photo's bottom edge, and the title beneath
 * and partly over that strip. The NewsObject constructors and both publicInitialisor methods set
 * the image size, link and title, then call sharedInitialisor. That method sizes every child and
 * starts the image load. The constructors without a NewsObject leave an empty frame until
 * publicInitialisor is called.
 */
package com.raltaza.ktbapp.gui.model.cardview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltaza.ktbapp.R;
import com.raltaza.ktbapp.data.model.NewsObject;
import com.raltaza.ktbapp.data.model.Photo;
import com.raltaza.ktbapp.gui.model.cardview.utils.lazyload.ImageLoader;
import com.raltaza.ktbapp.gui.model.cardview.utils.lazyload.helpers.ImageHelper;

public class CardView extends FrameLayout {

	private LayoutInflater layoutInflater;
	private ImageView cardImage;
	private ImageView cardFeather;
	private TextView lblTitle;
	private FrameLayout rootLayout;
	private LinearLayout titleHolder;
	private Display display;

	private ImageLoader imageLoader;

	private int screenWidth;
	private int screenHeight;

	private int imgScaledWidth;
	private int imgScaledHeight;

	private int featherScaledWidth;
	private int featherScaledHeight;

	private int featherWidth = 800;
	private int featherHeight = 99;

	private float density;

	Context context;

	int imgRes = 0;
	/**
	 * Margin per side in density-independent units; getScreenSize multiplies it by the density and
	 * removes it twice from each screen dimension.
	 */
	private int padding = 15;
	private String title;
	private String urlImg;
	private int imgWidth;
	private int imgHeight;

	private NewsObject newsObject;

	public CardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	@Deprecated
	public CardView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	@Deprecated
	public CardView(Context context) {
		super(context);
	}

	public CardView(Context context, NewsObject newsObject) {
		super(context);

		// Reads the first photo, so getPhotos must hold at least one element; this form takes the
		// image size from that photo, while the others take it from their arguments.
		this.imgWidth = ((Photo) newsObject.getPhotos().get(0)).getWidth();
		this.imgHeight = ((Photo) newsObject.getPhotos().get(0)).getHeight();

		this.newsObject = newsObject;
		urlImg = ((Photo) newsObject.getPhotos().get(0)).getLink();
		this.title = newsObject.getTitle();

		sharedInitialisor(context);

	}

	public CardView(Context context, NewsObject newsObject, int width, int height) {
		super(context);

		this.imgWidth = width;
		this.imgHeight = height;

		this.newsObject = newsObject;
		urlImg = ((Photo) newsObject.getPhotos().get(0)).getLink();
		this.title = newsObject.getTitle();

		sharedInitialisor(context);

	}

	public CardView(Context context, NewsObject newsObject, int width,
			int height, int imgRes) {
		super(context);

		this.imgWidth = width;
		this.imgHeight = height;

		this.newsObject = newsObject;
		urlImg = ((Photo) newsObject.getPhotos().get(0)).getLink();
		this.imgRes = imgRes;
		this.title = newsObject.getTitle();

		sharedInitialisor(context);

	}

	public void publicInitialisor(Context context, NewsObject newsObject,
			int width, int height) {

		this.imgWidth = width;
		this.imgHeight = height;

		this.newsObject = newsObject;
		urlImg = ((Photo) newsObject.getPhotos().get(0)).getLink();
		// Assigns the field to itself, so this form keeps the current imgRes, 0 unless set
		// earlier, which makes the image load from the URL.
		this.imgRes = imgRes;
		this.title = newsObject.getTitle();

		sharedInitialisor(context);

	}

	public void publicInitialisor(Context context, NewsObject newsObject,
			int width, int height, int imgRes) {

		this.imgWidth = width;
		this.imgHeight = height;

		this.newsObject = newsObject;
		urlImg = ((Photo) newsObject.getPhotos().get(0)).getLink();
		this.imgRes = imgRes;
		this.title = newsObject.getTitle();

		sharedInitialisor(context);

	}

	@SuppressWarnings("deprecation")
	private void sharedInitialisor(Context _context) {
		context = _context;
		// Must come after the context field is set just above, and before scaleImage, scaleFeather
		// and the layout params, which all use the sizes it computes.
		getScreenSize();
		layoutInflater = (LayoutInflater) _context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootLayout = (FrameLayout) layoutInflater.inflate(
				R.layout.card_view_layout, this);

		cardImage = (ImageView) rootLayout.findViewById(R.id.cardImage);
		cardFeather = (ImageView) rootLayout.findViewById(R.id.cardFeather);
		titleHolder = (LinearLayout) rootLayout
				.findViewById(R.id.lblTitleHolder);
		lblTitle = (TextView) rootLayout.findViewById(R.id.lblTitle);

		imageLoader = new ImageLoader(_context, screenWidth, screenHeight);

		// Image Params
		scaleImage();
		scaleFeather();
		setImageDimensions(cardImage);

		// Feather Params
		FrameLayout.LayoutParams featherImageParams = (FrameLayout.LayoutParams) cardFeather
				.getLayoutParams();
		featherImageParams.width = screenWidth;
		featherImageParams.height = featherScaledHeight;
		// Puts the feather's bottom on the image's bottom: an image 440 px tall and a feather 81
		// px tall give a top margin of 359.
		featherImageParams.topMargin = imgScaledHeight - featherScaledHeight;
		featherImageParams.gravity = Gravity.NO_GRAVITY;

		LayoutParams titleHolderParams = (LayoutParams) titleHolder
				.getLayoutParams();
		titleHolderParams.width = screenWidth;
		titleHolderParams.topMargin = imgScaledHeight;
		titleHolderParams.gravity = Gravity.NO_GRAVITY;
		titleHolder.setLayoutParams(titleHolderParams);

		FrameLayout.LayoutParams rootLayoutParams = new FrameLayout.LayoutParams(
				imgScaledWidth,
				(int) (imgScaledHeight + (int) (45 * density) + ((float) padding
						* density * 2.0f)));
		// Replaces the height given to the constructor, so the card is the scaled image plus 45 dp
		// tall, for example 440 + 90 = 530 px at density 2; the width is likewise reset to
		// screenWidth.
		rootLayoutParams.height = imgScaledHeight + (int) (45 * density);
		rootLayoutParams.topMargin = 0;
		rootLayoutParams.width = screenWidth;
		rootLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		rootLayout.setLayoutParams(rootLayoutParams);

		FrameLayout.LayoutParams lblTitleParams = (FrameLayout.LayoutParams) lblTitle
				.getLayoutParams();
		// Starts the title halfway up the feather, 440 - 40 = 400 px in the example above, and
		// adds that same half strip to its height.
		lblTitleParams.topMargin = imgScaledHeight - featherScaledHeight / 2;
		lblTitleParams.height = titleHolderParams.height
				+ featherScaledHeight / 2;
		lblTitleParams.gravity = Gravity.NO_GRAVITY;
		lblTitle.setLayoutParams(lblTitleParams);
		// Image Load

		Typeface tf10 = Typeface.createFromAsset(_context.getAssets(),
				"fonts/roboto/Roboto-BoldItalic.ttf");

		// A nonzero resource id is shown with corners rounded to 10 dp, which needs the resource
		// to decode to a BitmapDrawable; otherwise the ImageLoader fetches the first photo's link.
		if (imgRes != 0) {
			cardImage.setImageResource(imgRes);
			cardImage
					.setImageDrawable(new BitmapDrawable(
							ImageHelper.getRoundedCornerBitmap(
									((BitmapDrawable) cardImage.getDrawable())
											.getBitmap(),
									(int) (10 * (density)))));
		} else {
			imageLoader.DisplayImage(urlImg, cardImage);
		}

		lblTitle.setText(newsObject.getTitle());
		lblTitle.setTextColor(Color.BLACK);
		lblTitle.setTypeface(tf10);
		// Moves the label to the end of the frame's child list so it draws above the image and the
		// feather.
		lblTitle.bringToFront();

	}

	public NewsObject getNewsObject() {
		return newsObject;
	}

	public void setNewsObject(NewsObject newsObject) {
		this.newsObject = newsObject;
	}

	public int getPadding() {
		return padding;
	}

	/**
	 * Only affects sizes computed by later calls to getScreenSize; a card already laid out keeps
	 * its dimensions.
	 */
	public void setPadding(int padding) {
		this.padding = padding;
	}

	private void setImageDimensions(View view) {

		FrameLayout.LayoutParams cardImageParams = (FrameLayout.LayoutParams) cardImage
				.getLayoutParams();
		cardImageParams.height = imgScaledHeight;
		cardImageParams.width = imgScaledWidth;
		cardImageParams.gravity = Gravity.NO_GRAVITY;

		view.setLayoutParams(cardImageParams);
	}

	/**
	 * Subtracts the padding from both sides of the display, for example 720 - 15 * 2 * 2 = 660 px
	 * at density 2; the context must be an Activity for the cast.
	 */
	public void getScreenSize() {
		DisplayMetrics metrics = new DisplayMetrics();
		display = ((Activity) context).getWindowManager().getDefaultDisplay();
		display.getMetrics(metrics);
		density = metrics.density;
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();

		screenWidth = (int) (display.getWidth() - (float) padding * density
				* 2.0f);
		screenHeight = (int) (display.getHeight() - (float) padding * density
				* 2.0f);
	}

	private void scaleImage() {

		// Fits the photo to the usable width while keeping its aspect ratio: 660 / 600 = 1.1, so a
		// photo 400 px tall becomes 440 px.
		float scalingFactor = (float) screenWidth / imgWidth;
		System.out.println(scalingFactor);

		imgScaledWidth = screenWidth;
		imgScaledHeight = (int) (imgHeight * scalingFactor);

	}

	private void scaleFeather() {
		// Same fit for the 800 by 99 feather art: 660 / 800 = 0.825, so its height becomes 81
		// after truncation.
		float scalingFactor = (float) screenWidth / featherWidth;
		System.out.println(scalingFactor);

		featherScaledWidth = screenWidth;
		featherScaledHeight = (int) (featherHeight * scalingFactor);
	}

	private void calcImgDims() {

	}

}
