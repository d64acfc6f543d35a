import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Where the server is and who connects to it. user, password and port are read from
 * pgsql/bin/etimil (user:password:port), which SaveConfigListener writes at the first run.
 */
final class ConnectionSettings
{
    /** The server's IPv6 address; the remote connection window changes it. */
    static String host = "::1";
    static String user;
    static String password;
    static String port;

    static
    {
        load();
    }

    private ConnectionSettings() {}

    /** Reads user, password and port from pgsql/bin/etimil. */
    static void load()
    {
        try
        {
            String[] values = new String(Files.readAllBytes(Paths.get("pgsql/bin/etimil")), "UTF-8").trim().split(":");
            user = values[0];
            password = values[1];
            port = values[2];
        }
        catch (IOException | IndexOutOfBoundsException e)
        {
            // Not configured yet: connections will fail and show the error.
        }
    }

    private static Connection connect(String database, String host, String port) throws SQLException
    {
        return DriverManager.getConnection("jdbc:postgresql://[" + host + "]:" + port + "/" + database, user, password);
    }

    /**
     * Items for a database combo: the given first item (no database chosen), then " " + name for
     * each database, templates left out. Only the first item on error.
     */
    static Vector<String> listDatabases(String chooseItem)
    {
        Vector<String> items = new Vector<String>();
        items.add(chooseItem);
        try (Connection connection = connect("postgres", host, port);
             ResultSet result = connection.createStatement().executeQuery("select datname from pg_database where not datistemplate order by datname"))
        {
            while (result.next())
                items.add(" " + result.getString(1));
        }
        catch (SQLException e)
        {
        }
        return items;
    }

    /**
     * The " " + table items of the database named by a " " + name item; empty for a "--" item or
     * on error.
     */
    static List<String> listTables(String databaseItem, String host, String port)
    {
        List<String> tables = new ArrayList<String>();
        if (databaseItem == null || databaseItem.startsWith("--"))
            return tables;
        try (Connection connection = connect(databaseItem.split(" ")[1], host, port);
             ResultSet result = connection.createStatement().executeQuery("select tablename from pg_tables where schemaname = 'public' order by tablename"))
        {
            while (result.next())
                tables.add(" " + result.getString(1));
        }
        catch (SQLException | IndexOutOfBoundsException e)
        {
        }
        return tables;
    }
}
