/*
 * Stand-in for the ad library's request (com.google.android.gms:play-services-ads is not served by
 * the reachable registries, and an ad service is not rebuilt). It carries nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
