/*
 * Binds a named game action and its display label to an ActionKey, and tells every registered
 * KeyChangeListener whenever setKey replaces that key.
 */
package fr.syvirio.rsconfig;

import fr.syvirio.rsconfig.volatil.ActionKey;
import fr.syvirio.rsconfig.volatil.KeyChangeListener;

import java.util.ArrayList;
import java.util.List;

public class GameAction {

        private String name;
        private String label;
        private ActionKey ak;
        /**
         * Is initialized at its declaration, so both constructors start with an empty listener
         * list.
         */
        private List<KeyChangeListener> kclList = new ArrayList<KeyChangeListener>();

        /**
         * Starts with a fresh ActionKey from its no-argument constructor instead of a supplied
         * default.
         */
        public GameAction(final String name, final String label) {
                this.name = name;
                this.label = label;
                this.ak = new ActionKey();
        }

        public GameAction(final String name, final String label, final ActionKey ak) {
                this.name = name;
                this.label = label;
                this.ak = ak;
        }

        public void addKeyChangeListener(final KeyChangeListener kcl) {
                kclList.add(kcl);
        }

        /**
         * The null check runs only when assertions are enabled. Listeners are called in
         * registration order after the field has changed, so getKey already returns the new key
         * inside them.
         */
        public void setKey(final ActionKey ak) {
                assert (ak != null);
                this.ak = ak;
                for (KeyChangeListener kcl : kclList) {
                        kcl.keyChanged(ak);
                }
        }

        public ActionKey getKey() {
                return ak;
        }

        public String getName() {
                return name;
        }

        public String getLabel() {
                return label;
        }

}
