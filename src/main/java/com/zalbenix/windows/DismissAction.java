/*
 * When triggered, disposes the EditSettingsDialog passed at construction, closing it without
 * reading or saving any of its field values.
 */
package com.zalbenix.windows;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import com.zalbenix.windows.WindowsAssociationFile.EditSettingsDialog;

class DismissAction extends AbstractAction {
  private final EditSettingsDialog dialog;

  DismissAction(EditSettingsDialog dialog) {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent actionevent) {
    this.dialog.dispose();
  }
}
