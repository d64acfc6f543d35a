/*
 * Builds and shows a window that drops the chosen table. A TableSelectionPanel with no owner
 * supplies the database and table combos, and they are kept in fields so that DropTableListener
 * and CloseDropTableListener, which are given this object, can read them.
 */
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Window dropping the chosen table; the constructor shows it.
 */
public class drop_table
{
	JComboBox databaseCombo, tableCombo;
	ImageIcon icon = new ImageIcon("images/logo.gif");
	JFrame frame = new JFrame("Supprimer une table");
	JPanel contentPanel = new JPanel();
	
	public drop_table()
	{
		TableSelectionPanel tableSelection = new TableSelectionPanel(null);
		databaseCombo = tableSelection.databaseCombo;
		tableCombo = tableSelection.tableCombo;
		contentPanel.add(tableSelection);
		contentPanel.add(CreateDbEnListener.button(true, "Supprimer la table", new DropTableListener(this)));
		contentPanel.add(CreateDbEnListener.button(true, "Fermer", new CloseDropTableListener(this)));
		frame.add(contentPanel);
		frame.setIconImage(icon.getImage());
		frame.setSize(700, 120);
		frame.setLocation(400, 100);
		frame.setVisible(true);
	}
}
