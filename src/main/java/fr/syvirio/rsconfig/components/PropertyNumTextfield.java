/*
 * Edits a positive integer Property in a text field. The text is parsed when the field loses focus
 * or Enter is pressed, and accepted numbers are stored as a Value. Any other text brings back the
 * property's value and shows an error dialog. Property changes made elsewhere rewrite the text
 * through update.
 */
package fr.syvirio.rsconfig.components;

import fr.syvirio.rsconfig.Property;
import fr.syvirio.rsconfig.volatil.Value;
import fr.syvirio.rsconfig.volatil.ValueChangeListener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class PropertyNumTextfield extends JTextField {

    private final Property property;
    boolean ignoreChange = false;

    public PropertyNumTextfield(Property p) {
        this.property = p;
        property.addValueChangeListener(new ValueChangeListener() {
            @Override
            public void ValueChanged(Value v) {
                update();
            }
        });
        this.addFocusListener(new FocusListener() {
            @Override
            public void focusLost(FocusEvent ev) {
                notifyComponentUpdate();
            }

            @Override
            public void focusGained(FocusEvent e) {
                // No need to react to that event.
            }
        });

        this.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                notifyComponentUpdate();
            }
        });

        update();
    }

    /**
     * Examples: "12" stores 12; "0" and "-3" parse but fail the check; "abc", "" and "3000000000"
     * (above Integer.MAX_VALUE) throw NumberFormatException. Every rejected case ends in
     * warningBackup.
     */
    private void notifyComponentUpdate() {
        try {
            int num = Integer.parseInt(this.getText());
            if (num <= 0) {
                warningBackup();
            } else {
                // If the property notifies listeners during setValue, the flag makes update skip
                // the rewrite, so the typed text stays as it is.
                ignoreChange = true;
                property.setValue(new Value(num));
                ignoreChange = false;
            }
        } catch (NumberFormatException e) {
            warningBackup();
        }
    }

    private void warningBackup() {
        // Puts back the last valid value from the property before the message, so the focus loss
        // that the message causes does not report the same text again.
        this.setText(String.valueOf(property.getValue().getObject()));
        JOptionPane.showMessageDialog(null, "Entrez un nombre entier positif supérieur à 0", "Erreur", JOptionPane.ERROR_MESSAGE);
    }

    private void update() {
        // Skipped only while this field is itself storing a value.
        if (!ignoreChange) {
            this.setText(String.valueOf(property.getValue().getObject()));
        }
    }

}
