/*
 * Fetches the signed-in member's Borc records from a SOAP service and lists them; tapping a row
 * opens BorcDetayFragment for that record. Once the activity exists, onActivityCreated starts
 * SoapRequestTask. The task shows a progress dialog and calls the service off the main thread
 * using the user name. Back on the main thread, it parses the XML and fills the header label and
 * the list, or shows a toast. Either way it closes the dialog. The views bound in onCreateView
 * must exist before the task finishes.
 */
package com.raltaza.ktbapp.gui.fragment;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.raltaza.ktbapp.R;
import com.raltaza.ktbapp.auth.IKOLAuthenticator;
import com.raltaza.ktbapp.data.model.Borc;
import com.raltaza.ktbapp.gui.adapter.BorcListAdapter;
import com.raltaza.ktbapp.util.SoapClient;
import com.raltaza.ktbapp.util.parse.XMLHandler;
import com.raltaza.ktbapp.util.parse.XMLParser;

import java.io.Serializable;
import java.util.ArrayList;

public class BorcListFragment extends Fragment {

	public static final String REGID = "sicil_no";
	
	private ListView lv;
	private TextView lblUnvan;
	/**
	 * Opened in private mode (0), under a name taken from string resources.
	 */
	private SharedPreferences userCredentials;
	private SharedPreferences.Editor userCredentialsEditor;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		FragmentTags.STATE = "BORC_LIST";
		// The application context keeps the preferences handle independent of this activity
		// instance.
		userCredentials = getActivity().getApplicationContext().getSharedPreferences(getResources().getString(R.string.ktbuser), 0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_borc_list_layout, container, false);
		lblUnvan = (TextView) root.findViewById(R.id.lblBorcListUnvan);
		lv = (ListView) root.findViewById(R.id.lstBorc);
		// Removing the divider, its height and the cache colour hint lets the rows draw over the
		// layout background while scrolling.
		lv.setDivider(null);
		lv.setDividerHeight(0);
		lv.setCacheColorHint(0);
		return root;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Started here rather than in onCreate so that getActivity() is available for the dialog
		// and the authenticator; the empty argument is ignored.
		new SoapRequestTask().execute("");
	}



	class SoapRequestTask extends AsyncTask<String, String, String>{

		ProgressDialog dialog;

		@Override
		protected void onPreExecute() {
			// Created on the UI thread before the call; each path through onPostExecute dismisses
			// it.
			dialog = ProgressDialog.show(getActivity(),getResources().getString(R.string.please_wait) ,getResources().getString(R.string.loading));
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {

			SoapClient cl = new SoapClient("http://tempuri.org/UyeBorcBildirimi", "UyeBorcBildirimi",
					"http://tempuri.org/","http://www.commodity-exchange.example:4221/DatabaseIslemleri.asmx", true);
			String resp = null;
			// The member number sent to the service is the authenticator's stored user name.
			cl.addParameter("UyeNo", IKOLAuthenticator.getInstance(getActivity()).getUserName());
			Log.d("RESP", "params :" +cl.getParameters().toString());
			try {
				resp = cl.executeCallResponseForRawXML();
				Log.d("RESP", resp);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return resp;
		}


		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			if(result != null){

				// When the fragment is being removed, parsing is skipped but the dialog is still
				// closed below.
				if(!isRemoving()){
					final  ArrayList<Borc> borclar = XMLParser.parseBorc(XMLHandler.getDomElement(result));
					// A null parse result, or a fragment no longer attached, shows nothing at all,
					// not even a toast.
					if(borclar != null && BorcListFragment.this.isAdded()){

						if(borclar.size() > 0){
							// The header title comes from the first record's unvan.
							lblUnvan.setText(borclar.get(0).getUnvan() + " "+getResources().getString(R.string.loan_state));
							lv.setAdapter(new BorcListAdapter(getActivity(), borclar));
							lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
								@Override
								public void onItemClick(AdapterView<?> parent, View view,
										int position, long id) {

									// Declaring borclar final lets this listener keep the parsed
									// list; position indexes straight into it.
									FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();

									//selected item will be sent to the detail fragment //  
									BorcDetayFragment f = new BorcDetayFragment();
									Bundle arguements = new Bundle();
									// The detail fragment reads this Borc back with the same
									// "BORC" key.
									arguements.putSerializable("BORC", (Serializable) borclar.get(position));
									f.setArguments(arguements);
									// Adding to the back stack lets Back return to this list; the
									// name matches the state tag set by BorcDetayFragment.
									ft.addToBackStack("BORC_DETAY");
									// The four animations are, in order: enter, exit, enter on
									// pop, exit on pop.
									ft.setCustomAnimations(R.anim.fade_in_slow,R.anim.fade_out,R.anim.fade_in_slow,R.anim.none);
									ft.replace(R.id.ktbMainFragmentContainer, f, "BORC_DETAY").commit();
								}
							});
						} else {
							Toast.makeText(getActivity(), R.string.no_loan_in_account, Toast.LENGTH_LONG).show();
						}
					}
				}
				dialog.dismiss();
			} else {
				// Guards against a null getActivity() when the response arrives after the fragment
				// was detached.
				if(BorcListFragment.this.isAdded()){
					Toast.makeText(getActivity(), R.string.cannot_connect_server, Toast.LENGTH_LONG).show();
				}
				dialog.dismiss();
			}
		}
	}
}
