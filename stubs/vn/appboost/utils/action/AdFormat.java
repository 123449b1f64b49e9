// Stand-in for the AppBoost SDK's ad formats: only the one that the project shows.
package vn.appboost.utils.action;

public enum AdFormat {
	INTERSTITIALS
}
