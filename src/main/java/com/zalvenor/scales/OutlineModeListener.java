/*
 * Selects Outline mode the moment the button is pressed, not on release. It sets outlineMode as
 * the only one of the three settings flags, marks its own button red, and returns the Full and
 * Test buttons to normalColor.
 */
package com.zalvenor.scales;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class OutlineModeListener extends ClickListener {

    final PracticeScreen screen;
    private final ScalesGame game;

    OutlineModeListener(PracticeScreen aScreen, ScalesGame aGame) {
        screen = aScreen;
        game = aGame;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        game.settings.fullMode = false;
        game.settings.outlineMode = true;
        game.settings.testMode = false;
        screen.fullButton.setColor(screen.normalColor);
        screen.outlineButton.setColor(1, 0, 0, 1);
        screen.testButton.setColor(screen.normalColor);
        return true;
    }

}
