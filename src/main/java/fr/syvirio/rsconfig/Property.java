/*
 * Holds a named setting and its current Value, and notifies listeners about changes made through
 * setValue. Text read from the configuration file becomes a typed Value by trying integer, then
 * float, then boolean, and falling back to the raw string.
 */
package fr.syvirio.rsconfig;

import fr.syvirio.rsconfig.volatil.Value;
import fr.syvirio.rsconfig.volatil.ValueChangeListener;

import java.util.ArrayList;
import java.util.List;

public class Property {

        private String name;
        private Value value;
        private List<ValueChangeListener> valueListeners;

        public Property(final String name, final Value value) {
                valueListeners = new ArrayList<ValueChangeListener>();
                this.name = name;
                this.value = value;
        }

        public String getName() {
                return name;
        }

        /**
         * Replaces the Value without notifying listeners, unlike setValue. text must not be null,
         * because Float.parseFloat throws NullPointerException on null.
         */
        public void setValueFromString(final String text) {
                this.value = new Value(getObjectFromString(text));
        }

        /**
         * The order of the attempts decides the type: "120" becomes Integer 120, and "3000000000"
         * overflows int and becomes Float 3.0E9. "1.5" becomes Float and "true" becomes Boolean,
         * while "TRUE" and "UDP" stay String because the boolean check is case-sensitive.
         */
        private Object getObjectFromString(final String text) {
                Object obj;
                try {
                        obj = Integer.parseInt(text);
                } catch (NumberFormatException e) {
                        try {
                                obj = Float.parseFloat(text);
                        } catch (NumberFormatException e1) {
                                if (text.equals("true") || text.equals("false")) {
                                        obj = Boolean.parseBoolean(text);
                                } else
                                        obj = text;
                        }
                }
                return obj;
        }

        public Value getValue() {
                return value;
        }

        /**
         * Listeners run in registration order after the field is updated, so getValue inside a
         * listener already returns newValue.
         */
        public void setValue(final Value newValue) {
                assert (newValue != null);
                this.value = newValue;
                for (ValueChangeListener vcl : valueListeners) {
                        vcl.ValueChanged(newValue);
                }
        }

        public void addValueChangeListener(final ValueChangeListener vcl) {
                valueListeners.add(vcl);
        }
}
