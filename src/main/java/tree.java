import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Schema tree of the French main window: root, each database, its schema public, each table.
 * Pressing a table opens its schema.
 */
public class tree extends JPanel
{
    /** The schema window last opened; starts empty and hidden so that its first dispose works. */
    static JFrame schemaWindow = new JFrame();
    JTree schemaTree;

    public tree()
    {
        DefaultMutableTreeNode root = new DefaultMutableTreeNode("Bases de données");
        for (String database : ConnectionSettings.listDatabases("--"))
        {
            if (database.startsWith("--"))
                continue;
            DefaultMutableTreeNode schemaNode = new DefaultMutableTreeNode("public");
            for (String table : ConnectionSettings.listTables(database, ConnectionSettings.host, ConnectionSettings.port))
                schemaNode.add(new DefaultMutableTreeNode(table.trim()));
            DefaultMutableTreeNode databaseNode = new DefaultMutableTreeNode(database.trim());
            databaseNode.add(schemaNode);
            root.add(databaseNode);
        }
        schemaTree = new JTree(root);
        schemaTree.addMouseListener(new TreeSelectionMouseListener(this));
        add(schemaTree);
    }
}
