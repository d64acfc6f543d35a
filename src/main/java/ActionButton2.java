/**
 * Text button of the French screens.
 */
public final class ActionButton2 extends ActionButton_en
{
    public ActionButton2(String text)
    {
        super(text);
    }
}
