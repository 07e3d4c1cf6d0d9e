/*
 * Starts the program by creating the main window and making it visible.
 */
package fr.syvirio.rsconfig;

import fr.syvirio.rsconfig.components.MainWindow;

public class Main {

        public static void main(final String[] args) {
                final MainWindow win = new MainWindow();
                win.setVisible(true);
        }
}
