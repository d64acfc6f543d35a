import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

/**
 * With the values just written to pgsql/bin/etimil, initialises the database cluster pgsql/data
 * for that user and password, then starts its server on that port, listening on ::1 and reading
 * dates day first. Waits for both; a failure is shown in an ErrorFrame.
 */
final class initdb_en
{
    initdb_en()
    {
        ConnectionSettings.load();
        try
        {
            Path passwordFile = Files.createTempFile("etimil", null);
            try
            {
                Files.write(passwordFile, ConnectionSettings.password.getBytes(StandardCharsets.UTF_8));
                run("pgsql/bin/initdb", "-D", "pgsql/data", "-U", ConnectionSettings.user, "--pwfile=" + passwordFile,
                        "-A", "scram-sha-256", "-E", "UTF8", "--locale=C.UTF-8");
            }
            finally
            {
                Files.delete(passwordFile);
            }
            Files.write(Paths.get("pgsql/data/postgresql.conf"), ("\nlisten_addresses = '::1'\nport = " + ConnectionSettings.port
                    + "\nunix_socket_directories = ''\ndatestyle = 'ISO, DMY'\n").getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
            run("pgsql/bin/pg_ctl", "-D", "pgsql/data", "-l", "pgsql/data/server.log", "-w", "start");
        }
        catch (IOException | InterruptedException e)
        {
            MessageLabel.show(new ErrorFrame(), "Initiation of the database server", e.getMessage());
        }
    }

    /** Runs the command and waits for it; its output is the error when it fails. */
    private static void run(String... command) throws IOException, InterruptedException
    {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (process.waitFor() != 0)
            throw new IOException(String.join(" ", command) + " failed: " + output);
    }
}
