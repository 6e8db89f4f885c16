/*
 * Checked exception for failed data requests that carries an IKOLDataError and a status code. Both
 * constructors compute the message from the error type through the static description method,
 * before any field is set.
 */
package com.raltaza.core.data.model;

import com.raltaza.core.IKOLApplication;
import com.raltaza.core.data.constants.IKOLDataError;
import com.raltaza.ikolviewlibrary.R;

public class IKOLDataRequestException extends Exception {
    /**
     * Data Request exceptions
     */
    private IKOLDataError	type;
    /**
     * Stays 0 when the one-argument constructor is used.
     */
    private int				statusCode;

    public IKOLDataRequestException(IKOLDataError type) {
        super(getIKOLDataRequestErrorDescription(type));
        this.type = type;
        statusCode = 0;
    }

    public IKOLDataRequestException(IKOLDataError type, int statusCode) {
        super(getIKOLDataRequestErrorDescription(type));
        this.type = type;
        this.statusCode = statusCode;
    }

    public IKOLDataError getType() {
        return type;
    }

    /**
     * Changing the type here does not change getMessage(), which was fixed from the type at
     * construction.
     */
    public void setType(IKOLDataError type) {
        this.type = type;
    }

    public int getStatusCode() {
        return statusCode;
    }


    /**
     * Maps each type to a string resource read through IKOLApplication.getContext(). NoInternet
     * maps to CHECK_INTERNET, the three server and serialization types to SERVER_FAULT, both
     * no-data types to NO_LOCAL_DATA, and None to an empty string.
     */
    public static String getIKOLDataRequestErrorDescription(IKOLDataError type) {

        String localizedDescription = "";
        // Switching on a null type throws NullPointerException, so passing null to either
        // constructor fails before the exception object exists.
        switch (type) {

            case IKOLDataErrorNone:
                localizedDescription = "";
                break;
            case IKOLDataErrorNoInternet:
                localizedDescription = IKOLApplication.getContext().getResources().getString(R.string.CHECK_INTERNET);
                break;
            case IKOLDataErrorSerialization:
            case IKOLDataErrorServerFault:
            case IKOLDataErrorServerFaultAndNoLocalData: {
                localizedDescription = IKOLApplication.getContext().getResources().getString(R.string.SERVER_FAULT);
                break;
            }

            case IKOLDataErrorNoInternetAndNoLocalData:
                localizedDescription = IKOLApplication.getContext().getResources().getString(R.string.NO_LOCAL_DATA);
                break;
            case IKOLDataErrorNoDataFromServer:
                localizedDescription = IKOLApplication.getContext().getResources().getString(R.string.NO_LOCAL_DATA);
                break;
            // IKOLDataErrorUnauthorized has no case of its own and lands here, giving
            // SERVER_FAULT.
            case IKOLDataErrorUndefined:
            default: {
                localizedDescription = IKOLApplication.getContext().getResources().getString(R.string.SERVER_FAULT);
            }
        }

        return localizedDescription;
    }
}
