/*
 * Opens a schema window for a tree node pressed deep enough in the tree, first disposing the
 * schema window that is already open.
 */
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.tree.TreePath;

final class TreeSelectionMouseListener implements MouseListener
{
	private tree treeView;
	
	TreeSelectionMouseListener(tree treeView)
	{
		this.treeView = treeView;
	}
	
	public final void mouseExited(MouseEvent arg0){}

	public final void mouseEntered(MouseEvent arg0){}

	public final void mouseReleased(MouseEvent arg0){}
	
	public final void mousePressed(MouseEvent e)
	{
        int selRow = this.treeView.schemaTree.getRowForLocation(e.getX (), e.getY ());
        TreePath selPath = this.treeView.schemaTree.getPathForLocation (e.getX (), e.getY ());
        // A press on empty space gives row -1, so the row check also keeps a null path from being
        // dereferenced. For a path root/db/schema/table, which has four elements, the window gets
        // "table" and "db".
        if ((selRow != -1) && (selPath.getPath ().length > 3))
        {
            tree.schemaWindow.dispose();
            tree.schemaWindow = new schema(selPath.getPath ()[selPath.getPath ().length - 1].toString (), selPath.getPath()[selPath.getPath ().length - 3].toString ());
        }
    }
	
	public final void mouseClicked(MouseEvent arg0){}
}
