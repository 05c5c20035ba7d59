package com.zalvenor.scales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.verifyNoInteractions;

import com.badlogic.gdx.Gdx;

import org.junit.Test;

public class RemoveAdsTest extends HeadlessGame {

	private ScalesGame openHelp() {
		ScalesGame game = start();
		tap(button(game.menuScreen.instrumentBox, "Help"));
		game.render();
		return game;
	}

	@Test
	public void anUnpaidStoreKeepsTheAds() {
		ScalesGame game = openHelp();
		tap(game.helpScreen.removeAdsButton);
		assertTrue(game.helpScreen.removeAdsButton.isVisible());
		assertFalse(game.adsRemoved);
		assertFalse(Gdx.files.local("data/iap.txt").exists());
		verify(ads, never()).onResult(false);
		// A cancelled purchase leaves a dialog whose OK button returns to the menu.
		tap(button(game.helpScreen.removeAdsButton, "OK"));
		assertSame(game.menuScreen, game.getScreen());
	}

	@Test
	public void aBoughtRemoveAdsHidesThemNowAndAtTheNextStart() {
		ScalesGame game = openHelp();
		store.setBought("remove_ads");
		tap(game.helpScreen.removeAdsButton);
		assertFalse(game.helpScreen.removeAdsButton.isVisible());
		verify(ads).onResult(false);
		assertEquals("1", Gdx.files.local("data/iap.txt").readString());

		BillingBase platform = mock(BillingBase.class);
		ScalesGame next = new ScalesGame(mock(BoolCallback.class));
		// The platform is set before create. verifyNoInteractions shows the saved iap file is
		// enough, with no store call.
		ScalesGame.setPlatform(platform);
		next.create();
		assertTrue(next.adsRemoved);
		assertFalse(next.helpScreen.removeAdsButton.isVisible());
		verifyNoInteractions(platform);
	}

	@Test
	public void aRestoreAtStartFindsWhatWasBought() {
		// The inherited ads field is replaced so that the verify below checks this game's
		// callback.
		ScalesGame game = new ScalesGame(ads = mock(BoolCallback.class));
		StoreStandIn bought = new StoreStandIn(game);
		bought.setBought("remove_ads");
		ScalesGame.setPlatform(bought);
		game.create();
		assertTrue(game.adsRemoved);
		verify(ads).onResult(false);
	}
}
