/*
 * Swing action for one extension that asks the dialog's owner to remove that extension's
 * association, then reloads the dialog's values for it.
 */
package com.zalbenix.windows;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import com.zalbenix.windows.WindowsAssociationFile.EditSettingsDialog;

class RemoveAction extends AbstractAction {

    private final String extension;
    private final EditSettingsDialog dialog;

    RemoveAction(EditSettingsDialog dialog, String extension) {
        this.dialog = dialog;
        this.extension = extension;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.owner.removeAssociation(extension);
        // Reloading afterwards shows the cleared state.
        dialog.collectValues(extension);
    }

}
