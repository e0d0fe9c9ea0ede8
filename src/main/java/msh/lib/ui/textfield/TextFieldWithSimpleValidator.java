package msh.lib.ui.textfield;

/**
 * Text field whose text is valid when it is not blank.
 */
public class TextFieldWithSimpleValidator extends AbstractTextFieldWithValidator
{

    @Override
    protected boolean isTextValid(String text)
    {
        return !text.isBlank();
    }
}
