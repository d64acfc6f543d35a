/*
 * Drives the program's main windows end to end against the database server that Ui starts through
 * the program's own configuration screen. Each test builds a window on the event thread, presses
 * buttons by their label text, and checks the result in the windows on screen or by querying the
 * server. setUp calls Ui.startServer before every test, but only the first call does any work, so
 * all tests share one server and one configuration. Several tests call Ui.closeAll so that later
 * window checks do not see leftover windows.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

import org.junit.Before;
import org.junit.Test;

/** The starts: configuration, the main windows, the schema tree and the remote connection. */
public class ProgramTest
{
    @Before
    public void setUp() throws Exception
    {
        Ui.startServer();
    }

    @Test
    public void configurationStartsTheServerThenOpensTheMainWindow() throws Exception
    {
        // The configuration job is expected to have written the user, the password and the port,
        // joined by colons; with a port of 54321 the file reads "tester:secret:54321".
        assertEquals("tester:secret:" + Ui.port, new String(Files.readAllBytes(Paths.get("pgsql/bin/etimil"))));
        // rows gives a one-element list here, and its toString adds the brackets around the
        // server's date style setting.
        assertEquals("[ISO, DMY]", Ui.rows("postgres", "show datestyle").toString());
        // The flag was computed once, in the first startServer call, right after the configuration
        // window closed itself.
        assertTrue(Ui.mainWindowOpened);
    }

    /** Clicks each button and checks that it opened a window. */
    private static void opensEachScreen(Window main, String... buttons) throws Exception
    {
        for (String text : buttons)
        {
            // A button passes only if some window on screen afterwards was absent from this
            // snapshot, so bringing back a window that was already showing does not count.
            List<Window> before = Ui.shown();
            Ui.click(main, text);
            assertTrue(text, Ui.shown().stream().anyMatch(window -> !before.contains(window)));
        }
        // This disposes every window, the main window included, so each caller's main window is
        // used up.
        Ui.closeAll();
    }

    @Test
    public void englishMainWindowOpensEachScreen() throws Exception
    {
        // Disposes the English main window that the configuration job opened, along with anything
        // else left from earlier tests.
        Ui.closeAll();
        // The one-element array lets the lambda running on the event thread hand the new window
        // back to the test thread.
        easydb_en[] main = new easydb_en[1];
        Ui.edt(() -> main[0] = new easydb_en());
        opensEachScreen(main[0], "Insert data", "Request", "Create database", "Drop database", "Create table",
                "Modify column", "Rename column", "Remote connection");
    }

    @Test
    public void frenchMainWindowOpensEachScreenAndTheTreeOpensATableSchema() throws Exception
    {
        Ui.sql("postgres", "create database arbre");
        Ui.sql("arbre", "create table clients (nom text, age numeric)");
        easydb[] main = new easydb[1];
        Ui.edt(() -> main[0] = new easydb());
        // treePanel is static and may hold trees added by earlier windows, so the last tree found
        // is taken as this window's tree.
        List<tree> trees = Ui.find(easydb.treePanel, tree.class);
        JTree schemaTree = trees.get(trees.size() - 1).schemaTree;
        TreePath path = null;
        // Expanding a row adds its children below it and raises getRowCount, so the loop also
        // reaches the rows it has just revealed, down to the clients table.
        for (int row = 0; row < schemaTree.getRowCount(); row++)
        {
            schemaTree.expandRow(row);
            if (schemaTree.getPathForRow(row).toString().equals("[Bases de données, arbre, public, clients]"))
                path = schemaTree.getPathForRow(row);
        }
        // If no row matched, path stays null and this line and the next one fail the test.
        Rectangle bounds = schemaTree.getPathBounds(path);
        // A press two pixels inside the row's bounds, sent on the event thread, simulates a click
        // on the table node.
        Ui.edt(() -> schemaTree.dispatchEvent(new MouseEvent(schemaTree, MouseEvent.MOUSE_PRESSED, 0, 0, bounds.x + 2, bounds.y + 2, 1, false)));
        assertTrue(tree.schemaWindow instanceof schema && tree.schemaWindow.isShowing());
        // The labels come in component order, here each column's name followed by its type.
        assertEquals("nom\ntext\nage\nnumeric\n", Ui.labels(tree.schemaWindow));
        opensEachScreen(main[0], "Créer une base de données", "Supprimer une base de données", "Créer une table",
                "Supprimer une table", "Supprimer les données d'une table", "Renommer une colonne");
    }

    @Test
    public void remoteConnectionShowsTheServerOrTheError() throws Exception
    {
        // This screen is built on the test thread, unlike the main windows above.
        distant_connect_en screen = new distant_connect_en();
        // Selecting the option that allows editing must make the address field editable.
        Ui.click(screen, screen.editOption.getText());
        assertTrue(screen.editField.isEditable());
        // The IPv6 loopback address, written out in full, is expected to connect and to show the
        // host and the database on the English main window.
        screen.editField.setText("0:0:0:0:0:0:0:1");
        Ui.click(screen, "Connect");
        assertEquals("Connected to 0:0:0:0:0:0:0:1, database postgres", easydb_en.statusLabel.getText());
        Ui.closeAll();
        // The IPv4-mapped form of the loopback address is expected to show an ErrorFrame instead.
        screen.editField.setText("::ffff:127.0.0.1");
        Ui.click(screen, "Connect");
        assertTrue(Ui.showing(ErrorFrame.class));
        // With the other option chosen, connecting is expected to leave the shared host setting at
        // "::1".
        Ui.click(screen, screen.otherOption.getText());
        Ui.click(screen, "Connect");
        assertEquals("::1", ConnectionSettings.host);
        Ui.closeAll();
    }
}
