/*
 * Builds a small always-on-top Swing window with four numbered rows, each holding a "抓座標" button,
 * two narrow text fields under the "左" and "右" headers, and a "重設" button, plus a delay field, a
 * mode combo box, a start button, an about button and a check box. Each widget is created lazily
 * by its own getter, and each getter hands the new widget to one UIController method. Those
 * controller methods receive the widgets to act on. getJContentPane calls every getter once and
 * places the results on a GridBagLayout grid. The getters also copy the row widgets into
 * package-visible static arrays, so other code can reach a row by a 0-based index.
 */
package duoe.robot.fb.farmville;

import java.awt.GraphicsConfiguration;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Every constructor ends in initialize(), so whichever JFrame super constructor is chosen, the
 * frame gets the same controller, size, title and content pane.
 */
public class UI extends JFrame {
	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	/**
	 * Static and package-visible, so the label reads "快捷鍵狀態" until code outside this class changes
	 * it; it is replaced each time a UI builds its content pane.
	 */
	static JLabel catchLabel = null;
	private JLabel leftBoxLabel = null;
	private JLabel rightBoxLabel = null;
	private JButton cpButton1 = null;
	private JTextField lbTextField1 = null;
	private JTextField rbTextField1 = null;
	private JButton resetButton1 = null;
	private JButton cpButton2 = null;
	private JTextField lbTextField2 = null;
	private JTextField rbTextField2 = null;
	private JButton resetButton2 = null;
	private JButton cpButton3 = null;
	private JTextField lbTextField3 = null;
	private JTextField rbTextField3 = null;
	private JButton resetButton3 = null;
	private JButton cpButton4 = null;
	private JTextField lbTextField4 = null;
	private JTextField rbTextField4 = null;
	private JButton resetButton4 = null;
	private JLabel delayLabel = null;
	/**
	 * Unlike the row widgets, these two are static and are created only while still null, so only
	 * the first UI built in a run creates them and passes startButton to its controller.
	 */
	static JTextField delayTextField = null;
	static JButton startButton = null;
	/**
	 * Index i holds row i+1, which is the number passed to the controller for that row. For
	 * example, cpButton[2] is the button given to catchAction(3, ...). Entries stay null until
	 * getJContentPane has run, and a later UI overwrites them with its own widgets.
	 */
	static JButton[] cpButton = new JButton[4];
	static JButton[] resetButton = new JButton[4];
	static JTextField[] lbTextField= new JTextField[4];
	static JTextField[] rbTextField= new JTextField[4];
	/**
	 * Must be set before any getter runs, because the getters call it on first creation.
	 */
	private UIController ctrler=null;
	private JComboBox modeComboBox = null;
	private JButton aboutButton = null;
	private JCheckBox gSizeCheckBox = null;

	public UI() throws HeadlessException {
		super();
		initialize();
	}

	public UI(GraphicsConfiguration gc) {
		super(gc);
		initialize();
	}

	public UI(String title) throws HeadlessException {
		super(title);
		initialize();
	}

	public UI(String title, GraphicsConfiguration gc) {
		super(title, gc);
		initialize();
	}
	
	/**
	 * Creates the row-1 button once and registers it with catchAction(1, ...). The array slot is
	 * written on every call, even when the button already exists.
	 */
	private JButton getCpButton1() {
		if (cpButton1 == null) {
			cpButton1 = new JButton();
			cpButton1.setText("1.抓座標");
			ctrler.catchAction(1,cpButton1);
		}
		// Row 1 goes to slot 0; rows 2 to 4 follow the same minus-one mapping in their own
		// getters.
		cpButton[0]=cpButton1;
		return cpButton1;
	}

	/**
	 * Two-column field for row 1. The column count sets only its preferred width and does not
	 * limit the number of characters it accepts. The same pattern repeats for rows 1 to 4 in the
	 * lb and rb getters.
	 */
	private JTextField getLbTextField1() {
		if (lbTextField1 == null) {
			lbTextField1 = new JTextField(2);
		}
		lbTextField[0]=lbTextField1;
		return lbTextField1;
	}

	private JTextField getRbTextField1() {
		if (rbTextField1 == null) {
			rbTextField1 = new JTextField(2);
		}
		rbTextField[0]=rbTextField1;
		return rbTextField1;
	}

	private JButton getCpButton2() {
		if (cpButton2 == null) {
			cpButton2 = new JButton();
			cpButton2.setText("2.抓座標");
			ctrler.catchAction(2,cpButton2);
		}
		cpButton[1]=cpButton2;
		return cpButton2;
	}

	private JTextField getLbTextField2() {
		if (lbTextField2 == null) {
			lbTextField2 = new JTextField(2);
		}
		lbTextField[1]=lbTextField2;
		return lbTextField2;
	}

	private JTextField getRbTextField2() {
		if (rbTextField2 == null) {
			rbTextField2 = new JTextField(2);
		}
		rbTextField[1]=rbTextField2;
		return rbTextField2;
	}

	private JButton getCpButton3() {
		if (cpButton3 == null) {
			cpButton3 = new JButton();
			cpButton3.setText("3.抓座標");
			ctrler.catchAction(3,cpButton3);
		}
		cpButton[2]=cpButton3;
		return cpButton3;
	}

	private JTextField getLbTextField3() {
		if (lbTextField3 == null) {
			lbTextField3 = new JTextField(2);
		}
		lbTextField[2]=lbTextField3;
		return lbTextField3;
	}

	private JTextField getRbTextField3() {
		if (rbTextField3 == null) {
			rbTextField3 = new JTextField(2);
		}
		rbTextField[2]=rbTextField3;
		return rbTextField3;
	}

	private JButton getCpButton4() {
		if (cpButton4 == null) {
			cpButton4 = new JButton();
			cpButton4.setText("4.抓座標");
			ctrler.catchAction(4,cpButton4);
		}
		cpButton[3]=cpButton4;
		return cpButton4;
	}

	private JTextField getLbTextField4() {
		if (lbTextField4 == null) {
			lbTextField4 = new JTextField(2);
		}
		lbTextField[3]=lbTextField4;
		return lbTextField4;
	}

	private JTextField getRbTextField4() {
		if (rbTextField4 == null) {
			rbTextField4 = new JTextField(2);
		}
		rbTextField[3]=rbTextField4;
		return rbTextField4;
	}

	/**
	 * Because startButton is static, this block runs only while it is still null. A second UI gets
	 * the existing button back without another startAction call.
	 */
	private JButton getStartButton() {
		if (startButton == null) {
			startButton = new JButton();
			startButton.setText("開始");
			ctrler.startAction(startButton);
		}
		return startButton;
	}

	/**
	 * Uses the same static lazy creation as the start button, so the field and its starting text
	 * are set up once.
	 */
	private JTextField getDelayTextField() {
		if (delayTextField == null) {
			delayTextField = new JTextField(3);
			// Initial text is the current Global.actionDelay read at creation; later changes to
			// that value do not update the field. The tooltip gives the unit as milliseconds.
			delayTextField.setText(String.valueOf(Global.actionDelay));
			delayTextField.setToolTipText("毫秒（1000毫秒 = 1秒）");
		}
		return delayTextField;
	}

	/**
	 * Reset buttons follow the cp-button pattern: resetAction gets the 1-based row number, and the
	 * 0-based resetButton slot is refreshed on every call.
	 */
	private JButton getResetButton1() {
		if (resetButton1 == null) {
			resetButton1 = new JButton();
			resetButton1.setText("重設");
			ctrler.resetAction(1,resetButton1);
		}
		resetButton[0]=resetButton1;
		return resetButton1;
	}

	private JButton getResetButton2() {
		if (resetButton2 == null) {
			resetButton2 = new JButton();
			resetButton2.setText("重設");
			ctrler.resetAction(2,resetButton2);
		}
		resetButton[1]=resetButton2;
		return resetButton2;
	}

	private JButton getResetButton3() {
		if (resetButton3 == null) {
			resetButton3 = new JButton();
			resetButton3.setText("重設");
			ctrler.resetAction(3,resetButton3);
		}
		resetButton[2]=resetButton3;
		return resetButton3;
	}

	private JButton getResetButton4() {
		if (resetButton4 == null) {
			resetButton4 = new JButton();
			resetButton4.setText("重設");
			ctrler.resetAction(4,resetButton4);
		}
		resetButton[3]=resetButton4;
		return resetButton4;
	}

	/**
	 * The combo box is created with no items here; filling it and reacting to it are left to
	 * modeAction.
	 */
	private JComboBox getModeComboBox() {
		if (modeComboBox == null) {
			modeComboBox = new JComboBox();
			ctrler.modeAction(modeComboBox);
		}
		return modeComboBox;
	}

	private JButton getAboutButton() {
		if (aboutButton == null) {
			aboutButton = new JButton();
			aboutButton.setText("關於");
			ctrler.aboutMe(aboutButton);
		}
		return aboutButton;
	}

	/**
	 * Starts unchecked; checkGameSize receives the box to act on.
	 */
	private JCheckBox getGSizeCheckBox() {
		if (gSizeCheckBox == null) {
			gSizeCheckBox = new JCheckBox();
			gSizeCheckBox.setText("畫面偵測");
			ctrler.checkGameSize(gSizeCheckBox);
		}
		return gSizeCheckBox;
	}

	/**
	 * invokeLater builds and shows the frame on the Swing event thread, which Swing requires for
	 * creating and changing components.
	 */
	public static void main(String[] args) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				UI thisClass = new UI();
				thisClass.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				thisClass.setVisible(true);
				// Set after setVisible, so the window stays above other windows, such as a game
				// window, whose positions are being captured.
				thisClass.setAlwaysOnTop(true);
			}
		});
	}

	/**
	 * Order matters here. The controller is created first because getJContentPane's getters call
	 * it, and it would be null otherwise. windowAction runs last, so it receives a frame whose
	 * content pane is already built.
	 */
	private void initialize() {
		ctrler=new UIController();
		// Fixed 250x230 pixel size; there is no pack(), so the grid is fitted into this size
		// rather than sizing the frame.
		this.setSize(250, 230);
		this.setContentPane(getJContentPane());
		this.setTitle(Global.prdName);
		ctrler.windowAction(this);
	}

	/**
	 * Built once per instance. All constraints are configured first and components are added at
	 * the end. Grid layout: row 0 holds the hotkey label in columns 0 to 1 and about in column 4.
	 * Row 1 holds the check box in columns 0 to 1 and the 左/右 headers in columns 2 and 3. Rows 2
	 * to 5 hold rows 1 to 4, each as button (columns 0 to 1), lb (column 2), rb (column 3) and
	 * reset (column 4). Row 6 holds the delay label, the delay field, the mode combo (columns 2 to
	 * 3) and start.
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			GridBagConstraints gSizeConstraints = new GridBagConstraints();
			gSizeConstraints.gridx = 0;
			gSizeConstraints.insets = new Insets(1, 0, 0, 0);
			gSizeConstraints.anchor = GridBagConstraints.WEST;
			gSizeConstraints.gridwidth = 2;
			gSizeConstraints.gridy = 1;
			GridBagConstraints aboutConstraints = new GridBagConstraints();
			aboutConstraints.gridx = 4;
			aboutConstraints.gridy = 0;
			GridBagConstraints modeConstraints = new GridBagConstraints();
			modeConstraints.fill = GridBagConstraints.BOTH;
			modeConstraints.gridy = 6;
			modeConstraints.weightx = 1.0;
			modeConstraints.insets = new Insets(2, 5, 3, 5);
			modeConstraints.gridwidth = 2;
			modeConstraints.gridx = 2;
			// Each reset button sits at gridy = row + 1; for example, row 4 goes to gridy 5,
			// column 4. The 5-pixel top inset matches the other cells of rows 2 to 5.
			GridBagConstraints resetConstraints4 = new GridBagConstraints();
			resetConstraints4.gridx = 4;
			resetConstraints4.insets = new Insets(5, 0, 0, 0);
			resetConstraints4.gridy = 5;
			GridBagConstraints resetConstraints3 = new GridBagConstraints();
			resetConstraints3.gridx = 4;
			resetConstraints3.insets = new Insets(5, 0, 0, 0);
			resetConstraints3.gridy = 4;
			GridBagConstraints resetConstraints2 = new GridBagConstraints();
			resetConstraints2.gridx = 4;
			resetConstraints2.insets = new Insets(5, 0, 0, 0);
			resetConstraints2.gridy = 3;
			GridBagConstraints resetConstraints1 = new GridBagConstraints();
			resetConstraints1.gridx = 4;
			resetConstraints1.insets = new Insets(5, 0, 0, 0);
			resetConstraints1.gridy = 2;
			// Column 1 is reached directly only in row 6. Elsewhere, the buttons span columns 0 to
			// 1.
			GridBagConstraints delayTextConstraints = new GridBagConstraints();
			delayTextConstraints.fill = GridBagConstraints.HORIZONTAL;
			delayTextConstraints.gridy = 6;
			delayTextConstraints.weightx = 1.0;
			delayTextConstraints.gridwidth = 1;
			delayTextConstraints.anchor = GridBagConstraints.CENTER;
			delayTextConstraints.insets = new Insets(0, 5, 0, 0);
			delayTextConstraints.gridx = 1;
			GridBagConstraints delayLabelConstraints = new GridBagConstraints();
			delayLabelConstraints.gridx = 0;
			delayLabelConstraints.fill = GridBagConstraints.NONE;
			delayLabelConstraints.anchor = GridBagConstraints.CENTER;
			delayLabelConstraints.insets = new Insets(0, 0, 0, 0);
			delayLabelConstraints.gridy = 6;
			delayLabel = new JLabel();
			delayLabel.setText(" 延遲");
			GridBagConstraints startConstraints = new GridBagConstraints();
			startConstraints.gridx = 4;
			startConstraints.anchor = GridBagConstraints.CENTER;
			startConstraints.insets = new Insets(0, 0, 0, 0);
			startConstraints.gridheight = 1;
			startConstraints.gridwidth = 1;
			startConstraints.gridy = 6;
			// The text fields in columns 2 and 3 carry weightx 1.0, so they absorb extra width.
			// The rb field also has a 5-pixel right inset, which keeps it off the reset button.
			GridBagConstraints rbConstraints4 = new GridBagConstraints();
			rbConstraints4.fill = GridBagConstraints.HORIZONTAL;
			rbConstraints4.gridy = 5;
			rbConstraints4.weightx = 1.0;
			rbConstraints4.insets = new Insets(5, 5, 0, 5);
			rbConstraints4.gridx = 3;
			GridBagConstraints lbConstraints4 = new GridBagConstraints();
			lbConstraints4.fill = GridBagConstraints.HORIZONTAL;
			lbConstraints4.gridy = 5;
			lbConstraints4.weightx = 1.0;
			lbConstraints4.insets = new Insets(5, 5, 0, 0);
			lbConstraints4.gridx = 2;
			// The row buttons use weightx 0 and fill horizontally across their two columns, so
			// they keep their preferred width while the text fields grow.
			GridBagConstraints cpConstraints4 = new GridBagConstraints();
			cpConstraints4.gridx = 0;
			cpConstraints4.insets = new Insets(5, 0, 0, 0);
			cpConstraints4.ipadx = 0;
			cpConstraints4.fill = GridBagConstraints.HORIZONTAL;
			cpConstraints4.gridwidth = 2;
			cpConstraints4.gridy = 5;
			GridBagConstraints rbConstraints3 = new GridBagConstraints();
			rbConstraints3.fill = GridBagConstraints.HORIZONTAL;
			rbConstraints3.gridy = 4;
			rbConstraints3.weightx = 1.0;
			rbConstraints3.insets = new Insets(5, 5, 0, 5);
			rbConstraints3.gridx = 3;
			GridBagConstraints lbConstraints3 = new GridBagConstraints();
			lbConstraints3.fill = GridBagConstraints.HORIZONTAL;
			lbConstraints3.gridy = 4;
			lbConstraints3.weightx = 1.0;
			lbConstraints3.insets = new Insets(5, 5, 0, 0);
			lbConstraints3.gridx = 2;
			GridBagConstraints cpConstraints3 = new GridBagConstraints();
			cpConstraints3.gridx = 0;
			cpConstraints3.insets = new Insets(5, 0, 0, 0);
			cpConstraints3.fill = GridBagConstraints.HORIZONTAL;
			cpConstraints3.gridwidth = 2;
			cpConstraints3.gridy = 4;
			GridBagConstraints rbConstraints2 = new GridBagConstraints();
			rbConstraints2.fill = GridBagConstraints.HORIZONTAL;
			rbConstraints2.gridy = 3;
			rbConstraints2.weightx = 1.0;
			rbConstraints2.insets = new Insets(5, 5, 0, 5);
			rbConstraints2.gridx = 3;
			GridBagConstraints lbConstraints2 = new GridBagConstraints();
			lbConstraints2.fill = GridBagConstraints.HORIZONTAL;
			lbConstraints2.gridy = 3;
			lbConstraints2.weightx = 1.0;
			lbConstraints2.insets = new Insets(5, 5, 0, 0);
			lbConstraints2.gridx = 2;
			GridBagConstraints cpConstraints2 = new GridBagConstraints();
			cpConstraints2.gridx = 0;
			cpConstraints2.insets = new Insets(5, 0, 0, 0);
			cpConstraints2.fill = GridBagConstraints.HORIZONTAL;
			cpConstraints2.gridwidth = 2;
			cpConstraints2.gridy = 3;
			GridBagConstraints rbConstraints1 = new GridBagConstraints();
			rbConstraints1.fill = GridBagConstraints.HORIZONTAL;
			rbConstraints1.gridy = 2;
			rbConstraints1.weightx = 1.0;
			rbConstraints1.insets = new Insets(5, 5, 0, 5);
			rbConstraints1.gridx = 3;
			GridBagConstraints lbConstraints1 = new GridBagConstraints();
			lbConstraints1.fill = GridBagConstraints.HORIZONTAL;
			lbConstraints1.gridy = 2;
			lbConstraints1.weightx = 1.0;
			lbConstraints1.insets = new Insets(5, 5, 0, 0);
			lbConstraints1.gridx = 2;
			GridBagConstraints cpConstraints1 = new GridBagConstraints();
			cpConstraints1.gridx = 0;
			cpConstraints1.insets = new Insets(5, 0, 0, 0);
			cpConstraints1.gridwidth = 2;
			cpConstraints1.weightx = 0.0;
			cpConstraints1.ipadx = 0;
			cpConstraints1.fill = GridBagConstraints.HORIZONTAL;
			cpConstraints1.gridy = 2;
			// The anchor is SOUTH, which keeps each header at the bottom of row 1, directly above
			// its column of text fields.
			GridBagConstraints rightBoxConstraints = new GridBagConstraints();
			rightBoxConstraints.gridx = 3;
			rightBoxConstraints.insets = new Insets(0, 0, 0, 0);
			rightBoxConstraints.anchor = GridBagConstraints.SOUTH;
			rightBoxConstraints.gridy = 1;
			rightBoxLabel = new JLabel();
			rightBoxLabel.setText("右");
			GridBagConstraints leftBoxConstraints = new GridBagConstraints();
			leftBoxConstraints.gridx = 2;
			leftBoxConstraints.insets = new Insets(0, 0, 0, 0);
			leftBoxConstraints.anchor = GridBagConstraints.SOUTH;
			leftBoxConstraints.gridy = 1;
			leftBoxLabel = new JLabel();
			leftBoxLabel.setText("左");
			GridBagConstraints catchConstraints = new GridBagConstraints();
			catchConstraints.gridx = 0;
			catchConstraints.insets = new Insets(0, 0, 0, 0);
			catchConstraints.gridwidth = 2;
			catchConstraints.anchor = GridBagConstraints.CENTER;
			catchConstraints.gridy = 0;
			catchLabel = new JLabel();
			catchLabel.setText("快捷鍵狀態");
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(catchLabel, catchConstraints);
			jContentPane.add(leftBoxLabel, leftBoxConstraints);
			jContentPane.add(rightBoxLabel, rightBoxConstraints);
			// Calling the getters here is what fills the static cpButton, lbTextField, rbTextField
			// and resetButton arrays and triggers the controller registrations. The arrays and
			// registrations exist only after this block runs.
			jContentPane.add(getCpButton1(), cpConstraints1);
			jContentPane.add(getLbTextField1(), lbConstraints1);
			jContentPane.add(getRbTextField1(), rbConstraints1);
			jContentPane.add(getCpButton2(), cpConstraints2);
			jContentPane.add(getLbTextField2(), lbConstraints2);
			jContentPane.add(getRbTextField2(), rbConstraints2);
			jContentPane.add(getCpButton3(), cpConstraints3);
			jContentPane.add(getLbTextField3(), lbConstraints3);
			jContentPane.add(getRbTextField3(), rbConstraints3);
			jContentPane.add(getCpButton4(), cpConstraints4);
			jContentPane.add(getLbTextField4(), lbConstraints4);
			jContentPane.add(getRbTextField4(), rbConstraints4);
			// Returns the shared static button; in a second UI this call adds that button to this
			// panel instead of creating a new one.
			jContentPane.add(getStartButton(), startConstraints);
			jContentPane.add(delayLabel, delayLabelConstraints);
			jContentPane.add(getDelayTextField(), delayTextConstraints);
			jContentPane.add(getResetButton1(), resetConstraints1);
			jContentPane.add(getResetButton2(), resetConstraints2);
			jContentPane.add(getResetButton3(), resetConstraints3);
			jContentPane.add(getResetButton4(), resetConstraints4);
			jContentPane.add(getModeComboBox(), modeConstraints);
			jContentPane.add(getAboutButton(), aboutConstraints);
			// Added last, but it lands in row 1 through gridy; add order has no effect on position
			// in GridBagLayout.
			jContentPane.add(getGSizeCheckBox(), gSizeConstraints);
		}
		return jContentPane;
	}
}
