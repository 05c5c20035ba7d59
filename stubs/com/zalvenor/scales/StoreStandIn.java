/*
 * Stand-in for the platform's store (Google Play or the App Store billing): no real store is
 * reached. It answers unpaid: a purchase is cancelled and a restore returns nothing, unless a
 * test's own call to setBought marks an offer bought.
 */
package com.zalvenor.scales;

import com.badlogic.gdx.pay.InvalidItemException;
import com.badlogic.gdx.pay.Transaction;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class StoreStandIn extends BillingBase {
	private final ScalesGame game;
	private final Set<String> bought = new HashSet<String>();

	public StoreStandIn(ScalesGame game) {
		this.game = game;
	}

	/**
	 * For tests only: marks an offer as bought.
	 */
	public void setBought(String identifier) {
		bought.add(identifier);
	}

	@Override
	public void purchase(String identifier) {
		if (game.purchaseConfig.getOffer(identifier) == null) {
			game.purchaseObserver.handlePurchaseError(new InvalidItemException(identifier));
		} else if (bought.contains(identifier)) {
			game.purchaseObserver.handlePurchase(transaction(identifier));
		} else {
			game.purchaseObserver.handlePurchaseCanceled();
		}
	}

	@Override
	public void disableAds() {
		ArrayList<Transaction> owned = new ArrayList<Transaction>();
		for (int i = 0; i < game.purchaseConfig.getOfferCount(); i++) {
			String identifier = game.purchaseConfig.getOffer(i).getIdentifier();
			if (bought.contains(identifier)) {
				owned.add(transaction(identifier));
			}
		}
		game.purchaseObserver.handleRestore(owned.toArray(new Transaction[0]));
	}

	private Transaction transaction(String identifier) {
		Transaction transaction = new Transaction();
		transaction.setIdentifier(identifier);
		transaction.setStoreName("StoreStandIn");
		transaction.setPurchaseTime(new Date());
		return transaction;
	}
}
