/*
 * Renames the column selected in the rename panel to the name typed in newNameField, after
 * checking that a real database is chosen and that the table list is not empty. It connects to the
 * database named by the second word of the selected item and updates the shared status label. It
 * then issues ALTER TABLE ... RENAME. If columnNames contains a companion column named after the
 * old column plus "_extension", that column is renamed to match. Success and SQL errors show a
 * result window and dispose panel.dialog; the other handled errors show a window but leave the
 * dialog open.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Locale;

import javax.swing.JFrame;
import javax.swing.JScrollPane;

final class RenameColumnAction implements ActionListener{
    
	/**
	 * Supplies the database, table and column selections, the new-name field, the known column
	 * names and the confirmation dialog.
	 */
	private rename_column_en panel;
	
	RenameColumnAction(rename_column_en panel){
		this.panel=panel;
	}

	/**
	 * Produces a quoted PostgreSQL identifier: the name is lower-cased with Locale.ROOT, embedded
	 * quotes are doubled, and the result is wrapped in quotes. My"Col becomes "my""col", which
	 * matches how an unquoted lower-case name would be stored.
	 */
	private static String columnIdentifier(String name){
		return "\"" + name.toLowerCase(Locale.ROOT).replace("\"", "\"\"") + "\"";
	}
    public final void actionPerformed(ActionEvent event) {
        // A database item starting with "--" counts as no database chosen.
        if (panel.databaseBox.getSelectedItem().toString().startsWith("--")) 
            new MessageDialog("Error!!!","Please choose a database");        
        else if (panel.tableBox.getItemCount() == 0)
            new MessageDialog("Error!!!","Sorry there is no table in this database");
        else{
            panel.selectedDatabase = panel.databaseBox.getSelectedItem().toString();            
            // The second space-separated word of each selected item is the name used in the URL
            // and the SQL; an item without one is handled as an index error.
            panel.databaseParts= panel.selectedDatabase.split(" ");        
            panel.selectedTable = panel.tableBox.getSelectedItem().toString();
            panel.tableParts= panel.selectedTable.split(" ");                   
            try{
                Class.forName ("org.postgresql.Driver");        
                String url = "jdbc:postgresql://[" + ConnectionSettings.host + "]:" + ConnectionSettings.port +"/"+ panel.databaseParts[1];
                easydb_en.connection = DriverManager.getConnection (url,ConnectionSettings.user,ConnectionSettings.password);
                // getCatalog returns the name of the connected database, which is shown in the
                // shared status label.
                easydb_en.statusLabel.setText("Current database connected : " + easydb_en.connection.getCatalog());
                Statement statement= easydb_en.connection.createStatement();
                // The old column name is inserted unquoted, exactly as shown in the combo box,
                // while the new name goes through columnIdentifier.
                statement.execute("alter table " + panel.tableParts [1] + " rename " + panel.columnBox.getSelectedItem().toString() + " to " + columnIdentifier(panel.newNameField.getText()));                
                // Keeps an "_extension" companion column paired with its column, using the same
                // suffix on the new name.
                if (panel.columnNames.contains(panel.columnBox.getSelectedItem().toString() + "_extension"))
                    statement.execute("alter table " + panel.tableParts [1] + " rename " + panel.columnBox.getSelectedItem().toString() + "_extension"  
                            + " to " + columnIdentifier(panel.newNameField.getText() + "_extension"));
                JFrame frame = new JFrame();
                frame.setIconImage(panel.logoIcon.getImage());
                frame.setVisible(true);
                frame.setTitle("Result rename column");
                frame.setContentPane(new JScrollPane(new MessageLabel("The column " + panel.columnBox.getSelectedItem().toString() + " has been renamed to " + panel.newNameField.getText())));
                frame.setSize(900,160);
                frame.setLocation(200,100);
                // Closes the confirmation dialog once the rename has been attempted, whether it
                // succeeded or failed with an SQL error.
                panel.dialog.dispose();
            }
            catch (SQLException error){
                JFrame frame = new JFrame();
                frame.setIconImage(panel.logoIcon.getImage());
                frame.setVisible(true);
                frame.setTitle("Result rename column");
                frame.setContentPane(new JScrollPane(new MessageLabel(error.getMessage())));
                frame.setSize(900,160);
                frame.setLocation(200,100);
                panel.dialog.dispose();
            }
            catch (ClassNotFoundException evt){
                JFrame frame = new JFrame();
                frame.setIconImage(panel.logoIcon.getImage());
                frame.setVisible(true);
                frame.setTitle("Result rename column");
                frame.setContentPane(new JScrollPane(new MessageLabel(evt.getMessage())));
                frame.setSize(900,160);
                frame.setLocation(200,100); 
            }
            catch(OutOfMemoryError error){
                JFrame frame = new JFrame();
                frame.setIconImage(panel.logoIcon.getImage());
                frame.setVisible(true);
                frame.setContentPane(new JScrollPane(new MessageLabel("Insufficient java memory")));
                frame.setSize(900,160);
                frame.setLocation(200,100);
            }
            catch(IndexOutOfBoundsException error){
                JFrame frame = new JFrame();
                frame.setIconImage(panel.logoIcon.getImage());
                frame.setVisible(true);
                frame.setContentPane(new JScrollPane(new MessageLabel("Index out error. Please try again, or restart Easy database Manager")));
                frame.setSize(900,160);
                frame.setLocation(200,100);
            }    
        }
    }
}
