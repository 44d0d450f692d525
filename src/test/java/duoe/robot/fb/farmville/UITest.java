/*
 * Checks the main window's title, slot buttons, mode list and about dialog, and that moving the
 * window updates Global.
 */
package duoe.robot.fb.farmville;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

public class UITest extends RobotTestSupport {
	@BeforeClass
	public static void open() throws Exception {
		openWindow();
	}

	@Test
	public void windowOpensWithTitleSlotsAndModes() {
		assertEquals(Global.prdName, ui.getTitle());
		for (int n = 1; n <= 4; n++) assertEquals(n + ".抓座標", UI.cpButton[n - 1].getText());
		assertEquals(2, mode.getItemCount());
		assertEquals("收成", mode.getItemAt(0));
		assertEquals("剷除", mode.getItemAt(1));
	}

	@Test
	public void aboutShowsTheNameAndTheKeys() throws Exception {
		// The about button is found by its text, since the test holds no field for it.
		JButton about = (JButton) find(ui, k -> k instanceof JButton && "關於".equals(((JButton) k).getText()));
		SwingUtilities.invokeLater(about::doClick);
		String message = closeDialog("關於");
		assertTrue(message, message.startsWith(Global.prdName));
		assertTrue(message, message.contains("Alt + Z") && message.contains("Alt + X") && message.contains("↑"));
	}

	@Test
	public void mainWindowPositionFollowsTheWindow() throws Exception {
		edt(() -> ui.setLocation(40, 30));
		robot.waitForIdle();
		// componentMoved arrives through the event queue, so the test waits before reading Global.
		Thread.sleep(300);
		assertEquals(40, Global.mainWindowX);
		assertEquals(30, Global.mainWindowY);
	}
}
