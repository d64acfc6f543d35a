/*
 * An icon button whose border shows the mouse state. At rest it has a blank 2-pixel border, on
 * hover a raised red bevel with a hand cursor, and when pressed a lowered bevel with a wait
 * cursor. Release only restores the default cursor, so the lowered bevel stays until the pointer
 * leaves.
 */
import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;

/**
 * Button that only shows up a border when the mouse is over it.
 */
public final class HoverBorderButton extends JButton implements MouseListener
{
    public HoverBorderButton(ImageIcon icon)
    {
        super(icon);
        setBorder(new EmptyBorder (2, 2, 2, 2));
        addMouseListener(this);
    }
    
    public final void mouseExited(MouseEvent e)
    {
        setBorder(new EmptyBorder (2, 2, 2, 2));
    }
    
    public final void mouseEntered(MouseEvent e)
    {
        setBorder (new BevelBorder (BevelBorder.RAISED, Color.red, Color.red));
        setCursor(new Cursor(Cursor.HAND_CURSOR));
    }
    
    public final void mouseReleased(MouseEvent e)
    {
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }
    
    public final void mousePressed(MouseEvent e)
    {
        setBorder (new BevelBorder (BevelBorder.LOWERED));
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
    }
    
    public final void mouseClicked(MouseEvent e){}
}
