/*
 * Refills the owner's table combo with the tables of the database just picked in a combo box.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

final class RepopulateComboListener implements ActionListener
{
	private TableSelectionPanel owner;
	
	RepopulateComboListener(TableSelectionPanel owner, drop_data dropData)
	{
		this.owner = owner;
	}
	
    public final void actionPerformed(ActionEvent e)
    {
            // The source is the combo that fired the event, so this works for whichever database
            // box it is attached to. The dropData argument is not kept.
            JComboBox databaseBox = (JComboBox)e.getSource () ;
            String dbName = databaseBox.getSelectedItem().toString () ;
            owner.tableCombo.removeAllItems();
            // listTables is called again on each pass, both for the loop bound and for the item.
            // An empty list leaves the table combo empty.
            for (int j=0; j<ConnectionSettings.listTables(dbName, ConnectionSettings.host, ConnectionSettings.port).size (); j++)
            {
        	    owner.tableCombo.addItem (ConnectionSettings.listTables(dbName, ConnectionSettings.host, ConnectionSettings.port).toArray()[j]);
            }
    }
}
