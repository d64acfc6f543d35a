/*
 * Starts the database server once by running the program's configuration window, then offers tests
 * helpers that find and operate Swing components and query the server over JDBC. startServer is
 * synchronized and returns at once when config is already set, so only the first caller does the
 * setup. Component work goes through edt, which runs the step on the event dispatch thread and
 * waits for it, so a click's listeners have finished by the time click returns. find walks the
 * component tree depth first, each parent before its children, and the tests' index-based lookups
 * depend on that order. connect reuses the user, the password and the port that configuration was
 * given.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * Test support: the server comes from the program's own configuration job (config_en and its
 * SaveConfigListener, with user.home pointed at an empty folder), once for the whole run, and is
 * stopped at the end. The rest finds and drives the program's windows on the event thread.
 */
final class Ui
{
    /**
     * Set inside edt by startServer; a non-null value means the setup has already run.
     */
    static config_en config;
    static int port;
    /** Whether the main window was on screen once the configuration window closed itself. */
    static boolean mainWindowOpened;

    static synchronized void startServer() throws Exception
    {
        if (config != null)
            return;
        // Stops a server left from an earlier run and deletes its data folder and the etimil file,
        // so configuration starts from scratch; run ignores exit codes, so a pg_ctl with no server
        // to stop does not fail here.
        run("pgsql/bin/pg_ctl", "-D", "pgsql/data", "-m", "immediate", "stop");
        run("rm", "-rf", "pgsql/data", "pgsql/bin/etimil");
        // The empty home folder is set before config_en is built.
        System.setProperty("user.home", Files.createTempDirectory("home").toString());
        try (ServerSocket socket = new ServerSocket(0))
        {
            // The port of a free socket, opened and closed at once, becomes the server's port in
            // the configuration form.
            port = socket.getLocalPort();
        }
        edt(() -> {
            config = new config_en();
            config.userValue.setText("tester");
            config.passwordValue.setText("secret");
            config.portValue.setText(String.valueOf(port));
            click(config, "Save");
        });
        // Waits at most 100 times 100 ms, about ten seconds, for the configuration window to
        // dispose itself.
        for (int wait = 0; wait < 100 && config.isDisplayable(); wait++)
            Thread.sleep(100);
        mainWindowOpened = !config.isDisplayable() && shown().stream().anyMatch(window -> window instanceof easydb_en);
        // Stops the server in fast mode when the JVM exits.
        Runtime.getRuntime().addShutdownHook(new Thread(() -> run("pgsql/bin/pg_ctl", "-D", "pgsql/data", "-m", "fast", "stop")));
    }

    private static void run(String... command)
    {
        try
        {
            // Output goes to the test's console, and the exit code is not checked; only a failure
            // to start or an interruption is rethrown, wrapped in a RuntimeException.
            new ProcessBuilder(command).inheritIO().start().waitFor();
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    interface Step
    {
        /**
         * Unlike Runnable, a step may throw checked exceptions, which edt passes on to its caller.
         */
        void run() throws Exception;
    }

    /** Runs the step on the event thread and waits for it, as a click would. */
    static void edt(Step step) throws Exception
    {
        // When already on the event thread, the step runs directly, because invokeAndWait cannot
        // be called from that thread.
        if (SwingUtilities.isEventDispatchThread())
        {
            step.run();
            return;
        }
        // The exception is caught on the event thread and stored in the array so it can be
        // rethrown on the calling thread with its own type.
        Exception[] failure = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try
            {
                step.run();
            }
            catch (Exception e)
            {
                failure[0] = e;
            }
        });
        if (failure[0] != null)
            throw failure[0];
    }

    static <T extends Component> List<T> find(Component root, Class<T> type)
    {
        List<T> found = new ArrayList<T>();
        // The root itself is added before its children, which gives preorder.
        if (type.isInstance(root))
            found.add(type.cast(root));
        if (root instanceof Container)
            for (Component child : ((Container) root).getComponents())
                found.addAll(find(child, type));
        return found;
    }

    static AbstractButton button(Component root, String text)
    {
        for (AbstractButton button : find(root, AbstractButton.class))
            if (text.equals(button.getText()))
                return button;
        // The first button whose text matches exactly is returned, and an AssertionError fails the
        // test when none matches.
        throw new AssertionError("no button " + text);
    }

    static void click(Component root, String text) throws Exception
    {
        AbstractButton button = button(root, text);
        // The lookup runs on the calling thread; doClick fires the button's listeners on the event
        // thread before edt returns.
        edt(button::doClick);
    }

    static void choose(JComboBox<?> combo, Object item) throws Exception
    {
        // The item must equal one of the combo's entries, or a non-editable combo keeps its
        // current selection.
        edt(() -> combo.setSelectedItem(item));
    }

    static List<Window> shown()
    {
        List<Window> windows = new ArrayList<Window>();
        for (Window window : Window.getWindows())
            if (window.isShowing())
                windows.add(window);
        return windows;
    }

    /** The last window on screen with that title. */
    static Frame window(String title)
    {
        Frame found = null;
        for (Window window : shown())
            if (window instanceof Frame && title.equals(((Frame) window).getTitle()))
                found = (Frame) window;
        if (found == null)
            throw new AssertionError("no window " + title);
        return found;
    }

    static boolean showing(Class<? extends Window> type)
    {
        return shown().stream().anyMatch(type::isInstance);
    }

    /** The text of every label in the component, a line each. */
    static String labels(Component root)
    {
        StringBuilder text = new StringBuilder();
        for (JLabel label : find(root, JLabel.class))
            text.append(label.getText()).append('\n');
        return text.toString();
    }

    /** The text of every label in the windows on screen. */
    static String labels()
    {
        StringBuilder text = new StringBuilder();
        for (Window window : shown())
            text.append(labels(window));
        return text.toString();
    }

    static void closeAll() throws Exception
    {
        edt(() -> {
            for (Window window : Window.getWindows())
                window.dispose();
        });
    }

    static Connection connect(String database) throws SQLException
    {
        // Connects over the IPv6 loopback with the test user and password.
        return DriverManager.getConnection("jdbc:postgresql://[::1]:" + port + "/" + database, "tester", "secret");
    }

    static void sql(String database, String... statements) throws SQLException
    {
        try (Connection connection = connect(database); Statement statement = connection.createStatement())
        {
            // Statements run in order on one connection; if one fails, the exception skips the
            // rest, while the earlier ones stay applied under JDBC's default auto-commit.
            for (String sql : statements)
                statement.execute(sql);
        }
    }

    /** The rows of the query, each written as its values joined by "|". */
    static List<String> rows(String database, String query) throws SQLException
    {
        List<String> rows = new ArrayList<String>();
        try (Connection connection = connect(database); ResultSet result = connection.createStatement().executeQuery(query))
        {
            while (result.next())
            {
                StringBuilder row = new StringBuilder();
                for (int column = 1; column <= result.getMetaData().getColumnCount(); column++)
                    row.append(column > 1 ? "|" : "").append(result.getString(column));
                rows.add(row.toString());
            }
        }
        return rows;
    }
}
