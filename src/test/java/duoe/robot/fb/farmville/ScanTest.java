/*
 * Checks the screen scan that the gameSize check box turns on. Without the game process, start
 * shows the 畫面偵測錯誤 dialog. With it running, a sweep clicks the expected cells, even after the left
 * bound is set by hand.
 */
package duoe.robot.fb.farmville;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/** 畫面偵測 checked and not every bound set: the robot scans the screen for the game. */
public class ScanTest extends RobotTestSupport {
	@BeforeClass
	public static void open() throws Exception {
		openWindow();
	}

	@Test
	public void scanFindsTheGameOrSaysItIsMissing() throws Exception {
		// Turns the scan on; the slot leaves the other bounds unset.
		edt(() -> gameSize.setSelected(true));
		slot(1, 890, 300, "2", "2");
		edt(UI.startButton::doClick);
		assertTrue(closeDialog("畫面偵測錯誤").contains("Alt + ↑"));
		// Waits for the start button to read 開始 again and discards any output.
		clicks();
		Process farm = startGame();
		// the top-right corner of the field first; (910,310) lies right of the field
		List<String> clicks = asList("click 899 50", "click 890 300", "click 870 310", "click 890 320");
		assertEquals(clicks, sweep());
		// with the left bound set by hand the scan still finds the other three, or says the game is missing
		assertEquals("左 320", key(320, 200, KeyEvent.VK_LEFT));
		assertEquals(clicks, sweep());
		farm.destroy();
		while (robot.getPixelColor(300, 50).getRGB() == 0xFF43A143) Thread.sleep(50);
		edt(UI.startButton::doClick);
		assertTrue(closeDialog("畫面偵測錯誤").contains("Alt + ↑"));
		clicks();
	}
}
