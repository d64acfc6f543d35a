/*
 * Window that connects to the given database and lists each column of the named table in schema
 * public, with the underlying name of its type, in column order. On failure it shows the error
 * text instead.
 */
import java.awt.GridLayout;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Window listing a table's columns and their types.
 */
public class schema extends JFrame
{
    public schema(String table, String database)
    {
        setTitle("Schéma de la table " + table);
        setIconImage(new ImageIcon("images/logo.gif").getImage());
        JPanel columnPanel = new JPanel(new GridLayout(0, 2));
        try
        {
            CreateDbEnListener.connect(database, true);
            // The table name is a bound parameter, so it is compared as a value and needs no
            // quoting.
            PreparedStatement statement = easydb.connection.prepareStatement("select column_name, udt_name from information_schema.columns where table_schema = 'public' and table_name = ? order by ordinal_position");
            statement.setString(1, table);
            ResultSet result = statement.executeQuery();
            // Each row adds a name label and a type label, which fill one row of the two-column
            // grid.
            while (result.next())
            {
                columnPanel.add(new JLabel(result.getString(1)));
                columnPanel.add(new JLabel(result.getString(2)));
            }
            statement.close();
            setContentPane(new JScrollPane(columnPanel));
        }
        catch (ClassNotFoundException | SQLException e)
        {
            setContentPane(new JScrollPane(new MessageLabel(e.getMessage())));
        }
        setSize(400, 300);
        setLocation(300, 150);
        setVisible(true);
    }
}
