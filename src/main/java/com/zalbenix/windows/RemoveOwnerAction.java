/*
 * Removes the association for the extension fixed at construction through the dialog's owner, then
 * calls collectValues so the dialog redisplays that extension.
 */
package com.zalbenix.windows;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import com.zalbenix.windows.WindowsAssociationFile.EditSettingsDialog;

class RemoveOwnerAction extends AbstractAction {
  private final String extension;
  private final EditSettingsDialog dialog;

  RemoveOwnerAction(EditSettingsDialog dialog, String extension) {
    this.dialog = dialog;
    this.extension = extension;
  }

  public void actionPerformed(ActionEvent actionevent) {
    this.dialog.owner.removeAssociation(this.extension);
    // Collecting before the removal would read the old association.
    this.dialog.collectValues(this.extension);
  }
}
