/*
 * Opens a delete-data confirmation window, using one slot of parallel arrays shared with the
 * caller. The index fixed at construction picks the frame, label, panels and yes/no buttons to
 * use. On each click the frame is shown at 500 by 160, the label names the table selected in the
 * owner's search form, and both panels go into a single grid column.
 */
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

final class ShowDeleteConfirmListener implements ActionListener
{
	private JFrame[] frames;
	private int index;
    private JLabel[] labels;
    private JPanel[] messagePanels;
    private JPanel[] buttonPanels;
    private JButton[] yesButtons;
    private JButton[] noButtons;
    private SearchActionListener owner;
    
	ShowDeleteConfirmListener(SearchActionListener owner, JFrame[] frames, int index, JLabel[] labels, JPanel[] messagePanels, JPanel[] buttonPanels, JButton[] yesButtons, JButton[] noButtons)
	{
		this.owner = owner;
		this.frames = frames;
		this.index = index;
		this.labels = labels;
		this.messagePanels = messagePanels;
		this.buttonPanels = buttonPanels;
		this.yesButtons = yesButtons;
		this.noButtons = noButtons;
	}
	
    public final void actionPerformed(ActionEvent e)
    {
            frames[index].setVisible(true);
            frames[index].setSize(500, 160);
            frames[index].setLocation(400,100);
            frames[index].setLayout(new GridLayout(0,1));
            labels[index].setText("Êtes vous sûr de vouloir supprimer ces données de la table " + this.owner.owner.form.tableCombo.getSelectedItem().toString() + "?");
            // The same components are added again on every click. Adding a Swing component to its
            // current parent moves it rather than copying it, so the window gains no duplicates.
            messagePanels[index].add(labels[index]);
            buttonPanels[index].add(yesButtons[index]);
            buttonPanels[index].add(noButtons[index]);
            frames[index].add(messagePanels[index]);
            frames[index].add(buttonPanels[index]);                    
    }
}
