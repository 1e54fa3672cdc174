/*
 * Offers log methods at several levels plus a heap method. The versions that take a tag have empty
 * bodies, and the tagless versions forward to them with the fixed TAG, so every call produces no
 * output.
 */
package net.obririx.util;

/**
 * ログユーティリティクラス
 * (ログ出力は無効)
 */
public class LogUtil {
	private static final String TAG = "MyApplication";
	
	public static final void d(String tag, String msg) {
	}
	
	public static final void d(String msg) {
		d(TAG, msg);
	}
	
	public static final void i(String tag, String msg) {
	}
	
	public static final void i(String msg) {
		i(TAG, msg);
	}

	public static final void w(String tag, String msg) {
	}
	
	public static final void w(String msg) {
		w(TAG, msg);
	}

	public static final void e(String tag, String msg) {
	}
	
	public static final void e(String msg) {
		e(TAG, msg);
	}

	public static final void v(String tag, String msg) {
	}
	
	public static final void v(String msg) {
		v(TAG, msg);
	}

	public static final void heap(String tag) {
	}
	
	public static final void heap() {
		heap(TAG);
	}
}
