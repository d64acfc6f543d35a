/*
 * French main window that shows a schema tree beside a column of buttons, each of which opens a
 * screen in its own window, with a status line below. Its static connection, status label and tree
 * panel are shared with the listeners and screens that act on it.
 */
import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.sql.Connection;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * French main window: the schema tree, the screens' buttons and the connection status.
 */
public class easydb extends JFrame
{
    /** The connection that the last action opened. */
    static Connection connection;
    static JLabel statusLabel = new JLabel("Vous n'êtes connecté à aucune base de données");
    /** Holds the schema tree; DropTableListener refreshes it. */
    static JPanel treePanel = new JPanel(new BorderLayout());

    public easydb()
    {
        setTitle("Gestionnaire de bases de données");
        setIconImage(new ImageIcon("images/logo.gif").getImage());
        JPanel buttonPanel = new JPanel(new GridLayout(0, 1, 10, 10));
        // Screens made by panel_central_en.screenButton open a new scrollable window of the given
        // size on every press.
        buttonPanel.add(panel_central_en.screenButton(new ActionButton2("Créer une base de données"), "Créer une base de données", 500, 300, createdb::new));
        buttonPanel.add(panel_central_en.screenButton(new ActionButton2("Supprimer une base de données"), "Supprimer une base de données", 500, 200, dropdb::new));
        buttonPanel.add(panel_central_en.screenButton(new ActionButton2("Créer une table"), "Créer une table", 900, 220, create_table::new));
        JButton dropTableButton = new ActionButton2("Supprimer une table");
        // drop_table and rename_column build and show their own windows, so these buttons only
        // construct them.
        dropTableButton.addActionListener(e -> new drop_table());
        buttonPanel.add(dropTableButton);
        buttonPanel.add(panel_central_en.screenButton(new ActionButton2("Supprimer les données d'une table"), "Supprimer les données d'une table", 600, 200, drop_data::new));
        JButton renameButton = new ActionButton2("Renommer une colonne");
        renameButton.addActionListener(e -> new rename_column());
        buttonPanel.add(renameButton);
        // The tree reads the databases and tables when it is built; it sits inside treePanel so
        // that the panel can be refilled later.
        treePanel.add(new tree());
        add(new JScrollPane(treePanel), BorderLayout.CENTER);
        add(buttonPanel, BorderLayout.EAST);
        add(statusLabel, BorderLayout.SOUTH);
        setSize(800, 400);
        setLocation(200, 100);
        // Closing this window ends the program, along with any windows opened from it.
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setVisible(true);
    }

    public static void main(String[] args)
    {
        new easydb();
    }
}
