/*
 * Drives the window that UI.main opens with a java.awt.Robot and collects the lines printed by the
 * game process of stubs/FarmGame.java. openWindow must run first, since every other helper reads
 * the static robot, ui, mode and gameSize it sets. A reader thread feeds each output line into the
 * shared queue game. sweep clears that queue and presses start, and clicks waits for the start
 * button to read 開始 again before it drains the queue. key gives the window focus and sends Alt
 * combinations, slot uses key to set a start cell, and closeDialog polls the open windows for a
 * titled dialog.
 */
package duoe.robot.fb.farmville;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.rules.Timeout;

/**
 * Drives the window that UI.main opens, as a user would, beside the stand-in game of stubs/, and
 * reads the lines that the stand-in prints.
 */
public abstract class RobotTestSupport {
	/**
	 * Shared by all tests: filled by the reader thread of startGame and emptied only by sweep's
	 * clear and by clicks, so lines from an earlier run stay until one of them runs.
	 */
	static final BlockingQueue<String> game = new LinkedBlockingQueue<String>();
	static Robot robot;
	static UI ui;
	static JComboBox mode;
	static JCheckBox gameSize;

	/**
	 * One limit of 180 seconds covers the whole test class, not each test.
	 */
	@ClassRule
	public static Timeout timeout = Timeout.seconds(180);

	static void openWindow() throws Exception {
		UI.main(new String[0]);
		robot = new Robot();
		while (UI.startButton == null || !UI.startButton.isShowing()) Thread.sleep(50);
		ui = (UI) SwingUtilities.getWindowAncestor(UI.startButton);
		// Takes the first JComboBox found depth-first from the window.
		mode = (JComboBox) find(ui, k -> k instanceof JComboBox);
		gameSize = (JCheckBox) find(ui, k -> k instanceof JCheckBox);
		robot.waitForIdle();
	}

	@Before
	public void resetSlots() throws Exception {
		// Runs on the event thread and waits, so all four slots, the mode and the delay are back
		// to their starting values before each test begins.
		edt(() -> {
			for (int n = 0; n < 4; n++) UI.resetButton[n].doClick();
			mode.setSelectedItem("收成");
			UI.delayTextField.setText("60");
		});
	}

	/** Starts the stand-in as the README does and waits until its field is on screen. */
	static Process startGame() throws Exception {
		// Standard error is merged into standard output, so error lines also reach the queue and
		// can fail the ready check below.
		final Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/FarmGame.java").redirectErrorStream(true).start();
		// Destroys the game process if the JVM exits before a test destroys it.
		Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
		final BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
		new Thread(() -> {
			try {
				// The loop ends when the stream closes, that is, after the game process exits.
				for (String line; (line = in.readLine()) != null;) game.add(line);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}).start();
		// poll returns null after 60 seconds with no line, and that null fails the exact
		// comparison that follows.
		String ready = game.poll(60, TimeUnit.SECONDS);
		if (!"ready 300 50 600 450".equals(ready)) throw new AssertionError(ready);
		while (robot.getPixelColor(300, 50).getRGB() != 0xFF43A143) Thread.sleep(50);
		return process;
	}

	static void edt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	/**
	 * Searches depth-first, testing a container before its children, and returns null when nothing
	 * matches.
	 */
	static Component find(Container c, Predicate<Component> p) {
		for (Component k : c.getComponents()) {
			if (p.test(k)) return k;
			Component found = (k instanceof Container) ? find((Container) k, p) : null;
			if (found != null) return found;
		}
		return null;
	}

	/** Clicks the window to give it the focus, points at (x, y) and presses Alt with the key. */
	static String key(int x, int y, int keyCode) throws Exception {
		Point label = UI.catchLabel.getLocationOnScreen();
		robot.mouseMove(label.x + 5, label.y + 5);
		// Clicks near the label's top-left corner every 100 ms until the window holds focus,
		// because Robot key events only reach the focused window.
		do {
			robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
			robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
			Thread.sleep(100);
		} while (!ui.isFocused());
		robot.mouseMove(x, y);
		robot.keyPress(KeyEvent.VK_ALT);
		robot.keyPress(keyCode);
		robot.keyRelease(keyCode);
		robot.keyRelease(KeyEvent.VK_ALT);
		robot.waitForIdle();
		// Read after waitForIdle, so the label shows the result of the keys, e.g. "左 320" after
		// Alt+Left at x 320.
		return UI.catchLabel.getText();
	}

	/** Sets slot n's start cell with its button and Alt+Z, and its left and right counts. */
	static void slot(int n, int x, int y, String left, String right) throws Exception {
		// n is 1-based, and the arrays are indexed by n - 1.
		edt(() -> UI.cpButton[n - 1].doClick());
		key(x, y, KeyEvent.VK_Z);
		edt(() -> {
			UI.lbTextField[n - 1].setText(left);
			UI.rbTextField[n - 1].setText(right);
		});
	}

	/** Waits for the sweep to end and returns what the stand-in printed since the last call. */
	static List<String> clicks() throws Exception {
		while (!UI.startButton.getText().equals("開始")) Thread.sleep(50);
		// Gives the reader thread time to queue lines printed just before the button text changed
		// back.
		Thread.sleep(500);
		List<String> lines = new ArrayList<String>();
		game.drainTo(lines);
		return lines;
	}

	static List<String> sweep() throws Exception {
		// Drops earlier lines so the result holds only this sweep's output.
		game.clear();
		edt(() -> UI.startButton.doClick());
		return clicks();
	}

	/** Waits for the message dialog with this title, closes it and returns its text. */
	static String closeDialog(String title) throws Exception {
		while (true) {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle())) {
					// Shown off the event thread, a dialog blocks the other windows a moment before it
					// enters its modal loop; closed within that moment, it leaves them blocked.
					Thread.sleep(300);
					JOptionPane pane = (JOptionPane) find(w, k -> k instanceof JOptionPane);
					edt(w::dispose);
					return String.valueOf(pane.getMessage());
				}
			}
			Thread.sleep(50);
		}
	}
}
