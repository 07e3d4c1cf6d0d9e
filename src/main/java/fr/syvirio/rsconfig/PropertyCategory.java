/*
 * Groups Property objects under a category name and indexes them by the name given to add, so
 * Config.getProperty can look them up.
 */
package fr.syvirio.rsconfig;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class PropertyCategory {

        private String name;
        private Map<String, Property> map;

        public PropertyCategory(final String name) {
                this.name = name;
                this.map = new HashMap<String, Property>();
        }

        /**
         * A second add with the same name replaces the earlier property.
         */
        public void add(final String name, final Property p) {
                map.put(name, p);
        }

        /**
         * Returns the map's live values view, in no fixed order.
         */
        public Collection<Property> getElements() {
                return map.values();
        }

        public String getName() {
                return name;
        }

        public Property get(final String name) {
                return map.get(name);
        }

}
