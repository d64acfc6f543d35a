import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

final class ModifyColumnSelectListener implements ActionListener{
    
	private modify_column_en panel;
	
	ModifyColumnSelectListener(modify_column_en panel){
		this.panel=panel;
	}
    /**
     * Refills tableBox from ConnectionSettings.listTables for the selected item. The list is
     * fetched again for the bound and for every entry.
     */
    public final void actionPerformed (ActionEvent event){
        JComboBox databaseBox = (JComboBox)event.getSource();
        String database = databaseBox.getSelectedItem().toString();
        panel.tableBox.removeAllItems();
        for (int i = 0; i <ConnectionSettings.listTables(database, ConnectionSettings.host, ConnectionSettings.port).size(); i ++){  
            panel.tableBox.addItem(ConnectionSettings.listTables(database, ConnectionSettings.host, ConnectionSettings.port).toArray()[i]);
        }   
    }
}
