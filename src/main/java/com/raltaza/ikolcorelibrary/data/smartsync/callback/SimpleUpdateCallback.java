/*
 * No-op update callback for generic data objects; each of the four methods is empty, so subclasses
 * override only the events they care about.
 */
package com.raltaza.ikolcorelibrary.data.smartsync.callback;

import com.raltaza.ikolcorelibrary.data.smartsync.model.IKOLDataObject;

import java.util.List;

public class SimpleUpdateCallback implements IKOLUpdateCallBack<IKOLDataObject>{

	@Override
	public void onStart() {
		
	}

	@Override
	public void onSuccess(List<IKOLDataObject> updateList) {
		
	}

	@Override
	public void onFail(List<IKOLDataObject> failList) {
		
	}

	@Override
	public void onFinish() {
		
	}

}
