import java.awt.BorderLayout;
import java.sql.Connection;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * English main window: the screens' buttons, the insert control and the connection status.
 */
public class easydb_en extends JFrame
{
    /** The connection that the last action opened. */
    static Connection connection;
    static JLabel statusLabel = new JLabel("Not connected");
    /** Frame that the insert chooser is shown in. */
    static JFrame mainFrame = new JFrame();
    /** Frame that the request chooser is shown in. */
    static JFrame popupFrame = new JFrame();

    public easydb_en()
    {
        setTitle("Database manager");
        setIconImage(new ImageIcon("images/logo.gif").getImage());
        JButton insertButton = new ActionButton_en("Insert data");
        insertButton.addActionListener(new InsertOpenListener(this));
        JPanel insertPanel = new JPanel();
        insertPanel.add(insertButton);
        add(insertPanel, BorderLayout.NORTH);
        add(new panel_central_en(), BorderLayout.CENTER);
        add(statusLabel, BorderLayout.SOUTH);
        setSize(700, 300);
        setLocation(200, 100);
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setVisible(true);
    }

    public static void main(String[] args)
    {
        new easydb_en();
    }
}
