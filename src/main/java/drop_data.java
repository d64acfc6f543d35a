/*
 * Screen that empties a chosen table by running a delete on the chosen database.
 * TableSelectionPanel supplies both combos, and the second space-separated word of each item is
 * used as the name.
 */
import javax.swing.JPanel;

/**
 * Deletes every row of the chosen table.
 */
public class drop_data extends JPanel
{
	TableSelectionPanel tableSelection = new TableSelectionPanel(this);
	
	public drop_data()
	{
		add(tableSelection);
		add(CreateDbEnListener.button(true, "Supprimer les données", e -> {
			if (tableSelection.tableCombo.getSelectedItem() == null)
				new MessageDialog("Erreur!!!", "Veuillez choisir une table");
			else
			{
				// A null table selection means no table was chosen, so the message is shown and no
				// statement is sent.
				String table = tableSelection.tableCombo.getSelectedItem().toString().split(" ")[1];
				CreateDbEnListener.execute(true, tableSelection.databaseCombo.getSelectedItem().toString().split(" ")[1], "delete from " + table,
						"Résultat suppression données", "Les données de la table " + table + " ont été supprimées");
			}
		}));
	}
}
