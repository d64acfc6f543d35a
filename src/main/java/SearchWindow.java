/*
 * Builds the search form for the table chosen in a requete_en: it connects to the chosen database,
 * reads the table's column names and types, and stores one component per column in the form's
 * arrays. Every array has length n and index i means column i + 1 of the metadata, so the search
 * code can read them side by side. The grid puts a header in row 0 and column i in row i + 1; the
 * Search button hands this window to a SearchActionListener.
 */
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Search form on the table chosen in a requete_en: a row per column (show, filter, AND/OR,
 * type, operator, value), the sort choice and the Search button. It creates the form's
 * components for every column; the _extension columns are left out of the layout.
 */
public class SearchWindow extends JPanel
{
    /**
     * Reached again from the row listeners (SaveRowListener reads owner.owner.form) to find the
     * chosen database and table.
     */
    final requete_en form;

    SearchWindow(requete_en form) throws ClassNotFoundException, SQLException
    {
        super(new BorderLayout());
        this.form = form;
        // Stores the connection in easydb_en.connection, which the next line reads, so this call
        // must come first; an item " shop" splits to "", "shop".
        CreateDbEnListener.connect(form.databaseCombo.getSelectedItem().toString().split(" ")[1], false);
        // Limit 0 returns no rows, but its metadata still gives every column's label and type
        // name.
        ResultSetMetaData metaData = easydb_en.connection.createStatement().executeQuery("select * from " + form.tableCombo.getSelectedItem().toString().split(" ")[1] + " limit 0").getMetaData();
        int n = metaData.getColumnCount();
        form.selectChecks = new JCheckBox[n];
        form.filterChecks = new JCheckBox[n];
        form.andChecks = new JCheckBox[n];
        form.columnNameLabels = new JLabel[n];
        form.filterColumnLabels = new JLabel[n];
        form.columnTypeLabels = new JLabel[n];
        form.operatorCombos = new JComboBox[n];
        form.valueFields = new JTextField[n];
        form.dayCombos = new JComboBox[n];
        form.monthCombos = new JComboBox[n];
        form.yearCombos = new JComboBox[n];
        form.hourCombos = new JComboBox[n];
        form.minuteCombos = new JComboBox[n];
        form.secondCombos = new JComboBox[n];
        // Filled in the loop with the names of the laid-out columns only.
        form.sortColumnCombo = new JComboBox();
        form.sortOrderCombo = new JComboBox(new String[] {"ascending", "descending"});
        JPanel rows = new JPanel(new GridBagLayout());
        // Six headers in row 0, matching the six cells each column row passes to addRow.
        addRow(rows, 0, CreateDbEnListener.label("Show column"), CreateDbEnListener.label("Filter on"), CreateDbEnListener.label("AND (else OR)"), CreateDbEnListener.label("Type"), CreateDbEnListener.label("Operator"), CreateDbEnListener.label("Value"));
        for (int i = 0; i < n; i++)
        {
            String name = metaData.getColumnLabel(i + 1), type = metaData.getColumnTypeName(i + 1);
            form.selectChecks[i] = new JCheckBox();
            form.columnNameLabels[i] = new JLabel(name);
            form.filterChecks[i] = new JCheckBox();
            form.filterColumnLabels[i] = new JLabel(name);
            // Checked by default; unchecked means OR, as the header says.
            form.andChecks[i] = new JCheckBox("AND", true);
            form.columnTypeLabels[i] = new JLabel(type);
            // Only text and varchar columns get the string operators; every other type, numeric,
            // date or time included, gets the comparison ones.
            form.operatorCombos[i] = new JComboBox(type.equals("text") || type.startsWith("varchar")
                    ? new String[] {"equals", "starts with", "ends with", "contains", "by index"}
                    : new String[] {"=", "<", ">", "<=", ">=", "<>"});
            form.valueFields[i] = new JTextField(12);
            // The date and time combos are made for every column, whatever its type, so no array
            // has an empty slot.
            form.dayCombos[i] = insert_en.numbers(1, 31);
            form.monthCombos[i] = insert_en.numbers(1, 12);
            form.yearCombos[i] = insert_en.numbers(1900, 2100);
            form.hourCombos[i] = insert_en.numbers(0, 23);
            form.minuteCombos[i] = insert_en.numbers(0, 59);
            form.secondCombos[i] = insert_en.numbers(0, 59);
            // An _extension column still owns filled slots in every array, but gets no grid row
            // and no sort entry; its row number i + 1 stays empty.
            if (name.endsWith("_extension"))
                continue;
            form.sortColumnCombo.addItem(name);
            JPanel show = new JPanel(), filter = new JPanel(), value = new JPanel();
            show.add(form.selectChecks[i]);
            show.add(form.columnNameLabels[i]);
            filter.add(form.filterChecks[i]);
            filter.add(form.filterColumnLabels[i]);
            // Dates are written day first: day, month, year, then the time.
            if (type.equals("date") || type.equals("timestamp"))
            {
                value.add(form.dayCombos[i]);
                value.add(form.monthCombos[i]);
                value.add(form.yearCombos[i]);
            }
            // Not an else: a timestamp passes both tests and shows day, month, year, hour, minute,
            // second.
            if (type.equals("time") || type.equals("timestamp"))
            {
                value.add(form.hourCombos[i]);
                value.add(form.minuteCombos[i]);
                value.add(form.secondCombos[i]);
            }
            // Any type without combos, such as text, numeric or int8, is typed into the field
            // instead.
            if (value.getComponentCount() == 0)
                value.add(form.valueFields[i]);
            addRow(rows, i + 1, show, filter, form.andChecks[i], form.columnTypeLabels[i], form.operatorCombos[i], value);
        }
        // ActionButton also attaches form.buttonListener as a mouse listener when it is not null.
        JButton searchButton = new ActionButton(form.buttonListener, "Search");
        searchButton.addActionListener(new SearchActionListener(this));
        JPanel bottom = new JPanel();
        bottom.add(CreateDbEnListener.label("Sort by"));
        bottom.add(form.sortColumnCombo);
        bottom.add(form.sortOrderCombo);
        bottom.add(searchButton);
        add(rows, BorderLayout.CENTER);
        add(bottom, BorderLayout.SOUTH);
    }

    /**
     * Puts the cells left to right in grid columns 0 onward of the given row, aligned left, never
     * stretched, with 2 and 5 pixel margins.
     */
    private static void addRow(JPanel rows, int row, Component... cells)
    {
        for (int column = 0; column < cells.length; column++)
            rows.add(cells[column], new GridBagConstraints(column, row, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 5, 2, 5), 0, 0));
    }
}
