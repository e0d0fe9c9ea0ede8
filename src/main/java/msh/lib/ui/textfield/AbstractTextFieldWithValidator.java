package msh.lib.ui.textfield;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Text field that checks its own text on every change and tells its listeners.
 */
public abstract class AbstractTextFieldWithValidator extends JTextField
{

    public interface ITextFieldChangeEvent
    {
        void update();
    }

    private final List<ITextFieldChangeEvent> listeners = new ArrayList<ITextFieldChangeEvent>();
    // Kept in a field: Component's constructor calls isValid() before the document exists.
    private boolean textValid;
    private String tooltipWhenNotValid;

    protected AbstractTextFieldWithValidator()
    {
        getDocument().addDocumentListener(new DocumentListener()
        {
            @Override
            public void insertUpdate(DocumentEvent e)
            {
                textChanged();
            }

            @Override
            public void removeUpdate(DocumentEvent e)
            {
                textChanged();
            }

            @Override
            public void changedUpdate(DocumentEvent e)
            {
                textChanged();
            }
        });
    }

    /**
     * Answers whether the given text is valid for this field.
     */
    protected abstract boolean isTextValid(String text);

    private void textChanged()
    {
        textValid = isTextValid(getText());
        setToolTipText(textValid ? null : tooltipWhenNotValid);
        for(ITextFieldChangeEvent listener : listeners)
            listener.update();
    }

    public void addTextChangeListener(ITextFieldChangeEvent listener)
    {
        listeners.add(listener);
    }

    public void setTooltipWhenNotValid(String tooltip)
    {
        tooltipWhenNotValid = tooltip;
        if(!textValid)
            setToolTipText(tooltip);
    }

    @Override
    public boolean isValid()
    {
        return textValid;
    }
}
