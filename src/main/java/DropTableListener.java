/*
 * Drops the table chosen in the owner's combo boxes from the chosen PostgreSQL database and
 * reports the result in a new message window. It takes the second space-separated word of each
 * selected item as the database or table name and opens a connection, which it stores in the
 * shared easydb.connection. It then runs the drop, rebuilds the shared tree panel and closes the
 * owner's frame. Each failure shows its own message window, and only the SQL failure path also
 * refreshes the tree and closes the owner's frame.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JFrame;
import javax.swing.JScrollPane;

/**
 * Listener class for drop table button.
 * @see drop_table
 */
final class DropTableListener implements ActionListener
{
	private drop_table owner;
	
	DropTableListener(drop_table owner)
	{
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent e)
	{
        String dbName = owner.databaseCombo.getSelectedItem().toString();
        // Only element 1 is used, so an item such as "x sales" yields "sales". An item without a
        // space makes that index throw, and the IndexOutOfBoundsException handler catches it.
        String[] databaseParts = dbName.split(" ");
        String tableName = owner.tableCombo.getSelectedItem().toString();
        String[] tableParts = tableName.split(" ");
        try
        {
            Class.forName ("org.postgresql.Driver");
            // The host goes inside square brackets, the URL form used for IPv6 literals. The new
            // connection replaces whatever easydb.connection held before.
            easydb.connection = DriverManager.getConnection ("jdbc:postgresql://[" + ConnectionSettings.host + "]:" + ConnectionSettings.port + "/" + databaseParts[1], ConnectionSettings.user, ConnectionSettings.password);
            easydb.statusLabel.setText("Vous êtes actuellement connecté à la base de données " + easydb.connection.getCatalog());
            Statement stat = easydb.connection.createStatement();
            stat.execute("Drop table " + tableParts[1]);
            // The tree is rebuilt from scratch so that it no longer lists the dropped table.
            easydb.treePanel.removeAll();
            easydb.treePanel.add(new tree());
            JFrame f = new JFrame();
            f.setIconImage(owner.icon.getImage());
            f.setVisible(true);
            f.setTitle("résultat supression table");
            f.setLocation(200, 100);
            f.setContentPane(new JScrollPane(new MessageLabel("La table " + tableParts[1] + " a été supprimer")));
            f.setSize(900, 160);
            (owner.frame).dispose();
        }
        catch(ClassNotFoundException e1)
        {
            JFrame f = new JFrame();
            f.setIconImage(owner.icon.getImage());
            f.setVisible(true);
            f.setTitle("Résultat suppression table");
            f.setContentPane(new JScrollPane(new MessageLabel(e1.getMessage())));
            f.setSize(900, 160);
            f.setLocation(200, 100);
        }
        catch(SQLException e2)
        {
            easydb.treePanel.removeAll();
            easydb.treePanel.add(new tree());
            JFrame f = new JFrame();
            f.setIconImage(owner.icon.getImage());
            f.setVisible(true);
            f.setTitle("résultat supression table");
            f.setLocation(200, 100);
            f.setContentPane(new JScrollPane(new MessageLabel(e2.getMessage())));
            f.setSize(900, 160);
            (owner.frame).dispose();
        }
        catch(OutOfMemoryError e3)
        {
            JFrame f = new JFrame();
            f.setIconImage(owner.icon.getImage());
            f.setVisible(true);
            f.setContentPane(new JScrollPane (new MessageLabel("Mémoire java insuffisante")));
            f.setSize(900, 160);
            f.setLocation(200, 100);
        }
        catch(IndexOutOfBoundsException e4)
        {
            JFrame f = new JFrame();
            f.setIconImage(owner.icon.getImage());
            f.setVisible(true);
            f.setContentPane(new JScrollPane(new MessageLabel("Erreur de sortie d'intervalle d'index. Veuillez réessayer ou redémarrer Easy database Manager")));
            f.setSize(900, 160);
            f.setLocation(200, 100);
        }
	}
}
