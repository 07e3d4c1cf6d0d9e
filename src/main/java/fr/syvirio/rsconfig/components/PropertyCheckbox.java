/*
 * Mirrors a boolean Property in a checkbox both ways: property changes call update, user clicks
 * store a new Value, and the ignoreChange flag keeps the two directions from feeding each other.
 */
package fr.syvirio.rsconfig.components;

import fr.syvirio.rsconfig.Property;
import fr.syvirio.rsconfig.volatil.Value;
import fr.syvirio.rsconfig.volatil.ValueChangeListener;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

public class PropertyCheckbox extends JCheckBox {

    boolean ignoreChange;
    Property property;

    public PropertyCheckbox(Property p) {
        this.property = p;
        this.ignoreChange = true;

        property.addValueChangeListener(new ValueChangeListener() {
            @Override
            public void ValueChanged(Value v) {
                update();
            }
        });

        this.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                if (!ignoreChange) {
                    // The property receives true when checked.
                    property.setValue(new Value(e.getStateChange() == ItemEvent.SELECTED));
                }
            }
        });
        update();
    }

    private void update() {
        ignoreChange = true;
        // setSelected fires an ItemEvent synchronously, which the flag makes the item listener
        // ignore. The cast needs the property to hold a Boolean, and a null value fails on
        // unboxing.
        this.setSelected((Boolean) property.getValue().getObject());
        ignoreChange = false;
    }
}
