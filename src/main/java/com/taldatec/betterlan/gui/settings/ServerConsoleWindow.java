package com.taldatec.betterlan.gui.settings;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import unnamed.mod_BetterLAN;

/**
 * A window beside the game that shows the server's log and sends typed commands to the server.
 */
public class ServerConsoleWindow extends JFrame {

	// The server's log, one line per log()
	private JTextArea output = new JTextArea(24, 80);
	// The command field; Enter sends it
	private JTextField input = new JTextField();

	public ServerConsoleWindow() {
		super("BetterLAN Server Console");
		output.setEditable(false);
		add(new JScrollPane(output), BorderLayout.CENTER);
		add(input, BorderLayout.SOUTH);
		input.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String command = input.getText();
				// An empty line is neither sent nor cleared.
				if (!command.isEmpty()) {
					mod_BetterLAN.getBetterLANInstance().getServerInstance().sendCommand(command);
					// The field is cleared only after sendCommand returns. SinglePlayerTest
					// expects it to be empty afterwards.
					input.setText("");
				}
			}
		});
		// pack() sizes the frame to the 24 by 80 area plus the field; without it the frame has no
		// size.
		pack();
	}

	// Adds a line of the server's log
	public void log(String line) {
		// Each call adds exactly one line, because the newline is appended here.
		output.append(line + "\n");
	}
}
