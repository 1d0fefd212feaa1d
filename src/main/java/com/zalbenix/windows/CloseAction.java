/*
 * Swing action that closes the EditSettingsDialog it was built with by disposing it, which hides
 * the window and releases its resources.
 */
package com.zalbenix.windows;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import com.zalbenix.windows.WindowsAssociationFile.EditSettingsDialog;

class CloseAction extends AbstractAction {

    private final EditSettingsDialog dialog;

    CloseAction(EditSettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        dialog.dispose();
    }

}
