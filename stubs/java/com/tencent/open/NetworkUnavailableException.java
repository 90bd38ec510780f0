/*
 * Stand-in for the Tencent Open SDK's NetworkUnavailableException (see com.tencent.tauth.Tencent).
 */
package com.tencent.open;

public class NetworkUnavailableException extends Exception {

	private static final long serialVersionUID = 1L;

	public NetworkUnavailableException(String message) {
		super(message);
	}
}
