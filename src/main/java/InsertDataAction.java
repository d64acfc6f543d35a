/*
 * Inserts one row into the PostgreSQL table chosen in the insert panel. The database and table
 * names are taken as the second space-separated word of the selected combo items. It opens a new
 * connection in the shared easydb_en.connection and prepares an INSERT with one placeholder per
 * column. Each placeholder is bound according to the column's type name in panel.fields.metaData:
 * text fields for text and numeric, date and time combo boxes for date, time and timestamp, and a
 * file upload for int8. It then runs the insert, reports the result in a window and clears the
 * text fields.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

import org.postgresql.PGConnection;
import org.postgresql.largeobject.LargeObject;
import org.postgresql.largeobject.LargeObjectManager;

final class InsertDataAction implements ActionListener{
	
	/**
	 * Supplies every input this action reads: the column count, the text fields, the date/time
	 * combo boxes, the result-set metadata and the database and table selectors.
	 */
	private InsertPanel panel;
	
	InsertDataAction(InsertPanel panel){
		this.panel=panel;
	}
	
	public final void actionPerformed(ActionEvent event) {
		for (int i=0;i<panel.fields.columnCount;i++){
			panel.fields.insertedValues+="'"+panel.fields.valueFields[i].getText()+"',";
		}
		String database=panel.fields.databaseBox.getSelectedItem().toString();
		String[]databaseParts= database.split(" ");
		String table=panel.fields.tableBox.getSelectedItem().toString();
		String[]tableParts=table.split(" ");
		// The VALUES list is the string from insert_en.placeholders with its last two characters
		// cut off, and it is pasted into the SQL unchanged.
		panel.fields.placeholders=insert_en.placeholders(panel.fields.columnCount);
		panel.fields.placeholderList=panel.fields.placeholders.substring(0,panel.fields.placeholders.length()-2);
		try {
			// Loads the PostgreSQL driver class; if it is not on the classpath, the
			// ClassNotFoundException handler below reports it.
			Class.forName ("org.postgresql.Driver");
			// Square brackets around the host are the JDBC URL form for an IPv6 literal. Indexing
			// [1] on an item without a space throws an index exception, which the last handler
			// catches.
			String url = "jdbc:postgresql://[" + ConnectionSettings.host + "]:" + ConnectionSettings.port +"/"+ databaseParts[1];
			// Each click opens a new connection and replaces whatever easydb_en.connection held
			// before.
			easydb_en.connection = DriverManager.getConnection (url,ConnectionSettings.user,ConnectionSettings.password);
			// The INSERT names no columns, so placeholder k must correspond to the table's k-th
			// column in the order that metaData reports.
			PreparedStatement preparedStatement=easydb_en.connection.prepareStatement("Insert into "+tableParts[1]+" values ("+panel.fields.placeholderList+")");
			for(int i=0;i<panel.fields.columnCount;i++){
				// ResultSetMetaData is 1-based, so column i's type and its placeholder are both at
				// index i+1.
				String columnType=panel.fields.metaData.getColumnTypeName(i+1);
				// A type name that matches none of the branches gets no value bound in this loop.
				if(columnType.equals("text")){
					preparedStatement.setString(i+1,panel.fields.valueFields[i].getText());
				}
				else if(columnType.equals("numeric")){
					try{
					// The text is trimmed before parsing. A non-number opens an error window and
					// the loop goes on to the next column with this one unbound.
					preparedStatement.setBigDecimal(i+1,new java.math.BigDecimal(panel.fields.valueFields[i].getText().trim()));
					}
					catch(NumberFormatException error){
						JFrame frame = new ErrorFrame();
						frame.setVisible(true);
						frame.setTitle("Result insert data");  //set the title of the frame
						frame.setContentPane(new JScrollPane(new MessageLabel("Error, a number has been replaced by a no number character")));
						frame.setSize(900,160);
						frame.setLocation(200,100);
						frame.setIconImage(new ImageIcon("images/logo.gif").getImage());
					}
				}
				else if(columnType.equals("date")){
					try{
					String year=panel.fields.yearBoxes[i].getSelectedItem().toString();
					String month=panel.fields.monthBoxes[i].getSelectedItem().toString();
					String day=panel.fields.dayBoxes[i].getSelectedItem().toString();
					// The deprecated Date constructor takes year minus 1900 and a 0-based month. A
					// year Y and month 1 therefore become Y-1900 and 0, and the day is passed
					// unchanged.
					preparedStatement.setDate(i+1,new Date(Integer.parseInt(insert_en.trimmed(year))-1900,Integer.parseInt(insert_en.trimmed(month))-1,Integer.parseInt(insert_en.trimmed(day))));	
					}
					catch(NumberFormatException error){
						JFrame frame = new ErrorFrame();
						frame.setVisible(true);
						frame.setTitle("Result insert data");  //set the title of the frame
						frame.setContentPane(new JScrollPane(new MessageLabel("Error, a number has been replaced by a no number character")));
						frame.setSize(900,160);
						frame.setLocation(200,100);
						frame.setIconImage(new ImageIcon("images/logo.gif").getImage());
					}
				}
				else if(columnType.equals("time")){
					try{
					String hour=panel.fields.hourBoxes[i].getSelectedItem().toString();
					String minute=panel.fields.minuteBoxes[i].getSelectedItem().toString();
					String second=panel.fields.secondBoxes[i].getSelectedItem().toString();
						// The deprecated Time constructor takes hour, minute and second directly,
						// with no offsets.
						preparedStatement.setTime(i+1,new Time(Integer.parseInt(insert_en.trimmed(hour)),Integer.parseInt(insert_en.trimmed(minute)),Integer.parseInt(insert_en.trimmed(second))));
					}
					catch(NumberFormatException error){
						JFrame frame = new ErrorFrame();
						frame.setVisible(true);
						frame.setTitle("Result insert data");  //set the title of the frame
						frame.setContentPane(new JScrollPane(new MessageLabel("Error, a number has been replaced by a no number character")));
						frame.setSize(900,160);
						frame.setLocation(200,100);
						frame.setIconImage(new ImageIcon("images/logo.gif").getImage());
					}
				}
				else if(columnType.equals("timestamp")){
					try{
					String year=panel.fields.yearBoxes[i].getSelectedItem().toString();
					String month=panel.fields.monthBoxes[i].getSelectedItem().toString();
					String day=panel.fields.dayBoxes[i].getSelectedItem().toString();
					String hour=panel.fields.hourBoxes[i].getSelectedItem().toString();
					String minute=panel.fields.minuteBoxes[i].getSelectedItem().toString();
					String second=panel.fields.secondBoxes[i].getSelectedItem().toString();
					// Uses the same year and month offsets as the date branch, followed by hour,
					// minute and second, with nanoseconds fixed at 0.
					preparedStatement.setTimestamp(i+1,new Timestamp(Integer.parseInt(insert_en.trimmed(year))-1900,Integer.parseInt(insert_en.trimmed(month))-1,Integer.parseInt(insert_en.trimmed(day)), Integer.parseInt(insert_en.trimmed(hour)), Integer.parseInt(insert_en.trimmed(minute)), Integer.parseInt(insert_en.trimmed(second)), 0));
					}
					catch(NumberFormatException error){
						JFrame frame = new ErrorFrame();
						frame.setVisible(true);
						frame.setTitle("Result insert data");  //set the title of the frame
						frame.setContentPane(new JScrollPane(new MessageLabel("Error, a number has been replaced by a no number character")));
						frame.setSize(900,160);
						frame.setLocation(200,100);
						frame.setIconImage(new ImageIcon("images/logo.gif").getImage());
					}
				}
				else if(columnType.equals("int8")){
					// An int8 column receives a large object uploaded from the file path typed in
					// its text field. The column after it receives that file's extension.
					try{
						// PostgreSQL large objects can only be used inside a transaction, so
						// autocommit is switched off until the commit below.
						easydb_en.connection.setAutoCommit(false);
						LargeObjectManager largeObjectManager = ((PGConnection)easydb_en.connection).getLargeObjectAPI();
						// Creates an empty large object and returns its oid, which is then opened
						// for writing.
						int oid=largeObjectManager.create(LargeObjectManager.READWRITE);
						LargeObject obj=largeObjectManager.open(oid,LargeObjectManager.WRITE);
						File f=new File(panel.fields.valueFields[i].getText());
						FileInputStream fis=new FileInputStream(f);
						byte data[]=new byte[2048];
						int len=0;
				        // Copies the file in chunks of up to 2048 bytes. The loop stops when read
				        // returns -1 at end of file.
				        while((len=fis.read(data, 0, data.length))>0){
				        	obj.write(data,0,len);
				        }
						preparedStatement.setInt(i+1,oid);
						// The extension runs from the first dot to the end of the name, so
						// "a.tar.gz" gives ".tar.gz". A name with no dot is stored with ".default"
						// and a warning dialog is shown.
						if(!f.getName().contains(".")){
							preparedStatement.setString(i+2,".default");	
				        	new MessageDialog("Warning!!!","The file hasn't extension, it is stored but it will not be open");      	
						}
						else{
							preparedStatement.setString(i+2,f.getName().substring(f.getName().indexOf("."),f.getName().length()));
						}
						fis.close();
						obj.close();
						// Commits the large-object writes and then restores autocommit for the
						// executeUpdate that follows.
						easydb_en.connection.commit();
						easydb_en.connection.setAutoCommit(true);
						// Skips the extension column, which has already been bound, so the loop
						// does not bind it again by its own type.
						i++;
					}
					catch(IOException error){
						JFrame frame = new ErrorFrame();
						frame.setVisible(true);
						frame.setTitle("Result insert data");  //set the title of the frame
						// Shows the IOException's message, for example when the typed path cannot
						// be opened.
						frame.setContentPane(new JScrollPane(new MessageLabel(error.getMessage())));
						frame.setSize(900,160);
						frame.setLocation(200,100);
						frame.setIconImage(new ImageIcon("images/logo.gif").getImage());						
					}
					catch(OutOfMemoryError error){
						JFrame frame = new JFrame();
						frame.setVisible(true);
						frame.setContentPane(new JScrollPane(new MessageLabel("Insufficient java memory")));
						frame.setSize(900,160);
						frame.setLocation(200,100);
						frame.setIconImage(new ImageIcon("images/logo.gif").getImage());
					}
					catch(IndexOutOfBoundsException error){
						JFrame frame = new JFrame();
						frame.setVisible(true);
						frame.setContentPane(new JScrollPane(new MessageLabel("Index out error. Please try again, or restart Easy database Manager")));
						frame.setSize(900,150);
						frame.setLocation(200,100);			
					}
				}
			}
			// Runs only after every column has been handled; any placeholder left unbound surfaces
			// here as an SQLException.
			preparedStatement.executeUpdate();
			preparedStatement.close();
			// The success message uses the same ErrorFrame window setup as the error reports.
			JFrame frame = new ErrorFrame();
			frame.setVisible(true);
			frame.setTitle("Result insert data");  //set the title of the frame
			frame.setContentPane(new JScrollPane(new MessageLabel("These data have been inserted into the table "+tableParts[1])));
			frame.setSize(900,160);
			frame.setLocation(200,100);
			frame.setIconImage(new ImageIcon("images/logo.gif").getImage());
			// Clears only the text fields; the date and time combo boxes keep their selections for
			// the next row.
			for(int j=0;j<panel.fields.columnCount;j++){
				panel.fields.valueFields[j].setText("");
			}
		}
		catch (ClassNotFoundException evt){ 
			// Shows the message from the ClassNotFoundException thrown when the driver class could
			// not be loaded.
			JFrame frame = new JFrame();
			frame.setVisible(true);
			frame.setTitle("Result insert data");  //set the title of the frame
			frame.setContentPane(new JScrollPane(new MessageLabel(evt.getMessage())));
			frame.setSize(900,160);
			frame.setLocation(200,100);
			frame.setIconImage(new ImageIcon("images/logo.gif").getImage());
		}
		catch(SQLException error){
			// Reports failures from connecting, preparing, binding or executing the INSERT,
			// including errors from the large-object API.
			JFrame frame = new ErrorFrame();
			frame.setVisible(true);
			frame.setTitle("Result insert data");  //set the title of the frame
			frame.setContentPane(new JScrollPane(new MessageLabel(error.getMessage())));
			frame.setSize(900,160);
			frame.setLocation(200,100);
			frame.setIconImage(new ImageIcon("images/logo.gif").getImage());						
		}
		catch(OutOfMemoryError error){
			JFrame frame = new JFrame();
			frame.setVisible(true);
			frame.setContentPane(new JScrollPane(new MessageLabel("Insufficient java memory")));
			frame.setSize(900,160);
			frame.setLocation(200,100);
			frame.setIconImage(new ImageIcon("images/logo.gif").getImage());
		}
		catch(IndexOutOfBoundsException error){
			// Handles index failures outside the int8 branch, such as a database or table item
			// with no second word.
			JFrame frame = new JFrame();
			frame.setVisible(true);
			frame.setContentPane(new JScrollPane(new MessageLabel("Index out error. Please try again, or restart Easy database Manager")));
			frame.setSize(900,160);
			frame.setLocation(200,100);
			frame.setIconImage(new ImageIcon("images/logo.gif").getImage());
		}
	}
}
