/*
 * Holds fixed strings shared across the library, including the fallback host and call server
 * address PrefsHelper uses when nothing is stored.
 */
package com.talleno.talkback.util;

public class TalkBackConstants {


	public static final String APP_VERSION = "3.0.0";

	/**
	 * This host has no trailing slash because ApiManager appends paths beginning with "/".
	 */
	public static final String DEFAULT_HOST = "https://api.example";//talkback 默认的host

	public static final String V8A_FLAG_DEFAULT = "false";


	public static final String ACTION_TALKBACK_SERVICE = "com.talleno.start.talkback.service";
	public static final String ACTION_IN_CALL = "com.talleno.cchenglib.talkback.inCallActivity";
	public static final String ACTION_UPLOAD_IMAGE = "com.torsano.oeshop.action.talkback.UPLOAD_IMAGE";


	public static final String PROTO_TYPE_ALT = "1";
	/**
	 * Also the fallback PrefsHelper.getLinphoneProtype returns when no type is stored.
	 */
	public static final String PROTO_TYPE_DEFAULT = "0";

	/**
	 * This is a complete "host:port" pair returned as-is by PrefsHelper.getLinphoneAddress.
	 */
	public static final String SERVER_ADDRESS = "203.0.113.10:16060";
	
	

}
