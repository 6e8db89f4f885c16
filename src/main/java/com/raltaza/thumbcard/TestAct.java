package com.raltaza.thumbcard;

import android.app.Activity;
import android.os.Bundle;

public class TestAct extends Activity  {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
	}
	
	public class ThumbAdapter {
	}

}
