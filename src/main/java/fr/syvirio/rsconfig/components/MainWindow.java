/*
 * Builds the application frame. One Config, created for "data/config.ini", is shared by the
 * parameters and preferences tabs, the key binding tab (through its action categories) and the
 * decision panel, so saving from the buttons acts on the same object the tabs edit.
 */
package fr.syvirio.rsconfig.components;

import fr.syvirio.rsconfig.Config;
import fr.syvirio.rsconfig.tabs.KeyBindingTab;
import fr.syvirio.rsconfig.tabs.ParametersTab;
import fr.syvirio.rsconfig.tabs.PreferenciesTab;

import java.awt.BorderLayout;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.UIManager;

public class MainWindow extends JFrame {

	public MainWindow() {
		// Must run before any component is created to apply to them; if it fails, the exception is
		// dropped and Swing's default look stays.
		try {UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());} catch (Exception e) {}


		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// getResource resolves "icone.png" relative to this class's package.
		setIconImage(new ImageIcon(getClass().getResource("icone.png")).getImage());
		setTitle("Utilitaire de configuration SyviRio");

		Config c;
		c = new Config("data/config.ini");
		JTabbedPane tp = new JTabbedPane();
		tp.addTab("Paramètres", new ParametersTab(c));
		tp.addTab("Preferences", new PreferenciesTab(c));
		tp.addTab("Touches", new KeyBindingTab(getContentPane(), c.getActionCategories()));
		getContentPane().add(tp, BorderLayout.CENTER);
		getContentPane().add(new DecisionPanel(c), BorderLayout.SOUTH);
		
		// pack sizes the frame first, so centering with setLocationRelativeTo(null) uses the final
		// size.
		pack();
		setLocationRelativeTo(null);
		setResizable(false);
	}
}
