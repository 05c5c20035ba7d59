/*
 * Switches practice to Full mode as soon as the button is pressed. It sets fullMode and clears
 * outlineMode and testMode, so only one mode is on. It then tints Full red and restores the other
 * two buttons to the screen's normalColor.
 */
package com.zalvenor.scales;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class FullModeListener extends ClickListener {

    final PracticeScreen screen;
    private final ScalesGame game;

    FullModeListener(PracticeScreen aScreen, ScalesGame aGame) {
        screen = aScreen;
        game = aGame;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        game.settings.fullMode = true;
        game.settings.outlineMode = false;
        game.settings.testMode = false;
        screen.fullButton.setColor(1, 0, 0, 1);
        screen.outlineButton.setColor(screen.normalColor);
        screen.testButton.setColor(screen.normalColor);
        return true;
    }

}
