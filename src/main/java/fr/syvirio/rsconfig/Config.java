/*
 * Holds the program's key bindings and game settings, building them from built-in default tables
 * and then overriding them with entries read from an INI file. The constructor turns each action
 * table into a GameActionCategory and each property table into a PropertyCategory, and records
 * every default in two static maps keyed by name. It then reads the file: keys come from the
 * "keys" section as numeric system codes converted through InputUtility, and properties come from
 * sections named after their category. save writes everything back in the same layout, and reinit
 * restores the recorded defaults through setKey and setValue, so listeners see those changes.
 * Values read during construction reach no listener, because none can be registered before the
 * constructor returns.
 */
package fr.syvirio.rsconfig;

import com.freeware.inifiles.INIFile;

import fr.syvirio.rsconfig.utility.InputUtility;
import fr.syvirio.rsconfig.volatil.ActionKey;
import fr.syvirio.rsconfig.volatil.Value;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Config {

        /**
         * Each row is {INI key name, label shown for the action, default ActionKey}, and
         * addActionCategory casts the columns in that order. A row of another shape therefore
         * fails with ClassCastException or ArrayIndexOutOfBoundsException when a Config is built.
         * These static objects are created once per class, so every Config starts from the same
         * default instances. The crouch and run rows use KEY_LOCATION_LEFT, so their defaults name
         * the left-hand Control and Shift keys specifically.
         */
        private static final Object[][] MOVING_ACTIONS = { { "move_fw",
                        "Avancer", InputUtility.createKeyEvent(KeyEvent.VK_Z,
                                        KeyEvent.KEY_LOCATION_STANDARD) },
                        { "move_bk", "Reculer",
                                        InputUtility.createKeyEvent(KeyEvent.VK_S,
                                                        KeyEvent.KEY_LOCATION_STANDARD) },
                        { "move_rt", "Droite",
                                        InputUtility.createKeyEvent(KeyEvent.VK_D,
                                                        KeyEvent.KEY_LOCATION_STANDARD) },
                        { "move_lf", "Gauche",
                                        InputUtility.createKeyEvent(KeyEvent.VK_Q,
                                                        KeyEvent.KEY_LOCATION_STANDARD) },
                        { "jump", "Sauter",
                                        InputUtility.createKeyEvent(KeyEvent.VK_SPACE,
                                                        KeyEvent.KEY_LOCATION_STANDARD) },
                        { "crouch", "Accroupir",
                                        InputUtility.createKeyEvent(KeyEvent.VK_CONTROL,
                                                        KeyEvent.KEY_LOCATION_LEFT) },
                        { "run", "Courir",
                                        InputUtility.createKeyEvent(KeyEvent.VK_SHIFT,
                                                        KeyEvent.KEY_LOCATION_LEFT) } };

        /**
         * Uses the same row layout as MOVING_ACTIONS, except that fire and scope default to mouse
         * buttons 1 and 3 through createMouseEvent rather than to keyboard keys.
         */
        private static final Object[][] WEAPON_ACTIONS = {
                        { "fire", "Tirer", InputUtility.createMouseEvent(MouseEvent.BUTTON1) },
                        { "scope", "Lunette",
                                        InputUtility.createMouseEvent(MouseEvent.BUTTON3) },
                        { "reload", "Recharger",
                                        InputUtility.createKeyEvent(KeyEvent.VK_R,
                                                        KeyEvent.KEY_LOCATION_STANDARD) },
                        { "wp_next", "Arme suiv",
                                        InputUtility.createKeyEvent(KeyEvent.VK_PAGE_UP,
                                                        KeyEvent.KEY_LOCATION_STANDARD) },
                        { "wp_prev", "Arme prec",
                                        InputUtility.createKeyEvent(KeyEvent.VK_PAGE_DOWN,
                                                        KeyEvent.KEY_LOCATION_STANDARD) },
                        { "cross_next", "Viseur suiv",
                                        InputUtility.createKeyEvent(KeyEvent.VK_HOME,
                                                        KeyEvent.KEY_LOCATION_STANDARD) },
                        { "cross_prev", "Viseur prec",
                                        InputUtility.createKeyEvent(KeyEvent.VK_END,
                                                        KeyEvent.KEY_LOCATION_STANDARD) },
                        { "sw_gun", "Sw. Pistolet",
                                        InputUtility.createKeyEvent(KeyEvent.VK_1,
                                                        KeyEvent.KEY_LOCATION_STANDARD) },
                        { "sw_shotgun", "Sw. Pompe",
                                        InputUtility.createKeyEvent(KeyEvent.VK_2,
                                                        KeyEvent.KEY_LOCATION_STANDARD) },
                        { "sw_slwrifle", "Sw. M. Légère",
                                        InputUtility.createKeyEvent(KeyEvent.VK_3,
                                                        KeyEvent.KEY_LOCATION_STANDARD) },
                        { "sw_hvrifle", "Sw. M. Lourde",
                                        InputUtility.createKeyEvent(KeyEvent.VK_4,
                                                        KeyEvent.KEY_LOCATION_STANDARD) },
                        { "sw_snrifle", "Sw. M. Sniper",
                                        InputUtility.createKeyEvent(KeyEvent.VK_5,
                                                        KeyEvent.KEY_LOCATION_STANDARD) },
                        { "sw_sniper", "Sw. Sniper",
                                        InputUtility.createKeyEvent(KeyEvent.VK_6,
                                                        KeyEvent.KEY_LOCATION_STANDARD) },
                        { "sw_explo", "Sw. Explosif",
                                        InputUtility.createKeyEvent(KeyEvent.VK_7,
                                                        KeyEvent.KEY_LOCATION_STANDARD) } };

        /**
         * Uses the same row layout, and these rows become the third category, "Autres".
         */
        private static final Object[][] OTHER_ACTIONS = {
                        { "ch_view", "Changer de vue",
                                        InputUtility.createKeyEvent(KeyEvent.VK_INSERT,
                                                        KeyEvent.KEY_LOCATION_STANDARD) },
                        { "inv_mouse", "Inv Souris",
                                        InputUtility.createKeyEvent(KeyEvent.VK_DELETE,
                                                        KeyEvent.KEY_LOCATION_STANDARD) },
                        { "toggle_pts", "ON/OFF Fps & score",
                                        InputUtility.createKeyEvent(KeyEvent.VK_O,
                                                        KeyEvent.KEY_LOCATION_STANDARD) },
                        { "toggle_ping", "ON/OFF Tableau",
                                        InputUtility.createKeyEvent(KeyEvent.VK_F2,
                                                        KeyEvent.KEY_LOCATION_STANDARD) },
                        { "toggle_chat", "ON/OFF Chat",
                                        InputUtility.createKeyEvent(KeyEvent.VK_F4,
                                                        KeyEvent.KEY_LOCATION_STANDARD) },
                        { "toggle_music", "ON/OFF Musique",
                                        InputUtility.createKeyEvent(KeyEvent.VK_F1,
                                                        KeyEvent.KEY_LOCATION_STANDARD) },
                        { "ch_music", "Changer de musique",
                                        InputUtility.createKeyEvent(KeyEvent.VK_F12,
                                                        KeyEvent.KEY_LOCATION_STANDARD) },
                        { "ch_skin", "Changer de tenue",
                                        InputUtility.createKeyEvent(KeyEvent.VK_F3,
                                                        KeyEvent.KEY_LOCATION_STANDARD) },
                        { "ch_team", "Changer de team",
                                        InputUtility.createKeyEvent(KeyEvent.VK_F6,
                                                        KeyEvent.KEY_LOCATION_STANDARD) },
                        { "suicide", "Se suicider",
                                        InputUtility.createKeyEvent(KeyEvent.VK_K,
                                                        KeyEvent.KEY_LOCATION_STANDARD) },
                        { "chat_local", "Message local",
                                        InputUtility.createKeyEvent(KeyEvent.VK_ENTER,
                                                        KeyEvent.KEY_LOCATION_STANDARD) },
                        { "chat_global", "Message global",
                                        InputUtility.createKeyEvent(KeyEvent.VK_TAB,
                                                        KeyEvent.KEY_LOCATION_STANDARD) },
                        { "chat_team", "Message team",
                                        InputUtility.createKeyEvent(KeyEvent.VK_T,
                                                        KeyEvent.KEY_LOCATION_STANDARD) },
                        { "spec_msg", "Messages speciaux",
                                        InputUtility.createKeyEvent(KeyEvent.VK_M,
                                                        KeyEvent.KEY_LOCATION_STANDARD) } };

        /**
         * Property rows are {name, default Value}. The name is both the INI key within the
         * category's section and the key in the flat defaultValuesMap, so it must be unique across
         * all property tables, not only within this one.
         */
        private static final Object[][] DISPLAY_PROPERTIES = {
                        { "res_x", new Value(800) }, { "res_y", new Value(600) },
                        { "freq", new Value(60) }, { "bit_depth", new Value(24) },
                        { "fullscreen", new Value(false) }, { "vsync", new Value(false) },
                        { "fps_limit", new Value(60) } };

        /**
         * The gameplay defaults mix Boolean and integer Values, and the type of each default is
         * the type the property starts with.
         */
        private static final Object[][] GAMEPLAY_PROPERTIES = {
                        { "zdirect", new Value(true) }, { "zremains", new Value(true) },
                        { "msens", new Value(120) }, { "cross", new Value(0) },
                        { "cross_size", new Value(0) }, { "suit1", new Value(0) },
                        { "suit2", new Value(0) } };

        private static final Object[][] SOUND_PROPERTIES = {
                        { "sound_vol", new Value(100) }, { "music_vol", new Value(100) } };

        /**
         * A value read back from the file is re-typed by Property.setValueFromString rather than
         * kept as the default's type, so "1863" returns as an Integer and "UDP" as a String.
         */
        private static final Object[][] NETWORK_PROPERTIES = {
                        { "server", new Value("game-server.example") },
                        { "rc_port", new Value(1863) }, { "fc_proto", new Value("UDP") },
                        { "fc_port", new Value(123) } };

        /**
         * All seven weapon properties default to 3.
         */
        private static final Object[][] WEAPON_PROPERTIES = { { "gun", new Value(3) },
                        { "shotgun", new Value(3) }, { "slwrifle", new Value(3) },
                        { "hvrifle", new Value(3) }, { "snrifle", new Value(3) },
                        { "sniper", new Value(3) }, { "explo", new Value(3) } };

        public static final String CROSSES_PATH = "data/images/cross/cross.bmp";
        public static final String TEAM1 = "equipe1";
        public static final String TEAM2 = "equipe2";

        /**
         * This map is static and reassigned by every constructor call, so all Config instances see
         * the defaults recorded by the most recently constructed one. reinitKeys looks action
         * names up here.
         */
        private static Map<String, ActionKey> defaultKeysMap;
        /**
         * Has the same lifetime as defaultKeysMap. It holds the very Value instances that the
         * Property objects start out with, so reinit puts that same instance back.
         */
        private static Map<String, Value> defaultValuesMap;

        /**
         * Is read only in the constructor and written only in save, so changes made in memory
         * reach the file only when save is called.
         */
        private final INIFile iniFile;
        /**
         * This is a List, so categories keep the order Mouvements, Armes, Autres that
         * fillGameActions gives them.
         */
        private final List<GameActionCategory> actionCategories;
        /**
         * Is keyed by the category name, which is also the INI section name. As a HashMap it
         * iterates categories in no fixed order, which affects the order of loading and saving but
         * not the result.
         */
        private final Map<String, PropertyCategory> propertyCategories;

        /**
         * The order of these steps matters. The static maps must exist before the fill methods
         * record defaults into them, and the fill methods must run before the load methods, which
         * only visit actions and properties that already exist. Entries for which
         * getStringProperty returns null keep their defaults.
         */
        public Config(final String configFilePath) {
                defaultKeysMap = new HashMap<String, ActionKey>();
                defaultValuesMap = new HashMap<String, Value>();

                iniFile = new INIFile(configFilePath);
                actionCategories = new ArrayList<GameActionCategory>();
                propertyCategories = new HashMap<String, PropertyCategory>();

                fillGameActions();
                fillProperties();

                loadKeysFromIni();
                loadPropertiesFromIni();
        }

        /**
         * Looks up each property with the category name as the section and the property name as
         * the key. A non-null string replaces the default through setValueFromString, which picks
         * Integer, Float, Boolean or String and does not notify listeners.
         */
        private void loadPropertiesFromIni() {
                for (final PropertyCategory cat : propertyCategories.values()) {
                        for (final Property p : cat.getElements()) {
                                final String value = iniFile.getStringProperty(cat.getName(),
                                                p.getName());
                                if (value != null) {
                                        p.setValueFromString(value);
                                }
                        }
                }
        }

        private void fillProperties() {
                addPropertyCategory("display", DISPLAY_PROPERTIES);
                addPropertyCategory("gameplay", GAMEPLAY_PROPERTIES);
                addPropertyCategory("sound", SOUND_PROPERTIES);
                addPropertyCategory("network", NETWORK_PROPERTIES);
                addPropertyCategory("weapons", WEAPON_PROPERTIES);
        }

        /**
         * All actions share the single "keys" section, so action names must be unique across
         * categories. The stored text must be a number: Long.parseLong throws
         * NumberFormatException on anything else, and that exception escapes the constructor. The
         * parsed code becomes an ActionKey through InputUtility.getJavaEvent.
         */
        private void loadKeysFromIni() {
                for (final GameActionCategory gac : actionCategories) {
                        for (final GameAction ga : gac.getElements()) {
                                final String value = iniFile.getStringProperty("keys",
                                                ga.getName());
                                if (value != null) {
                                        final long systemKeyCode = Long.parseLong(value);
                                        ga.setKey(InputUtility.getJavaEvent(systemKeyCode));
                                }
                        }
                }
        }

        /**
         * Writes every action, including unchanged defaults, as the long returned by
         * InputUtility.getSystemKeyCode, which is the reverse of the conversion in
         * loadKeysFromIni.
         */
        private void saveKeysToIni() {
                for (final GameActionCategory gac : actionCategories) {
                        for (final GameAction ga : gac.getElements()) {
                                final long systemKeyCode = InputUtility
                                                .getSystemKeyCode(ga.getKey());
                                iniFile.setLongProperty("keys", ga.getName(), systemKeyCode,
                                                null);
                        }
                }
        }

        /**
         * Stores Value.toString as the text. Loading reparses that text, so a value only keeps its
         * type across a save and reload if its string form parses back to that type.
         */
        private void savePropertiesToIni() {
                for (final PropertyCategory cat : propertyCategories.values()) {
                        for (final Property p : cat.getElements()) {
                                iniFile.setStringProperty(cat.getName(), p.getName(), p
                                                .getValue().toString(), null);
                        }
                }
        }

        /**
         * Keys and properties are first set in the in-memory INIFile, and the file itself is
         * written by the final iniFile.save() call.
         */
        public void save() {
                saveKeysToIni();
                savePropertiesToIni();
                iniFile.save();
        }

        /**
         * The order of these calls fixes the order of actionCategories and therefore the order
         * that getActionCategories returns.
         */
        private void fillGameActions() {
                addActionCategory("Mouvements", MOVING_ACTIONS);
                addActionCategory("Armes", WEAPON_ACTIONS);
                addActionCategory("Autres", OTHER_ACTIONS);
        }

        /**
         * Returns the live list, not a copy, so changes a caller makes to it change what save and
         * reinit visit.
         */
        public Collection<GameActionCategory> getActionCategories() {
                return actionCategories;
        }

        /**
         * Records each default ActionKey under the action name, then creates the GameAction with
         * that same instance. A name repeated in another table overwrites the earlier default
         * entry.
         */
        private void addActionCategory(final String name, final Object[][] table) {
                final GameActionCategory gac = new GameActionCategory(name);
                for (final Object[] row : table) {
                        final String actionName = (String) row[0];
                        final String actionLabel = (String) row[1];
                        final ActionKey ak = (ActionKey) row[2];
                        defaultKeysMap.put(actionName, ak);
                        gac.add(new GameAction(actionName, actionLabel, ak));
                }
                this.actionCategories.add(gac);
        }

        /**
         * Works like addActionCategory for properties. cat.add also keys by name, so a name
         * repeated within one table replaces the earlier Property. A second category with the same
         * name would replace the first in propertyCategories.
         */
        private void addPropertyCategory(final String name, final Object[][] table) {
                final PropertyCategory cat = new PropertyCategory(name);
                for (final Object[] row : table) {
                        final String pname = (String) row[0];
                        final Value value = (Value) row[1];
                        defaultValuesMap.put(pname, value);
                        cat.add(pname, new Property(pname, value));
                }
                this.propertyCategories.put(name, cat);
        }

        /**
         * Restores keys first, then properties, and each change goes through setKey or setValue,
         * so registered listeners fire for every element.
         */
        public void reinit() {
                reinitKeys();
                reinitProperties();
        }

        /**
         * Every action gets the default recorded under its own name. Because both the actions and
         * the map come from the same tables, each lookup finds an entry.
         */
        private void reinitKeys() {
                for (final GameActionCategory gac : actionCategories) {
                        for (final GameAction ga : gac.getElements()) {
                                ga.setKey(defaultKeysMap.get(ga.getName()));
                        }
                }
        }

        /**
         * Puts back the default Value instance that addPropertyCategory stored, so the restored
         * value is the default object itself.
         */
        private void reinitProperties() {
                for (final PropertyCategory cat : propertyCategories.values()) {
                        for (final Property p : cat.getElements()) {
                                p.setValue(defaultValuesMap.get(p.getName()));
                        }
                }
        }

        /**
         * Throws NullPointerException when the category name is unknown, and returns null when the
         * category exists but holds no property of that name. For example, getProperty("display",
         * "res_x") gives the Value 800 unless the file overrode it.
         */
        public Property getProperty(final String cat, final String name) {
                return propertyCategories.get(cat).get(name);
        }
}
