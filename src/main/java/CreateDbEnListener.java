import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Create database button of createdb_en (CreateDbListener is its French twin). Its statics are
 * shared by the screens: connect, run one SQL statement, make a label or a button.
 */
class CreateDbEnListener implements ActionListener
{
	private JTextField nameField;
	private boolean french;
	
	CreateDbEnListener(createdb_en owner)
	{
		this(owner.nameField, false);
	}
	
	CreateDbEnListener(JTextField nameField, boolean french)
	{
		this.nameField = nameField;
		this.french = french;
	}
	
	public final void actionPerformed(ActionEvent e)
	{
		String name = nameField.getText().trim();
		if (name.isEmpty())
			new MessageDialog(french ? "Erreur!!!" : "Error!!!", french ? "Veuillez entrer le nom de la base de données" : "Please enter a database name");
		else
			execute(french, "postgres", "create database " + name, french ? "Résultat création base de données" : "Result create database",
					french ? "La base de données " + name + " a été créée" : "The database " + name + " has been created");
	}
	
	/** Connects to the database, kept in easydb.connection (French screens) or easydb_en.connection. */
	static Connection connect(String database, boolean french) throws ClassNotFoundException, SQLException
	{
		Class.forName("org.postgresql.Driver");
		Connection connection = DriverManager.getConnection("jdbc:postgresql://[" + ConnectionSettings.host + "]:" + ConnectionSettings.port + "/" + database, ConnectionSettings.user, ConnectionSettings.password);
		if (french)
			easydb.connection = connection;
		else
			easydb_en.connection = connection;
		return connection;
	}
	
	/** Runs the statement on the database, then shows done, or the error. */
	static void execute(boolean french, String database, String sql, String title, String done)
	{
		try
		{
			connect(database, french).createStatement().execute(sql);
			MessageLabel.show(new JFrame(), title, done);
		}
		catch (ClassNotFoundException | SQLException e)
		{
			MessageLabel.show(new ErrorFrame(), title, e.getMessage());
		}
	}
	
	static JLabel label(String text)
	{
		JLabel label = new JLabel(text);
		label.setFont(new Font("myfont", Font.BOLD, 10));
		return label;
	}
	
	static JButton button(boolean french, String text, ActionListener listener)
	{
		JButton button = french ? new ActionButton2(text) : new ActionButton_en(text);
		if (listener != null)
			button.addActionListener(listener);
		return button;
	}
}
