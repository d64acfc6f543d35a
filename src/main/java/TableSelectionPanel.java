import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * A database combo and a table combo (French texts); choosing a database refills the tables.
 */
public class TableSelectionPanel extends JPanel
{
	JComboBox databaseCombo = new JComboBox(ConnectionSettings.listDatabases("--Choisir une base de données--"));
	JComboBox tableCombo = new JComboBox();
	
	/** dropData may be null: RepopulateComboListener does not use it. */
	TableSelectionPanel(drop_data dropData)
	{
		tableCombo.setPrototypeDisplayValue(" nom_de_la_table");
		databaseCombo.addActionListener(new RepopulateComboListener(this, dropData));
		add(databaseCombo);
		add(tableCombo);
	}
}
