/*
 * Shows the request form in the shared popup frame of easydb_en, sized 500 by 170, titled
 * "Request" and placed at (400, 100). The constructor argument is ignored.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenRequestListener implements ActionListener
{
	OpenRequestListener(panel_central_en panel_central_en)
	{
		//Not used parameter
	}
	
	public final void actionPerformed(ActionEvent e)
	{
            easydb_en.popupFrame.setContentPane(new requete_en());
            easydb_en.popupFrame.setSize(500,170);
            easydb_en.popupFrame.setTitle("Request");
            easydb_en.popupFrame.setVisible(true);
            easydb_en.popupFrame.setLocation(400, 100);
	}
}
