/*
 * Wires the main window's buttons, combo box and hot keys to a sweep of farm clicks. Hot keys read
 * the mouse's screen position into the shared fields start, bounds and okPoint. The start button
 * reads the counts and delay and runs ThisRobot on a new thread over each set slot in turn.
 * modeAction and checkGameSize must hand in their components before the start button is pressed,
 * because its listener reads both.
 */
package duoe.robot.fb.farmville;

import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * Joins the main window to the robot. Holds each slot's start cell, the game's bounds and the
 * remove-confirm button position that the keys set, and hands them to a new ThisRobot at the start.
 */
public class UIController {
	/**
	 * Parallel arrays: index i is the bounds[i] side, the arrow that sets it and that binding's
	 * action-map key, so 0 up, 1 down, 2 left, 3 right.
	 */
	private static final String[] KEY_NAMES = {"上", "下", "左", "右"};
	private static final int[] ARROW_KEYS = {KeyEvent.VK_UP, KeyEvent.VK_DOWN, KeyEvent.VK_LEFT, KeyEvent.VK_RIGHT};
	/**各組的起始位置，null為未設定*/
	private Point[] start = new Point[4];
	/**Alt+Z 要設定的組別*/
	private int catchNum = 1;
	/**遊戲畫面的上、下、左、右邊界，-1為未設定*/
	private int[] bounds = {-1, -1, -1, -1};
	/**刪除確認按鈕的位置*/
	private Point okPoint = new Point(-1, -1);
	private JComboBox modeComboBox = null;
	private JCheckBox gSizeCheckBox = null;

	/**
	 * n is a 1-based slot number and must lie in 1..4, since Alt+Z later indexes start[catchNum -
	 * 1].
	 */
	public void catchAction(final int n, JButton button) {
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				catchNum = n;
				UI.catchLabel.setText(n + ".按 Alt+Z");
			}
		});
	}

	/**
	 * Clearing start[n - 1] makes the sweep skip this slot, and its emptied count fields are then
	 * never parsed.
	 */
	public void resetAction(final int n, JButton button) {
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				start[n - 1] = null;
				UI.lbTextField[n - 1].setText("");
				UI.rbTextField[n - 1].setText("");
			}
		});
	}

	public void startAction(final JButton button) {
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The button's own text holds the run state: 停止 means a sweep is running, so the
				// click only raises Global.stop and the sweep thread restores 開始.
				if (button.getText().equals("停止")) {
					Global.stop = true;
					return;
				}
				final int[] leftNum = new int[4];
				final int[] rightNum = new int[4];
				final int delay;
				String name = "延遲";
				// name always holds the field being parsed, so the dialog names the one that
				// failed. Example: delay "6o" fails at once and shows 延遲; with delay 60 and slot 1
				// right "x", it shows 1.右. Unset slots are skipped, so their counts stay 0.
				try {
					delay = wholeNumber(UI.delayTextField);
					for (int i = 0; i < 4; i++) {
						if (start[i] == null) continue;
						name = (i + 1) + ".左";
						leftNum[i] = wholeNumber(UI.lbTextField[i]);
						name = (i + 1) + ".右";
						rightNum[i] = wholeNumber(UI.rbTextField[i]);
					}
				} catch (NumberFormatException ex) {
					JOptionPane.showMessageDialog(button, "「" + name + "」必須是整數。", "輸入錯誤", JOptionPane.ERROR_MESSAGE);
					return;
				}
				// The clone keeps the running sweep on the slots set now, since Alt+Z replaces
				// array elements rather than changing the Points.
				final Point[] cells = start.clone();
				final boolean isDel = "剷除".equals(modeComboBox.getSelectedItem());
				final boolean isCheck = gSizeCheckBox.isSelected();
				Global.stop = false;
				button.setText("停止");
				new Thread(new Runnable() {
					public void run() {
						ThisRobot robot = new ThisRobot();
						robot.setOkPoint(okPoint.x, okPoint.y);
						// Bounds go in as left, top, right, bottom, and each is -1 if never set.
						robot.setGameSize(isCheck, bounds[2], bounds[0], bounds[3], bounds[1]);
						// Global.stop is only checked here between slots.
						for (int i = 0; i < 4 && !Global.stop; i++) {
							if (cells[i] == null) continue;
							robot.TSH(cells[i].x, cells[i].y, leftNum[i], rightNum[i], delay, isDel);
						}
						// The button text is Swing state, so it is reset on the event thread
						// rather than the sweep thread.
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								button.setText("開始");
							}
						});
					}
				}).start();
			}
		});
	}

	/**
	 * A negative value throws the same exception as non-numeric text, so one catch covers both.
	 */
	private int wholeNumber(JTextField field) {
		int value = Integer.parseInt(field.getText().trim());
		if (value < 0) throw new NumberFormatException();
		return value;
	}

	public void modeAction(JComboBox modeComboBox) {
		modeComboBox.addItem("收成");
		modeComboBox.addItem("剷除");
		this.modeComboBox = modeComboBox;
	}

	public void aboutMe(final JButton button) {
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String message = Global.prdName + "\n\n";
				message += "按「n.抓座標」後，Alt + Z：設定第n組起始位置\n";
				message += "Alt + X：設定剷除確認按鈕位置\n";
				message += "Alt + ↑、↓、←、→：設定遊戲畫面上、下、左、右邊界";
				JOptionPane.showMessageDialog(button, message, "關於", JOptionPane.INFORMATION_MESSAGE);
			}
		});
	}

	public void checkGameSize(JCheckBox gSizeCheckBox) {
		this.gSizeCheckBox = gSizeCheckBox;
	}

	/**
	 * The position is stored now and on every move, so Global always has the window's current
	 * location.
	 */
	public void windowAction(final UI ui) {
		Global.mainWindowX = ui.getX();
		Global.mainWindowY = ui.getY();
		ui.addComponentListener(new ComponentAdapter() {
			public void componentMoved(ComponentEvent e) {
				Global.mainWindowX = ui.getX();
				Global.mainWindowY = ui.getY();
			}
		});
		JRootPane rootPane = ui.getRootPane();
		// WHEN_IN_FOCUSED_WINDOW fires while the main window has focus, and MouseInfo gives screen
		// coordinates, so the pointer can rest over the game.
		rootPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_Z, InputEvent.ALT_DOWN_MASK), "catch");
		rootPane.getActionMap().put("catch", new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				start[catchNum - 1] = MouseInfo.getPointerInfo().getLocation();
				UI.catchLabel.setText(catchNum + ".(" + start[catchNum - 1].x + "," + start[catchNum - 1].y + ")");
			}
		});
		rootPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.ALT_DOWN_MASK), "ok");
		rootPane.getActionMap().put("ok", new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				okPoint = MouseInfo.getPointerInfo().getLocation();
				UI.catchLabel.setText("確認(" + okPoint.x + "," + okPoint.y + ")");
			}
		});
		for (int i = 0; i < 4; i++) {
			final int side = i;
			rootPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(ARROW_KEYS[i], InputEvent.ALT_DOWN_MASK), KEY_NAMES[i]);
			rootPane.getActionMap().put(KEY_NAMES[i], new AbstractAction() {
				public void actionPerformed(ActionEvent e) {
					// 上、下邊界取滑鼠的y，左、右邊界取滑鼠的x
					Point p = MouseInfo.getPointerInfo().getLocation();
					bounds[side] = (side < 2) ? p.y : p.x;
					UI.catchLabel.setText(KEY_NAMES[side] + " " + bounds[side]);
				}
			});
		}
	}
}
