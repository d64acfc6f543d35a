/*
 * Builds and shows a window for renaming a column. Choosing a database lists its tables, choosing
 * a table lists its columns, and the rename button opens a hidden confirmation frame whose OK
 * button runs RenameColumnAction. The boolean constructor does all the layout with English or
 * French texts; the public constructor adds the English question, while the French twin adds its
 * own listener. The combos, columnNames and newNameField are shared with the actions that are
 * given this object.
 */
import java.awt.GridLayout;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Window renaming a column of the chosen table, after a confirmation whose OK runs
 * RenameColumnAction; the constructor shows it. rename_column is its French twin.
 */
public class rename_column_en
{
	/**
	 * Both arrays must keep the same order, because texts[1] to texts[3] label the three combos in
	 * the loop below and moving an entry would shift those labels.
	 */
	private static final String[] EN = {"--Choose a database--", "Database", "Table", "Column", "New name", "Rename", "Close", "OK", "Cancel", "Rename a column"};
	private static final String[] FR = {"--Choisir une base de données--", "Base de données", "Table", "Colonne", "Nouveau nom", "Renommer", "Fermer", "OK", "Annuler", "Renommer une colonne"};
	ImageIcon logoIcon = new ImageIcon("images/logo.gif");
	JFrame frame = new JFrame(), dialog = new JFrame();
	JPanel contentPanel = new JPanel(new GridLayout(0, 2)), topPanel = new JPanel(), buttonPanel = new JPanel();
	JComboBox databaseBox, tableBox = new JComboBox(), columnBox = new JComboBox();
	/** Every column of the table; columnBox leaves out the _extension twins of file columns. */
	List<String> columnNames = new ArrayList<String>();
	JTextField newNameField = new JTextField();
	JLabel questionLabel = CreateDbEnListener.label("");
	JButton renameButton, okButton, cancelButton;
	String selectedDatabase, selectedTable;
	String[] databaseParts, tableParts;
	
	public rename_column_en()
	{
		this(false);
		renameButton.addActionListener(e -> {
			questionLabel.setText("Are you sure you want to rename the column " + columnBox.getSelectedItem() + "?");
			dialog.setVisible(true);
		});
	}
	
	rename_column_en(boolean french)
	{
		String[] texts = french ? FR : EN;
		databaseBox = new JComboBox(ConnectionSettings.listDatabases(texts[0]));
		databaseBox.addActionListener(e -> {
			tableBox.removeAllItems();
			for (String table : ConnectionSettings.listTables(databaseBox.getSelectedItem().toString(), ConnectionSettings.host, ConnectionSettings.port))
				tableBox.addItem(table);
		});
		tableBox.addActionListener(e -> {
			columnBox.removeAllItems();
			columnNames.clear();
			// An empty table list has no selection, so in that case the columns are only cleared.
			if (tableBox.getSelectedItem() != null)
				try
				{
					// Database and table items are split on spaces and index 1 is taken, so "
					// ventes" gives "ventes".
					ResultSetMetaData metaData = CreateDbEnListener.connect(databaseBox.getSelectedItem().toString().split(" ")[1], french).createStatement()
							.executeQuery("select * from " + tableBox.getSelectedItem().toString().split(" ")[1] + " where false").getMetaData();
					for (int i = 1; i <= metaData.getColumnCount(); i++)
					{
						String name = metaData.getColumnName(i);
						// A column named "piece_extension" is hidden when "piece" came before it,
						// since 15 characters minus 10 leaves "piece". An _extension column listed
						// before its base column stays shown, because only earlier names are
						// checked.
						if (!(name.endsWith("_extension") && columnNames.contains(name.substring(0, name.length() - 10))))
							columnBox.addItem(name);
						// columnNames keeps every column in table order, hidden ones included.
						columnNames.add(name);
					}
				}
				catch (ClassNotFoundException | SQLException error)
				{
					MessageLabel.show(new ErrorFrame(), texts[9], error.getMessage());
				}
		});
		// renameButton gets its listener from the public constructor or from rename_column, so on
		// its own it does nothing here.
		renameButton = CreateDbEnListener.button(french, texts[5], null);
		okButton = CreateDbEnListener.button(french, texts[7], new RenameColumnAction(this));
		cancelButton = CreateDbEnListener.button(french, texts[8], e -> dialog.dispose());
		JComboBox[] boxes = {databaseBox, tableBox, columnBox};
		// Three rows of label and combo: texts[1] to texts[3] pair with the database, table and
		// column combos.
		for (int i = 0; i < 3; i++)
		{
			contentPanel.add(CreateDbEnListener.label(texts[i + 1]));
			contentPanel.add(boxes[i]);
		}
		contentPanel.add(CreateDbEnListener.label(texts[4]));
		contentPanel.add(newNameField);
		contentPanel.add(renameButton);
		contentPanel.add(CreateDbEnListener.button(french, texts[6], new RemoveAndDisposeListener(this)));
		topPanel.add(questionLabel);
		buttonPanel.add(okButton);
		buttonPanel.add(cancelButton);
		// The dialog is laid out now but stays hidden until the rename button shows it; Cancel
		// disposes it.
		dialog.setLayout(new GridLayout(0, 1));
		dialog.add(topPanel);
		dialog.add(buttonPanel);
		dialog.setSize(500, 160);
		dialog.setLocation(400, 100);
		frame.add(contentPanel);
		frame.setTitle(texts[9]);
		frame.setIconImage(logoIcon.getImage());
		frame.setSize(500, 220);
		frame.setLocation(400, 100);
		frame.setVisible(true);
	}
}
