import java.awt.GridLayout;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Drops the chosen database once Yes is pressed in the confirmation (dropdb is its French twin).
 * with (force) ends the connections still open to it, this program's own included.
 */
public class dropdb_en extends JPanel
{
	private static final String[] EN = {"--Choose a database--", "Drop database", "Yes", "No", "Result drop database", "The database %s has been dropped"};
	private static final String[] FR = {"--Choisir une base de données--", "Supprimer", "Oui", "Non", "Résultat suppression base de données", "La base de données %s a été supprimée"};
	JComboBox databaseCombo;
	JButton dropButton, yesButton, noButton;
	JFrame confirmFrame = new JFrame();
	JLabel messageLabel = new JLabel();
	JPanel messagePanel = new JPanel(), buttonPanel = new JPanel();
	
	public dropdb_en()
	{
		this(false);
		messagePanel.add(messageLabel);
		dropButton.addActionListener(new ShowDropDbConfirmListener(this));
		noButton.addActionListener(e -> confirmFrame.dispose());
	}
	
	dropdb_en(boolean french)
	{
		String[] texts = french ? FR : EN;
		databaseCombo = new JComboBox(ConnectionSettings.listDatabases(texts[0]));
		dropButton = CreateDbEnListener.button(french, texts[1], null);
		noButton = CreateDbEnListener.button(french, texts[3], null);
		yesButton = CreateDbEnListener.button(french, texts[2], e -> {
			String name = databaseCombo.getSelectedItem().toString().split(" ")[1];
			confirmFrame.dispose();
			CreateDbEnListener.execute(french, "postgres", "drop database " + name + " with (force)", texts[4], String.format(texts[5], name));
			databaseCombo.setModel(new DefaultComboBoxModel(ConnectionSettings.listDatabases(texts[0])));
		});
		// Laid out before it first shows: the confirm listeners only fill it once it is visible.
		buttonPanel.add(yesButton);
		buttonPanel.add(noButton);
		confirmFrame.setLayout(new GridLayout(0, 1));
		confirmFrame.add(messagePanel);
		confirmFrame.add(buttonPanel);
		confirmFrame.setSize(500, 160);
		confirmFrame.setLocation(400, 100);
		add(databaseCombo);
		add(dropButton);
	}
}
