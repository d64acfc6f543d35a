/*
 * Panel for choosing a database and a table. Its button opens a new rename_column_en window and
 * copies both selections into it, while ModifyColumnSelectListener handles the database choice.
 */
import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * Chooses a database and one of its tables, then opens rename_column_en on them.
 */
public class modify_column_en extends JPanel
{
	JComboBox databaseBox = new JComboBox(ConnectionSettings.listDatabases("--Choose a database--"));
	JComboBox tableBox = new JComboBox();
	
	public modify_column_en()
	{
		databaseBox.addActionListener(new ModifyColumnSelectListener(this));
		// The prototype value gives the table combo a width before it has any items.
		tableBox.setPrototypeDisplayValue(" table_name_here");
		add(databaseBox);
		add(tableBox);
		add(CreateDbEnListener.button(false, "Rename a column", e -> {
			rename_column_en renameColumn = new rename_column_en();
			renameColumn.databaseBox.setSelectedItem(databaseBox.getSelectedItem());
			renameColumn.tableBox.setSelectedItem(tableBox.getSelectedItem());
		}));
	}
}
