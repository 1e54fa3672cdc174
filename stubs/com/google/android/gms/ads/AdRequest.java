package com.google.android.gms.ads;

/**
 * 広告リクエストのスタンドイン(広告サービスは再現しない)
 */
public class AdRequest {
	public static class Builder {
		/**
		 * Always returns an empty request, since this stub's builder has no setters, unlike the
		 * library's.
		 */
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
