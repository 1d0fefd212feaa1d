/*
 * Closes an EditSettingsDialog when Escape is pressed, handling only keyPressed events from
 * whichever component this adapter is registered on.
 */
package com.zalbenix.windows;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import com.zalbenix.windows.WindowsAssociationFile.EditSettingsDialog;

class EscapeKeyListener extends KeyAdapter {

    private final EditSettingsDialog dialog;

    EscapeKeyListener(EditSettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void keyPressed(KeyEvent keyevent) {
        // Any other key code is ignored.
        if (keyevent.getKeyCode() == KeyEvent.VK_ESCAPE) {
            dialog.dispose();
        }
    }

}
