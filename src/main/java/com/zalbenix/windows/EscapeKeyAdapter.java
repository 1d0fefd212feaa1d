/*
 * Key listener that disposes its EditSettingsDialog on Escape, reacting only to key presses on the
 * component it is added to.
 */
package com.zalbenix.windows;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import com.zalbenix.windows.WindowsAssociationFile.EditSettingsDialog;

class EscapeKeyAdapter extends KeyAdapter {

    private final EditSettingsDialog dialog;

    EscapeKeyAdapter(EditSettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void keyPressed(KeyEvent keyevent) {
        // Other keys pass through untouched.
        if (keyevent.getKeyCode() == KeyEvent.VK_ESCAPE) {
            dialog.dispose();
        }
    }

}
