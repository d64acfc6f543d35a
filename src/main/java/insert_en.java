/*
 * Lets the user pick a database and a table, then opens an insert window for that table. Picking a
 * database refills the table combo. Pressing the button connects, reads the table's column
 * metadata with an empty query, and creates one text field and six date-time combos per column,
 * indexed from zero by column position. InsertPanel, which is given this object, lays these inputs
 * out. metaData, columnCount and the input arrays are set only by openInsertPanel, so it must run
 * before anything reads them.
 */
import java.awt.GridLayout;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Chooser of the insert job: a database, one of its tables, and a button that opens an
 * InsertPanel for that table. It holds the per-column inputs that InsertDataAction reads.
 */
public class insert_en extends JPanel
{
    JComboBox databaseBox;
    JComboBox tableBox;
    ResultSetMetaData metaData;
    int columnCount;
    JTextField[] valueFields;
    JComboBox[] yearBoxes, monthBoxes, dayBoxes, hourBoxes, minuteBoxes, secondBoxes;
    String insertedValues = "";
    String placeholders;
    String placeholderList;

    public insert_en()
    {
        databaseBox = new JComboBox(ConnectionSettings.listDatabases("--Choose a database--"));
        tableBox = new JComboBox();
        JButton openButton = new ActionButton_en("Insert data");
        // The table list is cleared before each refill, so it only ever holds the current
        // database's tables; the prompt item also triggers this listener and is passed to
        // listTables unchanged.
        databaseBox.addActionListener(e -> {
            tableBox.removeAllItems();
            for (String table : ConnectionSettings.listTables(databaseBox.getSelectedItem().toString(), ConnectionSettings.host, ConnectionSettings.port))
                tableBox.addItem(table);
        });
        openButton.addActionListener(e -> openInsertPanel());
        setLayout(new GridLayout(3, 2, 10, 10));
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        add(CreateDbEnListener.label("Choose a database"));
        add(databaseBox);
        add(CreateDbEnListener.label("Choose a table"));
        add(tableBox);
        add(new JLabel());
        add(openButton);
    }

    /** Reads the chosen table's columns, builds an input of each kind per column and shows them. */
    private void openInsertPanel()
    {
        // The prompt item starts with "--", so choosing it, or a database with no tables, stops
        // here with a message.
        if (databaseBox.getSelectedItem().toString().startsWith("--") || tableBox.getSelectedItem() == null)
        {
            new MessageDialog("Insert data", "Please choose a database and a table");
            return;
        }
        try
        {
            // Item text such as " donnees" splits on spaces into "" and "donnees", so index 1 is
            // the name.
            CreateDbEnListener.connect(databaseBox.getSelectedItem().toString().split(" ")[1], false);
            // The where false clause returns no rows, so only the column metadata is fetched;
            // metadata column i + 1 matches array index i.
            metaData = easydb_en.connection.createStatement().executeQuery("select * from " + tableBox.getSelectedItem().toString().split(" ")[1] + " where false").getMetaData();
            columnCount = metaData.getColumnCount();
            valueFields = new JTextField[columnCount];
            yearBoxes = new JComboBox[columnCount];
            monthBoxes = new JComboBox[columnCount];
            dayBoxes = new JComboBox[columnCount];
            hourBoxes = new JComboBox[columnCount];
            minuteBoxes = new JComboBox[columnCount];
            secondBoxes = new JComboBox[columnCount];
            // Every column gets all seven inputs, whatever its type.
            for (int i = 0; i < columnCount; i++)
            {
                valueFields[i] = new JTextField(20);
                yearBoxes[i] = numbers(1900, 2100);
                monthBoxes[i] = numbers(1, 12);
                dayBoxes[i] = numbers(1, 31);
                hourBoxes[i] = numbers(0, 23);
                minuteBoxes[i] = numbers(0, 59);
                secondBoxes[i] = numbers(0, 59);
            }
            JFrame frame = new JFrame();
            // Each press builds new arrays, so after a second press the inputs of an earlier
            // insert window are no longer the ones held here.
            frame.setContentPane(new JScrollPane(new InsertPanel(this)));
            frame.setTitle("Insert data into " + trimmed(tableBox.getSelectedItem().toString()));
            frame.setIconImage(new ImageIcon("images/logo.gif").getImage());
            frame.setSize(900, 400);
            frame.setLocation(200, 100);
            frame.setVisible(true);
        }
        catch (ClassNotFoundException | SQLException error)
        {
            MessageLabel.show(new ErrorFrame(), "Result insert data", error.getMessage());
        }
    }

    /** A combo of the numbers from first to last, as text. */
    static JComboBox numbers(int first, int last)
    {
        // numbers(1, 12) gives the twelve items "1" to "12"; if first is greater than last, the
        // combo is empty.
        Vector<String> items = new Vector<String>();
        for (int n = first; n <= last; n++)
            items.add(String.valueOf(n));
        return new JComboBox(items);
    }

    /** "?, " n times; the caller cuts the last two characters. */
    static String placeholders(int n)
    {
        // placeholders(3) gives "?, ?, ?, ", and cutting two characters leaves "?, ?, ?";
        // placeholders(0) gives an empty string.
        return "?, ".repeat(n);
    }

    static String trimmed(String text)
    {
        return text.trim();
    }
}
