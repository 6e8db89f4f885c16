/*
 * Static helpers that set text, color, visibility and backgrounds on header, list and container
 * views, plus a loader that picks a SmartSyncManager fetch by module number. Each view helper
 * passes one value to one Android View call and keeps no state. The loader shares one static list
 * with its callbacks: on success or failure, each callback stores the list it receives through
 * setObjectsByModule. The loader then returns whatever that field holds when it reaches its
 * return. The field is shared by every module and every call, so the returned list belongs to
 * whichever callback wrote last, which need not be the module just requested.
 */
package com.raltaza.ikolviewlibrary.utils;

import android.content.Context;
import android.graphics.Color;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltaza.ikolcorelibrary.data.smartsync.SmartSyncManager;
import com.raltaza.ikolcorelibrary.data.smartsync.callback.IKOLUpdateCallBack;
import com.raltaza.ikolcorelibrary.data.smartsync.model.IKOLDataObject;
import com.raltaza.ikolviewlibrary.widget.AspectRatioImageView;

import java.util.List;

/**
 * This class contains helpers to modify some properties of predefined views
 * for custom implementations, and to load data objects by module.
 * 
 */
public class IKOLViewUtils {

	/**
	 * Static and shared by all modules and callers. It is null until the first callback stores a
	 * list, and each later store replaces it. The loader's callbacks write it and the loader reads
	 * it back.
	 */
	private static List<IKOLDataObject> objectsByModule; // temp list filled by
															// the data callbacks

	public IKOLViewUtils() {
	}

	// HEADER

	public static void setHeaderText(TextView tvHeader, String text) {
		// The view must not be null; a null view throws a NullPointerException here, and the same
		// holds for every helper below.
		tvHeader.setText(text);
	}

	public static void setHeaderTextColor(TextView tvHeader, int color) {
		tvHeader.setTextColor(color);
	}

	/**
	 * The visiblity argument is passed straight to setVisibility, so callers should pass
	 * View.VISIBLE, View.INVISIBLE or View.GONE. GONE also frees the header's layout space, while
	 * INVISIBLE keeps it.
	 */
	public static void setHeaderVisiblity(TextView tvHeader, int visiblity) {
		tvHeader.setVisibility(visiblity);
	}

	/**
	 * The resource id replaces the image drawable. It does not touch the background, which stays
	 * visible behind any transparent parts of the image.
	 */
	public static void setHeaderBackgroundImageResource(
			AspectRatioImageView arivHeaderBackground, int resId) {
		arivHeaderBackground.setImageResource(resId);
	}

	public static void setHeaderBackgroundVisiblity(
			AspectRatioImageView arivHeaderBackground, int visiblity) {
		arivHeaderBackground.setVisibility(visiblity);
	}

	/**
	 * The color goes on the view's background layer, so it shows only where the image drawable is
	 * transparent or absent.
	 */
	public static void setHeaderBackgroundColor(
			AspectRatioImageView arivHeaderBackground, int color) {
		arivHeaderBackground.setBackgroundColor(color);
	}

	// LISTVIEW
	public static void setListViewBackgroundColor(ListView lvListview, int color) {
		// The color is a packed ARGB int, such as 0xFF000000 for opaque black. Color.BLACK or a
		// resolved color resource can also be passed, but a bare resource id cannot.
		lvListview.setBackgroundColor(color);
	}

	public static void setListViewBackgroundColor(ListView lvListview,
			String color) {
		// Color.parseColor accepts "#RRGGBB", "#AARRGGBB" or a named color such as "red". Any
		// other string throws IllegalArgumentException, and the list's background is then left
		// unchanged.
		lvListview.setBackgroundColor(Color.parseColor(color));
	}

	/**
	 * The resource may be a drawable or a color resource. It replaces any background color set
	 * through the other overloads.
	 */
	public static void setListViewBackgroundResource(ListView lvListview,
			int resid) {
		lvListview.setBackgroundResource(resid);
	}

	// CONTAINER
	public static void setContainerBackgroundImageResource(
			RelativeLayout container, int resid) {
		// This sets a drawable as the container's background, not as child content. It replaces
		// any color set by setContainerBackgroundColor, and the reverse also holds.
		container.setBackgroundResource(resid);
	}

	public static void setContainerBackgroundColor(RelativeLayout container,
			int color) {
		container.setBackgroundColor(color);
	}

	// DATACALLBACK

	/**
	 * Starts loading the data of the given module; returns the list stored by
	 * the last finished callback.
	 */
	public static List<IKOLDataObject> getIkoldataObjectsByModule(
			Context context, int module) {
		// Only the module numbers handled below start a load: 1 to 10, 12, 19, 20 and 23 to 25.
		// Any other number, such as 11 or 21, falls through the switch with no fetch and returns
		// the field as it already stands.
		switch (module) {
		case 1:
			// Every branch passes the same numeric first argument and the LOCAL_IF_FAILS policy.
			// The branches differ only in which SmartSyncManager getter they call.
			SmartSyncManager.getInstance(context).getNews(1800000L,
					SmartSyncManager.Policy.LOCAL_IF_FAILS,
					new IKOLUpdateCallBack<IKOLDataObject>() {
						// onStart and onFinish are left empty in every branch. The stored list
						// changes only in onSuccess and onFail.
						@Override
						public void onStart() {
						}

						@Override
						public void onFinish() {
						}

						// The loaded list is stored as-is through setObjectsByModule, replacing
						// whatever an earlier module or call left in the shared field.
						@Override
						public void onSuccess(List<IKOLDataObject> loadedList) {
							setObjectsByModule(loadedList);
						}

						// A failure also stores its list, so a later read of the field cannot tell
						// a failed load from a successful one. With LOCAL_IF_FAILS, the list is
						// whatever the manager passes to onFail, and a null argument would clear
						// the field.
						@Override
						public void onFail(List<IKOLDataObject> loadedList) {
							setObjectsByModule(loadedList);
						}
					});
			break;
		// This case follows the same pattern as module 1, calling getAnnouncements instead. Every
		// later case does the same with its own getter.
		case 2:
			SmartSyncManager.getInstance(context).getAnnouncements(
					1800000L,
					SmartSyncManager.Policy.LOCAL_IF_FAILS,
					new IKOLUpdateCallBack<IKOLDataObject>() {
						@Override
						public void onStart() {
						}

						@Override
						public void onFinish() {
						}

						@Override
						public void onSuccess(List<IKOLDataObject> loadedList) {
							setObjectsByModule(loadedList);
						}

						@Override
						public void onFail(List<IKOLDataObject> loadedList) {
							setObjectsByModule(loadedList);
						}
					});
			break;
		case 3:
			SmartSyncManager.getInstance(context).getActivities(
					1800000L,
					SmartSyncManager.Policy.LOCAL_IF_FAILS,
					new IKOLUpdateCallBack<IKOLDataObject>() {
						@Override
						public void onStart() {
						}

						@Override
						public void onFinish() {
						}

						@Override
						public void onSuccess(List<IKOLDataObject> loadedList) {
							setObjectsByModule(loadedList);
						}

						@Override
						public void onFail(List<IKOLDataObject> loadedList) {
							setObjectsByModule(loadedList);
						}
					});
			break;
		case 4:
			SmartSyncManager.getInstance(context).getProjects(
					1800000L,
					SmartSyncManager.Policy.LOCAL_IF_FAILS,
					new IKOLUpdateCallBack<IKOLDataObject>() {
						@Override
						public void onStart() {
						}

						@Override
						public void onFinish() {
						}

						@Override
						public void onSuccess(List<IKOLDataObject> loadedList) {
							setObjectsByModule(loadedList);
						}

						@Override
						public void onFail(List<IKOLDataObject> loadedList) {
							setObjectsByModule(loadedList);
						}
					});
			break;
		case 5:
			SmartSyncManager.getInstance(context).getServices(
					1800000L,
					SmartSyncManager.Policy.LOCAL_IF_FAILS,
					new IKOLUpdateCallBack<IKOLDataObject>() {
						@Override
						public void onStart() {
						}

						@Override
						public void onFinish() {
						}

						@Override
						public void onSuccess(List<IKOLDataObject> loadedList) {
							setObjectsByModule(loadedList);
						}

						@Override
						public void onFail(List<IKOLDataObject> loadedList) {
							setObjectsByModule(loadedList);
						}
					});
			break;
		case 6:
			SmartSyncManager.getInstance(context).getMagazines(
					1800000L,
					SmartSyncManager.Policy.LOCAL_IF_FAILS,
					new IKOLUpdateCallBack<IKOLDataObject>() {
						@Override
						public void onStart() {
						}

						@Override
						public void onFinish() {
						}

						@Override
						public void onSuccess(List<IKOLDataObject> loadedList) {
							setObjectsByModule(loadedList);
						}

						@Override
						public void onFail(List<IKOLDataObject> loadedList) {
							setObjectsByModule(loadedList);
						}
					});
			break;
		case 7:
			SmartSyncManager.getInstance(context).getPolls(1800000L,
					SmartSyncManager.Policy.LOCAL_IF_FAILS,
					new IKOLUpdateCallBack<IKOLDataObject>() {
						@Override
						public void onStart() {
						}

						@Override
						public void onFinish() {
						}

						@Override
						public void onSuccess(List<IKOLDataObject> loadedList) {
							setObjectsByModule(loadedList);
						}

						@Override
						public void onFail(List<IKOLDataObject> loadedList) {
							setObjectsByModule(loadedList);
						}
					});
			break;
		case 8:
			SmartSyncManager.getInstance(context).getMayor(1800000L,
					SmartSyncManager.Policy.LOCAL_IF_FAILS,
					new IKOLUpdateCallBack<IKOLDataObject>() {
						@Override
						public void onStart() {
						}

						@Override
						public void onFinish() {
						}

						@Override
						public void onSuccess(List<IKOLDataObject> loadedList) {
							setObjectsByModule(loadedList);
						}

						@Override
						public void onFail(List<IKOLDataObject> loadedList) {
							setObjectsByModule(loadedList);
						}
					});
			break;

		case 9:
			SmartSyncManager.getInstance(context).getUnits(1800000L,
					SmartSyncManager.Policy.LOCAL_IF_FAILS,
					new IKOLUpdateCallBack<IKOLDataObject>() {
						@Override
						public void onStart() {
						}

						@Override
						public void onFinish() {
						}

						@Override
						public void onSuccess(List<IKOLDataObject> loadedList) {
							setObjectsByModule(loadedList);
						}

						@Override
						public void onFail(List<IKOLDataObject> loadedList) {
							setObjectsByModule(loadedList);
						}
					});
			break;
		case 10:
			SmartSyncManager.getInstance(context).getGalleries(
					1800000L,
					SmartSyncManager.Policy.LOCAL_IF_FAILS,
					new IKOLUpdateCallBack<IKOLDataObject>() {
						@Override
						public void onStart() {
						}

						@Override
						public void onFinish() {
						}

						@Override
						public void onSuccess(List<IKOLDataObject> loadedList) {
							setObjectsByModule(loadedList);
						}

						@Override
						public void onFail(List<IKOLDataObject> loadedList) {
							setObjectsByModule(loadedList);
						}
					});
			break;

		// No case 11 exists, so module 11 starts no load.
		case 12:
			SmartSyncManager.getInstance(context).getNewsPapers(
					1800000L,
					SmartSyncManager.Policy.LOCAL_IF_FAILS,
					new IKOLUpdateCallBack<IKOLDataObject>() {
						@Override
						public void onStart() {
						}

						@Override
						public void onFinish() {
						}

						@Override
						public void onSuccess(List<IKOLDataObject> loadedList) {
							setObjectsByModule(loadedList);
						}

						@Override
						public void onFail(List<IKOLDataObject> loadedList) {
							setObjectsByModule(loadedList);
						}
					});
			break;

		case 19:
			SmartSyncManager.getInstance(context).getFairs(
					1800000L,
					SmartSyncManager.Policy.LOCAL_IF_FAILS,
					new IKOLUpdateCallBack<IKOLDataObject>() {
						@Override
						public void onStart() {
						}

						@Override
						public void onFinish() {
						}

						@Override
						public void onSuccess(List<IKOLDataObject> loadedList) {
							setObjectsByModule(loadedList);
						}

						@Override
						public void onFail(List<IKOLDataObject> loadedList) {
							setObjectsByModule(loadedList);
						}
					});
			break;

		case 20:
			SmartSyncManager.getInstance(context).getSecondaryMagazines(
					1800000L,
					SmartSyncManager.Policy.LOCAL_IF_FAILS,
					new IKOLUpdateCallBack<IKOLDataObject>() {
						@Override
						public void onStart() {
						}

						@Override
						public void onFinish() {
						}

						@Override
						public void onSuccess(List<IKOLDataObject> loadedList) {
							setObjectsByModule(loadedList);
						}

						@Override
						public void onFail(List<IKOLDataObject> loadedList) {
							setObjectsByModule(loadedList);
						}
					});
			break;

		case 23:
			SmartSyncManager.getInstance(context).getCampaigns(
					1800000L,
					SmartSyncManager.Policy.LOCAL_IF_FAILS,
					new IKOLUpdateCallBack<IKOLDataObject>() {
						@Override
						public void onStart() {
						}

						@Override
						public void onFinish() {
						}

						@Override
						public void onSuccess(List<IKOLDataObject> loadedList) {
							setObjectsByModule(loadedList);
						}

						@Override
						public void onFail(List<IKOLDataObject> loadedList) {
							setObjectsByModule(loadedList);
						}
					});
			break;

		case 24:
			SmartSyncManager.getInstance(context).getBiddings(
					1800000L,
					SmartSyncManager.Policy.LOCAL_IF_FAILS,
					new IKOLUpdateCallBack<IKOLDataObject>() {
						@Override
						public void onStart() {
						}

						@Override
						public void onFinish() {
						}

						@Override
						public void onSuccess(List<IKOLDataObject> loadedList) {
							setObjectsByModule(loadedList);
						}

						@Override
						public void onFail(List<IKOLDataObject> loadedList) {
							setObjectsByModule(loadedList);
						}
					});
			break;

		case 25:
			SmartSyncManager.getInstance(context).getPublisherInfo(
					1800000L,
					SmartSyncManager.Policy.LOCAL_IF_FAILS,
					new IKOLUpdateCallBack<IKOLDataObject>() {
						@Override
						public void onStart() {
						}

						@Override
						public void onFinish() {
						}

						@Override
						public void onSuccess(List<IKOLDataObject> loadedList) {
							setObjectsByModule(loadedList);
						}

						@Override
						public void onFail(List<IKOLDataObject> loadedList) {
							setObjectsByModule(loadedList);
						}
					});
			break;
		}

		// The callbacks are handed to SmartSyncManager and this method does not wait for them. The
		// value returned is whatever the field holds at this point. On the very first call it is
		// null, unless the manager ran a callback before returning.
		return objectsByModule;
	}

	/**
	 * All loader callbacks write the shared list only through this setter. It is protected, so
	 * subclasses and classes in this package can also replace the list.
	 */
	protected static void setObjectsByModule(List<IKOLDataObject> objectsByModule) {
		IKOLViewUtils.objectsByModule = objectsByModule;
	}

	// BUTTON

	public static void setArivButtonVisiblity(AspectRatioImageView arivButton,
			int visibility) {
		// Takes the same View visibility constants as the header helpers. It changes only the
		// button view's visibility, not its click handling.
		arivButton.setVisibility(visibility);
	}

}
