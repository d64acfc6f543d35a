/*
 * Closes the owner's column-rename window by detaching the content panel from the frame and then
 * disposing the frame.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RemoveAndDisposeListener implements ActionListener
{
	private rename_column_en owner;
	
	RemoveAndDisposeListener(rename_column_en owner)
	{
		this.owner = owner;
	}
	
    public final void actionPerformed(ActionEvent e)
    {
        (owner.frame).remove(owner.contentPanel);
        (owner.frame).dispose(); 
    }
}
