import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Panel holding only a CreateTableListener. main shows it in a 900x220 window that ends the
 * program when closed.
 */
public class create_table extends JPanel{//this class is used by the create table
	
	public create_table (){
		add(new CreateTableListener(this));
		}

	public static void main (String[] args){
	JFrame frame=new JFrame();
	//create a JFrame
	frame.setContentPane(new JScrollPane(new create_table()));
	//add a JScrollPane holding our create_table panel to the contentPane
	frame.setSize(900,220);
	//the size of a window
	frame.setVisible(true);
	//let the window been visible
	frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	//tell the frame to close when the close button is clicked by the user
	}//end the main method
}//end the class
