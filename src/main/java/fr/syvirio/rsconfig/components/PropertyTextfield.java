/*
 * Binds a String Property to a text field with no validation. Each focus loss or Enter press
 * stores the current text as a new Value. Property changes made elsewhere rewrite the text through
 * update.
 */
package fr.syvirio.rsconfig.components;

import fr.syvirio.rsconfig.Property;
import fr.syvirio.rsconfig.volatil.Value;
import fr.syvirio.rsconfig.volatil.ValueChangeListener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextField;

public class PropertyTextfield extends JTextField {

    private final Property property;
    boolean ignoreChange = false;

    public PropertyTextfield(Property p) {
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
     * Pressing Enter and then leaving the field runs this twice, so the same text can be stored
     * twice.
     */
    private void notifyComponentUpdate() {
        // With the flag set, a listener call during setValue does not rewrite the field with the
        // value it has just stored.
        ignoreChange = true;
        property.setValue(new Value(this.getText()));
        ignoreChange = false;
    }
    private void update() {
        if (!ignoreChange) {
            // The cast needs a String; a null value gives setText(null), which empties the field.
            this.setText((String)property.getValue().getObject());
        }
    }

}
