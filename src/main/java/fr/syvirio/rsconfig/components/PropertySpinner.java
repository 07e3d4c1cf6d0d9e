/*
 * Binds an integer Property to a spinner that steps by 1 within min..max. Spinner edits store the
 * new value, and property changes reach the spinner through update. The ignoreChange flag stops
 * update from writing the same value back.
 */
package fr.syvirio.rsconfig.components;

import fr.syvirio.rsconfig.Property;
import fr.syvirio.rsconfig.volatil.Value;
import fr.syvirio.rsconfig.volatil.ValueChangeListener;

import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class PropertySpinner extends JSpinner {

    private Property property;
    private boolean ignoreChange;

    public PropertySpinner(Property p, int min, int max) {
        this.property = p;
        int currentValue = (Integer) property.getValue().getObject(); 
        // SpinnerNumberModel throws IllegalArgumentException for a starting value outside
        // min..max, so the property must already be in range when the spinner is built.
        this.setModel(new SpinnerNumberModel(currentValue,min,max,1));
        property.addValueChangeListener(new ValueChangeListener() {
            @Override
            public void ValueChanged(Value v) {
                update();
            }
        });
        // The listener sits on the model, because setValue on the spinner hands the value to the
        // model, which fires the change.
        this.getModel().addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                if (!ignoreChange) {
                    property.setValue(new Value(getValue()));
                }
            }
        });
        update();
    }

    private void update() {
        ignoreChange = true;
        this.setValue(property.getValue().getObject());
        ignoreChange = false;
    }

}
