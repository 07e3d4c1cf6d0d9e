package fr.syvirio.rsconfig.tabs.keybinding;

import fr.syvirio.rsconfig.GameAction;
import fr.syvirio.rsconfig.volatil.ActionKey;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Popup that capture the user key (mouse / keyboard)
 * 
 * functionality: once opened the popup listen for mouse & keyboard click and
 * can be closed
 */
public class KeyCaptureDialog extends JDialog {
  private KeyListener keyListener;
  private MouseListener mouseListener;
  private GameAction gameAction;
  private KeyChooser keyChooser;
  private ActionKey choosenActionKey;
  private JLabel actionLabel;
  private JButton okBtn;
  private JButton cancelBtn;

  public KeyCaptureDialog(GameAction pGameAction, KeyChooser pKeyChooser) {
    gameAction = pGameAction;
    keyChooser = pKeyChooser;
    okBtn = new JButton("OK");
    cancelBtn = new JButton("Annuler");
    actionLabel = new JLabel();
    // Starts with no key chosen, so OK is disabled until a key or mouse button is captured.
    updateActionKey(null);
    setBehaviors();
    // Must run last: it shows the dialog as modal, which blocks this constructor until OK or
    // Annuler hides it.
    setComponents();
  }

  private void setComponents() {
    // set the frame layout
    setTitle("Appuyez une touche");
    Container container = getContentPane();

    // set the listener area
    JPanel labPanel = new JPanel();
    labPanel.setLayout(new GridBagLayout());
    labPanel.add(actionLabel);
    container.add(labPanel, BorderLayout.CENTER);

    // set the button area
    JPanel decPanel = new JPanel();
    decPanel.add(okBtn);
    decPanel.add(cancelBtn);
    container.add(decPanel, BorderLayout.SOUTH);

    // set window behavior
    pack();
    setSize(200, 100);
    setResizable(false);
    setLocationRelativeTo(null);
    // binding the keyListener to the listener area: the buttons take no focus and Tab is not
    // used to move it, so every key press reaches the listener
    okBtn.setFocusable(false);
    cancelBtn.setFocusable(false);
    container.setFocusTraversalKeysEnabled(false);
    container.requestFocus();
    startListen();
    // Modal must be set before setVisible(true) for the show to block the caller.
    setModal(true);
    setVisible(true);
  }

  private void setBehaviors() {
    // enable cancel button
    cancelBtn.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        stopListen();
        setVisible(false);

      }

    });
    // enable ok button
    okBtn.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // OK only closes after KeyChooser accepts the key; on refusal the dialog stays open and
        // keeps listening. choosenActionKey is non-null here because OK is enabled only after a
        // capture.
        if (keyChooser.confirmKeyChange(choosenActionKey)) {
          gameAction.setKey(choosenActionKey);
          stopListen();
          setVisible(false);
        }
      }
    });

    mouseListener = new MouseAdapter() {
      public void mousePressed(MouseEvent e) {
        // Every press replaces the previous choice; only the last one is applied.
        updateActionKey(new ActionKey(e));
      }
    };
    keyListener = new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        updateActionKey(new ActionKey(e));
      }
    };
  }

  private void updateActionKey(ActionKey actionKey) {
    choosenActionKey = actionKey;
    if (choosenActionKey == null) {
      okBtn.setEnabled(false);
      actionLabel.setText("Selection : aucune");
    } else {
      okBtn.setEnabled(true);
      actionLabel.setText("Selection : " + choosenActionKey.getText());
    }
  }

  private void startListen() {
    getContentPane().addKeyListener(keyListener);
    getContentPane().addMouseListener(mouseListener);
  }

  /**
   * Detached before hiding so later input no longer changes the choice.
   */
  private void stopListen() {
    getContentPane().removeKeyListener(keyListener);
    getContentPane().removeMouseListener(mouseListener);
  }

}
