/*
 * A file-picking button labelled "Browser" that fills a given text field with the chosen file. The
 * work is done on mouse press, and the action handler is empty. Pressing shows a wait cursor and
 * opens a file chooser that starts in the working directory. On approval it writes the full path
 * into the field and the bare name into fileName, then restores the default cursor.
 */
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JTextField;

public final class BrowseFileButton extends JButton implements ActionListener, MouseListener
{
    private JTextField pathField;
    private JFileChooser fileChooser ;
    /**
     * Holds the last approved file name. It stays empty until the first approval and keeps its old
     * value when the chooser is cancelled.
     */
    public String fileName = "";
    
    public BrowseFileButton(JTextField pathField)
    {
    	super("Browser");
    	super.setFont(new Font("myfont", Font.BOLD, 10));
        this.pathField = pathField;
        addActionListener(this) ;
        addMouseListener(this);
    }
    
    public final void actionPerformed(ActionEvent e)
    {
    	
    }
    
    public final void mouseExited(MouseEvent e){}
    public final void mouseEntered(MouseEvent e){}
    
    public final void mouseReleased(MouseEvent e)
    {
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }
    
    public final void mousePressed(MouseEvent e)
    {
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        fileChooser = new JFileChooser(".");
        int val = fileChooser.showOpenDialog(null);
        if ( val == JFileChooser.APPROVE_OPTION)
        {
            String fileLocation = fileChooser.getSelectedFile().toString();
            pathField.setText(fileLocation);
            fileName = fileChooser.getSelectedFile().getName();
        }
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    public final void mouseClicked(MouseEvent e){}
}
