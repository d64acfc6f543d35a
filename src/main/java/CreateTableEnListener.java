/*
 * Collects a database, a table name and any number of column rows, turns them into one create
 * table statement and runs it through CreateDbEnListener.execute, which connects, runs it and
 * shows the result or the error. The constructor lays out the top bar, then adds one column row;
 * Add a column appends more rows, and Create reads every row in the order it was added. The texts
 * array picked at construction supplies every caption, so one class serves both languages.
 */
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The create table form of create_table_en, which also runs its Create button: a database, a
 * table name and rows of a column name and type; a file column becomes <name> int8 followed by
 * <name>_extension text. CreateTableListener is its French twin.
 */
class CreateTableEnListener extends JPanel implements ActionListener
{
	/**
	 * Read by position: 0 is the combo's first item, 1 to 5 are labels and button captions, 6 and
	 * 7 the result title and its format (%s takes the table name), 8 and 9 the no-database dialog.
	 */
	private static final String[] EN = {"--Choose a database--", "Database", "Table name", "Column", "Add a column", "Create table", "Result create table", "The table %s has been created", "Error!!!", "Please choose a database"};
	private static final String[] FR = {"--Choisir une base de données--", "Base de données", "Nom de la table", "Colonne", "Ajouter une colonne", "Créer la table", "Résultat création table", "La table %s a été créée", "Erreur!!!", "Veuillez choisir une base de données"};
	private boolean french;
	private String[] texts;
	private JComboBox databaseCombo;
	private JTextField tableField = new JTextField(12);
	/**
	 * Zero rows and one column, so each added row stacks below the last one.
	 */
	private JPanel columnsPanel = new JPanel(new GridLayout(0, 1));
	/**
	 * Kept in step with typeBoxes: addColumn appends to both, so entry i of each belongs to the
	 * same row.
	 */
	private List<JTextField> nameFields = new ArrayList<JTextField>();
	private List<JComboBox> typeBoxes = new ArrayList<JComboBox>();
	
	CreateTableEnListener(JPanel owner)
	{
		this(false);
	}
	
	CreateTableEnListener(boolean french)
	{
		this.french = french;
		texts = french ? FR : EN;
		databaseCombo = new JComboBox(ConnectionSettings.listDatabases(texts[0]));
		JPanel top = new JPanel();
		top.add(CreateDbEnListener.label(texts[1]));
		top.add(databaseCombo);
		top.add(CreateDbEnListener.label(texts[2]));
		top.add(tableField);
		top.add(CreateDbEnListener.button(french, texts[4], e -> addColumn()));
		top.add(CreateDbEnListener.button(french, texts[5], this));
		setLayout(new BorderLayout());
		add(top, BorderLayout.NORTH);
		add(columnsPanel, BorderLayout.CENTER);
		// Starts the form with one empty column row.
		addColumn();
	}
	
	private void addColumn()
	{
		JTextField name = new JTextField(12);
		JComboBox type = new JComboBox(new String[] {"text", "numeric", "date", "time", "timestamp", "file"});
		nameFields.add(name);
		typeBoxes.add(type);
		JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT));
		// The size is read after the add, so rows are labelled Column 1, Column 2 and so on.
		row.add(CreateDbEnListener.label(texts[3] + " " + nameFields.size()));
		row.add(name);
		row.add(type);
		columnsPanel.add(row);
		// Needed so the new row shows up after the form is already on screen.
		revalidate();
	}
	
	/** Creates the table from the rows whose name is filled in. */
	public final void actionPerformed(ActionEvent e)
	{
		String database = databaseCombo.getSelectedItem().toString();
		// Only the first item starts with "--"; database items are " " + name.
		if (database.startsWith("--"))
		{
			new MessageDialog(texts[8], texts[9]);
			return;
		}
		String table = tableField.getText().trim(), columns = "";
		for (int i = 0; i < nameFields.size(); i++)
		{
			String name = nameFields.get(i).getText().trim(), type = typeBoxes.get(i).getSelectedItem().toString();
			// Rows with a blank name are skipped; e.g. (id, numeric) and (doc, file) give ", id
			// numeric, doc int8, doc_extension text".
			if (!name.isEmpty())
				columns += ", " + name + (type.equals("file") ? " int8, " + name + "_extension text" : " " + type);
		}
		// The item " shop" splits to "", "shop", so [1] is the name; replaceFirst drops the
		// leading ", ", giving create table t (id numeric, doc int8, doc_extension text).
		CreateDbEnListener.execute(french, database.split(" ")[1], "create table " + table + " (" + columns.replaceFirst("^, ", "") + ")", texts[6], String.format(texts[7], table));
	}
}
