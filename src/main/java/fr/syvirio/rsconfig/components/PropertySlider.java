/*
 * Binds an integer Property to a slider limited to min..max. Slider moves store the new position,
 * and property changes move the slider through update, with ignoreChange keeping each direction
 * from echoing back.
 */
package fr.syvirio.rsconfig.components;

import fr.syvirio.rsconfig.Property;
import fr.syvirio.rsconfig.volatil.Value;
import fr.syvirio.rsconfig.volatil.ValueChangeListener;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class PropertySlider extends JSlider {

    private Property property;
    private boolean ignoreChange;

    public PropertySlider(Property p, int min, int max) {
        this.property = p;
        this.setMinimum(min);
        this.setMaximum(max);
        property.addValueChangeListener(new ValueChangeListener() {
            @Override
            public void ValueChanged(Value v) {
                update();
            }
        });
        this.addChangeListener(new ChangeListener() {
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
        // JSlider clamps out-of-range values: with max 100, a value of 150 shows as 100. The
        // change event that setValue fires is ignored under the flag, so the clamped value is not
        // stored back. The cast needs an Integer.
        this.setValue((Integer) property.getValue().getObject());
        ignoreChange = false;
    }

}
