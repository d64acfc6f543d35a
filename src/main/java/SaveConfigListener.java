/*
 * Saves the first-run settings and starts initialisation. A marker directory in the user's home
 * decides the branch. If the marker exists, the listener launches a separate Java process from a
 * relative jar path and exits this one. Otherwise it creates the marker and writes user, password
 * and port, joined by colons, to a file under pgsql/bin. It then starts initdb_en and the owner's
 * one-shot init timer while showing a red wait message.
 */
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.JFrame;
import javax.swing.JScrollPane;

final class SaveConfigListener implements ActionListener
{
	private config_en owner;
	
	SaveConfigListener(config_en owner)
	{
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent e)
	{
        owner.markerDir = new File (System.getProperty("user.home") + System.getProperty("file.separator") + ".bdysae1");
        if (owner.markerDir.exists())
        {
        	Runtime runtime = Runtime.getRuntime();
            try
            {
            	runtime.exec("./jdk/bin/java -jar MULTI.jar");
            }
            catch(Exception e2)
            {
            	
            }
            System.exit (0);
        }
        else
        {
        	owner.markerDir.mkdir();
        }
        try
        {
    		File credentialsFile = new File("pgsql/bin/etimil");
    		credentialsFile.createNewFile();
    		// The flags are cleared for everyone and then set for the owner only. This leaves the
    		// file readable and writable by its owner alone, where the file system supports it.
    		credentialsFile.setReadable(false, false);
    		credentialsFile.setReadable(true, true);
    		credentialsFile.setWritable(false, false);
    		credentialsFile.setWritable(true, true);
    		FileWriter fstream = new FileWriter(credentialsFile);
            BufferedWriter out = new BufferedWriter(fstream);
            out.write(owner.userValue.toString() + ":" + owner.passwordValue.toString() + ":" + owner.portValue.toString());
            out.close();
            fstream.close();
        }
        catch(IOException e1)
        {
        	JFrame messageFrame = new JFrame();
        	messageFrame.setVisible(true);
        	messageFrame.setTitle("");
        	messageFrame.setContentPane(new JScrollPane(new MessageLabel(e1.getMessage())));
        	messageFrame.setSize(600,150);
        	messageFrame.setLocation(400,100);
        }
        new initdb_en();
        owner.mainPanel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        owner.infoLabel.setText("");
        owner.statusLabel.setText("Please wait for Initiation.......");
        owner.statusLabel.setForeground(Color.red);
        owner.statusLabel.setFont(new Font ("myfont", Font.BOLD, 15));
        // setRepeats(false) still applies when called after start, because the timer has not fired
        // yet, so it fires once.
        owner.initTimer.start();
        owner.initTimer.setRepeats(false);
	}
}
