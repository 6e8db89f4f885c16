/*
 * No-op update callback for city guide data objects; subclasses can override only the events they
 * need, and every method otherwise does nothing.
 */
package com.raltaza.ikolcorelibrary.data.smartsync.callback;

import com.raltaza.ikolcorelibrary.data.smartsync.model.IKOLCityGuideDataObject;

import java.util.List;

public class SimpleCityGuideUpdateCallback implements IKOLUpdateCallBack<IKOLCityGuideDataObject>{

	@Override
	public void onStart() {
		
	}

	@Override
	public void onSuccess(List<IKOLCityGuideDataObject> updateList) {
		
	}

	@Override
	public void onFail(List<IKOLCityGuideDataObject> failList) {
		
	}

	@Override
	public void onFinish() {
		
	}

}
