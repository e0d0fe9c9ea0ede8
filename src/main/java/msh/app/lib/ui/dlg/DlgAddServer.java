/*
 * Builds a Swing dialog that asks for a server address and a TCP port, and reports which button
 * closed it through DlgBase.close with a DialogResult. The constructor lays out the widgets and
 * wires the listeners. Every edit of either field and every click of the check box leads to
 * updateControlsState, which enables OK only while both fields validate and locks the port field
 * while "Use default" is ticked. Callers preset values with the setters, show the dialog, then
 * read getServerAddress and getServerPort.
 */
package msh.app.lib.ui.dlg;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.ScrollPaneConstants;

import msh.lib.base.iface.IContext;
import msh.lib.ui.WindowPersistState;
import msh.lib.ui.dlg.DialogResult;
import msh.lib.ui.dlg.DlgBase;
import msh.lib.ui.textfield.AbstractTextFieldWithValidator;
import msh.lib.ui.textfield.TextFieldWithIntValidator;
import msh.lib.ui.textfield.TextFieldWithSimpleValidator;

public class DlgAddServer extends DlgBase
{

    private TextFieldWithSimpleValidator wndTextFieldAddress;
    private JLabel wndLabelDescription;
    private JLabel wndLabelPort;
    private JLabel wndLabelServerName;
    private final IContext ctx;
    private TextFieldWithIntValidator wndTextFieldPort;
    private JCheckBox wndCheckBoxUseDefault;
    private JButton wndButtonOK;
    /**
     * The port value put into the port field at construction and again whenever the check box gets
     * ticked. The constructor does not check it against the field's 1024 to 65535 bounds.
     */
    private int defaultPort;
    
    /**
     * Acts only on ticking, which copies defaultPort into the port field. Unticking keeps the
     * current value and only lets updateControlsState enable the field. Any exception is ignored,
     * so the controls keep their state.
     */
    private final class UseDefaultCheckBoxActionListener implements ActionListener
    {
        @Override
        public void actionPerformed(ActionEvent arg0)
        {
            try
            {
                if(wndCheckBoxUseDefault.isSelected())
                    wndTextFieldPort.setValue(defaultPort);
                updateControlsState();
            }
            catch(Exception ex) {  }
        }
    }

    /**
     * Create the dialog.
     */
    public DlgAddServer(JFrame owner, IContext ctx, int defaultPort)
    {
        super(owner);
        this.ctx = ctx;
        this.defaultPort = defaultPort;
        setTitle("");
        // Only the 100,100 position survives, because the setSize call near the end of the
        // constructor replaces this size with 405 x 238.
        setBounds(100, 100, 324, 232);
        getContentPane().setLayout(new BorderLayout(0, 0));

        wndLabelDescription = new JLabel();
        // Callers can replace this banner text after construction with setDescription.
        setDescription("Enter server host address and settings TCP port (default 1099).");
        // A JLabel is not opaque by default, so without this the dark background would not be
        // painted behind the white text.
        wndLabelDescription.setOpaque(true);
        wndLabelDescription.setForeground(Color.WHITE);
        wndLabelDescription.setBackground(Color.DARK_GRAY);
        getContentPane().add(wndLabelDescription, BorderLayout.NORTH);

        JPanel panel = new JPanel();
        getContentPane().add(panel, BorderLayout.CENTER);
        panel.setLayout(new BorderLayout(0, 0));

        JPanel panelSouth = new JPanel();
        panel.add(panelSouth, BorderLayout.SOUTH);
        panelSouth.setLayout(new BorderLayout(0, 0));

        JPanel panelHelp = new JPanel();
        panelSouth.add(panelHelp, BorderLayout.WEST);

        JButton wndButtonHelp = new JButton("Help");
        wndButtonHelp.setMnemonic('h');
        panelHelp.add(wndButtonHelp);

        JPanel panelButtons = new JPanel();
        // A new JPanel uses FlowLayout, so this cast holds. Right alignment pushes the OK/Cancel
        // pair to the dialog's right edge.
        FlowLayout flowLayout = (FlowLayout) panelButtons.getLayout();
        flowLayout.setAlignment(FlowLayout.RIGHT);
        panelSouth.add(panelButtons, BorderLayout.CENTER);

        JPanel panelOkCancel = new JPanel();
        panelButtons.add(panelOkCancel);
        // Zero rows and two columns put both buttons in one row at equal width, 5 px apart.
        panelOkCancel.setLayout(new GridLayout(0, 2, 5, 0));

        wndButtonOK = new JButton("OK");
        wndButtonOK.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent arg0)
            {
                // Only the result is recorded here. The caller reads the entered values afterwards
                // through the getters.
                close(DialogResult.OK);
            }
        });
        panelOkCancel.add(wndButtonOK);

        JButton wndButtonCancel = new JButton("Cancel");
        wndButtonCancel.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent arg0)
            {
                close(DialogResult.Cancel);
            }
        });
        panelOkCancel.add(wndButtonCancel);

        JScrollPane scrollPane = new JScrollPane();
        scrollPane.setBorder(null);
        // With horizontal scrolling off, the address field, whose minimum width is 1, shrinks to
        // fit instead of widening the view.
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        panel.add(scrollPane, BorderLayout.CENTER);

        JPanel panelServer = new JPanel();
        scrollPane.setViewportView(panelServer);

        wndLabelServerName = new JLabel("Server Address:");
        wndLabelServerName.setDisplayedMnemonic('A');

        wndTextFieldAddress = new TextFieldWithSimpleValidator();
        // Each text change rechecks validity, so the OK button follows the user's typing live.
        wndTextFieldAddress.addTextChangeListener(new AbstractTextFieldWithValidator.ITextFieldChangeEvent(){

            @Override
            public void update()
            {
                updateControlsState();
            }});
        wndTextFieldAddress.setEditable(true);
        wndLabelServerName.setLabelFor(wndTextFieldAddress);

        wndLabelPort = new JLabel("Server Port:");
        wndLabelPort.setDisplayedMnemonic('p');

        wndCheckBoxUseDefault = new JCheckBox("Use default");
        // Starts ticked, so the port field opens disabled and shows defaultPort.
        wndCheckBoxUseDefault.setSelected(true);
        wndCheckBoxUseDefault.addActionListener(new UseDefaultCheckBoxActionListener());
        wndCheckBoxUseDefault.setMnemonic('u');

        // The bounds 1024 and 65535 are handed to the field's integer validator. Values outside
        // them make the field invalid and so disable OK.
        wndTextFieldPort = new TextFieldWithIntValidator(
            1024,
            65535);
        wndTextFieldPort.setTooltipWhenNotValid(
            "Provide valid TCP port, value must be between 1024 and 65536.");
        wndTextFieldPort.setColumns(10);
        wndTextFieldPort.addTextChangeListener(new AbstractTextFieldWithValidator.ITextFieldChangeEvent(){

            @Override
            public void update()
            {
                updateControlsState();
            }});
        // Matches the ticked check box, so the field and the box agree when the dialog opens.
        wndTextFieldPort.setValue(defaultPort);

        GroupLayout gl_panelServer = new GroupLayout(panelServer);
        // Horizontally the labels share one right-aligned column. The next column holds the check
        // box and port field on one row, above which the address field stretches from 1 to
        // Short.MAX_VALUE, and a fixed 29 px gap closes the right side.
        gl_panelServer.setHorizontalGroup(
            gl_panelServer.createParallelGroup(GroupLayout.Alignment.TRAILING)
            .addGroup(GroupLayout.Alignment.LEADING, gl_panelServer.createSequentialGroup()
                .addContainerGap()
                .addGroup(gl_panelServer.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(wndLabelServerName)
                    .addComponent(wndLabelPort))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(gl_panelServer.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(gl_panelServer.createSequentialGroup()
                        .addComponent(wndCheckBoxUseDefault)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(wndTextFieldPort))
                    .addComponent(wndTextFieldAddress, GroupLayout.DEFAULT_SIZE, 1, Short.MAX_VALUE))
                .addGap(29))
        );
        // Vertically there are two baseline-aligned rows, address then port. The last gap grows
        // from 1 to absorb any extra height.
        gl_panelServer.setVerticalGroup(
            gl_panelServer.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(gl_panelServer.createSequentialGroup()
                .addContainerGap()
                .addGroup(gl_panelServer.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(wndTextFieldAddress, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(wndLabelServerName))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(gl_panelServer.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(wndCheckBoxUseDefault)
                    .addComponent(wndTextFieldPort, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(wndLabelPort))
                .addContainerGap(1, Short.MAX_VALUE))
        );
        panelServer.setLayout(gl_panelServer);
        setSize(new Dimension(405, 238));

        new WindowPersistState(ctx, this);
        // Sets the opening state. With an empty address, OK stays disabled until that field
        // validates, and the port field is disabled because the box is ticked.
        updateControlsState();
    }

    public String getServerAddress()
    {
        // Leading and trailing blanks are dropped from the returned address.
        return wndTextFieldAddress.getText().trim();
    }

    public void setServerAddress(String address)
    {
        wndTextFieldAddress.setText(address);
    }

    public int getServerPort()
    {
        // While the box is ticked this is defaultPort, unless setServerPort or a later tick
        // changed it.
        return wndTextFieldPort.getValue();
    }

    /**
     * Leaves the check box as it is. While it is ticked, the field shows this port but stays
     * disabled.
     */
    public void setServerPort(int port)
    {
        wndTextFieldPort.setValue(port);
    }

    /**
     * OK needs both fields valid. The port field is editable only when the box is unticked. Any
     * exception is swallowed, so the controls then keep their previous state.
     */
    private void updateControlsState()
    {
        try
        {
            boolean addressOK = wndTextFieldAddress.isValid();
            boolean portOK = wndTextFieldPort.isValid();
            boolean enablePort = !wndCheckBoxUseDefault.isSelected();
            
            wndButtonOK.setEnabled(addressOK && portOK);
            wndTextFieldPort.setEnabled(enablePort);
        }
        catch (Exception ex) { }
    }

    public void setDescription(String desc)
    {
        // The text is placed inside a one-cell HTML table with cellpadding 5 to pad it inside the
        // banner. It is inserted without escaping, so any HTML markup in desc is rendered.
        wndLabelDescription.setText(
            "<html><table cellpadding=5><tr><td>" + desc + "</td></tr></table></html>");
    }

    /**
     * Changes only the text. The 'A' mnemonic and the link to the address field stay in place.
     */
    public void setDlgServerNameLabel(String text)
    {
        wndLabelServerName.setText(text);
    }

    public void setDlgServerPortLabel(String text)
    {
        wndLabelPort.setText(text);
    }

}
