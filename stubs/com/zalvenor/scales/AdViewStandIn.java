/*
 * Stand-in for the platform's ad view: no ads are fetched or drawn; it only logs whether ads
 * are shown.
 */
package com.zalvenor.scales;

import com.badlogic.gdx.Gdx;

public class AdViewStandIn implements BoolCallback {
	@Override
	public void onResult(boolean response) {
		Gdx.app.log("AdViewStandIn", response ? "Ads shown" : "Ads hidden");
	}
}
