/*
 * Drives the add-server dialog on the Swing event thread and checks, through its component tree,
 * when OK is enabled, which result each way of closing returns, and that its bounds carry over to
 * a new dialog. Each test gets a fresh preferences node named by the current nanosecond time,
 * removed along with the owner frame afterwards.
 */
package msh.app.lib.ui.dlg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.prefs.Preferences;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import msh.lib.base.iface.IContext;
import msh.lib.ui.dlg.DialogResult;
import msh.lib.ui.textfield.TextFieldWithIntValidator;

import org.junit.After;
import org.junit.Test;

public class DlgAddServerTest
{

    private final Preferences prefs = Preferences.userRoot().node("msh-test/" + System.nanoTime());
    private final IContext ctx = () -> prefs;
    private final JFrame owner = new JFrame();

    @After
    public void tearDown() throws Exception
    {
        prefs.removeNode();
        owner.dispose();
    }

    private static <T extends Component> List<T> find(Container root, Class<T> type)
    {
        List<T> found = new ArrayList<T>();
        // Each container is added before its own children, so get(0) is the first match in
        // depth-first order.
        for(Component c : root.getComponents())
        {
            if(type.isInstance(c))
                found.add(type.cast(c));
            if(c instanceof Container)
                found.addAll(find((Container) c, type));
        }
        return found;
    }

    private static AbstractButton button(DlgAddServer dlg, String text)
    {
        // Text must match exactly; a missing button fails the test at once.
        for(AbstractButton b : find(dlg.getContentPane(), AbstractButton.class))
            if(b.getText().equals(text))
                return b;
        throw new AssertionError("no button " + text);
    }

    /** Shows the dialog, does the action once it is showing, and returns how it was closed. */
    private static DialogResult show(DlgAddServer dlg, Consumer<DlgAddServer> action) throws Exception
    {
        CompletableFuture<DialogResult> result = new CompletableFuture<DialogResult>();
        // showDialog blocks until the modal dialog closes, so it runs later on the event thread
        // while this thread waits.
        SwingUtilities.invokeLater(() -> result.complete(dlg.showDialog()));
        while(!dlg.isShowing())
            Thread.sleep(10);
        // The modal dialog keeps dispatching events while showDialog blocks, so the action runs
        // inside it.
        SwingUtilities.invokeAndWait(() -> action.accept(dlg));
        DialogResult r = result.get(10, TimeUnit.SECONDS);
        // Waits for the events queued by closing, such as the one that saves the bounds, before
        // the caller checks anything.
        SwingUtilities.invokeAndWait(() -> { });
        return r;
    }

    @Test
    public void okNeedsAddressAndValidPort() throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            DlgAddServer dlg = new DlgAddServer(owner, ctx, 1099);
            AbstractButton ok = button(dlg, "OK");
            JCheckBox useDefault = find(dlg.getContentPane(), JCheckBox.class).get(0);
            JTextField port = find(dlg.getContentPane(), TextFieldWithIntValidator.class).get(0);

            assertTrue(find(dlg.getContentPane(), JLabel.class).get(0).getText().contains("(default 1099)"));
            // No address has been given yet, so OK starts disabled.
            assertFalse(ok.isEnabled());
            dlg.setServerAddress("host");
            assertTrue(ok.isEnabled());
            assertEquals("1099", port.getText());
            // The port field starts disabled and shows the default.
            assertFalse(port.isEnabled());

            // Clicking the checkbox enables the port field for editing.
            useDefault.doClick();
            assertTrue(port.isEnabled());
            // 80 and 65536 fall outside the accepted range and abc does not parse, so each leaves
            // OK disabled.
            for(String bad : new String[] {"80", "65536", "abc"})
            {
                port.setText(bad);
                assertFalse(bad, ok.isEnabled());
            }
            port.setText("65535");
            assertTrue(ok.isEnabled());

            // Clicking again with a rejected port puts the default back and disables the field, so
            // OK is enabled once more.
            port.setText("80");
            useDefault.doClick();
            assertEquals("1099", port.getText());
            assertFalse(port.isEnabled());
            assertTrue(ok.isEnabled());

            // A blank address counts as empty and disables OK.
            dlg.setServerAddress("  ");
            assertFalse(ok.isEnabled());
            dlg.dispose();
        });
    }

    @Test
    public void okAndCancelResults() throws Exception
    {
        DlgAddServer dlg = new DlgAddServer(owner, ctx, 1099);
        assertEquals(DialogResult.OK, show(dlg, d -> {
            d.setServerAddress(" mail.example.org ");
            button(d, "OK").doClick();
        }));
        // The getter returns the address without its surrounding spaces.
        assertEquals("mail.example.org", dlg.getServerAddress());
        assertEquals(1099, dlg.getServerPort());

        // One dialog is reused; showDialog resets the result to Cancel on each call.
        assertEquals(DialogResult.Cancel, show(dlg, d -> button(d, "Cancel").doClick()));
        // A WINDOW_CLOSING event acts like the window's own close button, which counts as Cancel.
        assertEquals(DialogResult.Cancel, show(dlg,
            d -> d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING))));
    }

    @Test
    public void windowStandsWhereItWasLeft() throws Exception
    {
        Rectangle moved = new Rectangle(150, 120, 500, 300);
        show(new DlgAddServer(owner, ctx, 1099), d -> {
            d.setBounds(moved);
            button(d, "Cancel").doClick();
        });
        // The second dialog uses the same context and class, so it starts at the bounds the first
        // one saved on closing.
        assertEquals(moved, new DlgAddServer(owner, ctx, 1099).getBounds());
    }
}
