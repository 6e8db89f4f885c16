package com.raltaza.ktbapp;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays the e-salon's introduction video (res/raw/esalon_video) full screen with the standard
 * media controls. ESalonFragment opens it from its video button.
 */
public class VideoActivity extends Activity {

	VideoView video;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_layout);
		video = (VideoView) findViewById(R.id.videoView);
		video.setMediaController(new MediaController(this));
		video.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.esalon_video));
		video.start();
	}

}
