/*
 * Exercises the database and table structure screens in English and in French by filling their
 * fields, pressing their buttons, and then reading the server's catalogs through Ui. setUp reuses
 * the single server from Ui.startServer and closes every window first, so the MessageDialog and
 * label checks see only windows opened by the current test. Each test creates its own database
 * under a distinct name, and startServer wipes the data folder at the start of a run, so these
 * create statements do not collide. Database and table names are picked in the combo boxes with a
 * leading space, while column names are picked without one.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.sql.Connection;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

/** The structure jobs, in English and French, through their screens and a real server. */
public class StructureTest
{
    @Before
    public void setUp() throws Exception
    {
        Ui.startServer();
        Ui.closeAll();
    }

    private static List<String> databases() throws Exception
    {
        // Returns every database on the server, one name per row.
        return Ui.rows("postgres", "select datname from pg_database");
    }

    private static List<String> columns(String database, String table) throws Exception
    {
        // Returns each column as "name|udt_name" in declaration order, so a bigint column reads
        // "int8". The table name is pasted into the query text and must not contain quotes.
        return Ui.rows(database, "select column_name, udt_name from information_schema.columns where table_name = '" + table + "' order by ordinal_position");
    }

    @Test
    public void createDatabaseOrReportAnEmptyName() throws Exception
    {
        createdb_en english = new createdb_en();
        english.nameField.setText("cree_en");
        Ui.click(english, "Create database");
        createdb french = new createdb();
        french.nameField.setText("cree_fr");
        Ui.click(french, "Créer");
        // Both the English and the French screens must have created their databases on the server.
        assertTrue(databases().containsAll(List.of("cree_en", "cree_fr")));
        assertTrue(Ui.labels().contains("The database cree_en has been created"));
        // A successful create must not leave a MessageDialog on screen.
        assertFalse(Ui.showing(MessageDialog.class));
        // An empty name is expected to raise a MessageDialog rather than reach the server.
        french.nameField.setText("");
        Ui.click(french, "Créer");
        assertTrue(Ui.showing(MessageDialog.class));
    }

    @Test
    public void dropDatabaseOnlyOnYesDespiteAnOpenConnection() throws Exception
    {
        Ui.sql("postgres", "create database jetee_en", "create database jetee_fr");
        // The session held open on jetee_en checks that the drop still succeeds while another
        // connection uses that database.
        try (Connection open = Ui.connect("jetee_en"))
        {
            dropdb_en english = new dropdb_en();
            // Pressing the button with no database chosen is expected to show a MessageDialog.
            Ui.click(english, "Drop database");
            assertTrue(Ui.showing(MessageDialog.class));
            Ui.choose(english.databaseCombo, " jetee_en");
            Ui.click(english, "Drop database");
            // Answering No must hide the confirmation frame and keep the database.
            Ui.click(english.confirmFrame, "No");
            assertFalse(english.confirmFrame.isShowing());
            assertTrue(databases().contains("jetee_en"));
            Ui.click(english, "Drop database");
            Ui.click(english.confirmFrame, "Yes");
            assertFalse(databases().contains("jetee_en"));
        }
        dropdb french = new dropdb();
        Ui.choose(french.databaseCombo, " jetee_fr");
        Ui.click(french, "Supprimer");
        // The French confirmation names the chosen database.
        assertEquals("Êtes vous sûr de vouloir supprimer la base de données jetee_fr?", french.confirmLabel.getText());
        Ui.click(french.confirmFrame, "Non");
        assertTrue(databases().contains("jetee_fr"));
        Ui.click(french, "Supprimer");
        Ui.click(french.confirmFrame, "Oui");
        assertFalse(databases().contains("jetee_fr"));
    }

    /** Fills the create table form: the table name, then a name and a type per column. */
    private static void createTable(CreateTableEnListener form, String add, String create, String table, String... columns) throws Exception
    {
        // One column row is taken to exist already, and each further name/type pair needs one more
        // click; for six pairs (12 strings), i runs 2, 4, 6, 8, 10, which gives five clicks.
        for (int i = 2; i < columns.length; i += 2)
            Ui.click(form, add);
        // Both lists are in component order: index 0 is the table name field and the database box,
        // and the pair starting at columns[i] uses index 1 + i / 2, so "prix", "numeric" at i = 2
        // fills field 2 and box 2.
        List<JTextField> fields = Ui.find(form, JTextField.class);
        List<JComboBox> boxes = Ui.find(form, JComboBox.class);
        Ui.choose(boxes.get(0), " structure");
        fields.get(0).setText(table);
        for (int i = 0; i < columns.length; i += 2)
        {
            fields.get(1 + i / 2).setText(columns[i]);
            Ui.choose(boxes.get(1 + i / 2), columns[i + 1]);
        }
        Ui.click(form, create);
    }

    @Test
    public void createTableWithEveryTypeAFileBeingAnOidAndItsExtension() throws Exception
    {
        Ui.sql("postgres", "create database structure");
        // The form is the CreateTableEnListener component found inside the window. The type "file"
        // is expected to become an int8 column plus a text column named with an "_extension"
        // suffix.
        createTable(Ui.find(new create_table_en(), CreateTableEnListener.class).get(0), "Add a column", "Create table", "tout",
                "nom", "text", "prix", "numeric", "jour", "date", "heure", "time", "moment", "timestamp", "piece", "file");
        assertEquals(List.of("nom|text", "prix|numeric", "jour|date", "heure|time", "moment|timestamp", "piece|int8", "piece_extension|text"), columns("structure", "tout"));
        // The French form goes through CreateTableListener and needs only its single starting row.
        createTable(Ui.find(new create_table(), CreateTableListener.class).get(0), "Ajouter une colonne", "Créer la table", "simple", "nom", "text");
        assertEquals(List.of("nom|text"), columns("structure", "simple"));
        assertTrue(Ui.labels().contains("La table simple a été créée"));
    }

    @Test
    public void dropTableAndDeleteATablesData() throws Exception
    {
        Ui.sql("postgres", "create database vider");
        Ui.sql("vider", "create table gardee (n numeric)", "insert into gardee values (1), (2)", "create table jetee (n numeric)");
        // Emptying the static tree panel lets the later count show exactly the trees added by
        // dropping the table.
        Ui.edt(() -> easydb.treePanel.removeAll());
        drop_data dropData = new drop_data();
        Ui.choose(dropData.tableSelection.databaseCombo, " vider");
        Ui.choose(dropData.tableSelection.tableCombo, " gardee");
        Ui.click(dropData, "Supprimer les données");
        // Deleting the data empties gardee but keeps the table, which the later table list
        // confirms.
        assertEquals(List.of("0"), Ui.rows("vider", "select count(*) from gardee"));
        drop_table[] dropTable = new drop_table[1];
        Ui.edt(() -> dropTable[0] = new drop_table());
        Ui.choose(dropTable[0].databaseCombo, " vider");
        Ui.choose(dropTable[0].tableCombo, " jetee");
        Ui.click(dropTable[0].frame, "Supprimer la table");
        // Only gardee must remain among the public tables after jetee is dropped.
        assertEquals(List.of("gardee"), Ui.rows("vider", "select tablename from pg_tables where schemaname = 'public'"));
        // Dropping the table is expected to leave exactly one tree in the emptied panel.
        assertEquals(1, Ui.find(easydb.treePanel, tree.class).size());
        assertFalse(dropTable[0].frame.isShowing());
    }

    @Test
    public void renameAFileColumnWithItsExtensionFromModifyColumnAndInFrench() throws Exception
    {
        Ui.sql("postgres", "create database renommer");
        Ui.sql("renommer", "create table fiches (titre text, piece int8, piece_extension text)");
        modify_column_en modify = new modify_column_en();
        Ui.choose(modify.databaseBox, " renommer");
        // Choosing the database must select its first table automatically.
        assertEquals(" fiches", modify.tableBox.getSelectedItem());
        Ui.click(modify, "Rename a column");
        // The rename screen opens as a separate window, found by its title; its second combo box
        // is expected to preselect the same table.
        Frame window = Ui.window("Rename a column");
        List<JComboBox> boxes = Ui.find(window, JComboBox.class);
        assertEquals(" fiches", boxes.get(1).getSelectedItem());
        Ui.choose(boxes.get(2), "piece");
        Ui.find(window, JTextField.class).get(0).setText("document");
        Ui.click(window, "Rename");
        // A confirmation window with an empty title has to be answered with OK before the rename
        // is checked.
        Ui.click(Ui.window(""), "OK");
        // Renaming the file column also renames its "_extension" companion, and both keep their
        // types.
        assertEquals(List.of("titre|text", "document|int8", "document_extension|text"), columns("renommer", "fiches"));
        rename_column[] french = new rename_column[1];
        Ui.edt(() -> french[0] = new rename_column());
        Ui.choose(french[0].databaseBox, " renommer");
        Ui.choose(french[0].columnBox, "titre");
        french[0].newNameField.setText("intitule");
        Ui.click(french[0].frame, "Renommer");
        // A width above zero shows that the question label was laid out, not just given text.
        assertTrue(french[0].questionLabel.getWidth() > 0);
        assertEquals("Êtes vous sûr de vouloir renommer la colonne titre?", french[0].questionLabel.getText());
        // Cancelling must close the dialog and leave the column unrenamed.
        Ui.click(french[0].dialog, "Annuler");
        assertFalse(french[0].dialog.isShowing());
        assertEquals("titre|text", columns("renommer", "fiches").get(0));
        Ui.click(french[0].frame, "Renommer");
        Ui.click(french[0].dialog, "OK");
        assertEquals("intitule|text", columns("renommer", "fiches").get(0));
    }
}
