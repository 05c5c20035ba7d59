package com.zalvenor.scales;

/**
 * The platform's store, handed in through ScalesGame.setPlatform. It answers through
 * game.purchaseObserver.
 */
public abstract class BillingBase {

	/**
	 * Starts the purchase of an offer, e.g. "remove_ads".
	 */
	public abstract void purchase(String identifier);

	/**
	 * Asks the store to restore what the player owns, so a bought "remove_ads" turns the ads off.
	 */
	public abstract void disableAds();
}
