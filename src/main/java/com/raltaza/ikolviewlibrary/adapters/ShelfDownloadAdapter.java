/*
 * Binds shelf rows like the plain shelf list, but adds a download button that saves the item's PDF
 * to external storage with Ion and reports progress into the row's bar. getView rebuilds both
 * button listeners and resets the progress bar on every bind. It also tags the bar with the
 * position, so a running download can tell whether the bar still belongs to its row. The static
 * helpers form a separate file cache: createDirectory must run first to set the shared cacheDir,
 * after which getFile maps names into it, and saveFile and readFromFile write and read text.
 */
package com.raltaza.ikolviewlibrary.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.raltaza.ikolcorelibrary.data.model.IKOLPhoto;
import com.raltaza.ikolcorelibrary.data.smartsync.SmartSyncDataBaseHelper;
import com.raltaza.ikolcorelibrary.data.smartsync.model.IKOLDataObject;
import com.raltaza.ikolcorelibrary.util.IKOLConnectivity;
import com.raltaza.ikolcorelibrary.util.IKOLWindowManager;
import com.raltaza.ikolviewlibrary.R;
import com.raltaza.ikolviewlibrary.activities.MagazineReadActivity;
import com.raltaza.ikolviewlibrary.widget.AspectRatioImageView;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.ProgressCallback;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.List;

public class ShelfDownloadAdapter extends BaseAdapter {
	List<IKOLDataObject> objects;
	Context context;
	LayoutInflater inflater;
	IKOLConnectivity icon;
	int module = 6;
	final static String DIRECTORY_ADDRESS = "/Android/data/com.example.savefiletostoragedemo/.newDirectory";

	public ShelfDownloadAdapter(List<IKOLDataObject> objects, int module,
			Context context) {
		this.objects = objects;
		this.module = module;

		this.context = context;

		inflater = LayoutInflater.from(context);

		if (!IKOLWindowManager.isInitialised())
			IKOLWindowManager.initialise(context);

		icon = new IKOLConnectivity();

	}

	@Override
	public int getCount() {
		return objects == null ? 0 : objects.size();
	}

	@Override
	public Object getItem(int position) {
		return objects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		IKOLDataObject object = objects.get(position);
		ShelfDownloadAdapter.ViewHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.ikolviewlibrary_listview_row_magazine_shelf,
					parent, false);

			holder = new ViewHolder();

			holder.title = (TextView) convertView
					.findViewById(R.id.lblShelfRowTitle);

			holder.subtitle = (TextView) convertView
					.findViewById(R.id.lblShelfRowSubTitle);

			holder.image = (AspectRatioImageView) convertView
					.findViewById(R.id.arivShelfThumb);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Rebound on every bind so the captured position matches the row now shown; the reader
		// receives a Google Docs viewer URL that carries the encoded PDF link.
		convertView.findViewById(R.id.btnShelfRowRead).setOnClickListener(
				new android.view.View.OnClickListener() {

					public void onClick(View v) {
						if (IKOLConnectivity.isConnectedToInternet(context)) {
							// internet available
							Intent intent = new Intent(context,
									MagazineReadActivity.class);
							intent.putExtra(
									"URL",
									"http://docs.google.com/gview?embedded=true&url="
											+ Uri.encode(objects.get(position).getPdf()));
							context.startActivity(intent);

						} else {
							// no internet
							Toast.makeText(context,
									context.getString(R.string.intkon),
									Toast.LENGTH_SHORT).show();
						}
					}
				});

		// The progress bar is looked up on every bind. The download started from this row only
		// reports into the bar while the bar still shows this row.
		final ProgressBar progressBar = (ProgressBar) convertView
				.findViewById(R.id.pbShelfRowDownload);
		progressBar.setTag(position);
		// Resetting to zero keeps a recycled bar from showing the progress of a download started
		// from its previous row.
		progressBar.setProgress(0);
		convertView.findViewById(R.id.btnShelfRowDownload).setOnClickListener(
				new android.view.View.OnClickListener() {

					public void onClick(View v) {
						if (IKOLConnectivity.isConnectedToInternet(context)) {
							// internet available

							File root = android.os.Environment
									.getExternalStorageDirectory();
							Log.e("btnShelfRowDownload", "onClick");

							// Ion fills the row's progress bar and logs each step as downloaded /
							// total bytes. The file goes into the external storage root taken
							// above, under the file name of its link.
							Ion.with(context)
									.load(objects.get(position).getPdf())
									.progressHandler(new ProgressCallback() {
										@Override
										public void onProgress(long downloaded,
												long total) {
											// The tag is compared with the position this listener
											// captured: a download started at position 3 keeps
											// filling a bar tagged 3, but once the bar is rebound
											// to position 10 its updates are dropped. Byte counts
											// are narrowed to int for the bar.
											if (Integer.valueOf(position).equals(progressBar.getTag())) {
												progressBar.setMax((int) total);
												progressBar.setProgress((int) downloaded);
											}
										}
									})
									.progress(new ProgressCallback() {
										@Override
										public void onProgress(long downloaded,
												long total) {
											System.out.println("" + downloaded
													+ " / " + total);
										}
									}).write(new File(root, new File(objects.get(position).getPdf()).getName()))
									.setCallback(new FutureCallback<File>() {
										@Override
										public void onCompleted(Exception e,
												File file) {
											// Any failure, whether network or file, shows the same
											// no-connection message; success shows nothing.
											if (e != null)
												Toast.makeText(context,
														context.getString(R.string.intkon),
														Toast.LENGTH_SHORT).show();
										}
									});

						} else {
							// no internet
							Toast.makeText(context,
									context.getString(R.string.intkon),
									Toast.LENGTH_SHORT).show();
						}
					}
				});

		List<IKOLPhoto> photos = SmartSyncDataBaseHelper.getInstance(context)
				.getPhotosByParentId(object.getId(), module);

		// Thumbnail handling matches the plain shelf list: the first photo for this id and module,
		// or else cancel any pending load and clear the image.
		if (!photos.isEmpty()) {
			IKOLPhoto photo = photos.get(0);
			Picasso.with(context).load(photo.getLink()).into(holder.image);
		} else {
			Picasso.with(context).cancelRequest(holder.image);
			holder.image.setImageDrawable(null);
		}
		holder.title.setText(object.getTitle());
		holder.subtitle.setText("");

		return convertView;
	}

	/**
	 * Sets the static cacheDir that getFile depends on, so it must run before getFile. With
	 * external storage mounted, the directory is Android/data/<package name>/cache under the
	 * external root; otherwise the app's internal cache directory is used. mkdirs runs only when
	 * the directory is missing.
	 */
	public static void createDirectory(Context context) {
		Log.i(TAG, "createDirectory() called...");

		if (android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {

			cacheDir = new File(
					new File(new File(android.os.Environment
							.getExternalStorageDirectory(), "Android"), "data"),
					context.getPackageName());
			cacheDir = new File(cacheDir, "cache");

			Log.i(TAG, "cacheDir exists in ext storage?: "
					+ cacheDir.isDirectory());
		} else {
			cacheDir = context.getCacheDir();
			Log.i(TAG, "cacheDir exists in int storage?: "
					+ cacheDir.isDirectory());
		}
		if (!cacheDir.isDirectory()) {
			cacheDir.mkdirs();
			Log.i(TAG, "A New Directory is made[ " + cacheDir.getAbsolutePath());
		} else {
			Log.i(TAG, "Cache Dir already exists[ " + cacheDir.getAbsolutePath());
		}

	}

	/**
	 * Shared by every instance and by the static helpers; null until createDirectory has run.
	 */
	static File cacheDir;
	static final String TAG = "DEMO";

	/**
	 * The file name is the decimal hashCode of the given name, so names with equal hashes share
	 * one file, and a negative hash gives a name starting with a minus sign. While cacheDir is
	 * null, the path resolves against the working directory.
	 */
	public static File getFile(String filename) {
		File f = new File(cacheDir, String.valueOf(filename.hashCode()));
		return f;
	}

	/**
	 * Writes the whole string in the platform default charset and replaces any previous contents.
	 * Open and write failures are caught and ignored, so the caller gets no signal. The finally
	 * block closes the underlying stream whether or not the writer was closed.
	 */
	public static void saveFile(String dataToWrite, File file) {
		FileOutputStream fileOutputStream = null;
		try {
			fileOutputStream = new FileOutputStream(file);
			OutputStreamWriter outputStreamWriter = new OutputStreamWriter(
					fileOutputStream);
			outputStreamWriter.write(dataToWrite);
			outputStreamWriter.close();
		} catch (FileNotFoundException e) {

		} catch (IOException e) {

		} finally {
			if (fileOutputStream != null) {
				try {
					fileOutputStream.close();
				} catch (IOException e) {
				}
			}
		}

	}

	/**
	 * Joins every line without separators, so a file holding "a", a newline, then "b" returns
	 * "ab". An empty file gives an empty string, while a missing or unreadable file gives null, so
	 * callers must tell the two apart.
	 */
	public static String readFromFile(File file) {

		String ret = "";

		FileInputStream fileInputStream = null;
		try {
			fileInputStream = new FileInputStream(file);
			InputStreamReader inputStreamReader = new InputStreamReader(
					fileInputStream);
			BufferedReader bufferedReader = new BufferedReader(
					inputStreamReader);
			String receiveString = "";
			StringBuilder stringBuilder = new StringBuilder();

			while ((receiveString = bufferedReader.readLine()) != null) {
				stringBuilder.append(receiveString);
			}

			bufferedReader.close();
			inputStreamReader.close();
			ret = stringBuilder.toString();
		} catch (FileNotFoundException e) {

			return null;
		} catch (IOException e) {

			return null;
		} finally {
			if (fileInputStream != null) {
				try {
					fileInputStream.close();
				} catch (IOException e) {
				}
			}
		}

		return ret;
	}

	/**
	 * Child views of one row, cached as that row's tag so rebinding skips the lookups.
	 */
	static class ViewHolder {
		public AspectRatioImageView image;

		public TextView title;
		public TextView subtitle;
	}
}
