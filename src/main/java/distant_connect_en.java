/*
 * Lets the user pick the database server: two grouped options, each paired with an address field.
 * Connect copies the chosen field's text into ConnectionSettings.host, which every later
 * connection reads, then connects to the postgres database and reports the host and database in
 * easydb_en's status label, or shows the error in an ErrorFrame.
 */
import java.awt.GridLayout;
import java.sql.SQLException;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JRadioButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Chooses the server: a remote one by its IPv6 address, or this computer.
 */
public class distant_connect_en extends JPanel
{
    JRadioButton editOption = new JRadioButton("Remote server (IPv6 address)");
    JTextField editField = new JTextField(20);
    JRadioButton otherOption = new JRadioButton("This computer", true);
    JTextField otherField = new JTextField("::1", 20);

    public distant_connect_en()
    {
        super(new GridLayout(0, 2, 10, 10));
        // The group keeps one option selected at a time; This computer starts selected.
        ButtonGroup group = new ButtonGroup();
        group.add(editOption);
        group.add(otherOption);
        // Both fields start read-only.
        editField.setEditable(false);
        otherField.setEditable(false);
        editOption.addActionListener(new ToggleEditableListener(this));
        otherOption.addActionListener(new ToggleEditableListener(this));
        JButton connectButton = new ActionButton_en("Connect");
        connectButton.addActionListener(e -> connect());
        add(editOption);
        add(editField);
        add(otherOption);
        add(otherField);
        add(connectButton);
    }

    private void connect()
    {
        ConnectionSettings.host = (editOption.isSelected() ? editField : otherField).getText().trim();
        try
        {
            CreateDbEnListener.connect("postgres", false);
            // getCatalog returns the database connected to, here postgres.
            easydb_en.statusLabel.setText("Connected to " + ConnectionSettings.host + ", database " + easydb_en.connection.getCatalog());
        }
        catch (ClassNotFoundException | SQLException error)
        {
            MessageLabel.show(new ErrorFrame(), "Result remote connection", error.getMessage());
        }
    }
}
