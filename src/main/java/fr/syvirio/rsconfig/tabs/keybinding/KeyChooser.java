package fr.syvirio.rsconfig.tabs.keybinding;

import fr.syvirio.rsconfig.GameAction;
import fr.syvirio.rsconfig.utility.CenteredLabel;
import fr.syvirio.rsconfig.utility.InputUtility;
import fr.syvirio.rsconfig.utility.StringUtility;
import fr.syvirio.rsconfig.volatil.ActionKey;
import fr.syvirio.rsconfig.volatil.KeyChangeListener;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Builds one button per GameAction, opens the capture dialog on click and checks the new key
 * against the keys of all buttons it created.
 */
public class KeyChooser {
	private List<Button> buttons;
	/**
	 * Parent component of the confirmation dialog
	 */
	private Component eventsProvider;
	private Button selectedButton;

	private class Button {
		private JButton jbutton;
		private GameAction gameAction;

		private Button(GameAction pGameAction) {
			gameAction = pGameAction;
			// Keeps the button text in step with the action's key, including changes made through
			// the dialog's OK.
			gameAction.addKeyChangeListener(new KeyChangeListener() {
				@Override
				public void keyChanged(ActionKey ak) {
					updateText();
				}
			});
			jbutton = new JButton();
			// Button -> JButton management
			jbutton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Set before opening the dialog, because confirmKeyChange uses selectedButton
					// to leave the action's own key out of the duplicates.
					setSelectedButton(Button.this);
					new KeyCaptureDialog(gameAction, KeyChooser.this);
				}

			});
			updateText();

		}

		private void updateText() {
			jbutton.setText(gameAction.getKey().getText());
		}

		private ActionKey getActionKey() {
			return gameAction.getKey();
		}

		private String getActionName() {
			return gameAction.getLabel();
		}

		private JButton getJButton() {
			return jbutton;
		}
	}

	public KeyChooser(Component eventProvider) {
		eventsProvider = eventProvider;
		buttons = new ArrayList<Button>();
	}

	/**
	 * Creates a button associate with a GameAction to update the key
	 */
	public Component createButton(GameAction gameAction) {
		Button button = new Button(gameAction);
		buttons.add(button);
		return button.getJButton();
	}

	/**
	 * Allows to detect button having the same key
	 */
	private List<Button> getButtonsForKey(ActionKey actionKey) {
		// Every action must have a non-null key. Re-choosing the key the action already has gives
		// an empty list, so it is accepted without a prompt.
		List<Button> buttonsForKey = new ArrayList<Button>();
		for (Button b : buttons) {
			if (b.getActionKey().equals(actionKey)) {
				// ensure to not loose track on current button
				if (b != selectedButton) {
					buttonsForKey.add(b);
				}
			}
		}
		return buttonsForKey;
	}

	private List<String> getActionsNamesForButtons(List<Button> buttonList) {
		List<String> names = new ArrayList<String>();
		for (Button b : buttonList) {
			names.add(b.getActionName());
		}
		return names;
	}

	private void setSelectedButton(Button b) {
		selectedButton = b;
	}

	/**
	 * Asks for confirmation when the key is already used by other actions
	 * 
	 * @param actionKey
	 *            key that should be put on the game action
	 * @return true if the key change has been confirmed
	 */
	public boolean confirmKeyChange(ActionKey actionKey) {
		// Stays false for Escape and for a "No" or closed prompt.
		boolean keyChange = false;
		// Escape key is never allowed
		if (actionKey.equals(InputUtility.createKeyEvent(KeyEvent.VK_ESCAPE,
				KeyEvent.KEY_LOCATION_STANDARD))) {
			// nothing is done
		} else {
			// identify duplicated actions
			List<Button> buttonsForKey = getButtonsForKey(actionKey);

			if (buttonsForKey.isEmpty()) {
				// no action list -> immediate confirm
				keyChange = true;
			} else {
				String btnlist = StringUtility.implode(", ",
						getActionsNamesForButtons(buttonsForKey));
				JPanel panel = new JPanel();
				panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
				panel.add(new CenteredLabel(
						"Cette touche est deja prise par les actions suivantes : "));
				panel.add(new CenteredLabel(btnlist));
				panel.add(new CenteredLabel(
						"Voulez vous quand m\u00eame utiliser cette touche ?"));
				// Accepting does not unbind the other actions; they keep the same key.
				int choice = JOptionPane.showConfirmDialog(eventsProvider,
						panel, "confirmation", JOptionPane.YES_NO_OPTION);
				if (choice == JOptionPane.YES_OPTION) {
					keyChange = true;
				}
			}
		}

		return keyChange;
	}
}
