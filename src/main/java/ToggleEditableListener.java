/*
 * Keeps two options of the owner mutually exclusive. Selecting editOption makes editField
 * editable, unticks otherOption and locks otherField. Unselecting it only locks editField.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ToggleEditableListener implements ActionListener
{
	private distant_connect_en owner;
	
	ToggleEditableListener(distant_connect_en owner)
	{
		this.owner = owner;
	}
	
    public final void actionPerformed(ActionEvent e)
    {
        if (owner.editOption.isSelected())
        {
            owner.editField.setEditable(true);
            owner.otherOption.setSelected(false);
            owner.otherField.setEditable(false);
        }
        else
        {
            owner.editField.setEditable(false);
        }
    }
}
