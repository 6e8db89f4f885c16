/*
 * Authentication contract: login, code confirmation, token request, logout and login-state check.
 */
package com.raltaza.ktbapp.auth;

public interface IAuthenticator {	
	void loginUser();
	void confirmUser(String confirmCode);
	void requestAccessToken();
	int logout();
	boolean isLoggedIn();

}
