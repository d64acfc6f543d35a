/*
 * JUnit tests that drive the English screens against a running PostgreSQL server through the Ui
 * helper. Each test starts from a fresh database donnees holding a five-row table ventes, uses the
 * screens as a user would, and then checks both what the screens show and what the database holds.
 * The search tests go through the request chooser, whose shared arrays let them set filters
 * directly, and they read results back from the text fields of its result frame.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

/** The data jobs: insert, search, delete and update from the results, exports and files. */
public class DataTest
{
    private requete_en chooser;
    private Frame form;

    @Before
    public void setUp() throws Exception
    {
        // Dropping with force ends any connection left from an earlier test, so the database can
        // be recreated each time.
        Ui.startServer();
        Ui.closeAll();
        Ui.sql("postgres", "drop database if exists donnees with (force)", "create database donnees");
        // The two identical pomme rows, and the three rows dated 2020-01-10, are what the date
        // filter and delete tests rely on.
        Ui.sql("donnees", "create table ventes (nom text, prix numeric, jour date)",
                "insert into ventes values ('pomme', 3, '2020-01-10'), ('pomme', 3, '2020-01-10'), ('poire', 5, '2021-06-01'), ('prune', 8, '2022-03-05'), ('banane', 2, '2020-01-10')");
    }

    /** Opens the search form on the table, from the request chooser as the main window does. */
    private void openSearch(String table) throws Exception
    {
        Ui.click(new panel_central_en(), "Request");
        // The Request button shows the chooser in easydb_en.popupFrame, so the test looks for it
        // there.
        chooser = Ui.find(easydb_en.popupFrame, requete_en.class).get(0);
        // Items are chosen by their text, which starts with a space.
        Ui.choose(chooser.databaseCombo, " donnees");
        Ui.choose(chooser.tableCombo, " " + table);
        Ui.click(chooser, "Open the search form");
        form = Ui.window("Search in the table " + table);
    }

    /** Filters column i with the operator and value (date columns take day, month, year). */
    private void filter(int i, boolean and, String operator, String... value) throws Exception
    {
        chooser.filterChecks[i].setSelected(true);
        chooser.andChecks[i].setSelected(and);
        Ui.choose(chooser.operatorCombos[i], operator);
        if (value.length == 1)
            chooser.valueFields[i].setText(value[0]);
        else
        {
            Ui.choose(chooser.dayCombos[i], value[0]);
            Ui.choose(chooser.monthCombos[i], value[1]);
            Ui.choose(chooser.yearCombos[i], value[2]);
        }
    }

    /** Searches every column shown in the form, sorted on the column; the values, row after row. */
    private List<String> search(String sortColumn, String order) throws Exception
    {
        for (int i = 0; i < chooser.selectChecks.length; i++)
            chooser.selectChecks[i].setSelected(chooser.selectChecks[i].getParent() != null);
        Ui.choose(chooser.sortColumnCombo, sortColumn);
        Ui.choose(chooser.sortOrderCombo, order);
        Ui.click(form, "Search");
        List<String> values = new ArrayList<String>();
        // Each result cell is a text field, so their texts in order give the rows one after
        // another.
        for (JTextField field : Ui.find(chooser.resultFrame, JTextField.class))
            values.add(field.getText());
        return values;
    }

    @Test
    public void insertEveryTypeExactlyAndReadTheFileBackFromASearch() throws Exception
    {
        Ui.sql("donnees", "create table tout (nom text, prix numeric, jour date, heure time, moment timestamp, piece int8, piece_extension text)");
        // The suffix holds a space and two dots, and the expected piece_extension value shows the
        // extension is taken from the first dot, space included; the bytes 0 and 255 make the
        // read-back a raw byte comparison.
        Path file = Files.createTempFile("piece", ".v1 final.txt");
        byte[] bytes = {0, 1, 2, (byte) 255, 'a'};
        Files.write(file, bytes);
        Ui.click(new easydb_en(), "Insert data");
        insert_en insert = Ui.find(easydb_en.mainFrame, insert_en.class).get(0);
        Ui.choose(insert.databaseBox, " donnees");
        Ui.choose(insert.tableBox, " tout");
        Ui.click(insert, "Insert data");
        insert.valueFields[0].setText("Éric");
        insert.valueFields[1].setText("123456789");
        // Each entry is {column index, year, month, day}: column 2 is jour and column 4 is moment.
        for (int[] date : new int[][] {{2, 2020, 3, 15}, {4, 2021, 12, 31}})
        {
            Ui.choose(insert.yearBoxes[date[0]], String.valueOf(date[1]));
            Ui.choose(insert.monthBoxes[date[0]], String.valueOf(date[2]));
            Ui.choose(insert.dayBoxes[date[0]], String.valueOf(date[3]));
        }
        // Columns 3 and 4, heure and moment, get the time 23:59:58.
        for (int i = 3; i <= 4; i++)
        {
            Ui.choose(insert.hourBoxes[i], "23");
            Ui.choose(insert.minuteBoxes[i], "59");
            Ui.choose(insert.secondBoxes[i], "58");
        }
        // The file column's text field takes the file's path.
        insert.valueFields[5].setText(file.toString());
        Ui.click(Ui.window("Insert data into tout"), "Insert");
        assertEquals(List.of("Éric|123456789|2020-03-15|23:59:58|2021-12-31 23:59:58|.v1 final.txt"),
                Ui.rows("donnees", "select nom, prix, jour, heure, moment, piece_extension from tout"));
        // A letter in the numeric column must show the message and insert nothing, leaving one
        // row.
        insert.valueFields[1].setText("12a");
        Ui.click(Ui.window("Insert data into tout"), "Insert");
        assertTrue(Ui.labels().contains("Error, a number has been replaced by a no number character"));
        assertEquals(List.of("1"), Ui.rows("donnees", "select count(*) from tout"));

        openSearch("tout");
        search("nom", "ascending");
        // The search writes the file back under tampon with its extension, and the test finds it
        // by its .txt ending.
        Path stored = Files.list(Path.of("tampon")).filter(path -> path.toString().endsWith(".txt")).findFirst().get();
        assertArrayEquals(bytes, Files.readAllBytes(stored));
        Path opened = Path.of("target/opened");
        Files.deleteIfExists(opened);
        FileLinkLabel link = Ui.find(chooser.resultFrame, FileLinkLabel.class).get(0);
        // Pressing the link opens the stored file; the test expects target/opened to receive the
        // file's path, polling 50 times at 100 ms, up to five seconds.
        Ui.edt(() -> link.mousePressed(null));
        for (int wait = 0; wait < 50 && !Files.exists(opened); wait++)
            Thread.sleep(100);
        assertEquals(List.of(stored.toString()), Files.readAllLines(opened));
    }

    @Test
    public void searchWithAndOrTextNumberAndDateFiltersSorted() throws Exception
    {
        // These four stale files under tampon must be gone after the search, which leaves only its
        // three exports.
        for (int i = 0; i < 4; i++)
            Files.write(Path.of("tampon/ancien" + i), new byte[0]);
        openSearch("ventes");
        // With AND, "starts with P" keeps pomme, poire and prune despite the case difference, and
        // prix > 4 drops both pomme rows at 3; descending price then gives prune 8 before poire 5.
        filter(0, true, "starts with", "P");
        filter(1, true, ">", "4");
        assertEquals(List.of("prune", "8", "2022-03-05", "poire", "5", "2021-06-01"), search("prix", "descending"));
        assertEquals(2, chooser.rowCount);
        assertTrue(Ui.labels().contains("Total lines number : 2"));
        String[] left = new File("tampon").list();
        Arrays.sort(left);
        assertArrayEquals(new String[] {"out.html", "tableur.ods", "tableur.xls"}, left);
        String html = Files.readString(Path.of("tampon/out.html"));
        assertTrue(html.contains("<td align='center'>prune</td><td align='center'>8</td>"));
        assertTrue(Files.readString(Path.of("tampon/tableur.xls")).contains("\npoire\t5\t2021-06-01\t"));
        Ui.click(chooser.resultFrame, "HTML output");
        assertFalse(Ui.showing(ErrorFrame.class));

        // With OR, nom = banane or prix > 6 gives banane and prune, and ascending name puts banane
        // first.
        filter(0, false, "equals", "banane");
        filter(1, false, ">", "6");
        assertEquals(List.of("banane", "2", "2020-01-10", "prune", "8", "2022-03-05"), search("nom", "ascending"));

        // Only the date filter remains, and 10 January 2020 matches banane and both pomme rows.
        chooser.filterChecks[0].setSelected(false);
        chooser.filterChecks[1].setSelected(false);
        filter(2, true, "=", "10", "1", "2020");
        assertEquals(List.of("banane", "2", "2020-01-10", "pomme", "3", "2020-01-10", "pomme", "3", "2020-01-10"), search("nom", "ascending"));
    }

    @Test
    public void noColumnChosenIsReportedAndTheServersErrorShown() throws Exception
    {
        openSearch("ventes");
        // With no column selected, the search is refused with a message dialog and is not sent to
        // the server.
        Ui.click(form, "Search");
        assertTrue(Ui.showing(MessageDialog.class));
        assertFalse(Ui.showing(ErrorFrame.class));
        // A word given for a numeric filter is sent unchanged, and the server's error text is
        // shown.
        filter(1, true, "=", "trois");
        search("nom", "ascending");
        assertTrue(Ui.labels().contains("invalid input syntax for type numeric"));
    }

    @Test
    public void deleteOneRowOnYesOnlyAndUpdateOneRow() throws Exception
    {
        openSearch("ventes");
        filter(1, true, "<", "8");
        // prix < 8 leaves four rows, and descending name puts a pomme row first.
        assertEquals(List.of("pomme", "3"), search("nom", "descending").subList(0, 2));
        Ui.click(chooser.resultFrame, "Delete");
        // No keeps all five rows; Yes then deletes only the first result, one of the two pomme
        // rows.
        Ui.click(Ui.window("Confirmation"), "No");
        assertEquals(List.of("5"), Ui.rows("donnees", "select count(*) from ventes"));
        Ui.click(chooser.resultFrame, "Delete");
        Ui.click(Ui.window("Confirmation"), "Yes");
        assertEquals(List.of("banane", "poire", "pomme", "prune"), Ui.rows("donnees", "select nom from ventes order by nom"));

        // With the same filter still set, the first row is now the remaining pomme, which Update
        // makes editable and Save writes back as pêche at 4.5.
        search("nom", "descending");
        Ui.click(chooser.resultFrame, "Update");
        List<JTextField> fields = Ui.find(chooser.resultFrame, JTextField.class);
        assertTrue(fields.get(0).isEditable());
        fields.get(0).setText("pêche");
        fields.get(1).setText("4.5");
        Ui.click(chooser.resultFrame, "Save");
        assertEquals(List.of("banane|2", "pêche|4.5", "poire|5", "prune|8"), Ui.rows("donnees", "select nom, prix from ventes order by prix"));
    }
}
