/*
 * Gives each window class its own preferences node under the context's store, named by the class's
 * full name, so all windows of one class share one saved position and size. The constructor
 * restores those bounds at once and adds a listener that writes them back.
 */
package msh.lib.ui;

import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.prefs.Preferences;

import msh.lib.base.iface.IContext;

/**
 * Restores a window's position and size saved for its class, and saves them when it closes.
 */
public class WindowPersistState
{

    public WindowPersistState(IContext ctx, final Window wnd)
    {
        final Preferences prefs = ctx.getPreferences().node(wnd.getClass().getName());
        int width = prefs.getInt("width", 0);
        int height = prefs.getInt("height", 0);
        // Stored width and height default to 0, so a window with nothing saved keeps its own
        // bounds.
        if(width > 0 && height > 0)
            wnd.setBounds(prefs.getInt("x", 0), prefs.getInt("y", 0), width, height);
        wnd.addWindowListener(new WindowAdapter()
        {
            @Override
            public void windowClosed(WindowEvent e)
            {
                Rectangle bounds = wnd.getBounds();
                prefs.putInt("x", bounds.x);
                prefs.putInt("y", bounds.y);
                prefs.putInt("width", bounds.width);
                prefs.putInt("height", bounds.height);
            }
        });
    }
}
