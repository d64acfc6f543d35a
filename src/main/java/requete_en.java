/*
 * Search chooser panel. Choosing a database refills the table combo, and the open button builds a
 * SearchWindow on this panel and shows it in its own scrollable frame. The arrays of check boxes,
 * labels, combos and fields, the sort combos, columnCount, rowCount and resultFrame are not set
 * here; the form and its search fill them and read one another's values through this object. A
 * failure while building the form is shown in an ErrorFrame.
 */
import java.awt.Cursor;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.SQLException;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Search chooser: a database and one of its tables; its button opens a SearchWindow on that
 * table. It also holds the search form's state, which SearchActionListener reads: the per-column
 * arrays have one component for every column of "select * from table", in that order.
 */
public class requete_en extends JPanel
{
    JComboBox databaseCombo, tableCombo, sortColumnCombo, sortOrderCombo;
    JCheckBox[] selectChecks, filterChecks, andChecks;
    JLabel[] columnNameLabels, columnTypeLabels, filterColumnLabels;
    JComboBox[] operatorCombos, dayCombos, monthCombos, yearCombos, hourCombos, minuteCombos, secondCombos;
    JTextField[] valueFields;
    String sortOrder;
    int columnCount, rowCount;
    JFrame resultFrame;
    /** Hand cursor over the buttons it is added to. */
    final MouseListener buttonListener = new MouseAdapter()
    {
        public void mouseEntered(MouseEvent e)
        {
            e.getComponent().setCursor(new Cursor(Cursor.HAND_CURSOR));
        }
    };

    public requete_en()
    {
        databaseCombo = new JComboBox(ConnectionSettings.listDatabases("--Choose a database--"));
        tableCombo = new JComboBox();
        JButton openButton = new ActionButton(buttonListener, "Open the search form");
        // The table list is cleared before each refill, so it holds only the current database's
        // tables.
        databaseCombo.addActionListener(e -> {
            tableCombo.removeAllItems();
            for (String table : ConnectionSettings.listTables(databaseCombo.getSelectedItem().toString(), ConnectionSettings.host, ConnectionSettings.port))
                tableCombo.addItem(table);
        });
        openButton.addActionListener(e -> openSearchWindow());
        JPanel grid = new JPanel(new GridLayout(0, 2, 5, 5));
        grid.add(CreateDbEnListener.label("Database :"));
        grid.add(databaseCombo);
        grid.add(CreateDbEnListener.label("Table :"));
        grid.add(tableCombo);
        grid.add(new JLabel());
        grid.add(openButton);
        add(grid);
    }

    private void openSearchWindow()
    {
        // A null table means no database with tables has been chosen, so a message is shown and no
        // window opens.
        if (tableCombo.getSelectedItem() == null)
        {
            new MessageDialog("Error!!!", "Please choose a database and a table");
            return;
        }
        try
        {
            // The form is built before the frame, so a failed connection or query leaves no empty
            // window behind.
            SearchWindow window = new SearchWindow(this);
            JFrame frame = new JFrame("Search in the table " + tableCombo.getSelectedItem().toString().trim());
            frame.setContentPane(new JScrollPane(window));
            frame.setIconImage(new ImageIcon("images/logo.gif").getImage());
            frame.setSize(1000, 500);
            frame.setLocation(200, 100);
            frame.setVisible(true);
        }
        catch (ClassNotFoundException | SQLException error)
        {
            MessageLabel.show(new ErrorFrame(), "Result of request", error.getMessage());
        }
    }

    /** Writes the bytes to the file at that path. */
    static void streamFile(byte[] data, String path) throws IOException
    {
        // Files.write creates or truncates the file, so any existing file at the path is replaced.
        Files.write(Paths.get(path), data);
    }
}
