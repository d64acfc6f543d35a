/*
 * Runs a search when its button fires. It empties the tampon folder and connects to PostgreSQL,
 * then builds a column list and WHERE clause from the search form's per-column checkboxes and
 * combos. It runs the query, counts the matching rows with a second query, and lays the results
 * out as a grid with Delete/Update/Save buttons on each row. The same pass writes HTML and
 * tab-separated spreadsheet exports into tampon and saves large-object cells there as files. State
 * is shared through owner.form and the static easydb_en.connection, and the per-row and export
 * listeners all receive this instance.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import org.postgresql.PGConnection;
import org.postgresql.largeobject.LargeObject;
import org.postgresql.largeobject.LargeObjectManager;

/**
 * Each search click rebuilds every widget, file and listener from scratch; nothing from a previous
 * search is reused except the form's fields.
 */
final class SearchActionListener implements ActionListener {

    /**
     * Window whose form supplies every input and receives rowCount, columnCount, sortOrder and
     * resultFrame.
     */
    final SearchWindow owner;

    SearchActionListener(final SearchWindow window) {
        owner = window;
    }

    /**
     * Binds the values to placeholders 1..n in list order, so the list order must match the order
     * in which "?" was appended to the conditions. For example, ["ab%", "5"] sets parameter 1 to
     * "ab%" and parameter 2 to "5". Types.OTHER sends each string without a fixed SQL type,
     * leaving the server to match it to the compared column. The same list serves both statements
     * because both reuse one WHERE clause.
     */
    private static void bindConditionValues(final PreparedStatement statement, final List<String> values) throws SQLException {
        for (int index = 0; index < values.size(); index++) {
            statement.setObject(index + 1, values.get(index), Types.OTHER);
        }
    }

    public final void actionPerformed(final ActionEvent event) {
        // Clear the temporary export directory
        final File tamponDir = new File("tampon");
        // list() returns null when the folder does not exist, which the loop guard treats as
        // empty.
        final String[] tamponNames = tamponDir.list();
        for (int i = 0; tamponNames != null && i < tamponNames.length; i++) {
            final File tamponFile = new File("tampon/" + tamponNames[i]);
            tamponFile.delete();
        }
        String selectedColumns = "";
        String columnNames = "";
        // Starts with "where " so that appended conditions form a complete clause; it is thrown
        // away when conditionCount stays 0.
        String conditions = "where ";
        final List<String> conditionValues = new ArrayList<String>();
        // Counts active filters; only a nonzero count lets the WHERE clause into the query.
        int conditionCount = 0;
        // Reset because the counting loop below only increments it.
        owner.form.rowCount = 0;

        try {
            final String databaseName = owner.form.databaseCombo.getSelectedItem().toString();
            // The database name is the second space-separated token of the entry, e.g. "x shop"
            // gives "shop". An entry with no space throws an IndexOutOfBoundsException, which the
            // last catch reports.
            final String[] databaseParts = databaseName.split(" ");
            final String tableName = owner.form.tableCombo.getSelectedItem().toString();
            final String[] tableParts = tableName.split(" ");
            // A missing driver raises ClassNotFoundException, shown by the first outer catch.
            Class.forName("org.postgresql.Driver");
            // The connection is stored statically so the row and export listeners can use it. The
            // host is bracketed, the URL form that also admits IPv6 literals.
            easydb_en.connection = DriverManager.getConnection("jdbc:postgresql://["
                    + ConnectionSettings.host + "]:" + ConnectionSettings.port + "/" + databaseParts[1],
                    ConnectionSettings.user, ConnectionSettings.password);
            final Statement statement = easydb_en.connection.createStatement();
            // Fetches the whole table only for its metadata; column n here lines up with index n-1
            // of the form's arrays.
            final ResultSet resultSet = statement.executeQuery("Select * from " + tableParts[1]);
            final ResultSetMetaData metaData = resultSet.getMetaData();

            // Form arrays are indexed from 0 and JDBC columns from 1, hence the column + 1
            // lookups.
            for (int column = 0; column < metaData.getColumnCount(); column++) {
                if (owner.form.selectChecks[column].isSelected()) {
                    // A selected int8 column also pulls in the next column, which holds its file
                    // extension, so both land in the select list.
                    if (metaData.getColumnTypeName(column + 1).equals("int8")) {
                        selectedColumns += owner.form.columnNameLabels[column].getText() + ",";
                        selectedColumns += owner.form.columnNameLabels[column + 1].getText() + ",";
                    } else {
                        selectedColumns += owner.form.columnNameLabels[column].getText() + ",";
                    }
                }
                if (owner.form.filterChecks[column].isSelected()) {
                    // Each condition carries its own connector, AND when the column's AND box is
                    // ticked and OR otherwise. For example, column a with AND and column b with OR
                    // give "where a = ? AND b = ? OR ", and the trailing OR is stripped later.
                    if (owner.form.andChecks[column].isSelected()) {
                        // Text and varchar columns compare case-insensitively: the column is
                        // wrapped in lower() and the value lowercased. Operator index 0 is
                        // equality, 1 a prefix match (value%), 2 a suffix match (%value) and 3 a
                        // contains match; for example, index 3 with "Ab" binds "%ab%".
                        if (owner.form.columnTypeLabels[column].getText().equals("text")
                                || owner.form.columnTypeLabels[column].getText().startsWith("varchar")) {
                            if (owner.form.operatorCombos[column].getSelectedIndex() == 0) {
                                conditions += "lower(" + owner.form.filterColumnLabels[column].getText() + ")" + " = ? AND ";
                                conditionValues.add(owner.form.valueFields[column].getText().toLowerCase());
                            }

                            if (owner.form.operatorCombos[column].getSelectedIndex() == 1) {
                                conditions += "lower(" + owner.form.filterColumnLabels[column].getText() + ")" + " LIKE ? AND ";
                                conditionValues.add(owner.form.valueFields[column].getText().toLowerCase() + "%");
                            }

                            if (owner.form.operatorCombos[column].getSelectedIndex() == 2) {
                                conditions += "lower(" + owner.form.filterColumnLabels[column].getText() + ")" + " LIKE ? AND ";
                                conditionValues.add("%" + owner.form.valueFields[column].getText().toLowerCase());
                            }

                            if (owner.form.operatorCombos[column].getSelectedIndex() == 3) {
                                conditions += "lower(" + owner.form.filterColumnLabels[column].getText() + ")" + " LIKE ? AND ";
                                conditionValues.add("%" + owner.form.valueFields[column].getText().toLowerCase() + "%");
                            }

                        } else if (owner.form.columnTypeLabels[column].getText().equals("date")) {
                            // Date, time and timestamp values are written into the SQL as quoted
                            // literals, not bound, so they add nothing to conditionValues. The
                            // operator combo's text sits directly between the column and the
                            // literal, giving column, operator, then 'D/M/Y'.
                            conditions += owner.form.filterColumnLabels[column].getText()
                                    + owner.form.operatorCombos[column].getSelectedItem().toString() + "'"
                                    + owner.form.dayCombos[column].getSelectedItem().toString() + "/"
                                    + owner.form.monthCombos[column].getSelectedItem().toString() + "/"
                                    + owner.form.yearCombos[column].getSelectedItem().toString() + "' AND ";
                        } else if (owner.form.columnTypeLabels[column].getText().equals("time")) {
                            conditions += owner.form.filterColumnLabels[column].getText()
                                    + owner.form.operatorCombos[column].getSelectedItem().toString() + "'"
                                    + owner.form.hourCombos[column].getSelectedItem().toString() + ":"
                                    + owner.form.minuteCombos[column].getSelectedItem().toString() + ":"
                                    + owner.form.secondCombos[column].getSelectedItem().toString() + "' AND ";
                        } else if (owner.form.columnTypeLabels[column].getText().equals("timestamp")) {
                            conditions += owner.form.filterColumnLabels[column].getText()
                                    + owner.form.operatorCombos[column].getSelectedItem().toString() + "'"
                                    + owner.form.dayCombos[column].getSelectedItem().toString() + "/"
                                    + owner.form.monthCombos[column].getSelectedItem().toString() + "/"
                                    + owner.form.yearCombos[column].getSelectedItem().toString() + " "
                                    + owner.form.hourCombos[column].getSelectedItem().toString() + ":"
                                    + owner.form.minuteCombos[column].getSelectedItem().toString() + ":"
                                    + owner.form.secondCombos[column].getSelectedItem().toString() + "' AND ";
                        } else {
                            // Other types put the operator text before a placeholder and bind the
                            // field text as typed.
                            conditions += owner.form.filterColumnLabels[column].getText()
                                    + owner.form.operatorCombos[column].getSelectedItem().toString() + " ? AND ";
                            conditionValues.add(owner.form.valueFields[column].getText());
                        }
                        conditionCount++;
                    } else {
                        // Mirrors the AND branch above with OR as the connector; keep both
                        // branches in step when changing either.
                        if (owner.form.columnTypeLabels[column].getText().equals("text")
                                || owner.form.columnTypeLabels[column].getText().startsWith("varchar")) {
                            if (owner.form.operatorCombos[column].getSelectedIndex() == 0) {
                                conditions += "lower(" + owner.form.filterColumnLabels[column].getText() + ")" + " = ? OR ";
                                conditionValues.add(owner.form.valueFields[column].getText().toLowerCase());
                            }

                            if (owner.form.operatorCombos[column].getSelectedIndex() == 1) {
                                conditions += "lower(" + owner.form.filterColumnLabels[column].getText() + ")" + " LIKE ? OR ";
                                conditionValues.add(owner.form.valueFields[column].getText().toLowerCase() + "%");
                            }

                            if (owner.form.operatorCombos[column].getSelectedIndex() == 2) {
                                conditions += "lower(" + owner.form.filterColumnLabels[column].getText() + ")" + " LIKE ? OR ";
                                conditionValues.add("%" + owner.form.valueFields[column].getText().toLowerCase());
                            }

                            if (owner.form.operatorCombos[column].getSelectedIndex() == 3) {
                                conditions += "lower(" + owner.form.filterColumnLabels[column].getText() + ")" + " LIKE ? OR ";
                                conditionValues.add("%" + owner.form.valueFields[column].getText().toLowerCase() + "%");
                            }

                        } else if (owner.form.columnTypeLabels[column].getText().equals("date")) {
                            conditions += owner.form.filterColumnLabels[column].getText()
                                    + owner.form.operatorCombos[column].getSelectedItem().toString() + "'"
                                    + owner.form.dayCombos[column].getSelectedItem().toString() + "/"
                                    + owner.form.monthCombos[column].getSelectedItem().toString() + "/"
                                    + owner.form.yearCombos[column].getSelectedItem().toString() + "' OR ";
                        } else if (owner.form.columnTypeLabels[column].getText().equals("time")) {
                            conditions += owner.form.filterColumnLabels[column].getText()
                                    + owner.form.operatorCombos[column].getSelectedItem().toString() + "'"
                                    + owner.form.hourCombos[column].getSelectedItem().toString() + ":"
                                    + owner.form.minuteCombos[column].getSelectedItem().toString() + ":"
                                    + owner.form.secondCombos[column].getSelectedItem().toString() + "' OR ";
                        } else if (owner.form.columnTypeLabels[column].getText().equals("timestamp")) {
                            conditions += owner.form.filterColumnLabels[column].getText()
                                    + owner.form.operatorCombos[column].getSelectedItem().toString() + "'"
                                    + owner.form.dayCombos[column].getSelectedItem().toString() + "/"
                                    + owner.form.monthCombos[column].getSelectedItem().toString() + "/"
                                    + owner.form.yearCombos[column].getSelectedItem().toString() + " "
                                    + owner.form.hourCombos[column].getSelectedItem().toString() + ":"
                                    + owner.form.minuteCombos[column].getSelectedItem().toString() + ":"
                                    + owner.form.secondCombos[column].getSelectedItem().toString() + "' OR ";
                        } else {
                            conditions += owner.form.filterColumnLabels[column].getText()
                                    + owner.form.operatorCombos[column].getSelectedItem().toString() + " ? OR ";
                            conditionValues.add(owner.form.valueFields[column].getText());
                        }
                        conditionCount++;
                    }
                }
            }

            // With no column selected, nothing is queried and no result window is built.
            if (selectedColumns.equals("")) {
                new MessageDialog("Error!!!", "Please choose the columns to view");
                return;
            } else {
                // Drops the trailing comma: "a,b," becomes "a,b".
                columnNames = selectedColumns.substring(0, selectedColumns.length() - 1);
            }

            String whereClause;

            // Removes the last connector: " OR " is 4 characters and " AND " is 5, so "where a = ?
            // AND " becomes "where a = ?".
            if (conditionCount > 0) {
                if (conditions.endsWith(" OR ")) {
                    whereClause = (conditions.substring(0, conditions.length() - 4));
                } else if (conditions.endsWith(" AND ")) {
                    whereClause = (conditions.substring(0, conditions.length() - 5));
                } else {
                    whereClause = conditions;
                }
            } else {
                whereClause = "";
            }

            // Any sort entry starting with "a" sorts ascending; everything else sorts descending.
            if (owner.form.sortOrderCombo.getSelectedItem().toString().startsWith("a")) {
                owner.form.sortOrder = "asc";
            } else {
                owner.form.sortOrder = "desc";
            }

            // The ORDER BY column comes straight from the sort combo.
            final PreparedStatement preparedStatement = easydb_en.connection
                    .prepareStatement("select " + columnNames + " from " + tableParts[1] + " " + whereClause
                            + " order by " + owner.form.sortColumnCombo.getSelectedItem().toString() + " "
                            + owner.form.sortOrder);
            bindConditionValues(preparedStatement, conditionValues);
            final ResultSet resultRows = preparedStatement.executeQuery();
            final ResultSetMetaData resultMetaData = resultRows.getMetaData();
            // Counts the selected columns, including the extension companions pulled in above.
            owner.form.columnCount = resultMetaData.getColumnCount();

            // Same query without ORDER BY, scanned only to count rows. The per-row arrays below
            // need their size before the real rows are read.
            final PreparedStatement countStatement = easydb_en.connection.prepareStatement("select " + columnNames + " from " + tableParts[1] + " " + whereClause);
            bindConditionValues(countStatement, conditionValues);
            final ResultSet countedRows = countStatement.executeQuery();

            while (countedRows.next()) {
                owner.form.rowCount++;
            }

            // Extension columns get no grid column, so they are subtracted from the grid width.
            int extensionColumnCount = 0;

            for (int column = 1; column <= owner.form.columnCount; column++) {
                if (resultMetaData.getColumnLabel(column).endsWith("extension")) {
                    extensionColumnCount++;
                }
            }

            // GridLayout with 0 rows grows downward; the extra column holds each row's buttons.
            // With 3 result columns, one of them ending in "extension", the grid has 2 data
            // columns plus 1 button column.
            final JPanel panelPrincipal = new JPanel(new GridLayout(0, (owner.form.columnCount - extensionColumnCount) + 1));
            // Slot 0 is the empty header above the button column; slots 1..n are the column
            // headers.
            final JPanel[] columnPanel = new JPanel[owner.form.columnCount + 1];
            columnPanel[0] = new JPanel();
            columnPanel[0].setPreferredSize(new Dimension(20, 10));
            columnPanel[0].add(new JLabel(""));
            final JPanel[] buttonPanel = new JPanel[owner.form.columnCount + 1];
            final JButton[] buttonDel = new JButton[owner.form.rowCount];
            final JButton[] buttonUpdate = new JButton[owner.form.rowCount];
            final JButton[] buttonSave = new JButton[owner.form.rowCount];
            final JButton[] buttonYes = new JButton[owner.form.rowCount];
            final JButton[] buttonNo = new JButton[owner.form.rowCount];
            final JFrame[] confirmFrame = new JFrame[owner.form.rowCount];
            final JPanel[] messagePanelConfirm = new JPanel[owner.form.rowCount];
            final JPanel[] buttonPanelConfirm = new JPanel[owner.form.rowCount];
            final JLabel[] confirmLabel = new JLabel[owner.form.rowCount];
            // One cell object per result column, a text field or a link label, shared with the row
            // listeners through the row index.
            final Object[][] resultTable = new Object[owner.form.rowCount][owner.form.columnCount];

            try{
                // All three exports are rewritten on each search; the .xls and .ods files are
                // tab-separated text.
                final File htmlFile = new File("tampon/out.html");
                final FileWriter fichierHtml = new FileWriter(htmlFile);
                final File xlsFile = new File("tampon/tableur.xls");
                final FileWriter fichierXls = new FileWriter(xlsFile);
                final File odsFile = new File("tampon/tableur.ods");
                final FileWriter fichierOds = new FileWriter(odsFile);
                fichierHtml.write("<html><body><table border='yes' width='1000'>");

                // Extension columns get a header panel that is never added, so they stay out of
                // the grid and the exports.
                for(int column = 1; column <= owner.form.columnCount; column++) {
                    columnPanel[column] = new JPanel();
                    columnPanel[column].setPreferredSize(new Dimension(20, 10));
                    columnPanel[column].setBorder(BorderFactory.createEtchedBorder());
                    columnPanel[column].add(new JLabel(resultMetaData.getColumnLabel(column)));
                    if(!resultMetaData.getColumnLabel(column).endsWith("extension")) {
                        panelPrincipal.add(columnPanel[column]);
                        fichierHtml.write("<th>" + resultMetaData.getColumnLabel(column) + "</th>");
                        fichierXls.write(resultMetaData.getColumnLabel(column) + "\t");
                        fichierOds.write(resultMetaData.getColumnLabel(column) + "\t");
                    }
                }

                // Added after the data headers so the button column sits rightmost, matching the
                // button panel added last in each row.
                panelPrincipal.add(columnPanel[0]);
                // Counts visible cells across all rows so far, which keeps each saved file name
                // distinct.
                int count = 0;
                int row = 0;

                while(resultRows.next()) {
                    fichierHtml.write("<tr>");
                    fichierXls.write("\n");
                    fichierOds.write("\n");
                    // The Delete, Yes, No and Update buttons and the confirmation frame are
                    // created for every row; Save stays hidden at first.
                    buttonDel[row] = new ActionButton(owner.form.buttonListener, "Delete");
                    buttonDel[row].setFont(new Font("myfont", Font.BOLD, 8));
                    buttonYes[row] = new ActionButton(owner.form.buttonListener, "Yes");
                    buttonNo[row] = new ActionButton(owner.form.buttonListener, "No");
                    confirmFrame[row] = new JFrame("Confirmation");
                    messagePanelConfirm[row] = new JPanel();
                    buttonPanelConfirm[row] = new JPanel();
                    confirmLabel[row] = new JLabel();
                    buttonUpdate[row] = new ActionButton(owner.form.buttonListener, "Update");
                    buttonUpdate[row].setFont(new Font("myfont", Font.BOLD, 8));
                    buttonSave[row] = new ActionButton(owner.form.buttonListener, "Save");
                    buttonSave[row].setFont(new Font("myfont", Font.BOLD, 8));
                    buttonSave[row].setVisible(false);
                    // Slots of buttonPanel are replaced on every row, so each row gets fresh
                    // panels.
                    buttonPanel[0] = new JPanel();
                    buttonPanel[0].setPreferredSize(new Dimension(20, 10));
                    buttonPanel[0].add(buttonDel[row]);
                    buttonPanel[0].add(buttonUpdate[row]);
                    buttonPanel[0].add(buttonSave[row]);

                    for(int i = 1; i <= owner.form.columnCount; i++) {
                        buttonPanel[i] = new JPanel();
                        buttonPanel[i].setBorder(BorderFactory.createEtchedBorder());
                        // int8 columns hold a large object id; the next column holds the file extension
                        if(resultMetaData.getColumnTypeName(i).equals("int8")) {
                            // PostgreSQL large objects must be read inside a transaction, so
                            // auto-commit is turned off first.
                            easydb_en.connection.setAutoCommit(false);
                            final LargeObjectManager lobj = ((PGConnection) easydb_en.connection).getLargeObjectAPI();
                            final LargeObject obj = lobj.open(resultRows.getInt(resultMetaData.getColumnLabel(i)), LargeObjectManager.READ);
                            // The whole object is read into one buffer of its full size; an object
                            // too large for memory ends in the OutOfMemoryError handlers.
                            final byte[] buf = new byte[obj.size()];
                            obj.read(buf, 0, obj.size());
                            obj.close();
                            // The extension comes from the next column and is appended directly to
                            // the file name. For table "docs", column "file", count 2 and
                            // extension ".pdf", the path is tampon/docs_file2.pdf.
                            String extension = resultRows.getString(resultMetaData.getColumnLabel(i + 1));
                            try{
                                // A failed write is reported, but the link cell is still created
                                // below.
                                requete_en.streamFile(buf, "tampon/" + tableParts[1] + "_" + resultMetaData.getColumnLabel(i) + count + extension);
                            } catch(IOException ioException) {
                                final JFrame frame = new ErrorFrame();
                                frame.setVisible(true);
                                frame.setAlwaysOnTop(true);
                                frame.setContentPane(new JScrollPane(new MessageLabel(ioException.getMessage())));
                                frame.setSize(600, 150);
                                frame.setLocation(400, 100);
                            } catch(java.lang.OutOfMemoryError memoryError) {
                                final JFrame frame = new JFrame();
                                frame.setVisible(true);
                                frame.setAlwaysOnTop(true);
                                frame.setContentPane(new JScrollPane(new MessageLabel("Insufficient java memory")));
                                frame.setSize(600, 150);
                                frame.setLocation(400, 100);
                            } catch(java.lang.IndexOutOfBoundsException e) {}
                            // The grid link points at the saved file. The HTML link uses the bare
                            // name because out.html sits in the same folder.
                            resultTable[row][i - 1] = new FileLinkLabel("Consult", "tampon/" + tableParts[1] + "_" + resultMetaData.getColumnLabel(i) + count + extension);
                            buttonPanel[i].add((FileLinkLabel)resultTable[row][i - 1]);
                            fichierHtml.write("<td align='center'><a href= '" + tableParts[1] + "_" + resultMetaData.getColumnLabel(i) + count + extension + "'>Consult" + "</a></td>");
                            fichierXls.write("Consult" + "\t");
                            fichierOds.write("Consult" + "\t");
                        }
                        else {
                            // Non-int8 values, extension columns included, become read-only text
                            // fields; extension fields are kept in resultTable but never shown.
                            resultTable[row][i - 1] = new JTextField(resultRows.getString(resultMetaData.getColumnLabel(i)));
                            ((JTextField)resultTable[row][i - 1]).setEditable(false);
                            ((JTextField)resultTable[row][i - 1]).setBorder(new EmptyBorder(2, 2, 2, 2));
                            buttonPanel[i].add((JTextField)resultTable[row][i - 1]);
                        }
                        // Only visible columns enter the grid and advance count. For two visible
                        // columns per row, row 0's cells use 0 and 1, and row 1 starts at 2.
                        if(!resultMetaData.getColumnLabel(i).endsWith("extension")) {
                            panelPrincipal.add(buttonPanel[i]);
                            count++;
                            // int8 cells were already exported as "Consult" above.
                            if(!resultMetaData.getColumnTypeName(i).equals("int8")) {
                                fichierHtml.write("<td align='center'>" + resultRows.getString(resultMetaData.getColumnLabel(i)) + "</td>");
                                fichierXls.write(resultRows.getString(resultMetaData.getColumnLabel(i)) + "\t");
                                fichierOds.write(resultRows.getString(resultMetaData.getColumnLabel(i)) + "\t");
                            }
                        }
                    }
                    panelPrincipal.add(new JScrollPane(buttonPanel[0]));

                    // Each listener gets the row index plus the shared arrays, so a row's buttons
                    // act only on that row's entries.
                    buttonDel[row].addActionListener(new ShowDeleteConfirmListener(this, confirmFrame, row, confirmLabel, messagePanelConfirm, buttonPanelConfirm, buttonYes, buttonNo));
                    buttonNo[row].addActionListener(new CancelDeleteListener(this, confirmFrame, row, confirmLabel));
                    buttonYes[row].addActionListener(new ConfirmDeleteListener(this, resultMetaData, resultTable, row, confirmFrame));
                    buttonUpdate[row].addActionListener(new UpdateRowListener(this, resultMetaData, resultTable, row, buttonUpdate, buttonSave));
                    buttonSave[row].addActionListener(new SaveRowListener(this, resultMetaData, resultTable, row));
                    row++;
                    fichierHtml.write("</tr>");
                }
                fichierHtml.write("</table>");
                // The footer total comes from the counting query, not from the rows written.
                fichierHtml.write("<br><b><font color='red'>Total lines number : " + owner.form.rowCount + "</font></b></body></html>");
                fichierHtml.close();
                fichierXls.close();
                fichierOds.close();
            } catch(IOException ioException) {
                final JFrame frame = new ErrorFrame();
                frame.setTitle("HTML input");
                frame.setVisible(true);
                frame.setAlwaysOnTop(true);
                frame.setContentPane(new JScrollPane(new MessageLabel(ioException.getMessage())));
                frame.setSize(600, 150);
                frame.setLocation(400, 100);
            } catch(java.lang.OutOfMemoryError memoryError) {
                final JFrame frame = new JFrame();
                frame.setVisible(true);
                frame.setAlwaysOnTop(true);
                frame.setContentPane(new JScrollPane(new MessageLabel("Insufficient java memory")));
                frame.setSize(600, 150);
                frame.setLocation(400, 100);
            } catch(java.lang.IndexOutOfBoundsException e) {}

            // Footer with the row total on the left and the three export buttons on the right.
            final JPanel aujoutPanel = new JPanel();
            aujoutPanel.setLayout(new BorderLayout());
            final JPanel auxiPanel = new JPanel();

            final JLabel totalLinesLabel = new JLabel("Total lines number : " + owner.form.rowCount);
            totalLinesLabel.setFont(new Font("myfont", Font.BOLD, 11));
            totalLinesLabel.setForeground(Color.red);
            final JButton htmlOutputButton = new ActionButton(owner.form.buttonListener, "HTML output");
            htmlOutputButton.setFont(new Font("myfont", Font.BOLD, 9));
            final JButton excelOutputButton = new ActionButton(owner.form.buttonListener, "EXCEL output");
            excelOutputButton.setFont(new Font("myfont", Font.BOLD, 9));
            final JButton openOfficeOutputButton = new ActionButton(owner.form.buttonListener, "OPENOFFICE output");
            openOfficeOutputButton.setFont(new Font("myfont", Font.BOLD, 9));

            // The export listeners receive this instance.
            htmlOutputButton.addActionListener(new HtmlOutputListener(this));
            excelOutputButton.addActionListener(new ExcelOutputListener(this));
            openOfficeOutputButton.addActionListener(new OpenOfficeOutputListener(this));

            auxiPanel.add(htmlOutputButton);
            auxiPanel.add(excelOutputButton);
            auxiPanel.add(openOfficeOutputButton);
            aujoutPanel.add(totalLinesLabel, BorderLayout.WEST);
            aujoutPanel.add(auxiPanel,BorderLayout.EAST);

            // A new frame is made on each search and replaces the form's stored reference.
            owner.form.resultFrame = new JFrame();
            final JPanel resultPanel = new JPanel();
            resultPanel.setLayout(new BorderLayout());
            final ImageIcon icon=new ImageIcon("images/logo.gif");
            owner.form.resultFrame.setIconImage(icon.getImage());
            owner.form.resultFrame.setTitle("Result of request");
            resultPanel.add(panelPrincipal, BorderLayout.NORTH);
            resultPanel.add(aujoutPanel,BorderLayout.SOUTH);
            owner.form.resultFrame.setContentPane(new JScrollPane(resultPanel));
            owner.form.resultFrame.setVisible(true);
            owner.form.resultFrame.setExtendedState(JFrame.MAXIMIZED_BOTH);

        } catch(java.lang.ClassNotFoundException cnfe) {
            final JFrame frame = new JFrame();
            frame.setVisible(true);
            frame.setAlwaysOnTop(true);
            frame.setTitle("Result of request");
            frame.setContentPane(new JScrollPane(new MessageLabel(cnfe.getMessage())));
            frame.setSize(600, 150);
            frame.setLocation(400, 100);

        } catch(SQLException sqle) {
            final JFrame frame = new ErrorFrame();
            frame.setVisible(true);
            frame.setAlwaysOnTop(true);
            frame.setTitle("Result of request");
            frame.setContentPane(new JScrollPane(new MessageLabel(sqle.getMessage())));
            frame.setSize(600, 150);
            frame.setLocation(400, 100);

        } catch(java.lang.OutOfMemoryError err) {
            final JFrame frame = new JFrame();
            frame.setVisible(true);
            frame.setAlwaysOnTop(true);
            frame.setContentPane(new JScrollPane(new MessageLabel("Insufficient java memory")));
            frame.setSize(600, 150);
            frame.setLocation(400, 100);
        } catch(java.lang.IndexOutOfBoundsException e) {
            MessageLabel.show(new ErrorFrame(), "Result of request", e.getMessage());
        }
    }
}
