/*
 * Carries a dialog's title, message and Unity callback target from the posting code to the
 * handler.
 */
package com.x.sdk.utils;

class AlertVO {
	String title ;
	String message ;
	String CallBack ;
	String CallObj ;
	public AlertVO(String _title, String _message ,
			String _callobj, String _callback) {
		title = _title ;
		message = _message ;
		this.CallBack = _callback ;
		this.CallObj = _callobj ;
	}
}
