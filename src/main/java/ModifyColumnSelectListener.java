import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

final class ModifyColumnSelectListener implements ActionListener{
    
	private modify_column_en panel;
	
	ModifyColumnSelectListener(modify_column_en panel){
		this.panel=panel;
	}
    /**
     * Refills columnBox from ConnectionSettings.listTables for the selected item. The list is
     * fetched again for the bound and for every entry.
     */
    public final void actionPerformed (ActionEvent event){
        JComboBox list = (JComboBox)event.getSource();
        String table = list.getSelectedItem().toString();
        panel.columnBox.removeAllItems();
        for (int i = 0; i <ConnectionSettings.listTables(table, ConnectionSettings.host, ConnectionSettings.port).size(); i ++){  
            panel.columnBox.addItem(ConnectionSettings.listTables(table, ConnectionSettings.host, ConnectionSettings.port).toArray()[i]);
        }   
    }
}
