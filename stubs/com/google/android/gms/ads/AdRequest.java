// Stand-in for Google Mobile Ads' ad request: it only carries the child-directed tag.
package com.google.android.gms.ads;

public final class AdRequest {
	final boolean childDirected;
	
	AdRequest(boolean childDirected) {
		this.childDirected = childDirected;
	}
	
	public static final class Builder {
		boolean childDirected;
		
		public Builder tagForChildDirectedTreatment(boolean childDirected) {
			this.childDirected = childDirected;
			return this;
		}
		
		public AdRequest build() {
			return new AdRequest(childDirected);
		}
	}
}
