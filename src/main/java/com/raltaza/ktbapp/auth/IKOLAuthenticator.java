package com.raltaza.ktbapp.auth;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.raltaza.ktbapp.R;
import com.raltaza.ktbapp.command.ICommand;
import com.raltaza.ktbapp.util.SecurePreferences;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.Stack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is a singleton class that uses secure preferences and an async-http client to log in the
 * user to the provided server. 
 * It also keeps a stack of commands so that code can be executed later, e.g. after returning from a view.
 */
public class IKOLAuthenticator implements IAuthenticator {
	
	public static final String DEBUG_TAG = "AUTH_DEBUG";
	/**
	 * Created lazily and without synchronization, so call getInstance from a single thread such as
	 * the main thread.
	 */
	private static IKOLAuthenticator instance;
	
	/**
	 * Last in, first out: the most recently added command is the one peeked, popped or executed.
	 */
	private Stack<ICommand> commandStack = new Stack<ICommand>();
	
	private SecurePreferences preferences;
	private AsyncHttpClient client;
	private Context context;
	private Resources res;
	public static final String PREF_NAME = "AUTH";
	private OnStatusChangeListener mOnStatusChangeListener;
	

	/**
	 * Headers belong to the client instance, so the new client needs the API-key header added
	 * again. Requests already started on the old client are not cancelled here.
	 */
	public void renewClient(){
		
		this.client = new AsyncHttpClient();
		client.addHeader(AuthUtils.KEY_API,res.getString(R.string.AUTH_API_KEY));
		
		
	}
	
	public OnStatusChangeListener getmOnStatusChangeListener() {
		return mOnStatusChangeListener;
	}

	public void setOnStatusChangeListener(
			OnStatusChangeListener mOnStatusChangeListener) {
		this.mOnStatusChangeListener = mOnStatusChangeListener;
	}
	/**
	 * Call this to retrieve the one and only instance this class has
	 * @param context
	 * @return
	 */
	public static IKOLAuthenticator getInstance(Context context) {

		// Once the instance exists, the context passed on later calls is ignored.
		if (instance == null) {
			instance = new IKOLAuthenticator(context);
		}

		return instance;
	}

	/**
	 * A private constructor to prevent external instantiation.
	 * @param context
	 */
	private IKOLAuthenticator(Context context) {
		// The application context is kept so the singleton does not hold on to an Activity.
		this.context = context.getApplicationContext();
		this.res = context.getResources();
		this.client = new AsyncHttpClient();
		this.client.addHeader(AuthUtils.KEY_API,res.getString(R.string.AUTH_API_KEY));
		this.preferences = new SecurePreferences(context, PREF_NAME,
				res.getString(R.string.AUTH_API_KEY), true);
	}


	/* (non-Javadoc)
	 * @see com.raltaza.ktbapp.auth.IAuthenticator#loginUser()
	 */
	@Override
	public void loginUser() {

		// Credentials must already be stored under these keys. The outcome is reported only
		// through the listener.
		String username = this.preferences
				.getString(AuthUtils.KEY_USERNAME);
		String password = this.preferences
				.getString(AuthUtils.KEY_PASSWORD);

		String url = new StringBuilder(res.getString(R.string.AUTH_ROOT_URL))
				.append(res.getString(R.string.AUTH_LOGIN)).toString();

		RequestParams params = new RequestParams();

		params.put(AuthUtils.KEY_USERNAME, username);
		params.put(AuthUtils.KEY_PASSWORD, password);

		client.post(context, url, params,
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(String response) {

						try {

							// String.replace removes every "login" in the body, not only the
							// leading one.
							if (response.startsWith("login")) {
								response = response.replace("login", "");
							}

							JSONObject jResponse = new JSONObject(response);
							
							if (mOnStatusChangeListener != null) {
								
								// optInt yields 0 when "status" is missing or not numeric, and 0
								// matches no code in AuthUtils.
								mOnStatusChangeListener.onStatusChanged((jResponse
										.optInt(AuthUtils.KEY_STATUS)));

							}
						} catch (JSONException e) {

							e.printStackTrace();
						}
					}

					// Network or HTTP failures reach no listener.
					@Override
					public void onFailure(Throwable error, String content) {

					}

					@Override
					public void onFinish() {
						Log.d(DEBUG_TAG, "finish");
					}

					@Override
					public void onStart() {
						Log.d(DEBUG_TAG, "start");
					}

				});
	}

	@Override
	public int logout() {

		return 0;
	}

	@Override
	public boolean isLoggedIn() {
		
		return false;
	}
	
	/* (non-Javadoc)
	 * @see com.raltaza.ktbapp.auth.IAuthenticator#confirmUser(java.lang.String)
	 */
	@Override
	public void confirmUser(String confirmCode) {
		
		String url = new StringBuilder(res.getString(R.string.AUTH_ROOT_URL)).append(res.getString(R.string.AUTH_CONFIRM)).toString();
		
		RequestParams params = new RequestParams();
		params.put(AuthUtils.KEY_CONFIRM, confirmCode);
		
		client.post(context, url, params, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(String response) {
				try {
					
					JSONObject jResponse = new JSONObject(response);
					int status = jResponse.optInt(AuthUtils.KEY_STATUS);
					// Only status CodeMessageAuthConfirmed stores a token. Any other status keeps
					// the previously stored token.
					if (status == AuthUtils.CodeMessageAuthConfirmed) {
						
//						This means user has been confirmed
						
						preferences.put(AuthUtils.KEY_ACCESS_TOKEN, jResponse.optString(AuthUtils.KEY_ACCESS_TOKEN));	
					
					}
					// Runs for every status. optString gives "" when the field is absent, which
					// overwrites an earlier description.
					preferences.put(AuthUtils.KEY_USER_DESC, jResponse.optString(AuthUtils.KEY_USER_DESC));
					
					// Notified after the preference writes, so the listener can already read the
					// new token and description.
					if (mOnStatusChangeListener != null) {
						mOnStatusChangeListener.onStatusChanged(status);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
			}
			
			@Override
			public void onStart() {
				super.onStart();
			}
			
			@Override
			public void onFinish() {
				super.onFinish();
			}
		});
		
	}
	
	/**
	 * Requests the products of the user and reports the returned status
	 */
	public void getProducts() {
		
		// Ion does not use the AsyncHttpClient headers, so the API-key header is set on this
		// request itself.
		Ion.with(context)
		  .load("https://auth.example/auth/product/products")
		  .addHeader(AuthUtils.KEY_API, res.getString(R.string.AUTH_API_KEY))
		  .setBodyParameter(AuthUtils.KEY_ACCESS_TOKEN, this.preferences.getString(AuthUtils.KEY_ACCESS_TOKEN))
		  .setBodyParameter(AuthUtils.KEY_USERNAME, this.preferences.getString(AuthUtils.KEY_USERNAME))
		  .asString()
		  .setCallback(new FutureCallback<String>() {
		    @Override
		    public void onCompleted(Exception e, String result) {
		    	
		    	try {
					JSONObject jResponse = new JSONObject(result);
					int statusCode = jResponse.optInt(AuthUtils.KEY_STATUS);
					
					if (mOnStatusChangeListener != null) {
						
						mOnStatusChangeListener.onStatusChanged(statusCode);
						
					}
					
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
		    
		    }
		  });
			
	
	}
	
	/**
	 * An immediate call to notify the registered {@link OnStatusChangeListener} with the
	 * given status.
	 * @param status
	 */
	public void notifyStatusChange(int status) {
		
		// Calls the listener synchronously on the caller's thread.
		if (this.mOnStatusChangeListener != null) {
			mOnStatusChangeListener.onStatusChanged(status);
		}
	}
	
	/**
	 * @return the access token previously set.
	 */
	public String getAccessToken() {
		
		// Returns whatever the last confirmation or token regeneration stored.
		return this.preferences.getString(AuthUtils.KEY_ACCESS_TOKEN);
	}
	
	@Override
	public void requestAccessToken() {
		
		String url = new StringBuilder(res.getString(R.string.AUTH_ROOT_URL)).append(res.getString(R.string.AUTH_GET_TOKEN)).toString();
		Log.d(DEBUG_TAG,"old Token : "+this.preferences.getString(AuthUtils.KEY_ACCESS_TOKEN));
		Ion.with(context)
		  .load(url)
		  .setHeader(AuthUtils.KEY_API, res.getString(R.string.AUTH_API_KEY))
		  .setBodyParameter(AuthUtils.KEY_ACCESS_TOKEN, this.preferences.getString(AuthUtils.KEY_ACCESS_TOKEN))
		  .setBodyParameter(AuthUtils.KEY_USERNAME, this.preferences.getString(AuthUtils.KEY_USERNAME))
		  .asString()
		  .setCallback(new FutureCallback<String>() {
		    @Override
		    public void onCompleted(Exception e, String result) {
		    
		        try {
					
		        	JSONObject jResponse = new JSONObject(result);
					
					int status = jResponse.optInt(AuthUtils.KEY_STATUS);
					
					// Only CodeMessageTokenRegenerated replaces the token. Otherwise the old token
					// stays and the raw response is logged.
					if (status == AuthUtils.CodeMessageTokenRegenerated) {
						
						preferences.put(AuthUtils.KEY_ACCESS_TOKEN, jResponse.optString(AuthUtils.KEY_ACCESS_TOKEN));
						
					} else {
						Log.d(DEBUG_TAG,"token fault :"+ result);
					}
					
					// The listener receives the status in both branches, after any token write.
					if (mOnStatusChangeListener != null) {
						
						mOnStatusChangeListener.onStatusChanged(status);
						
					}
					
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
		      
					
				
		    }
		});
	}
	
	/**
	 * This listener should be registered by the client to be notified when a status change is received
	 * from the server, this status usually is an encapsulation of error codes or the server's response code.
	 * 
	 *
	 */
	public static interface OnStatusChangeListener {
		/**
		 * The link that is triggered everytime a status change event occurs.
		 * @param status
		 */
		void onStatusChanged(int status);
		
	}
	
	/**
	 * A method to register a command to the chain
	 * @param command
	 */
	public void addToStack(ICommand command) {
		
		// Stack.add pushes onto the top, the same as push.
		this.commandStack.add(command);
	}
	
	/**
	 * 
	 * @return A reference to the last entry of the stack; throws if the stack is empty
	 */
	public ICommand getTopFromStack() {
		
		return this.commandStack.peek();
	}
	
	public ICommand popFromStack() {
		
		// Counterpart to removeTopFromStack that returns null on an empty stack instead of
		// throwing.
		return this.commandStack.isEmpty() ? null : this.commandStack.pop();
		
	}
	/**
	 * Removes the top entry
	 */
	public void removeTopFromStack() {
		
		// Throws EmptyStackException when the stack is empty.
		this.commandStack.pop();
	}
	/**
	 * Calls execute on the last entry and discards it from the stack. After this call
	 * a new {@link #getTopFromStack()} should return the next command.
	 */
	public void executeLastAndPop() {
		
		// Does nothing on an empty stack. Popping before execute means commands that execute adds
		// to the stack stay on it.
		if (!this.commandStack.isEmpty()) this.commandStack.pop().execute();
	}
	
	/**
	 * 
	 * @return User name
	 */
	public String getUserName() {
	
		return this.preferences.getString(AuthUtils.KEY_USERNAME);
	}
	
	/**
	 * 
	 * @return User description
	 */
	public String getUserDesc() {
		
		return this.preferences.getString(AuthUtils.KEY_USER_DESC);
		
	}
	
}
