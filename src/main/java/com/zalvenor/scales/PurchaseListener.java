/*
 * Receives the store's callbacks. Every purchased or restored transaction passes its identifier to
 * game.checkTransaction with true, so restoring and buying follow one path, while install, error
 * and cancel events only write to the log.
 */
package com.zalvenor.scales;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.Transaction;

/**
 * Hands each purchased or restored transaction to game.checkTransaction; the rest is logged.
 */
public class PurchaseListener implements PurchaseObserver {
	private final ScalesGame game;

	public PurchaseListener(ScalesGame game) {
		this.game = game;
	}

	@Override
	public void handleInstall() {
		Gdx.app.log("PurchaseListener", "Store installed");
	}

	@Override
	public void handleInstallError(Throwable e) {
		Gdx.app.error("PurchaseListener", "Store install failed", e);
	}

	@Override
	public void handleRestore(Transaction[] transactions) {
		for (Transaction transaction : transactions) {
			// Each restored transaction is checked on its own, so an empty array changes nothing.
			game.checkTransaction(transaction.getIdentifier(), true);
		}
	}

	@Override
	public void handleRestoreError(Throwable e) {
		Gdx.app.error("PurchaseListener", "Restore failed", e);
	}

	@Override
	public void handlePurchase(Transaction transaction) {
		game.checkTransaction(transaction.getIdentifier(), true);
	}

	@Override
	public void handlePurchaseError(Throwable e) {
		Gdx.app.error("PurchaseListener", "Purchase failed", e);
	}

	@Override
	public void handlePurchaseCanceled() {
		Gdx.app.log("PurchaseListener", "Purchase cancelled");
	}
}
