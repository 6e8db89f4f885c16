package com.raltaza.ikolcorelibrary;

public final class R {
	public static final class string {
		public static final int hello_world=2131099694;
		public static final int action_settings=2131099693;
		public static final int IGNORE=2131099698;
		public static final int VERSION=2131099699;

		public static final int API_ROOT=2131099695;
		public static final int SMART_OBJECT=2131099696;
		public static final int MODULE=2131099697;
		public static final int CLIENT_ID_PREFIX=2131099700;
		public static final int CLIENT_ID=2131099701;
		
		public static final int location_refresh_interval=2131099702;
		public static final int location_refresh_distance=2131099703;

		public static final int app_name=2131099648;

	}
	public static final class dimen {
		public static final int activity_horizontal_margin=2131427328;
		public static final int activity_vertical_margin=2131427329;
	}
	public static final class style{
		public static final int AppBaseTheme=2131165189;
		public static final int AppTheme=2131165190;
	}

}
