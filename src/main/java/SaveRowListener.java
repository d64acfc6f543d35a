import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.PreparedStatement;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JTextField;

/**
 * Save button of a result row: writes the row's edited values over the row as it was shown, one
 * row only. The shown values are kept on each field (client property "shown") when the row's
 * listeners are built, and renewed after a save; file cells are left out.
 */
class SaveRowListener implements ActionListener
{
    private SearchActionListener owner;
    private ResultSetMetaData metaData;
    private Object[][] resultTable;
    private int index;

    SaveRowListener(SearchActionListener owner, ResultSetMetaData metaData, Object[][] resultTable, int index)
    {
        this.owner = owner;
        this.metaData = metaData;
        this.resultTable = resultTable;
        this.index = index;
        for (Object cell : resultTable[index])
            if (cell instanceof JTextField && ((JTextField) cell).getClientProperty("shown") == null)
                ((JTextField) cell).putClientProperty("shown", ((JTextField) cell).getText());
    }

    public void actionPerformed(ActionEvent e)
    {
        change(false);
    }

    /**
     * Deletes or updates the first row of the table matching the shown values, e.g.
     * delete from t where ctid = (select ctid from t where true and coalesce(cast(c as text), '') = ? limit 1),
     * and shows the result or the error.
     */
    final void change(boolean delete)
    {
        String table = owner.owner.form.tableCombo.getSelectedItem().toString().split(" ")[1];
        JFrame frame = new JFrame();
        String message;
        try
        {
            CreateDbEnListener.connect(owner.owner.form.databaseCombo.getSelectedItem().toString().split(" ")[1], false);
            String set = "", where = "";
            List<String> values = new ArrayList<String>(), shownValues = new ArrayList<String>();
            for (int i = 0; i < resultTable[index].length; i++)
                if (resultTable[index][i] instanceof JTextField)
                {
                    JTextField field = (JTextField) resultTable[index][i];
                    set += ", " + metaData.getColumnLabel(i + 1) + " = ?";
                    values.add(field.getText().isEmpty() ? null : field.getText());
                    where += " and coalesce(cast(" + metaData.getColumnLabel(i + 1) + " as text), '') = ?";
                    shownValues.add((String) field.getClientProperty("shown"));
                }
            if (delete)
                values.clear();
            values.addAll(shownValues);
            PreparedStatement statement = easydb_en.connection.prepareStatement((delete ? "delete from " + table : "update " + table + " set " + set.replaceFirst("^, ", ""))
                    + " where ctid = (select ctid from " + table + " where true" + where + " limit 1)");
            for (int i = 0; i < values.size(); i++)
                statement.setObject(i + 1, values.get(i), Types.OTHER);
            int count = statement.executeUpdate();
            statement.close();
            if (!delete && count > 0)
                for (Object cell : resultTable[index])
                    if (cell instanceof JTextField)
                        ((JTextField) cell).putClientProperty("shown", ((JTextField) cell).getText());
            message = count + (delete ? " row deleted from the table " : " row updated in the table ") + table;
        }
        catch (ClassNotFoundException | SQLException error)
        {
            frame = new ErrorFrame();
            message = error.getMessage();
        }
        frame.setIconImage(new ImageIcon("images/logo.gif").getImage());
        MessageLabel.show(frame, delete ? "Result delete data" : "Result update data", message);
    }
}
