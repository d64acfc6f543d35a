/*
 * Builds the English form for creating a database: a label, a name field and a "Create database"
 * button in one etched horizontal box. The button is wired to CreateDbEnListener, which receives
 * this panel and can read nameField, the only field that is not private. main shows it alone in a
 * 900-pixel-wide scrollable window.
 */
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**These classes are for create a database into specified jdbc connection*/
public class createdb_en extends JPanel 
{
   private JLabel label;
   JTextField nameField;
   private JButton createButton;
   private Box buttonBox;
   
   public createdb_en (){
	   label = new JLabel("Enter database name");
	   label.setFont(new Font ("myfont", Font.BOLD, 10));
	   nameField = new JTextField();
	   createButton = new ActionButton_en("Create database");
	   createButton.setFont(new Font ("myfont", Font.BOLD, 10));
	   
	   // The name field takes the button's preferred height so the two line up in the box.
	   int rightHeight = createButton.getPreferredSize().height;
       
       nameField.setPreferredSize(new Dimension(150, rightHeight));
       
       buttonBox = Box.createHorizontalBox();
       buttonBox.setBorder(BorderFactory.createEtchedBorder());
       buttonBox.add(Box.createHorizontalGlue());
       buttonBox.add(label);
	   // These zero-width vertical struts add no horizontal gap; they only hold the box to a
	   // minimum height of 10.
	   buttonBox.add(Box.createVerticalStrut(10));
	   buttonBox.add(nameField);
	   buttonBox.add(Box.createVerticalStrut(10));
       buttonBox.add(createButton);
       add(buttonBox);	   
	   createButton.addActionListener(new CreateDbEnListener(this));
	}
   public static void main (String[] args)
     {
        JFrame frame = new JFrame();
        frame.setContentPane(new JScrollPane(new createdb_en()));
        frame.setSize(900,300);
        frame.setVisible(true);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
     }
}
