/*
 * Stand-in for the Tencent Open SDK's HttpStatusException (see com.tencent.tauth.Tencent).
 */
package com.tencent.open;

public class HttpStatusException extends Exception {

	private static final long serialVersionUID = 1L;

	public HttpStatusException(String message) {
		super(message);
	}
}
