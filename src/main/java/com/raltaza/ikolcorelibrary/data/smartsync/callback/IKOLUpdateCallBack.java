/*
 * Callback contract for update runs: start, success list, failure list and finish.
 */
package com.raltaza.ikolcorelibrary.data.smartsync.callback;

import java.util.List;

public interface IKOLUpdateCallBack<Type> {
	
	void onStart();
	void onSuccess(List<Type> updateList);
	void onFail(List<Type> failList);
	void onFinish();
	
}
