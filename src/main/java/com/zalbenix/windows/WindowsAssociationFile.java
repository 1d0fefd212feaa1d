/*
 * Reads and writes the current user's file-extension associations by running the Windows reg tool
 * as a child process. An association is a chain of keys: the extension key's default value names a
 * type key "<ext>file", and under that type key DefaultIcon and shell\open\command hold the icon
 * and the command. associateMorphon writes that chain, computeSettings follows it back by querying
 * each key's default value, and removeAssociation deletes both keys. Every registry access goes
 * through reg, and query reduces reg's output to the text after REG_SZ. EditSettingsDialog shows
 * the values collectValues reads, beside text fields for new ones.
 */
package com.zalbenix.windows;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.KeyListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/** Associates an extension with an icon and a command for the current Windows user, through reg. */
public class WindowsAssociationFile {

    /**
     * Per-user class root; the trailing backslash lets callers append a key name directly.
     */
    private static final String CLASSES = "HKCU\\Software\\Classes\\";

    public void associateMorphon(String extension, ComputedSettings cs) {
        // The type key name comes from the extension alone, e.g. "png" gives "pngfile", and
        // removeAssociation rebuilds the same name.
        String type = extension + "file";
        // /ve targets the key's unnamed default value, /d supplies its data and /f overwrites
        // without prompting.
        reg("add", CLASSES + "." + extension, "/ve", "/d", type, "/f");
        reg("add", CLASSES + type + "\\DefaultIcon", "/ve", "/d", cs.iconKeyValue, "/f");
        // Both values in cs must be non-null, because reg passes each argument to replace or to
        // the command list.
        reg("add", CLASSES + type + "\\shell\\open\\command", "/ve", "/d", cs.commandKeyValue, "/f");
    }

    public void removeAssociation(String extension) {
        // Each call's result is ignored, so a missing key is not reported.
        reg("delete", CLASSES + "." + extension, "/f");
        reg("delete", CLASSES + extension + "file", "/f");
    }

    /** The extension's current icon and command, each null where there is none. */
    public ComputedSettings computeSettings(String extension) {
        ComputedSettings cs = new ComputedSettings();
        // Without a type name there is no chain to follow, and both fields stay null.
        String type = query(CLASSES + "." + extension);
        if (type != null) {
            cs.iconKeyValue = query(CLASSES + type + "\\DefaultIcon");
            cs.commandKeyValue = query(CLASSES + type + "\\shell\\open\\command");
        }
        return cs;
    }

    private static String query(String key) {
        // For output containing "(Default)    REG_SZ    pngfile", the text after REG_SZ trims to
        // "pngfile"; no REG_SZ or a failed reg gives null.
        String out = reg("query", key, "/ve");
        int i = out == null ? -1 : out.indexOf("REG_SZ");
        return i < 0 ? null : out.substring(i + "REG_SZ".length()).trim();
    }

    /** Runs reg and returns what it printed, or null when it exits non-zero. */
    private static String reg(String... args) {
        List<String> command = new ArrayList<String>();
        command.add("reg");
        for (String arg : args) {
            // Java on Windows hands an argument's inner double quotes to reg unescaped.
            command.add(File.separatorChar == '\\' ? arg.replace("\"", "\\\"") : arg);
        }
        try {
            // Merging stderr into stdout lets one read drain both streams before waitFor, so the
            // child cannot stall on a full unread pipe.
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            // \A matches only at input start, so next() returns the whole output as one token;
            // hasNext is false when reg printed nothing.
            Scanner scanner = new Scanner(process.getInputStream()).useDelimiter("\\A");
            String out = scanner.hasNext() ? scanner.next() : "";
            scanner.close();
            // Output is read in full before waiting; a non-zero exit discards it.
            return process.waitFor() == 0 ? out : null;
        } catch (IOException | InterruptedException e) {
            // A failure to start reg, or an interrupt while waiting, is rethrown unchecked with
            // the subcommand name.
            throw new IllegalStateException("reg " + args[0] + " failed", e);
        }
    }

    /**
     * Holds the default values of DefaultIcon and shell\open\command; the package-private fields
     * are read directly by the dialog and the tests.
     */
    public static class ComputedSettings {
        String iconKeyValue;
        String commandKeyValue;
    }

    public static class EditSettingsDialog extends JDialog {

        final WindowsAssociationFile owner;
        final JTextField newIconKeyValueF = new JTextField(30);
        final JTextField newCommandKeyValueF = new JTextField(30);
        final JLabel iconKeyValueL = new JLabel();
        final JLabel commandKeyValueL = new JLabel();
        /**
         * One listener instance is shared by both text fields and all three buttons.
         */
        private final KeyListener escape = new EscapeKeyAdapter(this);

        public EditSettingsDialog(WindowsAssociationFile owner, String extension) {
            // The cast selects the Frame-owner constructor, giving an ownerless dialog titled with
            // the dotted extension.
            super((Frame) null, "." + extension);
            this.owner = owner;
            setDefaultCloseOperation(DISPOSE_ON_CLOSE);
            // Zero rows and two columns let the grid grow as components are added, pairing each
            // caption with its value in add order.
            JPanel fields = new JPanel(new GridLayout(0, 2));
            fields.add(new JLabel("Icon:"));
            fields.add(iconKeyValueL);
            fields.add(new JLabel("Command:"));
            fields.add(commandKeyValueL);
            fields.add(new JLabel("New icon:"));
            fields.add(newIconKeyValueF);
            fields.add(new JLabel("New command:"));
            fields.add(newCommandKeyValueF);
            newIconKeyValueF.addKeyListener(escape);
            newCommandKeyValueF.addKeyListener(escape);
            JPanel buttons = new JPanel();
            buttons.add(button("Associate", new AssociateAction(this, extension)));
            buttons.add(button("Remove", new RemoveAction(this, extension)));
            buttons.add(button("Close", new CloseAction(this)));
            add(fields);
            add(buttons, BorderLayout.SOUTH);
            // The labels are filled before pack so the packed size fits the current values.
            collectValues(extension);
            pack();
        }

        private JButton button(String text, Action action) {
            JButton button = new JButton(action);
            button.setText(text);
            button.addKeyListener(escape);
            return button;
        }

        void collectValues(String extension) {
            ComputedSettings cs = owner.computeSettings(extension);
            // A null value leaves the label's text null, which the remove test checks.
            iconKeyValueL.setText(cs.iconKeyValue);
            commandKeyValueL.setText(cs.commandKeyValue);
        }
    }
}
