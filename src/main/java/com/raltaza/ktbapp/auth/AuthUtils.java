/*
 * Shared constants for the auth flow: string keys serve as request parameter names, the API-key
 * header name, JSON field names and secure-preference keys, and the integers are status codes
 * carried in a response's status field and passed to status listeners. IKOLAuthenticator compares
 * that status against these codes, for example storing a new token only on 8 (confirmed) or 21
 * (regenerated).
 */
package com.raltaza.ktbapp.auth;

import android.content.res.Resources;

public class AuthUtils {

	public static final String KEY_USERNAME = "username";
	public static final String KEY_PASSWORD = "password";
	public static final String KEY_CONFIRM = "conf_code";
	public static final String KEY_USER = "user";
	public static final String KEY_API = "API-KEY";
	public static final String KEY_ACCESS_TOKEN = "token";
	public static final String KEY_STATUS = "status";
	public static final String KEY_USER_DESC = "user_desc";

	/**
	 * Codes 1 to 21 and 23 are all distinct; ProcessSuccess and ProcessFail use 102 and 103, so
	 * they cannot collide with any of them.
	 */
	public static final int CodeMessageAuthConfirmed = 8;
	public static final int CodeMessageWaitingForConfirmation = 7;
	public static final int CodeErrorConfirmationCodeTryExceed = 11;
	public static final int CodeMessageLoggedOut = 10;
	public static final int CodeErrorValidationWrong = 9;
	public static final int CodeErrorUserBlocked = 6;
	public static final int CodeErrorInfoUpdateNeeded = 5;
	public static final int CodeErrorWrongConfirmationCode = 4;
	public static final int CodeErrorNoService = 3;
	public static final int CodeErrorWrongApiKey = 2;
	public static final int CodeErrorWrongCredientals = 1;
	public static final int CodeErrorLoginTriedExceed = 12;
	public static final int CodeErrorRestrictedArea = 13;
	public static final int ProcessSuccess = 102;
	public static final int ProcessFail = 103;
	public static final int CodeErrorPasswordChangeUnsuccessful = 14;
	public static final int CodeMessagePasswordChangeSuccessful = 15;
	public static final int CodeErrorUserNotActive = 16;
	public static final int CodeErrorUserNotLoggedIn = 17;
	public static final int CodeErrorConfirmationExpired = 18;
	public static final int CodeErrorTokenNotFound= 19;
	public static final int CodeErrorTokenExpired = 20;
	public static final int CodeMessageTokenRegenerated = 21;
	public static final int CodeErrorSmsCountExceed = 23;
	

	/**
	 * Returns null whatever the resources and code, so a caller must handle a null message.
	 */
	public static String getMessage(Resources res, int code) {
		return null;
	}
}
