/*
 * Names the Category of GameAction objects that Config builds per group.
 */
package fr.syvirio.rsconfig;

public class GameActionCategory extends Category<GameAction> {

        public GameActionCategory(final String name) {
                super(name);
        }
}
