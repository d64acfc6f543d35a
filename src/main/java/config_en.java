import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.Timer;

/**
 * First run: asks for the database server's user, password and port, then SaveConfigListener
 * writes them, initialises and starts the server, and initTimer opens the main window.
 */
public class config_en extends JFrame
{
    JPanel mainPanel = new JPanel(new BorderLayout());
    JLabel infoLabel = new JLabel("Choose the user, the password and the port of your database server");
    JLabel statusLabel = new JLabel(" ");
    /** ~/.bdysae1, made at the first save. */
    File markerDir;
    /** The inputs give their typed text as toString(), which SaveConfigListener writes. */
    JTextField userValue = new JTextField("postgres", 15) { public String toString() { return getText(); } };
    JPasswordField passwordValue = new JPasswordField(15) { public String toString() { return new String(getPassword()); } };
    JTextField portValue = new JTextField("5432", 15) { public String toString() { return getText(); } };
    /** Fires once after the save: opens the main window and closes this one. */
    Timer initTimer = new Timer(1000, e -> {
        new easydb_en();
        dispose();
    });

    public config_en()
    {
        setTitle("Configuration");
        JPanel fieldPanel = new JPanel(new GridLayout(0, 2, 5, 5));
        fieldPanel.add(new JLabel("User"));
        fieldPanel.add(userValue);
        fieldPanel.add(new JLabel("Password"));
        fieldPanel.add(passwordValue);
        fieldPanel.add(new JLabel("Port"));
        fieldPanel.add(portValue);
        JButton saveButton = new ActionButton_en("Save");
        saveButton.addActionListener(new SaveConfigListener(this));
        fieldPanel.add(saveButton);
        mainPanel.add(infoLabel, BorderLayout.NORTH);
        mainPanel.add(fieldPanel, BorderLayout.CENTER);
        mainPanel.add(statusLabel, BorderLayout.SOUTH);
        setContentPane(mainPanel);
        setSize(500, 220);
        setLocation(400, 100);
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setVisible(true);
    }

    public static void main(String[] args)
    {
        new config_en();
    }
}
